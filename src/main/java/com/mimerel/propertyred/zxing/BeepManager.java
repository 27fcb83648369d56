/*
 * Keeps a ToneGenerator and the ringer state. updatePrefs runs from the constructor and can be
 * called again; it rereads the ringer mode and creates the generator early once beeping is on.
 * playBeepSoundAndVibrate beeps only when beeping is on and the ringer was normal at the last
 * read, and it vibrates in every case. close releases the generator, and a later beep creates a
 * new one.
 */
package com.mimerel.propertyred.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.blankj.utilcode.util.VibrateUtils;

/**
 * Beep and vibration after a scan. The beep plays only while the ringer is in normal mode.
 */
public class BeepManager {
    private final Activity activity;
    private ToneGenerator toneGenerator;
    /**
     * False until setPlayBeep(true), so the constructor's updatePrefs never creates the generator;
     * a later updatePrefs or the first beep does.
     */
    private boolean playBeep;
    private boolean ringerNormal = true;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as normal mode.
        ringerNormal = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && ringerNormal && toneGenerator == null) {
            // Volume 80 on ToneGenerator's 0 to 100 scale, played on the music stream.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep && ringerNormal) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
        // The vibration ignores playBeep and the ringer mode, so it still happens in silent and
        // vibrate modes.
        VibrateUtils.vibrate(200);
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
