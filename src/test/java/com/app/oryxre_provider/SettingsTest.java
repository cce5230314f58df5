/*
 * Robolectric tests that drive SettingActivity, reached through HistoryTest.fromDrawer after
 * AppHarness.signedUp creates an account, and the screens its rows open: web pages, notification
 * and language choices, the contact dialog, blocked users, password change, logout and the lock
 * pattern. Most tests check both the screen and the backend, reading stored preferences through
 * prefs() and asking the server with post(), so a change must show up in both places. setUp calls
 * backend() before every test. Small helpers read the visible text of a window (shown, texts) and
 * confirm the newest alert dialog (yes). setPattern replays SetPatternActivity and forwards its
 * result by hand.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static com.app.oryxre_provider.HistoryTest.finishedJob;
import static com.app.oryxre_provider.HistoryTest.fromDrawer;
import static com.app.oryxre_provider.HistoryTest.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.activities.BlockedUsersActivity;
import com.app.oryxre_provider.activities.ConfirmPatternActivity;
import com.app.oryxre_provider.activities.ForgotPasswordActivity;
import com.app.oryxre_provider.activities.MainActivity;
import com.app.oryxre_provider.activities.ProviderSelectionActivity;
import com.app.oryxre_provider.activities.RegisterActivity;
import com.app.oryxre_provider.activities.SetPatternActivity;
import com.app.oryxre_provider.activities.TellAFriendActivity;
import com.app.oryxre_provider.dialogs.GenericAlertDialogActivty;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.activities.ChangePasswordActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.SettingActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.activities.WebviewActivity;
import com.app.oryxre_provider.dialogs.ContactUsDialog;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.List;

/** The settings screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /** Every text shown in the activity's window, snackbars included. */
    static String shown(Activity a) {
        // Starts at the decor view rather than the content view, so any view added to the window's
        // tree is read; see texts for the format.
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order: a TextView (EditText and Button are subclasses too) gives its
     * text plus "|" and is not searched further, a ViewGroup gives the concatenation of its
     * children, and any other view gives "". For a title, a message and a button the result is
     * "Heads up|Your bank account was verified.|Got it|", as screensStartedByIntent expects.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Clicks the positive button of the most recently created dialog, cast to the AndroidX
     * AlertDialog, which throws ClassCastException if the latest dialog is another kind; it then
     * calls AppHarness.idle(10), so callers check state only after that idle.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(10);
    }

    @Test
    public void pagesNotificationsLanguageAndSupport() throws Exception {
        // The token signedUp returns is used below to query the backend directly as access_token.
        String token = signedUp("pages@example.com", "4");
        SettingActivity settings = fromDrawer(R.id.ll_settings);
        assertEquals(List.of(), placeholders(settings));

        // rows and titles are parallel arrays: the i-th row must open a WebviewActivity whose
        // loaded URL lies under backend().baseUrl() and whose page, fetched again with http,
        // carries titles[i] in its <title>. Keep both arrays the same length and order.
        int[] rows = {R.id.ll_about, R.id.ll_term_condition, R.id.ll_privacy_policy};
        String[] titles = {"About", "Terms and conditions", "Privacy policy"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            WebviewActivity page = next(settings);
            // Robolectric's WebView shadow records the loaded URL without rendering it, so the
            // page content is checked by fetching that URL separately.
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(backend().baseUrl()));
            assertTrue(http(url, null).contains("<title>" + titles[i] + "</title>"));
        }

        // a touch on a row's switch reaches the row
        ScreenCheck.tap(settings.findViewById(R.id.img_email_notification));
        // The switch tap is checked in two places: the local preference must turn "0", and the
        // server's user detail must report "0" under notification key "2". This proves the change
        // was sent and not only saved.
        waitUntil(() -> "0".equals(prefs().getString("email_notification", "")));
        assertEquals("0", post("users/get_user_detail", "access_token", token).getAsJsonObject("response")
                .getAsJsonObject("notifications").get("2").getAsString());
        // opened again, a tap turns them back on
        SettingActivity again = launch(SettingActivity.class);
        again.findViewById(R.id.ll_email_notifications).performClick();
        waitUntil(() -> "1".equals(prefs().getString("email_notification", "")));

        // The img_notification tap must start the system screen whose action is
        // APP_NOTIFICATION_SETTINGS.
        ScreenCheck.tap(settings.findViewById(R.id.img_notification));
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started(settings).getAction());

        settings.findViewById(R.id.ll_change_language).performClick();
        // Fragment transactions commit asynchronously, so the looper is idled before the sheet is
        // looked up by its "Bottom Sheet Dialog" tag. The sheet is dismissed afterwards so it no
        // longer shows over the screen.
        AppHarness.idle(100);
        LanguageSelectionSheetDialog sheet = (LanguageSelectionSheetDialog)
                settings.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog");
        assertTrue(sheet.getDialog().isShowing());
        sheet.dismiss();

        settings.findViewById(R.id.ll_send_feedback).performClick();
        // next(settings) must yield a ContactUsDialog. Its txt_email row must start an ACTION_SEND
        // intent whose first recipient is the support address.
        ContactUsDialog contact = next(settings);
        contact.findViewById(R.id.txt_email).performClick();
        AppHarness.idle(10); // lets ButterKnife's click debounce reset
        Intent mail = started(contact);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void blockedUsersAndPasswordChange() throws Exception {
        // The flow needs a blocked customer: finishedJob creates a completed job with a customer
        // named "Una Blocked", and the job's detail gives that customer's user_id. block_api_user
        // with block_status "1" then blocks them before the settings screen opens.
        String email = "unblock@example.com";
        String token = signedUp(email, "4");
        prefs().setString("sign_up_type", "1");
        String job = finishedJob(email, token, "Una Blocked", "0");
        String customer = post("request/get_request_detail_byid", "access_token", token, "request_id", job)
                .getAsJsonObject("response").get("user_id").getAsString();
        post("request/block_api_user", "access_token", token, "other_user_id", customer, "block_status", "1");
        SettingActivity settings = fromDrawer(R.id.ll_settings);

        settings.findViewById(R.id.ll_blocked_users).performClick();
        BlockedUsersActivity blocked = next(settings);
        ListView users = blocked.findViewById(R.id.lv_users);
        // The list loads asynchronously, so the test waits until the adapter exists and holds
        // exactly the one blocked user.
        waitUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() == 1);
        // the list fills the padded ll_outer panel under the heading
        assertTrue(ScreenCheck.place(blocked.findViewById(R.id.ll_outer)).contains(ScreenCheck.place(users)));
        // getView(0, null, users) builds the first row straight from the adapter, so the row can
        // be inspected and clicked without laying out the ListView.
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("Una Blocked", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        // Unblocking must empty both the on-screen list and the server's block_user_list.
        row.findViewById(R.id.txt_unblock).performClick();
        waitUntil(() -> users.getAdapter().getCount() == 0);
        assertEquals(0, post("request/block_user_list", "access_token", token).getAsJsonArray("response").size());

        settings.findViewById(R.id.ll_change_password).performClick();
        ChangePasswordActivity change = next(settings);
        // the fields sit in the box that code pads, and Done in the card that code sizes
        assertEquals(change.findViewById(R.id.ll_outer), change.findViewById(R.id.ed_current_password).getParent());
        assertEquals(change.findViewById(R.id.ll_card), change.findViewById(R.id.txt_done).getParent());
        EditText old = change.findViewById(R.id.ed_current_password), neu = change.findViewById(R.id.ed_new_password),
                again = change.findViewById(R.id.ed_re_enter_new_password);
        // Validation runs in this order. Mismatched new and repeated passwords set
        // password_does_not_match on the third field at once, with no wait. A wrong current
        // password gets the server's message into the window. The right one finishes the screen.
        old.setText("secret123");
        neu.setText("newsecret1");
        again.setText("newsecret2");
        change.findViewById(R.id.txt_done).performClick();
        assertEquals(change.getString(R.string.password_does_not_match), again.getError().toString());
        old.setText("wrongpass1");
        again.setText("newsecret1");
        change.findViewById(R.id.txt_done).performClick();
        waitUntil(() -> shown(change).contains("The old password is not correct."));
        // secret123 is taken as the account's current password, since this last attempt succeeds.
        // A sign-in with newsecret1 answering code 200 proves the server stored the new password.
        old.setText("secret123");
        change.findViewById(R.id.txt_done).performClick();
        waitUntil(change::isFinishing);
        assertEquals(200, post("users/signin", "email", email, "password", "newsecret1", "device_type", "1").get("code").getAsInt());
    }

    @Test
    public void logoutRevokesTheTokenAndShowsWelcome() throws Exception {
        // Logout runs in this order: the confirm dialog's positive button, then the stored
        // access_token is cleared, then SplashActivity starts with from_logout "1".
        String token = signedUp("logout@example.com", "4");
        SettingActivity settings = fromDrawer(R.id.ll_settings);
        settings.findViewById(R.id.txt_logout).performClick();
        yes();
        waitUntil(() -> "".equals(prefs().getString("access_token", "")));
        Intent splash = started(settings);
        assertEquals("1", splash.getStringExtra("from_logout"));
        // The splash intent is launched and 3500 ms of looper time is idled before its next screen
        // is checked. With no token that screen must be LoginRegisterSelectionActivity, and the
        // server must refuse the old token with error code "421".
        SplashActivity start = launch(splash);
        AppHarness.idle(3500);
        assertEquals(LoginRegisterSelectionActivity.class.getName(), started(start).getComponent().getClassName());
        assertEquals("421", post("users/get_user_detail", "access_token", token).getAsJsonObject("error").get("code").getAsString());
    }

    /** Draws the pattern twice on SetPatternActivity, as PatternLockTest does, and hands its result to settings. */
    private static void setPattern(SettingActivity settings, ShadowActivity.IntentForResult request, int... cells) {
        // request is the settings screen's pending startActivityForResult. Robolectric only
        // records such a start, so its intent is launched here directly.
        SetPatternActivity set = launch(request.intent);
        for (int i = 0; i < 2; i++) {
            PatternLockTest.draw(set, cells);
            set.findViewById(R.id.txt_next).performClick();
        }
        // receiveResult needs the very intent that was requested, so settings' onActivityResult
        // matches it to its request. The result code and data are whatever SetPatternActivity set.
        shadowOf(settings).receiveResult(request.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
    }

    @Test
    public void screensStartedByIntent() throws Exception {
        // GenericAlertDialogActivty takes its three texts from the title, message and txt_button
        // extras and shows them in that order. Clicking txt_accept must finish it.
        Intent generic = new Intent(RuntimeEnvironment.getApplication(), GenericAlertDialogActivty.class)
                .putExtra("title", "Heads up").putExtra("message", "Your bank account was verified.").putExtra("txt_button", "Got it");
        GenericAlertDialogActivty alert = launch(generic);
        assertEquals("Heads up|Your bank account was verified.|Got it|", shown(alert));
        alert.findViewById(R.id.txt_accept).performClick();
        assertTrue(alert.isFinishing());

        // MainActivity must stay open when launched by class alone. The provider choice's
        // freelancer row passes type "freelancer" onward, and RegisterActivity's forgot-password
        // link opens ForgotPasswordActivity.
        assertFalse(launch(MainActivity.class).isFinishing());
        ProviderSelectionActivity selection = launch(ProviderSelectionActivity.class);
        assertEquals(List.of(), placeholders(selection));
        selection.findViewById(R.id.ll_freelancer_service_provider).performClick();
        assertEquals("freelancer", started(selection).getStringExtra("type"));
        RegisterActivity register = launch(RegisterActivity.class);
        assertEquals(List.of(), placeholders(register));
        register.findViewById(R.id.txt_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), started(register).getComponent().getClassName());
    }

    @Test
    public void patternTurnedOnChangedAndOff() throws Exception {
        signedUp("pattern@example.com", "4");
        SettingActivity settings = fromDrawer(R.id.ll_settings);
        // The label on txt_turn_pattern tracks whether a pattern is set: turn_on_pattern before,
        // and turn_off_pattern once setPattern delivers a result.
        TextView turn = settings.findViewById(R.id.txt_turn_pattern);
        assertEquals(settings.getString(R.string.turn_on_pattern), turn.getText().toString());
        settings.findViewById(R.id.ll_turn_pattern).performClick();
        setPattern(settings, requested(settings), 0, 1, 2, 5);
        assertEquals(settings.getString(R.string.turn_off_pattern), turn.getText().toString());
        // first keeps the stored hash of the pattern, so the change below can be proved by
        // comparison.
        String first = prefs().getString("pref_key_pattern_sha1", "");

        // Changing takes two results in sequence. ConfirmPatternActivity must accept the current
        // cells, and after its result is delivered, settings requests SetPatternActivity again for
        // the new cells.
        settings.findViewById(R.id.txt_change_pattern).performClick();
        ShadowActivity.IntentForResult confirm = requested(settings);
        ConfirmPatternActivity check = launch(confirm.intent);
        PatternLockTest.draw(check, 0, 1, 2, 5);
        shadowOf(settings).receiveResult(confirm.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        setPattern(settings, requested(settings), 6, 7, 8, 5);
        assertNotEquals(first, prefs().getString("pref_key_pattern_sha1", ""));

        // Turning the pattern off takes a single click with no drawing. It also hides
        // txt_change_pattern.
        settings.findViewById(R.id.ll_turn_pattern).performClick();
        assertEquals(settings.getString(R.string.turn_on_pattern), turn.getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.txt_change_pattern).getVisibility());
    }

    @Test
    public void sessionEndedElsewhereLeadsToWelcome() throws Exception {
        // The session is ended on the server with mobile_logout while the app still holds the
        // token. recreate makes the history screen load again with that token.
        String token = signedUp("elsewhere@example.com", "4");
        Activity history = fromDrawer(R.id.ll_history);
        post("users/mobile_logout", "access_token", token);
        history.recreate();
        Intent alert = null;
        // Polls the application's started-activity queue up to 300 times, idling the looper and
        // sleeping 10 ms each round. If nothing starts, alert stays null and the next assertion
        // fails with NullPointerException.
        for (int i = 0; i < 300 && alert == null; i++) {
            AppHarness.idle(10);
            alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(InvalidAccessTokenAlert.class.getName(), alert.getComponent().getClassName());
        // The alert activity shows its message in a dialog, so the text is read from the latest
        // dialog's window rather than the activity. Confirming clears access_token and opens
        // SplashActivity, which again leads to the welcome screen.
        InvalidAccessTokenAlert shown = launch(alert);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shown.getString(R.string.session_expired_message)));
        yes();
        assertEquals("", prefs().getString("access_token", ""));
        SplashActivity splash = next(shown);
        AppHarness.idle(3500);
        assertEquals(LoginRegisterSelectionActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void tellAFriendSharesTheLink() throws Exception {
        signedUp("tell@example.com", "4");
        // The facebook.identity.id system property is set for the share row and cleared in
        // finally, so a failed assertion does not leave it set for other tests.
        System.setProperty("facebook.identity.id", "fb42");
        try {
            TellAFriendActivity tell = fromDrawer(R.id.ll_tell_a_friend);
            // Waits until a dialog has been created and has closed again before any row is tapped.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
            // message is the text each share row below must send: share_msg, a space, then the
            // link.
            String message = tell.getString(R.string.share_msg) + " https://www.shareapp.example/professionals";
            tell.findViewById(R.id.ll_facebook).performClick();
            AppHarness.idle(100);
            assertEquals("Shared on your facebook wall", ShadowToast.getTextOfLatestToast());

            // While no app resolves a plain-text ACTION_SEND, the ll_whatsapp row only toasts
            // install_whatsapp. Once a ResolveInfo for that package is registered, the same tap
            // must start an intent aimed at its ContactPicker component.
            tell.findViewById(R.id.ll_whatsapp).performClick();
            assertEquals(tell.getString(R.string.install_whatsapp), ShadowToast.getTextOfLatestToast());
            ResolveInfo wa = new ResolveInfo();
            wa.activityInfo = new ActivityInfo();
            wa.activityInfo.packageName = "com.whatsapp";
            wa.activityInfo.name = "com.whatsapp.ContactPicker";
            shadowOf(tell.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), wa);
            tell.findViewById(R.id.ll_whatsapp).performClick();
            Intent shared = started(tell);
            assertEquals("com.whatsapp.ContactPicker", shared.getComponent().getClassName());
            assertEquals(message, shared.getStringExtra(Intent.EXTRA_TEXT));

            // The e-mail row uses the type message/rfc822. The message row uses ACTION_SENDTO and
            // puts the text in sms_body.
            tell.findViewById(R.id.ll_email).performClick();
            shared = started(tell);
            assertEquals("message/rfc822", shared.getType());
            assertEquals(message, shared.getStringExtra(Intent.EXTRA_TEXT));
            tell.findViewById(R.id.ll_message).performClick();
            shared = started(tell);
            assertEquals(Intent.ACTION_SENDTO, shared.getAction());
            assertEquals(message, shared.getStringExtra("sms_body"));
            // a tablet with no messaging app
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no
            // activity resolves an intent. The tap must leave the screen running.
            tell.findViewById(R.id.ll_message).performClick();
            assertFalse(tell.isFinishing());
        } finally {
            System.clearProperty("facebook.identity.id");
        }
    }
}
