/*
 * Profile screen that shows the player's stored info and two lists, owned goods and purchase
 * history, switched by three tab buttons. The info tab is drawn at once from SelfInfo. The goods
 * and purchase tabs ask UserInfoModel for data and let MyGoodsCallback or BuyDetailsCallback
 * reveal the section and move the indicator when the reply arrives. Listeners and callbacks in
 * this package read and write the package-private views and fields, so those are shared state.
 * onCreate fixes the order: model, views, image table, first page, listeners, then intent extras.
 */
package com.lanveria.entity.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.PressFeedbackListener;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.SaveImageActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.SdkVersionUtil;
import com.solratro.PhotoWarnPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 玩家个人信息界面
 */
public class UserInfoActivity extends LanveriaActivity {

	/**
	 * Tab ids for switchTab; the indicator slot for each is its id minus one, and
	 * UserInfoClickListener passes the same values as literals.
	 */
	private final int TAB_INFO = 1;
	private final int TAB_MY_GOODS = 2;
	private final int TAB_BUY_DETAILS = 3;
	/**
	 * Set by switchTab before any request is sent, so it names the requested tab even while its
	 * data is still pending.
	 */
	int currentPage;
	private int tabIndex;

	private ImageView userPhoto;
	Button uploadPhotoButton;

    TextView nicknameText;
    EditText nicknameEdit;
	/**
	 * True while the nickname label, not the edit box, is on screen; refreshUserInfo resets it to
	 * true.
	 */
	boolean nicknameShown = true;

	private TextView idText;

	private TextView moneyText;
	private TextView levelText;
	private TextView winRateText;
	private TextView bestCardText;
	private TextView cityText;

	ImageView sexManImage;
	ImageView sexWomanImage;
	private ImageView sexImage;
	private TextView sexManText;
	private TextView sexWomanText;
	
	private ImageView vipImage;
	private TextView vipText;
	private View vipTimeLayout;

	Button okButton;
	ImageView nickImage;


	View myGoodsLine;
	View buyDetailsLine;
	ListView myGoodsList;
	ListView buyDetailsList;
	Button messagesButton;
	Button userGoodButton;
	Button userDetailsButton;

	SelfInfo currentUser;
	String[] bestCardNames = null;

	public UserInfoModel model;

	String sexId = "0";// 性别  0:男 1:女
	/**
	 * Maps market image names such as "10.png_1" to drawable ids; filled by initMarketImages
	 * during onCreate.
	 */
	public HashMap marketImages = null;

	/**
	 * Set by the click listener when the sex or nickname controls are used; the OK button sends
	 * nothing while it is false.
	 */
	boolean infoChanged = false;

	String sexManAvatarUrl = "http://static.example/cloudfront/images/0s.jpg";
	String sexWomanAvatarUrl = "http://static.example/cloudfront/images/1s.jpg"; 
    
	/**
	 * Indicator positions in pixels; each animation runs from prevOffset to currentOffset, so the
	 * next move starts where the last one ended.
	 */
	private float prevOffset;
	private float currentOffset;
	private boolean tabMoved = false;

	private ImageView faqBudgeImage;

	private void initViews() {
		// Order matters: index i holds the name for best-card type i+1, so the 11 entries cover
		// the types 1 to 11 checked in refreshUserInfo.
		bestCardNames = new String[] { getResources().getString(R.string.user_zp),
				getResources().getString(R.string.user_gp),
				getResources().getString(R.string.user_dz),
				getResources().getString(R.string.user_ld),
				getResources().getString(R.string.user_st),
				getResources().getString(R.string.user_sz),
				getResources().getString(R.string.user_th),
				getResources().getString(R.string.user_hl),
				getResources().getString(R.string.user_sty),
				getResources().getString(R.string.user_ths),
				getResources().getString(R.string.user_hjths) };

		userPhoto = (ImageView) findViewById(R.id.user_photo);
		uploadPhotoButton = (Button) findViewById(R.id.upload_photo);
        
		nicknameText = (TextView) findViewById(R.id.nickname);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);

		idText = (TextView) findViewById(R.id.id_text);

		sexManImage = (ImageView) findViewById(R.id.sex_manimg);
		sexWomanImage = (ImageView) findViewById(R.id.sex_womanimg);
		sexManText = (TextView) findViewById(R.id.sex_mantext);
		sexWomanText = (TextView) findViewById(R.id.sex_womantext);
		
		moneyText = (TextView) findViewById(R.id.money_text);
		levelText = (TextView) findViewById(R.id.level_text);
		winRateText = (TextView) findViewById(R.id.shenglv_text);
		bestCardText = (TextView) findViewById(R.id.bestcard_text);
		cityText = (TextView) findViewById(R.id.city_text);

		sexImage = (ImageView) findViewById(R.id.sex_img);
		nickImage = (ImageView) findViewById(R.id.nick_img);
		okButton = (Button) findViewById(R.id.ok_button);

		myGoodsLine = findViewById(R.id.line_my_goods);
		buyDetailsLine = findViewById(R.id.line_buy_details);

		myGoodsList = (ListView) findViewById(R.id.my_goods_list);
		// Both lists get a transparent cache hint, no divider and no focusable rows; the callbacks
		// set items-not-focusable again when they attach adapters.
		myGoodsList.setCacheColorHint(0);
		myGoodsList.setFocusable(false);
		myGoodsList.setItemsCanFocus(false);
		myGoodsList.setDivider(null);

		buyDetailsList = (ListView) findViewById(R.id.buy_details_list);
		buyDetailsList.setCacheColorHint(0);
		buyDetailsList.setFocusable(false);
		buyDetailsList.setItemsCanFocus(false);
		buyDetailsList.setDivider(null);

		messagesButton = (Button) findViewById(R.id.messages_user);
		userGoodButton = (Button) findViewById(R.id.user_good);
		userDetailsButton = (Button) findViewById(R.id.user_details);

		faqBudgeImage = (ImageView) findViewById(R.id.faq_btn_budge);

		vipTimeLayout = findViewById(R.id.viptimelayout);
		vipImage = (ImageView)findViewById(R.id.vip_img);
		vipText = (TextView)findViewById(R.id.viptext);
		
	}

	private void checkMarketIntent(Intent intent) {
		// Extra "market" equal to 1 opens straight on the goods tab; an absent extra or any other
		// value leaves the info tab.
		int fromStore = intent.getIntExtra("market", 0);
		if (fromStore == 1) {
			switchTab(TAB_MY_GOODS);
		}
	}

	/** 点击页面切换 */
	final void switchTab(int which) {
		Logger.logInfo(this, "-----isVisible--------------->" + which);
		// The info tab redraws at once; the other two only send a request and leave indicator,
		// sections and lists to the callback. Unknown ids still overwrite currentPage but do
		// nothing else.
		currentPage = which;
		switch (which) {
		case TAB_INFO:
			moveTabIndicator(0);
			refreshPage();
			break;
		case TAB_MY_GOODS:// 我的装备
			model.fetchPropList(new MyGoodsCallback(this));
			break;
		case TAB_BUY_DETAILS:// 购买流水
			model.fetchPaymentHistory(new BuyDetailsCallback(this));
			break;
		default:
			break;
		}
	}

	private void back() {
		// Leaving starts HallActivity and then finishes this screen.
		startActivity(new Intent(this, HallActivity.class));
		finish();
	}

	/** 查看拍照或选择照片后保存的图片 */
	private void handleSavedImage() {
		Intent intent = getIntent();
		// Extra "SaveImage": 1 loads the cached bitmap "UserImage", 2 shows the pick-error banner,
		// anything else is ignored. This runs after refreshPage in onCreate, which has already set
		// currentUser.
		int saveImage = intent.getIntExtra("SaveImage", 0);
		if (1 == saveImage) {
			Bitmap userImage = SdBitmapCache.loadBitmap(this, "UserImage");
			if (userImage != null) {
				// The bitmap becomes both the full and the small photo in SelfInfo; the view
				// update and upload run only when a file path for it is also found.
				currentUser.setPhoto(userImage);
			    currentUser.setSmallPhoto(userImage);
			    String img = SdBitmapCache.getBitmapPath(this, "UserImage");
				if (img != null) {
					userPhoto.setImageBitmap(userImage);
					model.uploadPhoto(img);
				}
			}
		} else if (2 == saveImage) {
			LanveriaApp.getInstance().showBannerToast(
					getString(R.string.photo_pick_err));
		}
	}

	final void goToSaveImage() {
		// Because this screen finishes, any later return to it goes through onCreate, where
		// handleSavedImage runs.
		Intent intent = new Intent(this, SaveImageActivity.class);
		startActivity(intent);
		finish();
	}

	final void pickPhoto() {
		// Shows the photo-warning popup as panel 333; SaveImageCallback reacts to the choice made
		// there.
		showPanel(333, new PhotoWarnPopupWindow(
				this, new SaveImageCallback(this)));
	}

	private void bindListeners() {
		// One click listener and one press-feedback listener are shared by all controls; the two
		// sex images get only the click listener.
		UserInfoClickListener clickListener = new UserInfoClickListener(this);
		PressFeedbackListener touchListener = new PressFeedbackListener();
		sexManImage.setOnClickListener(clickListener);
		sexWomanImage.setOnClickListener(clickListener);
		nickImage.setOnClickListener(clickListener);
		nickImage.setOnTouchListener(touchListener);
		okButton.setOnClickListener(clickListener);
		okButton.setOnTouchListener(touchListener);
		uploadPhotoButton.setOnClickListener(clickListener);
		uploadPhotoButton.setOnTouchListener(touchListener);
		userGoodButton.setOnClickListener(clickListener);
		userGoodButton.setOnTouchListener(touchListener);
		messagesButton.setOnClickListener(clickListener);
		messagesButton.setOnTouchListener(touchListener);
		userDetailsButton.setOnClickListener(clickListener);
		userDetailsButton.setOnTouchListener(touchListener);
	}

	/** 刷新页面数据 */
	final void refreshUserInfo() {
		// Rebuilds the info tab from the SelfInfo singleton and puts the nickname back in label
		// mode, dropping any unsaved edit and the local sex choice.
		currentUser = SelfInfo.getInstance();
		sexId = currentUser.getSexId();
		userPhoto.setImageBitmap(currentUser.getPhoto());
		nicknameText.setText(currentUser.getMnick());
		nicknameText.setVisibility(View.VISIBLE);
		nicknameEdit.setVisibility(View.GONE);
		nicknameShown = true;
		idText.setText(currentUser.getSessionMid()+"");
		sexManImage.setImageResource(R.drawable.chose_no);
		sexWomanImage.setImageResource(R.drawable.chose_no);
		// Any sex id other than "1" is drawn as male.
		if (currentUser.getSexId().equals("1")) {
			sexWomanImage.setImageResource(R.drawable.chose_yes);
			sexImage.setImageResource(R.drawable.sex_women);
		} else { // man
			sexImage.setImageResource(R.drawable.sex_man);
			sexManImage.setImageResource(R.drawable.chose_yes);
		}
		moneyText.setText("$" + currentUser.getMmoney());
		GameDataStore gameDataStore=new GameDataStore();
		String levelStatus = gameDataStore.getLevelDesc(String.valueOf(currentUser.getUserSkillExp()));
		levelText.setText(levelStatus);
		// Win rate is truncated to a whole percent: 3 wins in 8 games gives 3*1.0/8*100 = 37.5,
		// shown as 37.
		String winText = String.format(getResources().getString(R.string.function_winrate_text),
				currentUser.getWinCount() , currentUser.getLoseCount(),
				(int)(currentUser.getWinCount() * 1.0 / currentUser.getGameCount() * 100));
		winRateText.setText(winText);
			int cardtype = currentUser.getBestCardType();
			// Types 1 to 11 index bestCardNames at type-1, so type 3 reads entry 2; any other
			// type, or an empty name, hides the label.
			if(cardtype>0 && 11>=cardtype){
				String card_name = bestCardNames[cardtype - 1];
				LoginSession.getInstance().getLangType();
				if (card_name.length() < 1) {
					bestCardText.setVisibility(View.GONE);
				} else {
					bestCardText.setText(card_name);
					bestCardText.setVisibility(View.VISIBLE);
				} 
			} else {
				bestCardText.setVisibility(View.GONE);
			}
		// A null or blank city shows the secret-info string instead.
		if (currentUser.getCity() != null && !currentUser.getCity().trim().equals("")) {
			cityText.setText(currentUser.getCity());
		} else {
			cityText.setText(LanveriaApp.getInstance().getString(R.string.userinfo_secret));
		}
		// The VIP row needs both a positive VIP level and a positive time value. The time is in
		// seconds and is widened to long before multiplying by 1000, so the millisecond value
		// cannot overflow int.
		if(currentUser.getMvip() <= 0){
			vipTimeLayout.setVisibility(View.GONE);
		} else {
			if(currentUser.getLastPlayTime() > 0){
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
				String date = dateFormat.format(new Date((long)currentUser.getLastPlayTime() * 1000));
				vipTimeLayout.setVisibility(View.VISIBLE);
				setVipIcon(currentUser.getMvip());
				vipText.setText("VIP Expiration time：" + date);
			}else{
				vipTimeLayout.setVisibility(View.GONE);
			}
		}
		// Only site "79" keeps the editing controls. Other sites hide OK, upload and nickname
		// edit, both sex pickers, and the label of the sex not held, leaving only the label of the
		// current sex.
		if(!ApiConstants.siteId.equals("79")){
			okButton.setVisibility(View.GONE);
			uploadPhotoButton.setVisibility(View.GONE);		
			nickImage.setVisibility(View.GONE);
			Logger.logDebug(this, "UserInfoActivity getSexID:"+SelfInfo.getInstance().getSexId());
			if(SelfInfo.getInstance().getSexId().equals("1"))
			{
				sexWomanImage.setVisibility(View.GONE);
				sexManImage.setVisibility(View.GONE);
				sexManText.setVisibility(View.GONE);
			}
			else
			{
				sexManImage.setVisibility(View.GONE);
				sexWomanImage.setVisibility(View.GONE);
				sexWomanText.setVisibility(View.GONE);
			}
		}
	}

	private void refreshPage() {
		// Hiding both list sections before redrawing leaves only the info content visible.
		hideSections();
		refreshUserInfo();
	}

	final void hideSections() {
		myGoodsLine.setVisibility(View.GONE);
		buyDetailsLine.setVisibility(View.GONE);
	}
	
	/**
	 * Levels 1, 2, 3 and 5 have an icon; level 4 or any other value hides the image.
	 */
	public void setVipIcon(int vipLevel){
		vipImage.setVisibility(View.VISIBLE);
		switch (vipLevel) {
		case 1:
			vipImage.setImageResource(R.drawable.function_vip_blue);
			break;
		case 2:
			vipImage.setImageResource(R.drawable.function_vip_silver);
			break;
		case 3:
			vipImage.setImageResource(R.drawable.function_vip_gold);
			break;
		case 5:
			vipImage.setImageResource(R.drawable.function_vip_violet);
			break;
		default:
            vipImage.setVisibility(View.GONE);
			break;
		}
	}

	/** faqlayout下的动画 */
	public void moveTabIndicator(int tab) {
		// The target offset is the slot times the layx160 dimension, so going from slot 0 to slot
		// 2 slides the badge from 0 to twice that dimension over 500 ms.
		tabIndex = tab;
		tabMoved = true;
		prevOffset = currentOffset;
		currentOffset = tab
				* getResources()
						.getDimension(R.dimen.layx160);
		TranslateAnimation animation = new TranslateAnimation(
				prevOffset, currentOffset, 0.0F, 0.0F);
		animation.setFillEnabled(true);
		// Fill-after keeps the badge drawn at the end position once the animation stops, because a
		// TranslateAnimation does not move the view's layout.
		animation.setFillAfter(true);
		animation.setDuration(500L);
		faqBudgeImage.startAnimation(animation);
	}

	/** 界面未结束时返回 true */
	public boolean isAlive() {
		// Returns false once the activity is finishing, so late network replies can skip showing
		// UI.
		boolean isNull = this != null ? false : true;
		return !(isNull || isFinishing());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		// Events go to normal dispatch when the SdkVersionUtil check passes or the key is not Back
		// (code 4). Otherwise only the Back key-down calls onBackPressed, and returning true
		// consumes both down and up.
		if (SdkVersionUtil.isSdkAboveFour() || event.getKeyCode() != 4) {
			ret = super.dispatchKeyEvent(event);
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onBackPressed();
			}
		}
		return ret;
	}

	public void initMarketImages() {
		// Keys are an item id plus ".png_1"; ids 53 and 10053 share one face drawable.
		marketImages = new HashMap();
		marketImages.put("1.png_1", Integer.valueOf(R.drawable.market_vip_201));
		marketImages.put("2.png_1", Integer.valueOf(R.drawable.market_vip_301));
		marketImages.put("3.png_1", Integer.valueOf(R.drawable.market_vip_101));
		marketImages.put("5.png_1", Integer.valueOf(R.drawable.market_vip_501));
		marketImages.put("10.png_1", Integer.valueOf(R.drawable.market_pur_dia_01));// 紫钻
		marketImages.put("13.png_1", Integer.valueOf(R.drawable.market_red_dia_01));// 红钻
		marketImages.put("15.png_1", Integer.valueOf(R.drawable.market_yell_dia_01));// 黄钻
		marketImages.put("12.png_1", Integer.valueOf(R.drawable.market_blue_dia_01));// 蓝钻
		marketImages.put("53.png_1", Integer.valueOf(R.drawable.market_face_71));
		marketImages.put("10053.png_1", Integer.valueOf(R.drawable.market_face_71));
		marketImages.put("54.png_1", Integer.valueOf(R.drawable.market_face_301));
		marketImages.put("55.png_1", Integer.valueOf(R.drawable.market_face_901));
		marketImages.put("61.png_1", Integer.valueOf(R.drawable.market_face_10s1));
		marketImages.put("62.png_1", Integer.valueOf(R.drawable.market_face_30s1));
		marketImages.put("63.png_1", Integer.valueOf(R.drawable.market_face_70s1));
		marketImages.put("64.png_1", Integer.valueOf(R.drawable.market_pearl_01));// 珍珠
		marketImages.put("65.png_1", Integer.valueOf(R.drawable.market_emerald_01));// 翡翠

		marketImages.put("37.png_1", Integer.valueOf(R.drawable.kick_card));// 踢人卡
		marketImages.put("33.png_1", Integer.valueOf(R.drawable.relieve_card));// 解救卡
	}

	@Override
	public void onBackPressed() {
		// When ClickFilter reports a repeat, the press is only logged, so back() does not start
		// HallActivity again.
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
		setContentView(R.layout.usermessage);

		// The model is built before anything that can call switchTab, and the views are bound
		// before refreshPage draws into them.
		model = new UserInfoModel(this);
		initViews();
		initMarketImages();
		// 设置界面
		refreshPage();
		bindListeners();
		// Intent extras are read last, after the first page and listeners are ready, so a
		// goods-tab request from the extra follows the info tab being drawn.
		checkMarketIntent(getIntent());
		handleSavedImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logVerbose(this, "onDestroy");
		// Pairs with the onCreate entry in the app's object log.
		LanveriaApp.getInstance().logObject(this, "onDestroy");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logVerbose(this, "onNewIntent");
	}

	/**
	 * The remaining lifecycle overrides only call through to the platform and log.
	 */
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
}
