/*
 * Tests the provider's own profile screens end to end under Robolectric against a test backend
 * that is prepared before each test. After a flow ends, the tests read the stored user back
 * through `users/get_user_detail` to check what reached the server. Flows start from the splash
 * screen through `fromSplash`. Screens opened for a result go through `forResult`, are launched by
 * hand, and have their result returned by `answer`, and `photo` chains these steps for the photo
 * options, with `fromGallery` or `fromCamera` supplying the image. Dialog helpers act on the
 * latest shown dialog, so each must run right after the click that opens its dialog.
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
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.activities.AddNewAccountActivity;
import com.app.oryxre_provider.activities.CreateProfileActivity;
import com.app.oryxre_provider.activities.EditEmailActivity;
import com.app.oryxre_provider.activities.EditProfileActivity;
import com.app.oryxre_provider.activities.FreelancerModeActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.SelectCountryActivity;
import com.app.oryxre_provider.activities.SelectionActivity;
import com.app.oryxre_provider.activities.ServicesActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.activities.ViewImageActivity;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Creating, viewing and editing the own profile, the e-mail change, the pickers and the freelancer hours. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The bytes the fake gallery serves as the picked image; the create test fetches the uploaded
     * image back and compares it with them byte for byte.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /**
     * The caller's variable type fixes `T`, so the screen the splash opened is checked at the
     * point where the caller assigns it.
     */
    private static <T extends Activity> T fromSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        idle(3500);
        return next(splash);
    }

    /**
     * Each click is followed by a short idle, so work the click posts can run before the next step
     * looks at the screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    /**
     * Returns an empty string while no snackbar text view exists, so a wait that compares the text
     * keeps polling instead of failing.
     */
    private static String snack(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return t == null ? "" : t.getText().toString();
    }

    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    /** The newest intent that `from` started for a result. */
    private static IntentForResult forResult(Activity from) {
        // Fails the test at once if `from` started nothing for a result.
        IntentForResult last = requested(from);
        assertNotNull(last);
        return last;
    }

    /** Hands the result that `child` set back to `caller`. */
    private static void answer(Activity caller, IntentForResult request, Activity child) {
        assertTrue(child.isFinishing());
        // `receiveResult` finds the request code from the intent `caller` started, so the child's
        // result code and data reach `caller`'s result handler.
        shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(10);
    }

    /** Opens the photo options from `caller`'s view `id`, lets `choose` pick one, and returns the result to `caller`. */
    private static OptionPhotoSelectionDialog photo(Activity caller, int id, java.util.function.Consumer<OptionPhotoSelectionDialog> choose) {
        // The order matters: the click records the request, the options screen is launched from
        // that exact intent, the choice sets its result, and only then is the result delivered.
        click(caller, id);
        IntentForResult request = forResult(caller);
        OptionPhotoSelectionDialog options = launch(request.intent);
        choose.accept(options);
        answer(caller, request, options);
        return options;
    }

    private static void fromGallery(OptionPhotoSelectionDialog options) {
        // a touch on the option's word reaches its row
        ScreenCheck.tap(options.findViewById(R.id.txt_option_gallery));
        IntentForResult gallery = forResult(options);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The stream is registered before the result is delivered, because the app reads the image
        // from this URI when the result arrives.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        // The gallery result goes to the options screen, which answers its own caller later
        // through `answer` in `photo`.
        shadowOf(options).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void fromCamera(OptionPhotoSelectionDialog options) {
        click(options, R.id.llTakePhoto);
        IntentForResult camera = forResult(options);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // `ACTION_IMAGE_CAPTURE` returns its thumbnail as a Bitmap under the "data" extra, so a
        // tiny 4×4 bitmap is enough for a picture.
        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(options).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePickerDialog` months count from zero, so `pickDate(1990, 4, 5)` selects 5 May 1990,
        // shown as "05 May 1990" and stored as "1990-05-05".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private static void confirm() {
        // The cast and the `isShowing` check make the test fail if the latest dialog is not a
        // shown AlertDialog.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response body, so the test can compare an uploaded image with what was
        // sent.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject me(String token) throws Exception {
        // Every server check in this class reads the "response" object of this call.
        return post("users/get_user_detail", "access_token", token).getAsJsonObject("response");
    }

    @Test
    public void createProfileInFiveStepsWithGalleryPhotoOpensServices() throws Exception {
        // The token returned by sign-up is used at the end to read back the profile this wizard
        // created.
        String token = signedUp("create@example.com", "0");
        CreateProfileActivity create = fromSplash();
        type(create, R.id.ed_first_name, "Anna");
        type(create, R.id.ed_last_name, "Lopez");
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.ll_gender).isShown());
        click(create, R.id.ll_male);
        assertEquals(List.of(), ScreenCheck.faults(create.findViewById(R.id.ll_male)));
        click(create, R.id.txt_next);
        click(create, R.id.ed_birthday);
        // Month 4 is May, because the picker counts months from zero.
        pickDate(1990, 4, 5);
        assertEquals("05 May 1990", text(create, R.id.ed_birthday));
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.ll_add_pic).isShown());

        // With no photo yet, the options hide Delete before the gallery pick.
        photo(create, R.id.ll_no_photo, options -> {
            assertEquals(View.GONE, options.findViewById(R.id.txt_delete_photo).getVisibility());
            fromGallery(options);
        });
        assertTrue(create.findViewById(R.id.img_profile_pic).isShown());
        click(create, R.id.txt_next);
        // After the photo step, Next shows a dialog that must be accepted before the job type step
        // appears.
        confirm();
        assertTrue(create.findViewById(R.id.llJobType).isShown());
        click(create, R.id.txt_next);
        // Waits until the next started intent points at a screen other than the wizard itself,
        // then checks that it is the services screen.
        waitUntil(() -> {
            Intent opened = shadowOf(create).peekNextStartedActivity();
            return opened != null && opened.getComponent() != null && !opened.getComponent().getClassName().endsWith("CreateProfileActivity");
        });
        assertEquals(ServicesActivity.class.getName(), started(create).getComponent().getClassName());

        JsonObject me = me(token);
        assertEquals("Anna Lopez", me.get("username").getAsString());
        assertEquals("Male", me.get("gender").getAsString());
        assertEquals("1990-05-05", me.get("dob").getAsString());
        assertEquals("1", me.get("profile_status").getAsString());
        // The image URL the server stored must also be saved in preferences under "user_image".
        assertEquals(me.get("user_image").getAsString(), prefs().getString("user_image", ""));
        assertArrayEquals(PNG, fetch(me.get("user_image").getAsString()));
    }

    @Test
    public void wizardKeepsItsStepOnEmptyNameOrBirthdayAndDeletedPhotoIsCleared() throws Exception {
        signedUp("checks@example.com", "0");
        // Storing an image URL first makes the photo step show a picture, which the test then
        // deletes.
        prefs().setString("user_image", backend().baseUrl() + "images/user_0.png");
        CreateProfileActivity create = fromSplash();
        // With the name empty, Next stays on the name step and sets the field error.
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.ll_name).isShown());
        assertEquals(create.getString(R.string.first_name_empty), error(create, R.id.ed_first_name));

        type(create, R.id.ed_first_name, "Anna");
        type(create, R.id.ed_last_name, "Lopez");
        click(create, R.id.txt_next);
        // These three clicks move past the name and gender steps and then try to leave the
        // birthday step while it is still empty.
        click(create, R.id.txt_next);
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.ll_date_of_birth).isShown());
        assertEquals(create.getString(R.string.set_your_bday), error(create, R.id.ed_birthday));

        // Typing the date directly, in the format the picker produces, is enough to pass the
        // birthday step.
        type(create, R.id.ed_birthday, "05 May 1990");
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.img_profile_pic).isShown());
        // After Delete in the options, the photo step shows the empty placeholder again and Next
        // keeps the wizard on this step.
        photo(create, R.id.img_profile_pic, options -> click(options, R.id.txt_delete_photo));
        assertTrue(create.findViewById(R.id.ll_no_photo).isShown());
        assertFalse(create.findViewById(R.id.img_profile_pic).isShown());
        click(create, R.id.txt_next);
        assertTrue(create.findViewById(R.id.ll_add_pic).isShown());
    }

    /** A provider with a finished profile, a verified number and two services. */
    private static String provider(String email, String phone) throws Exception {
        // Builds the account through direct backend calls, in the order sign-up, profile, phone,
        // verification, services; "1,3" gives the two services the profile list expects.
        String token = signedUp(email, "4");
        post("users/update_profile", "access_token", token, "first_name", "Omar", "last_name", "Haddad",
                "gender", "Male", "dob", "1985-01-02", "country_id", "1", "edit_profile", "1");
        post("users/add_phone_number", "access_token", token, "country_code", "+1", "phone_number", phone, "is_firebase", "1");
        post("users/otp_verify", "access_token", token, "is_verify", "1");
        post("request/service_proceed", "access_token", token, "service_type", "0", "category_ids", "1,3");
        JsonObject me = me(token);
        // Copies these fields from the server into preferences so the screens start with the same
        // values the server holds.
        for (String key : new String[]{"first_name", "last_name", "gender", "dob", "country", "country_id", "email"}) {
            prefs().setString(key, me.get(key).getAsString());
        }
        return token;
    }

    private static ActivityController<ViewProfileActivity> viewProfile() throws Exception {
        LandingActivity landing = fromSplash();
        click(landing, R.id.txt_edit);
        Intent intent = started(landing);
        assertEquals(ViewProfileActivity.class.getName(), intent.getComponent().getClassName());
        // `setup` takes the screen through create, start and resume, and the returned controller
        // lets a test pause and resume it later.
        ActivityController<ViewProfileActivity> c = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup();
        // The name is filled only once the profile has loaded, so an empty name means the data has
        // not arrived yet.
        waitUntil(() -> text(c.get(), R.id.txt_name).length() > 0);
        return c;
    }

    @Test
    public void ownProfileShowsServerDataAndDeletesAServiceAfterConfirm() throws Exception {
        String token = provider("view@example.com", "555123401");
        ViewProfileActivity view = viewProfile().get();
        assertEquals("Omar Haddad", text(view, R.id.txt_name));
        assertTrue(text(view, R.id.txt_age).matches("\\d+ years"));
        assertEquals("Male", text(view, R.id.txt_gender));
        assertEquals("view@example.com", text(view, R.id.txt_email));
        // The number shows the country code and phone number given in `provider`, joined by one
        // space.
        assertEquals("+1 555123401", text(view, R.id.txt_number));
        ListView list = view.findViewById(R.id.lv_services);
        assertEquals(2, list.getAdapter().getCount());

        // Builds a fresh row for position 0 outside the list and clicks its delete icon, which
        // asks for confirmation first.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.img_edit).performClick();
        confirm();
        // The list shrinks only after the server call returns, so the test waits before it checks
        // the server's count.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, me(token).getAsJsonArray("services").size());

        // a touch on the name reaches the header that opens the profile form
        ScreenCheck.tap(view.findViewById(R.id.txt_name));
        assertEquals(EditProfileActivity.class.getName(), started(view).getComponent().getClassName());
        click(view, R.id.txt_change_email);
        assertEquals(EditEmailActivity.class.getName(), started(view).getComponent().getClassName());
    }

    private static void chooseGender(String label) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The gender sheet holds its items in the first AdapterView found in its view tree.
        AdapterView<?> items = find(sheet.getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            Object item = items.getAdapter().getItem(i);
            // Only MenuItem entries whose title equals the label are clicked; a label that matches
            // no item leaves the sheet untouched.
            if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getTitle().toString().equals(label)) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
            }
        }
        idle(500);
    }

    private static <V> V find(View root, Class<V> type) {
        // The search is depth first and checks the root before its children, so the first match in
        // that order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view of the type exists anywhere under `root`.
        return null;
    }

    @Test
    public void editProfileWithCameraPhotoReturnsOkAndShowsInOwnProfile() throws Exception {
        String token = provider("edit@example.com", "555123402");
        // The stored profile status is set to "5" before the profile screen is opened.
        prefs().setString("profile_status", "5");
        ActivityController<ViewProfileActivity> c = viewProfile();
        ViewProfileActivity view = c.get();
        click(view, R.id.ll_header_data);
        EditProfileActivity edit = next(view);
        assertTrue(edit.findViewById(R.id.ll_no_photo).isShown());
        assertTrue("the fields lie in the box that code pads",
                ScreenCheck.place(edit.findViewById(R.id.ll_enter_fields)).contains(ScreenCheck.place(edit.findViewById(R.id.ed_about))));
        type(edit, R.id.ed_first_name, "Omari");
        click(edit, R.id.ed_gender);
        // The label shown comes from the app's string resource, while the server stores "Female",
        // as checked below.
        chooseGender(edit.getString(R.string.female));
        assertEquals(edit.getString(R.string.female), text(edit, R.id.ed_gender));
        click(edit, R.id.ed_birthday);
        pickDate(1986, 6, 9);
        assertEquals("09 Jul 1986", text(edit, R.id.ed_birthday));

        // A camera shot replaces the placeholder, so the "add photo" hint disappears.
        photo(edit, R.id.ll_no_photo, ProfileTest::fromCamera);
        assertFalse(edit.findViewById(R.id.txt_add_photo).isShown());
        // View opens the image screen, whose "display" extra names a file that must hold the saved
        // picture.
        photo(edit, R.id.img_profile_pic, options -> click(options, R.id.txt_view_photo));
        ViewImageActivity image = next(edit);
        assertTrue(new java.io.File(image.getIntent().getStringExtra("display")).length() > 0);
        click(image, R.id.btn_done);
        assertTrue(image.isFinishing());

        click(edit, R.id.ll_done);
        // Done asks for confirmation; once accepted, the form saves, finishes and returns
        // RESULT_OK.
        confirm();
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JsonObject me = me(token);
        assertEquals("Female", me.get("gender").getAsString());
        assertEquals("1986-07-09", me.get("dob").getAsString());
        assertTrue(fetch(me.get("user_image").getAsString()).length > 0);
        // Pausing and resuming makes the profile screen show the edited name and gender without
        // being built again.
        c.pause().resume();
        waitUntil(() -> text(view, R.id.txt_name).equals("Omari Haddad"));
        assertEquals("Female", text(view, R.id.txt_gender));
    }

    @Test
    public void editProfileWithoutGenderKeepsTheFormWithTheMessage() throws Exception {
        provider("nogender@example.com", "555123403");
        // An empty stored gender leaves the edit form's gender field blank, so Done must stop with
        // the field error.
        prefs().setString("gender", "");
        ViewProfileActivity view = viewProfile().get();
        click(view, R.id.ll_header_data);
        EditProfileActivity edit = next(view);
        click(edit, R.id.ll_done);
        assertEquals(edit.getString(R.string.select_gender), error(edit, R.id.ed_gender));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void changeEmailChecksThePasswordOnTheServer() throws Exception {
        String token = provider("old@example.com", "555123404");
        ViewProfileActivity view = viewProfile().get();
        click(view, R.id.txt_change_email);
        EditEmailActivity email = next(view);
        // the fields sit in the box that code pads, and Done in the card that code sizes
        assertEquals(email.findViewById(R.id.ll_outer), email.findViewById(R.id.ed_new_email).getParent());
        assertEquals(email.findViewById(R.id.ll_card), email.findViewById(R.id.txt_done).getParent());
        type(email, R.id.ed_current_email, "old@example.com");
        // A wrong password must be refused by the server, leaving the stored e-mail unchanged.
        type(email, R.id.ed_current_password, "wrongpass1");
        type(email, R.id.ed_new_email, "new@example.com");
        click(email, R.id.txt_done);
        // The refusal message is the server's text shown in a snackbar, so the test polls until it
        // appears.
        waitUntil(() -> snack(email).equals("The password is not correct."));
        assertEquals("old@example.com", me(token).get("email").getAsString());

        // Only the password is retyped; the two e-mail fields keep the values typed above.
        type(email, R.id.ed_current_password, "secret123");
        click(email, R.id.txt_done);
        // Success is shown in an AlertDialog after the server replies; accepting it closes the
        // screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertTrue(email.isFinishing());
        assertEquals("new@example.com", me(token).get("email").getAsString());
    }

    @Test
    public void pickersReturnTheChosenStateCityAndCountry() throws Exception {
        provider("picker@example.com", "555123405");
        LandingActivity landing = fromSplash();
        // The bank screen is reached from the landing screen, and its state and city fields each
        // open a list for a result.
        click(landing, R.id.ll_add_bank_account);
        Activity bank = next(landing);
        pick(bank, R.id.ed_state, "California");
        assertEquals("California", text(bank, R.id.ed_state));
        pick(bank, R.id.ed_city, "San Diego");
        assertEquals("San Diego", text(bank, R.id.ed_city));

        // The account form is launched directly with status "1", so it opens without the landing
        // flow.
        Activity account = launch(new Intent(RuntimeEnvironment.getApplication(), AddNewAccountActivity.class).putExtra("status", "1"));
        click(account, R.id.ed_country);
        IntentForResult request = forResult(account);
        SelectCountryActivity countries = launch(request.intent);
        ListView list = countries.findViewById(R.id.lv_country);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // each country's tick sits beside its name
        ScreenCheck.beside(list.getChildAt(0).findViewById(R.id.txt_service_name), list.getChildAt(0).findViewById(R.id.img_tic));
        // the search icon sits beside the title
        ScreenCheck.beside(countries.findViewById(R.id.txt_select_country_header), countries.findViewById(R.id.img_search));
        assertEquals(countries.findViewById(R.id.ll_outer), list.getParent());
        click(countries, R.id.img_search);
        assertFalse(countries.findViewById(R.id.txt_select_country_header).isShown());
        // Searching "indi" leaves exactly one country, which the row click then selects.
        type(countries, R.id.ed_search, "indi");
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the fresh row's outer view marks the country before Done returns it to the
        // form.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_outer).performClick();
        click(countries, R.id.txt_done);
        answer(account, request, countries);
        assertEquals("India", text(account, R.id.ed_country));
    }

    /** Opens the state or city list from `caller`'s view `id` and taps `value`. */
    private static void pick(Activity caller, int id, String value) {
        click(caller, id);
        IntentForResult request = forResult(caller);
        SelectionActivity selection = launch(request.intent);
        ListView list = selection.findViewById(R.id.lv_country);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared to `value` with `equals`, so only a list item equal to that
            // string is clicked, and its position also serves as its id.
            if (value.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // The selection screen must already be finishing after the tap, or `answer` fails.
        answer(caller, request, selection);
    }

    @Test
    public void freelancerHoursToggleDaysAndTakeTheTimes() {
        FreelancerModeActivity hours = launch(FreelancerModeActivity.class);
        // After one click each, Tuesday's label turns white and Monday's black.
        click(hours, R.id.ll_tue);
        click(hours, R.id.ll_mon);
        assertEquals(hours.getColor(R.color.white), ((TextView) hours.findViewById(R.id.txt_tue)).getCurrentTextColor());
        assertEquals(hours.getColor(R.color.black), ((TextView) hours.findViewById(R.id.txt_mon)).getCurrentTextColor());
        // the days lie in one row, each label readable in both of its states
        assertEquals(hours.findViewById(R.id.ll_mon).getTop(), hours.findViewById(R.id.ll_sun).getTop());
        assertEquals(List.of(), ScreenCheck.faults(hours.getWindow().getDecorView()));
        click(hours, R.id.ed_start_time);
        pickTime(9, 30);
        click(hours, R.id.ed_end_time);
        pickTime(17, 5);
        // Hours are shown without padding and minutes with two digits: 9 and 30 give "9:30", 17
        // and 5 give "17:05".
        assertEquals("9:30", text(hours, R.id.ed_start_time));
        assertEquals("17:05", text(hours, R.id.ed_end_time));
    }

    private static void pickTime(int hour, int minute) {
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the time on the latest dialog and accepts it, so it must follow the click that
        // opened that dialog.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }
}
