/*
 * When the chat popup is dismissed, forwards to the popup's own dismissListener, then marks
 * MessageManager2 as not visible and cancels the app vibrator.
 */
package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.common.LanveriaApp;
import com.dorraro.message.MessageManager2;

class ChatDismissListener implements PopupWindow.OnDismissListener
{
  final ChatPopupWindow chatWindow;
  
  ChatDismissListener(ChatPopupWindow chatWindow)
  {
    this.chatWindow = chatWindow;
  }
  
  public void onDismiss()
  {
    this.chatWindow.dismissListener.onDismiss();
    MessageManager2.getInstance().setVisible(false);
    LanveriaApp.getInstance().vibrator.cancel();
  }
}
