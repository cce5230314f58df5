/*
 * Checks what the app does from a cold start under Robolectric. The splash waits, routes by what
 * the stored preferences hold, and shows an update prompt when the backend reports a newer
 * version. Each test calls backend() first, seeds preferences where needed and launches
 * SplashActivity. It then advances the main looper past the splash delay with idle and reads which
 * activity was started.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.activities.CreateProfileActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;
import com.app.oryxre_provider.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app starts at its launcher and the splash routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Calls backend() before every test. The update test below also uses it to change a server
        // setting.
        backend();
    }

    private static LoginRegisterSelectionActivity startFresh() {
        SplashActivity splash = launch(SplashActivity.class);
        // 2500 ms of looper time lets the splash delay run out before next() reads the started
        // activity.
        idle(2500);
        return next(splash);
    }

    @Test
    public void freshStartShowsWelcomeFormAndLanguageSheetWithoutUpdatePrompt() throws Exception {
        LoginRegisterSelectionActivity welcome = startFresh();
        idle(100);
        LanguageSelectionSheetDialog sheet = (LanguageSelectionSheetDialog)
                welcome.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog");
        assertTrue(sheet.getDialog().isShowing());
        assertTrue(welcome.findViewById(R.id.txt_register).isShown());
        // Alternates looper time with real sleeps, 50 rounds of 20 ms plus 10 ms, about a second
        // in all. An answer arriving on another thread has had time to post a dialog by then, and
        // none may be an AlertDialog.
        for (int i = 0; i < 50; i++) {
            idle(20);
            Thread.sleep(10);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void backDuringTheSplashOpensNothingAfterwards() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before the delay ends. Idling 3500 ms
        // afterwards proves that no delayed start still fires.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(3500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void newerVersionOnServerShowsUpdatePrompt() throws Exception {
        backend().setting("latest_version", "2.0");
        try {
            startFresh();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally, so the newer version does not stay set when the wait fails.
            backend().setting("latest_version", "1.0");
        }
    }

    /**
     * Seeds a session token and the two flags, then returns the intent the splash starts after its
     * delay. The tests below feed it pairs of flag values.
     */
    private Intent routeWith(String profileStatus, String numberVerified) {
        Utils prefs = AppHarness.prefs();
        prefs.setString("access_token", "token");
        prefs.setString("profile_status", profileStatus);
        prefs.setString("number_verified", numberVerified);
        SplashActivity splash = launch(SplashActivity.class);
        idle(3500);
        return started(splash);
    }

    private static void assertOpens(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unverifiedNumberGoesToNumberRegistration() {
        assertOpens(RegisterNumberActivity.class, routeWith("0", "0"));
    }

    @Test
    public void verifiedNumberOrIncompleteProfileGoesToProfileCreation() {
        // With number_verified "1", the profile_status values "0", "1" and "3" all lead to profile
        // creation.
        assertOpens(CreateProfileActivity.class, routeWith("0", "1"));
        assertOpens(CreateProfileActivity.class, routeWith("1", "1"));
        assertOpens(CreateProfileActivity.class, routeWith("3", "1"));
    }

    @Test
    public void completeProfileGoesToLandingWhichShows() throws Exception {
        AppHarness.signedUp("landing@example.com", "4");
        SplashActivity splash = launch(SplashActivity.class);
        idle(3500);
        LandingActivity landing = next(splash);
        // the session is valid: users/get_active_job answers, and the banner for a missing bank account shows
        waitUntil(() -> landing.findViewById(R.id.ll_add_bank_account).isShown());
        assertFalse(landing.isFinishing());
    }
}
