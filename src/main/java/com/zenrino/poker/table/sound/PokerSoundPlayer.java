/*
 * Plays named sounds through a SoundPool that is created the first time it is needed. Each sound
 * name is turned into a raw resource id and loaded on first use, and the sample id that comes back
 * is cached by name. When play fails because the sample is still loading, its id is queued, and
 * the load-complete listener plays it once the load succeeds. Sound and vibration are checked
 * separately: each needs its own enabled flag and, if a supervisor is set, that supervisor's
 * approval. So a sound that is vetoed can still vibrate. The Context always comes from
 * BaseApplication.instance(); if that is null, nothing is loaded and nothing vibrates.
 */
package com.zenrino.poker.table.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;

import com.zenrino.app.BaseApplication;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.utils.LoggerD;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays the table sounds (raw resources named by the SoundId keys) and vibrates for own-player
 * events. A supervisor may veto a sound or a vibration; each table has its own player.
 */
public class PokerSoundPlayer {

    /** Who caused the sound. */
    public enum SoundSource {
        NOTIFICATION,
        OWN_PLAYER_EVENT,
        OWN_PLAYER_TIME_EVENT
    }

    /**
     * Asked on every playSound call, once for the sound and once for the vibration. With no
     * supervisor set, both are allowed.
     */
    public interface ISupervisor {
        boolean allowSoundPlayback(String sound, SoundSource source);

        boolean allowVibrate(String sound, SoundSource source);
    }

    /** Lets sounds and vibration through as the user's game settings say. */
    public static class SettingsSupervisor implements ISupervisor {
        private final AppContext appContext;

        public SettingsSupervisor(AppContext appContext) {
            this.appContext = appContext;
        }

        @Override
        public boolean allowSoundPlayback(String sound, SoundSource source) {
            // If there are no settings yet (no app context or no session), sound is allowed by
            // default.
            BaseUserSettings settings = userSettings();
            return settings == null || settings.gameSettings().isSoundEnabled();
        }

        @Override
        public boolean allowVibrate(String sound, SoundSource source) {
            BaseUserSettings settings = userSettings();
            // As with sound, missing settings allow vibration.
            return settings == null || settings.gameSettings().isVibrateEnabled();
        }

        /**
         * Returns null when there is no app context or no session state. Both callers then treat
         * the missing settings as permission.
         */
        private BaseUserSettings userSettings() {
            if (appContext == null || appContext.sessionState() == null) {
                return null;
            }
            return appContext.sessionState().userSettings();
        }
    }

    /**
     * Passed to Vibrator.vibrate(long), so it is in milliseconds.
     */
    private static final long VIBRATE_MILLIS = 300L;

    private final AppContext appContext;
    /**
     * Sound name to the SoundPool sample id. The entry is added when loading starts, not when it
     * finishes, so an entry can point at a sample that is not ready yet.
     */
    private final Map<String, Integer> loadedSounds = new HashMap<String, Integer>();
    /**
     * Sample ids whose play failed before their load finished. It is a set, so several failed
     * plays of one sound are replayed only once.
     */
    private final Set<Integer> pendingPlays = new HashSet<Integer>();
    /**
     * Stays null until soundId finds its first real resource. Until then, playSound and
     * unloadSounds do no pool work.
     */
    private SoundPool soundPool;
    private ISupervisor supervisor;
    /**
     * Master switches, checked before the supervisor is asked.
     */
    private boolean enabled = true;
    private boolean vibrateEnabled = true;

    public PokerSoundPlayer(AppContext appContext) {
        this.appContext = appContext;
    }

    public void setSupervisor(ISupervisor supervisor) {
        this.supervisor = supervisor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void playSound(String sound) {
        playSound(sound, SoundSource.NOTIFICATION, false);
    }

    /** Plays a sound and, when asked and allowed, vibrates. */
    public void playSound(String sound, SoundSource source, boolean vibrate) {
        // The sound is decided first, but the vibration below does not depend on its outcome.
        if (enabled && (supervisor == null || supervisor.allowSoundPlayback(sound, source))) {
            int soundId = soundId(sound);
            // 0 means there was no Context or no raw resource with that name, so the sound is
            // skipped.
            if (soundId != 0 && soundPool != null) {
                // SoundPool.play returns stream id 0 on failure. For example, the first playSound
                // for a name starts an asynchronous load, so play returns 0, the id is queued, and
                // onLoadComplete plays it.
                if (soundPool.play(soundId, 1f, 1f, 1, 0, 1f) == 0) {
                    pendingPlays.add(soundId);
                }
            }
        }
        if (vibrate && vibrateEnabled && (supervisor == null || supervisor.allowVibrate(sound, source))) {
            vibrate();
        }
    }

    /** Frees the given sounds; they are loaded again when next played. */
    public void unloadSounds(String[] sounds) {
        // A null array is ignored.
        if (sounds == null) {
            return;
        }
        for (String sound : sounds) {
            // The name is removed from the cache even when there is no pool, so soundId loads the
            // sound again next time.
            Integer id = loadedSounds.remove(sound);
            if (id != null && soundPool != null) {
                soundPool.unload(id);
            }
        }
    }

    private int soundId(String sound) {
        Integer known = loadedSounds.get(sound);
        if (known != null) {
            return known;
        }
        Context context = context();
        if (context == null) {
            return 0;
        }
        // Looks up a raw resource by the sound's name in this app's package; getIdentifier returns
        // 0 when there is none.
        int resId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
        if (resId == 0) {
            return 0;
        }
        if (soundPool == null) {
            // At most 4 streams play at once, with game audio usage.
            soundPool = new SoundPool.Builder().setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // remove is true only for a queued id, so a sample whose play already worked
                    // is not played twice. A status other than 0 means the load failed: the id
                    // leaves the queue but is not played.
                    if (pendingPlays.remove(sampleId) && status == 0) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        }
        // load returns at once with the sample id, before the sample can be played.
        int id = soundPool.load(context, resId, 1);
        loadedSounds.put(sound, id);
        return id;
    }

    private void vibrate() {
        Context context = context();
        if (context == null) {
            return;
        }
        try {
            // A SecurityException, for example when vibration is not permitted, is logged instead
            // of passed to the caller of playSound.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        } catch (SecurityException e) {
            LoggerD.e("vibration not permitted", e);
        }
    }

    private Context context() {
        // May return null; every caller checks for that.
        return BaseApplication.instance();
    }
}
