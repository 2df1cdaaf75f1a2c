/*
 * Shows the not-enough-money prompt from the tip_more_message layout, with the given message and
 * two buttons relabelled in code. The OK button points toward the market and is bound with code 0;
 * the cancel button reads back to hall and is bound with code 1. createPopup does all inflating,
 * sizing and binding in one pass, so prepareContent has nothing to do.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

public class LessMoneyPopupWindow extends BasePopup {

    private Button okButton;
    private Button cancelButton;
    private String message;
    private TextView messageView;

    public LessMoneyPopupWindow(LanveriaActivity activity, String message,
            PopupActionListener listener) {
        super(activity, listener);
        this.message = message;
    }

	@Override
    public PopupWindow createPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.tip_more_message, null,
                false);
        contentView.setFocusableInTouchMode(true);
        View child = contentView.findViewById(R.id.messagebg);

        // The size comes from the messagebg child's layout params rather than the root view, so
        // the window matches that child's declared dimensions.
        int win_height = child.getLayoutParams().height;
        int win_width = child.getLayoutParams().width;

        PopupWindow pw = new PopupWindow(contentView, win_width, win_height,
                false);
        pw.setBackgroundDrawable(new BitmapDrawable());

        okButton = (Button) contentView.findViewById(R.id.BtnOK);
        okButton.setText(R.string.room_less_money_to_market);
        cancelButton = (Button) contentView.findViewById(R.id.BtnCancel);
        cancelButton.setText(R.string.back_to_hall);
        bindClick(okButton, true, 0);
        bindClick(cancelButton, true, 1);

        messageView = (TextView) contentView.findViewById(R.id.textTest);
        messageView.setText(message);

        com.flurry.android.g.bd("Window-金币不足");
        return pw;
    }

    @Override
    public void prepareContent() {

    }

}
