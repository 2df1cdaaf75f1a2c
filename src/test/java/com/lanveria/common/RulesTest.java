/*
 * Checks hand naming by PokerHandEvaluator over seven-card sets and the toast that shows a hand
 * name. It also checks the half-second double-click filter and InflateUtils.decompress on deflated
 * data. Cards are given as suit/face pairs, and cards packs each pair into a code of suit * 256 +
 * face.
 */
package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lanveria.common.utils.InflateUtils;
import com.lanveria.fbid.R;

import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Cards as "suit face" pairs: suit 1-4, face 2-14 (ace 14). */
    static int[] cards(int... sf) {
        int[] codes = new int[sf.length / 2];
        for (int i = 0; i < codes.length; i++) {
            // For example, suit 2 and face 14 give (2 << 8) + 14 = 526.
            codes[i] = (sf[2 * i] << 8) + sf[2 * i + 1];
        }
        return codes;
    }

    static String hand(int... sf) {
        return new PokerHandEvaluator().evaluateHand(cards(sf));
    }

    @Test
    public void bestHandOfSevenCards() {
        assertEquals("Royal flush", hand(2, 14, 2, 13, 2, 12, 2, 11, 2, 10, 1, 3, 3, 9));
        assertEquals("Straight flush", hand(3, 14, 3, 2, 3, 3, 3, 4, 3, 5, 1, 13, 2, 13)); // wheel
        assertEquals("Four of a kind", hand(1, 9, 2, 9, 3, 9, 4, 9, 1, 14, 2, 3, 3, 5));
        assertEquals("Full house", hand(1, 8, 2, 8, 3, 8, 1, 5, 2, 5, 3, 5, 4, 2)); // two trips
        assertEquals("Flush", hand(4, 2, 4, 6, 4, 9, 4, 11, 4, 13, 1, 10, 2, 12)); // beats the straight
        assertEquals("Straight", hand(1, 14, 2, 2, 3, 3, 4, 4, 1, 5, 2, 9, 3, 13)); // wheel
        assertEquals("Three of a kind", hand(1, 7, 2, 7, 3, 7, 1, 2, 2, 9, 3, 11, 4, 13));
        assertEquals("Two pair", hand(1, 7, 2, 7, 3, 9, 1, 9, 2, 4, 3, 4, 4, 13)); // of three pairs
        assertEquals("Pair", hand(1, 7, 2, 7, 3, 9, 1, 2, 2, 4, 3, 11, 4, 13));
        assertEquals("High card", hand(1, 7, 2, 8, 3, 10, 1, 2, 2, 4, 3, 11, 4, 13));
        assertNull(hand(1, 7, 2, 8, 3, 10, 1, 2)); // fewer than five cards
    }

    @Test
    public void handNameIsToastedOnTheMainThread() {
        PokerHandEvaluator evaluator = new PokerHandEvaluator();
        // evaluateAndShow returns the hand constant and posts a toast, which is shown once the
        // main looper is idled.
        assertEquals(PokerHandEvaluator.FULL_HOUSE, evaluator.evaluateAndShow(cards(1, 8, 2, 8, 3, 8, 1, 5, 2, 5)));
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.title);
        assertEquals("Full house", title.getText().toString());
    }

    @Test
    public void clicksWithinHalfASecondAreDropped() {
        // With the last click 600 ms ago, the first call passes and records its own time, so an
        // immediate second call counts as a repeat.
        ClickFilter.lastClickTime = System.currentTimeMillis() - 600;
        assertFalse(ClickFilter.isMultipleClick());
        assertTrue(ClickFilter.isMultipleClick());
        ClickFilter.lastClickTime = System.currentTimeMillis() - 400;
        assertTrue(ClickFilter.isMultipleClick()); // and the window starts again
        assertTrue(ClickFilter.isMultipleClick());
    }

    @Test
    public void socketBodiesInflateToTheirExactBytes() {
        // Both a two-byte text and a long repetitive one must come back byte for byte.
        for (String text : new String[] {"ok", "{\"cards\":[1,2,3]}".repeat(40)}) {
            Deflater d = new Deflater();
            d.setInput(text.getBytes());
            d.finish();
            byte[] packed = new byte[2000];
            // The buffer is trimmed to the deflated length, so decompress sees only the compressed
            // bytes.
            packed = java.util.Arrays.copyOf(packed, d.deflate(packed));
            assertEquals(text, new String(InflateUtils.decompress(packed)));
        }
    }
}
