/*
 * The hand type is read once in the constructor, so the highlight reflects the value at
 * construction time, not when createPopup runs. createPopup removes the highlight view from the
 * layout and re-adds it with a computed top margin only for types 1 through 10; for any other
 * value it stays removed.
 */
package com.solratro;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.fbid.R;
import com.dorraro.message.MessageManager2;

/**
 * Shows the card type chart with the row for getHandType() highlighted. Any touch closes it.
 */
public class CardTypePopupWindow
  extends BasePopup
{
  private int cardType = 0;
  
  public CardTypePopupWindow(LanveriaActivity activity)
  {
    super(activity, null);
    this.cardType = MessageManager2.getInstance().getHandType();
  }
  
  public PopupWindow createPopup()
  {
    View view = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.cardtype_popupwindow, null, false);
    View bgView = view.findViewById(R.id.card_type_bg);
    int width = bgView.getLayoutParams().width;
    int height = bgView.getLayoutParams().height;
    View typeView = view.findViewById(R.id.card_type);
    int topMargin = height / 25;
    // Ten equal rows fill the height left after 1.5 top margins. For example, height 500 gives
    // topMargin 20 and rowHeight (500 − 30) / 10 = 47, so type 3 sits at 20 + 47 × 2 = 114.
    int rowHeight = (height - topMargin * 3 / 2) / 10;
    view.setFocusableInTouchMode(true);
    RelativeLayout layout = (RelativeLayout)view;
    layout.removeView(typeView);
    // highlight the row of the current card type
    if ((this.cardType > 0) && (this.cardType <= 10))
    {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, rowHeight);
      params.setMargins(0, topMargin + rowHeight * (-1 + this.cardType), 0, 0);
      layout.addView(typeView, params);
    }
    view.setOnTouchListener(new CardTypeTouchListener(this));
    PopupWindow window = new PopupWindow(view, width, height, false);
    window.setBackgroundDrawable(new BitmapDrawable());
    return window;
  }
  
  public void prepareContent() {}
}
