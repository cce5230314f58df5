/*
 * Lets a signed-in provider enter a new phone number, registers it with the server, starts
 * Firebase phone verification and then opens VerifyChangedNumberActivity. The country and short
 * codes are loaded from stored values on create, and tapping next validates the number and checks
 * connectivity before hitApi runs. A successful addNumber reply overwrites many stored profile
 * values, keeps any OTP request data in fields and calls verifyPhoneNumber. mCallBack's onCodeSent
 * then opens the verification screen with those fields, and when that screen returns RESULT_OK
 * this activity also finishes with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.OtpRequestModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNumberActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_verify_your_number)
    TextView txtVerifyYourNumber;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_select_your_country)
    TextView txtSelectYourCountry;
    @BindView(R.id.txt_country)
    TextView txtCountry;
    @BindView(R.id.txt_enter_phone_number)
    TextView txtEnterPhoneNumber;
    @BindView(R.id.txt_country_code)
    TextView txtCountryCode;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.ll_card)
    CardView cardView;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    /**
     * The same request code is used by startActivityForResult in onCodeSent and checked in
     * onActivityResult, so the two must match.
     */
    final int mVerifyRequestCode = 38;
    /**
     * getCountryCode overwrites both codes with stored values on create, so these literal defaults
     * are only seen before that call.
     */
    String mCountryCode = "+1", mSortCode = "US", type = "";
    /**
     * These are set only when a reply carries an OTP request, and they are forwarded along with it
     * to the verification screen.
     */
    String current_time = "";
    int max_ban_hour = 0;
    OtpRequestModel otp_request_model;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_number;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // The launching intent must carry an extras bundle, because getString is called on it
        // directly.
        type = getIntent().getExtras().getString("type");
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, mScreenWidth / 32);
        // Unit 0 means raw pixels scaled from the screen width; at width 1080 a factor of 0.055
        // gives 59.4 px.
        txtVerifyYourNumber.setTextSize(0, (float) (mScreenWidth * 0.055));
        txtDesc.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDesc.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 13);
        txtSelectYourCountry.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtCountry.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtCountry.setPadding(0, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtEnterPhoneNumber.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtEnterPhoneNumber.setPadding(0, mScreenHeight / 20, 0, 0);
        txtCountryCode.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtCountryCode.setPadding(0, mScreenWidth / 32, mScreenWidth / 48, mScreenWidth / 32);
        edNumber.setTextSize(0, (float) (mScreenWidth * 0.05));
        edNumber.setTypeface(typefaceMedium);
        edNumber.setPadding(0, mScreenWidth / 32, mScreenWidth / 48, mScreenWidth / 32);
        // Fresh params replace the card's own, with a margin of width/28 on every side, which is
        // 38 px at width 1080 after integer division.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
        txtNext.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(layoutParams1);
    }

    @Override
    protected void onCreateStuff() {
        getCountryCode();
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Consts.hideKeyboard(this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.txt_next:
                Consts.hideKeyboard(this);
                // Validation runs first, so an invalid number never reaches the connectivity check
                // or the request, and the trimmed text is what gets sent.
                if (Validations.checkPhoneValidation(ChangeNumberActivity.this, edNumber)) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        hitApi(edNumber.getText().toString().trim());
                    } else {
                        showAlert(txtNext, getString(R.string.internet));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the verification screen closes this one; a canceled return
        // leaves the user here to try again.
        if (resultCode == RESULT_OK && requestCode == mVerifyRequestCode) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    void getCountryCode() {
        // Both codes are used by hitApi and by the number passed to verification, so they must be
        // loaded before next is tapped, and onCreateStuff does this on create.
        mCountryCode = utils.getString("country_code", "");
        mSortCode = utils.getString("code", "");
        txtCountryCode.setText(mCountryCode);
        txtCountry.setText(utils.getString("country", ""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    void hitApi(final String phone_number) {
        // The progress indicator stays up across both the server call and phone verification; each
        // error branch and each verification callback hides it.
        showProgress();
        // The country code, number and short code go as separate arguments, and the literal string
        // arguments are passed as they are.
        RetrofitClient.getInstance().addNumber(
                utils.getString("access_token", ""),
                mCountryCode,
                phone_number,
                mSortCode,
                "2",
                "1",
                utils.getString("version_name", ""),
                utils.getString("current_language_code", "en"),
                "1").enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                // HTTP 429 is checked before the body, so a rate-limited reply always goes to
                // showApiLimitError whatever its content.
                if (response.code() == 429) {
                    hideProgress();
                    showApiLimitError();
                } else {
                    // Success needs a parsed body with a response object and an in-body code of
                    // 200, which is separate from the HTTP status.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // The reply replaces the stored profile, including the access token, so
                        // later requests use the returned token.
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
                        // Stores the size of the services list, so the reply must include that
                        // list.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());
                        // OTP details are kept only when present; otherwise the fields keep their
                        // earlier values, and onCodeSent forwards them only if otp_request_model
                        // is non-null.
                        if (response.body().getOtp_request() != null) {
                            otp_request_model = response.body().getOtp_request();
                            current_time = response.body().getCurrent_time();
                            max_ban_hour = response.body().getMax_hour_to_ban();
                        }
                        // The full number is the country code followed by the digits, so "+1" and
                        // "5551234567" give "+15551234567", with a 60 second timeout and callbacks
                        // on the main thread.
                        PhoneAuthProvider.getInstance()
                                .verifyPhoneNumber
                                        (
                                                mCountryCode + phone_number,
                                                60,
                                                TimeUnit.SECONDS,
                                                TaskExecutors.MAIN_THREAD,
                                                mCallBack
                                        );
                    } else {
                        hideProgress();
                        if (response != null && response.body() != null) {
                            // Error code "421" sends the user to the splash screen. Any other
                            // error shows the server message.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtNext, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtNext, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                // Network or parse failures end the same way as a reply with no body.
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Handles the outcomes of the verification started in hitApi; only onCodeSent opens the next
     * screen.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack
            = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // The verification id s is forwarded as verificationId, together with the country code
            // and the number read again from the field.
            Log.e("onCodeSent", s);
            hideProgress();
            Intent intent = new Intent(ChangeNumberActivity.this, VerifyChangedNumberActivity.class);
            intent.putExtra("country_code", ChangeNumberActivity.this.mCountryCode);
            intent.putExtra("number", edNumber.getText().toString().trim());
            intent.putExtra("verificationId", s);
            if (otp_request_model != null) {
                intent.putExtra("otp_request_model", otp_request_model);
                intent.putExtra("current_time", current_time);
                intent.putExtra("max_ban_hour", max_ban_hour);
            }
            // The result comes back to onActivityResult under mVerifyRequestCode.
            startActivityForResult(intent, mVerifyRequestCode);
            overridePendingTransition(R.anim.in, R.anim.out);
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                Log.e("onVerificationCompleted", code);
            }
            hideProgress();
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The Firebase error message is shown to the user as it is.
            Log.e("onVerificationFailed", e.getMessage());
            hideProgress();
            showAlert(txtNext, e.getMessage());
        }
    };
}
