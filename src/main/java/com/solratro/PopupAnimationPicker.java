/*
 * Picks one of five popup animation styles at random. Each style owns two of the ten values
 * nextInt(10) can return, so each has a one-in-five chance; for example, 5 selects
 * PopupAnimation_ld.
 */
package com.solratro;

import com.lanveria.fbid.R;

import java.util.Random;

public class PopupAnimationPicker {

    public int randomAnimationStyle() {
        Random random = new Random();
        int num = random.nextInt(10);
        int sytle;
        if (num < 2) {
            sytle = R.style.PopupAnimation_td;
        } else if (2 <= num && 4 > num) {
            sytle = R.style.PopupAnimation_tr;
        } else if (4 <= num && 6 > num) {
            sytle = R.style.PopupAnimation_ld;
        } else if (6 <= num && 8 > num) {
            sytle = R.style.PopupAnimation_lr;
        } else if (8 <= num && 10 > num) {
            sytle = R.style.PopupAnimation_bs;
        } else
            sytle = R.style.PopupAnimation_td;
        return sytle;
    }

}
