/*
 * Walks the app by touch on a 360 x 740 dp screen and checks each screen it reaches with
 * ScreenCheck. It does not stop at the first bad screen: faults from every screen are collected in
 * one list, and the list is asserted empty after the test. `open` taps a control and launches the
 * screen that the tap started. `look(Activity)` waits, then passes the window's root view to
 * `look(String, View)`, which takes a screenshot and records any faults under the screen's name.
 * The walk covers the welcome screen and its language sheet, the login-side screens, then a
 * signed-in home screen and each drawer item, with up to two more taps on the screen each item
 * opens.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.type;
import static com.app.oryxre_provider.ScreenCheck.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.oryxre_provider.activities.ForgotPasswordActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A 360 x 740 dp phone, walked by touch from the start: each screen within three touches shows its
 * controls with a size, on the screen, readable, and reached by a finger. Screenshots go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Before
    public void setUp() throws Exception {
        SignInTest.device();
    }

    private <T extends Activity> T look(T screen) {
        // Idles before looking so the screenshot and checks see the screen after its queued work
        // has run, not halfway through setup.
        idle(1000);
        look(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Shared by every look in one test and checked only in noFaults, so a single run reports all
     * faulty screens, each entry written as "ScreenName: fault".
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void noFaults() {
        // Comparing against an empty list makes a failure print every collected fault at once.
        assertEquals(List.of(), faults);
    }

    private void look(String name, View root) {
        ScreenCheck.shoot(root, name);
        for (String fault : ScreenCheck.faults(root)) {
            faults.add(name + ": " + fault);
        }
    }

    /** Taps the control and looks at the screen that it opens. */
    private <T extends Activity> T open(Activity from, int id, Class<T> expected) throws Exception {
        tap(from.findViewById(id));
        // The tap must have started `expected` from `from`; that started screen is launched,
        // looked at and returned as T so the walk can keep tapping on it.
        T screen = launch(SignInTest.opens(from, expected));
        return look(screen);
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartShowsItsControls() throws Exception {
        LoginRegisterSelectionActivity welcome = SignInTest.startAt(LoginRegisterSelectionActivity.class);
        idle(100);
        // The language sheet is already showing on the welcome screen without any tap and is found
        // by its fragment tag; if no fragment holds that tag, `sheet` is null and the next line
        // throws.
        LanguageSelectionSheetDialog sheet = (LanguageSelectionSheetDialog)
                welcome.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog");
        // The sheet lives in its own dialog window, so that window's root is checked rather than
        // the activity's.
        look("LanguageSheet", sheet.getDialog().getWindow().getDecorView());
        // Cancels the sheet first so it does not cover the welcome screen in the next shot.
        tap(sheet.getView().findViewById(R.id.tvCancel));
        look(welcome);

        tap(welcome.findViewById(R.id.txt_login));
        // Tapping login switches the same activity into login mode, so the same window is looked
        // at again under its own name.
        look("LoginMode", welcome.getWindow().getDecorView());
        open(welcome, R.id.txt_forgot_password, ForgotPasswordActivity.class);

        tap(welcome.findViewById(R.id.txt_login));
        type(welcome, R.id.ed_email, "walker@example.com");
        type(welcome, R.id.ed_password, "password1");
        RegisterNumberActivity number = open(welcome, R.id.txt_register, RegisterNumberActivity.class);
        tap(number.findViewById(R.id.ll_select_country));
        // The country picker is launched from the request that the number screen made, and counts
        // as the third touch from the start.
        look(launch(AppHarness.requested(number).intent));

        // signed in with a complete profile, the start opens home
        String token = signedUp("wendy@example.com", "4");
        post("users/update_profile", "access_token", token, "first_name", "Wendy", "last_name", "Walker");
        // The splash's reveal runs on a render thread that native graphics lacks, so the splash is
        // left unattached and routes with its plain transition.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // Gives the splash time to route on to the next screen before asking what it started.
        idle(3000);
        LandingActivity home = look(launch(started(splash)));
        open(home, R.id.ll_add_bank_account, com.app.oryxre_provider.activities.AddBankAccountActivity.class);

        // each drawer item, and the third touches on the screen that it opens
        int[][] walks = {{R.id.ll_history, R.id.txtProduct}, {R.id.ll_my_money, R.id.img_filter, R.id.txt_pending_request},
                {R.id.ll_payments, R.id.img_filter}, {R.id.ll_targets, R.id.ll_week, R.id.img_add_target},
                {R.id.ll_tell_a_friend}, {R.id.ll_settings, R.id.ll_send_feedback, R.id.ll_blocked_users},
                {R.id.txt_edit, R.id.txtProduct, R.id.img_add_service}};
        for (int[] walk : walks) {
            tap(home.findViewById(R.id.img_nav));
            ScreenCheck.frames(home.getWindow().getDecorView(), 1000);
            ViewGroup drawer = home.findViewById(R.id.drawer_layout);
            // The drawer layout's last child is looked at as the drawer panel itself, not the
            // screen behind it.
            look("Drawer", drawer.getChildAt(drawer.getChildCount() - 1));
            tap(home.findViewById(walk[0]));
            Activity screen = look(launch(started(home)));
            // `screen` is not reassigned, so every later tap in a walk happens on the screen the
            // drawer item opened, even when an earlier tap opened another screen.
            for (int i = 1; i < walk.length; i++) {
                tap(screen.findViewById(walk[i]));
                // Taking the next started intent consumes it, so a later tap in the same walk is
                // not mistaken for this one. When no screen was started, the tap changed the
                // current screen in place, so that screen is looked at again.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    look(screen);
                } else {
                    look(launch(next));
                }
            }
        }
    }
}
