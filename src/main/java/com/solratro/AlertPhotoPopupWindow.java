/*
 * Builds a two-button confirm popup with a warning line and a tips line. Unlike
 * AlertDialogPopupWindow, this class inflates the view and looks up its children in the
 * constructor. As a result, getWarnText and getTipsText return usable views before createPopup is
 * called. createPopup then only sizes the window and binds OK with index 0 and Cancel with index
 * 1.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.PopupActionListener;
import com.lanveria.fbid.R;

public class AlertPhotoPopupWindow
  extends BasePopup
{
  private Button cancelButton;
  private Button okButton;
  private TextView tipsText;
  private View view;
  private TextView warnText;
  
  public AlertPhotoPopupWindow(LanveriaActivity activity, PopupActionListener listener)
  {
    super(activity, listener);
    this.view = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.alertphoto, null, false);
    this.okButton = ((Button)this.view.findViewById(R.id.BtnOK));
    this.cancelButton = ((Button)this.view.findViewById(R.id.BtnCancel));
    this.warnText = ((TextView)this.view.findViewById(R.id.textwarn));
    this.tipsText = ((TextView)this.view.findViewById(R.id.texttips));
  }
  
  public PopupWindow createPopup()
  {
    this.view.setFocusableInTouchMode(true);
    View bgView = this.view.findViewById(R.id.alert_bg);
    // The size comes from the alert_bg view's layout params, not from measuring the inflated
    // layout.
    int height = bgView.getLayoutParams().height;
    int width = bgView.getLayoutParams().width;
    PopupWindow window = new PopupWindow(this.view, width, height, false);
    window.update();
    bindClick(this.okButton, true, 0);
    bindClick(this.cancelButton, true, 1);
    return window;
  }
  
  public TextView getTipsText()
  {
    return this.tipsText;
  }
  
  public TextView getWarnText()
  {
    return this.warnText;
  }
  
  public void prepareContent() {}
}
