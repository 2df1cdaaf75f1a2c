package com.lanveria.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards screen-on (still locked: refresh), screen-off (exit) and user-present (enter)
 * broadcasts to the owner's callback. Any other action is only recorded in lastAction.
 */
class ScreenStateReceiver extends BroadcastReceiver
{
  final ScreenStateManager owner;
  private String lastAction = null;

  ScreenStateReceiver(ScreenStateManager owner)
  {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.lastAction = intent.getAction();
    if ("android.intent.action.SCREEN_ON".equals(this.lastAction))
      this.owner.callback.onScreenOn();
    else if ("android.intent.action.SCREEN_OFF".equals(this.lastAction))
      this.owner.callback.onScreenOff();
    else if ("android.intent.action.USER_PRESENT".equals(this.lastAction))
      this.owner.callback.onUserPresent();
  }
}
