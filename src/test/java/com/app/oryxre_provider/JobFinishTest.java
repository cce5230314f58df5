/*
 * Robolectric tests that take the provider app through the end of a job against the harness's test
 * backend. They cover cancelling with a typed reason, collecting cash, the signature pad, a
 * declined card, earnings in the wallet and ledger, job media, and a job pushed by the admin. Each
 * test first sets the server state with posts (accept, start with job_status 1, end with 2), then
 * opens or follows the screens the app starts. Robolectric does not pass results between
 * activities on its own, so each result is handed back with receiveResult. Every finished flow
 * ends in rate, which requires the server to report job_status 5.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.ActiveJobTest.accepted;
import static com.app.oryxre_provider.ActiveJobTest.job;
import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.ActiveJobTest.yes;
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
import static com.app.oryxre_provider.JobRequestTest.home;
import static com.app.oryxre_provider.JobRequestTest.newRequest;
import static com.app.oryxre_provider.JobRequestTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.activities.CancelReasonActivity;
import com.app.oryxre_provider.activities.CancelReasonOptionActivity;
import com.app.oryxre_provider.activities.CollectCashActivity;
import com.app.oryxre_provider.activities.FeedbackActivity;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.activities.FullViewActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.PaymentFailedActivity;
import com.app.oryxre_provider.activities.PlayVideoActivity;
import com.app.oryxre_provider.activities.SignatureActivity;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** The end of a job: cancel with a reason, the signature, the failed card, the earnings, media and the admin's job. */
@RunWith(RobolectricTestRunner.class)
public class JobFinishTest {

    @Before
    public void setUp() throws Exception {
        // Runs ActiveJobTest's own setup, so every test here starts from the same state as those
        // tests.
        new ActiveJobTest().setUp();
    }

    private static View row(RecyclerView list, int index) {
        // RecyclerView makes its child views only during layout, so the list is measured and laid
        // out 1080 by 4000 first; without this getChildAt returns null. The index counts laid-out
        // children, which matches the adapter position only while every row fits in that height.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /** The started job at home, as the provider left it (the start itself is ActiveJobTest's). */
    private static LandingActivity startedJob(String token, String id) throws Exception {
        // job_status 1 marks the job as started on the server, so the landing that home opens
        // through the splash loads it as the active job.
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "1");
        LandingActivity landing = home("");
        // The landing fetches the job after it opens, so the test waits for the active-job panel
        // to show instead of checking at once.
        waitUntil(() -> landing.findViewById(R.id.coordinator_active_job).getVisibility() == View.VISIBLE);
        return landing;
    }

    private static <T extends Activity> T nextOnce(Activity from) throws Exception {
        // Waits for the start because it often follows a server reply; next then launches the
        // started intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    private static void rate(Activity from, String token, String id) throws Exception {
        // Used after the signature step, whether the signature was signed or skipped, to finish a
        // job on the feedback screen.
        FeedbackActivity feedback = nextOnce(from);
        RatingBar stars = feedback.findViewById(R.id.rating_bar);
        // the customer is rated by a touch on the stars, which sit in the card under the customer's name
        ScreenCheck.tap(stars);
        // The tapped value depends on where ScreenCheck.tap lands, so the test only requires it to
        // be above zero and then sets 5 itself.
        assertTrue(stars.getRating() > 0);
        ScreenCheck.beside(feedback.findViewById(R.id.img_pic), feedback.findViewById(R.id.txt_name));
        stars.setRating(5);
        // the job's own end time, as a date and time
        assertEquals(Consts.showTime(job(token, id).get("job_end_time").getAsString()), text(feedback, R.id.txt_date_time));
        assertTrue(text(feedback, R.id.txt_date_time).matches("\\d\\d \\w{3} \\d{4}, .*"));
        feedback.findViewById(R.id.ll_submit).performClick();
        // Submitting finishes the screen once the server has taken the rating, and the job then
        // reads status 5.
        waitUntil(feedback::isFinishing);
        assertEquals("5", job(token, id).get("job_status").getAsString());
    }

    @Test
    public void cancelWithTypedReasonAndCollectWithNoJob() throws Exception {
        // accepted fills the array with the access token at index 0 and the request id at index 1.
        String[] ids = new String[2];
        LandingActivity landing = accepted("cancel@example.com", ids);
        landing.findViewById(R.id.txt_cancel).performClick();
        Intent ask = started(landing);
        CancelReasonActivity reasons = launch(ask);
        // An empty list means ScreenCheck.faults found nothing wrong in the laid-out reasons
        // screen.
        assertEquals(List.of(), ScreenCheck.faults(reasons.getWindow().getDecorView()));
        reasons.findViewById(R.id.txt_cancel).performClick();
        // Cancel without a picked reason must leave the screen open.
        assertFalse(reasons.isFinishing());
        // The fourth reason (index 3) is the one whose Cancel opens the screen for a typed reason,
        // as the following started() shows.
        row(reasons.findViewById(R.id.recycler_view), 3).findViewById(R.id.txt_reason_option).performClick();
        reasons.findViewById(R.id.txt_cancel).performClick();
        Intent typed = started(reasons);
        CancelReasonOptionActivity option = launch(typed);
        // both buttons sit in the bottom bar that the screen sets margins on
        Rect bottom = ScreenCheck.place(option.findViewById(R.id.ll_bottom));
        assertTrue(bottom.contains(ScreenCheck.place(option.findViewById(R.id.txt_cancel_and_report)))
                && bottom.contains(ScreenCheck.place(option.findViewById(R.id.txt_back))));
        ((EditText) option.findViewById(R.id.ed_reason)).setText("Customer not at home ");
        option.findViewById(R.id.txt_cancel_and_report).performClick();
        // The option screen's result goes to the reasons screen by hand, which must finish on
        // receiving it. Its own result then goes to the landing the same way.
        shadowOf(reasons).receiveResult(typed, Activity.RESULT_OK, shadowOf(option).getResultIntent());
        assertTrue(reasons.isFinishing());
        shadowOf(landing).receiveResult(ask, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        // The default "x" keeps a missing key from passing: only a stored empty job_id shows the
        // landing dropped the job.
        waitUntil(() -> prefs().getString("job_id", "x").isEmpty());
        assertEquals(View.GONE, landing.findViewById(R.id.coordinator).getVisibility());
        // Status 8 is the cancelled state this flow leads to on the server.
        assertEquals("8", job(ids[0], ids[1]).get("job_status").getAsString());
        assertEquals("Customer not at home", job(ids[0], ids[1]).get("cancel_reason").getAsString());

        // job_id "0" names no job on the backend. Confirming collection must show the server's "No
        // such job." and keep the screen open.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), CollectCashActivity.class).putExtra("job_id", "0")
                .putExtra("amount", "40").putExtra("currency", "GBP");
        CollectCashActivity cash = launch(none);
        cash.findViewById(R.id.txt_collected_cash).performClick();
        yes();
        waitUntil(() -> shown(cash, "No such job."));
        assertFalse(cash.isFinishing());
    }

    @Test
    public void endedCashJobIsCollectedSignedAsPngAndRated() throws Exception {
        String[] ids = new String[2];
        accepted("sign@example.com", ids);
        String token = ids[0], id = ids[1];
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "1");
        // The job is started and then ended on the server, so the home screen opens cash
        // collection as soon as it loads.
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "2");
        LandingActivity landing = home("");
        CollectCashActivity cash = nextOnce(landing);
        assertEquals(CollectCashActivity.class, cash.getClass());
        // placeholders lists any placeholder text still on screen, so an empty list means every
        // field was filled.
        assertEquals(List.of(), placeholders(cash));
        // the bottom actions sit in the bar that code pads
        assertEquals(cash.findViewById(R.id.ll_bottom), cash.findViewById(R.id.txt_collected_cash).getParent());
        assertEquals(cash.findViewById(R.id.ll_bottom), cash.findViewById(R.id.txt_help).getParent());
        cash.findViewById(R.id.txt_collected_cash).performClick();
        // yes() answers the confirmation dialog that Collected cash opens.
        yes();
        SignatureActivity sign = nextOnce(cash);

        // Done on an empty pad must refuse with the please_sign_above message.
        sign.findViewById(R.id.txt_done).performClick();
        idle(100);
        assertTrue(shown(sign, sign.getString(R.string.please_sign_above)));
        View pad = sign.findViewById(R.id.gesture_signature);
        // One stroke: down at (20, 20), then ten moves 10 ms apart, each 20 px right and 8 px
        // down, ending with the up at (220, 100) after 120 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 20, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 220, 100, 0));
        sign.findViewById(R.id.txt_done).performClick();
        // The next start comes only after the signature was uploaded and stored on the job.
        waitUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        String url = job(token, id).get("signature").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = in.readNBytes(4);
            // Every PNG file begins with byte 0x89 followed by the ASCII letters "PNG", so bytes 1
            // to 3 prove the upload is a PNG.
            assertEquals("PNG", new String(head, 1, 3));
        }
        rate(sign, token, id);
    }

    /** Drawn for real (native graphics); the splash's reveal doesn't run there, so the pad opens as the cash step opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureKeepsEveryStrokeUntilDone() throws Exception {
        String token = signedUp("ink@example.com", "4");
        String id = newRequest("ink@example.com");
        // The job is accepted, started, ended and marked cash-collected on the server. The
        // signature screen is then opened directly with the same id as job_id and request_id.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", id, "request_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "2");
        post("request/payment_collect", "access_token", token, "job_id", id, "payment_collect", "1");
        SignatureActivity sign = launch(new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class)
                .putExtra("job_id", id).putExtra("request_id", id));
        View pad = sign.findViewById(R.id.gesture_signature);
        // two strokes, a pause between them, both stay until Done
        for (int y : new int[]{20, 100}) {
            long t = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
            for (int i = 1; i <= 10; i++) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 20, y + i * 4, 0));
            }
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 220, y + 40, 0));
            idle(1000);
        }
        sign.findViewById(R.id.txt_done).performClick();
        waitUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        String url = job(token, id).get("signature").getAsString();
        // ImageIO reads the uploaded image from its URL on the backend.
        java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(new URL(url));
        int[] ink = new int[2];
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                // A pixel counts as ink when its alpha byte (the top 8 bits of the ARGB value) is
                // non-zero. Rows above 80 count for the first stroke and the rest for the second.
                if ((png.getRGB(x, y) >>> 24) != 0) ink[y < 80 ? 0 : 1]++;
            }
        }
        // More than 100 inked pixels in each band means the first stroke was still there after the
        // pause and the second.
        assertTrue(ink[0] > 100 && ink[1] > 100);
    }

    @Test
    public void declinedCardIsTakenInCashAndCardEarningsReachTheLedger() throws Exception {
        String[] ids = new String[2];
        // The extra pairs make this a card job (payment_method 2) whose charge the backend
        // declines (card_declined 1).
        accepted("card@example.com", ids, "payment_method", "2", "card_declined", "1", "job_type", "1");
        String token = ids[0], id = ids[1];
        // The wallet balance before the job, compared after the cash is taken.
        double before = MoneyTest.balance(token);
        LandingActivity landing = startedJob(token, id);
        landing.findViewById(R.id.txt_job_done).performClick();
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        // With the card declined, Job done opens the payment-failed screen, which is launched from
        // the started intent.
        Intent failedIntent = started(landing);
        PaymentFailedActivity failed = launch(failedIntent);
        assertEquals(List.of(), placeholders(failed));
        // the message sits in the panel that code pads
        assertEquals(failed.findViewById(R.id.llParent), failed.findViewById(R.id.txtPaymentFailed).getParent());
        assertEquals(failed.findViewById(R.id.llParent), failed.findViewById(R.id.txtNeedHelp).getParent());
        // The amount text may carry a currency in front but must end with the job's total_amount.
        assertTrue(text(failed, R.id.txtAmount).endsWith(job(token, id).get("total_amount").getAsString()));
        // payment_status 2 is what the server holds after the declined charge.
        assertEquals("2", job(token, id).get("payment_status").getAsString());
        failed.findViewById(R.id.txtReceivedInCash).performClick();
        waitUntil(failed::isFinishing);
        // Received in cash records cash_collected 1 on the server before the screen finishes.
        assertEquals("1", job(token, id).get("cash_collected").getAsString());
        // An OK result with no data is enough for the landing to go on to the signature screen.
        shadowOf(landing).receiveResult(failedIntent, Activity.RESULT_OK, null);
        SignatureActivity sign = nextOnce(landing);
        sign.findViewById(R.id.txt_skip).performClick();
        // Skipping the signature needs confirming in the dialog that yes() answers.
        yes();
        rate(sign, token, id);
        double cashed = MoneyTest.balance(token);
        // After this cash job the wallet balance must be lower than before it.
        assertTrue(cashed < before);

        // A second card job priced 60, without card_declined, is accepted straight on the server.
        String paid = newRequest("card@example.com", "payment_method", "2", "job_type", "1", "price", "60");
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", paid, "request_status", "1");
        LandingActivity again = startedJob(token, paid);
        again.findViewById(R.id.txt_job_done).performClick();
        // With the charge going through, Job done goes straight to the signature screen and no
        // failed-payment screen comes first.
        SignatureActivity signPaid = nextOnce(again);
        assertEquals(SignatureActivity.class, signPaid.getClass());
        double earned = job(token, paid).get("sp_earnings").getAsDouble();
        // The card job must raise the balance by exactly its sp_earnings, within 0.001.
        assertEquals(cashed + earned, MoneyTest.balance(token), 0.001);
        // The ledger text must hold an entry with this job's id as an unquoted number followed by
        // a comma.
        assertTrue(post("v1/ledgers", "access_token", token).toString().contains("\"job_id\":" + paid + ","));
    }

    @Test
    public void jobMediaOpensFullViewAndVideo() throws Exception {
        String base = backend().baseUrl();
        String[] ids = new String[2];
        // Commas separate media items, and an item written as path|path is a video with its
        // thumbnail. That gives one picture and one video, so only the second row shows the play
        // icon.
        LandingActivity landing = accepted("media@example.com", ids,
                "images", base + "images/sink.png," + base + "uploads/leak.mp4|" + base + "images/leak_thumb.png");
        RecyclerView media = landing.findViewById(R.id.rv_media);
        assertEquals(2, media.getAdapter().getItemCount());
        assertEquals(View.GONE, row(media, 0).findViewById(R.id.img_play).getVisibility());
        assertEquals(View.VISIBLE, row(media, 1).findViewById(R.id.img_play).getVisibility());

        // Tapping either item opens the full view at that item's index. In both cases the full
        // view's play button starts the video with the video's path.
        for (int tapped = 0; tapped < 2; tapped++) {
            row(media, tapped).findViewById(R.id.img_media).performClick();
            FullViewActivity full = next(landing);
            androidx.viewpager.widget.ViewPager pager = full.findViewById(R.id.extended_view_pager);
            assertEquals(tapped, pager.getCurrentItem());
            full.findViewById(R.id.img_play).performClick();
            // The play intent is read from the application's shadow, not the activity's, since the
            // test finds it there.
            Intent play = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(base + "uploads/leak.mp4", play.getStringExtra("path"));
            PlayVideoActivity video = launch(play);
            video.findViewById(R.id.txt_done).performClick();
            assertTrue(video.isFinishing());
        }
    }

    @Test
    public void adminAssignedJobReloadsHome() throws Exception {
        String email = "assigned@example.com";
        String token = signedUp(email, "4");
        // A landing built through a controller stays alive, so the test can later pause, stop and
        // restart it.
        ActivityController<LandingActivity> front = Robolectric.buildActivity(LandingActivity.class).setup();
        waitUntil(() -> !prefs().getString("IS_BANK_ACCOUNT_ADDED", "").isEmpty());
        // A request marked assigned by the admin for this provider.
        String id = newRequest(email, "assigned", "1");

        Map<String, String> data = new HashMap<>();
        data.put("access_token", token);
        data.put("push_type", "132");
        data.put("message", "A job for you");
        // The push is delivered straight to the messaging service. For type 132 it starts a
        // landing that carries the admin_job extra.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Intent admin = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(admin.hasExtra("admin_job"));
        LandingActivity landing = launch(admin);
        // Opening that landing loads the assigned job and stores its id as job_id.
        waitUntil(() -> id.equals(prefs().getString("job_id", "")));
        assertEquals("Carl Customer", text(landing, R.id.txt_user_name));

        // With fourground false, the same push starts nothing at once. Restarting the kept landing
        // opens the admin job, and job_from_admin reads "0" afterwards.
        prefs().setBoolean("fourground", false);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        front.pause().stop().restart();
        assertTrue(started(front.get()).hasExtra("admin_job"));
        assertEquals("0", prefs().getString("job_from_admin", ""));
    }
}
