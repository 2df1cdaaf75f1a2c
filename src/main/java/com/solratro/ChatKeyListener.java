/*
 * Reacts only to the back key (key code 4) on key down, and returns false so the event still
 * reaches other handlers.
 */
package com.solratro;

import android.view.KeyEvent;
import android.view.View;

class ChatKeyListener
  implements View.OnKeyListener
{
  final ChatPopupWindow chatWindow;
  
  ChatKeyListener(ChatPopupWindow chatWindow)
  {
    this.chatWindow = chatWindow;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if ((event.getAction() == 0) && (keyCode == 4))
    {
      // pending flips on each back press. The popup closes, first saving the typed text in the
      // static draftText, only when the flip leaves pending false.
      this.chatWindow.pending = (!this.chatWindow.pending);
      if (!this.chatWindow.pending)
      {
        ChatPopupWindow.draftText = this.chatWindow.inputEdit.getText().toString();
        this.chatWindow.close();
      }
    }
    return false;
  }
}
