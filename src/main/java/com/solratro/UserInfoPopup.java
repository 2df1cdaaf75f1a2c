/*
 * Builds a popup window for one room player, with profile, stats and best-card panels and controls
 * for sending chips and adding a friend. createPopup runs three steps in order. createWindow
 * inflates the layout, finds the views and works out the give ratio from our own stack. bindData
 * chooses a two-tab or three-tab layout and fills in texts and button states. bindListeners
 * attaches the click and seek-bar listeners. Those listeners share the package-private fields:
 * they read plainLayout, isSelf and chipAmount and switch panels through currentTab (1 profile, 2
 * stats, 3 card). Each step depends on the fields the earlier steps set.
 */
package com.solratro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoPopup extends BasePopup{

	/**
	 * The player whose details are shown; SendChipListener uses its seat index as the target of a
	 * chip send.
	 */
	RoomPlayer player;
	RoomActivity activity3;
	/**
	 * Five slots, indices 0 to 4, found in createWindow and filled from player.getTags() in
	 * bindData.
	 */
	private TextView[] bestCardValues = null;
	private ImageView[] bestCardImages = null;
	RelativeLayout profileView,statsView,cardView;
	TextView profileTab,statsTab,cardTab;
	/**
	 * cardTabBg is assigned only in the three-tab branches of bindData and stays null in the
	 * two-tab layout.
	 */
	ImageView profileTabBg,statsTabBg,cardTabBg;
	private TextView nameText;
	private TextView userIdText;
	private TextView sexText;
	private TextView cityText;
	private TextView moneyText;
	private TextView rankText;
	private ImageView photoView;
	private Button chipButton;
	private Button friendButton;
	
	private TextView roundCountText;
	private TextView winLoseText;
	private TextView winRateText;
	private TextView mostWinText;
	private TextView mostLargeText;
	private Button alertButton;

	private RelativeLayout twoLayout,twoLayoutBg,threeLayout,threeLayoutBg;
	private SeekBar chipSeekBar;

	/**
	 * True for the two-tab layout; CardTabListener ignores clicks while it is true, and the other
	 * tab listeners then leave the card views alone.
	 */
	boolean plainLayout = true;
	/**
	 * Set by bindData when the player sits in our own seat; SendChipListener then closes the popup
	 * instead of sending.
	 */
	boolean isSelf = false;
	boolean canAddFriend = true;
	boolean sliderLogPending = true;
	/**
	 * Tab number set by the tab listeners: 1 profile, 2 stats, 3 card. It starts at 0, so the
	 * first click on any tab runs its switch.
	 */
	int    currentTab;
	/**
	 * Default send amount used by SendChipListener; setGiveAmount replaces it only when the ratio
	 * is nonzero and sngMode is not 1.
	 */
	int chipAmount = 500;
	
	private ImageView   cardPhoto;
    private TextView    cardNameText;
    private TextView    cardNumText;
	private TextView    cardDescText;
	private Button      cardUseButton;
	TextView    giveMoneyText;
	/**
	 * Ratio from 0 to 10 computed in createWindow from our own stack; setGiveAmount multiplies it
	 * by 50.
	 */
	double      giveRatio;
	
	/**
	 * Taken at construction; when it is null, createWindow neither computes giveRatio nor calls
	 * setGiveAmount, so chipAmount stays at 500.
	 */
	private RoomPlayer selfPlayer;

	public UserInfoPopup(RoomActivity activity,RoomPlayer player)
	{
		super(activity,null);		
		this.player = player;
		activity3 = activity;
		selfPlayer = RoomPlayer.getSelf();
	}

	/**
	 * The bits above the low byte (card >> 8) pick the suit image: 1 diamonds, 2 clubs, 3 hearts,
	 * 4 spades, anything else the card back. For example 780 >> 8 = 3 gives hearts. A new bitmap
	 * is decoded on every call.
	 */
	private Bitmap loadSuitBitmap(int card)
	{
		Resources resource = LanveriaApp.getInstance().getApplicationContext().getResources();
		Bitmap m;		
		switch(card >> 8)
		{
		case 1:
			m =BitmapFactory.decodeResource(resource, R.drawable.function_diamonds);			
			break;
		case 2:
			m = BitmapFactory.decodeResource(resource, R.drawable.function_clubs);			
			break;
		case 3:
			m = BitmapFactory.decodeResource(resource, R.drawable.function_hearts);			
			break;
		case 4:
			m = BitmapFactory.decodeResource(resource, R.drawable.function_spades);			
			break;
		default:
			m = BitmapFactory.decodeResource(resource, R.drawable.card_back);			
			break;
		}
		return m;
	}

	/**
	 * The low byte picks the rank: 2 to 10 are shown as digits and 11 to 14 as J, Q, K, A; any
	 * other value shows "0". For example 780 % 256 = 12 gives "Q". A negative card gives a
	 * negative remainder and also "0".
	 */
	private String cardValueText(int card) {
		switch(card % 256) {
		case 2:
			return "2";
		case 3:
			return "3";
		case 4:
			return "4";
		case 5:
			return "5";
		case 6:
			return "6";
		case 7:
			return "7";
		case 8:
			return "8";
		case 9:
			return "9";
		case 10:
			return "10";
		case 11:
			return "J";
		case 12:
			return "Q";
		case 13:
			return "K";
		case 14:
			return "A";
		default:
			return "0";
		}
	}
	/**
	 * A ratio of 0 or a sngMode of 1 greys and disables both the button and the seek bar.
	 * Otherwise the amount is r × 50, truncated: 2.5 gives 125 and 10 gives 500. This path only
	 * sets the text and never re-enables anything.
	 */
	private void setGiveAmount(double r) {
		if (r == 0 || SelfInfo.getInstance().getSngMode()==1){
            chipButton.getBackground().setColorFilter(GraphicsCache.getGrayscaleFilter());
            chipButton.setEnabled(false);
            chipSeekBar.setEnabled(false);
            giveMoneyText.setText("0");
		}else{
			chipAmount =  (int)(r * 50.0);
			giveMoneyText.setText(new StringBuilder(String.valueOf(chipAmount)).toString());
		}
	}
	
	/**
	 **刷新点击切换选项卡。
	 **/
	private void initTabs(View parent) {
		// The labels are looked up inside the layout passed in, so they belong to whichever two-
		// or three-tab layout bindData chose. Dimming the stats label leaves the profile tab
		// looking active.
		profileTab = (TextView)parent.findViewById(R.id.userinfomessage);
		statsTab = (TextView)parent.findViewById(R.id.tongjimessage);
		profileTab.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_message));
		statsTab.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_tongji));
		
		statsTab.getPaint().setAlpha(64);
	}
	
	// Above the relief money limit only a notice is shown
	final void checkMoneyAndLoad()
	{
		if(SelfInfo.getInstance().getMmoney() > Constants.SIZE_500K)
		{
			LanveriaApp.getInstance().showBannerToast(((RoomActivity)getActivity()).getString(R.string.relieve_money));
			return;
		}
		// Otherwise runs a CodeFetchTask bound to this popup through SyncTaskLauncher, showing the
		// market_geting_data string.
		SyncTaskLauncher.startSyncTask(getActivity(),((RoomActivity)getActivity()).getString(R.string.market_geting_data),false,new CodeFetchTask(this));
	}
	@Override
	public PopupWindow createPopup() {
		// bindData needs the views found by createWindow, and bindListeners needs the views and
		// flags set by both, so this order must be kept.
		PopupWindow pw = createWindow();
		bindData();
		bindListeners();
		return pw;
	}
	/**
	 * Left empty; the content is built in createPopup instead.
	 */
	@Override
	public void prepareContent(){
	};
	
	public PopupWindow createWindow(){
		View v = ((LayoutInflater) (((RoomActivity)getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.userinfopopupwindow,
                null, false);
		v.setFocusableInTouchMode(true);
		ImageView view= (ImageView)v.findViewById(R.id.userinfoviewid);
		// The popup takes its width and height from the layout params of the userinfoviewid image,
		// and the false argument makes it non-focusable.
		int w =view.getLayoutParams().width;
		int h =view.getLayoutParams().height;
		PopupWindow mPop = new PopupWindow(v, w, h, false);
		mPop.update();
		mPop.setBackgroundDrawable(new BitmapDrawable());
		profileView = (RelativeLayout)v.findViewById(R.id.userinfoview);
		statsView = (RelativeLayout)v.findViewById(R.id.tongjilayout);
		cardView = (RelativeLayout)v.findViewById(R.id.cardinfoview);
		
		twoLayout = (RelativeLayout)v.findViewById(R.id.two);
		twoLayoutBg = (RelativeLayout)v.findViewById(R.id.twobg);
		threeLayout = (RelativeLayout)v.findViewById(R.id.three);
		threeLayoutBg = (RelativeLayout)v.findViewById(R.id.threebg);
		
		roundCountText = (TextView)v.findViewById(R.id.paiju);
		winLoseText = (TextView)v.findViewById(R.id.shengfu);
		winRateText = (TextView)v.findViewById(R.id.shenglv);
		mostWinText = (TextView)v.findViewById(R.id.mostwin);
		mostLargeText = (TextView)v.findViewById(R.id.mostlarge);
		// The five image/value pairs map to bestcards1..5 and bestcardvalue1..5 in order.
		bestCardImages = new ImageView[5];
		bestCardValues = new TextView[5];
		bestCardImages[0] = (ImageView)v.findViewById(R.id.bestcards1);
		bestCardValues[0] = (TextView)v.findViewById(R.id.bestcardvalue1);
		bestCardImages[1] = (ImageView)v.findViewById(R.id.bestcards2);
		bestCardValues[1] = (TextView)v.findViewById(R.id.bestcardvalue2);
		bestCardImages[2] = (ImageView)v.findViewById(R.id.bestcards3);
		bestCardValues[2] = (TextView)v.findViewById(R.id.bestcardvalue3);
		bestCardImages[3] = (ImageView)v.findViewById(R.id.bestcards4);
		bestCardValues[3] = (TextView)v.findViewById(R.id.bestcardvalue4);
		bestCardImages[4] = (ImageView)v.findViewById(R.id.bestcards5);
		bestCardValues[4] = (TextView)v.findViewById(R.id.bestcardvalue5);

		nameText = (TextView)v.findViewById(R.id.name);
		userIdText = (TextView)v.findViewById(R.id.userid);
		sexText = (TextView)v.findViewById(R.id.sex);
		moneyText = (TextView)v.findViewById(R.id.usermoney);
		cityText = (TextView)v.findViewById(R.id.city);
		rankText = (TextView)v.findViewById(R.id.rank);
		photoView = (ImageView)v.findViewById(R.id.userphoto);
		chipButton = (Button)v.findViewById(R.id.chipgive);
		friendButton = (Button)v.findViewById(R.id.friend);
		// These visible defaults can be hidden or greyed by setGiveAmount and bindData later.
		chipButton.setVisibility(View.VISIBLE);
		chipButton.setBackgroundResource(R.drawable.sendchip);
		friendButton.setVisibility(View.VISIBLE);
		friendButton.setBackgroundResource(R.drawable.okbutton);
		alertButton = (Button)v.findViewById(R.id.alert);
		chipSeekBar = (SeekBar)v.findViewById(R.id.jiachipseekbar);
		if(selfPlayer != null){
			// The difference is selfPlayer.getStack() - smallBlind × 2. Above 1000 the ratio caps
			// at 10; from 1 to 1000 it is the difference / 100, so 250 gives 2.5; at 0 or below it
			// is 0.
			if(selfPlayer.getStack()-MessageManager2.getInstance().getSmallBlind()*2>1000){
				giveRatio=10;
			}else if(selfPlayer.getStack()-MessageManager2.getInstance().getSmallBlind()*2>0){
				giveRatio = (double)(selfPlayer.getStack()-MessageManager2.getInstance().getSmallBlind()*2)/(double)100;
			}else{
				giveRatio = 0;
			}
			if(giveRatio != 0 && SelfInfo.getInstance().getSngMode()!=1){
				chipSeekBar.setProgress(50);
				chipSeekBar.setMax(100);
			}else{
			    chipSeekBar.setProgress(0);
			}
		}
	
		// This lookup must come before setGiveAmount below, which writes the amount into this
		// view.
		giveMoneyText = (TextView)v.findViewById(R.id.givemoney);
		if(selfPlayer != null){
			setGiveAmount(giveRatio);
		}
		// The alert button starts hidden, and bindData hides it again for our own seat.
		alertButton.setVisibility(View.GONE);

        cardTab = (TextView)v.findViewById(R.id.useproperty);
        cardPhoto  = (ImageView)v.findViewById(R.id.card_photo);
        cardNameText = (TextView)v.findViewById(R.id.card_name);
        cardNumText = (TextView)v.findViewById(R.id.card_num);
        cardDescText = (TextView)v.findViewById(R.id.card_desc);
        // The card tab label starts dimmed like the stats label, so the profile tab looks active.
        cardTab.getPaint().setAlpha(64);
        cardUseButton = (Button)v.findViewById(R.id.card_use);
		 
		com.flurry.android.g.bd("Window-\u4e2a\u4eba\u4fe1\u606f\u5f39\u51fa\u7a97\u53e3");
		return mPop;
	}
	
	
	/**
	 * The layout and button states depend on whether the shown player is in our own seat, on the
	 * "37" and "33" product counts, on the sngMode and on whether the room is ready.
	 */
	public void bindData(){

		// isSelf can be set here and again in the chip-button block below; both use the same seat
		// comparison.
		if(player.getSeatIndex() == MessageManager2.getInstance().getOwnSeat())
		{
			com.flurry.android.g.bd("Game-\u70b9\u51fb\u81ea\u5df1\u5934\u50cf");
			isSelf = true;
		}
		
		Map<String,Integer> productions;
		int mRemoveCardNum = 0;
		int mCleanCardNum  = 0;
		// A null map, or one without "37" or "33", leaves both counts at 0, which leads to the
		// two-tab layout.
		productions = SelfInfo.getInstance().getProductCounts();
        if(productions != null) {
            if(productions.containsKey("37"))
            	mRemoveCardNum = productions.get("37").intValue();
            if(productions.containsKey("33"))
            	mCleanCardNum = productions.get("33").intValue();
        }

        // The three-tab layout appears for another player when the "37" count is positive, or for
        // ourselves when the "33" count is positive. Either case also needs a sngMode of 0.
        if (mRemoveCardNum > 0 && !this.isSelf && SelfInfo.getInstance().getSngMode() == 0) {
        	// The three backgrounds come from threeLayoutBg; this and the next branch are the only
        	// places cardTabBg is set.
        	profileTabBg = (ImageView)threeLayoutBg.findViewById(R.id.userinfomessagebg);
			statsTabBg = (ImageView)threeLayoutBg.findViewById(R.id.tongjimessagebg);
			cardTabBg = (ImageView)threeLayoutBg.findViewById(R.id.usepropertybg);
            cardNumText.setText(String.format(((RoomActivity)getActivity()).getString(R.string.userinfo_card_num), mRemoveCardNum));
            // In this branch the use button looks unclickable while the room is not ready.
            if(!MessageManager2.getInstance().isReady()){
            	cardUseButton.setBackgroundResource(R.drawable.joinunclickable);
            }else{
            	cardUseButton.setBackgroundResource(R.drawable.okbutton);
            }
            
            plainLayout = false;
            twoLayout.setVisibility(View.GONE);
			initTabs(threeLayout);
			threeLayout.setVisibility(View.VISIBLE);
        } else if(mCleanCardNum >0 && isSelf && SelfInfo.getInstance().getSngMode()==0){
        	// Our own view: the card panel shows the "33" count together with the self name,
        	// description and relieve_card image.
        	profileTabBg = (ImageView)threeLayoutBg.findViewById(R.id.userinfomessagebg);
			statsTabBg = (ImageView)threeLayoutBg.findViewById(R.id.tongjimessagebg);
			cardTabBg = (ImageView)threeLayoutBg.findViewById(R.id.usepropertybg);
            cardNumText.setText(String.format(((RoomActivity)getActivity()).getString(R.string.userinfo_card_num), mCleanCardNum));
            cardUseButton.setBackgroundResource(R.drawable.okbutton);

			cardNumText.setText(String.format(((RoomActivity)getActivity()).getString(R.string.userinfo_card_num), mCleanCardNum));
            cardNameText.setText(((RoomActivity)getActivity()).getString(R.string.userinfo_card_name_self));
            cardDescText.setText(((RoomActivity)getActivity()).getString(R.string.userinfo_card_desc_self));
            cardPhoto.setImageResource(R.drawable.relieve_card);
            
            plainLayout = false;
            twoLayout.setVisibility(View.GONE);
			initTabs(threeLayout);
			threeLayout.setVisibility(View.VISIBLE);
        } else {
        	// Two-tab layout: cardTabBg is not assigned and the use button is hidden, which keeps
        	// plainLayout true for the tab listeners.
        	plainLayout = true;
        	profileTabBg = (ImageView)twoLayoutBg.findViewById(R.id.userinfomessagebg);
			statsTabBg = (ImageView)twoLayoutBg.findViewById(R.id.tongjimessagebg);

            twoLayout.setVisibility(View.VISIBLE);
			twoLayoutBg.setVisibility(View.VISIBLE);
			initTabs(twoLayout);
			threeLayout.setVisibility(View.GONE);
			threeLayoutBg.setVisibility(View.GONE);
			cardUseButton.setVisibility(View.GONE);
        }
	
		
		// A negative game count is shown as "0".
		if(player.getGameCount() < 0){
			roundCountText.setText(String.format(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_paiju),"0"));
		}else
			roundCountText.setText(String.format(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_paiju),player.getGameCount()));
		
		winLoseText.setText(String.format(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_shengfu),player.getWinCount(),player.getLoseCount()));
		winRateText.setText(String.format(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_shenglv),player.getWinRate()));
		mostWinText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_mostwin)+player.getDetail());
		// Each tag is a card int; the i-th tag fills slot i through loadSuitBitmap and
		// cardValueText. For example tag 780 shows the hearts image and "Q". Slots with no tag
		// keep their layout content.
		if(!player.getTags().isEmpty())
		{
			mostLargeText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_mostlarge));
			int i = 0;
			for(Integer card : (ArrayList<Integer>)player.getTags())
			{
				int cardValue = card;
				bestCardImages[i].setImageBitmap(loadSuitBitmap(cardValue));
				bestCardValues[i].setText(cardValueText(cardValue));
				i++;
			}
		}
		else
		{
			// Without tags, the text notice is appended and all five slots are hidden.
			mostLargeText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_mostlarge)+LanveriaApp.getInstance().getString(R.string.userinfo_playtohave));
			for(int i=0;i<bestCardImages.length;i++)
			{
				bestCardImages[i].setVisibility(View.GONE);
				bestCardValues[i].setVisibility(View.GONE);
			}
		}

		if(player.getSeatIndex() == MessageManager2.getInstance().getOwnSeat())
		{
			alertButton.setVisibility(View.GONE);			
		}
		
		// Chip controls: when the room is not ready or sngMode is 1, the button stays visible but
		// greyed and the seek bar is disabled. For our own seat the chip controls are hidden. For
		// another player, our own slot's stack minus twice the small blind decides: 1 to 999 keeps
		// the sendchip look, 0 or below greys it and disables the seek bar, and 1000 or more keeps
		// the sendchip look.
		if(!MessageManager2.getInstance().isReady() || SelfInfo.getInstance().getSngMode()==1){
            chipButton.setText("            "+LanveriaApp.getInstance().getString(R.string.userinfo_sendchip));
            chipButton.setVisibility(View.VISIBLE);
			chipButton.getBackground().setColorFilter(GraphicsCache.getGrayscaleFilter());
            chipSeekBar.setEnabled(false);
		}else{
            if(player.getSeatIndex() == MessageManager2.getInstance().getOwnSeat()) {
                    chipButton.setText("             "+LanveriaApp.getInstance().getString(R.string.userinfo_sendchip));
                    isSelf = true;
                    chipButton.setVisibility(View.GONE);
                    friendButton.setVisibility(View.GONE);
                    chipSeekBar.setVisibility(View.GONE);
                    giveMoneyText.setVisibility(View.GONE);
            } else {
            	RoomPlayer player1 =  MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
                if(player1.getStack() - MessageManager2.getInstance().getSmallBlind()*2 > 0 &&
                        player1.getStack() - MessageManager2.getInstance().getSmallBlind()*2 < 1000) {
                    chipButton.setText("          "+LanveriaApp.getInstance().getString(R.string.userinfo_sendchip));
                    chipButton.setVisibility(View.VISIBLE);
                    chipButton.setBackgroundResource(R.drawable.sendchip);
                } else if (player1.getStack() - MessageManager2.getInstance().getSmallBlind()*2 <= 0) {
                    chipButton.setText("           "+LanveriaApp.getInstance().getString(R.string.userinfo_sendchip));
                    chipButton.setVisibility(View.VISIBLE);
                    chipButton.getBackground().setColorFilter(GraphicsCache.getGrayscaleFilter());
                    chipSeekBar.setEnabled(false);
                } else {
                    chipButton.setText("            "+LanveriaApp.getInstance().getString(R.string.userinfo_sendchip));
                    chipButton.setVisibility(View.VISIBLE);
                    chipButton.setBackgroundResource(R.drawable.sendchip);
                }
            }
        }
		// For another player, the friend button looks unclickable and canAddFriend is false when
		// they are already a friend, the room is not ready, or canAddFriend() refuses. Our own
		// seat hides the friend and chip controls; otherwise the button is enabled.
		if((MessageManager2.getInstance().containsFriend(player.getUid()) || !MessageManager2.getInstance().isReady() || !MessageManager2.getInstance().canAddFriend())&&!this.isSelf)
		{
			friendButton.setVisibility(View.VISIBLE);
			friendButton.setBackgroundResource(R.drawable.joinunclickable);
			canAddFriend = false;
		}else
		{
			if(player.getSeatIndex() == MessageManager2.getInstance().getOwnSeat())
			{
				friendButton.setVisibility(View.GONE);
				chipButton.setVisibility(View.GONE);
				chipSeekBar.setVisibility(View.GONE);
				giveMoneyText.setVisibility(View.GONE);
				canAddFriend = false;
			}else{
				friendButton.setVisibility(View.VISIBLE);	
				friendButton.setBackgroundResource(R.drawable.okbutton);
				canAddFriend = true;
			}
			
		}
		
		nameText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_name)+player.getName());
		userIdText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_id)+player.getUid());
		// A null sex id or "1" shows sex_op_woman; any other value shows sex_op_man.
		if(player.getSexId() == null || player.getSexId().equals("1"))
		{
			sexText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_sex)+ ((RoomActivity)getActivity()).getResources().getString(R.string.sex_op_woman));
		}else 
		{
			sexText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_sex)+ ((RoomActivity)getActivity()).getResources().getString(R.string.sex_op_man));
		}
		// A null or blank city shows the userinfo_secret string after the label.
		if( player.getCity() == null || player.getCity().trim().equals(""))
			cityText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_city)+LanveriaApp.getInstance().getString(R.string.userinfo_secret));//家乡未填写显示为：保密
		else
			cityText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_city)+player.getCity());
		moneyText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_property)+"$"+player.getMoney());
		Bitmap bm = player.getAvatar();
		// The avatar is scaled to 142 × 142 with filtering before it is shown.
		Bitmap bitmap = Bitmap.createScaledBitmap(bm, 142,142,true); 	
		photoView.setImageBitmap(bitmap);
		// Without a level title only the label is shown.
		if(player.getLevelTitle() != null){
			rankText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_level)+player.getLevelTitle());
		}else{
			rankText.setText(((RoomActivity)getActivity()).getResources().getString(R.string.userinfo_level));
		}
	}
	
	/**
	 * Each listener is given this popup and works through its package-private fields, so this must
	 * run after createWindow and bindData have set those views and flags.
	 */
	public void bindListeners(){
		profileTab.setOnClickListener(new ProfileTabListener(this));
		statsTab.setOnClickListener(new StatsTabListener(this));
		cardTab.setOnClickListener(new CardTabListener(this));
		chipButton.setOnClickListener(new SendChipListener(this));
		friendButton.setOnClickListener(new FriendRequestClickListener(this));
		cardUseButton.setOnClickListener(new UseTCardClickListener(this));
		
		alertButton.setOnClickListener(new ProsecutePhotoClickListener(this));
		
		// The seek bar listener also gets this popup, so it can change the give amount shown in
		// it.
		chipSeekBar.setOnSeekBarChangeListener(new SendCodeSeekBarListener(this));
	}


	
}
