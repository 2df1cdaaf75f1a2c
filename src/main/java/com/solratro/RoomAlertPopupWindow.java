/*
 * Single-button alert shown in rooms, built from the roomalertdialog layout and sized by its
 * alert_bg image. All four constructors funnel into the five-argument one, defaulting textSize to
 * 0 and subMessage to the empty string. createPopup runs buildWindow, which stores the views and
 * applies the AppConfig alert text size, then bindContent and bindButtons, which need those views.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;

public class RoomAlertPopupWindow extends BasePopup {

    private Button okButton;
    private String message;
    private TextView messageText;
    private TextView subMessageText;
    private int textSize = 0;
    private String subMessage = "";

    public RoomAlertPopupWindow(LanveriaActivity activity, String message,
            int textSize, PopupActionListener listener) {
        this(activity, message, textSize, "", listener);
    }

    public RoomAlertPopupWindow(LanveriaActivity activity, String message,
            int textSize, String subMessage, PopupActionListener listener) {
        super(activity, listener);
        this.message = message;
        this.textSize = textSize;
        this.subMessage = subMessage;
    }

    public RoomAlertPopupWindow(LanveriaActivity activity, String message,
            PopupActionListener listener) {
        this(activity, message, 0, "", listener);
    }

    public RoomAlertPopupWindow(LanveriaActivity activity, String message,
            String subMessage, PopupActionListener listener) {
        this(activity, message, 0, subMessage, listener);
    }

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
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.roomalertdialog, null,
                false);

        ImageView child = (ImageView) contentView.findViewById(R.id.alert_bg);
        int win_width = child.getLayoutParams().width;
        int win_height = child.getLayoutParams().height;

        PopupWindow pw = new PopupWindow(contentView, win_width, win_height,
                false);

        okButton = (Button) contentView.findViewById(R.id.BtnOK);
        messageText = (TextView) contentView.findViewById(R.id.textTest);
        subMessageText = (TextView) contentView.findViewById(R.id.textTest2);

        messageText.getPaint().setTextSize(AppConfig.alertTextSize);

        return pw;
    }

    /**
     * Text size goes to the last writer: first the AppConfig default from buildWindow, then
     * textSize if positive, then ScaleUtils.scaleWidthPx(22) when the message exceeds 100
     * characters. For example, textSize 30 with a 120-character message ends at the scaled 22,
     * while a 40-character message stays at 30. message must be non-null, or length() throws.
     */
    public void bindContent() {
        messageText.setText(message);
        if (textSize > 0)
            messageText.getPaint().setTextSize(textSize);
        if (message.length() > 100) {
            messageText.getPaint().setTextSize(ScaleUtils.scaleWidthPx(22));
        }
        // A null or empty subMessage leaves the second text view with whatever the layout
        // supplies.
        if (subMessage != null && !subMessage.equals(""))
            subMessageText.setText(subMessage);
    }

    public void bindButtons() {
        // OK is the only bound view, and it carries code 0.
        bindClick(okButton, true, 0);
    }

}
