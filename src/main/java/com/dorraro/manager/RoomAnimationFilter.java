/*
 * Animation filter that marks each TimerBorderAnimation finished and returns false for it, and
 * returns true for any other animation.
 */
package com.dorraro.manager;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.message.AnimationFilter;

class RoomAnimationFilter
  implements AnimationFilter
{
  final RoomPacketHandler owner;

  RoomAnimationFilter(RoomPacketHandler owner)
  {
    this.owner = owner;
  }

  public boolean onAnimation(int type, BaseAnimation item)
  {
    boolean keep;
    if ((item instanceof TimerBorderAnimation)) {
      item.finished = true;
      keep = false;
    } else {
      keep = true;
    }
    return keep;
  }
}
