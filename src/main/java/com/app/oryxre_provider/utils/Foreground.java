package com.app.oryxre_provider.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the stored "fourground" flag true while one of the app's screens is resumed, so pushes
 * and the job poller can tell whether the user is looking at the app.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private final Utils utils;
    private int resumed;

    private Foreground(Application application) {
        utils = new Utils(application);
    }

    public static void init(Application application) {
        Foreground foreground = new Foreground(application);
        foreground.utils.setBoolean("fourground", false);
        application.registerActivityLifecycleCallbacks(foreground);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        utils.setBoolean("fourground", true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = Math.max(0, resumed - 1);
        if (resumed == 0)
            utils.setBoolean("fourground", false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
