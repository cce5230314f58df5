/*
 * Lets a provider rate a finished job and leave a comment about the user. onCreateStuff copies the
 * intent extras into the shared string fields, and setData shows the picture, name, address, price
 * and end time. Clicking the submit row runs onClick, which checks the rating and connectivity
 * before hitApi posts the feedback. setData resizes the picture to picSize, which stays 0 until
 * initUI sets it. A 200 reply clears the stored job keys, sends the feedback_done local broadcast
 * and closes the screen; back presses do nothing here.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ACTIVITY FOR FEEDBACK SENT BY PROVIDER TO USER
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.txt_feedback)
    TextView txtFeedback;
    @BindView(R.id.txt_date_time)
    TextView txtDateTime;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_profile_fields)
    LinearLayout llProfileFields;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_fixed_amount)
    TextView txtFixedPrice;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.ll_fields)
    LinearLayout llFields;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;

    /**
     * Side length, in pixels, of the square profile picture; it stays 0 until initUI sets it to
     * 12% of the screen width.
     */
    int picSize = 0;
    /**
     * Filled from the intent extras; Bundle.getString returns null for a missing key, so after
     * onCreateStuff any of these can be null rather than the empty default.
     */
    String userId = "", jobId = "", requestId = "", categoryId = "", pic = "", name = "", address = "", amount = "", fixedPrice = "", endTime = "", currency = "";
    Tracker mTracker = null;   //google analytics tracker, set once the feedback is sent


    @Override
    protected void initUI() {
        // The result is truncated to int: on a 1080 px wide screen, 1080 * 0.12 = 129.6 gives a
        // 129 px picture.
        picSize = (int) (mScreenWidth * 0.12);

        // Sizes are raw pixels taken from the screen width, so text scales with the display: 1080
        // * 0.045 = 48.6 px, and mScreenWidth / 32 is integer division, giving 33 px for 1080.
        txtFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtFeedback.setPadding(0, mScreenWidth / 32, 0, 0);
        txtDateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtDateTime.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        llProfileFields.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        // The picture gets fixed square params, with a right margin that separates it from the
        // name and address.
        LinearLayout.LayoutParams rimgParams = new LinearLayout.LayoutParams(picSize, picSize);
        rimgParams.setMargins(0, 0, mScreenWidth / 32, 0);
        imgPic.setLayoutParams(rimgParams);
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtName.setPadding(0, 0, mScreenWidth / 32, 0);
        txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtAddress.setPadding(0, mScreenWidth / 96, mScreenWidth / 32, 0);
        txtFixedPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtFixedPrice.setPadding(mScreenWidth / 32, 0, 0, 0);
        txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The rating and comment block always takes 55% of the screen height, whatever its
        // content.
        LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.55));
        llFields.setLayoutParams(flParams);
        llFields.setPadding(mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 28);
        ratingBar.setPadding(2, mScreenWidth / 32, 0, mScreenWidth / 22);
        edComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        edComment.setPadding(0, mScreenWidth / 26, 0, mScreenWidth / 26);
        edComment.setTypeface(typefaceRegular);
        txtSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSubmit.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
    }

    @Override
    protected void onCreateStuff() {

        //getting all information from the intent and displaying it
        userId = getIntent().getExtras().getString("user_id");
        jobId = getIntent().getExtras().getString("job_id");
        requestId = getIntent().getExtras().getString("request_id");
        categoryId = getIntent().getExtras().getString("category_id");
        pic = getIntent().getExtras().getString("pic");
        name = getIntent().getExtras().getString("name");
        address = getIntent().getExtras().getString("address");
        amount = getIntent().getExtras().getString("amount");
        fixedPrice = getIntent().getExtras().getString("fixed_price");
        endTime = getIntent().getExtras().getString("end_time");
        currency = getIntent().getExtras().getString("currency");

        // Runs after all the extras are read, because setData displays them and parses amount or
        // fixed_price.
        setData();
    }

    @Override
    protected void initListener() {
        // Only the submit row is wired up; the activity itself is the listener and dispatches in
        // onClick.
        llSubmit.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The rating is checked before connectivity, so a zero rating shows please_rate even
            // when offline; the trimmed comment may be empty, and only the rating is required.
            case R.id.ll_submit:
                //submitting feedback to the API, validating the fields and again checking the internet connectivity
                if (ratingBar.getRating() > 0) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        // "" + getRating() turns the float into text, so four stars are sent as
                        // "4.0" and three and a half as "3.5".
                        hitApi(edComment.getText().toString().trim(), "" + ratingBar.getRating());
                    } else {
                        showAlert(txtSubmit, getString(R.string.internet));
                    }
                } else {
                    showAlert(txtSubmit, getString(R.string.please_rate));
                }
                break;
        }
    }

    /**
     * Shows the picture, name, address, amount and end time received in the intent.
     */
    void setData() {

        //loading the users profile pic and showing it in the imagview on this screen
        if (!TextUtils.isEmpty(pic)) {
            // isEmpty is true for both null and "", so a missing pic extra leaves the image view
            // untouched; otherwise the picture is cut to a circle, resized to picSize square and
            // kept out of Picasso's memory cache.
            Picasso.with(mContext)
                    .load(pic)
                    .transform(new CircleTransform())
                    .resize(picSize, picSize)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .into(imgPic);
        }
        txtName.setText(name);
        txtAddress.setText(address);

        //setting fixed price or the hourly amount to the respective textviews
        if (!TextUtils.isEmpty(fixedPrice)) {
            // A non-empty fixed_price takes precedence over amount and shows the fixed price
            // label; amount is read only when fixed_price is null or empty, and the chosen string
            // must parse as a double.
            txtFixedPrice.setVisibility(View.VISIBLE);
            double dAMount = Double.parseDouble(fixedPrice);
            // The double is turned back into text before rounding, so "25" reaches roundOffValue
            // as "25.0"; the currency and a space come first.
            txtAmount.setText(currency + " " + Consts.roundOffValue(dAMount + ""));
        } else {
            txtFixedPrice.setVisibility(View.GONE);
            double dAMount = Double.parseDouble(amount);
            txtAmount.setText(currency + " " + Consts.roundOffValue(dAMount + ""));
        }

        //calling function to properly show the date and time
        txtDateTime.setText(Consts.showTime(endTime));
    }

    /**
     * This method will hit the sendfeedback api.
     * On success the screen is tracked in Google analytics, the stored job is cleared and
     * the feedback_done broadcast is sent; otherwise the error is shown.
     *
     * @param comment MultiLine comments
     * @param rating  General feedback in the form of star ratings
     */
    void hitApi(String comment, String rating) {
        //replacing all the line feeds in comment
        String eComment = comment;
        // A null or empty comment is passed on unchanged; otherwise each line feed becomes a
        // space, so a two-line comment is sent as a single line.
        if (!TextUtils.isEmpty(comment))
            eComment = comment.replaceAll("\n", " ");

        // The progress indicator shown here is hidden first thing in both onResponse and
        // onFailure.
        showProgress();
        // The access token, version name and language code come from stored preferences, with the
        // language falling back to en; userId, categoryId, requestId and jobId come from the
        // intent extras.
        Call<DemoModel> call = RetrofitClient.getInstance().sendFeedBack(utils.getString("access_token", ""), userId, eComment, categoryId, rating, requestId, jobId, "1",
                utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // HTTP 429 is handled before the body is read and shows the rate-limit error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        // Analytics errors are caught and printed, so a tracker failure cannot
                        // stop the job reset, broadcast and close that follow.
                        try {
                            //initializing GA tracker 
                            mTracker = OryxreApplication.getInstance().getDefaultTracker();
                            mTracker.setScreenName("FEEDBACK SCREEN");
                            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                            GoogleAnalytics.getInstance(FeedbackActivity.this).dispatchLocalHits();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Empties the stored job id and job category id once the server has
                        // accepted the feedback.
                        utils.setString("job_id", "");
                        utils.setString("job_category_id", "");

                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app's process for feedback_done get it.
                        Intent intent = new Intent("feedback_done");
                        LocalBroadcastManager.getInstance(FeedbackActivity.this).sendBroadcast(intent);
                        finish();
                        // Called right after finish so that closing uses the slide-right
                        // animations.
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else if (response != null && response.body() != null) {
                        // Error code "421" sends the user to the splash screen instead of showing
                        // a message. A response without a body shows the connection alert.
                        if(response.body().error.getCode().equals("421"))
                            moveToSplash();
                        else
                            showAlert(txtSubmit, response.body().error.getMessage());
                    } else {
                        showAlert(txtSubmit, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                // A network or conversion failure shows the same server alert as a reply without a
                // body; the screen stays open, so the user can submit again.
                showAlert(txtSubmit, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
