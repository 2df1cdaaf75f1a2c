/*
 * Robolectric tests for the profile screen. They cover showing and editing the nick and sex,
 * uploading a photo picked through SaveImageActivity's chooser, using a VIP card from the goods
 * tab, and the purchase history tab. Each test first calls standIn() or fake() from
 * PlayerTestBase, after which php replies can be scripted. Server calls through call() prepare
 * purchases before UserInfoActivity opens. NoPathProvider supplies a content URI that has a
 * display name but no file path.
 */
package com.lanveria.entity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.entity.PlayerTestBase;
import com.lanveria.entity.hall.SaveImageActivity;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class UserInfoActivityTest extends PlayerTestBase {

    /**
     * A null intent opens the player's own profile with default extras.
     */
    private static UserInfoActivity open(Intent intent) {
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /**
     * Renders a fresh row view at position i and returns its child with the given id.
     */
    private static View row(ListView list, int i, int id) {
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    private static String rowText(UserInfoActivity a, int listId, int i, int id) {
        return ((TextView) row((ListView) a.findViewById(listId), i, id)).getText().toString();
    }

    /** Picks a picture file in SaveImageActivity's chooser, then opens the profile it goes to. */
    private static UserInfoActivity openWithSavedPhoto() throws Exception {
        // Reports external storage as mounted before the picker starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Writes a real 8x8 PNG, so anything decoding the picked file gets a valid image.
        File pic = File.createTempFile("pic", ".png");
        try (FileOutputStream o = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return openWithPicked(Uri.fromFile(pic));
    }

    /** Picks uri in SaveImageActivity's chooser, then opens the profile it goes to. */
    private static UserInfoActivity openWithPicked(Uri uri) {
        // Setting up SaveImageActivity starts the chooser, which the first getNextStartedActivity
        // consumes. Feeding back RESULT_OK with the uri makes it start the profile, and the second
        // call returns that intent.
        SaveImageActivity pick = Robolectric.setupActivity(SaveImageActivity.class);
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        return open(shadowOf(pick).getNextStartedActivity());
    }

    /** A document provider: it names the picture but gives no file path (_data) column. */
    public static class NoPathProvider extends ContentProvider {
        /**
         * Only query returns data: one row whose single column is _display_name. A lookup for a
         * _data path therefore finds no column. The write methods do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name"});
            c.addRow(new Object[] {"pic.png"});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void profileShowsAndSavesAnEditedNick() throws Exception {
        standIn();
        UserInfoActivity a = open(null);
        // The nick, money and id values come from standIn()'s account.
        assertEquals("Guest: tester", text(a, R.id.nickname));
        assertEquals("$50000", text(a, R.id.money_text));
        assertEquals(String.valueOf(SelfInfo.getInstance().getSessionMid()), text(a, R.id.id_text));

        // nick_img switches to edit mode. Choosing the woman icon before OK saves sex id "1".
        click(a.findViewById(R.id.nick_img));
        ((EditText) a.findViewById(R.id.nickname_edit)).setText("Bob");
        click(a.findViewById(R.id.sex_womanimg));
        click(a.findViewById(R.id.ok_button));
        assertEquals("Bob", text(a, R.id.nickname));
        assertEquals("1", SelfInfo.getInstance().getSexId());
        // After saving, the plain nickname view is visible again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.nickname).getVisibility());
    }

    @Test
    public void savedPhotoIsUploadedAndRegistered() throws Exception {
        standIn();
        UserInfoActivity a = openWithSavedPhoto();
        assertTrue(SelfInfo.getInstance().getPhotoUrl().contains("/photo/"));
        assertEquals(a.getString(R.string.uploadphoto_ok), lastToast());
    }

    @Test
    public void vipCardUsedFromTheGoodsTabShowsOnTheInfoTab() throws Exception {
        standIn();
        // Buying one VIP card before opening puts it in the goods list next to the Relief card.
        call("Gifts.buyCard", "ddcard", 1, "num", 1);
        UserInfoActivity a = open(null);
        // The VIP expiry row stays hidden until a card is actually used.
        assertEquals(View.GONE, a.findViewById(R.id.viptimelayout).getVisibility());
        click(a.findViewById(R.id.user_good));
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_my_goods).getVisibility());
        assertEquals("VIP card", rowText(a, R.id.my_goods_list, 0, R.id.up_context));
        assertEquals("Relief card", rowText(a, R.id.my_goods_list, 1, R.id.up_context));

        // The row's buy_goods button opens panel 411, whose OK button confirms using the card.
        click(row((ListView) a.findViewById(R.id.my_goods_list), 0, R.id.buy_goods));
        click(a.getPanel(411).getPopupWindow().getContentView().findViewById(R.id.BtnOK));
        // Using the card drops it from the list, leaving one row.
        assertEquals(1, ((ListView) a.findViewById(R.id.my_goods_list)).getAdapter().getCount());
        assertEquals("{\"33\":1}", SelfInfo.getInstance().getUnusedProducts());
        click(a.findViewById(R.id.messages_user));
        assertEquals(View.VISIBLE, a.findViewById(R.id.viptimelayout).getVisibility());
        assertTrue(text(a, R.id.viptext).startsWith("VIP Expiration time"));
    }

    @Test
    public void historyTabListsPurchases() throws Exception {
        standIn();
        call("Gifts.buyCard", "ddcard", 1, "num", 1);
        UserInfoActivity a = open(null);
        click(a.findViewById(R.id.user_details));
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_buy_details).getVisibility());
        assertEquals("VIP card", rowText(a, R.id.buy_details_list, 0, R.id.card_bewrite));
        // The price cell joins the prefix string, the amount 5 and the currency string.
        assertEquals(a.getString(R.string.market_buy_details_money) + "5" + a.getString(R.string.market_lanveria_money),
                rowText(a, R.id.buy_details_list, 0, R.id.money));
    }

    @Test
    public void statsShownAndOnlyChangedFieldsSent() throws Exception {
        fake();
        // The reply echoes both fields, but the assertions below look at what was sent.
        php.reply("Misc.setUserField", "{'ret':{'errno':0,'mnick':'Bob','mgender':'1'}}");
        UserInfoActivity a = open(null);
        assertEquals(String.format(a.getString(R.string.function_winrate_text), 7, 3, 70), text(a, R.id.shenglv_text));
        assertEquals(a.getString(R.string.user_sty), text(a, R.id.bestcard_text));
        assertEquals("Oslo", text(a, R.id.city_text));
        click(a.findViewById(R.id.nick_img));
        ((EditText) a.findViewById(R.id.nickname_edit)).setText("Bob");
        click(a.findViewById(R.id.ok_button));
        assertEquals("Bob", php.params("Misc.setUserField").getString("mnick"));
        // Only the nick changed, so mgender is left out of the request.
        assertFalse(php.params("Misc.setUserField").has("mgender"));
    }

    @Test
    public void blankOrLongNickIsRefusedWithoutRequest() throws Exception {
        fake();
        UserInfoActivity a = open(null);
        click(a.findViewById(R.id.nick_img));
        EditText edit = (EditText) a.findViewById(R.id.nickname_edit);
        // Whitespace-only input counts as blank.
        edit.setText("   ");
        click(a.findViewById(R.id.ok_button));
        assertEquals(a.getString(R.string.namenotnull), lastToast());
        // A 21-letter nick is refused for its length.
        edit.setText("abcdefghijklmnopqrstu");
        click(a.findViewById(R.id.ok_button));
        assertEquals(a.getString(R.string.namelength), lastToast());
        // Neither refused nick reaches the server.
        assertEquals(0, php.count("Misc.setUserField"));
    }

    @Test
    public void refusedUploadKeepsThePhotoUrl() throws Exception {
        fake();
        // The upload endpoint answers result 0. The photo is then never registered with
        // PhotoUpload, the URL stays empty, and the fail toast shows.
        php.reply("upload", "{'result':0}");
        UserInfoActivity a = openWithSavedPhoto();
        assertEquals(0, php.count("Members.PhotoUpload"));
        assertEquals("", SelfInfo.getInstance().getPhotoUrl());
        assertEquals(a.getString(R.string.uploadphoto_fail), lastToast());
    }

    @Test
    public void pictureWithoutAFilePathShowsThePickError() throws Exception {
        fake();
        // Registers NoPathProvider under the authority used by the picked URI below.
        Robolectric.setupContentProvider(NoPathProvider.class, "picker.example");
        UserInfoActivity a = openWithPicked(Uri.parse("content://picker.example/images/1"));
        assertEquals(a.getString(R.string.photo_pick_err), lastToast());
    }
}
