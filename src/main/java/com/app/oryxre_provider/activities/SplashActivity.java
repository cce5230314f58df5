/*
 * Opening screen that prepares settings and then sends the user to the screen their stored account
 * state calls for. On creation it reads the screen size, builds the storage helpers, applies the
 * saved language and stores the messaging token and app version. If email is verified and a lock
 * pattern exists, it first asks for the pattern; otherwise it schedules routing straight away.
 * After a delay, routing checks the access token, profile status and number flag in turn and opens
 * login, registration, profile creation or the landing screen. For profile status 4 or 5 on newer
 * devices, a circular reveal from the logo runs before the landing screen opens.
 */
package com.app.oryxre_provider.activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.database.Db;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.util.Locale;

public class SplashActivity extends Activity {
    /**
     * Request code for the pattern check, matched in onActivityResult.
     */
    final int PATTERNLOCK = 1;
    Db db;
    Utils util;
    Context mContext;
    int mScreenWidth, mScreenHeight;
    private ImageView imgLogo;
    /**
     * Delay in milliseconds before routing runs: 2500 on a normal launch, lowered to 1000 once the
     * pattern is confirmed.
     */
    private int SplashActivity_TIME_OUT = 2500;
    private View animateView;
    /**
     * Kept in a field so that onDestroy can remove the routing it posted.
     */
    private final Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Must run before any use of util, because getDefaults is what creates it.
        getDefaults();
        util.setString("job_from_admin", "0");
        imgLogo = findViewById(R.id.img_logo);
        animateView = findViewById(R.id.animate_view);


        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        util.setString("refreshedToken", refreshedToken);
        util.setBoolean("request_forground_for_job", false);


        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            util.setString("version_name", version);
            Log.e("version Name", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("version name", e.getLocalizedMessage());

        }
        // The pattern is only asked for when email_verify is "1"; every other path goes straight
        // to the delayed routing.
        if (util.getString("email_verify", "0").equals("1")) {
            if (isPatternSet()) {
                Intent intent = new Intent(this, ConfirmPatternActivity.class);
                // Routing waits for the result; onActivityResult starts it or sends the user back
                // to login.
                startActivityForResult(intent, PATTERNLOCK);
            } else
                openNextActivity();
        } else
            openNextActivity();

    }

    /**
     * Stores the screen size, creates db and util, then applies a language.
     */
    void getDefaults() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenWidth = displaymetrics.widthPixels;
        mScreenHeight = displaymetrics.heightPixels;
        db = new Db(getApplicationContext());
        util = new Utils(getApplicationContext());

        // The saved code is used only when the locale-changed flag is set, defaulting to "en";
        // otherwise English is applied. Either way changeLanguageNew writes the applied code back
        // to current_language_code.
        if (util.getBoolean("is_locale_changed", false))
            changeLanguageNew(util.getString("current_language_code", "en"), this);
        else changeLanguageNew("en", this);

    }

    void openNextActivity() {
        // The timeout is read when the task is posted, so SplashActivity_TIME_OUT must be changed
        // before this call for the change to take effect.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A missing token is checked first, so a logged-out user goes to login whatever
                // profile_status holds.
                if (TextUtils.isEmpty(util.getString("access_token", ""))) {

                    Intent i = new Intent(SplashActivity.this, LoginRegisterSelectionActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.in, R.anim.out);

                } else if (util.getString("profile_status", "0").equals("0")) {
                    // With status "0", number_verified picks the screen. The else-if below is its
                    // exact complement, so one of the two screens always opens.
                    if (util.getString("number_verified", "0").equals("0")) {
                        Intent intent = new Intent(SplashActivity.this, RegisterNumberActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else if (!util.getString("number_verified", "0").equals("0")) {
                        Intent intent = new Intent(SplashActivity.this, CreateProfileActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    }
                } else if (util.getString("profile_status", "0").equals("1")) {
                    Intent intent = new Intent(SplashActivity.this, CreateProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in, R.anim.out);
                } else if (util.getString("profile_status", "0").equals("3")) {

                    Intent intent = new Intent(SplashActivity.this, CreateProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.in, R.anim.out);

                } else if (util.getString("profile_status", "0").equals("4") || util.getString("profile_status", "0").equals("5")) {

                    // The circular reveal needs API 21 or later; older devices open the landing
                    // screen directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Intent i = new Intent(SplashActivity.this, LandingActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else {
                        // The reveal only runs on an attached view; if the view is detached, the
                        // plain transition is used instead.
                        if (animateView.isAttachedToWindow()) {
                            toNextPage();
                        } else {
                            Intent i = new Intent(SplashActivity.this, LandingActivity.class);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    }

                }
            }
        }, SplashActivity_TIME_OUT);
    }

    /**
     * Leaving the splash before the delay ends drops the routing still posted, so it can't open
     * the next screen after the user has left.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Whether a lock pattern has been saved.
     */
    boolean isPatternSet() {
        return !TextUtils.isEmpty(util.getString("pref_key_pattern_sha1",
                PatternUtils.DEFAULT_PATTERN_SHA1));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PATTERNLOCK:
                if (resultCode == Activity.RESULT_OK) {
                    // The delay is shortened before openNextActivity posts its task, so a
                    // confirmed user waits 1 second instead of 2.5.
                    SplashActivity_TIME_OUT = 1000;
                    openNextActivity();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled pattern check wipes the stored values through clear_shf and
                    // returns the user to the login selection screen.
                    util.clear_shf();
                    startActivity(new Intent(this, LoginRegisterSelectionActivity.class));
                    finish();
                    overridePendingTransition(R.anim.in, R.anim.out);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of this package.
     */
    public void getHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.app.oryxre_provider", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {

        }
    }

    private void toNextPage() {
        // The logo's centre comes from its bounds, e.g. left 100 and right 300 give cx = 200.
        int cx = (imgLogo.getLeft() + imgLogo.getRight()) / 2;
        int cy = (imgLogo.getTop() + imgLogo.getBottom()) / 2;
        // 1.2 times the screen height so the circle covers the screen from the logo centre, e.g.
        // 2000 px gives a radius of 2400.
        float finalRadius = getResources().getDisplayMetrics().heightPixels * 1.2f;

        Animator anim = ViewAnimationUtils.createCircularReveal(animateView, cx, cy, 0.0f, finalRadius);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        // The view is made visible just before start so the reveal has something to show.
        animateView.setVisibility(View.VISIBLE);


        anim.start();
        // Adding the listener after start still works, because the animation ends later on the
        // same thread.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The landing screen opens only when the reveal ends, with no extra transition,
                // since the reveal already served as one.
                startActivity(new Intent(SplashActivity.this, LandingActivity.class));
                finish();
                overridePendingTransition(0,0);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    public void changeLanguageNew(String lang, Activity activity) {


        String languageToLoad;
        Locale locale;
        languageToLoad = lang;
        if (lang.contains("ar"))
            locale = new Locale(languageToLoad);
        else
            locale = new Locale(languageToLoad);
        // Changes the process-wide default locale and this activity's resource configuration, so
        // strings loaded afterwards use the new language.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Saved so later launches and getDefaults can reapply the same language.
        util.setString("current_language_code", lang);
    }


}
