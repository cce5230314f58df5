/*
 * Final step of a job paid in cash: shows the amount to collect and asks the provider to confirm
 * the cash was received before telling the server. Job details arrive as intent extras in
 * onCreateStuff. Once the server accepts, they are passed on to SignatureActivity unless the job
 * was cancelled. The back key is ignored; the screen finishes itself after a successful call, on a
 * 202 error reply, or on either of two local broadcasts. The 202 reply and the
 * "sp_got_free_by_admin" broadcast also set RESULT_OK for the caller.
 */
package com.app.oryxre_provider.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Consts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectCashActivity extends BaseActivity {

    @BindView(R.id.txt_service_completed)
    TextView txtServiceCompleted;
    @BindView(R.id.iv_collect_cash)
    ImageView ivCollectCash;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.txt_collect_cash)
    TextView txtCollectCash;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.txt_collected_cash)
    TextView txtCollectedCash;
    @BindView(R.id.txt_help)
    TextView txtHelp;

    /**
     * Set from the "job_cancelled" extra; a cancelled job skips the signature screen after the
     * cash is marked as collected.
     */
    boolean isJobCancelled = false;
    /**
     * All of these start empty but are overwritten from the extras, and Bundle.getString returns
     * null for a missing key, so an absent extra leaves its field null rather than empty.
     */
    String userId = "", jobId = "", requestId = "", categoryId = "", pic = "", name = "", address = "", amount = "", fixedPrice = "", endTime = "", currency = "", paymentType = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_collect_cash;
    }

    @Override
    protected void initUI() {

        txtServiceCompleted.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtServiceCompleted.setPadding(0, mScreenWidth / 24, 0, 0);

        // Each view's existing params are cast to LinearLayout params and edited in place, so the
        // cast throws unless the view sits directly in a LinearLayout.
        LinearLayout.LayoutParams layoutParamsLogo = (LinearLayout.LayoutParams) ivCollectCash.getLayoutParams();
        layoutParamsLogo.setMargins(0, mScreenWidth / 6, 0, 0);
        ivCollectCash.setLayoutParams(layoutParamsLogo);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtAmount.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, mScreenWidth / 10);
        txtAmount.setLayoutParams(layoutParams);
        // Sizes are pixel values taken from the width; at 1080 px the amount text is 1080 * 0.098
        // = 105.84 px.
        txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.098));

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) txtCollectCash.getLayoutParams();
        layoutParams1.setMargins(0, mScreenWidth / 8, 0, mScreenWidth / 32);
        txtCollectCash.setLayoutParams(layoutParams1);
        txtCollectCash.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.042));

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) txtDesc.getLayoutParams();
        layoutParams2.setMargins(mScreenWidth / 10, mScreenWidth / 22, mScreenWidth / 10, 0);
        txtDesc.setLayoutParams(layoutParams2);
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));

        llBottom.setPadding(mScreenWidth / 32, mScreenWidth / 20, mScreenHeight / 32, mScreenHeight / 20);
        txtCollectedCash.setPadding(mScreenWidth / 48, mScreenWidth / 20, mScreenWidth / 48, mScreenWidth / 20);
        txtCollectedCash.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtHelp.setPadding(0, mScreenWidth / 48, 0, 0);
        txtHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
    }

    @Override
    protected void onCreateStuff() {


        // Every read goes through getExtras(), so the activity must be started with an extras
        // bundle.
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
        paymentType = getIntent().getExtras().getString("payment_type");

        // amount must parse as a double: "25" becomes 25.0 and is passed on as "25.0". A null
        // amount throws NullPointerException and a non-numeric one throws NumberFormatException.
        double amount1 = Double.parseDouble(amount);

        // Shows the currency, a space and the result of Consts.roundOffValue; the raw amount
        // string is what goes on to SignatureActivity.
        txtAmount.setText(currency + " " + Consts.roundOffValue(amount1 + ""));

        // getBoolean returns false when the extra is missing, so a missing flag is treated as a
        // job that was not cancelled.
        isJobCancelled = getIntent().getExtras().getBoolean("job_cancelled");

        // Registered once here and removed in onDestroy; this receiver only finishes the screen
        // and sets no result.
        LocalBroadcastManager.getInstance(CollectCashActivity.this).registerReceiver(markAmountPaidReceiver, new IntentFilter("ADMIN_MARKED_AMOUNT_PAID"));


    }

    @Override
    protected void initListener() {
        txtCollectedCash.setOnClickListener(this);
        txtHelp.setOnClickListener(this);
    }

    /**
     * Left empty so the back key does nothing; the screen closes through confirmation or one of
     * the broadcasts.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_collected_cash:

                // Connectivity is checked before the confirmation dialog opens and again when Yes
                // is tapped, since it can change while the dialog is shown.
                if (connectedToInternet()) {
                    showAlert();
                } else {
                    showInternetAlert(llBottom);
                }
                break;

            case R.id.txt_help:
                Intent intent = new Intent(CollectCashActivity.this, HelpActivity.class);
                intent.putExtra("job_id", jobId);
                intent.putExtra("request_id", requestId);
                // Help opens with is_free_me_up set to true, along with the job and request ids.
                intent.putExtra("is_free_me_up", true);
                startActivity(intent);
                break;
        }
    }

    private void hitApi() {
        showProgress();

        // Sends jobId with the fixed strings "1", "1" and "2", together with the stored token,
        // version name and language code.
        Call<DemoModel> demoModelCall = RetrofitClient.getInstance().collectedCash(utils.getString("access_token", ""), jobId, "1", "1", utils.getString("version_name", ""), "2", utils.getString("current_language_code", "en"));
        demoModelCall.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {

                hideProgress();
                // Rate limiting (429) is handled before the body is read.
                if (response.code() == 429) {
                    showApiLimitError();
                }
                else if (response != null && response.body() != null) {
                    if (response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {

                        // A cancelled job finishes straight away. Otherwise every stored field
                        // except paymentType is forwarded to the signature screen, and then this
                        // screen finishes.
                        if (!isJobCancelled) {
                            startActivity(new Intent(CollectCashActivity.this, SignatureActivity.class).putExtra("user_id", userId).putExtra("job_id", jobId).putExtra("request_id", requestId).putExtra("category_id", categoryId).putExtra("pic", pic).putExtra("name", name).putExtra("address", address).putExtra("amount", amount).putExtra("fixed_price", fixedPrice).putExtra("end_time", endTime).putExtra("currency", currency));
                        }

                        finish();


                    } else {
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else if (response.body().error.getCode().equals("202")) {
                            showAlert(llBottom, response.body().error.getMessage());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showAlert(llBottom, response.body().error.getMessage());
                        }
                    }
                } else {
                    showAlert(llBottom, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                showAlert(llBottom, getString(R.string.failed_to_connect_server));
            }
        });
    }


    /**
     * Show alert
     */
    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CollectCashActivity.this);
        // Tapping outside the dialog does not dismiss it; the user must choose Yes or No.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.collected_the_Cash)).create();
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
            // If still online, the request is sent and the dialog is dismissed; otherwise the
            // internet alert is shown instead.
            if (connectedToInternet()) {
                hitApi();
                dialog.dismiss();
            } else {
                showInternetAlert(llBottom);
            }

        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected Context getContext() {
        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Routes the "sp_got_free_by_admin" broadcast to spGotFree, which reports RESULT_OK and
        // closes the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(spGotFree, new IntentFilter("sp_got_free_by_admin"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both local receivers are removed when the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(spGotFree);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(markAmountPaidReceiver);

    }

    /**
     * Receiver fields are created along with the activity, so they already exist when
     * onCreateStuff and onResume register them.
     */
    BroadcastReceiver spGotFree = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            spGotFree();
        }
    };

    BroadcastReceiver markAmountPaidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // finish goes through runOnUiThread, which runs it directly when the broadcast arrives
            // on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }
    };

    private void spGotFree() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The result is set before finish so the caller gets RESULT_OK, the same result
                // the 202 error reply gives.
                setResult(RESULT_OK);
                finish();

            }
        });

    }
}
