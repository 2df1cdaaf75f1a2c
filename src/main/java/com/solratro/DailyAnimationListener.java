/*
 * Finishes marking the current day once the popup's first day-icon animation ends: it shows that
 * day's check mark, hides its day label, swaps in its day drawable, then starts a second scale
 * animation on the same icon. It reads day and the view arrays straight from the owning popup, so
 * those must be filled before the animation ends.
 */
package com.solratro;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.lanveria.fbid.R;

class DailyAnimationListener implements Animation.AnimationListener {
    final DailyLoginPopupWindow owner;

    DailyAnimationListener(DailyLoginPopupWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.checkIcons[owner.day].setVisibility(View.VISIBLE);
        owner.dayLabels[owner.day].setVisibility(View.GONE);
        // refreshDayViews clamps day to at most 5, so this hides the plus image only when the last
        // slot is reached.
        if (owner.day >= 5) {
            owner.plusImage.setVisibility(View.GONE);
        }
        owner.dayIcons[owner.day].setImageResource(owner.dayDrawables[owner.day]);
        Animation pageAnimation2 = (AnimationSet) AnimationUtils
                .loadAnimation(owner.hallActivity, R.anim.scale1);
        owner.dayIcons[owner.day].setAnimation(pageAnimation2);
        pageAnimation2.start();
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        
    }
    
}
