/*
 * Builds the hall's tip dialog from the newdialog layout in three variants picked by constructor:
 * no message (texts only bolded), one message (first text set, nothing bolded) or two messages
 * (both set and bolded). createPopup first runs buildWindow, which inflates the view and stores
 * the button and text fields, then bindContent, which switches on mode, then bindButtons. The last
 * two read the fields buildWindow assigns, so calling them earlier hits null views.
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
import com.lanveria.common.BitmapTools;
import com.lanveria.common.PopupActionListener;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.fbid.R;

public class HallTipPopupWindow extends BasePopup {

    public HallTipPopupWindow(HallActivity activity,
            PopupActionListener listener) {
        super(activity, listener);
        mode = 1;
    }

    public HallTipPopupWindow(HallActivity activity, String message,
            PopupActionListener listener) {
        super(activity, listener);
        this.firstMessage = message;
        mode = 2;
    }

    public HallTipPopupWindow(HallActivity activity, String message1,
            String message2, PopupActionListener listener) {
        super(activity, listener);
        this.firstMessage = message1;
        this.secondMessage = message2;
        mode = 3;
    }

    private TextView thirdText;
    private TextView firstText;
    private TextView secondText;
    private Button okButton;

    private String firstMessage;
    private String secondMessage;

    // set by the constructor used; selects how the content is bound
    private int mode = 1;

	@Override
    public PopupWindow createPopup() {
        PopupWindow pw = buildWindow();
        bindContent();
        bindButtons();
        return pw;
    }

    @Override
    public void prepareContent() {

    }

    public PopupWindow buildWindow() {
        LayoutInflater inflater = (LayoutInflater) ((HallActivity) getActivity())
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.newdialog, null, false);

        View child = contentView.findViewById(R.id.newer_bg);
        // The window size comes from the width and height declared on the newer_bg child's layout
        // params, so a match_parent or wrap_content value there reaches PopupWindow as its
        // negative framework constant.
        int win_width = child.getLayoutParams().width;
        int win_height = child.getLayoutParams().height;

        PopupWindow pw = new PopupWindow(contentView, win_width, win_height,
                false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        contentView.setFocusableInTouchMode(true);

        okButton = (Button) contentView.findViewById(R.id.BtnOK);
        firstText = (TextView) contentView.findViewById(R.id.textTest);
        secondText = (TextView) contentView.findViewById(R.id.textTest2);
        thirdText = (TextView) contentView.findViewById(R.id.textTest3);

        return pw;
    }

    /**
     * Mode 1 comes from the listener-only constructor, 2 from the one-message constructor and 3
     * from the two-message constructor. No constructor leads to the default case.
     */
    public void bindContent() {
        switch (mode) {
        case 1:
            boldTexts();
            break;
        case 2:
            setFirstMessage();
            break;
        case 3:
            boldTextsAndSetMessages();
            break;
        default:
            break;
        }
    }

    public void bindButtons() {
        // The OK button and the third text view go through the same bindClick but carry codes 0
        // and 1, so the two can be told apart.
        bindClick(okButton, true, 0);
        bindClick(thirdText, true, 1);
    }

    public void boldTexts() {
        BitmapTools.setBoldText(firstText);
        BitmapTools.setBoldText(secondText);
        BitmapTools.setBoldText(okButton);
    }

    /**
     * Only the first text changes, and nothing is bolded. The second text keeps whatever the
     * layout supplies.
     */
    public void setFirstMessage() {
        firstText.setText(firstMessage);
    }

    public void boldTextsAndSetMessages() {
        BitmapTools.setBoldText(firstText);
        BitmapTools.setBoldText(secondText);
        BitmapTools.setBoldText(okButton);
        firstText.setText(firstMessage);
        secondText.setText(secondMessage);
    }

}
