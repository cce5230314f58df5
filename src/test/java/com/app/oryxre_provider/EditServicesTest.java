/*
 * Covers editing a declined service and a declined product, adding a product later from the
 * profile, and the first service choice after email verification. Each test makes a profiled
 * provider and sets its state through posts; test/review_service with document_status 2 declines
 * an entry. The test then clicks through the screens, handing each started intent to launch or
 * next. It ends by reading the stored profile back through profile(token) to check what was saved.
 * The helpers row, profileList and first shorten list and profile reads; certificate, tap, back
 * and the rest come from ServicesTest.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.ServicesTest.back;
import static com.app.oryxre_provider.ServicesTest.certificate;
import static com.app.oryxre_provider.ServicesTest.experienceReadable;
import static com.app.oryxre_provider.ServicesTest.inside;
import static com.app.oryxre_provider.ServicesTest.profile;
import static com.app.oryxre_provider.ServicesTest.profiled;
import static com.app.oryxre_provider.ServicesTest.snackbar;
import static com.app.oryxre_provider.ServicesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.oryxre_provider.activities.AddProductActivity;
import com.app.oryxre_provider.activities.AddProductDetailsActivity;
import com.app.oryxre_provider.activities.AddServiceDetailActivity;
import com.app.oryxre_provider.activities.CreateProfileActivity;
import com.app.oryxre_provider.activities.Deeplinking;
import com.app.oryxre_provider.activities.EditProductActivity;
import com.app.oryxre_provider.activities.EditServiceActivity;
import com.app.oryxre_provider.activities.ProfessionalInfoActivity;
import com.app.oryxre_provider.activities.SelectServiceActivity;
import com.app.oryxre_provider.activities.SubProductListActivity;
import com.app.oryxre_provider.activities.VerifyEmailActivity;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Editing declined services and products, adding products later, and the older confirm step. */
@RunWith(RobolectricTestRunner.class)
public class EditServicesTest {

    @Before
    public void setUp() throws Exception {
        // backend() runs before each test, so profiled and post have a server to reach.
        backend();
    }

    /** Row `i` of the profile list, bound by its adapter. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate and bind a new row on each call, so a row
        // read after a reload shows the adapter's current data, not an old child view.
        return list.getAdapter().getView(i, null, list);
    }

    private static ListView profileList(ViewProfileActivity view, int count) throws Exception {
        ListView list = view.findViewById(R.id.lv_services);
        // Polls until the adapter is set and holds exactly count rows; a tab switch or resume
        // changes the count, so reaching it is how the caller knows the reload has landed.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static JsonObject first(String token, String kind) throws Exception {
        // Takes entry 0 of the named array, such as services or products; an empty array throws
        // instead of returning null.
        return profile(token).getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    @Test
    public void declinedServiceIsEditedAndResubmitted() throws Exception {
        String token = profiled("edit1@example.com", 0);
        // Adds a category 2 service priced 30 with two years and document_status 1; the next post
        // sets the status to 2, which gives its row an edit button.
        post("request/add_sp_service", "access_token", token, "category_id", "2", "prices", "30", "exp_year", "2",
                "document_status", "1", "front_title", "Old permit", "service_type", "0");
        post("test/review_service", "email", "edit1@example.com", "category_id", "2", "document_status", "2");
        ViewProfileActivity view = launch(ViewProfileActivity.class);
        ListView list = profileList(view, 1);
        // the name and price, which the adapter gives no left padding, sit in the ll_service block it pads
        View first = row(list, 0);
        // Both views must have ll_service as their direct parent, not merely lie somewhere inside
        // it.
        assertEquals(first.findViewById(R.id.ll_service), first.findViewById(R.id.txt_service_tilte).getParent());
        assertEquals(first.findViewById(R.id.ll_service), first.findViewById(R.id.txt_per_hour_price).getParent());
        // The row is built again rather than reusing first; the edit click starts
        // EditServiceActivity, whose intent is launched next.
        row(list, 0).findViewById(R.id.img_edit).performClick();
        Intent toEdit = started(view);
        EditServiceActivity edit = launch(toEdit);
        assertEquals("30", ((EditText) edit.findViewById(R.id.ed_price)).getText().toString());

        // Saving before any certificate is set is refused with the add_certificate_image snackbar,
        // and the screen stays open.
        edit.findViewById(R.id.txt_save).performClick();
        assertEquals(edit.getString(R.string.add_certificate_image), snackbar(edit));
        certificate(edit, 0, "New licence");
        edit.findViewById(R.id.txt_add_more).performClick();
        certificate(edit, 1, "Spare");
        ((ListView) edit.findViewById(R.id.lv_certificates)).getChildAt(1).findViewById(R.id.img_minus).performClick();
        ((EditText) edit.findViewById(R.id.ed_price)).setText("45");
        // Three years of experience, which comes back as experience_year "3".
        edit.findViewById(R.id.txt_experience_three).performClick();
        experienceReadable(edit);
        edit.findViewById(R.id.txt_save).performClick();
        waitUntil(edit::isFinishing);
        // The editor finishes with RESULT_OK once the server has accepted the edit.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // onResume is called by hand, and the row is re-read until its price text contains 45.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
        waitUntil(() -> ((TextView) row(list, 0).findViewById(R.id.txt_per_hour_price)).getText().toString().contains("45"));
        // A resubmitted service no longer offers the edit button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_edit).getVisibility());
        JsonObject sv = first(token, "services");
        assertEquals("New licence", sv.get("title").getAsString());
        assertEquals("3", sv.get("experience_year").getAsString());
        // Resubmitting puts document_status back to 1 from the declined 2.
        assertEquals("1", sv.get("document_status").getAsString());
    }

    @Test
    public void declinedProductIsEditedFromProductTab() throws Exception {
        String token = profiled("edit2@example.com", 1);
        // Category 601 with service_type 1 is stored as a product; it is then declined like the
        // service above.
        post("request/add_sp_service", "access_token", token, "category_id", "601", "prices", "12", "exp_year", "0",
                "document_status", "0", "service_type", "1");
        post("test/review_service", "email", "edit2@example.com", "category_id", "601", "document_status", "2");
        ViewProfileActivity view = launch(ViewProfileActivity.class);
        // The Services tab opens empty, since this provider has only the product.
        profileList(view, 0);
        // the two tabs sit side by side above the list that they switch
        ScreenCheck.beside(view.findViewById(R.id.txtService), view.findViewById(R.id.txtProduct));
        // place() gives each view's screen rectangle; the tab's bottom at or above the list's top
        // puts the tabs over the list.
        assertTrue(ScreenCheck.place(view.findViewById(R.id.txtProduct)).bottom <= ScreenCheck.place(view.findViewById(R.id.lv_services)).top);
        view.findViewById(R.id.txtProduct).performClick();
        ListView list = profileList(view, 1);
        row(list, 0).findViewById(R.id.img_edit).performClick();
        // next() takes the started EditProductActivity straight from the profile screen.
        EditProductActivity edit = next(view);
        ((EditText) edit.findViewById(R.id.ed_price)).setText("14");
        certificate(edit, 0, "Invoice");
        edit.findViewById(R.id.txt_save).performClick();
        waitUntil(edit::isFinishing);

        JsonObject product = first(token, "products");
        assertEquals("14", product.get("expected_price").getAsString());
        assertEquals("Invoice", product.get("title").getAsString());
        // The edited product goes back to status 1 with the new price and certificate title.
        assertEquals("1", product.get("document_status").getAsString());
    }

    @Test
    public void productAddedLaterFromProfileShowsOnProfile() throws Exception {
        String token = profiled("addprod@example.com", 2);
        // One service in category 101 (service_type 0), so the Services tab holds one row and the
        // Product tab none.
        post("request/service_proceed", "access_token", token, "category_ids", "101", "edit", "0", "service_type", "0");
        ViewProfileActivity view = launch(ViewProfileActivity.class);
        profileList(view, 1);
        view.findViewById(R.id.txtProduct).performClick();
        // list is captured on the empty Product tab, and the same object is checked after the
        // product is added.
        ListView list = profileList(view, 0);
        view.findViewById(R.id.img_add_service).performClick();
        AddProductActivity add = next(view);
        // The Spare parts row is chosen by its text and clicked through its ll_outer view.
        tap(add.findViewById(R.id.rv_services), "Spare parts", R.id.ll_outer);
        inside(add, R.id.ll_select_service, R.id.txt_choose_your_service, R.id.ed_search_services, R.id.rv_services);
        Intent toSub = started(add);
        SubProductListActivity sub = launch(toSub);
        tap(sub.findViewById(R.id.recyler_subService), "Pipes and fittings", R.id.ll_main);
        Intent toDetail = started(sub);
        AddProductDetailsActivity detail = launch(toDetail);
        ((EditText) detail.findViewById(R.id.ed_price)).setText("13");
        detail.findViewById(R.id.txt_save).performClick();
        waitUntil(detail::isFinishing);
        // Screens close from the deepest out: the detail returns to the sub-list before the
        // sub-list's next is clicked, then the sub-list returns to the add screen.
        back(sub, toDetail, detail);
        sub.findViewById(R.id.txt_next).performClick();
        back(add, toSub, sub);
        add.findViewById(R.id.txt_next).performClick();
        waitUntil(add::isFinishing);
        // Finishing the add screen with RESULT_OK follows its next click once the product is
        // saved.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(view);
        // After the resume, the Product tab's list gains the new product row.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Pipes and fittings", ((TextView) row(list, 0).findViewById(R.id.txt_service_tilte)).getText().toString());
        assertEquals("13", first(token, "products").get("expected_price").getAsString());
        // The earlier service is still the only one, so adding a product left services alone.
        assertEquals(1, profile(token).getAsJsonArray("services").size());
    }

    @Test
    public void verifiedEmailLeadsToSelectServiceAndConfirmStep() throws Exception {
        String token = profiled("confirm@example.com", 0);
        post("test/verify_email", "email", "confirm@example.com");
        // Deeplinking is built with the link SignUpTest makes for this user id, which leads to
        // VerifyEmailActivity and then to SelectServiceActivity.
        Deeplinking link = Robolectric.buildActivity(Deeplinking.class, SignUpTest.link(prefs().getString("user_id", ""))).setup().get();
        VerifyEmailActivity verify = next(link);
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        SelectServiceActivity select = next(verify);
        ListView services = select.findViewById(R.id.lv_services);
        // Waiting for more than one row makes sure child 0 exists and that the Electrician scan
        // below has rows to look at.
        waitUntil(() -> services.getAdapter() != null && services.getAdapter().getCount() > 1);
        // each service's tick sits beside its name
        ScreenCheck.beside(services.getChildAt(0).findViewById(R.id.txt_service_name), services.getChildAt(0).findViewById(R.id.img_tic));
        // and so does the Other row's, in the row's one line
        android.widget.LinearLayout other = select.findViewById(R.id.ll_other);
        assertEquals(android.widget.LinearLayout.HORIZONTAL, other.getOrientation());
        assertNotNull(other.findViewById(R.id.img_tic));
        // the search bar opens in place of the header
        assertFalse(select.findViewById(R.id.ed_search).isShown());
        select.findViewById(R.id.img_search).performClick();
        assertFalse(select.findViewById(R.id.txt_select_service_header).isShown());
        assertEquals(select.findViewById(R.id.ll_header).getTop(), select.findViewById(R.id.ll_search).getTop());
        select.findViewById(R.id.ll_continue).performClick();
        // Continuing with nothing chosen shows please_select_service and stays on the screen.
        assertEquals(select.getString(R.string.please_select_service), snackbar(select));

        // Each row is built fresh through getView and the Electrician row clicked; the null check
        // skips rows that have no service name view.
        for (int i = 0; i < services.getAdapter().getCount(); i++) {
            View item = services.getAdapter().getView(i, null, services);
            TextView name = item.findViewById(R.id.txt_service_name);
            if (name != null && "Electrician".equals(name.getText().toString())) {
                item.findViewById(R.id.ll_outer).performClick();
            }
        }
        select.findViewById(R.id.ll_continue).performClick();
        // button1 is the dialog's positive button, which confirms the choice.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // idle(50) lets the posted navigation run before started() reads the intent.
        AppHarness.idle(50);
        Intent toInfo = started(select);
        ProfessionalInfoActivity info = launch(toInfo);
        ListView chosen = info.findViewById(R.id.lv_selected_categories);
        // One service was picked, so the list shows exactly one row.
        assertEquals(1, chosen.getAdapter().getCount());
        // the step marks lie in a row
        ScreenCheck.beside(info.findViewById(R.id.txt_one), info.findViewById(R.id.txt_two));
        // each service's arrow sits beside its name
        ScreenCheck.beside(chosen.getChildAt(0).findViewById(R.id.txt_service_name), chosen.getChildAt(0).findViewById(R.id.img_next));
        chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.ll_outer).performClick();
        Intent toDetail = started(info);
        AddServiceDetailActivity detail = launch(toDetail);
        ((EditText) detail.findViewById(R.id.ed_price)).setText("50");
        // One year of experience for the only chosen service.
        detail.findViewById(R.id.txt_experience_one).performClick();
        certificate(detail, 0, "Trade card");
        detail.findViewById(R.id.txt_save).performClick();
        waitUntil(detail::isFinishing);
        back(info, toDetail, detail);

        info.findViewById(R.id.ll_continue).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        // Continuing once every chosen service has its details moves on to CreateProfileActivity.
        assertEquals(CreateProfileActivity.class.getName(), started(info).getComponent().getClassName());
        // profile_status is stored as "3" at this step.
        assertEquals("3", prefs().getString("profile_status", ""));
        JsonObject sv = first(token, "services");
        assertEquals("50", sv.get("expected_price").getAsString());
        assertEquals("Trade card", sv.get("title").getAsString());
        // A non-empty pic_one shows the certificate image was stored with the service.
        assertFalse(sv.get("pic_one").getAsString().isEmpty());
    }
}
