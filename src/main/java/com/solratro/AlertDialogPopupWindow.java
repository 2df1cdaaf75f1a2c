/*
 * Builds a one-button alert popup that shows a main message and an optional second line.
 * createPopup runs three steps in order: createWindow inflates the layout and caches the views,
 * fillTexts writes the stored strings into them, and bindButtons hooks up the OK button. fillTexts
 * and bindButtons therefore depend on createWindow having run first. The shorter constructors
 * delegate to the five-argument one, passing 0 for no custom text size and an empty sub-message.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;
import com.dorraro.config.AppConfig;

public class AlertDialogPopupWindow extends BasePopup
{
  private Button okButton;
  private TextView subText;
  private String subText0 = "";
  private TextView textView;
  /**
   * Zero keeps the AppConfig.alertTextSize applied in createWindow; only a positive value replaces
   * it.
   */
  private int textsize = 0;
  private String text0;
  
  public AlertDialogPopupWindow(LanveriaActivity activity, String message, int textSize, PopupActionListener listener)
  {
    this(activity, message, textSize, "", listener);
  }
  
  public AlertDialogPopupWindow(LanveriaActivity activity, String message, int textSize, String subMessage, PopupActionListener listener)
  {
    super(activity, listener);
    this.text0 = message;
    this.textsize = textSize;
    this.subText0 = subMessage;
  }
  
  public AlertDialogPopupWindow(LanveriaActivity activity, String message, PopupActionListener listener)
  {
    this(activity, message, 0, "", listener);
  }
  
  public AlertDialogPopupWindow(LanveriaActivity activity, String message, String subMessage, PopupActionListener listener)
  {
    this(activity, message, 0, subMessage, listener);
  }
  
  public PopupWindow createPopup()
  {
    PopupWindow window = createWindow();
    fillTexts();
    bindButtons();
    return window;
  }
  
  public PopupWindow createWindow()
  {
    View view = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.alertdialog, null, false);
    ImageView bgImage = (ImageView)view.findViewById(R.id.alert_bg);
    // The window takes its size from the background image's layout params, so the popup matches
    // that image rather than a measured size of the inflated view.
    int width = bgImage.getLayoutParams().width;
    int height = bgImage.getLayoutParams().height;
    PopupWindow window = new PopupWindow(view, width, height, false);
    this.okButton = ((Button)view.findViewById(R.id.BtnOK));
    this.textView = ((TextView)view.findViewById(R.id.textTest));
    this.subText = ((TextView)view.findViewById(R.id.textTest2));
    // The default size is set here so that fillTexts, which runs afterwards, can override it when
    // textsize is positive.
    this.textView.getPaint().setTextSize(AppConfig.alertTextSize);
    return window;
  }
  
  public void fillTexts()
  {
    this.textView.setText(this.text0);
    if (this.textsize > 0) {
      this.textView.getPaint().setTextSize(this.textsize);
    }
    // A null or empty sub-message leaves subText with whatever text the layout already gives it.
    if ((this.subText0 != null) && (!this.subText0.equals(""))) {
      this.subText.setText(this.subText0);
    }
  }
  
  public void prepareContent() {}
  
  public void bindButtons()
  {
    bindClick(this.okButton, true, 0);
  }
}
