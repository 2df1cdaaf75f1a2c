/*
 * Refills the chat input with the static draftText saved by ChatKeyListener and puts the cursor at
 * its end. A null draft skips the cursor move.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.ClickFilter;

class ChatRestoreClickListener
  implements View.OnClickListener
{
  final ChatPopupWindow chatWindow;
  
  ChatRestoreClickListener(ChatPopupWindow chatWindow)
  {
    this.chatWindow = chatWindow;
  }
  
  public void onClick(View view)
  {
    if (!ClickFilter.isMultipleClick())
    {
      this.chatWindow.inputEdit.setText(ChatPopupWindow.draftText);
      if (ChatPopupWindow.draftText != null) {
        this.chatWindow.inputEdit.setSelection(ChatPopupWindow.draftText.length());
      }
    }
  }
}
