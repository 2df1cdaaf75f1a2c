/*
 * Keeps one static SoundPool, created by the first loadSound, and a map from caller-chosen names
 * to its sound ids. playSound and unloadSound look sounds up by name and return false with a log
 * line when the pool does not exist or the name is unknown. release unloads every sound, releases
 * the pool and drops both, so a later loadSound starts a fresh pool.
 */
package com.lanveria.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class SoundPoolHelper {

    public static final int MAX_STREAMS = 10;

    private static SoundPool soundPool = null;
    private static HashMap soundIdMap = null;


    public static boolean loadSound(String name, Context c, int res) {

        if (null == soundPool) {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 50);
            soundIdMap = new HashMap();
        }

        // A repeated name returns false and keeps the first sound, even if res differs.
        if (soundIdMap.containsKey(name)) {
            Logger.logVerbose("AudioPool", "name already loaded " + name);
            return false;
        }

        int soundId = soundPool.load(c, res, 1);
        // SoundPool.load returns 0 when loading fails, and the name is then not recorded.
        if (0 == soundId) {
            Logger.logVerbose("AudioPool", "loadSoundRes null " + name);
            return false;
        }

        soundIdMap.put(name, soundId);
        return true;
    }


    public static void release() {

        if (null != soundPool) {

            // unloadSound removes entries, so iterate over a copy of the keys
            for (String key : new ArrayList<String>((Set<String>)soundIdMap.keySet())) {
                unloadSound(key);
            }

            soundPool.release();
            soundPool = null;
            soundIdMap.clear();
            soundIdMap = null;
        }
    }


    public static boolean playSound(Context c, String name) {

        if (null == soundPool) {
            Logger.logVerbose("AudioPool", "SoundPool doesn't init " + name);
            return false;
        }

        if (!soundIdMap.containsKey(name)) {
            Logger.logVerbose("AudioPool", "name doesn't exist " + name);
            return false;
        }

        AudioManager mgr = (AudioManager)c.getSystemService(Context.AUDIO_SERVICE);
        // Plays at the music stream's current volume as a fraction of its maximum; 6 of 15 gives
        // 0.4 for both channels. The float cast makes this a float division.
        float volume = (float)mgr.getStreamVolume(AudioManager.STREAM_MUSIC)
                / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int soundId = (Integer)soundIdMap.get(name);
        // Priority 1, loop 0 (play once) and rate 1.0 (normal speed).
        soundPool.play(soundId, volume, volume, 1, 0, 1.0f);

        return true;
    }


    public static boolean unloadSound(String name) {

        if (null == soundPool) {
            Logger.logVerbose("AudioPool", "SoundPool doesn't init " + name);
            return false;
        }

        if (!soundIdMap.containsKey(name)) {
            Logger.logVerbose("AudioPool", "name doesn't exist " + name);
            return false;
        }

        int soundId = (Integer)soundIdMap.get(name);
        // The name is removed and true is returned even when the pool reports that the unload
        // failed.
        if (!soundPool.unload(soundId)) {
            Logger.logVerbose("AudioPool", "unload null " + name);
        }

        soundIdMap.remove(name);

        return true;
    }

}
