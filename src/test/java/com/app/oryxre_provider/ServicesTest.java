/*
 * Drives the flow in which a provider picks the services they offer, and checks both the screens
 * and what the backend records. A service grid (ServicesActivity during onboarding,
 * AddServicesActivity from the profile) opens a sub-service grid or an "Other" detail screen. A
 * sub-service tile opens a detail screen where price, years of experience and certificates are
 * entered. Each hop follows the same order: tap a tile, take the intent the screen started, launch
 * the callee, act on it, wait for it to finish, then `back` replays its result into the caller.
 * Tests prepare a provider with `profiled` and check the saved entries through `profile` and
 * `entry`.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.activities.AccountActivity;
import com.app.oryxre_provider.activities.AddOtherServiceDetailActivity;
import com.app.oryxre_provider.activities.AddServiceDetailActivity;
import com.app.oryxre_provider.activities.AddServicesActivity;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.app.oryxre_provider.activities.AddSubServicesActivity;
import com.app.oryxre_provider.activities.ServicesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Choosing the services a provider offers, with their details. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /**
     * Idles briefly so a snackbar posted by the last click is attached, then returns the text of
     * the first Material snackbar found in the window, or null when none is showing.
     */
    static String snackbar(Activity a) {
        AppHarness.idle(100);
        return findText(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order; the first snackbar text view found is the one returned.
     */
    private static String findText(View v) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = findText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the tile whose name is `name` in a grid of view_selection_service / sub-service tiles. */
    static void tap(RecyclerView rv, String name, int clickId) throws Exception {
        // The grid fills after launch, so this waits until the adapter has items and at least one
        // row is laid out before reading rows.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        // Two passes: first over the rows laid out at the start, then, after scrolling to the last
        // item, over the rows laid out there. If neither pass holds the name, the test fails with
        // "no tile".
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i);
                // Matches the tile's txt_service_name exactly, including case.
                if (name.equals(((TextView) item.findViewById(R.id.txt_service_name)).getText().toString())) {
                    // Callers pass ll_outer for service tiles and ll_main for sub-service tiles.
                    item.findViewById(clickId).performClick();
                    return;
                }
            }
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppHarness.idle(50);
        }
        throw new AssertionError("no tile " + name);
    }

    /** Returns from `callee` to `caller` as the system does: the result, then onResume. */
    static void back(Activity caller, Intent request, Activity callee) {
        // Delivers the callee's result code and result intent to the caller under the original
        // request, so the caller's result handling runs as it would on a device. The explicit
        // onResume then runs any code the caller runs when it comes back into view.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
        AppHarness.idle(50);
    }

    /** A provider whose profile is created (status 1), as CreateProfileActivity leaves it. */
    static String profiled(String email, int jobType) throws Exception {
        String token = signedUp(email, "1");
        // Sets the name and the provider type in the backend and reads the currency from the
        // returned user.
        JsonObject user = post("users/update_profile", "access_token", token, "first_name", "Sam", "last_name", "Lee",
                "service_provider_type", "" + jobType, "edit_profile", "0").getAsJsonObject("response");
        // Copies into the app's preferences the job type and currency that the later screens read.
        prefs().setInt("SERVICE_PROVIDER_JOB_TYPE", jobType);
        prefs().setString("currency", user.get("currency").getAsString());
        return token;
    }

    static JsonObject profile(String token) throws Exception {
        // Reads the provider back from the backend, so tests check what was sent rather than what
        // a screen shows.
        return post("users/get_user_detail", "access_token", token).getAsJsonObject("response");
    }

    /** The views with these ids lie inside the container the code pads, shows or hides. */
    static void inside(Activity a, int container, int... ids) {
        for (int id : ids) {
            android.view.ViewParent p = a.findViewById(id).getParent();
            // Climbs the parent chain until it reaches the container or runs out. A null here
            // means the view is outside the container, and the assertion message is the view's
            // resource name.
            while (p != null && p != a.findViewById(container)) {
                p = p.getParent();
            }
            assertTrue(a.getResources().getResourceEntryName(id), p != null);
        }
    }

    /** Every experience button reads on the shape the code gives it, chosen (dark) or not (grey). */
    static void experienceReadable(Activity a) {
        for (int id : new int[]{R.id.txt_less_one, R.id.txt_experience_one, R.id.txt_experience_two,
                R.id.txt_experience_three, R.id.txt_experience_four, R.id.txt_experience_five}) {
            TextView v = a.findViewById(id);
            android.graphics.drawable.Drawable d = v.getBackground();
            // A layered background keeps its fill in the first layer. The fill must end up a
            // GradientDrawable, otherwise the cast throws.
            if (d instanceof android.graphics.drawable.LayerDrawable) {
                d = ((android.graphics.drawable.LayerDrawable) d).getDrawable(0);
            }
            int fill = ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
            // Each button's text must contrast with its fill by at least 3:1.
            assertTrue(v.getText().toString(), ScreenCheck.contrast(v.getCurrentTextColor(), fill) >= 3);
        }
    }

    @Test
    public void onboardingChoosesSubServiceWithDetailsAndProceedsToAccount() throws Exception {
        String token = profiled("serv1@example.com", 0);
        ServicesActivity services = launch(ServicesActivity.class);
        RecyclerView grid = services.findViewById(R.id.rv_services);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // step 2 (the chosen services) waits until it is reached
        assertTrue(!services.findViewById(R.id.txt_selected_service).isShown());
        // the step squares the code sizes alike form one row, and so do the two step icons
        ScreenCheck.inOneRow(services, R.id.ll_one, R.id.txt_two, R.id.txt_three);
        ScreenCheck.inOneRow(services, R.id.img_one, R.id.img_two);

        // Next with nothing chosen keeps the screen and shows the please_select_service snackbar.
        services.findViewById(R.id.txt_next).performClick();
        assertEquals(services.getString(R.string.please_select_service), snackbar(services));

        tap(grid, "Carpenter", R.id.ll_outer);
        // toSub is kept so `back` can answer this exact request later.
        Intent toSub = started(services);
        AddSubServicesActivity sub = launch(toSub);
        RecyclerView subGrid = sub.findViewById(R.id.recyler_subService);
        tap(subGrid, "Door fitting", R.id.ll_main);
        // the tiles' white names read on their dark cards
        assertEquals(List.of(), ScreenCheck.faults(subGrid));
        Intent toDetail = started(sub);
        AddServiceDetailActivity detail = launch(toDetail);
        // a category that needs no documents hides the certificate block
        assertTrue(!detail.findViewById(R.id.lv_certificates).isShown());
        ((EditText) detail.findViewById(R.id.ed_price)).setText("0");
        detail.findViewById(R.id.txt_experience_two).performClick();
        experienceReadable(detail);
        detail.findViewById(R.id.txt_save).performClick();
        assertTrue(!detail.isFinishing());
        ((EditText) detail.findViewById(R.id.ed_price)).setText("27");
        detail.findViewById(R.id.txt_save).performClick();
        // With price 27 and two years chosen, save finishes the screen. The test waits because
        // finishing may come after queued work.
        waitUntil(detail::isFinishing);
        back(sub, toDetail, detail);
        addSubService(sub, "Furniture repair", "22");

        // Next on the sub-service screen finishes it, so its result can go back to the service
        // grid.
        sub.findViewById(R.id.txt_next).performClick();
        assertTrue(sub.isFinishing());
        back(services, toSub, sub);
        services.findViewById(R.id.txt_next).performClick();
        // Peeking leaves the intent in place, so `started` can still read it on the next line.
        waitUntil(() -> shadowOf(services).peekNextStartedActivity() != null);
        assertEquals(AccountActivity.class.getName(), started(services).getComponent().getClassName());

        // Reaching the account step leaves profile_status at "3".
        assertEquals("3", prefs().getString("profile_status", ""));
        // each sub-service of the category stays an entry of its own
        JsonArray offered = profile(token).getAsJsonArray("services");
        assertEquals(2, offered.size());
        // Formatted by `entry`: "Door fitting 27 2" is name, price 27 and the two years chosen;
        // the second line shows four years from addSubService.
        assertEquals("Door fitting 27 2", entry(offered, 0));
        assertEquals("Furniture repair 22 4", entry(offered, 1));
    }

    static String entry(JsonArray list, int i) {
        // Joins category name, expected price and experience years with spaces so one assertion
        // checks a whole entry.
        JsonObject e = list.get(i).getAsJsonObject();
        return e.get("category_name").getAsString() + " " + e.get("expected_price").getAsString() + " " + e.get("experience_year").getAsString();
    }

    /** Adds the sub-service with this name and price (4 years) from a sub-service grid. */
    static void addSubService(AddSubServicesActivity sub, String name, String price) throws Exception {
        tap(sub.findViewById(R.id.recyler_subService), name, R.id.ll_main);
        Intent toDetail = started(sub);
        AddServiceDetailActivity detail = launch(toDetail);
        ((EditText) detail.findViewById(R.id.ed_price)).setText(price);
        // The fourth experience button is the "4 years" these entries assert.
        detail.findViewById(R.id.txt_experience_four).performClick();
        detail.findViewById(R.id.txt_save).performClick();
        waitUntil(detail::isFinishing);
        back(sub, toDetail, detail);
    }

    /** Adds an "Other" entry with this name and price (1 year) from a grid of services. */
    static void addOther(Activity host, RecyclerView grid, String name, String price) throws Exception {
        // The "Other" tile opens a detail screen where the service name is typed. The first
        // experience button gives the 1 year asserted later.
        tap(grid, "Other", R.id.ll_outer);
        Intent toOther = started(host);
        AddOtherServiceDetailActivity other = launch(toOther);
        ((EditText) other.findViewById(R.id.ed_service_name)).setText(name);
        ((EditText) other.findViewById(R.id.ed_price)).setText(price);
        other.findViewById(R.id.txt_experience_one).performClick();
        experienceReadable(other);
        other.findViewById(R.id.txt_save).performClick();
        waitUntil(other::isFinishing);
        back(host, toOther, other);
    }

    /** Fills certificate row `i` of a detail screen: a title and a photo picked through the photo dialog. */
    static void certificate(Activity detail, int i, String title) throws Exception {
        android.widget.ListView lv = detail.findViewById(R.id.lv_certificates);
        // Rows appear as the list lays out, so this waits for row i. The row's title field is then
        // looked up by the id i itself.
        waitUntil(() -> lv.getChildCount() > i);
        View row = lv.getChildAt(i);
        ((EditText) row.findViewById(i)).setText(title);
        row.findViewById(R.id.ll_document_one).performClick();
        // Tapping the add-photo box started a picker. Its answer is faked with RESULT_OK and a
        // "filePath" extra that points at a small temporary file.
        Intent pick = started(detail);
        java.io.File photo = java.io.File.createTempFile("cert", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("filePath", photo.getPath()));
        // the picked photo shows in place of the add-photo box the row hides
        AppHarness.idle(50);
        // The row is fetched again because the list may rebuild its rows after the result.
        assertTrue(lv.getChildAt(i).findViewById(R.id.img_document_one).isShown());
        assertTrue(!lv.getChildAt(i).findViewById(R.id.ll_document_one).isShown());
    }

    @Test
    public void certificatesAndOtherServiceAreSentAndRemovedCertificateIsNot() throws Exception {
        String token = profiled("serv2@example.com", 0);
        ServicesActivity services = launch(ServicesActivity.class);
        RecyclerView grid = services.findViewById(R.id.rv_services);
        tap(grid, "Electrician", R.id.ll_outer);
        Intent toSub = started(services);
        AddSubServicesActivity sub = launch(toSub);
        tap(sub.findViewById(R.id.recyler_subService), "Wiring", R.id.ll_main);
        // Picking Wiring first shows a dialog; its positive button must be pressed before the
        // detail screen is started.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppHarness.idle(50);
        Intent toDetail = started(sub);
        AddServiceDetailActivity detail = launch(toDetail);
        ((EditText) detail.findViewById(R.id.ed_price)).setText("");
        detail.findViewById(R.id.txt_save).performClick();
        assertTrue(!detail.isFinishing());
        ((EditText) detail.findViewById(R.id.ed_price)).setText("40");
        detail.findViewById(R.id.txt_experience_three).performClick();
        certificate(detail, 0, "Old permit");
        detail.findViewById(R.id.txt_add_more).performClick();
        certificate(detail, 1, "Licence B");
        ((android.widget.ListView) detail.findViewById(R.id.lv_certificates)).getChildAt(0).findViewById(R.id.img_minus).performClick();
        detail.findViewById(R.id.txt_save).performClick();
        waitUntil(detail::isFinishing);
        back(sub, toDetail, detail);
        sub.findViewById(R.id.txt_next).performClick();
        back(services, toSub, sub);

        addOther(services, grid, "Gardener", "15");
        services.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> shadowOf(services).peekNextStartedActivity() != null);

        JsonArray offered = profile(token).getAsJsonArray("services");
        assertEquals(2, offered.size());
        JsonObject wiring = offered.get(0).getAsJsonObject(), gardener = offered.get(1).getAsJsonObject();
        assertEquals("Licence B", wiring.get("title").getAsString());
        // Photos are joined with the separator that this regex splits on; one piece means exactly
        // one photo was sent.
        assertEquals(1, wiring.get("pic_one").getAsString().split("\\$#@#\\$").length);
        assertEquals("Gardener", gardener.get("category_name").getAsString());
        // An "Other" entry is sent with id "0" rather than a category id.
        assertEquals("0", gardener.get("id").getAsString());
    }

    @Test
    public void entriesPickedWhileSearchingAreSentAsPicked() throws Exception {
        String token = profiled("serv4@example.com", 0);
        ServicesActivity services = launch(ServicesActivity.class);
        RecyclerView grid = services.findViewById(R.id.rv_services);
        tap(grid, "Carpenter", R.id.ll_outer);
        Intent toSub = started(services);
        AddSubServicesActivity sub = launch(toSub);
        RecyclerView subGrid = sub.findViewById(R.id.recyler_subService);
        // Waits for more than one tile so the search below has something to narrow.
        waitUntil(() -> subGrid.getAdapter() != null && subGrid.getAdapter().getItemCount() > 1);
        // the search field and its clear icon share a row above the tiles
        ScreenCheck.inOneRow(sub, R.id.ed_search, R.id.img_clear);
        // The search row ends at or above the top of the grid.
        assertTrue(ScreenCheck.place(sub.findViewById(R.id.ed_search)).bottom <= ScreenCheck.place(subGrid).top);
        ((EditText) sub.findViewById(R.id.ed_search)).setText("door");
        addSubService(sub, "Door fitting", "22");
        sub.findViewById(R.id.txt_next).performClick();
        back(services, toSub, sub);
        ((EditText) services.findViewById(R.id.ed_search_services)).setText("plu");
        addOther(services, grid, "Tiler", "19");
        services.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> shadowOf(services).peekNextStartedActivity() != null);
        JsonArray offered = profile(token).getAsJsonArray("services");
        assertEquals(2, offered.size());
        assertEquals("Door fitting 22 4", entry(offered, 0));
        assertEquals("Tiler 19 1", entry(offered, 1));
        assertEquals("0", offered.get(1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void otherPickedWhileSearchingFromProfileIsSentAsOther() throws Exception {
        String token = profiled("serv5@example.com", 0);
        // Opens the add screen as the profile does, with an empty list of already chosen ids.
        AddServicesActivity add = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddServicesActivity.class).putStringArrayListExtra("ids", new java.util.ArrayList<>()));
        RecyclerView grid = add.findViewById(R.id.rv_services);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // the step icons form a row; each step's title and list sit in the block the code slides
        ScreenCheck.inOneRow(add, R.id.img_one, R.id.img_two);
        inside(add, R.id.ll_select_service, R.id.txt_choose_your_service, R.id.ed_search_services, R.id.rv_services);
        inside(add, R.id.ll_selected_services, R.id.txt_selected_service, R.id.txt_selected_desc, R.id.rv_selected_services);
        ((EditText) add.findViewById(R.id.ed_search_services)).setText("plu");
        addOther(add, grid, "Tiler", "19");
        add.findViewById(R.id.txt_next).performClick();
        // On this path Next finishes the screen instead of moving on to an account step.
        waitUntil(add::isFinishing);
        JsonArray offered = profile(token).getAsJsonArray("services");
        // Only the "Other" entry typed while the search was active is saved, with id "0".
        assertEquals(1, offered.size());
        assertEquals("Tiler 19 1", entry(offered, 0));
        assertEquals("0", offered.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void serviceAddedLaterFromProfileShowsOnProfile() throws Exception {
        String token = profiled("serv3@example.com", 0);
        // Seeds one "Other" entry (category 0) straight into the backend, so the profile list
        // starts with one row.
        post("request/add_sp_service", "access_token", token, "category_id", "0", "service_category_name", "Gardener",
                "prices", "15", "exp_year", "1", "document_status", "0", "service_type", "0");
        ViewProfileActivity view = launch(ViewProfileActivity.class);
        android.widget.ListView list = view.findViewById(R.id.lv_services);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        view.findViewById(R.id.img_add_service).performClick();
        AddServicesActivity add = launch(started(view));
        RecyclerView grid = add.findViewById(R.id.rv_services);
        tap(grid, "Plumber", R.id.ll_outer);
        Intent toSub = started(add);
        AddSubServicesActivity sub = launch(toSub);
        addSubService(sub, "Leak repair", "33");
        sub.findViewById(R.id.txt_next).performClick();
        back(add, toSub, sub);
        addOther(add, grid, "Tiler", "19");
        add.findViewById(R.id.txt_next).performClick();
        waitUntil(add::isFinishing);
        // The add screen hands RESULT_OK back to the profile.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Only onResume is replayed here, with no result, so the refresh must come from resuming.
        // The list then holds Gardener, Leak repair and Tiler.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
        // a second "Other" entry stays beside the first
        waitUntil(() -> list.getAdapter().getCount() == 3);
        JsonArray offered = profile(token).getAsJsonArray("services");
        assertEquals("Gardener 15 1", entry(offered, 0));
        assertEquals("Tiler 19 1", entry(offered, 2));

        // each entry is deleted on its own
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Only the confirmed entry goes, leaving two rows, with Tiler moving from index 2 to index
        // 1.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        offered = profile(token).getAsJsonArray("services");
        assertEquals("Tiler 19 1", entry(offered, 1));
    }
}
