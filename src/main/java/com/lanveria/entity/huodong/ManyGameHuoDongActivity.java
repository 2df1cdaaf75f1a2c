/*
 * Shows up to four promotional activities as image tabs, with a detail area, a banner and a get
 * button for the selected one. onCreate sizes the tabs, creates the HuodongManager, finds views,
 * binds listeners and asks the manager to load content with a BackOnFailCallback. selectActivity
 * reads the manager's items to fill the tabs and the selected activity's details. A tab click runs
 * a LoadPrizeTask behind a wait message, and the get button either starts a SetZhuanpanButtonTask
 * or asks the manager to claim the reward. Images come from SdBitmapCache or from asynchronous
 * loads whose results showBanner and refreshTabImages read.
 */
package com.lanveria.entity.huodong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.Logger;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.common.BitmapTools;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.SdkVersionUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManyGameHuoDongActivity extends LanveriaActivity
  implements View.OnClickListener
{
  ListView listView;
  /**
   * actType of the selected item. A value of 1 makes the get button open the lottery task, and any
   * other value claims a reward with it.
   */
  private int lotteryFlag;
  private TextView centerTitle;
  private TextView timeTitleText;
  private TextView timeText;
  private TextView titleText;
  private TextView contentText;
  Button getButton;
  private ImageView bannerImage;
  private ProgressBar bannerLoading;
  HuodongManager huodongManager;
  RelativeLayout promoLayout;
  private ImageView slideImage;
  private ImageView tab1;
  private ImageView tab2;
  private ImageView tab3;
  private ImageView tab4;
  private TextView tabLabel1;
  private TextView tabLabel2;
  private TextView tabLabel3;
  private TextView tabLabel4;
  private Animation slideAnimation;
  /**
   * Horizontal step between tab positions for the slide animation, set in onCreate.
   */
  private float tabWidth;
  /**
   * actId of the selected item, sent with the get-button request.
   */
  String activityId;
  String activityKey;
  private List activityItems;
  /**
   * Set by setGameList. The mianfei promo gets a PrizeAdapter only when this list holds at least
   * one entry.
   */
  List<HuodongItemInfo> gameList = new ArrayList();
  private final int initialState = 1;
  /**
   * Start X of every slideTo animation.
   */
  float slideStartX = 0.0F;
  /**
   * Replaced by the selected item's contentMap in selectActivity.
   */
  Map extraParams = new HashMap();
  /**
   * Maps a tab image key to its Bitmap. It is handed to loadTagImage on a cache miss and read back
   * by refreshTabImages.
   */
  Map map = new HashMap();
  private List tabImages;
  private List tabTexts;
  private final int listItemHeight = 110;

  /**
   * Passes the tab index, actId, slide X and actType to a LoadPrizeTask, run through
   * SyncTaskLauncher with the wait text.
   */
  private void joinWithWait(int tabIndex, String actId, float slideX, int actType)
  {
    SyncTaskLauncher.startSyncTask(this, getString(R.string.huodong_content_wait), false, new LoadPrizeTask(this, actId, actType, tabIndex, slideX));
  }

  /**
   * Items are reread on every call. A null or empty list returns with nothing changed. index
   * must be below the item count, because it indexes the list directly.
   */
  final void selectActivity(int index)
  {
    this.activityItems = this.huodongManager.getItems();
    if ((this.activityItems == null) || (this.activityItems.size() == 0))
      return;
    // With more than four items this block is skipped, so activityId, lotteryFlag and the tabs
    // keep their earlier values while the detail below still reads item index.
    if ((this.activityItems.size() >= 1) && (this.activityItems.size() <= 4))
    {
      this.activityId = ((HuodongBean)this.activityItems.get(index)).actId;
      this.lotteryFlag = ((HuodongBean)this.activityItems.get(index)).actType;
      this.extraParams = ((HuodongBean)this.activityItems.get(index)).contentMap;
      this.activityKey = ((HuodongBean)this.activityItems.get(index)).lotteryImgUrl;
      this.slideImage.setVisibility(0);
      int i = 0;
      // Only the first size tabs are touched: each is shown with its image cleared and its text
      // label hidden.
      while (i < this.activityItems.size())
      {
        ((ImageView)this.tabImages.get(i)).setVisibility(0);
        ((ImageView)this.tabImages.get(i)).setImageDrawable(null);
        ((TextView)this.tabTexts.get(i)).setVisibility(8);
        // tabImg of "tag" or "mianfei" uses a built-in drawable. Any other value is the key for
        // the bitmap cache, and a cache miss starts an asynchronous load into map.
        if (((HuodongBean)this.activityItems.get(i)).tabImg.equals("tag"))
          ((ImageView)this.tabImages.get(i)).setImageResource(R.drawable.activity_tab_lun);
        else if (((HuodongBean)this.activityItems.get(i)).tabImg.equals("mianfei"))
          ((ImageView)this.tabImages.get(i)).setImageResource(R.drawable.activity_tab_lun);
        else {
          Bitmap bitmap = SdBitmapCache.loadBitmap(this, ((HuodongBean)this.activityItems.get(i)).tabImg);
          if (bitmap != null)
            ((ImageView)this.tabImages.get(i)).setImageBitmap(bitmap);
          else
            this.huodongManager.loadTagImage(new ShowMessageCallback(this), ((HuodongBean)this.activityItems.get(i)).tabImg, this.map);
        }
        ++i;
      }
      // For example, two items fill tabs 1 and 2, and showTabState(1) turns tabs 3 and 4 into
      // disabled placeholders. Four items leave no placeholder.
      if (this.activityItems.size() == 1)
        showTabState(0);
      else if (this.activityItems.size() == 2)
        showTabState(1);
      else if (this.activityItems.size() == 3)
        showTabState(2);
    }

    // The check is on the item's actId, not its tabImg. mianfei shows the promo layout and skips
    // the detail text, banner and button updates.
    if (((HuodongBean)this.activityItems.get(index)).actId.equals("mianfei"))
    {
      this.promoLayout.setVisibility(0);
      // Without a non-empty gameList, the list view keeps whatever adapter it had.
      if ((this.gameList != null) && (this.gameList.size() > 0))
        this.listView.setAdapter(new PrizeAdapter(this, this));
    }
    else
    {
      this.promoLayout.setVisibility(8);
      this.titleText.setText(((HuodongBean)this.activityItems.get(index)).title);
      this.timeText.setText(((HuodongBean)this.activityItems.get(index)).dateRange);
      this.contentText.setText(((HuodongBean)this.activityItems.get(index)).description);
      this.timeTitleText.setVisibility(0);
      // lotteryFlag 1 always shows an enabled button, and pressing it opens the lottery. Otherwise
      // canGetReward 0 disables it, 2 hides it, and 1 enables it. Any other value leaves the
      // button visible in its previous enabled state.
      if (this.lotteryFlag == 1)
      {
        this.getButton.setVisibility(0);
        this.getButton.setEnabled(true);
        this.getButton.setBackgroundResource(R.drawable.cancle_match);
      }
      else
      {
        this.getButton.setVisibility(0);
        if (this.huodongManager.getCanGetReward() == 0)
        {
          this.getButton.setEnabled(false);
          this.getButton.setBackgroundResource(R.drawable.noprize);
        }
        else
        {
          if (this.huodongManager.getCanGetReward() == 2)
          {
            this.getButton.setVisibility(8);
          }
          else if (this.huodongManager.getCanGetReward() == 1)
          {
            this.getButton.setVisibility(0);
            this.getButton.setEnabled(true);
            this.getButton.setBackgroundResource(R.drawable.cancle_match);
          }
        }
      }
      // An imgUrl of img selects the built-in banner. Any other value is a cache key, and a miss
      // shows the progress bar and starts an asynchronous load with ReloadCallback.
      if (((HuodongBean)this.activityItems.get(index)).imgUrl.equals("img"))
      {
        this.bannerImage.setImageResource(R.drawable.huodong);
      }
      else
      {
        Bitmap bitmap = SdBitmapCache.loadBitmap(this, ((HuodongBean)this.activityItems.get(index)).imgUrl);
        if (bitmap != null)
          this.bannerImage.setImageBitmap(bitmap);
        else {
          // showBanner and refreshTabImages both hide this bar again.
          this.bannerLoading.setVisibility(0);
          this.huodongManager.loadBannerImage(new ReloadCallback(this), ((HuodongBean)this.activityItems.get(index)).imgUrl);
        }
      }
    }
  }

  // Shows the unused tab slots as disabled placeholders
  private void showTabState(int lastIndex)
  {
    // lastIndex is the index of the last filled tab. Placeholders show their text labels, which
    // selectActivity hides on filled tabs.
    if (lastIndex == 0)
    {
      this.tab2.setVisibility(0);
      this.tab2.setImageResource(R.drawable.activity_tab_wei);
      this.tab2.setEnabled(false);
      this.tabLabel2.setVisibility(0);
      this.tab3.setVisibility(0);
      this.tab3.setImageResource(R.drawable.activity_tab_wei);
      this.tabLabel3.setVisibility(0);
      this.tab3.setEnabled(false);
      this.tab4.setVisibility(0);
      this.tab4.setImageResource(R.drawable.activity_tab_wei);
      this.tabLabel4.setVisibility(0);
      this.tab4.setEnabled(false);
      return;
    }
    if (lastIndex == 1)
    {
      this.tab3.setVisibility(0);
      this.tab3.setImageResource(R.drawable.activity_tab_wei);
      this.tab3.setEnabled(false);
      this.tabLabel3.setVisibility(0);
      this.tab4.setVisibility(0);
      this.tab4.setImageResource(R.drawable.activity_tab_wei);
      this.tabLabel4.setVisibility(0);
      this.tab4.setEnabled(false);
    } else {
      // Any other value leaves all tabs as they are.
      if (lastIndex != 2)
        return;
      this.tab4.setVisibility(0);
      this.tab4.setImageResource(R.drawable.activity_tab_wei);
      this.tab4.setEnabled(false);
      this.tabLabel4.setVisibility(0);
    }
  }

  final void slideTo(float toX)
  {
    // Runs for 400 ms from slideStartX to toX, and fill-after keeps slideImage at toX when it
    // ends.
    this.slideAnimation = new TranslateAnimation(this.slideStartX, toX, 0.0F, 0.0F);
    this.slideAnimation.setDuration(400L);
    this.slideAnimation.setFillAfter(true);
    this.slideImage.startAnimation(this.slideAnimation);
  }

  private void bindListeners()
  {
    this.getButton.setOnClickListener(this);
    this.getButton.setOnTouchListener(new PressFeedbackListener());
    this.tab1.setOnClickListener(this);
    this.tab2.setOnClickListener(this);
    this.tab3.setOnClickListener(this);
    this.tab4.setOnClickListener(this);
  }

  private void findViews()
  {
    this.centerTitle = ((TextView)findViewById(R.id.game_huodong_ceter));
    BitmapTools.setBoldText(this.centerTitle);
    this.titleText = ((TextView)findViewById(R.id.huodong_title));
    this.timeTitleText = ((TextView)findViewById(R.id.huodong_time_title));
    this.timeText = ((TextView)findViewById(R.id.huodong_time));
    this.contentText = ((TextView)findViewById(R.id.huodong_context));
    this.getButton = ((Button)findViewById(R.id.immediate_get));
    this.bannerImage = ((ImageView)findViewById(R.id.huodong_image));
    this.bannerLoading = ((ProgressBar)findViewById(R.id.huodongimage_loading));
    this.tab1 = ((ImageView)findViewById(R.id.huodong1));
    this.tab2 = ((ImageView)findViewById(R.id.huodong2));
    this.tab3 = ((ImageView)findViewById(R.id.huodong3));
    this.tab4 = ((ImageView)findViewById(R.id.huodong4));
    this.tabLabel1 = ((TextView)findViewById(R.id.hdtext1));
    this.tabLabel2 = ((TextView)findViewById(R.id.hdtext2));
    this.tabLabel3 = ((TextView)findViewById(R.id.hdtext3));
    this.tabLabel4 = ((TextView)findViewById(R.id.hdtext4));
    this.slideImage = ((ImageView)findViewById(R.id.anim_huodong));
    this.promoLayout = ((RelativeLayout)findViewById(R.id.jiaochatuiguang));
    this.listView = ((ListView)findViewById(R.id.listview));
    // Hidden until a mianfei activity is selected.
    this.promoLayout.setVisibility(8);
    // The lists keep tab1 to tab4 and hdtext1 to hdtext4 in the same order, so position i in both
    // matches activity item i and the index used in onClick.
    ImageView[] tabViews = { this.tab1, this.tab2, this.tab3, this.tab4 };
    TextView[] labelViews = { this.tabLabel1, this.tabLabel2, this.tabLabel3, this.tabLabel4 };
    this.tabImages = new ArrayList();
    this.tabTexts = new ArrayList();
    for (int i = 0; i < tabViews.length; ++i)
    {
      this.tabImages.add(tabViews[i]);
      this.tabTexts.add(labelViews[i]);
    }
  }

  final void showBanner()
  {
    this.bannerLoading.setVisibility(8);
    // A null banner falls back to the built-in drawable.
    if (this.huodongManager.getBannerImage() == null)
    {
      this.bannerImage.setImageResource(R.drawable.huodong);
      return;
    }
    this.bannerImage.setImageBitmap(this.huodongManager.getBannerImage());
  }

  final void refreshTabImages()
  {
    this.bannerLoading.setVisibility(8);
    // Uses the item list stored by the last selectActivity, so it must follow a call that found
    // items. Tabs whose key has no Bitmap in map keep their current image.
    for (int i = 0; i < this.activityItems.size(); ++i)
    {
      if (this.map.get(((HuodongBean)this.activityItems.get(i)).tabImg) == null)
        continue;
      ((ImageView)this.tabImages.get(i)).setImageBitmap((Bitmap)this.map.get(((HuodongBean)this.activityItems.get(i)).tabImg));
    }
  }

  /**
   * Runs SetZhuanpanButtonTask with the actId and actType through SyncTaskLauncher, showing the
   * same wait text as a tab switch.
   */
  private void openLottery(String actId, int actType)
  {
    SyncTaskLauncher.startSyncTask(this, getString(R.string.huodong_content_wait), false, new SetZhuanpanButtonTask(this, actId, actType));
  }

  public void tuneHeap()
  {
    // Asks the Dalvik runtime to aim for 75% heap use. It runs first in onCreate, before the
    // layout is inflated.
    VMRuntime.getRuntime().setTargetHeapUtilization(0.75F);
  }

  public void back()
  {
    // Returns to HallActivity and finishes this one instead of popping the back stack.
    startActivity(new Intent(this, HallActivity.class));
    finish();
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    boolean handled = false;
    // Key code 4 is the back key. Where isSdkAboveFour is false, back is routed to onBackPressed
    // on the down action (0). All other keys, and all keys on later SDK levels, use the normal
    // dispatch.
    if ((SdkVersionUtil.isSdkAboveFour()) || (event.getKeyCode() != 4))
    {
      handled = super.dispatchKeyEvent(event);
    }
    else
    {
      if (event.getAction() == 0)
      {
        onBackPressed();
      }
      // The up event is also consumed, so the superclass does not handle back a second time.
      handled = true;
    }
    return handled;
  }

  /**
   * Stores the list as given. selectActivity reads it when the mianfei activity is shown.
   */
  public void setGameList(List list)
  {
    this.gameList = list;
  }

  public void onBackPressed()
  {
    // A back press that ClickFilter rejects as a repeat is only logged.
    if (ClickFilter.isMultipleClick())
    {
      Logger.logDebug(this, "multi click back");
      return;
    }
    back();
  }

  /**
   * Both branches rely on state from the last selectActivity: lotteryFlag and activityId for the
   * get button, and activityItems for the tabs.
   */
  public void onClick(View view)
  {
    if (view.equals(this.getButton))
    {
      if (this.lotteryFlag == 1)
        openLottery(this.activityId, this.lotteryFlag);
      else
        this.huodongManager.claimReward(new RewardCallback(this), this.activityId, this.lotteryFlag);
    }
    else
    {
      // Tab i reads item i and slides to i times tabWidth. For example, tab3 uses item 2 and 2 *
      // tabWidth.
      if (view.equals(this.tab1))
      {
        joinWithWait(0, ((HuodongBean)this.activityItems.get(0)).actId, 0.0F, ((HuodongBean)this.activityItems.get(0)).actType);
        return;
      }
      if (view.equals(this.tab2))
      {
        joinWithWait(1, ((HuodongBean)this.activityItems.get(1)).actId, this.tabWidth, ((HuodongBean)this.activityItems.get(1)).actType);
        return;
      }
      if (view.equals(this.tab3))
      {
        joinWithWait(2, ((HuodongBean)this.activityItems.get(2)).actId, 2.0F * this.tabWidth, ((HuodongBean)this.activityItems.get(2)).actType);
        return;
      }
      if (!view.equals(this.tab4))
        return;

      joinWithWait(3, ((HuodongBean)this.activityItems.get(3)).actId, 3.0F * this.tabWidth, ((HuodongBean)this.activityItems.get(3)).actType);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    tuneHeap();
    Logger.logVerbose(this, "onCreate");
    LanveriaApp.getInstance().logTopTask(this);
    LanveriaApp.getInstance().logObject(this, "onCreate");
    LanveriaApp.getInstance().trackObject(this);
    setContentView(R.layout.game_huodong_many);
    // Stream 3 is the music stream, so the volume keys adjust it on this screen.
    setVolumeControlStream(3);
    // Screen width divided by four, less ten scaled pixels. For example, a 480 px screen gives 120
    // minus the scaled 10.
    this.tabWidth = (ScreenMetrics.screenWidth / 4)- ScaleUtils.scaleWidthPx(10);
    this.huodongManager = new HuodongManager(this);
    findViews();
    bindListeners();
    // Content is requested last, once the views are found and the listeners bound.
    this.huodongManager.loadContent(new BackOnFailCallback(this));
  }

  protected void onDestroy()
  {
    super.onDestroy();
    LanveriaApp.getInstance().logObject(this, "onDestroy");
    Logger.logVerbose(this, "onDestroy");
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    Logger.logVerbose(this, "onNewIntent");
  }

  protected void onPause()
  {
    super.onPause();
    LanveriaApp.getInstance().flagP = false;
    Logger.logVerbose(this, "onPause");
  }

  protected void onRestart()
  {
    super.onRestart();
    Logger.logVerbose(this, "onRestart");
  }

  protected void onResume()
  {
    // flagP is set before super.onResume runs, and onPause clears it after super.onPause.
    LanveriaApp.getInstance().flagP = true;
    super.onResume();
    Logger.logVerbose(this, "onResume");
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    Logger.logVerbose(this, "onSaveInstanceState");
  }

  protected void onStart()
  {
    super.onStart();
    Logger.logVerbose(this, "onStart");
  }

  protected void onStop()
  {
    super.onStop();
    Logger.logVerbose(this, "onStop");
  }
}
