/*
 * Drives the provider's sign-up flows end to end under Robolectric: the sign-up form reached from
 * the login screen and prefilled by Facebook or Google, the e-mail verification screen reached
 * after sign-up, from a deep link or from a push, and the forgot-password screen. Tests move
 * between screens by tapping views and launching the intent the previous activity started. They
 * check server state through AppHarness.post and by trying to sign in. Stored preferences are
 * shared state: several tests seed them before launching a screen and read them afterwards. Setup
 * and teardown reuse SignInTest's helpers, so both classes start and end the same way.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.SignInTest.click;
import static com.app.oryxre_provider.SignInTest.loginScreen;
import static com.app.oryxre_provider.SignInTest.opens;
import static com.app.oryxre_provider.SignInTest.signsIn;
import static com.app.oryxre_provider.AppHarness.type;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static com.app.oryxre_provider.SignInTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.app.oryxre_provider.activities.Deeplinking;
import com.app.oryxre_provider.activities.ForgotPasswordActivity;
import com.app.oryxre_provider.activities.LoginActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SignUpActivity;
import com.app.oryxre_provider.activities.VerifyEmailActivity;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
import java.util.Map;

/** Signing up on SignUpActivity, verifying the e-mail and resetting the password. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        // Reuses SignInTest's setup so that both test classes start from the same state before any
        // screen is launched.
        SignInTest.device();
    }

    @After
    public void tearDown() {
        // Runs SignInTest's identity sign-out after every test, the counterpart of the setup
        // above.
        SignInTest.signOutIdentities();
    }

    /**
     * Reaches the form the way a user does, by tapping the sign-up link on the login screen and
     * launching the activity that tap started, rather than building SignUpActivity directly.
     */
    static SignUpActivity signUpScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.txt_signup);
        return launch(started(login));
    }

    @Test
    public void signUpPrefilledFromFacebookThenResendTheLink() throws Exception {
        // These properties set the identity the Facebook button is expected to yield. The
        // assertions below check that its e-mail reaches the form and that its first and last
        // names are joined into the stored user name.
        System.setProperty("facebook.identity.id", "fb-9");
        System.setProperty("facebook.identity.email", "sam@example.com");
        System.setProperty("facebook.identity.first_name", "Sam");
        System.setProperty("facebook.identity.last_name", "Stone");
        SignUpActivity signUp = signUpScreen();
        assertEquals(List.of(), placeholders(signUp));
        click(signUp, R.id.ll_facebook);
        // The prefill arrives asynchronously, so the test polls the e-mail field instead of
        // reading it at once.
        waitUntil(() -> text(signUp, R.id.ed_email).equals("sam@example.com"));
        type(signUp, R.id.ed_password, "password1");
        click(signUp, R.id.ll_signup);
        VerifyEmailActivity verify = launch(opens(signUp, VerifyEmailActivity.class));
        // Sign-up stores the unverified flag and the full name. signsIn then proves the account
        // exists on the server with the typed password.
        assertEquals("0", prefs().getString("email_verify", ""));
        assertEquals("Sam Stone", prefs().getString("user_name", ""));
        assertTrue(signsIn("sam@example.com", "password1"));
        assertTrue(text(verify, R.id.txt_desc).contains("sam@example.com"));
        assertEquals(List.of(), placeholders(verify));
        assertTrue("the link and its buttons lie in the box that code pads",
                ScreenCheck.place(verify.findViewById(R.id.ll_outer)).contains(ScreenCheck.place(verify.findViewById(R.id.txt_resend))));

        click(verify, R.id.txt_resend);
        // The toast follows a server round trip, so the test polls the latest toast text instead
        // of reading it once.
        waitUntil(() -> "A verification link has been sent to sam@example.com.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void googlePrefillsTheSignUpForm() {
        // Works like the Facebook test, except that Google sign-in goes through
        // startActivityForResult: the test takes the recorded request and feeds RESULT_OK back
        // with an empty intent.
        System.setProperty("google.identity.id", "g-5");
        System.setProperty("google.identity.email", "gus@example.com");
        System.setProperty("google.identity.name", "Gus Gale");
        SignUpActivity signUp = signUpScreen();
        // the switch sits beside its label
        ScreenCheck.beside(signUp.findViewById(R.id.txt_enable_security), signUp.findViewById(R.id.img_enable_security));
        click(signUp, R.id.ll_gmail);
        ShadowActivity.IntentForResult request = requested(signUp);
        shadowOf(signUp).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // Read without waiting, because the e-mail is expected to be filled as soon as the result
        // is delivered.
        assertEquals("gus@example.com", text(signUp, R.id.ed_email));
    }

    @Test
    public void verifiedLinkOpensVerifyEmailWhichRoutesOn() throws Exception {
        // Creates the account directly on the server and seeds the stored session with its id and
        // token, as sign-up would, with the e-mail still marked unverified.
        JsonObject user = post("users/signup", "email", "vera@example.com", "password", "password1", "signup_type", "1")
                .getAsJsonObject("response");
        String id = user.get("user_id").getAsString();
        prefs().setString("user_id", id);
        prefs().setString("access_token", user.get("access_token").getAsString());
        prefs().setString("email_verify", "0");
        // Marks the e-mail verified on the server before any link is opened, so the screen the
        // matching link leads to can route on.
        post("test/verify_email", "email", "vera@example.com");

        // A link whose unique_id differs from the stored user id, and a link with no query at all,
        // must both make Deeplinking finish. Only the matching id starts the next screen.
        Deeplinking other = Robolectric.buildActivity(Deeplinking.class, link("999")).setup().get();
        assertTrue(other.isFinishing());
        Intent bare = new Intent(Intent.ACTION_VIEW, Uri.parse("oryxre://verify")).setClass(RuntimeEnvironment.getApplication(), Deeplinking.class);
        assertTrue(Robolectric.buildActivity(Deeplinking.class, bare).setup().get().isFinishing());
        Deeplinking link = Robolectric.buildActivity(Deeplinking.class, link(id)).setup().get();
        Intent intent = started(link);
        // The id from the link is passed on as the user_id extra.
        assertEquals(id, intent.getStringExtra("user_id"));
        // The started intent opens VerifyEmailActivity, which is expected to move on to number
        // registration and to set the stored flag to "1".
        VerifyEmailActivity verify = launch(intent);
        opens(verify, RegisterNumberActivity.class);
        assertEquals("1", prefs().getString("email_verify", ""));
    }

    @Test
    public void verificationPushAfterReturningFromTheMailAppRoutesOn() throws Exception {
        // signedUp returns the access token that the push below carries.
        String token = AppHarness.signedUp("mia@example.com", "0");
        prefs().setString("number_verified", "0");
        ActivityController<VerifyEmailActivity> verify = Robolectric.buildActivity(VerifyEmailActivity.class).setup();
        // Pausing, stopping and resuming the screen stands for the user leaving for the mail app
        // and coming back, which is the state the push has to handle.
        verify.pause().stop().restart().start().resume();
        post("test/verify_email", "email", "mia@example.com");
        // The push goes straight to the messaging service with push_type "1" and the session
        // token. The still-open VerifyEmailActivity is expected to react by opening number
        // registration.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("push_type", "1", "access_token", token)));
        opens(verify.get(), RegisterNumberActivity.class);
    }

    /**
     * Builds the verification deep link for a user id, so link("42") carries unique_id=42 beside
     * the fixed user_type and edit_type. setClass targets Deeplinking explicitly, so the test does
     * not depend on intent-filter resolution.
     */
    static Intent link(String userId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("oryxre://verify?user_type=2&edit_type=1&unique_id=" + userId))
                .setClass(RuntimeEnvironment.getApplication(), Deeplinking.class);
    }

    @Test
    public void forgotPasswordResetsOnServerAndUnknownEmailIsRefused() throws Exception {
        // The account exists on the server before the reset, so only the second address typed
        // below is known.
        post("users/signup", "email", "paul@example.com", "password", "password1", "signup_type", "1");
        LoginActivity login = loginScreen();
        click(login, R.id.txt_forgot_password);
        Intent intent = started(login);
        // The login screen passes a provider_type extra of "2" to the reset screen.
        assertEquals("2", intent.getStringExtra("provider_type"));
        ForgotPasswordActivity forgot = launch(intent);
        assertEquals(List.of(), placeholders(forgot));
        View card = forgot.findViewById(R.id.ll_card), reset = forgot.findViewById(R.id.txt_reset);
        assertTrue("the reset button lies in the card that code sizes", card.getHeight() >= reset.getHeight());
        // An unknown address keeps the screen open and shows the error text. The same screen is
        // then reused for the known address.
        type(forgot, R.id.ed_email, "nobody@example.com");
        click(forgot, R.id.txt_reset);
        waitForText(forgot, "No account uses this e-mail.");

        type(forgot, R.id.ed_email, "paul@example.com");
        click(forgot, R.id.txt_reset);
        // A successful reset finishes the screen, and the old password no longer signs in, which
        // shows the server replaced it.
        waitUntil(forgot::isFinishing);
        assertEquals("A new password has been sent to paul@example.com.", ShadowToast.getTextOfLatestToast());
        assertFalse(signsIn("paul@example.com", "password1"));
    }
}
