/*
 * Sets up the application and its shared services. At startup it registers a local broadcast
 * receiver for the "contact_screen_open" action, keeps itself in a static field, fetches the
 * Firebase instance token and hands it to Utils under "refreshedToken", and obtains the
 * GoogleAnalytics singleton. Static helpers then use that instance for connectivity checks, a
 * lazily created analytics Tracker and event logging. Each helper works only after onCreate has
 * run.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.dialogs.ContactUsDialog;
import com.app.oryxre_provider.utils.Foreground;
import com.app.oryxre_provider.utils.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

public class OryxreApplication extends MultiDexApplication {
    public static final String TAG = OryxreApplication.class.getSimpleName();
    private static com.app.oryxre_provider.activities.OryxreApplication instance;
    Utils util;

    /*  Firebase Analytics  */
    private static FirebaseAnalytics mFirebaseAnalytics = null;
    private static AppEventsLogger appEventsLogger = null;

    /*  Google Analytics    */
    private static GoogleAnalytics sAnalytics;

    private static Tracker sTracker;


    @Override
    public void onCreate() {
        super.onCreate();
        Foreground.init(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(new ContactUsDialog.ContactOpen(), new IntentFilter("contact_screen_open"));
        // Must be set before any static helper runs; hasNetwork dereferences it directly, and
        // registerFirebaseEvent reaches it through getInstance.
        com.app.oryxre_provider.activities.OryxreApplication.instance = this;
        MultiDex.install(this);

        util = new Utils(this);

        FirebaseApp.initializeApp(this);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        util.setString("refreshedToken", refreshedToken);
        sAnalytics = GoogleAnalytics.getInstance(this);
    }

    public static com.app.oryxre_provider.activities.OryxreApplication getInstance() {
        return instance;
    }


    public static boolean hasNetwork() {
        return instance.checkIfHasNetwork();
    }



    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo, meaning no active network, gives false.
     */
    public boolean checkIfHasNetwork() {
        ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conman.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }



    /**
     * Builds the Tracker from the global_tracker XML config on the first call and returns the same
     * static one afterwards. It is synchronized so two threads cannot both build it. It depends on
     * sAnalytics having been set in onCreate.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }



    /**
     * Creates both loggers on first use while holding the class lock, so concurrent callers share
     * one of each. The event name and bundle are then passed to AppEventsLogger.logEvent.
     */
    public static synchronized void registerFirebaseEvent(String eventName, Bundle bundle) {
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getInstance());

        if (appEventsLogger == null)
            appEventsLogger = AppEventsLogger.newLogger(getInstance());


        appEventsLogger.logEvent(eventName, bundle);
    }
}
