/*
 * Closes the card type popup on any touch event and returns true, so the event is consumed and
 * goes no further.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

class CardTypeTouchListener
  implements View.OnTouchListener
{
  final CardTypePopupWindow cardTypeWindow;
  
  CardTypeTouchListener(CardTypePopupWindow cardTypeWindow)
  {
    this.cardTypeWindow = cardTypeWindow;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    this.cardTypeWindow.close();
    return true;
  }
}
