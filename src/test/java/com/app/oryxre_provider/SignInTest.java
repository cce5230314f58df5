/*
 * Robolectric tests of the ways into the app: the splash screen's routing and the language sheet
 * on the welcome screen. They also cover registering and logging in with e-mail on
 * LoginRegisterSelectionActivity, LoginActivity and RegisterActivity, and the Facebook and Google
 * logins. Before each test, device() readies the backend, grants READ_PHONE_STATE and sets the
 * Android ID. After each test, signOutIdentities clears the facebook.identity.* and
 * google.identity.* system properties that some tests set, so no identity carries into the next
 * one. Results are judged by the screen the app opens next (mostly RegisterNumberActivity), by
 * stored preferences and by backend calls such as signsIn.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.type;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.oryxre_provider.activities.LoginActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.ProviderSelectionActivity;
import com.app.oryxre_provider.activities.RegisterActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SetPatternActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import java.util.List;

/** The language sheet, and logging in with e-mail, Facebook and Google. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        device();
    }

    /**
     * Static and package-visible, so it can be called without an instance of this class.
     */
    static void device() throws Exception {
        backend();
        // The device's part: the phone-state grant and the Android ID that every login sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        signOutIdentities();
    }

    static void signOutIdentities() {
        // Each key cleared here matches one that a test sets. Clearing a property that was never
        // set does nothing.
        for (String k : new String[]{"id", "email", "first_name", "last_name"}) System.clearProperty("facebook.identity." + k);
        for (String k : new String[]{"id", "email", "name"}) System.clearProperty("google.identity." + k);
    }

    static <T extends Activity> T startAt(Class<? extends Activity> expected) {
        // Launches SplashActivity and idles 2500 ms of looper time for it to move on. It then
        // asserts that the screen it starts is expected and launches that intent. The returned
        // type comes from the caller's T.
        SplashActivity splash = launch(SplashActivity.class);
        idle(2500);
        Intent intent = started(splash);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Returns null when the field shows no error. A view that is not a TextView throws
     * ClassCastException.
     */
    static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /** Waits for the screen to open its next one, and checks which it is. */
    static Intent opens(Activity a, Class<? extends Activity> expected) throws Exception {
        // peekNextStartedActivity only looks at the queue, so waiting does not consume the intent
        // that started(a) then reads.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = started(a);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text. A match returns
     * its isShown(), so a hidden match gives false and the search goes on through later siblings.
     * Unlike SettingsTest.shown, it needs an exact match and visibility.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.isShown();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Waits until the screen shows the text (a snackbar's, for one). */
    static void waitForText(Activity a, String text) throws Exception {
        waitUntil(() -> shows(a.getWindow().getDecorView(), text));
    }

    static boolean signsIn(String email, String password) throws Exception {
        // True only when the backend's sign-in answer holds a response object. Tests use it to
        // confirm that an account exists on the server with that password.
        return post("users/signin", "email", email, "password", password, "signin_type", "1").has("response");
    }

    @Test
    public void chosenLanguageRestartsAtSplashAndIsKept() {
        // The welcome screen is idled 100 ms, so the language sheet's fragment has been added
        // before it is found by tag.
        LoginRegisterSelectionActivity welcome = startAt(LoginRegisterSelectionActivity.class);
        idle(100);
        LanguageSelectionSheetDialog sheet = (LanguageSelectionSheetDialog)
                welcome.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog");
        // Choosing Spanish must store "es", finish the welcome screen and restart at
        // SplashActivity.
        sheet.getView().findViewById(R.id.tvSpanish).performClick();
        Intent restart = started(welcome);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("es", prefs().getString("current_language_code", ""));

        // On the second pass through splash, the welcome screen runs in the "es" locale and shows
        // no language sheet.
        SplashActivity splash = launch(restart);
        idle(2500);
        LoginRegisterSelectionActivity again = next(splash);
        idle(100);
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog"));
    }

    @Test
    public void registerThenLogInOnWelcomeScreen() throws Exception {
        LoginRegisterSelectionActivity welcome = startAt(LoginRegisterSelectionActivity.class);
        // Registering from the welcome screen must store a token the server accepts,
        // profile_status "0" and the e-mail. It must also leave an account that signsIn can use.
        type(welcome, R.id.ed_email, "anna@example.com");
        type(welcome, R.id.ed_password, "password1");
        click(welcome, R.id.txt_register);
        opens(welcome, RegisterNumberActivity.class);
        String firstToken = prefs().getString("access_token", "");
        assertEquals("0", prefs().getString("profile_status", ""));
        assertEquals("anna@example.com", prefs().getString("email", ""));
        assertTrue(post("users/get_user_detail", "access_token", firstToken).has("response"));
        assertTrue(signsIn("anna@example.com", "password1"));

        // clear_shf wipes the stored preferences, so splash routes to the welcome screen again.
        // After txt_login switches the form, txt_register carries the login label, logs in and
        // gets a token different from the first.
        prefs().clear_shf();
        LoginRegisterSelectionActivity login = startAt(LoginRegisterSelectionActivity.class);
        click(login, R.id.txt_login);
        assertEquals(login.getString(R.string.login), ((TextView) login.findViewById(R.id.txt_register)).getText().toString());
        type(login, R.id.ed_email, "anna@example.com");
        type(login, R.id.ed_password, "password1");
        click(login, R.id.txt_register);
        opens(login, RegisterNumberActivity.class);
        assertFalse(prefs().getString("access_token", "").isEmpty());
        assertFalse(firstToken.equals(prefs().getString("access_token", "")));
    }

    @Test
    public void badFormsSendNothingAndServerErrorsAreShown() throws Exception {
        LoginRegisterSelectionActivity welcome = startAt(LoginRegisterSelectionActivity.class);
        // Client checks run one at a time, in this order: empty e-mail, malformed e-mail, short
        // password. Each sets an error on its own field.
        click(welcome, R.id.txt_register);
        assertEquals(welcome.getString(R.string.email_not_empty), error(welcome, R.id.ed_email));
        type(welcome, R.id.ed_email, "bob@example");
        type(welcome, R.id.ed_password, "password1");
        click(welcome, R.id.txt_register);
        assertEquals(welcome.getString(R.string.email_not_valid), error(welcome, R.id.ed_email));
        type(welcome, R.id.ed_email, "bob@example.com");
        type(welcome, R.id.ed_password, "short");
        click(welcome, R.id.txt_register);
        assertEquals(welcome.getString(R.string.password_greater_7), error(welcome, R.id.ed_password));
        // After 500 ms no screen has started and the server knows neither account, so none of the
        // rejected forms created one.
        idle(500);
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        assertFalse(signsIn("bob@example.com", "short"));
        assertFalse(signsIn("bob@example", "password1"));

        // The account is made on the server first, so registering again gets the server's
        // duplicate message in the window. The password field is retyped because it still holds
        // "short".
        post("users/signup", "email", "bob@example.com", "password", "password1", "signup_type", "1");
        type(welcome, R.id.ed_password, "password1");
        click(welcome, R.id.txt_register);
        waitForText(welcome, "This e-mail is already registered.");

        // In login mode, a wrong password shows the server's message and opens no screen.
        click(welcome, R.id.txt_login);
        type(welcome, R.id.ed_email, "bob@example.com");
        type(welcome, R.id.ed_password, "password2");
        click(welcome, R.id.txt_register);
        waitForText(welcome, "The e-mail or password is not correct.");
        assertNull(shadowOf(welcome).peekNextStartedActivity());
    }

    /** LoginActivity, reached the way the app reaches it: the provider choice (which nothing starts). */
    static LoginActivity loginScreen() {
        // The company row must pass type "company", and that intent is what launches
        // LoginActivity.
        ProviderSelectionActivity choice = launch(ProviderSelectionActivity.class);
        click(choice, R.id.ll_company_service_provider);
        Intent intent = started(choice);
        assertEquals("company", intent.getStringExtra("type"));
        return launch(intent);
    }

    @Test
    public void logInWithEmailOnLoginScreen() throws Exception {
        // The account exists only on the server, made through users/signup, before LoginActivity
        // logs into it with ll_login.
        post("users/signup", "email", "carl@example.com", "password", "password1", "signup_type", "1");
        LoginActivity login = loginScreen();
        assertEquals(List.of(), placeholders(login));
        type(login, R.id.ed_email, "carl@example.com");
        type(login, R.id.ed_password, "password1");
        click(login, R.id.ll_login);
        opens(login, RegisterNumberActivity.class);
        assertEquals("carl@example.com", prefs().getString("email", ""));
        assertFalse(prefs().getString("access_token", "").isEmpty());
    }

    @Test
    public void deniedPhoneStatePermissionStillRegistersAndLogsIn() throws Exception {
        // With READ_PHONE_STATE denied, the welcome screen asks for it, and Robolectric records
        // the request as an ACTION_REQUEST_PERMISSIONS intent. The denial is delivered by calling
        // onRequestPermissionsResult directly with request code 5, and registering must still
        // work. LoginActivity asks again and still logs in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginRegisterSelectionActivity welcome = startAt(LoginRegisterSelectionActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(welcome).getAction());
        welcome.onRequestPermissionsResult(5, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        type(welcome, R.id.ed_email, "dora@example.com");
        type(welcome, R.id.ed_password, "password1");
        click(welcome, R.id.txt_register);
        opens(welcome, RegisterNumberActivity.class);

        LoginActivity login = loginScreen();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(login).getAction());
        type(login, R.id.ed_email, "dora@example.com");
        type(login, R.id.ed_password, "password1");
        click(login, R.id.ll_login);
        opens(login, RegisterNumberActivity.class);
    }

    @Test
    public void logInWithFacebookSignsInTheNamedIdentity() throws Exception {
        // The facebook.identity.* properties name the account that the ll_facebook login uses. The
        // stored user_name joins the first and last name, and sign_up_type is "2".
        System.setProperty("facebook.identity.id", "fb-77");
        System.setProperty("facebook.identity.email", "fiona@example.com");
        System.setProperty("facebook.identity.first_name", "Fiona");
        System.setProperty("facebook.identity.last_name", "Fox");
        LoginActivity login = loginScreen();
        click(login, R.id.ll_facebook);
        opens(login, RegisterNumberActivity.class);
        assertEquals("fiona@example.com", prefs().getString("email", ""));
        assertEquals("Fiona Fox", prefs().getString("user_name", ""));
        assertEquals("2", prefs().getString("sign_up_type", ""));
        String id = prefs().getString("user_id", "");

        // A second Facebook login with the same identity must land on the same user_id, not on a
        // new account.
        LoginActivity again = loginScreen();
        click(again, R.id.ll_facebook);
        opens(again, RegisterNumberActivity.class);
        assertEquals(id, prefs().getString("user_id", ""));
    }

    @Test
    public void logInWithGoogleSignsInTheNamedIdentity() throws Exception {
        System.setProperty("google.identity.id", "g-42");
        System.setProperty("google.identity.email", "gina@example.com");
        System.setProperty("google.identity.name", "Gina Grey");
        LoginActivity login = loginScreen();
        click(login, R.id.ll_gmail);
        // ll_gmail starts an activity for result with the SIGN_IN action. The started-activity
        // queue also holds that intent, so it is consumed here; otherwise opens() would find it
        // instead of the next screen.
        ShadowActivity.IntentForResult request = requested(login);
        assertEquals("com.google.android.gms.auth.api.signin.SIGN_IN", request.intent.getAction());
        shadowOf(login).getNextStartedActivity();
        // A RESULT_OK with an empty intent completes sign-in. The stored e-mail and name must
        // match the google.identity.* properties.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        opens(login, RegisterNumberActivity.class);
        assertEquals("gina@example.com", prefs().getString("email", ""));
        assertEquals("Gina Grey", prefs().getString("user_name", ""));
    }

    @Test
    public void enableSecurityGoesThroughSetPattern() {
        LoginActivity login = loginScreen();
        // the switch sits beside its label
        ScreenCheck.beside(login.findViewById(R.id.txt_enable_security), login.findViewById(R.id.img_enable_security));
        // The first click on ll_enable_security requests SetPatternActivity. The pattern is drawn
        // and confirmed with the same cells, and the result is passed back by hand, so a pattern
        // hash gets stored.
        click(login, R.id.ll_enable_security);
        ShadowActivity.IntentForResult request = requested(login);
        assertEquals(SetPatternActivity.class.getName(), request.intent.getComponent().getClassName());
        SetPatternActivity set = launch(request.intent);
        PatternLockTest.draw(set, 0, 1, 2, 5);
        click(set, R.id.txt_next);
        PatternLockTest.draw(set, 0, 1, 2, 5);
        click(set, R.id.txt_next);
        shadowOf(login).receiveResult(request.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertFalse(prefs().getString("pref_key_pattern_sha1", "").isEmpty());

        // A second click turns security off. Because "x" is the default passed, the check fails if
        // getString falls back to it; only a stored empty value passes.
        click(login, R.id.ll_enable_security);
        assertEquals("", prefs().getString("pref_key_pattern_sha1", "x"));
    }

    @Test
    public void registerScreenRegistersThenLogsIn() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        View spot = register.findViewById(R.id.rl_ripple_SP), ripple = register.findViewById(R.id.ripple);
        assertTrue("the ripple lies in the box that code places", spot.getHeight() >= ripple.getHeight());
        type(register, R.id.ed_email, "rita@example.com");
        type(register, R.id.ed_password, "password1");
        // On RegisterActivity, txt_login registers when no type extra is given. With type "login",
        // the same button logs in to the account just made.
        click(register, R.id.txt_login);
        opens(register, RegisterNumberActivity.class);
        assertTrue(signsIn("rita@example.com", "password1"));

        RegisterActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", "login"));
        type(login, R.id.ed_email, "rita@example.com");
        type(login, R.id.ed_password, "password1");
        click(login, R.id.txt_login);
        opens(login, RegisterNumberActivity.class);
        assertEquals("rita@example.com", prefs().getString("email", ""));
    }
}
