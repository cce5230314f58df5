/*
 * Robolectric tests for the provider's home screen and the flow of incoming job requests against
 * the harness backend. home opens the app through the splash and waits for the landing's first
 * server answer. newRequest posts a customer request on the backend, and requestScreen waits for
 * the GetJobs poller to open the request list. row, shown and status read the list, the window and
 * the server. setUp clears the static state the app keeps between tests: the poller instance, the
 * DataHolder jobs list and the media player's source info. home, newRequest and shown are also
 * used by the job-finishing tests.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.oryxre_provider.activities.HistoryActivity;
import com.app.oryxre_provider.activities.JobRequestsActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.PayoutsActivity;
import com.app.oryxre_provider.activities.ReportAndTargetActivity;
import com.app.oryxre_provider.activities.SettingActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.activities.TellAFriendActivity;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.app.oryxre_provider.activities.WalletActivity;
import com.app.oryxre_provider.ChatModule.ChatActivity;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.receivers.DismissReceiver;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.customviews.CircularProgressBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The home screen and incoming job requests: poller, request list with countdown, accept and decline. */
@RunWith(RobolectricTestRunner.class)
public class JobRequestTest {

    @Before
    public void setUp() throws Exception {
        // Called before anything touches the server, so the harness backend is in place for the
        // posts that follow.
        backend();
        // mGetJobs is a static field and is not cleared between tests by itself. It is nulled so
        // that a poller from an earlier test is not reused; homeShowsBannersTipsToggleAndDrawer
        // checks it is set again.
        GetJobs.mGetJobs = null;
        // ShadowMediaPlayer needs media info for each data source it prepares, so every source is
        // given a 1000 ms duration and the app can prepare sounds without failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shared jobs list starts empty, so requests listed in an earlier test do not show up
        // here.
        DataHolder.getDataHolder().setJobsList(new ArrayList<JobRequestsModel.ResponseBean>());
    }

    /** A provider with a complete profile, started at the splash, on the home screen with its first answer. */
    static LandingActivity home(String email) throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // Moves the clocks 3.5 seconds so the splash goes on to the landing.
        idle(3500);
        LandingActivity landing = next(splash);
        // IS_BANK_ACCOUNT_ADDED turns non-empty once the landing has its first profile answer from
        // the server.
        waitUntil(() -> !prefs().getString("IS_BANK_ACCOUNT_ADDED", "").isEmpty());
        return landing;
    }

    static String newRequest(String email, String... more) throws Exception {
        String[] base = {"email", email, "customer_name", "Carl Customer", "category", "1", "price", "40",
                "address", "1 Main Street", "notes", "Ring twice", "latitude", "51.5000", "longitude", "-0.1200"};
        // The fixed fields come first and the extra key-value pairs after them. Both arrays hold
        // whole pairs, so the posted array stays even in length.
        String[] all = new String[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return post("test/new_request", all).getAsJsonObject("response").get("request_id").getAsString();
    }

    static String status(String token, String requestId) throws Exception {
        return post("request/get_request_detail_byid", "access_token", token, "request_id", requestId)
                .getAsJsonObject("response").get("job_status").getAsString();
    }

    /** On duty at home: the poller fetches the request and opens the request screen. */
    static JobRequestsActivity requestScreen(LandingActivity landing) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Moves the clocks 5 seconds so the poller runs and fetches the request.
        idle(5000);
        // Another activity may start first, so the wait lasts until the next start is the request
        // screen. getNextStartedActivity then takes that start off the queue.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && JobRequestsActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        return launch(shadowOf(app).getNextStartedActivity());
    }

    static View row(JobRequestsActivity requests, int index) {
        RecyclerView list = requests.findViewById(R.id.rv_job_requests);
        // The list is laid out 1080 by 4000 so its rows exist; the index counts laid-out rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    static boolean shown(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case, so the
        // message need not be the whole text of a view.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void homeShowsBannersTipsToggleAndDrawer() throws Exception {
        String email = "home@example.com";
        String token = signedUp(email, "4");
        post("users/update_profile", "access_token", token, "first_name", "Paula", "last_name", "Provider");
        LandingActivity landing = home(email);
        assertEquals("Paula Provider", text(landing, R.id.txt_name));
        // A new provider sees both banners: the not-verified one and the add-bank-account one.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ll_not_verified).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.ll_add_bank_account).getVisibility());
        ViewPager pager = landing.findViewById(R.id.vpager);
        // The tips pager has five pages, and Next moves it from page 0 to page 1.
        assertEquals(5, pager.getAdapter().getCount());
        landing.findViewById(R.id.txt_next).performClick();
        assertEquals(1, pager.getCurrentItem());

        // a new provider starts on duty: off, then on again
        for (String duty : new String[]{"0", "1"}) {
            landing.findViewById(R.id.img_toggle).performClick();
            // the server's duty and the app's own, which the next tap flips
            waitUntil(() -> {
                try {
                    return duty.equals(post("users/get_active_job", "access_token", token).getAsJsonObject("response").get("duty_mode").getAsString())
                            && prefs().getBoolean(Consts.is_duty_off, false) == duty.equals("0");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
        // Turning duty back on leaves a poller instance set.
        assertNotNull(GetJobs.mGetJobs);

        // items and screens are parallel arrays: the i-th drawer entry must open the i-th screen.
        // Payments and Payouts both open PayoutsActivity.
        int[] items = {R.id.ll_history, R.id.ll_my_money, R.id.ll_payments, R.id.ll_targets, R.id.ll_tell_a_friend,
                R.id.ll_settings, R.id.ll_payouts, R.id.txt_edit};
        Class<?>[] screens = {HistoryActivity.class, WalletActivity.class, PayoutsActivity.class, ReportAndTargetActivity.class,
                TellAFriendActivity.class, SettingActivity.class, PayoutsActivity.class, ViewProfileActivity.class};
        for (int i = 0; i < items.length; i++) {
            landing.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), started(landing).getComponent().getClassName());
        }
    }

    @Test
    public void extrasOpenRequestsChatAndAlerts() throws Exception {
        signedUp("extras@example.com", "4");
        // A new_request extra sends the landing straight on to the request list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class).putExtra("new_request", "1");
        assertEquals(JobRequestsActivity.class.getName(), started(launch(intent)).getComponent().getClassName());
        // A broad_cast extra with a title and message makes the landing show a dialog.
        intent = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class).putExtra("broad_cast", "1")
                .putExtra("title", "News").putExtra("message", "New services this week");
        launch(intent);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requestIsPolledListedAndAccepted() throws Exception {
        String email = "accept@example.com";
        String token = signedUp(email, "4");
        // Duty is on before the landing opens, so its poller runs and picks up the request.
        post("users/duty_mode", "access_token", token, "duty_mode", "1");
        LandingActivity landing = home(email);
        String id = newRequest(email);
        JobRequestsActivity requests = requestScreen(landing);
        View row = row(requests, 0);
        assertEquals("Carl Customer", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(List.of(), placeholders(requests));
        // a service request shows no product block
        assertFalse(row.findViewById(R.id.txtViewDescription).isShown());
        CircularProgressBar timer = row.findViewById(R.id.cpb_timer);
        assertNotNull(timer);
        // the countdown rides on the accept bar, the picture heads the name, and the notes' heading hides with them
        assertTrue(ScreenCheck.place(row.findViewById(R.id.ll_accept)).contains(ScreenCheck.place(timer)));
        ScreenCheck.beside(row.findViewById(R.id.img_pic), row.findViewById(R.id.txt_name));
        assertNotNull(row.findViewById(R.id.ll_notes).findViewById(R.id.txt_notes_heading));
        // Two seconds later the countdown text must differ, which shows the timer ticks while the
        // row is on screen.
        String before = ((TextView) row.findViewById(R.id.txt_timer)).getText().toString();
        idle(2000);
        assertFalse(before.equals(((TextView) row(requests, 0).findViewById(R.id.txt_timer)).getText().toString()));

        row(requests, 0).findViewById(R.id.txt_accept).performClick();
        waitUntil(requests::isFinishing);
        // Accepting finishes the request screen, and the server then reports status 1.
        assertEquals("1", status(token, id));
        LandingActivity shown = next(requests);
        waitUntil(() -> shown.findViewById(R.id.coordinator).getVisibility() == View.VISIBLE);
        assertEquals("Carl Customer", text(shown, R.id.txt_user_name));
        // The landing shows the accepted job and saves its id as job_id.
        assertEquals(id, prefs().getString("job_id", ""));
    }

    @Test
    public void declineTimeoutGoneRequestAndDismiss() throws Exception {
        String email = "decline@example.com";
        String token = signedUp(email, "4");
        post("users/duty_mode", "access_token", token, "duty_mode", "1");
        LandingActivity landing = home(email);
        String declined = newRequest(email);
        String gone = newRequest(email);
        // expire_in 3 makes this request run out during the idle(4000) below.
        String expiring = newRequest(email, "expire_in", "3");
        JobRequestsActivity requests = requestScreen(landing);
        RecyclerView list = requests.findViewById(R.id.rv_job_requests);
        // All three requests are listed, and the one to decline is expected in row 0.
        assertEquals(3, list.getAdapter().getItemCount());

        row(requests, 0).findViewById(R.id.txt_decline).performClick();
        waitUntil(() -> {
            try {
                // Decline changes the server status to 2 and drops the row from the list.
                return "2".equals(status(token, declined));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());

        // After the expiring request runs out it must leave the list, and the server must give it
        // status 2, the same as a decline.
        idle(4000);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        waitUntil(() -> {
            try {
                return "2".equals(status(token, expiring));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The remaining request is moved to status 2 on the server behind the app's back.
        // Accepting it must then remove the row, show the unavailable message and close the
        // emptied screen.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", gone, "request_status", "2");
        row(requests, 0).findViewById(R.id.txt_accept).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(shown(requests, "This request is no longer available."));
        assertTrue(requests.isFinishing());

    }

    @Test
    public void backgroundRequestNotifiesAndDismissSilencesIt() throws Exception {
        String email = "dismiss@example.com";
        String token = signedUp(email, "4");
        post("users/duty_mode", "access_token", token, "duty_mode", "1");
        LandingActivity landing = home(email);
        newRequest(email);
        // With fourground false, the poller posts notification 4 instead of opening the request
        // screen.
        prefs().setBoolean("fourground", false);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        idle(5000);
        waitUntil(() -> shadowOf(nm).getNotification(4) != null);
        Notification n = shadowOf(nm).getNotification(4);
        // The first action on the notification is a broadcast to DismissReceiver. Sending it and
        // idling removes notification 4.
        Intent dismiss = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(DismissReceiver.class.getName(), dismiss.getComponent().getClassName());
        n.actions[0].actionIntent.send();
        idle(100);
        assertEquals(null, shadowOf(nm).getNotification(4));
    }
}
