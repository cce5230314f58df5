/*
 * Checks that a provider chooses the products they sell during onboarding, with a price for each.
 * The first test selects a category and two sub-products, saves a price for each, moves on to the
 * account screen, and then reads the stored profile back to see both prices. The second test
 * removes the network before the list opens and checks that Next still only asks for a selection.
 * The screens are started one after another, and `back` returns each child's result to its parent
 * before the parent is used again.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.ServicesTest.back;
import static com.app.oryxre_provider.ServicesTest.inside;
import static com.app.oryxre_provider.ServicesTest.profile;
import static com.app.oryxre_provider.ServicesTest.profiled;
import static com.app.oryxre_provider.ServicesTest.snackbar;
import static com.app.oryxre_provider.ServicesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.app.oryxre_provider.activities.AccountActivity;
import com.app.oryxre_provider.activities.AddProductDetailsActivity;
import com.app.oryxre_provider.activities.ProductListActivity;
import com.app.oryxre_provider.activities.SubProductListActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing the products a provider sells. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts against a freshly prepared backend.
        backend();
    }

    @Test
    public void onboardingChoosesProductWithPriceAndProceedsToAccount() throws Exception {
        // The token returned here is used at the end to read back from the server the products
        // this account saved.
        String token = profiled("prod1@example.com", 1);
        ProductListActivity products = launch(ProductListActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = products.findViewById(R.id.rv_services);
        // The grid fills after launch, so the layout checks and taps wait until it holds more than
        // one item.
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        // the step squares and step icons form rows; the choosing block sits in the ll_select_service the code pads
        ScreenCheck.inOneRow(products, R.id.ll_one, R.id.txt_two, R.id.txt_three);
        ScreenCheck.inOneRow(products, R.id.img_one, R.id.img_two);
        inside(products, R.id.ll_select_service, R.id.txt_choose_your_service, R.id.ed_search_services, R.id.rv_services);
        // Pressing Next before anything is picked must leave the screen and show only the
        // selection snackbar.
        products.findViewById(R.id.txt_next).performClick();
        assertEquals(products.getString(R.string.please_select_service), snackbar(products));

        tap(grid, "Spare parts", R.id.ll_outer);
        Intent toSub = started(products);
        // The intent that the category tap started is launched by hand and kept, so that `back`
        // can later hand its result to `products`.
        SubProductListActivity sub = launch(toSub);
        for (String name : new String[]{"Cables and switches", "Pipes and fittings"}) {
            tap(sub.findViewById(R.id.recyler_subService), name, R.id.ll_main);
            Intent toDetail = started(sub);
            AddProductDetailsActivity detail = launch(toDetail);
            assertFalse(detail.findViewById(R.id.txt_add_certificates).isShown());
            // Remove and Save sit side by side, split by the v_gap the code sizes as a column
            ScreenCheck.inOneRow(detail, R.id.txt_remove, R.id.txt_save);
            ((EditText) detail.findViewById(R.id.ed_price)).setText(name.startsWith("C") ? "65" : "14");
            // The price typed just above is 65 for the name starting with "C" and 14 for the
            // other, so the two saved rows can be told apart.
            detail.findViewById(R.id.txt_save).performClick();
            waitUntil(detail::isFinishing);
            assertEquals(detail.getString(R.string.service_add_successfully), ShadowToast.getTextOfLatestToast());
            // Returns to the sub-list with the detail screen's result before the next name is
            // tapped there.
            back(sub, toDetail, detail);
        }
        sub.findViewById(R.id.txt_next).performClick();
        back(products, toSub, sub);
        products.findViewById(R.id.txt_next).performClick();
        // Next on the product list opens its next screen only after some delay, so the test waits
        // for a started intent before checking it.
        waitUntil(() -> shadowOf(products).peekNextStartedActivity() != null);
        assertEquals(AccountActivity.class.getName(), started(products).getComponent().getClassName());

        JsonArray sold = profile(token).getAsJsonArray("products");
        assertEquals(2, sold.size());
        // The products come back in the order they were saved, so index 0 holds the "Cables and
        // switches" price and index 1 the pipes price.
        assertEquals("65", sold.get(0).getAsJsonObject().get("expected_price").getAsString());
        assertEquals("14", sold.get(1).getAsJsonObject().get("expected_price").getAsString());
    }

    @Test
    public void nextWithoutLoadedListOnlyAsksForASelection() throws Exception {
        profiled("prod2@example.com", 1);
        // The active network is cleared before launch, so the screen starts with no network at
        // all.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProductListActivity products = launch(ProductListActivity.class);
        products.findViewById(R.id.txt_next).performClick();
        assertEquals(products.getString(R.string.please_select_service), snackbar(products));
    }
}
