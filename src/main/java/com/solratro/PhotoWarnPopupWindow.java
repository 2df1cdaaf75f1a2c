/*
 * Warning popup from the photowarn layout with a single confirm button bound to code 0. Unlike the
 * other popups here, the view is inflated in the constructor. That lets getWarnText and
 * getTipsText hand callers the text views to fill before createPopup builds the window around that
 * same view.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

public class PhotoWarnPopupWindow extends BasePopup {

    private Button okButton;
    private TextView warnText = null;
    private TextView tipsText = null;
    private View contentView = null;

    public PhotoWarnPopupWindow(LanveriaActivity activity,
            PopupActionListener listener) {
        super(activity, listener);
        contentView = getActivity().getLayoutInflater().inflate(
                R.layout.photowarn, null, false);
        okButton = (Button) contentView.findViewById(R.id.makesure);
        warnText = (TextView) contentView.findViewById(R.id.warn);
        tipsText = (TextView) contentView.findViewById(R.id.tips);
    }

    @Override
    public PopupWindow createPopup() {
        contentView.setFocusableInTouchMode(true);
        View child = contentView.findViewById(R.id.messagebg);

        // Height and width come from the messagebg child's layout params, not from the inflated
        // root.
        int win_height = child.getLayoutParams().height;
        int win_width = child.getLayoutParams().width;

        PopupWindow pw = new PopupWindow(contentView, win_width, win_height,
                false);
        pw.update();
        pw.setBackgroundDrawable(new BitmapDrawable());
        bindClick(okButton, true, 0);
        return pw;
    }

    @Override
    public void prepareContent() {

    }

    /**
     * Returns the view found at construction. It is null if the photowarn layout has no view with
     * the warn id.
     */
    public TextView getWarnText() {
        return warnText;
    }

    public TextView getTipsText() {
        return tipsText;
    }

}
