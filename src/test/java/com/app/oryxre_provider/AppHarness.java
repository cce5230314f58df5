package com.app.oryxre_provider;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.oryxre_provider.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Server;
import butterknife.internal.DebouncingOnClickListener;

/** Runs the app the way its host does: the backend replacement on loopback, activities from their intents. */
public final class AppHarness {

    private static Server server;
    private static Object testApp;

    private AppHarness() {
    }

    /**
     * Starts the backend replacement once per test JVM and points the app's base-URL setting at it.
     * Each test (each new Application) begins with a fresh server state.
     */
    public static synchronized Server backend() throws Exception {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("oryxre.base_url", server.baseUrl());
        }
        if (testApp != RuntimeEnvironment.getApplication()) {
            testApp = RuntimeEnvironment.getApplication();
            server.reset();
            // ButterKnife ignores clicks until a posted task runs; a test that ended before it ran
            // would leave the next test's clicks ignored.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        }
        return server;
    }

    /** A form POST to the backend replacement, as a customer, an admin or the app itself would send it. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a new provider up on the backend replacement and stores its session as the app does. */
    public static String signedUp(String email, String profileStatus) throws Exception {
        JsonObject user = post("users/signup", "email", email, "password", "secret123",
                "signup_type", "Normal", "device_type", "1").getAsJsonObject("response");
        String token = user.get("access_token").getAsString();
        prefs().setString("access_token", token);
        prefs().setString("user_id", user.get("user_id").getAsString());
        prefs().setString("profile_status", profileStatus);
        prefs().setString("number_verified", "1");
        return token;
    }

    public static Utils prefs() {
        return new Utils(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The intent that was started last, asserted to exist. Robolectric hands out the most recent
     * first; the older ones are dropped, so that they can't be taken for a later start.
     */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started by " + from.getClass().getSimpleName(), intent);
        while (shadowOf(from).getNextStartedActivity() != null) ;
        return intent;
    }

    /** The request that was started for a result last, asserted to exist; the older ones are dropped. */
    public static ShadowActivity.IntentForResult requested(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result by " + from.getClass().getSimpleName(), request);
        while (shadowOf(from).getNextStartedActivityForResult() != null) ;
        return request;
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The shown texts and hints that are still their view's id turned into words, such as "Login
     * header" on txt_login_header or "Chk passport" on chk_passport, where the id names a role
     * (header, desc, title...) rather than the wording.
     */
    public static List<String> placeholders(Activity a) {
        List<String> found = new ArrayList<>();
        placeholders(a.getWindow().getDecorView(), found);
        return found;
    }

    private static void placeholders(View v, List<String> found) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                placeholders(((ViewGroup) v).getChildAt(i), found);
            }
        } else if (v instanceof TextView && v.isShown() && (v.getId() & 0xff000000) != 0) {
            TextView t = (TextView) v;
            String words = v.getResources().getResourceEntryName(v.getId()).replaceFirst("^(txt|ed)_?", "")
                    .replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ').trim();
            String shown = t.getText().length() > 0 || t.getHint() == null ? t.getText().toString() : t.getHint().toString();
            // A field's hint may be named after its id ("First name" on ed_first_name); a label may not.
            String roles = "desc|des|header|heading|title|text|message|amount|one|two|three|chk|csp|fsp|dont|have|term"
                    + (v instanceof EditText ? "" : "|name");
            if (shown.equalsIgnoreCase(words) && words.matches("(?i).*\\b(" + roles + ")\\b.*")) {
                found.add(shown);
            }
        }
    }

    /** Types into the activity's field with this id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Follows the activity that `from` started. */
    public static <T extends Activity> T next(Activity from) {
        return launch(started(from));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, so that network callbacks arrive. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
