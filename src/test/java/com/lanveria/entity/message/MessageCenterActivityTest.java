/*
 * Robolectric tests for the message center's user and system tabs. Each test first runs standIn()
 * or fake() from PlayerTestBase; fake() is followed by scripted php replies. Server calls made
 * through call() set up the data, and then a freshly opened MessageCenterActivity is checked row
 * by row. The tests cover the welcome message, when new user messages get fetched, filtering
 * notices by member, and the refused-notice path.
 */
package com.lanveria.entity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.entity.PlayerTestBase;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageCenterActivityTest extends PlayerTestBase {

    private static ListView list(MessageCenterActivity a) {
        return (ListView) a.findViewById(R.id.message_list);
    }

    /**
     * Builds the row at position i with no recycled view and reads the TextView with the given id
     * inside it.
     */
    private static String rowText(MessageCenterActivity a, int i, int id) {
        return ((TextView) list(a).getAdapter().getView(i, null, list(a)).findViewById(id)).getText().toString();
    }

    private static MessageCenterActivity open() {
        return Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
    }

    @Test
    public void userMessagesAreKeptUntilNewOnesAreAnnounced() throws Exception {
        standIn();
        MessageCenterActivity a = open();
        assertEquals("Welcome to Lanveria Texas Poker, Guest: tester!", rowText(a, 0, R.id.message_dec));
        // Only the date format is checked, year/month/day hour:minute, because the timestamp
        // depends on when the test runs.
        assertTrue(rowText(a, 0, R.id.message_date).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));

        // Adding a friend produces a new user message. A center reopened at once still shows one
        // row, because nothing has announced it yet.
        call("Members.addFriend", "ftoid", 9001);
        assertEquals(1, list(open()).getAdapter().getCount());
        // Once the unread count is non-zero, opening the center loads the second message and
        // resets the count to 0.
        SelfInfo.getInstance().setUnreadMessageCount(1);
        MessageCenterActivity again = open();
        assertEquals(2, list(again).getAdapter().getCount());
        assertEquals(0, SelfInfo.getInstance().getUnreadMessageCount());
    }

    @Test
    public void systemNoticesTab() throws Exception {
        standIn();
        MessageCenterActivity a = open();
        click(a.findViewById(R.id.messages_system));
        assertEquals("1:Welcome to the tables! Quick rooms have five seats.", rowText(a, 0, R.id.message_dec));
    }

    @Test
    public void nextMemberOnTheDeviceGetsOnlyHisOwnNotices() throws Exception {
        standIn();
        // Sending feedback adds a second system notice for this member.
        call("Feedback.sendFeedBack", "fwords", "hello", "fcontact", "1.0");
        MessageCenterActivity a = open();
        click(a.findViewById(R.id.messages_system));
        assertEquals(2, list(a).getAdapter().getCount());

        // Logging in as another member replaces the session. That member's system tab then shows
        // one notice, not the first member's two.
        LoginSession.getInstance().parseLoginResponse(
                call("Members.oneKeyLogin", "sitemid", "other").json.getJSONObject("ret").getJSONObject("aUser"));
        MessageCenterActivity b = open();
        click(b.findViewById(R.id.messages_system));
        assertEquals(1, list(b).getAdapter().getCount());
    }

    @Test
    public void refusedNoticesShowTheEmptyRow() throws Exception {
        fake();
        // A result of 0 is the refusal the test expects to see surfaced as the fail toast.
        php.reply("Members.getNoticeForPhone", "{'ret':{'result':0}}");
        MessageCenterActivity a = open();
        click(a.findViewById(R.id.messages_system));
        assertEquals(a.getString(R.string.fail), lastToast());
        // The empty row is itself a TextView, since getView(0, null, null) is cast straight to
        // one.
        assertEquals(a.getString(R.string.no_message), ((TextView) list(a).getAdapter().getView(0, null, null)).getText().toString());
        // The system tab button is enabled again after the failure, so the request can be retried.
        assertTrue(a.findViewById(R.id.messages_system).isEnabled());
    }
}
