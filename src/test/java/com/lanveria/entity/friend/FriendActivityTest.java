/*
 * Exercises FriendActivity's card-friend, blacklist, friends and fortune-rank tabs; the rows
 * checked are read from the one room_list view. Most tests use the local backend with two friends
 * added through the app client. The last two use FakePhp, whose replies keyed by Members.getList
 * plus a type value decide which list a call receives.
 */
package com.lanveria.entity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.RoomActivity;
import com.lanveria.entity.PlayerTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FriendActivityTest extends PlayerTestBase {

    private static ListView list(FriendActivity a) {
        return (ListView) a.findViewById(R.id.room_list);
    }

    /**
     * Builds row i afresh from the current adapter, with no recycled view, then finds the child
     * view id in it.
     */
    private static View row(FriendActivity a, int i, int id) {
        return list(a).getAdapter().getView(i, null, list(a)).findViewById(id);
    }

    private static String rowText(FriendActivity a, int i, int id) {
        return ((TextView) row(a, i, id)).getText().toString();
    }

    /** The stand-in's guest with card friends Alice (at table 101) and Chen (at no table). */
    private FriendActivity openWithTwoFriends() throws Exception {
        standIn();
        // Adds ids 9001 and 9003 on the backend before the activity loads its list.
        call("Members.addFriend", "ftoid", 9001);
        call("Members.addFriend", "ftoid", 9003);
        return Robolectric.buildActivity(FriendActivity.class).setup().get();
    }

    @Test
    public void cardFriendsListAndFollowOneToHisTable() throws Exception {
        FriendActivity a = openWithTwoFriends();
        assertEquals(2, list(a).getAdapter().getCount());
        assertEquals("Alice", rowText(a, 0, R.id.friend_t2));
        assertEquals("$250000", rowText(a, 0, R.id.friend_t5));
        // The second friend is at no table, so its state column shows the friend_roomstate1 text.
        assertEquals(a.getString(R.string.friend_roomstate1), rowText(a, 1, R.id.friend_t4));

        // Following Alice sets the target table id to 101 and starts RoomActivity with findroom 1.
        click(row(a, 0, R.id.friend_btn_com));
        assertEquals(101, SelfInfo.getInstance().getTid());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("findroom", 0));
    }

    @Test
    public void deletedFriendsGoToTheBlacklistToBeRestoredOrDeleted() throws Exception {
        FriendActivity a = openWithTwoFriends();
        // Each round deletes whichever friend is now first and confirms in popup 1002, so both
        // friends move to the blacklist.
        for (int i = 0; i < 2; i++) {
            click(row(a, 0, R.id.friend_btn_del));
            click(a.getPanel(1002).getPopupWindow().getContentView().findViewById(R.id.BtnOK));
        }
        assertEquals(0, list(a).getAdapter().getCount());

        click(a.findViewById(R.id.heimingdan));
        assertEquals(View.VISIBLE, a.findViewById(R.id.heimingdan_layout).getVisibility());
        assertEquals("Alice", rowText(a, 0, R.id.heimingdan_t2));
        // Restoring Alice removes her row, so the delete that follows hits Chen, now at row 0, and
        // empties the blacklist.
        click(row(a, 0, R.id.heimingdan_btn_huanyuan));
        click(row(a, 0, R.id.heimingdan_btn_del));
        assertEquals(0, list(a).getAdapter().getCount());

        click(a.findViewById(R.id.card_friend));
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals("Alice", rowText(a, 0, R.id.friend_t2));
        // Reopening the now empty blacklist shows the friend_notify7 toast.
        click(a.findViewById(R.id.heimingdan));
        assertEquals(a.getString(R.string.friend_notify7), lastToast());
    }

    @Test
    public void friendsTabLoadingEnds() throws Exception {
        FriendActivity a = openWithTwoFriends();
        click(a.findViewById(R.id.good_friend));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goodfriend_layout).getVisibility());
        // The loading dialog must be closed once the friends tab has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fortuneRankListsRichestFirstWithTheirTables() throws Exception {
        FriendActivity a = openWithTwoFriends();
        click(a.findViewById(R.id.caifupaihang));
        assertEquals("Eko", rowText(a, 0, R.id.caifupaihang_t2));
        assertEquals("$30000000", rowText(a, 0, R.id.caifupaihang_t5));
        // Following the richest player sets table 401 and starts RoomActivity.
        click(row(a, 0, R.id.caifupaihang_btn_com));
        assertEquals(401, SelfInfo.getInstance().getTid());
        assertEquals(RoomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedRestoreKeepsTheRow() throws Exception {
        fake();
        // The :5 key answers only Members.getList calls whose params carry type 5, here a
        // blacklist with one entry for id 41; addFriend is refused with result -1.
        php.reply("Members.getList:5", "{'ret':{'list':[[41,'Dan']]}}")
                .reply("Members.addFriend", "{'ret':{'result':'-1'}}");
        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        click(a.findViewById(R.id.heimingdan));
        click(row(a, 0, R.id.heimingdan_btn_huanyuan));
        assertEquals(41, php.params("Members.addFriend").getInt("ftoid"));
        // The refused restore leaves the row in place and shows the net_error toast.
        assertEquals(1, list(a).getAdapter().getCount());
        assertEquals(a.getString(R.string.net_error), lastToast());
    }

    @Test
    public void resultsArriveOnlyWhileTheScreenIsActive() throws Exception {
        fake();
        php.reply("Members.getList:4", "{'ret':{'list':[[77,'Bob',0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]]}}");
        ActivityController<FriendActivity> c = Robolectric.buildActivity(FriendActivity.class).setup();
        FriendActivity a = c.get();
        ListAdapter shown = list(a).getAdapter();
        // The reply is swapped to an empty list before the pause, so a result applied while paused
        // would empty the list.
        php.reply("Members.getList:4", "{'ret':{'list':[]}}");
        c.pause();
        click(a.findViewById(R.id.card_friend));
        // The tab click still sends a second getList call, counted under the plain method name.
        // The adapter stays the same object, still with Bob's single row.
        assertEquals(2, php.count("Members.getList"));
        assertEquals(shown, list(a).getAdapter());
        assertEquals(1, shown.getCount());
    }
}
