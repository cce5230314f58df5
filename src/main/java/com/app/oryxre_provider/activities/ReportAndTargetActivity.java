/*
 * Shows a provider's earnings target and an earnings bar chart for the period chosen by the tab
 * row. Screen setup sizes every view from the screen dimensions, then fetches data for period code
 * "1". Each successful fetch stores the response in mModel and always redraws the chart; the
 * target card is filled only while status is 0, so only the first load and a load after a target
 * is saved rebuild it. Adding a target chains two activities launched for a result: the option
 * picker's extras feed the amount dialog, and a confirmed amount triggers a refetch.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.ChartFactory;
import com.app.oryxre_provider.customviews.CircularProgressBar;
import com.app.oryxre_provider.dialogs.AddTargetDialog;
import com.app.oryxre_provider.dialogs.SelectTargetOptionsDialog;
import com.app.oryxre_provider.model.ReportTargetModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose base class supplies the layout hooks, mScreenWidth and mScreenHeight, the
 * preference helper utils, and the progress and alert helpers used below.
 */
public class ReportAndTargetActivity extends BaseActivity {

    // ButterKnife bindings
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.txt_heading)
    TextView txtHeading;

    @BindView(R.id.img_add_target)
    ImageView imgAddTarget;

    @BindView(R.id.txt_csp)
    TextView txtCsp;

    @BindView(R.id.txt_fsp)
    TextView txtFsp;

    @BindView(R.id.txt_target)
    TextView txtTarget;

    @BindView(R.id.txt_target_amount)
    TextView txtTargetAmount;

    @BindView(R.id.ll_target)
    LinearLayout llTarget;

    @BindView(R.id.ll_target_time)
    LinearLayout llTargetTime;

    @BindView(R.id.img_start_time)
    ImageView imgStartTime;

    @BindView(R.id.img_end_time)
    ImageView imgEndTime;

    @BindView(R.id.txt_start_title)
    TextView txtStartTitle;

    @BindView(R.id.txt_end_title)
    TextView txtEndTitle;

    @BindView(R.id.txt_start_time)
    TextView txtStartTime;

    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;

    @BindView(R.id.txt_earned)
    TextView txtEarned;

    @BindView(R.id.txt_earned_amount)
    TextView txtEarnedAmount;

    @BindView(R.id.cpb_progress)
    CircularProgressBar cpbProgress;

    @BindView(R.id.img_no_target)
    ImageView imgNoTarget;

    @BindView(R.id.txt_my_earning_heading)
    TextView txtMyEarningHeading;

    @BindView(R.id.ll_options)
    LinearLayout llOptions;

    @BindView(R.id.ll_today)
    LinearLayout llToday;

    @BindView(R.id.ll_week)
    LinearLayout llWeek;

    @BindView(R.id.ll_month)
    LinearLayout llMonth;

    @BindView(R.id.ll_year)
    LinearLayout llYear;

    @BindView(R.id.txt_today)
    TextView txtToday;

    @BindView(R.id.txt_week)
    TextView txtWeek;

    @BindView(R.id.txt_month)
    TextView txtMonth;

    @BindView(R.id.txt_year)
    TextView txtYear;

    @BindView(R.id.v_today)
    View vToday;

    @BindView(R.id.v_week)
    View vWeek;

    @BindView(R.id.v_month)
    View vMonth;

    @BindView(R.id.v_year)
    View vYear;

    @BindView(R.id.ll_bar_graph)
    LinearLayout llBarGraph;

    @BindView(R.id.ll_graph)
    LinearLayout llGraph;

    @BindView(R.id.txt_no_record)
    TextView txtNoRecord;

    /**
     * Request code for the target option picker; its result is handled in onActivityResult.
     */
    private final int SELECT_TARGET = 61;
    /**
     * Request code for the target amount dialog; a RESULT_OK reply refetches the data for the
     * current tab.
     */
    private final int ADD_TARGET = 62;

    /**
     * Last chart view built by createChart, which replaces it on each redraw.
     */
    private View chart;

    /**
     * Payload of the latest successful response; showData, showGraph and createValues all read
     * from it, so it must be set before they run.
     */
    ReportTargetModel.ResponseBean mModel = new ReportTargetModel.ResponseBean();
    /**
     * 0 means the next successful response also refreshes the target card; hitApi sets it to 1
     * after a success, so later tab switches only redraw the chart.
     */
    int status = 0;

    @Override
    protected int getContentView() {
        // Layout that the base class inflates for this screen before the bound views are used.
        return R.layout.activity_report_and_target;
    }

    @Override
    protected Context getContext() {
        return ReportAndTargetActivity.this;
    }

    /**
     * Sizes text and spacing as fractions of the screen, so the layout scales with the device. For
     * example, on a 1080 px wide screen mScreenWidth / 32 is 33 px of padding and the heading text
     * is 1080 * 0.05 = 54 px.
     */
    @Override
    protected void initUI() {

        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtHeading.setPadding(mScreenWidth / 64, mScreenWidth / 32, 0, mScreenWidth / 32);

        imgAddTarget.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtCsp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtCsp.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtFsp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtFsp.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtTarget.setPadding(mScreenWidth / 48, 0, 0, 0);

        txtTargetAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtTargetAmount.setPadding(mScreenWidth / 48, 0, 0, 0);

        llTargetTime.setPadding(mScreenWidth / 48, mScreenWidth / 48, 0, 0);

        imgStartTime.setPadding(0, mScreenWidth / 96, 0, 0);
        imgEndTime.setPadding(0, 0, 0, mScreenWidth / 96);

        txtStartTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtStartTitle.setPadding(mScreenWidth / 48, mScreenWidth / 128, mScreenWidth / 48, mScreenWidth / 48);

        txtEndTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtEndTitle.setPadding(mScreenWidth / 48, mScreenWidth / 40, mScreenWidth / 48, mScreenWidth / 96);


        txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtStartTime.setPadding(0, mScreenWidth / 96, 0, 0);

        txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtEndTime.setPadding(0, mScreenWidth / 24, 0, 0);

        // The progress container is a square whose side is 15% of screen height, and the circular
        // bar inside it is 14.1% and centred, which leaves a thin margin around the ring.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams((int) (mScreenHeight * 0.15), (int) (mScreenHeight * 0.15));
        progressParams.setMargins(0, 0, mScreenWidth / 28, 0);
        rlProgress.setLayoutParams(progressParams);

        txtEarned.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));
        txtEarnedAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));

        RelativeLayout.LayoutParams cpbParams = new RelativeLayout.LayoutParams((int) (mScreenHeight * 0.141), (int) (mScreenHeight * 0.141));
        cpbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cpbProgress.setLayoutParams(cpbParams);

        imgNoTarget.setPadding(0, 0, mScreenWidth / 28, 0);

        txtMyEarningHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtMyEarningHeading.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 64);

        llOptions.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        // One shared params object sets every tab underline to 20% of screen width and 2 px high;
        // visibility, set in onClick, picks which underline shows.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.2), 2);
        txtToday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtToday.setPadding(0, mScreenWidth / 64, 0, 0);
        vToday.setLayoutParams(tabParams);
        txtWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtWeek.setPadding(0, mScreenWidth / 64, 0, 0);
        vWeek.setLayoutParams(tabParams);
        txtMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtMonth.setPadding(0, mScreenWidth / 64, 0, 0);
        vMonth.setLayoutParams(tabParams);
        txtYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtYear.setPadding(0, mScreenWidth / 64, 0, 0);
        vYear.setLayoutParams(tabParams);

        llGraph.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, mScreenWidth / 28);
        txtNoRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
    }

    /**
     * Period code of the selected tab: "1" today, "2" week, "3" month, "4" year; it is resent on
     * every refetch, including after a target is saved.
     */
    String type = "1";

    /**
     * First load fetches the today period if a connection is present; otherwise only an alert
     * appears and nothing is loaded.
     */
    @Override
    protected void onCreateStuff() {
        if (new Connection_Detector(this).isConnectingToInternet())
            hitApi(type);
        else
            showAlert(txtHeading, getString(R.string.internet));
    }

    /**
     * Every clickable view routes to onClick on this activity, which switches on the view id.
     */
    @Override
    protected void initListener() {

        imgBack.setOnClickListener(this);
        imgAddTarget.setOnClickListener(this);
        txtCsp.setOnClickListener(this);
        txtFsp.setOnClickListener(this);
        llToday.setOnClickListener(this);
        llWeek.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llYear.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Closes the screen with the same slide animation as the back key.
            case R.id.img_back:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            // These two labels only swap which one is shown black; no data is fetched or filtered
            // here.
            case R.id.txt_csp:
                txtCsp.setTextColor(ContextCompat.getColor(ReportAndTargetActivity.this, R.color.black));
                txtFsp.setTextColor(ContextCompat.getColor(ReportAndTargetActivity.this, R.color.dark_grey));
                break;

            case R.id.txt_fsp:
                txtCsp.setTextColor(ContextCompat.getColor(ReportAndTargetActivity.this, R.color.dark_grey));
                txtFsp.setTextColor(ContextCompat.getColor(ReportAndTargetActivity.this, R.color.black));
                break;

            // Starts the target flow; the picker's reply arrives in onActivityResult under
            // SELECT_TARGET.
            case R.id.img_add_target:
                Intent intent = new Intent(ReportAndTargetActivity.this, SelectTargetOptionsDialog.class);
                startActivityForResult(intent, SELECT_TARGET);
                break;

            // Each tab case checks the connection first, so the highlighted tab and the type field
            // change only when a request is actually sent; offline, the previous tab stays
            // selected.
            case R.id.ll_today:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    txtToday.setTextColor(ContextCompat.getColor(this, R.color.black));
                    txtWeek.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtMonth.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtYear.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    vToday.setVisibility(View.VISIBLE);
                    vWeek.setVisibility(View.INVISIBLE);
                    vMonth.setVisibility(View.INVISIBLE);
                    vYear.setVisibility(View.INVISIBLE);
                    // Stored in the field so a later refetch after adding a target reuses this
                    // period.
                    type = "1";
                    hitApi(type);
                } else
                    showAlert(txtHeading, getString(R.string.internet));
                break;

            case R.id.ll_week:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    txtToday.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtWeek.setTextColor(ContextCompat.getColor(this, R.color.black));
                    txtMonth.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtYear.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    vToday.setVisibility(View.INVISIBLE);
                    vWeek.setVisibility(View.VISIBLE);
                    vMonth.setVisibility(View.INVISIBLE);
                    vYear.setVisibility(View.INVISIBLE);
                    type = "2";
                    hitApi(type);
                } else
                    showAlert(txtHeading, getString(R.string.internet));
                break;

            case R.id.ll_month:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    txtToday.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtWeek.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtMonth.setTextColor(ContextCompat.getColor(this, R.color.black));
                    txtYear.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    vToday.setVisibility(View.INVISIBLE);
                    vWeek.setVisibility(View.INVISIBLE);
                    vMonth.setVisibility(View.VISIBLE);
                    vYear.setVisibility(View.INVISIBLE);
                    type = "3";
                    hitApi(type);
                } else
                    showAlert(txtHeading, getString(R.string.internet));
                break;

            case R.id.ll_year:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    txtToday.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtWeek.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtMonth.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
                    txtYear.setTextColor(ContextCompat.getColor(this, R.color.black));
                    vToday.setVisibility(View.INVISIBLE);
                    vWeek.setVisibility(View.INVISIBLE);
                    vMonth.setVisibility(View.INVISIBLE);
                    vYear.setVisibility(View.VISIBLE);
                    type = "4";
                    hitApi(type);
                } else
                    showAlert(txtHeading, getString(R.string.internet));
                break;

            default:

                break;
        }
    }

    /**
     * Chains the two target activities: the picker's "type" and "type_value" extras are passed to
     * the amount dialog with the stored currency, and a confirmed amount triggers a refetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case SELECT_TARGET:
                if (resultCode == RESULT_OK) {
                    // Only reached with RESULT_OK, where the picker is expected to return the data
                    // intent carrying both extras.
                    Intent intent = new Intent(ReportAndTargetActivity.this, AddTargetDialog.class);
                    intent.putExtra("type", data.getStringExtra("type"));
                    intent.putExtra("type_value", data.getStringExtra("type_value"));
                    intent.putExtra("currency", utils.getString("currency", ""));
                    startActivityForResult(intent, ADD_TARGET);
                }
                break;

            case ADD_TARGET:
                if (resultCode == RESULT_OK) {
                    // Resetting status makes the next successful response rebuild the target card,
                    // so the new target shows up and not just the chart.
                    status = 0;
                    hitApi(type);
                }
                break;

            default:

                break;
        }

        // The base handler still runs for every request code after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After the default back handling, finish and the slide-out transition match the back arrow's
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Fetches target and chart data for the given period code with the stored access token,
     * version name and language (default "en"). The progress indicator stays up until either
     * callback runs, and every outcome ends in a redraw, an alert, or a jump back to the splash
     * screen.
     */
    void hitApi(String type) {
        showProgress();
        RetrofitClient.getInstance()
                .getTarget(utils.getString("access_token", ""), type, "1", utils.getString("version_name", ""),
                        utils.getString("current_language_code", "en")).enqueue(new Callback<ReportTargetModel>() {
            @Override
            public void onResponse(Call<ReportTargetModel> call, Response<ReportTargetModel> response) {
                hideProgress();
                // HTTP 429 is checked first and gets its own error handler, ahead of any body
                // parsing.
                if (response.code() == 429)
                    showApiLimitError();
                else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    // Success needs a body, a non-null inner response and an inner code of 200;
                    // other bodies fall through to the error branch.
                    mModel = response.body().getResponse();
                    // The target card is redrawn only when status is 0, while the chart is redrawn
                    // on every success.
                    if (status == 0)
                        showData();
                    showGraph();
                    status = 1;
                } else if (response != null && response.body() != null) {
                    // An error code "421" in the body sends the user to the splash screen; any
                    // other code shows the server's message.
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else
                        showAlert(txtHeading, response.body().error.getMessage());
                } else
                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }

            // Transport failures such as no network or a timeout reach here and show a generic
            // connection error.
            @Override
            public void onFailure(Call<ReportTargetModel> call, Throwable t) {
                hideProgress();
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Fills the target card. A target that is empty or exactly "0.0" counts as no target: the card
     * is hidden and the add icon shown. Otherwise the earned and target amounts, the period name,
     * the progress ring and the date range are displayed.
     */
    void showData() {
        if (!TextUtils.isEmpty(mModel.getTarget()) && !mModel.getTarget().equals("0.0")) {
            imgAddTarget.setVisibility(View.GONE);
            imgAddTarget.setImageResource(R.mipmap.ic_edit_tar);
            txtTargetAmount.setVisibility(View.VISIBLE);

            // Both strings must parse as numbers; they are only formatted here through
            // Consts.roundOffValue together with the currency.
            final double earn = Double.parseDouble(mModel.getTotal_earning());
            final double tar = Double.parseDouble(mModel.getTarget());
            llTarget.setVisibility(View.VISIBLE);
            imgNoTarget.setVisibility(View.GONE);
            llTargetTime.setVisibility(View.VISIBLE);
            txtEarnedAmount.setText(mModel.getCurrency() + " " + Consts.roundOffValue((earn + "")));
            // The target period name follows the same codes as the tabs; any other code leaves the
            // previous label text.
            if (mModel.getTarget_type().equals("1"))
                txtTarget.setText(getString(R.string.todays) + " " + getString(R.string.target));
            else if (mModel.getTarget_type().equals("2"))
                txtTarget.setText(getString(R.string.weekly) + " " + getString(R.string.target));
            else if (mModel.getTarget_type().equals("3"))
                txtTarget.setText(getString(R.string.monthly) + " " + getString(R.string.target));
            else if (mModel.getTarget_type().equals("4"))
                txtTarget.setText(getString(R.string.yearly) + " " + getString(R.string.target));
            txtTargetAmount.setText(mModel.getCurrency() + " " + Consts.roundOffValue((tar + "")));

            // The ring works on whole units: the part before the decimal point of each string. A
            // string without a point splits into itself.
            String earn1[] = mModel.getTotal_earning().split("\\.");
            String tar1[] = mModel.getTarget().split("\\.");
            // The progress is capped at the target. For example, target "500.75" and earnings
            // "620.0" give a max of 500 and a progress of 500; earnings of "320.40" would give 320
            // of 500.
            cpbProgress.setMax(Integer.parseInt(tar1[0]));
            if (Integer.parseInt(earn1[0]) > Integer.parseInt(tar1[0]))
                cpbProgress.setProgress(Integer.parseInt(tar1[0]));
            else
                cpbProgress.setProgress(Integer.parseInt(earn1[0]));

            // Dates arrive as "yyyy-MM-dd HH:mm:ss" and show as a two-digit day, a short English
            // month name and the year; Locale.US keeps the month names and parsing the same on
            // every device language.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

            try {

                Date startDate = inputFormat.parse(mModel.getTarget_start_date());
                Date endDate = inputFormat.parse(mModel.getTarget_end_date());
                txtStartTime.setText("" + outputFormat.format(startDate));
                txtEndTime.setText("" + outputFormat.format(endDate));

            } catch (Exception e) {
                // If either date fails to parse, both date labels keep their previous text and the
                // rest of the card is still shown.
                e.printStackTrace();
            }

        } else {
            llTarget.setVisibility(View.GONE);
            imgNoTarget.setVisibility(View.VISIBLE);
            llTargetTime.setVisibility(View.GONE);
            txtTarget.setText(getString(R.string.no_target_yet));
            txtTargetAmount.setVisibility(View.GONE);
            imgAddTarget.setVisibility(View.VISIBLE);
            imgAddTarget.setImageResource(R.mipmap.ic_add_tar);
        }
    }

    /**
     * Shows the chart only when the records hold at least one value; otherwise the "no record"
     * text replaces it.
     */
    void showGraph() {
        if (mModel.getRECORDS().getValues().size() > 0) {
            llBarGraph.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
            createValues();
        } else {
            llBarGraph.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Axis labels rebuilt by createValues and read by createChart; they are fields so the two
     * methods share them.
     */
    ArrayList<String> xLables = new ArrayList<>();
    ArrayList<String> yLables = new ArrayList<>();

    /**
     * Builds x labels from the record keys and eleven y labels from a rounded maximum, then passes
     * the values as doubles to createChart. It reads values.get(j) for every key index in
     * createChart, so the values list needs at least as many entries as keys.
     */
    void createValues() {
        // Cleared first because each refetch appends new labels; without this the axes would keep
        // labels from earlier loads.
        xLables.clear();
        yLables.clear();
        // Keys longer than three characters are cut to their first three, for example "Monday"
        // becomes "Mon"; shorter keys are kept whole.
        for (int i = 0; i < mModel.getRECORDS().getKeys().size(); i++)
            if (mModel.getRECORDS().getKeys().get(i).length() > 3) {

                xLables.add(mModel.getRECORDS().getKeys().get(i).substring(0, 3));
            } else
                xLables.add(mModel.getRECORDS().getKeys().get(i));

        // The maximum uses only the whole-number part of each value. For example, values "120.5",
        // "80" and "0" give 120, which is rounded up to 200, so the y labels are 0, 20, 40 and so
        // on up to 200.
        int max = 0;
        for (int i = 0; i < mModel.getRECORDS().getValues().size(); i++)
            if (mModel.getRECORDS().getValues().get(i).contains(".")) {
                String data[] = mModel.getRECORDS().getValues().get(i).split("\\.");
                if (max < Integer.parseInt(data[0])) {
                    max = Integer.parseInt(data[0]);
                }
            } else if (max < Integer.parseInt(mModel.getRECORDS().getValues().get(i)))
                max = Integer.parseInt(mModel.getRECORDS().getValues().get(i));
        // If every value is zero, the scale falls back to the larger of the earnings and the
        // target, or to 100 when there is no target.
        if (max == 0) {
            if (!TextUtils.isEmpty(mModel.getTarget()) && !mModel.getTarget().equals("0.0")) {
                String earn1[] = mModel.getTotal_earning().split("\\.");
                String tar1[] = mModel.getTarget().split("\\.");
                if (Integer.parseInt(earn1[0]) > Integer.parseInt(tar1[0]))
                    max = Integer.parseInt(earn1[0]);
                else
                    max = Integer.parseInt(tar1[0]);
            } else
                max = 100;
        }
        // Round the maximum up to the next multiple of 100
        int i = max % 100;
        if (i != 0)
            max += (100 - i);
        // Eleven evenly spaced y-axis labels from 0 to max
        for (int j = 0; j <= 10; j++)
            yLables.add("" + (max / 10 * j));

        // Values are parsed as full doubles here, so the fractional parts dropped when finding max
        // still reach the bars.
        ArrayList<Double> cartDataList = new ArrayList<>();
        for (int j = 0; j < mModel.getRECORDS().getValues().size(); j++) {
            double data = Double.parseDouble(mModel.getRECORDS().getValues().get(j));
            cartDataList.add(data);
        }
        createChart(cartDataList);
    }

    /**
     * Draws the bar chart with AChartEngine on a y scale of one unit per label step, so bar
     * heights line up with the custom y labels at positions 0 to 10. In the 200 example above, a
     * value of 120.5 is divided by 20 and plotted at 6.025, between the labels "120" and "140".
     */
    private void createChart(ArrayList<Double> values) {

        XYSeries series = new XYSeries("");

        // Values are scaled to y-label units (one unit per label step)
        for (int j = 0; j < xLables.size(); j++)
            series.add(j, values.get(j) / Integer.parseInt(yLables.get(1)));

        XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
        dataSet.addSeries(series);
        XYSeriesRenderer series_renderer = new XYSeriesRenderer();
        series_renderer.setColor(Color.BLACK);
        series_renderer.setFillPoints(true);
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        // Zero automatic labels on both axes; the text labels added below take their place.
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);

        mRenderer.setChartTitleTextSize((int) (mScreenWidth * 0.03));
        mRenderer.setAxisTitleTextSize((int) (mScreenWidth * 0.03));
        mRenderer.setLabelsTextSize((int) (mScreenWidth * 0.03));

        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPanEnabled(true, true);
        mRenderer.setClickEnabled(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setShowGridY(true);
        mRenderer.setShowGridX(true);
        mRenderer.setFitLegend(true);
        mRenderer.setShowGrid(true);
        mRenderer.setZoomEnabled(false);
        mRenderer.setAntialiasing(true);
        mRenderer.setInScroll(true);
        mRenderer.setShowLegend(false);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);

        // The y range runs from 0 to 11 label steps, which leaves one step of headroom above the
        // top label at position 10.
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(yLables.size());
        mRenderer.setXAxisMin(-0.2);
        // About seven bars fit in view at first; panning, limited by setPanLimits below, reaches
        // the rest up to the last key index.
        mRenderer.setXAxisMax(7);

        mRenderer.setBarSpacing(3);

        mRenderer.setBackgroundColor(Color.TRANSPARENT);
        mRenderer.setMarginsColor(getResources().getColor(android.R.color.white));
        mRenderer.setApplyBackgroundColor(true);

        mRenderer.setScale(2f);
        mRenderer.setPointSize(6f);//setting the point size
        // Margins are in pixels from screen width, with the widest on the left to make room for
        // the y labels.
        mRenderer.setMargins(new int[]{(int) (mScreenWidth * 0.04), (int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.04), (int) (mScreenWidth * 0.05)});//TOP, LEFT, BOTTOM, RIGHT

        // Each x label sits at its bar's index; the padding and colour calls inside the loop set
        // the same values on each pass.
        for (int j = 0; j < xLables.size(); j++) {
            mRenderer.addXTextLabel(j, xLables.get(j));
            mRenderer.setXLabelsPadding(mScreenWidth / 48);
            mRenderer.setXLabelsColor(Color.BLACK);
        }

        // Y labels are placed at positions 0 to 10 in label-step units, matching the scaling
        // applied to the series.
        for (int j = 0; j < yLables.size(); j++) {
            mRenderer.addYTextLabel(j, yLables.get(j));
            mRenderer.setYLabelsPadding(mScreenWidth / 48);
            mRenderer.setYLabelsColor(0, Color.BLACK);
        }

        mRenderer.addSeriesRenderer(series_renderer);
        mRenderer.setPanLimits(new double[]{-0.2, xLables.size(), 0, yLables.size()});
        // The old chart view is removed first so repeated fetches replace the chart instead of
        // stacking a new one under it.
        llBarGraph.removeAllViews();
        chart = ChartFactory.getBarChartView(ReportAndTargetActivity.this, dataSet, mRenderer, BarChart.Type.DEFAULT);
        llBarGraph.addView(chart);
    }
}
