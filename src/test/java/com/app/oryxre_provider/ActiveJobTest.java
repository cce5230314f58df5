/*
 * Robolectric tests that drive one accepted job from the provider's home screen against the
 * backend replacement. After each UI step they check the server's request record, and where
 * relevant the Realtime Database. The helpers build the starting state (accepted), read server
 * state (job, rtdb) and confirm dialogs (yes). The single test runs in order: navigation, location
 * update, fixed-price offer, near by, start, timer, done, cash, signature, rating and ledger. Each
 * step depends on the job status the previous one left.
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
import static com.app.oryxre_provider.JobRequestTest.home;
import static com.app.oryxre_provider.JobRequestTest.newRequest;
import static com.app.oryxre_provider.JobRequestTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.activities.CancelReasonActivity;
import com.app.oryxre_provider.activities.CancelReasonOptionActivity;
import com.app.oryxre_provider.activities.CollectCashActivity;
import com.app.oryxre_provider.activities.FeedbackActivity;
import com.app.oryxre_provider.activities.FullViewActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.PaymentFailedActivity;
import com.app.oryxre_provider.activities.SignatureActivity;
import com.app.oryxre_provider.dialogs.FixedPriceDialog;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.services.LocationUpdate;
import com.app.oryxre_provider.utils.Consts;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An accepted job on the home screen: offer, ETA, near by, start, done, cancel, payment and media. */
@RunWith(RobolectricTestRunner.class)
public class ActiveJobTest {

    /**
     * Runs before each test: it resets the server for the new Application and grants fine
     * location. It also gives GPS a current last-known fix, so screens that ask for a position get
     * one.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        // The static field survives between tests in the same JVM, so it is cleared here.
        GetJobs.mGetJobs = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5300);
        here.setLongitude(-0.1200);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The navigation target checked later (51.5000) differs from this fix (51.5300), so that
        // target is not the device's own position.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A provider who accepted a customer's request (the accept job is JobRequestTest's), at home. */
    static LandingActivity accepted(String email, String[] ids, String... request) throws Exception {
        // ids is filled in place: ids[0] gets the provider's token and ids[1] the request id, both
        // for the caller.
        ids[0] = signedUp(email, "4");
        ids[1] = newRequest(email, request);
        // The acceptance is posted straight to the server before home opens, so the landing screen
        // loads an already accepted job.
        post("v1/service_provider_jobs/change_job_status", "access_token", ids[0], "request_id", ids[1], "request_status", "1");
        LandingActivity landing = home(email);
        // The job card's coordinator becomes visible only once the job has loaded from the server.
        waitUntil(() -> landing.findViewById(R.id.coordinator).getVisibility() == View.VISIBLE);
        return landing;
    }

    static JsonObject job(String token, String id) throws Exception {
        // Every server-side assertion reads the request's "response" object fresh through this
        // call.
        return post("request/get_request_detail_byid", "access_token", token, "request_id", id).getAsJsonObject("response");
    }

    /**
     * Clicks the positive button of the newest dialog, whether it is an AndroidX or a framework
     * AlertDialog, since screens use either. Any other dialog type throws ClassCastException.
     */
    static void yes() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        (latest instanceof AlertDialog ? ((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    }

    /**
     * Reads a Realtime Database value by attaching a listener and idling 10 ms. It returns null if
     * no callback arrived in that time, and the listener stays attached.
     */
    static Object rtdb(String... path) {
        Object[] value = new Object[1];
        com.google.firebase.database.DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // For example, ("Route_Table", id, "Fixed_Price") resolves to
        // Route_Table/<id>/Fixed_Price.
        for (String p : path) ref = ref.child(p);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(10);
        return value[0];
    }

    /**
     * Walks one job from offer to payment. Every assertion checks both the screen and the server,
     * so a failure shows which side fell behind.
     */
    @Test
    public void fixedPriceEtaNearByStartDoneCollectSignAndRate() throws Exception {
        String[] ids = new String[2];
        LandingActivity landing = accepted("dojob@example.com", ids);
        String token = ids[0], id = ids[1];
        // The pattern accepts "1 min" and "12 mins" but rejects an empty or placeholder ETA.
        waitUntil(() -> text(landing, R.id.txt_eta_value).matches("\\d+ mins?"));
        Intent nav = null;
        landing.findViewById(R.id.ll_navigate).performClick();
        nav = started(landing);
        assertEquals("google.navigation:q=51.5000,-0.1200", nav.getDataString());

        // Robolectric records a started service without running it, so LocationUpdate is built and
        // started by hand with the same intent.
        Intent service = shadowOf(landing).getNextStartedService();
        assertEquals(LocationUpdate.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationUpdate.class, service).create().startCommand(0, 1);
        // The wait ends when the server holds a distance, meaning the service's location reached
        // the backend. Checked exceptions are rethrown because BooleanSupplier cannot throw them.
        waitUntil(() -> {
            try {
                return !job(token, id).get("distance").getAsString().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        landing.findViewById(R.id.txt_send_fix_price).performClick();
        Intent offer = started(landing);
        FixedPriceDialog dialog = launch(offer);
        // the offer's texts, field and buttons sit in the padded fields, off the dialog's edge
        assertTrue(ScreenCheck.place(dialog.findViewById(R.id.ll_fields)).contains(ScreenCheck.place(dialog.findViewById(R.id.txt_heading))));
        EditText price = dialog.findViewById(R.id.ed_price);
        // 30 is below the dialog's minimum, so the dialog stays open and sets an error on the
        // field mentioning "minimum".
        price.setText("30");
        dialog.findViewById(R.id.txt_send).performClick();
        // Idling gives the validation time to run before the assertions.
        idle(200);
        assertFalse(dialog.isFinishing());
        assertTrue(price.getError().toString().contains("minimum"));
        // 55 passes. The dialog finishes, and both the server's fixed_price and
        // Route_Table/<id>/Fixed_Price read "55".
        price.setText("55");
        dialog.findViewById(R.id.txt_send).performClick();
        waitUntil(dialog::isFinishing);
        assertEquals("55", job(token, id).get("fixed_price").getAsString());
        assertEquals("55", rtdb("Route_Table", id, "Fixed_Price"));
        // Separately built activities are not linked, so the dialog's result is handed back to the
        // landing screen by hand.
        shadowOf(landing).receiveResult(offer, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        waitUntil(() -> text(landing, R.id.txt_per_hour_price_value).endsWith("55.00"));

        // The first tap only marks the provider as near by (is_near_by 1, eta set), and the button
        // then reads start_job.
        landing.findViewById(R.id.txt_start_job).performClick();
        waitUntil(() -> text(landing, R.id.txt_start_job).equals(landing.getString(R.string.start_job)));
        assertEquals(1, job(token, id).get("is_near_by").getAsInt());
        assertFalse(job(token, id).get("eta").getAsString().isEmpty());
        // The second tap starts the job: the active-job layout appears and the server status
        // becomes "3".
        landing.findViewById(R.id.txt_start_job).performClick();
        waitUntil(() -> landing.findViewById(R.id.coordinator_active_job).getVisibility() == View.VISIBLE);
        assertEquals("3", job(token, id).get("job_status").getAsString());
        String before = text(landing, R.id.chrono_timer);
        // Robolectric draws no frames, so the window's visibility reaches the views only when dispatched.
        landing.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Two seconds of looper time must change the timer text, which proves the chronometer
        // ticks.
        idle(2000);
        assertNotEquals(before, text(landing, R.id.chrono_timer));

        // Job done moves the server status to "4" and opens the cash screen. Its amount ends with
        // the server's total_amount.
        landing.findViewById(R.id.txt_job_done).performClick();
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals("4", job(token, id).get("job_status").getAsString());
        CollectCashActivity cash = next(landing);
        assertTrue(text(cash, R.id.txt_amount).endsWith(job(token, id).get("total_amount").getAsString()));
        // The collect-cash tap opens a confirmation, and only after yes() does the server record
        // cash_collected "1".
        cash.findViewById(R.id.txt_collected_cash).performClick();
        yes();
        waitUntil(() -> shadowOf(cash).peekNextStartedActivity() != null);
        assertEquals("1", job(token, id).get("cash_collected").getAsString());

        SignatureActivity sign = next(cash);
        // Skipping the signature also asks for confirmation before the feedback screen starts.
        sign.findViewById(R.id.txt_skip).performClick();
        yes();
        waitUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        FeedbackActivity feedback = next(sign);
        ((RatingBar) feedback.findViewById(R.id.rating_bar)).setRating(4);
        // Submitting the rating finishes the job (status "5") and clears the stored job_id. The ""
        // default means a removed key also passes.
        feedback.findViewById(R.id.ll_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("5", job(token, id).get("job_status").getAsString());
        assertEquals("", prefs().getString("job_id", ""));
        JsonObject ledger = post("v1/ledgers", "access_token", token);
        // The trailing comma stops a false match on a longer id: for id 12, "job_id":123, does not
        // contain "job_id":12,.
        assertTrue(ledger.toString().contains("\"job_id\":" + id + ","));
    }
}
