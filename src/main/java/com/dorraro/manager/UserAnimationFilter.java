/*
 * Animation filter that, for a TimerBorderAnimation, clears the owner's showPotAnimation flag and
 * returns false without marking the animation finished; any other animation returns true.
 */
package com.dorraro.manager;

import com.dorraro.animation.BaseAnimation;
import com.dorraro.animation.TimerBorderAnimation;
import com.dorraro.message.AnimationFilter;

class UserAnimationFilter
  implements AnimationFilter
{
  final RoomPacketHandler owner;

  UserAnimationFilter(RoomPacketHandler owner)
  {
    this.owner = owner;
  }

  public boolean onAnimation(int type, BaseAnimation item)
  {
    boolean i = false;

    if ((item instanceof TimerBorderAnimation))
      this.owner.showPotAnimation = false;
    else {
      i = true;
    }
    return i;
  }
}
