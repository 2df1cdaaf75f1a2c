/*
 * Robolectric tests for the help screens, built on PlayerTestBase for the fake server, clicks,
 * toasts and idling. Each test resets SettingsStore.flagA and opens HelpGallerysActivity at a page
 * index. The tests check the user-info page, the FAQ list and sending feedback through
 * Feedback.sendFeedBack.
 */
package com.lanveria.entity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.common.utils.SettingsStore;
import com.lanveria.entity.PlayerTestBase;
import com.lanveria.fbid.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HelpTest extends PlayerTestBase {

    /**
     * flagA is static, so it is cleared before each test to keep one test's value from reaching
     * the next.
     */
    @Before
    public void freshProcess() {
        SettingsStore.flagA = false;
    }

    /**
     * Builds the gallery with the given "index" extra, then idles so work posted during setup runs
     * before the test reads views.
     */
    private static HelpGallerysActivity page(int index) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HelpGallerysActivity.class).putExtra("index", index);
        HelpGallerysActivity a = Robolectric.buildActivity(HelpGallerysActivity.class, i).setup().get();
        idle();
        return a;
    }

    /**
     * Reads the faq_context text of row i from a fresh view built by the list's adapter.
     */
    private static String rowText(HelpGallerysActivity a, int listId, int i) {
        ListView list = (ListView) a.findViewById(listId);
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.faq_context)).getText().toString();
    }

    @Test
    public void menuOpensTheGalleryAtItsPage() throws Exception {
        fake();
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // user_info_btn opens the gallery at page 6 and finishes the menu. That page shows the
        // user id label followed by ":1001".
        click(a.findViewById(R.id.user_info_btn));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpGallerysActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("index", -1));
        assertTrue(a.isFinishing());
        HelpGallerysActivity g = page(6);
        assertEquals(g.getString(R.string.help_userid) + ":1001", text(g, R.id.user_info_id));
    }

    @Test
    public void faqThenFeedbackSentAndListed() throws Exception {
        standIn();
        HelpGallerysActivity a = page(7);
        // Page 7 lists each FAQ entry as two rows, question first and answer second.
        assertEquals("Why can I not buy coins?", rowText(a, R.id.faqlist, 0));
        assertEquals("Payments are not available in this version.", rowText(a, R.id.faqlist, 1));

        ((EditText) a.findViewById(R.id.editinfo)).setText("Cards stuck");
        // After a send, the input is cleared and the history lists the sent text followed by a
        // reply row.
        click(a.findViewById(R.id.simit_info_btn));
        assertEquals(a.getString(R.string.help_send_succeed), lastToast());
        assertEquals("", text(a, R.id.editinfo));
        assertEquals("Cards stuck", rowText(a, R.id.historylist, 0));
        assertTrue(rowText(a, R.id.historylist, 1).startsWith("Thank you"));
    }

    @Test
    public void feedbackTitleIsSentAsText() throws Exception {
        fake();
        php.reply("Feedback.sendFeedBack", "{'ret':{'fid':'5'}}");
        HelpGallerysActivity a = page(7);
        ((EditText) a.findViewById(R.id.editinfo)).setText("Cards stuck");
        click(a.findViewById(R.id.simit_info_btn));
        // The title sent is the help_test string rather than the typed text, and game is "tx".
        assertEquals(a.getString(R.string.help_test), php.params("Feedback.sendFeedBack").getString("title"));
        assertEquals("tx", php.params("Feedback.sendFeedBack").getString("game"));
    }

    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        fake();
        HelpGallerysActivity a = page(7);
        ((EditText) a.findViewById(R.id.editinfo)).setText("  ");
        click(a.findViewById(R.id.simit_info_btn));
        assertEquals(a.getString(R.string.help_inputemp), lastToast());
        assertTrue(a.findViewById(R.id.simit_info_btn).isEnabled());
        assertEquals(0, php.count("Feedback.sendFeedBack"));
    }

    @Test
    public void laterFaqPagesShowTheStoredFaq() throws Exception {
        fake();
        php.reply("Feedback.mGetFaq", "{'ret':[{'title':'Q2','content':'A2'},{'title':'Q1','content':'A1'}]}");
        page(7);
        // The second open asks again but gets an unreadable reply, so it shows the list kept from
        // the first reply. In that list Q1 now comes before Q2.
        php.reply("Feedback.mGetFaq", "oops");
        HelpGallerysActivity again = page(7);
        assertEquals(2, php.count("Feedback.mGetFaq"));
        assertEquals("Q1", rowText(again, R.id.faqlist, 0));
    }
}
