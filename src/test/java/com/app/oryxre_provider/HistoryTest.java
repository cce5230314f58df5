/*
 * Builds finished, cancelled and product jobs through the app's routes, then opens History from
 * the landing drawer after the splash. The tests check paging, tab switches, the receipt, the
 * rating dialog, blocking and the dispute page. finishedJob takes one request through acceptance,
 * start, end, cash payment and feedback. fromDrawer reaches any drawer screen. http fetches what
 * the help web view would load, so the dispute form can be sent without a browser.
 */
package com.app.oryxre_provider;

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
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.oryxre_provider.activities.HistoryActivity;
import com.app.oryxre_provider.activities.HistoryDetailActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.dialogs.RatingInfoDialog;
import com.costum.android.widget.LoadMoreListView;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.activities.HelpActivity;
import com.app.oryxre_provider.dialogs.HistoryDetailOptionsDialog;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job history: the tabs with their load-more list, and a job's receipt. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        // backend() runs before each test, so signedUp, finishedJob and the posts have a server to
        // reach.
        backend();
    }

    /** A job the customer requested and the provider accepted, did, got paid for in cash and rated, through the app's routes. */
    static String finishedJob(String email, String token, String customer, String serviceType) throws Exception {
        // The request is priced 40 with one image served by the backend and read back from
        // response.request_id; service_type 1 puts the job on the Product tab.
        String id = post("test/new_request", "email", email, "customer_name", customer, "category", "1", "price", "40", "job_type", "1",
                "images", backend().baseUrl() + "images/leak.png",
                "address", "1 Main Street", "service_type", serviceType).getAsJsonObject("response").get("request_id").getAsString();
        // The calls follow the job's own order: accept (request_status 1), start (job_status 1),
        // end (job_status 2), collect cash, then the provider's rating of 4.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", id, "request_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "2");
        post("request/payment_collect", "access_token", token, "job_id", id, "payment_collect", "1");
        post("request/send_feedback", "access_token", token, "request_id", id, "rating", "4", "message", "Kind");
        return id;
    }

    /** Provider with a complete profile, started at the splash, with the drawer entry clicked. */
    static <T extends android.app.Activity> T fromDrawer(int entry) throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // Advancing 3500 ms lets the splash move on to the landing screen before next reads it.
        idle(3500);
        LandingActivity landing = next(splash);
        landing.findViewById(entry).performClick();
        // T is inferred from the caller's variable, so an entry that opens a different screen
        // fails with a ClassCastException at the call.
        return next(landing);
    }

    /** What the web view's browser would fetch: a GET, or a POST of the page's form. */
    static String http(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Writing to the output stream turns the request into a POST; with a null form it stays a
        // GET.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // Reading the input stream sends the request, and an error status throws IOException;
        // try-with-resources closes the stream.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void historyTabsLoadMoreAndOpenTheReceipt() throws Exception {
        String email = "history@example.com";
        String token = signedUp(email, "4");
        // Twelve plain jobs, one rated by the customer with two options, and one product job: 13
        // rows for Services and 1 for Product.
        for (int i = 0; i < 12; i++) finishedJob(email, token, "Customer " + i, "0");
        String rated = finishedJob(email, token, "Rita Rater", "0");
        post("test/rate_provider", "request_id", rated, "rating", "5", "message", "Very good work", "options", "Punctual,Friendly");
        finishedJob(email, token, "Product Buyer", "1");

        HistoryActivity history = fromDrawer(R.id.ll_history);
        ListView list = history.findViewById(R.id.lv_history);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        // The first page holds 10 jobs, not counting header and footer views.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        LoadMoreListView more = (LoadMoreListView) list;
        more.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // firstVisible 5 plus visibleCount 5 reaches the total of 10, so the last row is in view
        // and the next page is asked for.
        more.onScroll(list, 5, 5, 10);
        // 10 + 3 gives 13 rows once the second page lands.
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 13);

        ScreenCheck.beside(history.findViewById(R.id.txtService), history.findViewById(R.id.txtProduct));
        history.findViewById(R.id.txtProduct).performClick();
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Product Buyer", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.findViewById(R.id.ll_outer).performClick();
        HistoryDetailActivity product = next(history);
        waitUntil(() -> text(product, R.id.txt_name).equals("Product Buyer"));
        // A product receipt has no job duration.
        assertTrue(!product.findViewById(R.id.txt_job_duration_time).isShown());

        history.findViewById(R.id.txtService).performClick();
        // Going back to Services reloads from the first page, so the count drops to 10 again.
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
        row = list.getAdapter().getView(0, null, list);
        // The rated job was the last service job made, and it heads the list.
        assertEquals("Rita Rater", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        row.findViewById(R.id.ll_outer).performClick();
        HistoryDetailActivity detail = next(history);
        waitUntil(() -> text(detail, R.id.txt_name).equals("Rita Rater"));
        assertEquals("1 Main Street", text(detail, R.id.txt_address));
        // The price of 40 is shown as USD 40.00.
        assertEquals("USD 40.00", text(detail, R.id.txt_price_per_hour_amount));
        // the receipt's card holds the job's fields; its times and prices read beside their labels
        View card = detail.findViewById(R.id.txt_name);
        // Climbs the parents from the name to ll_outer; the loop ends on null if a parent is not a
        // View.
        while (card != null && card.getId() != R.id.ll_outer) {
            card = card.getParent() instanceof View ? (View) card.getParent() : null;
        }
        assertTrue(card != null && ScreenCheck.place(card).contains(ScreenCheck.place(detail.findViewById(R.id.txt_name))));
        ScreenCheck.beside(detail.findViewById(R.id.txt_start_title), detail.findViewById(R.id.txt_start_time));
        ScreenCheck.beside(detail.findViewById(R.id.txt_price_per_hour), detail.findViewById(R.id.txt_price_per_hour_amount));
        ScreenCheck.beside(detail.findViewById(R.id.txt_total_receive), detail.findViewById(R.id.txt_total_receive_amount));
        assertEquals(detail.getString(R.string.Price_include_tax), text(detail, R.id.txt_price_per_hour));
        assertTrue(text(detail, R.id.txt_work_date).startsWith(detail.getString(R.string.duration)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_rating_view).getVisibility());
        // no refund: neither the refund and adjust rows nor the inconvenience amount show
        assertTrue(!detail.findViewById(R.id.txt_refund).isShown() && !detail.findViewById(R.id.txt_adjust).isShown()
                && !detail.findViewById(R.id.txt_inconvenience_amount).isShown());
        RecyclerView media = detail.findViewById(R.id.rv_media);
        // finishedJob attached one image, so the media list has one item.
        assertEquals(1, media.getAdapter().getItemCount());

        detail.findViewById(R.id.img_rating_info).performClick();
        RatingInfoDialog info = next(detail);
        assertEquals("Very good work", text(info, R.id.txt_comment));
        com.app.oryxre_provider.customviews.FlowLayout chips = info.findViewById(R.id.fl_feedback);
        // The options string Punctual,Friendly becomes two chips in the same order.
        assertEquals(2, chips.getChildCount());
        assertEquals("Friendly", ((TextView) chips.getChildAt(1)).getText().toString());
    }

    @Test
    public void switchingTabsDropsTheOtherTabsPage() throws Exception {
        String email = "tabs@example.com";
        String token = signedUp(email, "4");
        for (int i = 0; i < 11; i++) finishedJob(email, token, "Customer " + i, "0");
        finishedJob(email, token, "Product Buyer", "1");

        HistoryActivity history = fromDrawer(R.id.ll_history);
        LoadMoreListView list = history.findViewById(R.id.lv_history);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // firstVisible 5 plus visibleCount 5 reaches the total of 10, so the services' second page
        // is asked for.
        list.onScroll(list, 5, 5, 10);
        // the services' second page has come back, and the product tab is tapped before it is shown
        while (shadowOf(android.os.Looper.getMainLooper()).isIdle()) Thread.sleep(10);
        history.findViewById(R.id.txtProduct).performClick();
        waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() > 0);
        // The late services page must not reach the product list, which holds only the product
        // row.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("Product Buyer", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void blockTheCustomerAndOpenADispute() throws Exception {
        String email = "blocker@example.com";
        String token = signedUp(email, "4");
        String cancelled = post("test/new_request", "email", email, "customer_name", "Carl Cancelled", "category", "1",
                "service_type", "0").getAsJsonObject("response").get("request_id").getAsString();
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", cancelled, "request_status", "1");
        // request_status 3 with a reason cancels the accepted request from the provider's side.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", cancelled, "request_status", "3",
                "cancel_request_region", "Too far");
        String id = finishedJob(email, token, "Bob Blocked", "0");
        HistoryActivity history = fromDrawer(R.id.ll_history);
        ListView list = history.findViewById(R.id.lv_history);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        // the cancelled job's receipt opens and reads cancelled, with no amount paid
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_outer).performClick();
        HistoryDetailActivity receipt = next(history);
        waitUntil(() -> text(receipt, R.id.txt_name).equals("Carl Cancelled"));
        assertTrue(receipt.findViewById(R.id.txt_cancelled).isShown());
        // The text is the cancelled string, a space, then by_you.
        assertEquals(receipt.getString(R.string.cancelled) + " " + receipt.getString(R.string.by_you), text(receipt, R.id.txt_cancelled));
        assertEquals(View.GONE, receipt.findViewById(R.id.txt_payment_status).getVisibility());

        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_outer).performClick();
        HistoryDetailActivity detail = next(history);
        // img_options becomes visible once the finished job's receipt has loaded.
        waitUntil(() -> detail.findViewById(R.id.img_options).getVisibility() == View.VISIBLE);
        // a finished job's receipt reads neither cancelled nor refunded
        assertTrue(detail.findViewById(R.id.ll_rating_view).isShown());
        assertTrue(!detail.findViewById(R.id.txt_cancelled).isShown() && !detail.findViewById(R.id.ll_refund_view).isShown());

        detail.findViewById(R.id.img_options).performClick();
        // The options screen is opened for a result, and launch builds it from that recorded
        // intent.
        ShadowActivity.IntentForResult request = requested(detail);
        HistoryDetailOptionsDialog options = launch(request.intent);
        assertEquals(options.getString(R.string.block), text(options, R.id.txt_block));
        options.findViewById(R.id.txt_block).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(options::isFinishing);
        // The server's block list now names the finished job's customer first.
        assertEquals("Bob Blocked", post("request/block_user_list", "access_token", token)
                .getAsJsonArray("response").get(0).getAsJsonObject().get("username").getAsString());
        // The options' result goes back to the receipt, after which a second open of options reads
        // unblock.
        shadowOf(detail).receiveResult(request.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());

        detail.findViewById(R.id.img_options).performClick();
        options = launch(requested(detail).intent);
        assertEquals(options.getString(R.string.unblock), text(options, R.id.txt_block));
        options.findViewById(R.id.txt_help).performClick();
        HelpActivity help = next(options);
        WebView web = help.findViewById(R.id.wv_help);
        String page = shadowOf(web).getLastLoadedUrl();
        // The help page URL carries the token and job id as query parameters.
        assertTrue(page, page.startsWith(backend().baseUrl() + "dispute/?secure_token=" + token + "&transaction_id=" + id));
        assertTrue(http(page, null).contains("Help with job " + id));
        String done = http(backend().baseUrl() + "dispute/", "secure_token=" + token + "&transaction_id=" + id + "&message=Left+early");
        // The reply holds a redirect target between url= and the closing '>; for "url=X'>" the
        // target is X.
        String target = done.substring(done.indexOf("url=") + 4, done.indexOf("'>"));
        // Loading that target in the help web view's client closes the help screen.
        shadowOf(web).getWebViewClient().onLoadResource(web, target);
        assertTrue(help.isFinishing());
    }
}
