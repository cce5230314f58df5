/*
 * Checks the earnings report screen end to end. Two finished jobs are made for a signed-up
 * provider, and their sp_earnings are summed into the expected total. The screen is opened from
 * the drawer, and its bar chart must be redrawn for each period tab. The test then walks the
 * add-target flow: the report starts both dialogs for result, and their results are fed back to it
 * by hand. Once a weekly target of 100 is saved, the figures hidden while there is no target must
 * show.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.text;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static com.app.oryxre_provider.HistoryTest.finishedJob;
import static com.app.oryxre_provider.HistoryTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.oryxre_provider.activities.ReportAndTargetActivity;
import com.app.oryxre_provider.dialogs.AddTargetDialog;
import com.app.oryxre_provider.dialogs.SelectTargetOptionsDialog;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import java.util.List;

/** Earnings report by period, and the target. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void reportTabsChartAndTarget() throws Exception {
        String email = "report@example.com";
        String token = signedUp(email, "4");
        // Each job's sp_earnings comes from the detail call and is summed, then formatted with the
        // US locale to two decimals; 30.5 and 20 would give USD 50.50.
        double earned = 0;
        for (String customer : new String[]{"Ann", "Ben"}) {
            String id = finishedJob(email, token, customer, "0");
            earned += post("request/get_request_detail_byid", "access_token", token, "request_id", id)
                    .getAsJsonObject("response").get("sp_earnings").getAsDouble();
        }
        String total = String.format(java.util.Locale.US, "USD %.2f", earned);

        ReportAndTargetActivity report = fromDrawer(R.id.ll_targets);
        LinearLayout graph = report.findViewById(R.id.ll_bar_graph);
        // The chart view is added as the only child of ll_bar_graph once its data is in.
        waitUntil(() -> graph.getChildCount() == 1);
        assertTrue(graph.getChildAt(0) instanceof GraphicalView);
        // no target: the no-target text and the add button show, the target figures don't
        assertEquals(report.getString(R.string.no_target_yet), text(report, R.id.txt_target));
        assertTrue(report.findViewById(R.id.txt_target).isShown() && report.findViewById(R.id.img_add_target).isShown());
        for (int figure : new int[]{R.id.txt_target_amount, R.id.txt_start_title, R.id.txt_start_time, R.id.txt_earned_amount, R.id.cpb_progress}) {
            assertFalse(report.findViewById(figure).isShown());
        }
        // The harness's placeholders check finds nothing on the report.
        assertEquals(List.of(), placeholders(report));
        for (int tab : new int[]{R.id.ll_week, R.id.ll_month, R.id.ll_year}) {
            // The graph is emptied before each click, so the wait passes only when that tab draws
            // a new chart, not on the chart already there.
            graph.removeAllViews();
            report.findViewById(tab).performClick();
            waitUntil(() -> graph.getChildCount() == 1);
        }

        // The add button starts SelectTargetOptionsDialog for result; the weekly choice is handed
        // back to the report by hand, and the report then starts AddTargetDialog for result.
        report.findViewById(R.id.img_add_target).performClick();
        ShadowActivity.IntentForResult select = requested(report);
        SelectTargetOptionsDialog options = launch(select.intent);
        options.findViewById(R.id.txt_weekly).performClick();
        shadowOf(report).receiveResult(select.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        ShadowActivity.IntentForResult request = requested(report);
        AddTargetDialog add = launch(request.intent);
        // each period's check mark heads its name, inside the padded fields
        ScreenCheck.beside(add.findViewById(R.id.img_month), add.findViewById(R.id.txt_month));
        assertTrue(ScreenCheck.place(add.findViewById(R.id.ll_fields)).contains(ScreenCheck.place(add.findViewById(R.id.txt_done))));
        EditText amount = add.findViewById(R.id.ed_amount);
        // An amount of 0 is refused with the please_enter_price error and the dialog stays open.
        amount.setText("0");
        add.findViewById(R.id.txt_done).performClick();
        assertEquals(add.getString(R.string.please_enter_price), amount.getError().toString());
        assertFalse(add.isFinishing());
        idle(10);
        amount.setText("100");
        add.findViewById(R.id.txt_done).performClick();
        waitUntil(add::isFinishing);
        // The dialog's result code and intent go back to the report as an activity result would.
        shadowOf(report).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        waitUntil(() -> text(report, R.id.txt_target_amount).equals("USD 100.00"));
        // The target's heading becomes the weekly and target strings joined by a space, and the
        // earned figure equals the summed total.
        assertEquals(report.getString(R.string.weekly) + " " + report.getString(R.string.target), text(report, R.id.txt_target));
        assertEquals(total, text(report, R.id.txt_earned_amount));
        for (int figure : new int[]{R.id.txt_target, R.id.txt_target_amount, R.id.txt_start_time, R.id.txt_earned_amount, R.id.cpb_progress}) {
            assertTrue(report.findViewById(figure).isShown());
        }
        // The start time must be two digits, a capitalised three-letter word and four digits,
        // separated by spaces.
        assertTrue(text(report, R.id.txt_start_time).matches("\\d\\d [A-Z][a-z]{2} \\d{4}"));
    }
}
