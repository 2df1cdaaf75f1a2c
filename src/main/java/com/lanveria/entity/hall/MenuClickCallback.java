package com.lanveria.entity.hall;

import com.lanveria.common.PopupActionListener;

class MenuClickCallback implements PopupActionListener {
  final HallActivity activity;

  MenuClickCallback(HallActivity hallActivity) {
    activity = hallActivity;
  }

  public void onAction(int id, int actionIndex) {
    // Index 0 opens the tutorial and 1 joins a game zone. Other indices are ignored.
    switch (actionIndex) {
    default:
      break;

    case 0:
      activity.openTutorial();
      break;

    case 1:
      activity.joinGameZone();
      break;
    }
  }
}
