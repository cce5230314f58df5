/*
 * Drives the app's push handling under Robolectric, one kind of push after another. Each test
 * signs a provider up on the harness backend and builds the messaging service. It feeds the
 * service a RemoteMessage whose data map holds the current access token plus the given key and
 * value pairs. It then checks what the app did: a posted notification and the intent its tap
 * fires, an activity the app started, a dialog's message, stored preferences, or screens that
 * finish. Screens opened with show are kept so background can pause and stop them, which moves the
 * app from its foreground handling to its background handling. The token field is shared state:
 * the signup helpers set it and every push sends it, so tests overwrite it to send a push for
 * another account.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.ChatModule.ChatActivity;
import com.app.oryxre_provider.activities.CollectCashActivity;
import com.app.oryxre_provider.activities.JobRequestsActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.PaymentFailedActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.activities.VerifyEmailActivity;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.dialogs.ContactUsDialog;
import com.app.oryxre_provider.receivers.DismissReceiver;
import com.app.oryxre_provider.services.MyFirebaseInstanceIDService;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.ShowAlertActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each push type, delivered as the host delivers it, in the foreground and the background. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the screens opened since the last background call; background pauses and
     * stops each one and empties the list.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();
    /**
     * Access token put into every push; it stays null until a signup helper or a test sets it, so
     * a push sent before any signup carries a null token.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend();
        // Gives every media source a 2000 ms length and no preparation delay, because
        // ShadowMediaPlayer refuses a data source it has no media info for; the new-request test
        // needs the ringtone player to start so playing() can see it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** A screen in front, as the user opens it. */
    private <T extends Activity> T show(Intent intent) throws Exception {
        // Builds the activity class named by the intent's component, with that same intent, so the
        // intent needs a component; setup runs it through create, start, resume and visible, as a
        // screen the user has in front.
        @SuppressWarnings("unchecked")
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // Kept so background can later pause and stop this screen.
        shown.add(c);
        return c.get();
    }

    private <T extends Activity> T show(Class<T> type) throws Exception {
        return show(new Intent(app, type));
    }

    /** The user leaves the app: every screen goes to the background. */
    private void background() {
        for (ActivityController<?> c : shown) {
            c.pause().stop();
        }
        shown.clear();
    }

    /**
     * The arguments are read as key and value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last key; push("push_type", "20", "title", "News")
     * yields a map of three entries, access_token among them.
     */
    private void push(String... kv) {
        Map<String, String> data = new HashMap<>();
        data.put("access_token", token);
        for (int i = 0; i < kv.length; i += 2) {
            data.put(kv[i], kv[i + 1]);
        }
        // A fresh service instance is built for each push and onMessageReceived is called directly
        // with a data-only message; the harness then idles before the caller looks at the results.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle(10);
    }

    private Notification notification(int id) {
        // Null when no notification with this id is posted or it has been cancelled, which the
        // tests check with assertNull.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** What a tap on the notification opens. */
    private Intent tap(int id) {
        Notification n = notification(id);
        assertNotNull("no notification " + id, n);
        // Returns the intent saved in the content PendingIntent without sending it, so a test can
        // check the target screen and its extras and open it later with show.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private Intent startedByApp() {
        idle(10);
        // getNextStartedActivity consumes the intent, so each call sees the next activity started
        // after the one the previous call returned; null means the app started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The message that the alert screen started by a push shows. */
    private String alertShown() throws Exception {
        // Consumes the next started activity, requires it to be ShowAlertActivity, opens it in
        // front with that intent, and then reads the message of the dialog it shows.
        Intent intent = startedByApp();
        assertNotNull("no alert started", intent);
        assertEquals(ShowAlertActivity.class.getName(), intent.getComponent().getClassName());
        show(intent);
        return dialogText();
    }

    private static String dialogText() {
        String text = null;
        // Every dialog shown so far is walked, and the message of the last one that has a message
        // view wins; the result is null when none has one.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            text = message == null ? text : message.getText().toString();
        }
        return text;
    }

    private static boolean playing() throws Exception {
        // DataHolder keeps its player in a private field named mp, read here by reflection from
        // the DataHolder.getDataHolder() instance; the result is false when no player exists or it
        // has stopped.
        java.lang.reflect.Field f = DataHolder.class.getDeclaredField("mp");
        f.setAccessible(true);
        android.media.MediaPlayer mp = (android.media.MediaPlayer) f.get(DataHolder.getDataHolder());
        return mp != null && mp.isPlaying();
    }

    /** A provider with a finished profile, on the landing screen in front. */
    private LandingActivity landing(String email) throws Exception {
        // Sets version_name before the landing screen opens, then waits until a non-empty
        // IS_BANK_ACCOUNT_ADDED has been stored, so checks on the screen's views run only after
        // that value arrives.
        token = signedUp(email, "4");
        prefs().setString("version_name", "1.0");
        LandingActivity screen = show(LandingActivity.class);
        waitUntil(() -> !prefs().getString("IS_BANK_ACCOUNT_ADDED", "").isEmpty());
        return screen;
    }

    /** A provider with a job that a customer asked for and the provider accepted. */
    private String acceptedJob(String email) throws Exception {
        token = signedUp(email, "4");
        prefs().setString("version_name", "1.0");
        // Creates a request for this provider through the backend's test endpoint, reads its
        // job_id, and changes that job's status with the provider's token.
        String jobId = post("test/new_request", "email", email, "address", "1 Main St").getAsJsonObject("response").get("job_id").getAsString();
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", jobId, "request_status", "1");
        return jobId;
    }

    private String landingWithJob(String email) throws Exception {
        String jobId = acceptedJob(email);
        show(LandingActivity.class);
        // Waits until the landing screen has saved this job as job_id, so later pushes that name
        // the job can be matched against it.
        waitUntil(() -> jobId.equals(prefs().getString("job_id", "")));
        return jobId;
    }

    @Test
    public void chatOpensChatOrSplashWhateverTheToken() throws Exception {
        acceptedJob("chat@example.com");
        // The push carries a token that is not the provider's, yet notification 898 is still
        // posted with the message as its text.
        token = "another";
        push("push_type", "1001", "title", "Sam", "message", "Hello");
        assertEquals("Hello", notification(898).extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(898);
        assertTrue(tap.getBooleanExtra("navigate_to_chat", false));
        // Opening the tap's landing screen with navigate_to_chat set makes that screen start
        // ChatActivity.
        LandingActivity landing = show(tap);
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        background();

        // With profile_status set to 2, the same chat push taps through to SplashActivity instead.
        prefs().setString("profile_status", "2");
        push("push_type", "1001", "title", "Sam", "message", "Again");
        assertEquals(SplashActivity.class.getName(), tap(898).getComponent().getClassName());
    }

    @Test
    public void broadcastsShowAlertInFrontAndNotificationBehind() throws Exception {
        // Sent before any signup, so the token is null; the broadcast tap then goes to
        // LoginRegisterSelectionActivity.
        push("push_type", "20", "title", "News", "message", "Closed on Friday");
        assertEquals(LoginRegisterSelectionActivity.class.getName(), tap(20).getComponent().getClassName());

        landing("broadcast@example.com");
        push("push_type", "117", "title", "News", "message", "Open again");
        assertEquals("Open again", alertShown());
        // Type 118 posts no notification while the landing screen is in front.
        push("push_type", "118", "title", "Note", "message", "Quiet");
        assertNull(notification(118));

        background();
        // In the background, the broadcast posts notification 20 whose tap carries
        // broad_cast=push; opening that tap shows the pushed message in a dialog.
        push("push_type", "20", "title", "News", "message", "Holiday");
        Intent tap = tap(20);
        assertEquals("push", tap.getStringExtra("broad_cast"));
        show(tap);
        assertEquals("Holiday", dialogText());
        background();
        push("push_type", "118", "title", "Note", "message", "Quiet");
        assertEquals(LandingActivity.class.getName(), tap(118).getComponent().getClassName());
    }

    @Test
    public void emailVerifiedOpensNextOnboardingScreen() throws Exception {
        token = signedUp("verified@example.com", "0");
        // The push arrives with no screen open and number_verified at 0; type 1 stores
        // email_verify as 1 and the tap goes to RegisterNumberActivity.
        prefs().setString("number_verified", "0");
        push("push_type", "1");
        assertEquals("1", prefs().getString("email_verify", ""));
        assertEquals(RegisterNumberActivity.class.getName(), tap(1).getComponent().getClassName());

        VerifyEmailActivity screen = show(VerifyEmailActivity.class);
        // With VerifyEmailActivity in front and the email verified on the backend, the same push
        // makes that screen start RegisterNumberActivity itself.
        post("test/verify_email", "email", "verified@example.com");
        push("push_type", "1");
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegisterNumberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificatesDocumentsAndBankAccountReloadLanding() throws Exception {
        LandingActivity screen = landing("papers@example.com");
                // ll_not_verified shows until a certificate has been added on the backend and type
                // 8 arrives; it then disappears after the alert.
                assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_not_verified).getVisibility());
        post("request/add_qualification", "access_token", token, "certificate_title", "Wiring");
        push("push_type", "8", "message", "Certificate verified");
        assertEquals("Certificate verified", alertShown());
        waitUntil(() -> screen.findViewById(R.id.ll_not_verified).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_add_bank_account).getVisibility());
        // A type 55 push with is_bank_account_added=1 hides ll_add_bank_account.
        post("request/add_sp_bank_account", "access_token", token, "account_number", "12345678", "primary_status", "1");
        push("push_type", "55", "is_bank_account_added", "1", "message", "Bank account verified");
        waitUntil(() -> screen.findViewById(R.id.ll_add_bank_account).getVisibility() == View.GONE);
        // This type 22 push in front has no check after it; the idle only gives its handling time
        // to run before the screens go behind.
        push("push_type", "22", "message", "Documents verified");
        idle(100);

        background();
        // Notification ids behind differ from the push types: 9 posts id 3, 56 posts 56 and 22
        // posts 13.
        push("push_type", "9", "message", "Certificate rejected");
        assertEquals("push", tap(3).getStringExtra("certificate_reject"));
        push("push_type", "56", "message", "Bank account declined");
        assertEquals("Bank account declined", tap(56).getStringExtra("message"));
        push("push_type", "22", "message", "Documents verified");
        assertEquals(LandingActivity.class.getName(), tap(13).getComponent().getClassName());
    }

    @Test
    public void newJobRequestRingsStoresIdsAndCanBeDismissed() throws Exception {
        token = signedUp("request@example.com", "4");
        // Type 2 stores request_id under its own key and job_id under push_job_id.
        push("push_type", "2", "request_id", "41", "job_id", "42", "title", "New request", "message", "Plumbing");
        assertEquals("41", prefs().getString("request_id", ""));
        assertEquals("42", prefs().getString("push_job_id", ""));
        // Read before dismissing, since afterwards the notification is gone but its dismiss action
        // is still needed.
        Notification n = notification(4);
        assertEquals("new request", tap(4).getStringExtra("new_request"));
        // Opening the landing screen that the tap targets makes it start JobRequestsActivity.
        assertEquals(JobRequestsActivity.class.getName(), shadowOf((LandingActivity) show(tap(4))).getNextStartedActivity().getComponent().getClassName());
        assertTrue(playing());
        // The first action's PendingIntent targets DismissReceiver; running the receiver on it
        // cancels notification 4 and stops the ringtone player.
        Intent dismiss = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(DismissReceiver.class.getName(), dismiss.getComponent().getClassName());
        new DismissReceiver().onReceive(app, dismiss);
        assertNull(notification(4));
        assertFalse(playing());

        // With JobRequestsActivity the last screen shown before going behind, the next request's
        // tap targets that screen instead of the landing screen.
        show(JobRequestsActivity.class);
        background();
        push("push_type", "2", "request_id", "43", "job_id", "44", "title", "New request", "message", "Painting");
        assertEquals(JobRequestsActivity.class.getName(), tap(4).getComponent().getClassName());
        show(LandingActivity.class);
        push("push_type", "2", "request_id", "45", "job_id", "46");
        // With the landing screen in front again, the third request leaves request_id at 43.
        assertEquals("43", prefs().getString("request_id", ""));
    }

    @Test
    public void priceCancelAndPaymentPushesForTheCurrentJob() throws Exception {
        String job = landingWithJob("job@example.com");
        // Type 14 for the saved job stores fixed_price and alerts with a message naming the user.
        push("push_type", "14", "job_id", job, "username", "Sam", "fixed_price", "80");
        assertEquals("80", prefs().getString("fixed_price", ""));
        assertTrue(alertShown().contains("Sam"));
        // Type 15 names job 999, not the saved job, so nothing is started.
        push("push_type", "15", "job_id", "999", "username", "Sam");
        assertNull(startedByApp());

        ChatActivity chat = show(new Intent(app, ChatActivity.class).putExtra("job_id", job));
        ContactUsDialog contact = show(ContactUsDialog.class);
        // The backend cancels the job before type 16 arrives; the push then finishes both the chat
        // screen and the contact screen.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "job_id", job, "request_status", "3", "reason_id", "1");
        push("push_type", "16", "job_id", job, "title", "Cancelled", "message", "The customer cancelled");
        assertTrue(chat.isFinishing());
        assertTrue(contact.isFinishing());
        // The default "x" is not returned, so job_id is stored as an empty string rather than
        // removed.
        assertEquals("", prefs().getString("job_id", "x"));
        // The alert shows the job_declined string, not the pushed message.
        assertEquals(app.getString(R.string.job_declined), alertShown());

        background();
        push("push_type", "48", "message", "Paid USD 80");
        assertEquals("push", tap(15).getStringExtra("payment_success"));
    }

    @Test
    public void adminStartsCompletesFreesAndAssignsJobs() throws Exception {
        String job = landingWithJob("admin@example.com");
        ChatActivity chat = show(new Intent(app, ChatActivity.class).putExtra("job_id", job));
        // Type 67 in front finishes the chat screen of that job.
        push("push_type", "67", "job_id", job, "message", "Completed by admin");
        assertTrue(chat.isFinishing());
        background();
        push("push_type", "65", "job_id", job, "message", "Started by admin");
        // Behind, type 65 sets job_started_by_admin and taps through to SplashActivity.
        assertTrue(prefs().getBoolean(Consts.job_started_by_admin, false));
        assertEquals(SplashActivity.class.getName(), tap(65).getComponent().getClassName());
        push("push_type", "67", "job_id", job, "message", "Completed by admin");
        // A later 67 posts under its own id and leaves notification 65's text as it was.
        assertEquals("Started by admin", notification(65).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), tap(67).getComponent().getClassName());
        push("push_type", "132", "message", "A job for you");
        // Type 132 stores job_from_admin as 1 and its tap carries an admin_job extra.
        assertEquals("1", prefs().getString("job_from_admin", ""));
        assertTrue(tap(132).hasExtra("admin_job"));

        // One set of extras starts both payment screens.
        Intent extras = new Intent().putExtra("user_id", "1").putExtra("job_id", job).putExtra("request_id", job)
                .putExtra("amount", "80").putExtra("fixed_price", "80").putExtra("currency", "USD").putExtra("end_time", "0");
        CollectCashActivity cash = show(new Intent(extras).setClass(app, CollectCashActivity.class));
        PaymentFailedActivity failed = show(new Intent(extras).setClass(app, PaymentFailedActivity.class));
        // Type 116 in front finishes both payment screens and still posts notification 116.
        push("push_type", "116", "message", "Freed by admin");
        assertTrue(cash.isFinishing());
        assertTrue(failed.isFinishing());
        assertNotNull(notification(116));
        background();
        push("push_type", "116", "message", "Freed by admin");
        assertEquals(SplashActivity.class.getName(), tap(116).getComponent().getClassName());
    }

    @Test
    public void walletDutyInfoServicePushesAndForeignTokens() throws Exception {
        landing("duty@example.com");
        // Duty mode is changed on the backend before each duty push; after type 112 the app stores
        // is_duty_off as true, and after type 30 as false.
        post("users/duty_mode", "access_token", token, "duty_mode", "0");
        push("push_type", "35", "message", "Duty off");
        assertEquals("Duty off", alertShown());
        push("push_type", "112");
        waitUntil(() -> prefs().getBoolean(Consts.is_duty_off, false));
        post("users/duty_mode", "access_token", token, "duty_mode", "1");
        push("push_type", "30", "message", "Duty on");
        waitUntil(() -> !prefs().getBoolean(Consts.is_duty_off, true));
        push("push_type", "28", "message", "Withdrawal accepted");
        assertEquals("Withdrawal accepted", alertShown());
        // Sent with no check after it.
        push("push_type", "114");

        String mine = token;
        // A push carrying another account's token starts no alert; the provider's token is put
        // back for the pushes that follow.
        token = "someone-else";
        push("push_type", "29", "message", "Withdrawal rejected");
        assertNull(startedByApp());
        token = mine;

        background();
        // Behind, notification ids again differ from the push types: 29 posts 12, 31 posts 8 and
        // 51 posts 16.
        push("push_type", "29", "message", "Withdrawal rejected");
        assertEquals("push", tap(12).getStringExtra("withraw_reject"));
        push("push_type", "31", "title", "Tip", "message", "Wear gloves");
        assertEquals(LandingActivity.class.getName(), tap(8).getComponent().getClassName());
        push("push_type", "51", "message", "Gardening is new");
        assertEquals("push", tap(16).getStringExtra("new_service"));
    }

    @Test
    public void tokenRefreshIsStoredAndSentWithTheActiveJobCall() throws Exception {
        // The stale value is overwritten by onTokenRefresh with FirebaseInstanceId's current
        // token.
        prefs().setString("refreshedToken", "stale");
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs().getString("refreshedToken", ""));
        landing("device@example.com");
        // Opening the landing screen sends that same token to the backend, which deviceToken reads
        // back for this account.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend().deviceToken(token));
    }
}
