/*
 * Robolectric tests that drive the lock-pattern screens with synthetic touch gestures. draw turns
 * cell indices into one touch gesture on the pattern view. savePattern uses it to enter a pattern
 * on SetPatternActivity and then confirm it. lockedStart saves a pattern and session prefs, then
 * launches the splash, which must ask for ConfirmPatternActivity for a result. returnResult passes
 * the confirm screen's result code and intent back to the splash, and each test then checks which
 * screen the splash starts next.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.oryxre_provider.activities.ConfirmPatternActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SetPatternActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.patternlock.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import java.util.List;

/** Setting a lock pattern, and the splash asking for it. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    @Before
    public void setUp() throws Exception {
        // Runs the harness's backend() ahead of every test, the same call PhoneTest's setUp makes
        // before changing a server setting.
        backend();
    }

    /** Draws through the cells (0..8, row by row) of the activity's pattern view with touch events. */
    static void draw(Activity activity, int... cells) {
        PatternView view = activity.findViewById(R.id.pl_pattern);
        // Each cell is a third of the view in each direction: for a 300×300 view w = h = 100, so
        // cell 5 maps to x = (2 + 0.5) × 100 = 250, y = (1 + 0.5) × 100 = 150, the centre of the
        // middle-right cell.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        // Every event shares this down time so they form one gesture, and event times step by 20
        // ms per cell.
        long t = SystemClock.uptimeMillis();
        // x and y outlive the loop so the final ACTION_UP lands on the last cell drawn; with no
        // cells it would land at (0, 0).
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
        }
        // The release comes 20 ms after the last move and ends the gesture, which is what makes
        // the screen judge the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length * 20, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    private static String message(Activity activity) {
        // Returns the status line that the pattern screens use for prompts and errors.
        return ((TextView) activity.findViewById(R.id.txt_message)).getText().toString();
    }

    /**
     * Enters the same pattern twice with Next in between, so the second draw is the confirmation;
     * the screen must report it confirmed and finish with RESULT_OK.
     */
    private static void savePattern(int... cells) {
        SetPatternActivity set = launch(SetPatternActivity.class);
        TextView next = set.findViewById(R.id.txt_next);
        draw(set, cells);
        next.performClick();
        draw(set, cells);
        assertEquals(set.getString(R.string.pl_pattern_confirmed), message(set));
        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    @Test
    public void shortPatternIsRefused() {
        SetPatternActivity set = launch(SetPatternActivity.class);
        draw(set, 0, 1, 2);
        // Three cells are refused, and the message is formatted with 4 as the minimum length; Next
        // stays disabled, so the short pattern cannot be saved.
        assertEquals(set.getString(R.string.pl_pattern_too_short, 4), message(set));
        assertFalse(set.findViewById(R.id.txt_next).isEnabled());
    }

    /** Session with a verified e-mail and a saved pattern; the splash opens ConfirmPatternActivity. */
    private ConfirmPatternActivity lockedStart(SplashActivity[] splash) {
        // Four cells meet the minimum that shortPatternIsRefused expects.
        savePattern(0, 1, 2, 5);
        prefs().setString("email_verify", "1");
        prefs().setString("access_token", "token");
        // The one-slot array hands the splash back to the caller, while the return value carries
        // the confirm screen.
        splash[0] = launch(SplashActivity.class);
        ShadowActivity.IntentForResult request = shadowOf(splash[0]).getNextStartedActivityForResult();
        assertEquals(ConfirmPatternActivity.class.getName(), request.intent.getComponent().getClassName());
        return launch(request.intent);
    }

    private static void returnResult(SplashActivity splash, Activity confirm) {
        // The confirm screen must already have finished itself before its result is handed back.
        assertTrue(confirm.isFinishing());
        shadowOf(splash).receiveResult(new Intent(splash, ConfirmPatternActivity.class),
                shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        idle(1000);
    }

    @Test
    public void rightPatternGoesOnToRouting() {
        SplashActivity[] splash = new SplashActivity[1];
        ConfirmPatternActivity confirm = lockedStart(splash);
        // The harness's placeholders check must report nothing on the confirm screen.
        assertEquals(List.of(), placeholders(confirm));
        draw(confirm, 0, 1, 2, 5);
        returnResult(splash[0], confirm);
        assertEquals(RegisterNumberActivity.class.getName(), started(splash[0]).getComponent().getClassName());
    }

    @Test
    public void fiveWrongPatternsClearTheSession() {
        SplashActivity[] splash = new SplashActivity[1];
        ConfirmPatternActivity confirm = lockedStart(splash);
        // Four wrong attempts leave the screen open; 0, 3, 6, 7 never matches the saved 0, 1, 2,
        // 5.
        for (int i = 0; i < 4; i++) {
            draw(confirm, 0, 3, 6, 7);
            assertFalse(confirm.isFinishing());
        }
        // The fifth wrong attempt ends the screen with RESULT_CANCELED, and the splash then routes
        // to login and empties access_token.
        draw(confirm, 0, 3, 6, 7);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        returnResult(splash[0], confirm);
        assertEquals(LoginRegisterSelectionActivity.class.getName(), started(splash[0]).getComponent().getClassName());
        assertEquals("", prefs().getString("access_token", ""));
    }
}
