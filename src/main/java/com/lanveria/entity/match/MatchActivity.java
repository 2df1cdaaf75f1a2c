/*
 * Shows the match room list. It builds a TableListManager, shows cached tables at once when this
 * is not the first load, and always asks the manager to load tables, with RoomLoadCallback
 * installing the adapter when they arrive. Header and checkbox listener classes change sortColumn,
 * sortDescending and checkboxMode on this activity and then call refreshRoomList, which filters
 * and sorts the adapter's list. Tapping a row moves to RoomActivity and going back moves to
 * HallActivity, and both finish this activity.
 */
package com.lanveria.entity.match;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.SdkVersionUtil;

import dalvik.system.VMRuntime;

import java.util.List;

public class MatchActivity extends LanveriaActivity {
    /** 初次加载 */
    static boolean isFirstLoad = true;
    private Button checkboxCheck;
    private Button checkboxToggle;
    private TextView checkboxLabel;
    ListView roomListView;
    RoomListAdapter roomAdapter = null;
    public final int requestCode = 123;

    ImageView orderIconBonus;
    ImageView orderIconNumbers;
    ImageView orderIconServiceCharge;
    ImageView orderIconState;
    private TextView bonusText;
    private TextView knockoutTitle;
    private TextView numbersText;
    private TextView serviceChargeText;
    private TextView stateText;
    private RelativeLayout titleLayout;

    /**
     * Column codes as set by the sort listeners: 1 numbers, 2 bonus, 3 service charge, 4 state; 0
     * means no header has been tapped yet.
     */
    int sortColumn = 0;
    /**
     * The direction is kept when the column changes, so it only flips on a repeat tap of the same
     * header.
     */
    boolean sortDescending = false;

    /**
     * 复选框是否勾选（勾选时隐藏已开赛的房间）
     */
    private boolean checkboxMode = false;

    /** 是否移除开赛房间 */
    private boolean startedHidden = false;

    /** 显示的次数 */
    private int disNum = 0;

    /** 显示的列表 */
    private List disTables = null;

    /**
     * Created in initRoomList; refreshRoomList and RoomLoadCallback both read it, so neither may
     * run before onCreate has called initRoomList.
     */
    TableListManager roomManager;

    /**
     * RoomLoadCallback.onLogout and onBackPressed both lead here.
     */
    final void back() {
        startActivity(new Intent(this, HallActivity.class));
        finish();
    }

    /**
     * RoomItemClickListener stores the chosen table id in SelfInfo before calling this, and the
     * intent carries findroom set to 3.
     */
    final void openRoomFinder() {

        final Intent intent = new Intent(this, RoomActivity.class);
        intent.putExtra("findroom", 3);
        startActivity(intent);
        finish();

    }

    /**
     * Applies the checkbox filter and the current sort to the adapter's list. It returns true, or
     * false when there is no adapter yet or its list is null or empty. For example, on a first
     * load the adapter exists only once RoomLoadCallback sets it, so a tap before then returns
     * false with no toast, and onCheckboxToggle undoes its flip.
     */
    final boolean refreshRoomList() {
        boolean refreshed = false;
        disNum++;

        Logger.logDebug(this, "displayData disNum:" + disNum);

        if (this.roomAdapter == null) {
            return false;
        }else if(this.roomAdapter.tables != null && this.roomAdapter.tables.size() > 0){
        	// disNum counts every call, including calls that return early, so the adapter's list
        	// is captured here only if the very first call gets this far.
        	if (disNum == 1) {
            	disTables = this.roomAdapter.tables;
            }
            // startedHidden records whether started rooms are currently removed, so the filter runs
            // only when the mode changes. For example, with the checkbox on, a later sort reuses
            // the already filtered list. Turning the checkbox off reloads local tables instead of
            // restoring the earlier list.
            if (checkboxMode && !startedHidden) {
                disTables = roomManager.removeStarted(this.roomAdapter.tables);
                startedHidden = true;
            } else if (!checkboxMode && startedHidden) {
                disTables = roomManager.getLocalTables();
                startedHidden = false;
            }
            
            // disTables can still be null here, for example when the first call returned early and
            // no filter step has assigned it since; then the empty-room toast appears but true is
            // still returned.
            if (disTables != null) {
            	// The sort's result is not assigned anywhere, so sortTables has to reorder
            	// disTables itself for the list on screen to change.
            	roomManager.sortTables(sortColumn, sortDescending, disTables);
                this.roomAdapter.tables = disTables;
                this.roomAdapter.notifyDataSetChanged();
            } else {
            	LanveriaApp.getInstance().showBannerToast(getString(R.string.alert_null_room));
            }
        	refreshed = true;
        }else {
        	LanveriaApp.getInstance().showBannerToast(getString(R.string.alert_null_room));
        }
        return refreshed;
    }

    /**
     * A sort listener calls this only when the column changes, then shows its own arrow, so at
     * most one arrow is visible.
     */
    final void resetOrderIcons() {
        orderIconBonus.setVisibility(View.GONE);
        orderIconServiceCharge.setVisibility(View.GONE);
        orderIconNumbers.setVisibility(View.GONE);
        orderIconState.setVisibility(View.GONE);
    }

    /**
     * Repeated taps flagged by ClickFilter are dropped; checkboxMode is flipped before
     * refreshRoomList because that method reads it, and the flip is undone when the refresh
     * returns false so the mode matches the list shown.
     */
    final void onCheckboxToggle() {
        if (ClickFilter.isMultipleClick()) {
            return;
        }
        checkboxMode = !checkboxMode;
        if (!refreshRoomList()) {
            checkboxMode = !checkboxMode;
        }

        // The check mark follows the final mode, after any undo.
        if (checkboxMode) {
            checkboxCheck.setVisibility(View.VISIBLE);
        } else {
            checkboxCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Each listener holds this activity and changes its fields directly, so findViews must have
     * filled these views before this runs.
     */
    private void bindClickListeners() {
        roomListView.setOnItemClickListener(new RoomItemClickListener(this));
        numbersText.setOnClickListener(new SortNumbersClickListener(this));
        bonusText.setOnClickListener(new SortBonusClickListener(this));
        serviceChargeText.setOnClickListener(new SortServiceChargeClickListener(this));
        stateText.setOnClickListener(new SortStateClickListener(this));
        checkboxToggle.setOnClickListener(new CheckboxToggleClickListener(this));
        checkboxLabel.setOnClickListener(new CheckboxLabelClickListener(this));
    }

    private void findViews() {
        numbersText = (TextView)findViewById(R.id.numbers);
        bonusText = (TextView)findViewById(R.id.bonus);
        serviceChargeText = (TextView)findViewById(R.id.servicecharge);
        stateText = (TextView)findViewById(R.id.state);
        knockoutTitle = (TextView)findViewById(R.id.knockout_title);
        BitmapTools.setBoldText(knockoutTitle);

        orderIconNumbers = (ImageView)findViewById(R.id.order_1);
        orderIconBonus = (ImageView)findViewById(R.id.order_2);
        orderIconServiceCharge = (ImageView)findViewById(R.id.order_3);
        orderIconState = (ImageView)findViewById(R.id.order_4);
        titleLayout = (RelativeLayout)findViewById(R.id.title_knockout);
        // The title strip's background is the title_knockout image tiled to a width of 800 scaled
        // by ScaleUtils; if tiling returns null the layout keeps its own background.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), (R.drawable.title_knockout));
        bitmap = BitmapTools.tileBitmap(ScaleUtils.scaleWidthPx(800), bitmap);
        if (bitmap != null) {
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            titleLayout.setBackgroundDrawable(bd);
        }
        checkboxToggle = (Button)findViewById(R.id.list_checkbox);
        checkboxCheck = (Button)findViewById(R.id.list_checkbox_check);
        checkboxLabel = (TextView)findViewById(R.id.list_checkbox_str);

        // checkboxMode starts as false for a new instance, so the check mark is hidden at
        // creation.
        if (checkboxMode) {
            checkboxCheck.setVisibility(View.VISIBLE);
        } else {
            checkboxCheck.setVisibility(View.GONE);
        }

        roomListView = (ListView)findViewById(R.id.room_list);
        roomListView.setVerticalScrollBarEnabled(true);
    }
    
    /**
     * 初始化cache列表+服务器获取
     */
    private void initRoomList(){
    	// Cached tables are shown at once only after an earlier load has cleared isFirstLoad; on a
    	// first load the list has no adapter until RoomLoadCallback sets one.
    	roomManager = new TableListManager(this);
    	roomManager.tables = roomManager.getLocalTables();
    	if(roomManager.tables!=null && roomManager.tables.size()>0 && !isFirstLoad){
    		roomManager.sortByAnte(true ,roomManager.tables);
    		roomAdapter = new RoomListAdapter(this, this, roomManager.tables);
    		roomListView.setAdapter(roomAdapter);
    	}
    	// The load is started in every case and is given the cached tables and the first-load
    	// flag; its callback then replaces any adapter set above.
    	roomManager.loadMatchTables(new RoomLoadCallback(this), roomManager.tables, isFirstLoad);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @Override
    public void onBackPressed() {
        // Back presses that ClickFilter flags as repeats are dropped, so a quick double press
        // starts HallActivity only once.
        if (ClickFilter.isMultipleClick()) {
            Logger.logInfo(this, "multi click back");
            return;
        }
        back();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logVerbose(this, "onCreate");
        final LanveriaApp app = LanveriaApp.getInstance();
        app.logTopTask(this);
        app.logObject(this, "onCreate");
        app.trackObject(this);

        setContentView(R.layout.match_new);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // findViews has to run before initRoomList, which sets an adapter on roomListView, and
        // before bindClickListeners, which attaches to the views it found.
        findViews();
		initRoomList();
        tuneHeapUtilization();

        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logVerbose(this, "onDestroy");
        LanveriaApp.getInstance().logObject(this, "onDestroy");
    }

    @Override
    protected void onNewIntent(final Intent intent) {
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
    protected void onSaveInstanceState(final Bundle outState) {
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

    public void tuneHeapUtilization() {
        // Sets the target heap utilization of the Dalvik runtime to 0.75 through
        // dalvik.system.VMRuntime.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
    }
    
    @Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		boolean ret = false;
		// When isSdkAboveFour returns false and the key is back, the event is handled here:
		// ACTION_DOWN calls onBackPressed, and both down and up return true, so the default
		// handling never receives them.
		if (SdkVersionUtil.isSdkAboveFour()
				|| event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			ret = super.dispatchKeyEvent(event);
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onBackPressed();
			}
			ret = true;
		}
		return ret;
	}
}
