/*
 * Loads a fixed set of sound effects into a SoundPool and plays them by short name. load, clear
 * and playSound all hold the same lock, and loaded records whether the pool and name map exist.
 * playSound reloads everything when the map is missing or does not contain the name.
 */
package com.dorraro.manager;

import android.media.SoundPool;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.fbid.R;

import java.util.HashMap;
import java.util.Map;

public class SoundManager
{
  private Map soundIds;
  private SoundPool soundPool;
  /**
   * A zero-length array that serves only as the monitor for every method.
   */
  private byte[] lock = new byte[0];
  /**
   * Stops load from running twice and stops clear from tearing down something that was never
   * loaded.
   */
  private boolean loaded = false;

  public void load()
  {
    synchronized (this.lock) {
      if (!this.loaded) {
        this.loaded = true;
        // The pool lets up to 10 streams play at once.
        this.soundPool = new SoundPool(10, 3, 100);
        this.soundIds = new HashMap();

        // Each name maps to the sound ID returned by SoundPool.load; loading finishes
        // asynchronously, so a sound may not play until it is ready.
        this.soundIds.put("fp", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.fp, 0)));
        this.soundIds.put("cmts", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.cmts, 0)));
        this.soundIds.put("djs", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.djs, 0)));
        this.soundIds.put("fp4", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.fp4, 0)));
        this.soundIds.put("fzphp", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.fzphp, 0)));
        this.soundIds.put("gz", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.gz, 0)));
        this.soundIds.put("jz", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.jz, 0)));
        this.soundIds.put("kdwj", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.kdwj, 0)));
        this.soundIds.put("kp", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.kp, 0)));
        this.soundIds.put("qp", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.qp, 0)));
        this.soundIds.put("qx", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.qx, 0)));
        this.soundIds.put("sdbs", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.sdbs, 0)));
        this.soundIds.put("ydcm", Integer.valueOf(this.soundPool.load(LanveriaApp.getInstance(), R.raw.ydcm, 0)));
      }
    }
  }

  public void clear()
  {
    synchronized (this.lock) {
      if (this.loaded) {
        this.loaded = false;
        this.soundIds.clear();
        this.soundPool.release();
        this.soundPool = null;
      }
    }
  }

  public void playSound(String name)
  {
    synchronized (this.lock) {
      // Java monitors are reentrant, so calling clear and load while holding the lock works; a
      // call that triggers a reload plays nothing.
      if (this.soundIds == null) {
        clear();
        load();
      } else if (!this.soundIds.containsKey(name)) {
        clear();
        load();
      }
      else
      {
        int soundId = ((Integer)this.soundIds.get(name)).intValue();
        if (LanveriaApp.getInstance().isNetworkLogEnabled())
          Logger.logInfo(this, "Play-" + name + "-" + soundId);
        // Plays at full volume on both channels, with no loop and at normal rate.
        if (this.soundPool != null)
          this.soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
      }
    }
  }
}
