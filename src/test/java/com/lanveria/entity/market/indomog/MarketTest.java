/*
 * Robolectric tests for MarketActivityInd and MarketPropsManager on EventsShopTestBase. The
 * activity tests switch pages with the shop's buttons, buy and use goods through popup panels 108,
 * 109 and 110, and check coins in SelfInfo against money in the backend. The recharge test walks
 * the card form's checks in order. The last test feeds shop-goods replies straight to
 * parseShopGoodsCached to check filtering by mode and the fallback to the lists kept in
 * SettingsStore.
 */
package com.lanveria.entity.market.indomog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.ConnectCallback;
import com.lanveria.common.utils.SettingsStore;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.EventsShopTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.PhpResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MarketTest extends EventsShopTestBase {

    private MarketActivityInd open() {
        MarketActivityInd a = Robolectric.buildActivity(MarketActivityInd.class).setup().get();
        idle();
        return a;
    }

    private static String text(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    /**
     * Builds a fresh row view from the list's adapter, so rows can be read without laying out the
     * list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void goodsPagesListTheGoodsAndABuyLowersTheCoinsAndShowsInTheDetails() {
        MarketActivityInd a = open();
        // The VIP page opens first with five goods. The prop page prices each item in coins, the
        // relief card at 2.
        assertEquals(5, a.vipList.getAdapter().getCount());
        assertEquals("Relief card", text(row(a.vipList, 0).findViewById(R.id.up_context)));
        click(a.propButton);
        assertEquals(View.VISIBLE, a.propList.getVisibility());
        View relief = row(a.propList, 0);
        assertEquals("2" + a.getString(R.string.market_lanveria_money), text(relief.findViewById(R.id.down_context)));
        assertEquals(20, SelfInfo.getInstance().getByCoins());

        // buy_goods opens confirm panel 108. Its OK spends 2 of the 20 coins, leaving 18, and
        // panel 109 reports success with local money matching the backend.
        click(relief.findViewById(R.id.buy_goods));
        click(panelView(a, 108, R.id.BtnOK));
        assertEquals(18, SelfInfo.getInstance().getByCoins());
        assertEquals(a.getString(R.string.market_buy_success_press), text(panelView(a, 109, R.id.textTest)));
        assertEquals(backend.getMoney(mid), SelfInfo.getInstance().getMmoney());

        // Closing the success panel moves to the purchase details, which list the one good just
        // bought.
        click(panelView(a, 109, R.id.BtnOK));
        assertEquals(View.VISIBLE, a.buyDetailsList.getVisibility());
        assertEquals(1, a.buyDetailsList.getAdapter().getCount());
        assertEquals("Relief card", text(row(a.buyDetailsList, 0).findViewById(R.id.card_bewrite)));
    }

    @Test
    public void withoutCoinsBuyingOffersTheRechargePage() {
        MarketActivityInd a = open();
        // With zero coins, panel 109 offers a recharge instead of the confirm panel. Its OK shows
        // the recharge layout in place of the VIP list.
        SelfInfo.getInstance().setByCoins(0);
        click(row(a.vipList, 0).findViewById(R.id.buy_goods));
        assertEquals(a.getString(R.string.meney_less_torecharge), text(panelView(a, 109, R.id.textTest)));
        click(panelView(a, 109, R.id.BtnOK));
        assertEquals(View.VISIBLE, a.rechargeLayout.getVisibility());
        assertEquals(View.GONE, a.vipList.getVisibility());
    }

    @Test
    public void myGoodsUsesAProp() {
        MarketActivityInd a = open();
        click(a.myGoodsButton);
        assertEquals(1, a.myGoodsList.getAdapter().getCount());
        View card = row(a.myGoodsList, 0);
        assertEquals("Relief card", text(card.findViewById(R.id.up_context)));
        long money = SelfInfo.getInstance().getMmoney();

        // On the my-goods page, the same buy_goods button uses the card and adds 10000 both
        // locally and at the backend.
        click(card.findViewById(R.id.buy_goods));
        assertEquals("You got 10000 chips.", text(panelView(a, 109, R.id.textTest)));
        assertEquals(money + 10000, SelfInfo.getInstance().getMmoney());
        assertEquals(money + 10000, backend.getMoney(mid));
    }

    @Test
    public void rechargeChecksTheCardAndTheUnpaidAnswerShowsTheWarning() {
        MarketActivityInd a = open();
        click(a.rechargeButton);
        assertEquals(View.VISIBLE, a.rechargeLayout.getVisibility());
        click(a.cashRadio);
        assertEquals(View.VISIBLE, a.cashInfoLayout.getVisibility());
        assertEquals("Beli cash", text(a.okButton));
        // chipBalance hides the cash details that cashRadio showed.
        click(a.chipBalance);
        assertEquals(View.GONE, a.cashInfoLayout.getVisibility());

        // The form checks the card number first, then the password. With both filled here,
        // warningText shows, the password is cleared and the 20 coins stay unchanged.
        click(a.okButton);
        assertEquals(View.VISIBLE, a.numberWarningText.getVisibility());
        ((EditText) a.cardNumberInput).setText("1234567890");
        click(a.okButton);
        assertEquals(View.VISIBLE, a.passwordWarningText.getVisibility());
        a.passwordInput.setText("9999");
        click(a.okButton);
        assertEquals(View.VISIBLE, a.warningText.getVisibility());
        assertEquals("", a.passwordInput.getText().toString());
        assertEquals(20, SelfInfo.getInstance().getByCoins());
    }

    @Test
    public void providerPurchaseIsNeverPaidAndIsRecordedForTheOrderPopup() {
        MarketActivityInd a = open();
        final int[] outcome = new int[1];
        // The callback stores a distinct code per outcome. A provider purchase here ends in onFail
        // with result status 7, records one order and spends no coins.
        a.pageAdapter.requestDelivery(1, "VIP card", 1, new ConnectCallback() {
            public void onConnected() { outcome[0] = 1; }
            public void onFail() { outcome[0] = -3; }
            public void onErrorMessage(int c, String m) { outcome[0] = 2; }
            public void onConnectFailed(String m) { outcome[0] = -2; }
            public void onLoginFailed(String m) { outcome[0] = -1; }
            public void onLogout(String m) { }
        });
        idle();
        assertEquals(-3, outcome[0]);
        assertEquals(7, a.pageAdapter.getResultStatus());
        assertEquals(1, new GameDataStore().getOrderRecordCount());
        assertEquals(20, SelfInfo.getInstance().getByCoins());

        a.hideOrderMessageIfEmpty();
        // With one order stored, the order button opens panel 110 listing it with the
        // lanveria_cach_less text.
        click(a.orderMessageButton);
        ListView orders = (ListView) panelView(a, 110, R.id.order_list);
        assertEquals(1, orders.getAdapter().getCount());
        assertEquals(a.getString(R.string.lanveria_cach_less), text(row(orders, 0).findViewById(R.id.hall_t5)));
    }

    @Test
    public void goodsListKeepsHolidayOrOtherGoodsAndFallsBackToTheStoredList() throws Exception {
        MarketPropsManager m = new MarketPropsManager(null);
        // Each value is an array read by position: the third field holds '#'-separated tips, the
        // fourth an icon and the fifth the product id.
        JSONObject list = new JSONObject().put("6097", new JSONArray("[3,'Lantern','a#b#c','i','6097','2']"))
                .put("33", new JSONArray("[2,'Relief','x','i','33','3']")).put("501", new JSONArray("[9,'Hat','h#','hat.png','501','1']"));
        PhpResponse r = new PhpResponse();
        r.responseText = new JSONObject().put("ret", new JSONObject().put("result", 1).put("changetime", "7")
                .put("goodsList", list.toString())).toString();
        // Mode 0 keeps only 6097, and its tip "a#b#c" becomes "a\nb".
        m.parseShopGoodsCached(r, 0);
        List goods = m.getProducts();
        assertEquals(1, goods.size());
        assertEquals("a\nb", ((Map) goods.get(0)).get("productTip"));

        // Mode 1 refills the same list object that getProducts returned, with 501 then 33. Product
        // 33's icon reads "33" where its array has "i", and only 501 has isshow set.
        m.parseShopGoodsCached(r, 1);
        assertEquals(2, goods.size());
        assertEquals("501", ((Map) goods.get(0)).get("productId"));
        assertEquals("hat.png", ((Map) goods.get(0)).get("productIcon"));
        assertEquals("33", ((Map) goods.get(1)).get("productIcon"));
        assertEquals("x", ((Map) goods.get(1)).get("productTip"));
        assertTrue((Boolean) ((Map) goods.get(0)).get("isshow"));
        assertFalse((Boolean) ((Map) goods.get(1)).get("isshow"));

        // A reply with the same changetime and an empty goodsList keeps the two goods with status
        // 0. Once the stored lists under both keys are cleared, the same reply sets status -2 and
        // empties the list.
        PhpResponse same = new PhpResponse();
        same.responseText = "{\"ret\":{\"result\":1,\"changetime\":\"7\",\"goodsList\":\"\"}}";
        m.parseShopGoodsCached(same, 1);
        assertEquals(0, same.status);
        assertEquals(2, goods.size());
        SettingsStore.getInstance().setString("shangchengdaoju_YK", "");
        SettingsStore.getInstance().setString("shangchengdaoju_fb", "");
        m.parseShopGoodsCached(same, 1);
        assertEquals(-2, same.status);
        assertEquals(0, goods.size());
    }
}
