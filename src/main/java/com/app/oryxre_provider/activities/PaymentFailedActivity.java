/*
 * Shows a screen for a failed job payment, with the amount taken from the launching intent. The
 * provider can report that the cash was received or open help for the job. Reporting cash calls
 * the paymentReceivedInCash API and, on a "200" code, finishes with RESULT_OK. While resumed, the
 * screen also listens for three local broadcasts (the admin freeing the provider, the user paying,
 * and the admin marking the amount paid), and each one closes it. View sizes are scaled from
 * mScreenWidth so the layout follows the screen width.
 */
package com.app.oryxre_provider.activities;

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
import com.app.oryxre_provider.model.ReceivedInCashApiModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Consts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentFailedActivity extends  BaseActivity{
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.imgWarning)
    ImageView imgWarning;
    @BindView(R.id.txtPaymentFailed)
    TextView txtPaymentFailed;
    @BindView(R.id.txtPaymentFailedDesc)
    TextView txtPaymentFailedDesc;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.txtReceivedInCash)
    TextView txtReceivedInCash;
    @BindView(R.id.txtNeedHelp)
    TextView txtNeedHelp;

    /**
     * These are filled from intent extras in onCreateStuff. jobId must parse as an integer,
     * because the cash API call converts it with Integer.valueOf, which throws otherwise.
     */
    String jobId = "", requestId = "", amount = "", fixedPrice = "", currency = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_payment_failed;
    }

    @Override
    protected Context getContext() {
        return PaymentFailedActivity.this;
    }

    @Override
    protected void initUI() {
        // Pixel sizes are fractions of the screen width, and the paddings use integer division.
        // For example, a 1080 px wide screen gives 1080/32 = 33 px padding here and 1080*0.048 =
        // 51.84 px title text.
        llParent.setPadding(mScreenWidth/32, mScreenWidth/32, mScreenWidth/32 ,mScreenWidth/32);

        imgWarning.setPadding(0, mScreenWidth/8, 0, 0);

        txtPaymentFailed.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.048));
        txtPaymentFailed.setPadding(0, mScreenWidth/32, 0, mScreenWidth/32);

        txtPaymentFailedDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));

        txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.072));
        txtAmount.setPadding(0, 0, 0, mScreenWidth/22);

        txtReceivedInCash.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtReceivedInCash.setPadding(0, mScreenWidth/22, 0, mScreenWidth/22);

        txtNeedHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtNeedHelp.setPadding(0, mScreenWidth/22, 0, mScreenWidth/22);
    }

    @Override
    protected void onCreateStuff() {
        // All five values come from the launching intent's extras, so the intent must carry
        // extras. amount must be a numeric string, since parseDouble throws on null or non-numeric
        // text.
        jobId = getIntent().getExtras().getString("job_id");
        requestId = getIntent().getExtras().getString("request_id");
        amount = getIntent().getExtras().getString("amount");
        fixedPrice = getIntent().getExtras().getString("fixed_price");
        currency = getIntent().getExtras().getString("currency");

        double dAmount = Double.parseDouble(amount);

        // The amount is parsed to a double and turned back into text before rounding, so an extra
        // of "50" reaches roundOffValue as "50.0", with the currency and a space in front.
        txtAmount.setText(currency + " " + Consts.roundOffValue("" + dAmount));
    }

    @Override
    protected void initListener() {
        // Both views route to this activity's onClick, which dispatches on the view id.
        txtReceivedInCash.setOnClickListener(this);
        txtNeedHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtReceivedInCash:
                hitReceivedInCashApi();
                break;

            case R.id.txtNeedHelp:
                Intent toHelpActivity = new Intent(PaymentFailedActivity.this, HelpActivity.class);
                toHelpActivity.putExtra("job_id", jobId);
                // Passes the job id and an is_free_me_up flag set to true to HelpActivity. This
                // screen is not finished, so it stays underneath.
                toHelpActivity.putExtra("is_free_me_up", true);
                startActivity(toHelpActivity);
                break;
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Offline, only the internet alert is shown and no request is made. Online, it shows progress
     * and sends the stored access token, the job id as an Integer and the current language code
     * (default "en"). Progress is hidden on every reply and on failure.
     */
    private void hitReceivedInCashApi(){
        if (connectedToInternet()) {
            showProgress();

            RetrofitClient.getInstance().paymentReceivedInCash(utils.getString("access_token", ""), Integer.valueOf(jobId), utils.getString("current_language_code", "en")).enqueue(new Callback<ReceivedInCashApiModel>() {
                @Override
                public void onResponse(Call<ReceivedInCashApiModel> call, Response<ReceivedInCashApiModel> response) {
                    hideProgress();

                    // Success needs a body whose code equals "200", ignoring case; RESULT_OK is
                    // then returned to the caller before the screen finishes.
                    if(response.body() != null && response.body().getCode() != null && response.body().getCode().equalsIgnoreCase("200")){
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        // Error code "421" sends the user to the splash screen, a reply without a
                        // body shows the connection alert, and any other error shows no message.
                        if(response.body() != null && response.body().error != null &&
                                response.body().error.getCode() != null && response.body().error.getCode().equalsIgnoreCase("421")){
                            moveToSplash();
                        }else if(response.body() == null){
                            showAlert(llParent, getString(R.string.failed_to_connect_server));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReceivedInCashApiModel> call, Throwable t) {
                    // When the call itself fails, with no response to read, the server connection
                    // alert is shown.
                    hideProgress();
                    showAlert(llParent, getString(R.string.failed_to_connect_server));
                }
            });
        } else {
            showInternetAlert(llParent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receivers are registered here so the closing broadcasts reach the screen while it is
        // in use; onDestroy removes them.
        registerLocalBroadcastReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLocalBroadcastReceivers();
    }

    /**
     * Closes the screen with RESULT_OK when the "sp_got_free_by_admin" broadcast arrives.
     */
    BroadcastReceiver spGotFree = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            spGotFree();
        }
    };

    BroadcastReceiver userPaidJobAmount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userPaidJobAmount();
        }
    };

    /**
     * Unlike the other two receivers, this one finishes on "ADMIN_MARKED_AMOUNT_PAID" without
     * setting a result, so the caller gets RESULT_CANCELED unless a result was set earlier.
     */
    BroadcastReceiver markAmoundPaidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    };

    /**
     * Posts to the UI thread, then sets RESULT_OK and finishes; userPaidJobAmount does the same
     * for its own broadcast.
     */
    private void spGotFree(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void userPaidJobAmount(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void registerLocalBroadcastReceivers() {
        LocalBroadcastManager.getInstance(this).
                registerReceiver(spGotFree, new IntentFilter("sp_got_free_by_admin"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(userPaidJobAmount, new IntentFilter("user_paid_job_amount"));

        LocalBroadcastManager.getInstance(this).
                registerReceiver(markAmoundPaidReceiver, new IntentFilter("ADMIN_MARKED_AMOUNT_PAID"));
    }

    /**
     * Removes all three receivers added in registerLocalBroadcastReceivers, matched by the same
     * receiver objects.
     */
    private void unregisterLocalBroadcastReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(spGotFree);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userPaidJobAmount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(markAmoundPaidReceiver);
    }
}
