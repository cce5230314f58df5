/*
 * Robolectric tests for registering a phone number, verifying it and changing it later.
 * registerScreen and sendNumber chain the splash, the number form and the verification screen, and
 * typeCode fills the six one-digit code boxes. shows and waitForText search the view tree for
 * visible text, and serverUser reads the user record back from the server through post. setUp sets
 * otp_cooldown_seconds to 0 before each test and tearDown sets it back to 30, so the tests depend
 * on that order around every case. Each test checks both the app's prefs and the server's record.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.type;
import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.oryxre_provider.activities.ChangeNumberActivity;
import com.app.oryxre_provider.activities.CreateProfileActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SelectCountryCodeActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.activities.VerifyChangedNumberActivity;
import com.app.oryxre_provider.activities.VerifyNumberActivity;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.app.oryxre_provider.adapters.CountryCodeAdapter;
import com.app.oryxre_provider.model.OtpRequestModel;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Registering, verifying and changing the phone number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @Before
    public void setUp() throws Exception {
        // The server's 30-s wait between code requests runs on real time, which the tests don't spend.
        backend().setting("otp_cooldown_seconds", "0");
    }

    @After
    public void tearDown() throws Exception {
        // Sets the cooldown back to 30 seconds once each test ends, undoing setUp.
        backend().setting("otp_cooldown_seconds", "30");
    }

    /** A signed-up user with no verified number: the splash opens RegisterNumberActivity. */
    static RegisterNumberActivity registerScreen(String email) throws Exception {
        // Each test passes its own e-mail address, so every test signs up a different user.
        signedUp(email, "0");
        prefs().setString("number_verified", "0");
        prefs().setBoolean("is_locale_changed", true);
        SplashActivity splash = launch(SplashActivity.class);
        // idle(2500) gives the splash time to start its next screen before next() takes it.
        idle(2500);
        return next(splash);
    }

    /** Types the number and taps Next; returns the VerifyNumberActivity that the code's arrival opens. */
    static VerifyNumberActivity sendNumber(RegisterNumberActivity register, String number) throws Exception {
        type(register, R.id.ed_number, number);
        register.findViewById(R.id.txt_next).performClick();
        // Next sends the request asynchronously, so this polls; peek leaves the started intent in
        // place for next() to take.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        return next(register);
    }

    /**
     * The code must have at least six characters, one per box: "123456" puts "1" in the first box
     * and "6" in the last; a shorter code throws StringIndexOutOfBoundsException.
     */
    static void typeCode(Activity a, String code) {
        int[] boxes = {R.id.ed_code_1, R.id.ed_code_2, R.id.ed_code_3, R.id.ed_code_4, R.id.ed_code_5, R.id.ed_code_6};
        for (int i = 0; i < 6; i++) {
            type(a, boxes[i], code.substring(i, i + 1));
        }
    }

    /**
     * Searches depth-first and matches by prefix. A matching but hidden TextView returns false, so
     * the parent's loop goes on to the next child instead of stopping.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v.isShown();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void waitForText(Activity a, String text) throws Exception {
        waitUntil(() -> shows(a.getWindow().getDecorView(), text));
    }

    private static JsonObject serverUser() throws Exception {
        // Posts the stored access token and returns the "response" object from the server's reply.
        return post("users/get_user_detail", "access_token", prefs().getString("access_token", "")).getAsJsonObject("response");
    }

    private static String started(Activity a) {
        // Consumes the next started intent, so each call sees a later start.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registerNumberPreselectsSimCountryAndTakesPickedOne() throws Exception {
        // A SIM network country of "in" makes the form preselect +91 and India.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkCountryIso("in");
        RegisterNumberActivity register = registerScreen("phone1@example.com");
        assertEquals("+91", text(register, R.id.txt_country_code));
        assertEquals("India", text(register, R.id.txt_country));

        register.findViewById(R.id.ll_select_country).performClick();
        ShadowActivity.IntentForResult pick = requested(register);
        SelectCountryCodeActivity picker = launch(pick.intent);
        ListView list = picker.findViewById(R.id.lv_country_code);
        waitUntil(() -> list.getAdapter() != null);
        type(picker, R.id.ed_search, "kingdom");
        // After filtering by "kingdom", the test expects United Kingdom at adapter position 1.
        CountryCodeAdapter.Item row = (CountryCodeAdapter.Item) list.getAdapter().getItem(1);
        assertEquals("United Kingdom", row.text);
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered to the form by hand, as Robolectric does not pass it on
        // between the two activities.
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+44", text(register, R.id.txt_country_code));
        assertEquals("United Kingdom", text(register, R.id.txt_country));

        VerifyNumberActivity verify = sendNumber(register, "7700900123");
        Intent extras = verify.getIntent();
        assertEquals("+44", extras.getStringExtra("country_code"));
        assertEquals("7700900123", extras.getStringExtra("number"));
        OtpRequestModel otp = extras.getParcelableExtra("otp_request_model");
        // The first code request counts as request 1.
        assertEquals(1, otp.getRequest_count());
        assertTrue(text(verify, R.id.txt_desc).endsWith("+44 7700900123"));
    }

    @Test
    public void wrongCodeIsRefusedAndResentCodeVerifiesTheNumber() throws Exception {
        VerifyNumberActivity verify = sendNumber(registerScreen("phone2@example.com"), "5550100201");
        // The stub keys codes by country code plus digits, here "+1" and 5550100201.
        String first = PhoneAuthProvider.lastCode("+15550100201");
        // Picks a six-digit code that is sure to differ from the real one.
        typeCode(verify, first.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.txt_done).performClick();
        waitForText(verify, "The verification code is invalid.");

        // While the one-minute timer runs, the resend and call options are hidden; after idling 61
        // seconds they appear.
        assertEquals(View.GONE, verify.findViewById(R.id.ll_option).getVisibility());
        assertEquals("01:00", text(verify, R.id.txt_timer));
        idle(61000);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_option).getVisibility());
        verify.findViewById(R.id.txt_resend).performClick();
        idle(10);
        String second = PhoneAuthProvider.lastCode("+15550100201");
        // A resent code must differ from the first, so the first code is no longer the right one.
        assertNotEquals(first, second);

        typeCode(verify, second);
        verify.findViewById(R.id.txt_done).performClick();
        waitUntil(verify::isFinishing);
        assertEquals(CreateProfileActivity.class.getName(), started(verify));
        // A correct code marks the number verified both in prefs and on the server, and the app
        // moves on to CreateProfileActivity.
        assertEquals("1", prefs().getString("number_verified", ""));
        assertEquals("5550100201", serverUser().get("phone_number").getAsString());
        assertEquals("1", serverUser().get("number_verified").getAsString());
    }

    @Test
    public void callMeGivesACodeThatTheServerAccepts() throws Exception {
        VerifyNumberActivity verify = sendNumber(registerScreen("phone3@example.com"), "5550100301");
        idle(61000);
        verify.findViewById(R.id.txt_call).performClick();
        // A call counts as the second request, and the backend reports the code it spoke.
        waitUntil(() -> verify.otpRequestModel.getRequest_count() == 2);
        typeCode(verify, backend().calledCode("+15550100301"));
        verify.findViewById(R.id.txt_done).performClick();
        waitUntil(verify::isFinishing);
        assertEquals(CreateProfileActivity.class.getName(), started(verify));
        assertEquals("+1", serverUser().get("country_code").getAsString());
        assertEquals("1", serverUser().get("number_verified").getAsString());
    }

    @Test
    public void tooManyCodeRequestsShowTheBanCountdown() throws Exception {
        VerifyNumberActivity verify = sendNumber(registerScreen("phone4@example.com"), "5550100401");
        idle(61000);
        TextView blocked = verify.findViewById(R.id.txt_blocked_request);
        // Nine calls for i = 2..10 raise the count to 10. Each waits for the new count and then
        // idles a second before the next tap.
        for (int i = 2; i <= 10; i++) {
            verify.findViewById(R.id.txt_call).performClick();
            int count = i;
            waitUntil(() -> verify.otpRequestModel.getRequest_count() == count);
            idle(1000);
        }
        assertEquals(View.VISIBLE, blocked.getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.ll_option).getVisibility());
        // The ban message must read the resend prefix, then 59 minutes and a two-digit seconds
        // value; the actual text is the failure message.
        assertTrue(blocked.getText().toString(), blocked.getText().toString().matches(verify.getString(R.string.resend_otp_in) + " 59m \\d\\ds"));
        // Calling the server directly during the ban is refused with error code 403.
        JsonObject refused = post("api/v1/users/calling", "access_token", prefs().getString("access_token", ""));
        assertEquals("403", refused.getAsJsonObject("error").get("code").getAsString());
    }

    @Test
    public void emptyOrShortNumberIsRefused() throws Exception {
        RegisterNumberActivity register = registerScreen("phone5@example.com");
        EditText number = register.findViewById(R.id.ed_number);
        register.findViewById(R.id.txt_next).performClick();
        // An empty field gives the enter-number error, and the five-digit "55501" gives the
        // invalid-number error.
        assertEquals(register.getString(R.string.enter_phone_number), number.getError().toString());
        number.setText("55501");
        register.findViewById(R.id.txt_next).performClick();
        assertEquals(register.getString(R.string.invalid_phone_number), number.getError().toString());
        idle(100);
        // Neither refusal may start another screen.
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void changedNumberIsStoredOnServerAndInTheApp() throws Exception {
        // Adds and verifies the number through the API, with the country set in prefs, so the
        // splash routes straight to LandingActivity.
        String token = signedUp("phone6@example.com", "4");
        post("api/v1/users/add_phone_number", "access_token", token, "country_code", "+1", "phone_number", "5550100601",
                "code", "US", "is_firebase", "1");
        post("api/v1/users/otp_verify", "access_token", token, "is_verify", "1");
        prefs().setString("country_code", "+1");
        prefs().setString("code", "US");
        prefs().setString("country", "United States");
        SplashActivity splash = launch(SplashActivity.class);
        idle(2500);
        LandingActivity landing = next(splash);
        landing.findViewById(R.id.txt_edit).performClick();
        ViewProfileActivity profile = next(landing);
        waitForText(profile, "+1 5550100601");
        profile.findViewById(R.id.txt_change_number).performClick();
        ChangeNumberActivity change = next(profile);
        // the form sits in the box that code pads, and Next in the card that code sizes
        assertEquals(change.findViewById(R.id.ll_outer), change.findViewById(R.id.ed_number).getParent());
        assertEquals(change.findViewById(R.id.ll_card), change.findViewById(R.id.txt_next).getParent());
        // forget the earlier screens' requests, so that the next one is the verification's
        requested(profile);
        assertEquals("+1", text(change, R.id.txt_country_code));

        type(change, R.id.ed_number, "5550100699");
        change.findViewById(R.id.txt_next).performClick();
        // The change form also sends its request asynchronously, so this waits for the for-result
        // start.
        waitUntil(() -> shadowOf(change).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = requested(change);
        VerifyChangedNumberActivity verify = launch(request.intent);
        assertEquals("01:00", text(verify, R.id.txt_timer));
        typeCode(verify, PhoneAuthProvider.lastCode("+15550100699"));
        verify.findViewById(R.id.txt_done).performClick();
        waitUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The verification screen's OK result, handed back to the form, makes the form finish with
        // RESULT_OK too.
        shadowOf(change).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // The new number must be stored in prefs and on the server, while the country code stays
        // US.
        assertEquals("5550100699", prefs().getString("number", ""));
        assertEquals("5550100699", serverUser().get("phone_number").getAsString());
        assertEquals("US", prefs().getString("code", ""));
        ViewProfileActivity again = launch(new Intent(landing, ViewProfileActivity.class));
        // A fresh profile screen must show the new number with its +1 prefix.
        waitForText(again, "+1 5550100699");
    }
}
