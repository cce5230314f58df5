/*
 * Shows the full record of one past job: who it was for, its status, ratings, timings, price
 * breakdown, refund and payment state. initUI sizes every view as a fraction of mScreenWidth.
 * onCreateStuff registers a local dispute receiver, reads the request id and, when online, calls
 * hitApi. A successful response is stored in model and rendered by setData. The options dialog
 * result (onActivityResult) and the dispute broadcast (onDispute) later change that same model in
 * place, so a later options launch or screen update sees the changed flags.
 */
package com.app.oryxre_provider.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.JobDetailMediaAdapter;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.dialogs.HistoryDetailOptionsDialog;
import com.app.oryxre_provider.dialogs.RatingInfoDialog;
import com.app.oryxre_provider.model.JobDetailModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryDetailActivity extends BaseActivity {

    /**
     * Request code for the options dialog; onActivityResult toggles the block status only for
     * results carrying this code.
     */
    private final int BLOCK = 23;

    @BindView(R.id.toolbar_history_detail)
    Toolbar toolbarHistoryDetail;

    @BindView(R.id.img_pic)
    ImageView imgPic;

    @BindView(R.id.rv_media)
    RecyclerView rvMedia;

    @BindView(R.id.txt_id)
    TextView txtId;

    @BindView(R.id.txt_date_time)
    TextView txtDateTime;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_amount)
    TextView txtAmount;

    @BindView(R.id.img_options)
    ImageView imgOptions;

    @BindView(R.id.txt_you_rated)
    TextView txtYouRated;

    @BindView(R.id.rating_bar_rated)
    RatingBar rbRated;

    @BindView(R.id.txt_you_received)
    TextView txtYouReceived;

    @BindView(R.id.rating_bar_received)
    RatingBar rbReceived;

    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.txt_work_date)
    TextView txtWorkDate;

    @BindView(R.id.txt_start_time)
    TextView txtStartTime;

    @BindView(R.id.txt_job_duration)
    TextView txtJobDuration;

    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    @BindView(R.id.txt_price_per_hour)
    TextView txtPricePerHour;

    @BindView(R.id.txt_job_duration_time)
    TextView txtJobDurationTime;

    @BindView(R.id.txt_price_per_hour_amount)
    TextView txtPricePerHourAmount;

    @BindView(R.id.txt_sub_total_amount)
    TextView txtSubTotalAmount;

    @BindView(R.id.txt_oryxhub_fee_amount)
    TextView txtOryxHubFeeAmount;

    @BindView(R.id.txt_total_receive_amount)
    TextView txtTotalReceiveAmount;

    @BindView(R.id.ll_oryxhub_tax)
    LinearLayout llTax;

    @BindView(R.id.txt_oryxhub_tax)
    TextView txtTax;

    @BindView(R.id.txt_oryxhub_tax_amount)
    TextView txtTaxAmount;

    /**
     * Created in setData only when the job has at least one image; otherwise it stays null and the
     * media list is hidden.
     */
    JobDetailMediaAdapter mMediaAdapter;

    @BindView(R.id.rating_bar_total)
    RatingBar rbTotal;

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    @BindView(R.id.llSubtotalTaxes)
    LinearLayout llSubtotalTaxes;

    @BindView(R.id.ll_fields)
    LinearLayout llFields;

    @BindView(R.id.txt_heading)
    TextView txtHeading;

    @BindView(R.id.ll_media)
    LinearLayout llMedia;

    @BindView(R.id.txt_service_name)
    TextView txtServiceName;

    @BindView(R.id.ll_job_status)
    LinearLayout llJobStatus;

    @BindView(R.id.txt_job_status)
    TextView txtJobStatus;

    @BindView(R.id.ll_rating_view)
    LinearLayout llRatingView;

    @BindView(R.id.txt_cancelled)
    TextView txtCancelled;

    @BindView(R.id.img_start_time)
    ImageView imgStartTime;

    @BindView(R.id.img_end_time)
    ImageView imgEndTime;

    @BindView(R.id.ll_price_per_hour)
    LinearLayout llPricePerHour;

    @BindView(R.id.ll_duration)
    LinearLayout llDuration;

    @BindView(R.id.ll_time_detail)
    LinearLayout llTimeDetail;

    @BindView(R.id.ll_sub_total)
    LinearLayout llSubTotal;

    @BindView(R.id.ll_oryxhub_fee)
    LinearLayout llOryxHubFee;

    @BindView(R.id.ll_total_receive_amount)
    LinearLayout llTotalReceiveAmount;

    @BindView(R.id.ll_work_detail)
    LinearLayout llWorkDetail;

    @BindView(R.id.txt_price_breakdown)
    TextView txtPriceBreakdown;

    @BindView(R.id.ll_breakdown)
    LinearLayout llBreakdown;

    @BindView(R.id.ll_payment_status)
    LinearLayout llPaymentStatus;

    @BindView(R.id.txt_payment_status)
    TextView txtPaymentStatus;

    @BindView(R.id.ll_refund_view)
    LinearLayout llRefundView;

    @BindView(R.id.ll_refund_amount)
    LinearLayout llRefundAmount;

    @BindView(R.id.txt_refund)
    TextView txtRefund;

    @BindView(R.id.txt_refund_amount)
    TextView txtRefundAmount;

    @BindView(R.id.ll_adjust_amount)
    LinearLayout llAdjustAmount;

    @BindView(R.id.txt_adjust)
    TextView txtAdjust;

    @BindView(R.id.txt_adjust_amount)
    TextView txtAdjustAmount;

    @BindView(R.id.txt_payment_type)
    TextView txtPaymentType;

    @BindView(R.id.ll_inconvenience)
    LinearLayout llInconvenience;

    @BindView(R.id.txt_inconvenience)
    TextView txtInconvenience;

    @BindView(R.id.txt_inconvenience_amount)
    TextView txtInconvenienceAmount;

    @BindView(R.id.img_rating_info)
    ImageView imgRatingInfo;

    @BindView(R.id.txt_start_title)
    TextView txtStartTitle;

    @BindView(R.id.txt_end_title)
    TextView txtEndTitle;

    @BindView(R.id.txtSubTotalTaxes)
    TextView txtSubTotalTaxes;

    @BindView(R.id.txtSubTotalAmountTaxes)
    TextView txtSubTotalAmountTaxes;


    @BindView(R.id.txt_sub_total)
    TextView txtSubTotal;

    @BindView(R.id.txt_oryxhub_fee)
    TextView txtOryxHubFee;

    @BindView(R.id.txt_total_receive)
    TextView txtTotalReceive;


    /**
     * Avatar edge length in pixels, computed once in initUI and reused by setData so the loaded
     * image is resized to exactly the view's layout size.
     */
    int picSize = 0;
    /**
     * Filled from the launching intent's "request_id" extra in onCreateStuff and sent with the
     * job-detail request.
     */
    String requestId = "";

    /**
     * Null until a response with code 200 arrives, so both click handlers test it before reading
     * any field.
     */
    JobDetailModel.ResponseBean model = null;
    /**
     * Assigned in initUI and cleared in onDestroy, so it points at the most recently created
     * instance of this screen while that instance is alive.
     */
    public static HistoryDetailActivity con;


    @Override
    protected void initUI() {
        // The toolbar has to be installed as the action bar first, otherwise getSupportActionBar
        // below would have no bar to configure.
        setSupportActionBar(toolbarHistoryDetail);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An empty title leaves the toolbar showing only the back arrow.
        getSupportActionBar().setTitle("");

        // For a 1080 px wide screen this gives (int) 129.6 = 129 px.
        picSize = (int) (mScreenWidth * 0.12);
        con = this;
        // Sizes are set in raw pixels scaled to screen width, so text keeps the same proportion on
        // any device; at 1080 px the heading is 54 px.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        // Integer division truncates: at 1080 px, /28 gives 38 and /48 gives 22 px.
        llMedia.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 48);

        llOuter.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

        llFields.setPadding(0, 0, 0, mScreenWidth / 32);

        // The (int) cast drops the fraction before the size is set: 1080 * 0.03 = 32.4 becomes 32
        // px. The float-cast views further down keep it, e.g. 37.8 px for 0.035.
        txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtServiceName.setPadding(0, 0, 0, mScreenWidth / 64);

        // The layout params are replaced outright, so any width, height or margins set in the
        // layout for the avatar are discarded here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picSize, picSize);
        params.setMargins(0, 0, 0, mScreenWidth / 64);
        imgPic.setLayoutParams(params);

        txtId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtId.setPadding(mScreenWidth / 32, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtDateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtDateTime.setPadding(mScreenWidth / 32, 0, 0, mScreenWidth / 96);

        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
        txtName.setPadding(mScreenWidth / 32, 0, mScreenWidth / 32, 0);

        txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtAmount.setPadding(mScreenWidth / 32, mScreenWidth / 96, 0, mScreenWidth / 32);

        imgOptions.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        txtYouRated.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtYouRated.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 48);

        rbRated.setPadding(0, 0, 0, mScreenWidth / 40);

        txtYouReceived.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
        txtYouReceived.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 48);

        rbReceived.setPadding(0, 0, 0, mScreenWidth / 40);

        imgRatingInfo.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        llJobStatus.setPadding(mScreenWidth / 26, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);

        txtJobStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
        txtJobStatus.setPadding(0, 0, mScreenWidth / 96, 0);

        txtCancelled.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

        txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
        txtAddress.setPadding(mScreenWidth / 26, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);

        // From here the work-detail and breakdown views are sized; rows use /96 (11 px at 1080) as
        // their vertical gap.
        txtWorkDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));
        txtWorkDate.setPadding(mScreenWidth / 26, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);

        llTimeDetail.setPadding(mScreenWidth / 26, 0, mScreenWidth / 28, 0);

        imgStartTime.setPadding(0, mScreenWidth / 96, 0, 0);

        imgEndTime.setPadding(0, 0, 0, mScreenWidth / 96);

        txtStartTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtStartTitle.setPadding(mScreenWidth / 32, mScreenWidth / 128, mScreenWidth / 32, mScreenWidth / 32);

        txtEndTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtEndTitle.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 96);

        txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));
        txtStartTime.setPadding(0, 0, 0, mScreenWidth / 36);

        txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));
        txtEndTime.setPadding(0, mScreenWidth / 36, 0, 0);

        txtPriceBreakdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtPriceBreakdown.setPadding(mScreenWidth / 24, mScreenWidth / 64, mScreenWidth / 24, mScreenWidth / 64);

        llBreakdown.setPadding(mScreenWidth / 26, mScreenWidth / 96, mScreenWidth / 26, mScreenWidth / 96);

        llPricePerHour.setPadding(0, 0, 0, mScreenWidth / 96);

        txtPricePerHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtPricePerHourAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llDuration.setPadding(0, 0, 0, mScreenWidth / 96);

        txtJobDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtJobDurationTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llInconvenience.setPadding(0, 0, 0, mScreenWidth / 96);
        txtInconvenience.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtInconvenienceAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));


        txtSubTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSubTotalAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSubTotalTaxes.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSubTotalAmountTaxes.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llOryxHubFee.setPadding(0, 0, 0, mScreenWidth / 72);

        txtOryxHubFee.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtOryxHubFeeAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llTotalReceiveAmount.setPadding(0, 0, 0, mScreenWidth / 96);

        txtTotalReceive.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.037));
        txtTotalReceiveAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.037));

        llPaymentStatus.setPadding(0, 0, 0, mScreenWidth / 96);
        txtPaymentStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));

        llRefundAmount.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 96);
        txtRefund.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtRefundAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llAdjustAmount.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 96);
        txtAdjust.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtAdjustAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        llTax.setPadding(0, 0, 0, mScreenWidth / 96);
        txtTax.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtTaxAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        // Same truncating int cast as the other 0.03 texts, giving 32 px at 1080 px width.
        txtPaymentType.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.030));
        txtPaymentType.setPadding(mScreenWidth / 32, 0, 0, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {
        // The receiver is registered before the request goes out, so a dispute broadcast can reach
        // the screen while the detail is loading. It stays registered until onDestroy.
        registerReceivers();
        // getExtras() is read directly, so the screen expects to be started with a "request_id"
        // extra.
        requestId = getIntent().getExtras().getString("request_id");
        // When offline only an alert is shown and nothing is fetched; model stays null and the
        // options and rating-info taps do nothing.
        if (!new Connection_Detector(HistoryDetailActivity.this).isConnectingToInternet()) {
            showAlert(txtHeading, getString(R.string.internet));
        } else {
            hitApi();
        }
    }

    @Override
    protected void initListener() {
        // Both taps go to onClick below, which this activity handles as the shared click listener.
        imgOptions.setOnClickListener(this);
        imgRatingInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent;
        switch (view.getId()) {
            case R.id.img_options:
                // Before the detail has loaded there is nothing to pass, so the tap is ignored.
                if (model != null) {
                    Intent intent = new Intent(HistoryDetailActivity.this, HistoryDetailOptionsDialog.class);
                    // The dialog gets the current block status, the user, the dispute flag and the
                    // ids. It is started for a result so that a confirmed action can flip
                    // block_status locally.
                    intent.putExtra("block_status", model.getBlock_status());
                    intent.putExtra("user_id", model.getUser_id());
                    intent.putExtra("disable", model.getDispute_disable());
                    intent.putExtra("transaction_id", model.getTransaction_id());
                    intent.putExtra("job_id", model.getJob_id());
                    startActivityForResult(intent, BLOCK);
                }
                break;

            case R.id.img_rating_info:
                if (model == null) {
                    break;
                }
                // An empty rating string means the user has not rated yet, so an alert is shown
                // instead of the dialog.
                if (TextUtils.isEmpty(model.getRating_details().getRating())) {
                    showAlert(txtHeading, getString(R.string.not_rated_yet));
                } else {
                    mainIntent = new Intent(HistoryDetailActivity.this, RatingInfoDialog.class);
                    mainIntent.putExtra("rating", model.getRating_details().getRating());
                    mainIntent.putExtra("comment", model.getRating_details().getMessage());
                    // The rating, comment and rating type come from the same rating_details object
                    // that the empty check above reads.
                    mainIntent.putExtra("options", model.getRating_details().getRating_type());
                    startActivity(mainIntent);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen with the same slide-out animation as the
        // hardware back key. The event still goes to super, and the result of super is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the later finish() is harmless, and
        // the pending transition replaces the default exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The options dialog toggles the user's block state
        if (resultCode == RESULT_OK) {
            // A cancelled dialog or another request code leaves the model unchanged.
            if (requestCode == BLOCK) {
                // Only "0" becomes "1"; any other value, including "1", becomes "0". The next
                // options launch therefore sends the toggled value without refetching.
                if (model.getBlock_status().equals("0")) {
                    model.setBlock_status("1");
                } else {
                    model.setBlock_status("0");
                }
            }
        }
    }

    /**
     * Shows progress, sends the access token, request id, the fixed "1" argument, app version and
     * language code (defaulting to "en"), then handles the reply asynchronously. Both callbacks
     * hide progress before anything else.
     */
    void hitApi() {
        showProgress();
        // Stored values are read with fallbacks: an empty token and version, and "en" for the
        // language.
        RetrofitClient.getInstance().getJobDetail(utils.getString("access_token", ""),
                requestId, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<JobDetailModel>() {
            @Override
            public void onResponse(Call<JobDetailModel> call, Response<JobDetailModel> response) {
                hideProgress();

                // HTTP 429 is checked first and gets its own rate-limit message, whatever the body
                // holds.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    model = response.body().getResponse();
                    setData();
                } else if (response != null && response.body() != null) {
                    // Error code "421" sends the user back to the splash screen; any other error
                    // code shows the server's own message.
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtHeading, response.body().error.getMessage());
                    }
                } else {
                    // No body at all (for example an HTTP error with an unparsed body) falls back
                    // to the generic connection message.
                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<JobDetailModel> call, Throwable t) {
                hideProgress();
                // Transport failures such as timeouts or no route get the same generic message;
                // model is left as it was.
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Renders model into the views in a fixed order. The product-type block near the end
     * overwrites labels set earlier (work date, price label), so it has to stay after the price
     * and duration code.
     */
    void setData() {
        // The options icon appears only when dispute_disable is exactly "1"; onDispute later sets
        // it to "0" and hides the icon again.
        if (model.getDispute_disable().equals("1")) {
            imgOptions.setVisibility(View.VISIBLE);
        } else {
            imgOptions.setVisibility(View.GONE);
        }

        // A null or empty image list hides the media strip, and no adapter or layout manager is
        // attached.
        if (model.getImages() == null || model.getImages().size() <= 0) {
            rvMedia.setVisibility(View.GONE);
        } else {
            rvMedia.setVisibility(View.VISIBLE);
            rvMedia.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 64);
            mMediaAdapter = new JobDetailMediaAdapter(HistoryDetailActivity.this, mScreenWidth, mScreenHeight, (ArrayList) model.getImages());
            // The media strip scrolls horizontally, oldest-to-newest in list order since
            // reverseLayout is false.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HistoryDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rvMedia.setLayoutManager(mLayoutManager);
            rvMedia.setAdapter(mMediaAdapter);
        }

        txtServiceName.setText(model.getCategory_name());

        // An empty image URL shows the plain grey circle. Otherwise Picasso loads the image
        // cropped to a circle with the same circle as placeholder, resized to picSize square.
        if (TextUtils.isEmpty(model.getUser_image())) {
            imgPic.setImageResource(R.drawable.light_grey_circle);
        } else {
            Picasso.with(mContext).load(model.getUser_image()).transform(new CircleTransform())
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.light_grey_circle))
                    .resize(picSize, picSize).into(imgPic);
        }

        // average_rating is parsed as text, e.g. "4.5" fills four and a half stars.
        rbTotal.setRating(Float.parseFloat(model.getAverage_rating()));

        txtId.setText(mContext.getResources().getString(R.string.id) + " " + model.getJob_id());

        txtDateTime.setText(Consts.showTime(model.getCreated_at()));

        txtName.setText(model.getUsername());

        // Status "5" shows both ratings (the one given and the one received) and hides the status
        // row. "8" and "9" show who cancelled, and any other status shows a plain cancelled label.
        if (model.getJob_status().equals("5")) {
            llJobStatus.setVisibility(View.GONE);
            llRatingView.setVisibility(View.VISIBLE);
            rbRated.setRating(Float.parseFloat(model.getSp_rating()));
            rbReceived.setRating(Float.parseFloat(model.getUser_rating()));
        } else if (model.getJob_status().equals("8")) {
            llJobStatus.setVisibility(View.VISIBLE);
            llRatingView.setVisibility(View.GONE);
            txtCancelled.setText(getString(R.string.cancelled) + " " + getString(R.string.by_you));
        } else if (model.getJob_status().equals("9")) {
            llJobStatus.setVisibility(View.VISIBLE);
            llRatingView.setVisibility(View.GONE);
            txtCancelled.setText(getString(R.string.by_user));
        } else {
            llJobStatus.setVisibility(View.VISIBLE);
            llRatingView.setVisibility(View.GONE);
            txtCancelled.setText(getString(R.string.cancelled));
        }

        txtAddress.setText(model.getAddress());

        // With no start time recorded, the creation time stands in as the start for both the
        // duration and the start-time text.
        if (TextUtils.isEmpty(model.getStart_job_time())) {
            txtWorkDate.setText(getString(R.string.duration) + " " + Consts.calculateDuration(model.getCreated_at(), model.getJob_end_time()));
            txtStartTime.setText(Consts.showTime(model.getCreated_at()));
        } else {
            txtWorkDate.setText(getString(R.string.duration) + " " + Consts.calculateDuration(model.getStart_job_time(), model.getJob_end_time()));
            txtStartTime.setText(Consts.showTime(model.getStart_job_time()));
        }
        txtEndTime.setText(Consts.showTime(model.getJob_end_time()));

        // A non-empty fixed_price selects the fixed-price breakdown. Otherwise the hourly branch
        // below is used, which labels the price according to tax and job_type.
        if (!TextUtils.isEmpty(model.getFixed_price())) {
            txtPricePerHour.setText(getResources().getString(R.string.fixed_price));
            double p1 = Double.parseDouble(model.getFixed_price());
            txtPricePerHourAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p1));

            if (TextUtils.isEmpty(model.getStart_job_time())) {
                txtJobDurationTime.setText(Consts.calculateDuration(model.getCreated_at(), model.getJob_end_time()));
            } else {
                txtJobDurationTime.setText(Consts.calculateDuration(model.getStart_job_time(), model.getJob_end_time()));
            }

            // service_charges is parsed without an empty check and shown both as the subtotal and
            // as the inconvenience amount. Which of those two rows is visible depends on the job
            // status further down.
            double p2 = Double.parseDouble(model.getService_charges());
            txtSubTotalAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p2));
            txtInconvenienceAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p2));

            // An empty convenience fee or job amount counts as 0, so the row reads "- <currency>
            // 0" in the format Consts.roundOffValue gives.
            double p3 = TextUtils.isEmpty(model.getConvenience_fee()) ? 0 : Double.parseDouble(model.getConvenience_fee());
            txtOryxHubFeeAmount.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + p3));

            double p4 = TextUtils.isEmpty(model.getJob_amount()) ? 0 : Double.parseDouble(model.getJob_amount());
            txtTotalReceiveAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p4));

            // The header amount repeats the total received, followed by the fixed-price label in
            // brackets.
            txtAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p4) + "(" + getResources().getString(R.string.fixed_price) + ")");

            // For status "9" (cancelled by the user) the inconvenience row replaces the subtotal
            // row.
            if (model.getJob_status().equals("9")) {
                llInconvenience.setVisibility(View.VISIBLE);
                llSubTotal.setVisibility(View.GONE);
            } else {
                llInconvenience.setVisibility(View.GONE);
                llSubTotal.setVisibility(View.VISIBLE);
            }

            // Only the exact string "0.0" or an empty value hides the refund block; "0" would show
            // it with a zero refund.
            if (!TextUtils.isEmpty(model.getSp_refund()) && !model.getSp_refund().equals("0.0")) {
                llRefundView.setVisibility(View.VISIBLE);
                double r = Double.parseDouble(model.getSp_refund());
                txtRefundAmount.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + r));
                // The adjusted amount is the job amount minus the refund: job_amount "50" and
                // sp_refund "12.5" give 37.5, formatted by Consts.roundOffValue.
                txtAdjustAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + (p4 - r)));
            } else {
                llRefundView.setVisibility(View.GONE);
            }

        } else {
            // The label depends on whether tax is zero and whether job_type is 1. A null or empty
            // tax uses the same labels as zero tax.
            if (!TextUtils.isEmpty(model.getTax())) {
                // Tax is compared numerically, so "0" and "0.00" both choose the plain labels,
                // while "0.5" chooses the tax-inclusive ones.
                if (Double.parseDouble(model.getTax()) == 0) {
                    if (model.getJob_type() != null && model.getJob_type() == 1) {
                        txtPricePerHour.setText(getResources().getString(R.string.Price));
                    } else {
                        txtPricePerHour.setText(getResources().getString(R.string.price_per_hour));
                    }
                } else {
                    if (model.getJob_type() != null && model.getJob_type() == 1) {
                        txtPricePerHour.setText(getResources().getString(R.string.Price_include_tax));
                    } else {
                        txtPricePerHour.setText(getResources().getString(R.string.price_per_hour_including_tax));
                    }
                }
            } else {
                if (model.getJob_type() != null && model.getJob_type() == 1) {
                    txtPricePerHour.setText(getResources().getString(R.string.Price));
                } else {
                    txtPricePerHour.setText(getResources().getString(R.string.price_per_hour));
                }
            }

            // Unlike fixed_price, price_per_hour is parsed with no empty check.
            double p1 = Double.parseDouble(model.getPrice_per_hour());
            txtPricePerHourAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p1));


            if (TextUtils.isEmpty(model.getStart_job_time())) {
                txtJobDurationTime.setText(Consts.calculateDuration(model.getCreated_at(), model.getJob_end_time()));
            } else {
                txtJobDurationTime.setText(Consts.calculateDuration(model.getStart_job_time(), model.getJob_end_time()));
            }

            double p2 = Double.parseDouble(model.getService_charges());
            txtSubTotalAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p2));
            txtInconvenienceAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p2));

            double p3 = TextUtils.isEmpty(model.getConvenience_fee()) ? 0 : Double.parseDouble(model.getConvenience_fee());
            txtOryxHubFeeAmount.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + p3));

            double p4 = TextUtils.isEmpty(model.getJob_amount()) ? 0 : Double.parseDouble(model.getJob_amount());
            txtTotalReceiveAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p4));
            // Both job types show the same amount; only the fixed-price branch adds a label.
            if (model.getJob_type() != null && model.getJob_type() == 1) {
                txtAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p4));
            } else {
                txtAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + p4));
            }

            // Same status "9" rule as the fixed-price branch: the inconvenience row replaces the
            // subtotal row.
            if (model.getJob_status().equals("9")) {
                llInconvenience.setVisibility(View.VISIBLE);
                llSubTotal.setVisibility(View.GONE);
            } else {
                llInconvenience.setVisibility(View.GONE);
                llSubTotal.setVisibility(View.VISIBLE);
            }


            // Same refund rule as the fixed-price branch: refund subtracted from the job amount,
            // hidden only for empty or "0.0".
            if (!TextUtils.isEmpty(model.getSp_refund()) && !model.getSp_refund().equals("0.0")) {
                llRefundView.setVisibility(View.VISIBLE);
                double r = Double.parseDouble(model.getSp_refund());
                txtRefundAmount.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + r));
                txtAdjustAmount.setText(model.getCurrency() + " " + Consts.roundOffValue("" + (p4 - r)));
            } else {
                llRefundView.setVisibility(View.GONE);
            }
        }

        // The payment-status text is hidden when the job amount is empty or exactly "0.0". Its
        // wording is still set below either way.
        if (!TextUtils.isEmpty(model.getJob_amount()) && !model.getJob_amount().equals("0.0")) {
            txtPaymentStatus.setVisibility(View.VISIBLE);
        } else {
            txtPaymentStatus.setVisibility(View.GONE);
        }

        // Only payment_status "1" counts as paid (green text); every other value shows the failure
        // text in red.
        if (model.getPayment_status().equals("1")) {
            txtPaymentStatus.setText(getResources().getString(R.string.payment_successfull));
            txtPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.green_color));
        } else {
            txtPaymentStatus.setText(getResources().getString(R.string.payment_fail));
            txtPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        }
        // When tax is null or empty the tax amount keeps its layout text; visibility of the tax
        // row is not changed here.
        if (!TextUtils.isEmpty(model.getTax())) {
            double p7 = Double.parseDouble(model.getTax());
            txtTaxAmount.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + p7));
        }

        // Payment method "1" (compared ignoring case) means cash; every other value is shown as
        // card.
        if (model.getPayment_method().equalsIgnoreCase("1"))
            txtPaymentType.setText(getString(R.string.cash));
        else
            txtPaymentType.setText(getString(R.string.card));

        // Product jobs reuse the time layout as request and delivery times, drop the duration row
        // and replace the labels set earlier. A null service type skips this block.
        if (model.getService_type() != null && model.getService_type().equals(Consts.PRODUCT_TYPE)) {
            txtStartTitle.setText(getResources().getString(R.string.request_time));
            txtEndTitle.setText(getResources().getString(R.string.delivery_time));
            txtWorkDate.setText(getResources().getString(R.string.timings));
            llDuration.setVisibility(View.GONE);
            txtPricePerHour.setText(R.string.product_price);
        }

        // Deductions shown together: tax plus convenience fee
        double tax = 0.0;
        if (model.getTax() != null && !TextUtils.isEmpty(model.getTax())) {
            tax = Double.parseDouble(model.getTax());
        }

        if (model.getConvenience_fee() != null && !TextUtils.isEmpty(model.getConvenience_fee())) {
            tax = tax + Double.parseDouble(model.getConvenience_fee());
        }
        txtSubTotalAmountTaxes.setText("- " + model.getCurrency() + " " + Consts.roundOffValue("" + tax));

    }

    /**
     * Listens for the local "dispute" action registered in registerReceivers and reacts by hiding
     * the options icon.
     */
    BroadcastReceiver disputeBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onDispute();
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is removed before the static reference is cleared, so no broadcast reaches
        // a destroyed screen.
        unRegisetrReceivers();
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it keeps its own reference.
        if (con == this) {
            con = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the app-local broadcast manager, so only broadcasts sent inside the app with the
     * "dispute" action arrive here.
     */
    void registerReceivers() {
        LocalBroadcastManager.getInstance(HistoryDetailActivity.this)
                .registerReceiver(disputeBroadcast, new IntentFilter("dispute"));
    }

    /**
     * Must run with the same receiver object that was registered, which is why disputeBroadcast is
     * a field and not created per call.
     */
    void unRegisetrReceivers() {
        LocalBroadcastManager.getInstance(HistoryDetailActivity.this)
                .unregisterReceiver(disputeBroadcast);
    }

    /**
     * Mirrors setData's rule: a dispute_disable of "0" means no options icon, and the model is
     * updated so the flag stays consistent with the hidden icon.
     */
    void onDispute() {
        model.setDispute_disable("0");
        imgOptions.setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        // Supplies the layout resource whose views are bound to the fields above.
        return R.layout.activity_history_detail;
    }

    @Override
    protected Context getContext() {
        // Returns this activity as the context for code that asks the screen for one.
        return HistoryDetailActivity.this;
    }
}
