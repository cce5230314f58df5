/*
 * Shows a screen where the user picks how withdrawals are paid. The bank-deposit row opens
 * AccountActivity, the cash row sends the withdrawal type to the server, and llTwo closes the
 * screen with a slide-out animation. getContentView supplies the layout, initUI sizes the views
 * from mScreenWidth, and initListener routes taps back to onClick in this class. After a
 * successful cash selection, the returned profile is copied into utils storage and the app
 * restarts at LandingActivity in a fresh task. Failures end in an alert, a splash redirect or an
 * internet prompt.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.orxyMena.AccountActivity;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPaymentTypeActivity extends BaseActivity {

    /**
     * Withdrawal type sent to the server when the cash row is tapped; it is passed unchanged
     * through changeWithdrawalType as the withdraw argument.
     */
    private static final Integer cash = 1;

    @BindView(R.id.txtPaymentInfo)
    TextView txtPaymentInfo;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.llInner)
    LinearLayout llInner;
    @BindView(R.id.txtHeading)
    TextView txtHeading;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.txtThree)
    TextView txtThree;
    @BindView(R.id.llBankDeposit)
    LinearLayout llBankDeposit;
    @BindView(R.id.txtBankDeposit)
    TextView txtBankDeposit;
    @BindView(R.id.txtBankDepositDes)
    TextView txtBankDepositDes;
    @BindView(R.id.llCash)
    LinearLayout llCash;
    @BindView(R.id.txtCash)
    TextView txtCash;
    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;
    @BindView(R.id.txtCashDes)
    TextView txtCashDes;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_payment_type;
    }

    @Override
    protected void onCreateStuff() {

    }

    @Override
    protected void initUI() {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so text sizes are raw pixels scaled to the screen
        // width; for example, a 1080 px wide screen gives 1080 * 0.05 = 54 px here.
        txtPaymentInfo.setTextSize(0, (float) (mScreenWidth * 0.05));
        // Padding uses integer division and so truncates: at 1080 px, 1080 / 22 = 49 px and 1080 /
        // 32 = 33 px.
        txtPaymentInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);

        // A single square params object, 10% of the width on each side (108 px at 1080), is shared
        // by all three small icon containers.
        LinearLayout.LayoutParams mSmallImageParams = new LinearLayout.LayoutParams((int) (mScreenWidth * .1), (int) (mScreenWidth * .1));

        llOne.setLayoutParams(mSmallImageParams);
        llTwo.setLayoutParams(mSmallImageParams);
        llThree.setLayoutParams(mSmallImageParams);
        llInner.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 22);

        txtHeading.setTextSize(0, (float) (mScreenWidth * 0.042));
        txtHeading.setPadding(0, mScreenWidth / 32, 0, 0);

        // Height 0 with weight 1 makes the bank and cash rows share their parent's leftover
        // vertical space by weight; the top margin of width / 12 separates this row from the
        // heading.
        LinearLayout.LayoutParams mfull = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mfull.setMargins(0, mScreenWidth / 12, 0, 0);
        mfull.weight = 1;
        llBankDeposit.setLayoutParams(mfull);
        llBankDeposit.setPadding(mScreenWidth / 32, 0, mScreenWidth / 32, 0);

        txtBankDeposit.setTextSize(0, (float) (mScreenWidth * 0.045));
        txtBankDepositDes.setTextSize(0, (float) (mScreenWidth * 0.032));
        txtBankDepositDes.setPadding(0, mScreenWidth / 32, 0, 0);

        LinearLayout.LayoutParams mfull2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Unlike the bank row, the cash row also gets a bottom margin of width / 12.
        mfull2.setMargins(0, mScreenWidth / 12, 0, mScreenWidth / 12);
        mfull2.weight = 1;
        llCash.setLayoutParams(mfull2);
        llCash.setPadding(mScreenWidth / 32, 0, mScreenWidth / 32, 0);

        txtCash.setTextSize(0, (float) (mScreenWidth * 0.045));
        txtWalletBalance.setTextSize(0, (float) (mScreenWidth * 0.032));
        txtCashDes.setTextSize(0, (float) (mScreenWidth * 0.032));
        txtCashDes.setPadding(0, mScreenWidth / 32, 0, 0);
    }

    @Override
    protected void initListener() {
        // Only these three containers are registered for taps; onClick tells them apart by view
        // id.
        llCash.setOnClickListener(this);
        llBankDeposit.setOnClickListener(this);
        llTwo.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each case breaks after its block, so no case falls through to the next.
        switch (v.getId()) {
            case R.id.llBankDeposit: {
                // Opens the bank account screen on top of this one without finishing it, so this
                // activity stays on the back stack.
                Intent intent = new Intent(SelectPaymentTypeActivity.this, AccountActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.llCash: {
                changeWithdrawalType(cash);
            }
            break;
            case R.id.llTwo: {
                // Because onBackPressed is empty, llTwo is the only way off this screen shown
                // here; the transition is replaced with slide-right animations.
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            }
            break;
            default:
                break;
        }

    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * Sends the chosen type together with the stored access token, version name and language code;
     * the token and version fall back to an empty string and the language to en. Without
     * connectivity no request is made, and the internet alert is anchored on llBankDeposit.
     */
    private void changeWithdrawalType(Integer withdraw) {
        if (connectedToInternet()) {
            // The progress indicator is hidden in both onResponse and onFailure, so every
            // completed call clears it.
            showProgress();
            RetrofitClient.getInstance().selectWithdrawalType(utils.getString("access_token", ""), "1",
                    utils.getString("version_name", ""), withdraw, utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
                @Override
                public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                    hideProgress();
                    // HTTP 429 is checked before the body, so a rate-limited reply gets its own
                    // message whatever it contains.
                    if (response.code() == 429) {
                        showApiLimitError();
                    }
                    else if (response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // The server returns the whole profile, which overwrites the cached
                        // session values, including the access token that later calls read.
                        utils.setString("user_id", response.body().getResponse().getUser_id());
                        utils.setString("access_token", response.body().getResponse().getAccess_token());
                        utils.setString("email", response.body().getResponse().getEmail());
                        utils.setString("email_verify", response.body().getResponse().getEmail_verify());
                        utils.setString("user_name", response.body().getResponse().getUsername());
                        utils.setString("user_image", response.body().getResponse().getUser_image());
                        utils.setString("profile_status", response.body().getResponse().getProfile_status());
                        utils.setString("number_verified", response.body().getResponse().getNumber_verified());
                        utils.setString("service_provider_type", response.body().getResponse().getService_provider());
                        utils.setString("number", response.body().getResponse().getPhone_number());
                        utils.setString("country_code", response.body().getResponse().getCountry_code());
                        utils.setString("gender", response.body().getResponse().getGender());
                        utils.setString("country", response.body().getResponse().getCountry());
                        utils.setString("dob", response.body().getResponse().getDob());
                        utils.setString("service_provider", response.body().getResponse().getService_provider());
                        utils.setString("about", response.body().getResponse().getAbout());
                        utils.setString("first_name", response.body().getResponse().getFirst_name());
                        utils.setString("last_name", response.body().getResponse().getLast_name());
                        utils.setString("currency", response.body().getResponse().getCurrency());
                        utils.setString("qualification_status", response.body().getResponse().getQualifications());
                        // Only the number of services is stored, not the list; getServices must
                        // return a list at this point.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code" , response.body().getResponse().getCode());
                        // Choosing cash resets the bank-account flag to 0.
                        utils.setString("IS_BANK_ACCOUNT_ADDED", "0");
                        Intent i = new Intent(SelectPaymentTypeActivity.this, LandingActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // This call replaces the flags set on the line above, so the intent
                        // carries NEW_TASK | CLEAR_TASK, which clears the task and starts
                        // LandingActivity as its root.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        SelectPaymentTypeActivity.this.startActivity(i);

                    } else if (response.body() != null) {
                        // Error code 421 sends the user back to the splash screen, and any other
                        // code shows the server's message on llInner; this branch needs the error
                        // object to be present.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(llInner, response.body().error.getMessage());
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx statuses, so every failing status
                        // other than 429 ends here with the generic server-failure text.
                        showAlert(llInner, getString(R.string.failed_to_connect_server));
                    }
                }

                @Override
                public void onFailure(Call<SignupModel> call, Throwable t) {
                    // Network or conversion failures get the same generic message as a null body.
                    hideProgress();
                    showAlert(llInner, getString(R.string.failed_to_connect_server));
                }
            });
        } else {
            showInternetAlert(llBankDeposit);
        }
    }

}
