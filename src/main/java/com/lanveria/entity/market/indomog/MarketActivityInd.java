/*
 * Drives the shop screen. onCreate fills the icon table, binds every view, routes clicks to one
 * MarketClickListener and opens the page named in the intent. switchPage records the page in sign
 * and starts the matching MarketPropsManager request; the callback built with this activity shows
 * the page when the reply arrives. moveIndicator and hideAllLines switch which content view and
 * tab underline are visible. The app's flagS is true only while this activity is resumed.
 */
package com.lanveria.entity.market.indomog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.db.GameDataStore;
import com.lanveria.encry.Md5;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop. Pages: 0 V cards (Gifts.getCardList), 1 props (Gifts.getAppleGoods), 2 my goods, 3
 * purchase details, 4 recharge with a voucher card. The intent extra "page" picks the first page.
 */
public class MarketActivityInd extends LanveriaActivity {
	/**
	 * The adapters read their rows through this loader; MarketBuyDetailsAdapterInd takes its list
	 * from getProducts.
	 */
	MarketPropsManager dataLoader;
	MarketOrderHelper pageAdapter;
	/** "<productIcon>.png_1" to the built-in drawable of that product. */
	Map iconMap = new HashMap();
	ListView vipList, propList, myGoodsList, buyDetailsList;
	MarketMyGoodsAdapterInd myGoodsAdapter;
	View lineVip, lineProp, lineMyGoods, lineBuyDetails, rechargeLayout;
	Button vipButton, propButton, myGoodsButton, buyDetailsButton, rechargeButton, orderMessageButton, okButton;
	View chipBalance, cashBalance, chipInfoLayout, cashInfoLayout;
	ImageView chipRadio, cashRadio;
	EditText cardNumberInput, passwordInput;
	View numberWarningText, passwordWarningText, warningText;
	/** 0 chip recharge, 1 cash recharge. */
	int currentTab = 0;
	/** The page shown last. */
	int sign = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_new_ind);
		dataLoader = new MarketPropsManager(this);
		pageAdapter = new MarketOrderHelper(this);
		// icons and ids are parallel arrays, so ids[i] pairs with icons[i]; both must keep the
		// same length and order. For example, id "10" at index 4 gives the key "10.png_1" for
		// market_pur_dia_01.
		int[] icons = { R.drawable.market_vip_201, R.drawable.market_vip_301, R.drawable.market_vip_101,
				R.drawable.market_vip_501, R.drawable.market_pur_dia_01, R.drawable.market_red_dia_01,
				R.drawable.market_yell_dia_01, R.drawable.market_blue_dia_01, R.drawable.market_face_71,
				R.drawable.market_face_301, R.drawable.market_face_901, R.drawable.kick_card, R.drawable.relieve_card };
		String[] ids = { "1", "2", "3", "5", "10", "13", "15", "12", "53", "54", "55", "37", "33" };
		for (int i = 0; i < ids.length; i++)
			iconMap.put(ids[i] + ".png_1", icons[i]);
		vipList = (ListView) findViewById(R.id.vip_list);
		propList = (ListView) findViewById(R.id.prop_list);
		myGoodsList = (ListView) findViewById(R.id.my_goods_list);
		buyDetailsList = (ListView) findViewById(R.id.buy_details_list);
		rechargeLayout = findViewById(R.id.recharge);
		lineVip = findViewById(R.id.line_vip);
		lineProp = findViewById(R.id.line_prop);
		lineMyGoods = findViewById(R.id.line_my_goods);
		lineBuyDetails = findViewById(R.id.line_buy_details);
		vipButton = (Button) findViewById(R.id.vip_btn);
		propButton = (Button) findViewById(R.id.prop_btn);
		myGoodsButton = (Button) findViewById(R.id.my_goods_btn);
		buyDetailsButton = (Button) findViewById(R.id.buy_details_btn);
		rechargeButton = (Button) findViewById(R.id.chongzhi);
		orderMessageButton = (Button) findViewById(R.id.ordermessage);
		okButton = (Button) findViewById(R.id.ok_button);
		chipBalance = findViewById(R.id.bchip);
		cashBalance = findViewById(R.id.bcash);
		chipRadio = (ImageView) findViewById(R.id.chip_radio);
		cashRadio = (ImageView) findViewById(R.id.cash_radio);
		chipInfoLayout = findViewById(R.id.chip_info);
		cashInfoLayout = findViewById(R.id.cash_info);
		cardNumberInput = (EditText) findViewById(R.id.card_num);
		passwordInput = (EditText) findViewById(R.id.pwd);
		numberWarningText = findViewById(R.id.num_warn);
		passwordWarningText = findViewById(R.id.pwd_warn);
		warningText = findViewById(R.id.warn);
		// This label is set in code, so it is the same in every locale.
		okButton.setText("Beli chip");
		MarketClickListener listener = new MarketClickListener(this);
		// One listener instance serves all of these views and receives the clicked view to tell
		// them apart.
		View[] clickable = { vipButton, propButton, myGoodsButton, buyDetailsButton, rechargeButton,
				orderMessageButton, okButton, chipBalance, cashBalance, chipRadio, cashRadio };
		for (View v : clickable)
			v.setOnClickListener(listener);
		// This runs once at creation, so records added later show the button only after this is
		// called again.
		hideOrderMessageIfEmpty();
		// A missing extra opens page 0, the V cards; any value other than 0 to 3 falls through to
		// the recharge page.
		switchPage(getIntent().getIntExtra("page", 0));
	}

	protected void onResume() {
		super.onResume();
		// flagS is set while the shop is in the foreground and cleared in onPause.
		LanveriaApp.getInstance().flagS = true;
	}

	protected void onPause() {
		super.onPause();
		LanveriaApp.getInstance().flagS = false;
	}

	public boolean isActive() {
		return !isFinishing();
	}

	/**
	 * Back always goes to the hall, not to the screen that opened the shop.
	 */
	public void onBackPressed() {
		startActivity(new Intent(this, HallActivity.class));
		finish();
	}

	/** Starts the load of a page; its callback shows it. Page 4 shows at once. */
	void switchPage(int page) {
		// sign changes at once, before any reply, so it names the requested page even while the
		// old page is still on screen.
		sign = page;
		if (page == 0) {
			// The V-card button is disabled when its load starts; no other page disables its
			// button here.
			vipButton.setEnabled(false);
			dataLoader.requestShopItems(new PropTabCallback(this), 1);
		} else if (page == 1) {
			dataLoader.requestGoodsList(new GoodsListCallback(this), 1);
		} else if (page == 2) {
			dataLoader.requestUserProps(new MyGoodsCallback(this));
		} else if (page == 3) {
			dataLoader.requestPaymentRecords(new BuyDetailsCallback(this));
		} else {
			showRechargePage();
		}
	}

	/** Shows the content of one page and hides the others. */
	void moveIndicator(int page) {
		// The array order must match the page numbers, 0 vipList through 4 rechargeLayout;
		// moveIndicator(2), for example, shows only myGoodsList.
		View[] pages = { vipList, propList, myGoodsList, buyDetailsList, rechargeLayout };
		for (int i = 0; i < pages.length; i++)
			pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
	}

	/**
	 * The recharge page has no underline, so it only hides all four.
	 */
	void hideAllLines() {
		lineVip.setVisibility(View.GONE);
		lineProp.setVisibility(View.GONE);
		lineMyGoods.setVisibility(View.GONE);
		lineBuyDetails.setVisibility(View.GONE);
	}

	void showRechargePage() {
		// sign is set here too, so a direct call that bypasses switchPage still records page 4.
		sign = 4;
		hideAllLines();
		moveIndicator(4);
	}

	/** The order-record button shows only when the local database holds an order record. */
	void hideOrderMessageIfEmpty() {
		// A new GameDataStore is created for each check and asked for the count.
		orderMessageButton.setVisibility(new GameDataStore().getOrderRecordCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/** Sends a voucher card to the payment provider; tab 0 buys chips, 1 cash. */
	void requestCardRecharge(String number, String password, int tab) {
		LanveriaApp app = LanveriaApp.getInstance();
		// The same sitemid text goes both into the query and into the signature.
		String sitemid = String.valueOf(SelfInfo.getInstance().getSitemid());
		// The user name, token, card number and password pass through Uri.encode, so characters
		// such as & or = cannot break the query. sign is the MD5 of sitemid, card number, tab and
		// a fixed key joined with no separators. For example, sitemid 42, card 123 and tab 0 hash
		// "421230" followed by the key.
		String url = "https://pay.example/pay_order.php?sitemid=" + sitemid + "&token=" + Uri.encode(app.getUserName())
				+ "&tokensecret=" + Uri.encode(app.getUserToken()) + "&type=" + tab + "&card=" + Uri.encode(number)
				+ "&pwd=" + Uri.encode(password) + "&sign=" + Md5.hash(sitemid + number + tab + "SIGN_KEY_PLACEHOLDER");
		// The reply is delivered to a PurchaseCallback bound to this activity.
		dataLoader.requestDelivery(url, new PurchaseCallback(this));
	}
}
