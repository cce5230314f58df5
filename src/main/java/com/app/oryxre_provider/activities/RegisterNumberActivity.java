/*
 * Collects a phone number and its country, registers the number with the backend and then starts
 * SMS verification. On creation the country defaults to the United States, is replaced by the
 * network country if Consts knows it, and a language sheet appears until a locale has been chosen.
 * The country row opens a picker whose result arrives in onActivityResult. Next validates the
 * number, checks connectivity and calls hitApi, which on success stores any OTP request data
 * before starting phone verification through PhoneAuthProvider. mCallBack then hides progress and,
 * in onCodeSent, opens VerifyNumberActivity with the number, the verification id and that stored
 * data.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MyListener;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;
import com.app.oryxre_provider.model.OtpRequestModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterNumberActivity extends BaseActivity implements MyListener {

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    @BindView(R.id.txt_verify_your_number)
    TextView txtVerifyYourNumber;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.txt_select_your_country)
    TextView txtSelectYourCountry;

    @BindView(R.id.ll_select_country)
    LinearLayout llSelectCountry;

    @BindView(R.id.txt_country)
    TextView txtCountry;

    @BindView(R.id.txt_enter_phone_number)
    TextView txtEnterPhoneNumber;

    @BindView(R.id.txt_country_code)
    TextView txtCountryCode;

    @BindView(R.id.ed_number)
    EditText edNumber;

    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.ll_card)
    CardView cardView;

    @BindView(R.id.img_back)
    ImageView imgBack;


    /**
     * Request code for the country picker; onActivityResult only acts on results that carry it.
     */
    final int SELECT_COUNTRY_CODE = 6;
    /**
     * Defaults shown until getCountryCode finds the network country or the picker returns a
     * choice; mCountryCode is also the prefix sent for verification.
     */
    String mCountryCode = "+1";
    String mSortCode = "US";
    String countryName = "United States";
    private Utils utils;
    /**
     * Stays null unless onCreateStuff shows the sheet; callback dismisses it when a language is
     * picked.
     */
    private LanguageSelectionSheetDialog bottomSheetDialogFragment = null;
    /**
     * These three are filled from a successful response only when it carries an OTP request, and
     * they are forwarded to the next screen only in that case.
     */
    String current_time = "";
    int max_ban_hour = 0;
    OtpRequestModel otp_request_model;

    @Override
    protected int getContentView() {
        return R.layout.activity_register_number;
    }

    @Override
    protected void initUI() {
        // All sizes scale with the screen width or height in pixels; on a 1080-pixel-wide screen,
        // mScreenWidth / 28 gives 38 after integer division, and 0.055 times the width gives text
        // of 59.4 pixels.
        llOuter.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, mScreenWidth / 32);
        imgBack.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, 0);
        txtVerifyYourNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDesc.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 13);
        txtSelectYourCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtCountry.setPadding(0, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtEnterPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtEnterPhoneNumber.setPadding(0, mScreenHeight / 20, 0, 0);
        txtCountryCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtCountryCode.setPadding(0, mScreenWidth / 32, mScreenWidth / 48, mScreenWidth / 32);
        edNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edNumber.setTypeface(typefaceMedium);
        edNumber.setPadding(0, mScreenWidth / 32, mScreenWidth / 48, mScreenWidth / 32);

        // Card margins are set through new LinearLayout params, which replace the card's existing
        // layout params.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);

        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(cardParams);
    }

    @Override
    protected void onCreateStuff() {
        // utils is needed here for the locale flag and later by hitApi for the token, version and
        // language.
        utils = new Utils(this);
        txtCountryCode.setText(mCountryCode);
        txtCountry.setText(countryName);
        // Runs after the defaults are shown, so the labels keep the defaults when the network
        // country is unknown.
        getCountryCode();
        // A missing flag reads as false, so the language sheet appears until the flag is stored as
        // true.
        if (!utils.getBoolean("is_locale_changed", false)) {
            bottomSheetDialogFragment = LanguageSelectionSheetDialog.newInstance("Bottom Sheet Dialog");
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog");
        }
    }

    @Override
    protected void initListener() {
        llSelectCountry.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_select_country:
                Consts.hideKeyboard(RegisterNumberActivity.this);
                // Disabled to stop a second tap from opening another picker; onResume enables it
                // again on return.
                llSelectCountry.setEnabled(false);
                Intent intent = new Intent(this, SelectCountryCodeActivity.class);
                startActivityForResult(intent, SELECT_COUNTRY_CODE);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.txt_next:
                Consts.hideKeyboard(RegisterNumberActivity.this);
                // hitApi runs only when the number passes validation and a connection is present;
                // otherwise nothing is sent.
                if (Validations.checkPhoneValidation(RegisterNumberActivity.this, edNumber)) {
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
        // A cancelled picker leaves the current country and code unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_COUNTRY_CODE) {
                String country_name = data.getExtras().getString("Country_Name");
                // "Country_Code" holds "<dial code>,<ISO code>"
                String[] country_array = data.getExtras().getString("Country_Code").split(",");
                // For a value "A,B", mCountryCode becomes A and mSortCode becomes B.
                mCountryCode = country_array[0];
                mSortCode = country_array[1];
                txtCountryCode.setText(mCountryCode);
                txtCountry.setText(country_name);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the country row that was disabled before the picker opened.
        llSelectCountry.setEnabled(true);
    }

    void getCountryCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the mobile network's country, uppercased to match Consts; when getIndex returns -1
        // the current values stay.
        String countryISO = tm.getNetworkCountryIso().toUpperCase();
        int index = Consts.getIndex(countryISO.trim());
        if (index != (-1)) {
            mSortCode = countryISO.trim();
            // A plus sign is prefixed to the code that Consts returns.
            mCountryCode = "+" + Consts.getCountryCode(index);
            countryName = Consts.getCountryName(index);
        }
        txtCountryCode.setText(mCountryCode);
        txtCountry.setText(countryName);
    }


    void hitApi(final String phone) {
        // Progress stays up through the backend call and, on success, until one of mCallBack's
        // methods hides it.
        showProgress();

        // Sends the saved access token, dial code, bare number, ISO code, fixed values, app
        // version and language, which defaults to en.
        Call<SignupModel> call = RetrofitClient.getInstance().addNumber(utils.getString("access_token", ""), mCountryCode, phone, mSortCode, "2", "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"), "1");
        call.enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                // Status 429 is checked before the body, so a rate-limited reply always shows the
                // limit error.
                if (response.code() == 429) {
                    hideProgress();
                    showApiLimitError();
                } else {
                    // Success needs a non-null body, a non-null inner response and code 200;
                    // anything else goes to the error branch.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        if (response.body().getOtp_request() != null) {
                            otp_request_model = response.body().getOtp_request();
                            current_time = response.body().getCurrent_time();
                            max_ban_hour = response.body().getMax_hour_to_ban();
                        }
                        // Verification uses the full number, dial code followed by the digits,
                        // with a 60-second timeout and callbacks on the main thread; progress is
                        // left for mCallBack to hide.
                        PhoneAuthProvider.getInstance().verifyPhoneNumber(mCountryCode + phone, 60, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, mCallBack);
                    } else {
                        hideProgress();
                        if (response != null && response.body() != null) {
                            // Error code 421 sends the user to the splash screen instead of
                            // showing its message.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else
                                showAlert(txtNext, response.body().error.getMessage());
                        } else {
                            // A reply without a body is treated like a connection failure.
                            showAlert(txtNext, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Shared by every verifyPhoneNumber call; each of its three methods hides the progress shown
     * in hitApi.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // Automatic verification only logs here and hides progress. It does not move to the
            // next screen.
            String code = credential.getSmsCode();
            if (code != null) {
                Log.e("onVerificationCompleted", "sms code received");
            }
            hideProgress();
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(verificationId, forceResendingToken);
            Log.e("onCodeSent", "verification code sent");
            hideProgress();
            // The number is read again from edNumber here, rather than taken from the value that
            // hitApi sent.
            Intent intent = new Intent(RegisterNumberActivity.this, VerifyNumberActivity.class);
            intent.putExtra("country_code", mCountryCode);
            intent.putExtra("number", edNumber.getText().toString().trim());
            intent.putExtra("verificationId", verificationId);
            // The OTP request extras are added only when the backend returned one, so they are
            // absent otherwise.
            if (otp_request_model != null) {
                intent.putExtra("otp_request_model", otp_request_model);
                intent.putExtra("current_time", current_time);
                intent.putExtra("max_ban_hour", max_ban_hour);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.in, R.anim.out);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The Firebase error message is logged and also shown to the user as is.
            Log.e("onVerificationFailed", e.getMessage());
            hideProgress();
            showAlert(txtNext, e.getMessage());
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // logoutDelete runs after the default back handling, also when imgBack calls this method.
        logoutDelete();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void callback(FragmentActivity activity, String data) {
        // Maps the picked language name to a locale code, dismissing the sheet first; empty or
        // unrecognised names change nothing and leave the sheet open.
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("English")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("en", this);
            } else if (data.equals("Arabic")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ar", this);
            } else if (data.equals("Hindi")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("hi", this);
            } else if (data.equals("Filipino")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("fil", this);
            } else if (data.equals("Romanian")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ro", this);
            } else if (data.equals("Spanish")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("es", this);
            }
        }
    }

    @Override
    public void onGenderSelction(String gender, int position) {

    }
}
