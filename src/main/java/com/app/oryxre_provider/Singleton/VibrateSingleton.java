/*
 * Keeps one lazily created shared instance that starts an endless vibration in init and cancels it
 * in stop, so stop needs init to have run first to set the static vibrator.
 */
package com.app.oryxre_provider.Singleton;

import android.content.Context;
import android.os.Vibrator;

public class VibrateSingleton {
    private static VibrateSingleton vibrateSingleton;
    static Vibrator vibrator;

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 0 makes the pattern loop from its start until cancel is called.
        vibrator.vibrate(new long[]{1000, 1000, 1000}, 0);
    }

    public void stop() {
        vibrator.cancel();
    }


    public static VibrateSingleton getInstance() {
        if (vibrateSingleton == null) {
            vibrateSingleton = new VibrateSingleton();
        }
        return vibrateSingleton;
    }
}
