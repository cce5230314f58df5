/*
 * Base class for the app's screens. onCreate inflates the subclass layout, and then init binds
 * views, opens the local Db, forces a left-to-right layout, applies the saved language, and
 * measures the screen and loads fonts. Only after that does it call initUI, initListener and
 * onCreateStuff, in that order. Subclasses share the screen size, typefaces, Utils helpers and
 * error strings through protected fields, and can use the common progress, alert, clipboard,
 * language, logout and invalid-token actions.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.database.Db;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.services.LocationUpdate;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.utils.LoadingAnimationDialog;
import com.app.oryxre_provider.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Screen size in pixels, filled by getDefaults before initUI runs, so subclasses can scale
     * text and padding from it inside initUI.
     */
    protected int mScreenWidth, mScreenHeight;
    protected Typeface typefaceRegular, typefaceBold, typefaceMedium;
    protected Context mContext;
    protected Db db;
    private Snackbar mSnackbar;
    protected Utils utils;

    /**
     * These are assigned only after onCreateStuff returns, so they are still null inside initUI,
     * initListener and onCreateStuff.
     */
    protected String errorAPI, errorInternet, errorAccessToken;

    /**
     * initialize ui and var
     */
    protected abstract int getContentView();

    protected abstract Context getContext();

    protected abstract void initUI();

    protected abstract void initListener();

    protected abstract void onCreateStuff();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because ButterKnife.bind looks up the bound
        // views in it.
        setContentView(getContentView());
        // Built before init because getDefaults stores the screen size through this helper.
        this.utils=new Utils(this);
        init();
    }

    /**
     * this will initialize all vars
     */
    private void init() {
        this.mContext = getContext();
        ButterKnife.bind(this);
        this.db = new Db(this);
        this.util = new Utils(mContext);
        // The layout direction is fixed to left-to-right by giving the configuration an English
        // locale. A failure here is only logged, so startup continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Configuration config = getResources().getConfiguration();
                config.setLayoutDirection(new Locale("en"));
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }
        } catch (Exception error) {
            Log.e("Layout Directions error", error.getLocalizedMessage());
        }

        // Reapplies the code saved under current_language_code, defaulting to "en", so resources
        // read after this point, such as the error strings, come from that locale.
        changeLanguageNew(util.getString("current_language_code", "en"), this);
        getDefaults();
        initUI();
        initListener();
        onCreateStuff();

        errorInternet = getResources().getString(R.string.internet);
        errorAPI = getResources().getString(R.string.error);
        errorAccessToken = getResources().getString(R.string.invalid_access_token_code);
    }

    /**
     * A second helper built on mContext in init. The language methods read and write preferences
     * through it rather than through utils.
     */
    Utils util;

    /**
     * Uses the shared loader from LoadingAnimationDialog. Subclass callbacks call hideProgress on
     * both response and failure so that it is dismissed.
     */
    protected void showProgress() {
        LoadingAnimationDialog.getLoader().showLoader(this);
    }

    protected void hideProgress() {
        LoadingAnimationDialog.getLoader().dismissLoader();
    }

    /**
     * it will set the default values
     */
    protected void getDefaults() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.mScreenWidth = displaymetrics.widthPixels;
        this.mScreenHeight = displaymetrics.heightPixels;
        this.utils.setInt("width",mScreenWidth);
        this.utils.setInt("height",mScreenHeight);
        this.typefaceRegular = Typeface.createFromAsset(getAssets(), "Colfax-Regular.ttf");
        this.typefaceBold = Typeface.createFromAsset(getAssets(), "Colfax-Bold.ttf");
        this.typefaceMedium = Typeface.createFromAsset(getAssets(), "Colfax-Medium.ttf");
    }

    /**
     * this will show a snackbar alert
     */
    protected void showAlert(View mView, String message) {
        this.mSnackbar = Snackbar.make(mView, message, Snackbar.LENGTH_LONG);
        TextView tv = this.mSnackbar.getView().findViewById(R.id.snackbar_text);
        // Lets long server messages wrap to as many as six lines instead of being cut short.
        tv.setMaxLines(6);
        this.mSnackbar.show();
    }

    /**
     * Despite its name, this opens the InvalidAccessTokenAlert screen. NEW_TASK is needed because
     * it starts from the application context. Subclasses call it when the server returns error
     * code "421".
     */
    protected void moveToSplash() {
        Intent i = new Intent(getApplicationContext(), InvalidAccessTokenAlert.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Wipes stored preferences and then sets fourground back to true. On API 22 and above it also
     * cancels every scheduled job. It then stops LocationUpdate, drops the shared GetJobs
     * instance, and restarts at SplashActivity with from_logout "1".
     */
    protected void logoutDelete() {
        this.utils.clear_shf();
        this.utils.setBoolean("fourground", true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
        }
        stopService(new Intent(getApplicationContext(), LocationUpdate.class));
        GetJobs.mGetJobs = null;
        Intent i = new Intent(mContext, SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so Back cannot return
        // to a logged-in screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("from_logout", "1");
        startActivity(i);
        overridePendingTransition(R.anim.slide_right,
                R.anim.slide_out_right);
    }

    // check for internet
    public boolean connectedToInternet() {
        Connection_Detector cd = new Connection_Detector(mContext);
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * this will show a snackbar alert
     */
    protected void showInternetAlert(View mView) {
        this.mSnackbar = Snackbar.make(mView, R.string.internet, Snackbar.LENGTH_SHORT);
        this.mSnackbar.show();
    }

    /**
     * @param strLabel -  label for clip board
     * @param theText  -  text to copy to clip board
     */
    protected void copyTextToClipBoard(String strLabel, String theText) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(strLabel, theText);
        myClipboard.setPrimaryClip(myClip);
    }

    protected void showApiLimitError() {
        Toast.makeText(mContext, mContext.getString(R.string.error_api_limiter), Toast.LENGTH_SHORT).show();
    }

    /**
     * Compares the requested code with the current locale's toString, so a current "en_US" against
     * "en" counts as a change. On a change it sets the default locale and resources, saves the
     * code, and restarts at SplashActivity in a cleared task. Both branches store
     * is_locale_changed as true.
     */
    public void changeLanguage(String string, Activity activity) {
        String compareString = getResources().getConfiguration().locale.toString();
        Boolean isLocaleChanged = true;

        if (!compareString.equals(string)) {
            Locale myLocale = null;
            if (string.contains("ar")) {
                myLocale = new Locale(string);
            } else {
                myLocale = new Locale(string);
            }
            Locale.setDefault(myLocale);
            Resources res = activity.getResources();
            Configuration conf = res.getConfiguration();
            conf.setLocale(myLocale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            util.setString("current_language_code", string);
            util.setBoolean("is_locale_changed", isLocaleChanged);
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.in, R.anim.out);
        } else {
            util.setBoolean("is_locale_changed", isLocaleChanged);
        }
    }

    /**
     * Performs the same locale update as changeLanguage, but with no comparison and no restart.
     * init calls it on every creation.
     */
    public void changeLanguageNew(String string, Activity activity) {
        Locale myLocale = null;
        if (string.contains("ar")) {
            myLocale = new Locale(string);
        } else {
            myLocale = new Locale(string);
        }
        Locale.setDefault(myLocale);
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
        util.setString("current_language_code", string);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // job_from_admin works as a one-shot flag. When it is "1", returning to this screen opens
        // LandingActivity with admin_job. The flag is reset to "0" in either case, so the redirect
        // happens only once.
        if ("1".equals(this.utils.getString("job_from_admin", "0"))) {
            Intent i = new Intent(getApplicationContext(), LandingActivity.class);
            i.putExtra("admin_job", "");
            startActivity(i);
        }
        this.utils.setString("job_from_admin", "0");
    }

}
