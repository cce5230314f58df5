/*
 * Tests the provider's money screens under Robolectric: the wallet ledger with its sticky day
 * headers, paging, filter and withdrawal, and the two payouts screens. Each test seeds a provider
 * on the backend with MoneyTest's helpers onboarded, hasAccount and earned. It opens the screen
 * through the landing drawer with fromDrawer, then polls with waitUntil, because the lists fill
 * from server answers. The scroll helpers lay the lists out in a 1080 by 600 window so that their
 * rows overflow it, which the paging code needs before it asks for the next page.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.MoneyTest.balance;
import static com.app.oryxre_provider.MoneyTest.click;
import static com.app.oryxre_provider.MoneyTest.confirm;
import static com.app.oryxre_provider.MoneyTest.count;
import static com.app.oryxre_provider.MoneyTest.earned;
import static com.app.oryxre_provider.MoneyTest.hasAccount;
import static com.app.oryxre_provider.MoneyTest.onboarded;
import static com.app.oryxre_provider.MoneyTest.row;
import static com.app.oryxre_provider.MoneyTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import com.costum.android.widget.LoadMoreListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.activities.HistoryDetailActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.PayoutsActivity;
import com.app.oryxre_provider.activities.WalletActivity;
import com.app.oryxre_provider.dialogs.FilterDialog;
import com.app.oryxre_provider.dialogs.WithdrawRequestsDialog;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The wallet ledger with its withdrawal requests, and the payouts screens, reached from the landing drawer. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /** Opens the landing screen of a provider who finished onboarding and taps a drawer item. */
    static <T extends Activity> T fromDrawer(int item) {
        prefs().setString("profile_status", "4");
        LandingActivity landing = launch(LandingActivity.class);
        // Lets 500 ms of looper time pass so the landing screen finishes starting before the tap.
        idle(500);
        // Drops whatever the landing screen started while it opened, so next() returns only the
        // activity that the drawer tap starts.
        shadowOf(landing).clearNextStartedActivities();
        landing.findViewById(item).performClick();
        // T is inferred from the caller's variable, so a drawer item that opens another screen
        // fails with a ClassCastException at the call site.
        return next(landing);
    }

    /** Lays the list out in a short window and flings it to its last row, as a user's swipe does. */
    static void flingToEnd(LoadMoreListView list) {
        // A 600 px tall window is shorter than the rows. LoadMoreListView needs this, because it
        // loads more only when fewer items are visible than the total.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // LoadMoreListView ignores onScroll while its state is idle, so the state is set to fling
        // first.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        // Selecting the last row and laying out again brings it into view. The list then reports a
        // scroll with the last item visible, which asks for the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        list.layout(0, 0, 1080, 600);
    }

    /** Lays the list out in a short window scrolled to its last row, as a user's swipe does. */
    static void scrollToEnd(RecyclerView rv) {
        // Scrolling before measuring lets the layout pass place the last position in view, which
        // the test expects to make the wallet ask for its next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
    }

    @Test
    public void walletShowsTheLedgerAndSendsAWithdrawRequest() throws Exception {
        String token = onboarded("wallet@example.com", "United Kingdom");
        hasAccount(token, "31926819");
        // earned returns the job's id, checked later against the request_id extra of the detail
        // screen.
        String job = earned(token, "wallet@example.com", "100");
        WalletActivity wallet = fromDrawer(R.id.ll_my_money);
        // Two rows for one job: the transaction and the day header above it.
        waitUntil(() -> count(wallet, R.id.rv) == 2);
        // One job of 100 leaves a balance of 85. replace drops a trailing ".00", so either number
        // format passes.
        assertEquals("GBP 85", text(wallet, R.id.txt_balance_heading).replace(".00", ""));
        // the list handed its adapter again keeps one set of sticky day headers
        RecyclerView rv = wallet.findViewById(R.id.rv);
        int decorations = rv.getItemDecorationCount();
        rv.setAdapter(rv.getAdapter());
        assertEquals(decorations, rv.getItemDecorationCount());

        // the row's figures lie in the row that a touch opens
        assertSame(row(wallet, R.id.rv, 1).findViewById(R.id.ll_data_row), row(wallet, R.id.rv, 1).findViewById(R.id.txt_job_id).getParent());
        row(wallet, R.id.rv, 1).findViewById(R.id.ll_data_row).performClick();
        Intent detail = started(wallet);
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(job, detail.getStringExtra("request_id"));

        // the withdraw button reads on the white card that a positive balance gives it
        assertEquals(List.of(), ScreenCheck.faults(wallet.findViewById(R.id.txt_withdraw).getRootView()));
        click(wallet, R.id.txt_withdraw);
        // confirm() accepts the withdraw prompt. The withdrawal then shows as a third row, and the
        // server balance drops from 85 to 0.
        confirm();
        waitUntil(() -> count(wallet, R.id.rv) == 3);
        assertEquals(0.0, balance(token), 0.001);
        // The pending count is the number followed by the string resource, here "1 " plus
        // pending_request.
        assertEquals("1 " + wallet.getString(R.string.pending_request), text(wallet, R.id.txt_pending_request));

        click(wallet, R.id.txt_pending_request);
        // The pending text opens WithdrawRequestsDialog, read with next() like any started
        // activity, and it lists the one request.
        WithdrawRequestsDialog pending = next(wallet);
        waitUntil(() -> count(pending, R.id.rvResult) == 1);
    }

    @Test
    public void walletLedgerPagesAddToTheRowsShown() throws Exception {
        String token = onboarded("pages@example.com", "United Kingdom");
        // Eleven jobs give more than one page of ledger transactions.
        for (int i = 0; i < 11; i++) earned(token, "pages@example.com", "100");
        WalletActivity wallet = fromDrawer(R.id.ll_my_money);
        // Eleven rows after the first page: ten transactions and the one day header they share.
        waitUntil(() -> count(wallet, R.id.rv) == 11);
        // page 2 adds the eleventh transaction under its own day header; page 3 is empty
        scrollToEnd(wallet.findViewById(R.id.rv));
        waitUntil(() -> count(wallet, R.id.rv) == 13);
        scrollToEnd(wallet.findViewById(R.id.rv));
        // The second scroll asks for page 3. The test waits until the latest dialog is no longer
        // showing, then checks that the empty page leaves the count at 13 and does not show the
        // no-data view.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(13, count(wallet, R.id.rv));
        assertFalse(wallet.findViewById(R.id.ll_no_data).isShown());
    }

    @Test
    public void walletFilterReloadsTheLedger() throws Exception {
        String token = onboarded("filter@example.com", "United Kingdom");
        earned(token, "filter@example.com", "100");
        WalletActivity wallet = fromDrawer(R.id.ll_my_money);
        waitUntil(() -> count(wallet, R.id.rv) == 2);
        click(wallet, R.id.img_filter);
        ShadowActivity.IntentForResult req = requested(wallet);
        // The wallet opens the filter screen for a result, passing filter_type 4.
        assertEquals(4, req.intent.getIntExtra("filter_type", 0));
        // FilterDialog is launched from the request intent itself. Its result code and data are
        // handed back to the wallet as the system would hand them.
        FilterDialog filter = launch(req.intent);
        filter.findViewById(R.id.txt_today).performClick();
        shadowOf(wallet).receiveResult(req.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Picking today sets filterType to 1 and reloads the ledger. Today's job still gives the
        // same two rows.
        waitUntil(() -> wallet.filterType == 1 && count(wallet, R.id.rv) == 2);
    }

    @Test
    public void payoutsShowTotalsAndLoadMore() throws Exception {
        String token = onboarded("payouts@example.com", "United Kingdom");
        for (int i = 0; i < 11; i++) earned(token, "payouts@example.com", "100");
        PayoutsActivity payouts = fromDrawer(R.id.ll_payments);
        LoadMoreListView list = payouts.findViewById(R.id.load_More_ListView);
        // Waits for at least ten items, the size of the first page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        // 935 is eleven times 85, the balance one job of 100 leaves. So both figures cover all
        // eleven jobs, not only the first page.
        assertEquals("935", text(payouts, R.id.txt_earning_amount).replace(".00", ""));
        assertEquals("935", text(payouts, R.id.txt_balance_amount).replace(".00", ""));
        ScreenCheck.beside(payouts.findViewById(R.id.txt_earning_amount), payouts.findViewById(R.id.txt_received_amount));
        // each payout's figures lie in its card, in a row under its job id
        View payout = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertSame(payout.findViewById(R.id.ll_main), payout.findViewById(R.id.ll_center).getParent());
        assertSame(payout.findViewById(R.id.ll_main), payout.findViewById(R.id.ll_top).getParent());
        // Records the count before the fling, so the wait below proves that rows were added.
        int first = list.getAdapter().getCount();
        flingToEnd(list);
        // offset reaching 2 shows the second page was requested. mData then holds all eleven
        // payouts.
        waitUntil(() -> payouts.offset == 2 && list.getAdapter().getCount() > first);
        assertEquals(11, payouts.mData.size());
    }

    @Test
    public void menaPayoutsShowPendingAndPaidTabs() throws Exception {
        String token = onboarded("menapay@example.com", "United Arab Emirates");
        hasAccount(token, "AE070331234567890123456");
        earned(token, "menapay@example.com", "100");
        // Setup for the two tabs: two earnings, one of them with the extra "1", then a withdraw
        // request, after which every transaction with status "2" is paid through
        // test/pay_withdrawal. The assertions below expect one entry in each tab.
        earned(token, "menapay@example.com", "50", "1");
        String tx = AppHarness.post("v1/withdraw_requests", "access_token", token).getAsJsonObject("response").get("code").getAsString();
        assertEquals("200", tx);
        for (com.google.gson.JsonElement t : AppHarness.post("request/my_money", "access_token", token)
                .getAsJsonObject("response").getAsJsonArray("transactions"))
            if (t.getAsJsonObject().get("status").getAsString().equals("2"))
                AppHarness.post("test/pay_withdrawal", "transaction_id", t.getAsJsonObject().get("transaction_id").getAsString());
        // The MENA payouts screen is a different class from the PayoutsActivity imported above, so
        // its full name is written out.
        com.app.oryxre_provider.activities.orxyMena.PayoutsActivity payouts = fromDrawer(R.id.ll_payouts);
        waitUntil(() -> listed(payouts) == 1);
        // the two tabs lie side by side
        ScreenCheck.beside(payouts.findViewById(R.id.txt_pending), payouts.findViewById(R.id.txt_paid));
        assertFalse(payouts.getSupportFragmentManager().findFragmentById(R.id.fl_payouts).getView().findViewById(R.id.txt_no_money).isShown());
        // a row's texts sit in ll_main_item_service_detail, the block the adapter gives the row's bottom margin
        ListView pending = payouts.getSupportFragmentManager().findFragmentById(R.id.fl_payouts).getView().findViewById(R.id.lv_pending);
        android.view.View row = pending.getAdapter().getView(0, null, pending);
        assertEquals(row.findViewById(R.id.ll_main_item_service_detail), row.findViewById(R.id.txt_amount).getParent());
        // Tapping the paid tab is expected to set filterType to "2" and refill lv_pending, which
        // is why listed() can still count it.
        click(payouts, R.id.txt_paid);
        waitUntil(() -> "2".equals(payouts.filterType) && listed(payouts) == 1);
    }

    /**
     * Counts the rows of lv_pending in the fragment at fl_payouts. It returns -1 while the
     * fragment, its view, the list or its adapter is not there yet, so waitUntil can poll it
     * before the first load without a NullPointerException.
     */
    static int listed(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_payouts);
        ListView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.lv_pending);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
