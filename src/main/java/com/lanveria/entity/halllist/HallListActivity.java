/*
 * Shows the table list of one room tier, with tabs for the new, chuji, zhongji and gaoji tiers,
 * two filters (hide full rooms and hide empty rooms), a common/quick mode pair and sortable column
 * headers. onCreate builds the TableListManager before initViews, because initViews ends by
 * choosing a tier from the user's money. Each enter*Level method first shows rooms cached in
 * SettingsStore, then asks the manager to fetch from the server. Rooms flow from the manager into
 * tierRooms, then through filterAndShow on a copy, then into roomItems for the list adapter. Every
 * filter or mode change reverts itself when it would leave the list empty.
 */
package com.lanveria.entity.halllist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.RoomActivity;
import com.lanveria.SdkVersionUtil;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Constants;
import com.lanveria.common.Logger;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.db.TableInfo2;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.AlertDialogPopupWindow;
import com.dorraro.config.AppConfig;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HallListActivity extends LanveriaActivity {
    ImageView orderIcon1;
    ImageView orderIcon2;
    ImageView orderIcon3;
    ImageView orderIcon4;
    private TextView blindTitle;
    private TextView bianhaoLabel;
    private TextView carryTitle;
    private TextView playTitle;
    private Button checkbox;
    private Button checkboxCheck;
    private TextView checkboxLabel;
    private Button checkboxKong;
    private Button checkboxCheckKong;
    private TextView checkboxLabelKong;
    private Button quickRadio;
    private Button quickRadioCheck;
    private TextView quickRadioLabel;
    private Button commonRadio;
    private Button commonRadioCheck;
    private TextView commonRadioLabel;
    private TextView tabNew;
    private TextView tabChuji;
    private TextView tabZhongji;
    private TextView tabGaoji;
    private RelativeLayout titleKnockout;
    private ListView roomListView;
    /**
     * Hide-full-rooms filter; it starts off and is kept as the user leaves it when tabs change.
     */
    private boolean checkboxSelected = false;
    private boolean checkboxKongSelected = false;
    /**
     * True for common mode and false for quick mode. resetTabs forces it back to true on every tab
     * change.
     */
    private boolean commonMode = true;
    /**
     * Sort key and direction handed to TableListManager.sortRooms; each tab selection resets them
     * to 3 descending through showSortDesc.
     */
    int sortOrder = 0;
    boolean sortDesc = false;
    /**
     * Every room of the current tier, unfiltered. It stays null until loadRoomList finds cached
     * rooms.
     */
    private List tierRooms = null;
    /**
     * One map per displayed row, keyed text1 to text6; rebuilt by fillRoomList.
     */
    List<Map> roomItems = null;
    /**
     * Tier index 0 to 3, set by the enter*Level methods in step with SelfInfo.setType.
     */
    int currentLevel = 0;
    boolean joiningRoom = false;
    /**
     * Request code under which showPopup shows its dialog panel.
     */
    public final int popupRequestCode = 107;
    private PressFeedbackListener listHelper;
    private RoomListAdapter roomAdapter = null;
    private TableListManager roomManager;

    private void initViews() {
        tabNew = (TextView) findViewById(R.id.newplatform);
        tabChuji = (TextView) findViewById(R.id.chujiplatform);
        tabZhongji = (TextView) findViewById(R.id.zhongjiplatform);
        tabGaoji = (TextView) findViewById(R.id.gaojiplatform);

        titleKnockout = (RelativeLayout) findViewById(R.id.title_knockout);
        final Bitmap bmTileKnockout = BitmapTools.tileBitmap(ScaleUtils.scaleWidthPx(800),
                BitmapFactory.decodeResource(getResources(), R.drawable.title_knockout));

        if (bmTileKnockout != null) {
            titleKnockout.setBackgroundDrawable(new BitmapDrawable(bmTileKnockout));
        }

        checkbox = (Button) findViewById(R.id.list_checkbox);
        checkboxCheck = (Button) findViewById(R.id.list_checkbox_check);
        checkboxLabel = (TextView) findViewById(R.id.list_checkbox_str);

        checkboxKong = (Button) findViewById(R.id.list_checkbox_kong);
        checkboxCheckKong = (Button) findViewById(R.id.list_checkbox_check_kong);
        checkboxLabelKong = (TextView) findViewById(R.id.list_checkbox_str_kong);

        quickRadio = (Button) findViewById(R.id.list_radio_quick);
        quickRadioCheck = (Button) findViewById(R.id.list_radio_quick_check);
        quickRadioLabel = (TextView) findViewById(R.id.list_radio_quick_str);

        commonRadio = (Button) findViewById(R.id.list_radio_common);
        commonRadioCheck = (Button) findViewById(R.id.list_radio_common_check);
        commonRadioLabel = (TextView) findViewById(R.id.list_radio_common_str);

        // These checks run before resetTabs, which then resets commonMode to true and shows the
        // common check mark again.
        if (commonMode) {
            quickRadioCheck.setVisibility(View.GONE);
            commonRadioCheck.setVisibility(View.VISIBLE);
        } else {
            quickRadioCheck.setVisibility(View.VISIBLE);
            commonRadioCheck.setVisibility(View.GONE);
        }

        if (checkboxSelected) {
            checkboxCheck.setVisibility(View.VISIBLE);

        } else {
            checkboxCheck.setVisibility(View.GONE);
        }

        if (checkboxKongSelected) {
            checkboxCheckKong.setVisibility(View.VISIBLE);
        } else {
            checkboxCheckKong.setVisibility(View.GONE);
        }

        orderIcon1 = (ImageView) findViewById(R.id.order_1);
        orderIcon2 = (ImageView) findViewById(R.id.order_2);
        orderIcon3 = (ImageView) findViewById(R.id.order_3);
        orderIcon4 = (ImageView) findViewById(R.id.order_4);
        // resetTabs and hideOrderIcons need the tab and order views, so they run only after all
        // four of each have been looked up.
        resetTabs();
        hideOrderIcons();

        bianhaoLabel = (TextView) findViewById(R.id.bianhao_name);
        blindTitle = (TextView) findViewById(R.id.blind_title);
        carryTitle = (TextView) findViewById(R.id.carry_title);
        playTitle = (TextView) findViewById(R.id.play_title);

        roomListView = (ListView) this.findViewById(R.id.room_list);
        roomListView.setVerticalScrollBarEnabled(true);
        listHelper = new PressFeedbackListener();

        // The list and adapter must exist before selectTierByMoney, which can fill and display
        // rows at once from the cache.
        roomItems = new ArrayList();
        roomAdapter = new RoomListAdapter(this, this);
        roomListView.setAdapter(roomAdapter);

        selectTierByMoney();
    }

    private void back() {
        Intent intent = new Intent();
        intent.setClass(this, HallActivity.class);
        startActivity(intent);
        this.finish();
    }

    final void openRoomActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RoomActivity.class);
        intent.putExtra("findroom", 1);
        this.startActivity(intent);
        this.finish();
    }

    private void bindListeners() {
        tabNew.setOnClickListener(new NewRoomClickListener(this));
        tabChuji.setOnClickListener(new PrimaryRoomListener(this));
        tabZhongji.setOnClickListener(new MiddleRoomListener(this));
        tabGaoji.setOnClickListener(new HighRoomListener(this));

        checkbox.setOnClickListener(new HideFullRoomClickListener(this));
        checkboxLabel.setOnClickListener(new HideFullRoomTapListener(this));

        checkboxKong.setOnClickListener(new HideEmptyRoomClickListener(this));
        checkboxLabelKong.setOnClickListener(new HideEmptyRoomTapListener(this));

        quickRadio.setOnClickListener(new QuickRoomTapListener(this));
        quickRadioLabel.setOnClickListener(new QuickRoomClickListener(this));

        commonRadio.setOnClickListener(new NormalRoomClickListener(this));
        commonRadioLabel.setOnClickListener(new NormalRoomTapListener(this));

        // Each column header gets its own sort listener; the current order icons are hidden when a
        // tab is chosen.
        bianhaoLabel.setOnClickListener(new SortByIdListener(this));
        blindTitle.setOnClickListener(new SortByBlindListener(this));
        carryTitle.setOnClickListener(new SortByCarryListener(this));
        playTitle.setOnClickListener(new SortByPlayersListener(this));

        // Looks the list view up again only to attach the row click listener.
        roomListView = (ListView) findViewById(R.id.room_list);
        roomListView.setOnItemClickListener(new ServerItemClickListener(this));
    }

    /**
     * Replaces roomItems with a fresh list built from TableInfo2 rows. For a room with tblindmin
     * 50, play 3 and playerMax 9, text3 is "50/100" and text4 is "3/9"; the second blind is always
     * twice tblindmin. The list then scrolls back to the top row.
     */
    private void fillRoomList(final List list) {
        if (null != roomItems && roomItems.size() > 0) {
            roomItems.clear();
            roomItems = null;
        }

        roomItems = new ArrayList<Map>();

        for (TableInfo2 tableInfo2 : (List<TableInfo2>) list) {
            final Map roomMap = new HashMap();
            roomMap.put("text1", tableInfo2.getTid());
            roomMap.put("text2", tableInfo2.getName());
            roomMap.put("text3", new StringBuilder(String.valueOf(tableInfo2.getTblindmin())).append("/")
                    .append(tableInfo2.getTblindmin() * 2).toString());
            roomMap.put("text4",
                    new StringBuilder(String.valueOf(tableInfo2.getPlay())).append("/").append(tableInfo2.getPlayerMax())
                    .toString());
            roomMap.put("text5", tableInfo2.getTbuymin());
            roomMap.put("text6", tableInfo2.getTbuymax());
            roomItems.add(roomMap);
        }

        if (roomListView != null) {
            roomAdapter.notifyDataSetChanged();
            roomListView.setSelection(0);
        }
    }

    /**
     * Same steps as selectNewbieTab, highlighting the zhongji tab.
     */
    final void selectZhongjiTab() {
        resetTabs();
        hideOrderIcons();
        tabZhongji.setBackgroundResource(R.drawable.hall_list_click_new);

        showSortDesc();
        loadRoomList();
    }

    /**
     * Copies the manager's cached rooms into tierRooms. With no cached rooms, tierRooms
     * stays null and the rows already shown are left as they are.
     */
    private void loadRoomList() {
        if (null != tierRooms && tierRooms.size() > 0) {
            tierRooms.clear();
            tierRooms = null;
        }

        if (roomManager != null) {
            // The manager returns its cached rooms keyed by Integer. A LinkedHashMap keeps its
            // insertion order, and that order is carried into tierRooms.
            final LinkedHashMap cachedRooms = roomManager.copyCachedRooms();

            if (this.roomManager != null && cachedRooms != null && cachedRooms.size() > 0) {
                tierRooms = new ArrayList();

                for (final int id : ((Map<Integer, TableInfo2>) cachedRooms).keySet()) {
                    tierRooms.add(cachedRooms.get(id));
                }

                if (null != tierRooms) {
                    filterAndShow();
                } else {
                    LanveriaApp.getInstance().showBannerToast(getResources().getString(R.string.list_parse_fail));
                }
            }
        }
    }

    // Applies the current filters and sort order; returns false when nothing is left to show
    final boolean filterAndShow() {
        boolean filtered = false;

        // With no rooms loaded this returns false, so the toggle methods revert any change made
        // while the tier is empty.
        if (tierRooms == null || tierRooms.size() <= 0) {
            return filtered;
        }

        // Quick mode is refused when SelfInfo.getTtype is 0: a toast is shown and the list is left
        // as it was.
        if (!commonMode && SelfInfo.getInstance().getTtype() == 0) {
            LanveriaApp.getInstance().showBannerToast(this.getString(R.string.alert_null__new_room));
            return filtered;
        }

        // Filters run on a copy so tierRooms keeps every room of the tier.
        ArrayList tRooms = copyRooms();

        if (checkboxSelected) {
            roomManager.removeFullRooms(tRooms);
        }

        if (checkboxKongSelected) {
            roomManager.removeEmptyRooms(tRooms);
        }

        // Mode filtering and sorting run after the two checkbox filters on the same copy; 6 is
        // passed through to filterRooms as given.
        this.roomManager.filterRooms(tRooms, commonMode, 6);
        this.roomManager.sortRooms(tRooms, sortOrder, sortDesc);

        // An empty result shows a toast and keeps the rows already shown, so the caller can undo
        // the change that caused it.
        if (tRooms == null || tRooms.size() == 0) {
            LanveriaApp.getInstance().showBannerToast(this.getString(R.string.alert_null_room));
            return filtered;
        }

        fillRoomList(tRooms);
        return true;
    }

    /**
     * Shallow copy: the TableInfo2 objects are shared, and only the list itself is new. This is
     * why the remove calls leave tierRooms whole.
     */
    private ArrayList copyRooms() {
        final ArrayList tRooms = new ArrayList();
        List list = tierRooms;

        for (TableInfo2 tableInfo2 : (List<TableInfo2>) list) {
            tRooms.add(tableInfo2);
        }

        return tRooms;
    }

    /**
     * Besides clearing tab highlights, this puts the mode back to common.
     */
    private void resetTabs() {
        tabNew.setBackgroundResource(R.drawable.hall_list);
        tabChuji.setBackgroundResource(R.drawable.hall_list);
        tabZhongji.setBackgroundResource(R.drawable.hall_list);
        tabGaoji.setBackgroundResource(R.drawable.hall_list);

        commonMode = true;
        quickRadioCheck.setVisibility(View.GONE);
        commonRadioCheck.setVisibility(View.VISIBLE);
    }

    final void hideOrderIcons() {
        orderIcon1.setVisibility(View.GONE);
        orderIcon2.setVisibility(View.GONE);
        orderIcon3.setVisibility(View.GONE);
        orderIcon4.setVisibility(View.GONE);
    }

    /**
     * Every tab change starts at sort key 3 in descending order, marking only the third order
     * icon.
     */
    private void showSortDesc() {
        sortOrder = 3;
        sortDesc = true;
        orderIcon3.setVisibility(View.VISIBLE);
        orderIcon3.setBackgroundResource(R.drawable.order_desc);
    }

    /**
     * Picks the starting tier. Money below Constants.SIZE_20K always gets the new tier.
     * Otherwise a positive lastRoomLevel chooses the tier: 1 chuji, 2 zhongji, 3 or more gaoji.
     * Without a lastRoomLevel, money is compared to SIZE_5M and SIZE_25M.
     */
    private void selectTierByMoney() {
        final long money = SelfInfo.getInstance().getMmoney();

        if (money < Constants.SIZE_20K) {
            tabNew.setBackgroundResource(R.drawable.hall_list_click_new);
            enterBeginnerLevel();
        } else if (SelfInfo.getInstance().getLastRoomLevel() > 0) {
            if (SelfInfo.getInstance().getLastRoomLevel() == 1) {
                tabChuji.setBackgroundResource(R.drawable.hall_list_click_new);
                enterChujiLevel();
            } else if (SelfInfo.getInstance().getLastRoomLevel() == 2) {
                tabZhongji.setBackgroundResource(R.drawable.hall_list_click_new);
                enterZhongjiLevel();
            } else {
                // Any lastRoomLevel of 3 or more reaches this branch; for example, 5 opens gaoji.
                tabGaoji.setBackgroundResource(R.drawable.hall_list_click_new);
                enterGaojiLevel();
            }
        } else if (money < Constants.SIZE_5M) {
            tabChuji.setBackgroundResource(R.drawable.hall_list_click_new);
            enterChujiLevel();
        } else if (money < Constants.SIZE_25M) {
            tabZhongji.setBackgroundResource(R.drawable.hall_list_click_new);
            enterZhongjiLevel();
        } else {
            tabGaoji.setBackgroundResource(R.drawable.hall_list_click_new);
            enterGaojiLevel();
        }
    }

    /**
     * Sets the tier to 0 and tries the rooms cached under xinshouchang. When they load, the tab is
     * shown at once from the cache, before the network. The fetch then runs in either case, and
     * success is passed along so the manager knows whether cached rooms are already on screen. On
     * the first run of the app the retrying fetch is used.
     */
    final void enterBeginnerLevel() {
        SelfInfo.getInstance().setType(0);
        currentLevel = 0;

        String data = SettingsStore.getInstance().getString2("xinshouchang", "");
        boolean success = roomManager.loadFromString(data);

        if (success) {
            selectNewbieTab();
        }

        if (LanveriaApp.getInstance().firstRun) {
            roomManager.fetchTableListRetry(this, new BeginnerRoomCallback(this), SelfInfo.getInstance().getTtype(),
                    success);
        } else {
            roomManager
                    .fetchTableList(this, new BeginnerRoomCallback(this), SelfInfo.getInstance().getTtype(), success);
        }
    }

    /**
     * Same steps as enterBeginnerLevel for tier 1, with cache key chujichang and
     * PrimaryRoomLoginCallback.
     */
    final void enterChujiLevel() {
        SelfInfo.getInstance().setType(1);
        currentLevel = 1;

        String data = SettingsStore.getInstance().getString2("chujichang", "");
        boolean success = roomManager.loadFromString(data);

        if (success) {
            selectChujiTab();
        }

        if (LanveriaApp.getInstance().firstRun) {
            roomManager.fetchTableListRetry(this, new PrimaryRoomLoginCallback(this), SelfInfo.getInstance().getTtype(),
                    success);
        } else {
            roomManager.fetchTableList(this, new PrimaryRoomLoginCallback(this), SelfInfo.getInstance().getTtype(),
                    success);
        }
    }

    /**
     * Same steps as enterBeginnerLevel for tier 2, with cache key zhongjichang and
     * MediumRoomCallback.
     */
    final void enterZhongjiLevel() {
        SelfInfo.getInstance().setType(2);
        currentLevel = 2;

        String data = SettingsStore.getInstance().getString2("zhongjichang", "");
        boolean success = roomManager.loadFromString(data);

        if (success) {
            selectZhongjiTab();
        }

        if (LanveriaApp.getInstance().firstRun) {
            roomManager.fetchTableListRetry(this, new MediumRoomCallback(this), SelfInfo.getInstance().getTtype(),
                    success);
        } else {
            roomManager
                    .fetchTableList(this, new MediumRoomCallback(this), SelfInfo.getInstance().getTtype(), success);
        }
    }

    /**
     * Same steps as enterBeginnerLevel for tier 3, with cache key gaojichang and
     * HighRoomLoginCallback.
     */
    final void enterGaojiLevel() {
        SelfInfo.getInstance().setType(3);
        currentLevel = 3;

        String data = SettingsStore.getInstance().getString2("gaojichang", "");
        boolean success = roomManager.loadFromString(data);

        if (success) {
            selectGaojiTab();
        }

        if (LanveriaApp.getInstance().firstRun) {
            roomManager.fetchTableListRetry(this, new HighRoomLoginCallback(this), SelfInfo.getInstance().getTtype(),
                    success);
        } else {
            roomManager
                    .fetchTableList(this, new HighRoomLoginCallback(this), SelfInfo.getInstance().getTtype(), success);
        }
    }

    /**
     * Flips the hide-full filter and re-renders. For example, if every room is full, turning it on
     * empties the list, so filterAndShow returns false, the flag flips back and the check mark
     * stays hidden.
     */
    final void toggleCheckbox() {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        checkboxSelected = !checkboxSelected;

        // Revert the toggle when the filtered list would be empty
        if (!filterAndShow()) {
            checkboxSelected = checkboxSelected ? false : true;
        }

        if (checkboxSelected) {
            checkboxCheck.setVisibility(View.VISIBLE);
        } else {
            checkboxCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Same undo-on-empty pattern as toggleCheckbox, for the hide-empty filter.
     */
    final void toggleCheckboxKong() {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        checkboxKongSelected = !checkboxKongSelected;

        if (!filterAndShow()) {
            checkboxKongSelected = checkboxKongSelected ? false : true;
        }

        if (checkboxKongSelected) {
            checkboxCheckKong.setVisibility(View.VISIBLE);
        } else {
            checkboxCheckKong.setVisibility(View.GONE);
        }
    }

    /**
     * Sets commonMode to false and shows the quick check mark, unless the resulting list would be
     * empty or quick mode is refused, in which case the former mode is restored.
     */
    final void selectCommonMode() {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        boolean former = commonMode;
        commonMode = false;

        if (!filterAndShow()) {
            commonMode = former;
        }

        if (commonMode) {
            quickRadioCheck.setVisibility(View.GONE);
            commonRadioCheck.setVisibility(View.VISIBLE);
        } else {
            quickRadioCheck.setVisibility(View.VISIBLE);
            commonRadioCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Sets commonMode to true and shows the common check mark, restoring the former mode when the
     * list would be empty.
     */
    final void selectQuickMode() {
        if (ClickFilter.isMultipleClick()) {
            return;
        }

        boolean former = commonMode;
        commonMode = true;

        if (!filterAndShow()) {
            commonMode = former;
        }

        if (commonMode) {
            quickRadioCheck.setVisibility(View.GONE);
            commonRadioCheck.setVisibility(View.VISIBLE);
        } else {
            quickRadioCheck.setVisibility(View.VISIBLE);
            commonRadioCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Resets highlights, mode and sort, highlights the new tab and reloads its rooms from the
     * manager's cache.
     */
    final void selectNewbieTab() {
        resetTabs();
        hideOrderIcons();
        tabNew.setBackgroundResource(R.drawable.hall_list_click_new);

        showSortDesc();
        loadRoomList();
    }

    final void selectChujiTab() {
        resetTabs();
        hideOrderIcons();
        tabChuji.setBackgroundResource(R.drawable.hall_list_click_new);
        showSortDesc();

        loadRoomList();
    }

    /**
     * Returns the result of isFinishing as it stands.
     */
    final boolean isActive() {
        return this.isFinishing();
    }

    final void selectGaojiTab() {
        resetTabs();
        hideOrderIcons();
        tabGaoji.setBackgroundResource(R.drawable.hall_list_click_new);
        showSortDesc();

        loadRoomList();
    }

    public void tuneHeap() {
        // Asks the Dalvik runtime to aim for a heap that is 75 percent used.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75F);
    }

    public void showPopup(final String msg) {
        // Nothing comes back through onActivityResult for this request code, since that method is
        // empty.
        showPanel(popupRequestCode, new AlertDialogPopupWindow(this, msg, null));
    }

    public void showQuickNotify() {
        if (!SelfInfo.getInstance().isQuickNotifyPending()) {
            return;
        }

        // The flag is cleared before showing, so the toast appears once per pending flag, however
        // often focus returns.
        SelfInfo.getInstance().setQuickNotifyPending(false);
        final Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        final View quickNotify = LayoutInflater.from(this).inflate(R.layout.quick_notify_toast, null);
        // The toast is placed from the top-left corner at offsets taken from AppConfig.
        toast.setGravity(Gravity.TOP | Gravity.LEFT, AppConfig.quickToastX, AppConfig.quickToastY);
        toast.setView(quickNotify);
        toast.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isConsumed = false;

        // On SDKs that isSdkAboveFour rejects, the back key is handled here. Only ACTION_DOWN
        // calls onBackPressed, so one press does not go back twice, and the matching ACTION_UP is
        // consumed too.
        if (!(SdkVersionUtil.isSdkAboveFour()) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onBackPressed();
            }

            isConsumed = true;
        } else {
            isConsumed = super.dispatchKeyEvent(event);
        }

        return isConsumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // Rapid repeat presses are only logged; a single press returns to HallActivity and
        // finishes this screen.
        if (ClickFilter.isMultipleClick()) {
            Logger.logInfo(this, "multi click back");
        } else {
            back();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logVerbose(this, "onCreate");

        LanveriaApp.getInstance().logTopTask(this);
        LanveriaApp.getInstance().logObject(this, "onCreate");
        LanveriaApp.getInstance().trackObject(this);
        tuneHeap();
        setContentView(R.layout.halllist_new);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Must be created before initViews, whose tier selection calls the manager right away.
        roomManager = new TableListManager();

        initViews();
        // Listeners are bound after initViews because they attach to the views it looks up.
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LanveriaApp.getInstance().logObject(this, "onDestroy");
        Logger.logVerbose(this, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logVerbose(this, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logVerbose(this, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logVerbose(this, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logVerbose(this, "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logVerbose(this, "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logVerbose(this, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logVerbose(this, "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Checks for a pending quick notice each time the window regains focus.
        if (hasFocus) {
            showQuickNotify();
        }

        super.onWindowFocusChanged(hasFocus);
    }
}
