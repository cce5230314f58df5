/*
 * Screen shown while a provider's email awaits verification. It sizes its views from the screen
 * width, lets the user resend the verification email, and fetches the user's details when a
 * verification notification arrives or a stored flag asks for it. The messaging service receives
 * the notification callback in onCreateStuff and onResume, and gets null in onStop. The details
 * call writes each returned field into the stored settings and then picks the next screen from
 * profile_status and number_verified, clearing the task before starting it.
 */
package com.app.oryxre_provider.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.interfaces.NotificationInterfaces;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.app.oryxre_provider.utils.Connection_Detector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen size (mScreenWidth, mScreenHeight), the settings store (utils) and the progress, alert
 * and splash helpers are inherited; getContentView supplies the layout whose ids the bound fields
 * use.
 */
public class VerifyEmailActivity extends BaseActivity {

    /**
     * Each view field below is filled by VerifyEmailActivity_ViewBinding from the id in its
     * annotation, so the fields must stay non-private; unbind sets them all back to null.
     */
    @BindView(R.id.txt_verify_email_header)
    TextView txtVerifyEmailHeader;

    @BindView(R.id.ll_fields)
    LinearLayout llFields;

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.txt_resend_text)
    TextView txtResendText;

    @BindView(R.id.txt_resend)
    TextView txtResend;

    @BindView(R.id.txt_login)
    TextView txtLogin;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.txt_go_back)
    TextView txtGoBack;

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_email;
    }

    @Override
    protected Context getContext() {
        return VerifyEmailActivity.this;
    }

    @Override
    protected void initUI() {
        // Text size is in raw pixels as a fraction of the screen width, so at width 1080 the
        // header is 1080 × 0.05 = 54 px whatever the density.
        txtVerifyEmailHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.05));
        // Integer division drops fractions: at width 1080 the left padding is 1080/32 = 33 px and
        // top and bottom are 1080/28 = 38 px.
        txtVerifyEmailHeader.setPadding(mScreenWidth / 32, mScreenWidth / 28, 0, (mScreenWidth / 28));

        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 24, (mScreenWidth / 28), (mScreenWidth / 24));
        // The top padding uses the screen height, not the width, so at height 1920 the fields
        // start 1920/9 = 213 px down.
        llFields.setPadding(mScreenWidth / 28, mScreenHeight / 9, (mScreenWidth / 28), 0);

        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.04));
        txtDesc.setPadding(mScreenWidth / 32, mScreenWidth / 18, mScreenWidth / 32, 0);

        txtResendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.038));

        // One wrap-content params object is given to both txtResend and imgClose, so a change to
        // it affects both views.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtResend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.04));
        txtResend.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        txtResend.setLayoutParams(layoutParams);

        txtLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.04));
        txtGoBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) mScreenWidth * 0.04));
        txtGoBack.setPadding(mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40, (mScreenWidth / 40));
        imgClose.setPadding(mScreenWidth / 40, mScreenWidth / 40, (mScreenWidth / 40), (mScreenWidth / 40));
        imgClose.setLayoutParams(layoutParams);

        // The message is the first resource string, the stored email and the second resource
        // string, joined by spaces; the email falls back to an empty string when none is stored.
        txtDesc.setText(getResources().getString(R.string.sent_verification_link_one) + " " + utils.getString("email", "") + " " + getResources().getString(R.string.sent_verification_link_two));
    }

    @Override
    protected void onCreateStuff() {
        // The callback is registered here and again in onResume, because onStop clears it and a
        // restarted screen does not run onCreateStuff again.
        MyFirebaseMessagingService.setEmailVerificationInterface(notificationReceive);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the callback stops a notification from starting a details lookup and a screen
        // switch while this screen is stopped.
        MyFirebaseMessagingService.setEmailVerificationInterface(null);
    }

    @Override
    protected void initListener() {
        txtResend.setOnClickListener(this);
        txtLogin.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        txtGoBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyFirebaseMessagingService.setEmailVerificationInterface(notificationReceive);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, not only the verification one.
        notificationManager.cancelAll();

        // A user_id extra in the launching intent takes precedence and is looked up without a
        // connectivity check; without it, only the stored email_verification flag can trigger a
        // lookup.
        if (getIntent().hasExtra("user_id")) {
            hitGetDetailApi(getIntent().getExtras().getString("user_id"));
        } else {
            // The flag is reset only after a lookup is sent while online, so an offline resume
            // shows an alert, keeps the flag, and retries on the next resume.
            if (utils.getString("email_verification", "").equals("receive")) {
                Connection_Detector connection_detector = new Connection_Detector(VerifyEmailActivity.this);
                if (connection_detector.isConnectingToInternet()) {
                    hitGetDetailApi(utils.getString("user_id", ""));
                    utils.setString("email_verification", "");
                } else {
                    showAlert(txtVerifyEmailHeader, getString(R.string.internet));
                }
            }
        }

    }

    /**
     * Callback for the messaging service: it runs the same lookup with the stored user_id but
     * never reads or resets the email_verification flag.
     */
    NotificationInterfaces.EmailVerificationNotification notificationReceive = new NotificationInterfaces.EmailVerificationNotification() {
        @Override
        public void onNotificationReceive() {
            Connection_Detector connection_detector = new Connection_Detector(VerifyEmailActivity.this);
            if (connection_detector.isConnectingToInternet()) {
                hitGetDetailApi(utils.getString("user_id", ""));
            } else {
                showAlert(txtVerifyEmailHeader, getString(R.string.internet));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_resend:
                // Resend needs a connection; offline, the alert is anchored to the resend view and
                // no request is made.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    hitApi();
                } else {
                    showAlert(txtResend, getString(R.string.internet));
                }
                break;
            case R.id.txt_login:

                Intent intent = new Intent(VerifyEmailActivity.this, LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the whole task, so back from login cannot
                // return here or to any earlier screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            // Close and go back both finish with the same slide-down animation and start no other
            // screen.
            case R.id.img_close:
                finish();
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_down);
                break;
            case R.id.txt_go_back:
                finish();
                overridePendingTransition(R.anim.slide_down_out, R.anim.slide_down);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_down_out, R.anim.slide_down);
    }

    /**
     * Requests a new verification email for the stored email with the stored access token. The
     * literal "1", the stored version name and the language code (default en) are sent here and in
     * hitGetDetailApi alike.
     */
    void hitApi() {
        // A progress indicator is shown here and hidden first in both callbacks, so it cannot stay
        // on after the call ends.
        showProgress();
        RetrofitClient.getInstance().resendEmail(utils.getString("access_token", ""), utils.getString("email", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // HTTP 429 goes to the limit handler before the body is read.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null) {
                    // Success is the code inside the response object, not the HTTP status; on 200
                    // the server's message is shown as a toast.
                    if (response.body().getResponse().getCode() == 200) {
                        Toast.makeText(VerifyEmailActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (response != null && response.body() != null)
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else
                                showAlert(txtResend, response.body().error.getMessage());
                    }
                } else {
                    // With a body but no response object, the same 421 and message handling
                    // applies; a missing body, as Retrofit gives for non-2xx statuses, shows the
                    // generic server-failure alert.
                    if (response != null && response.body() != null)
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else
                            showAlert(txtResend, response.body().error.getMessage());
                    else
                        showAlert(txtResend, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                // Network or parsing failures reach here, not onResponse, and show the same
                // generic alert.
                showAlert(txtResend, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Loads the user's details by id with no progress indicator. Success requires the body's
     * top-level code to be 200, unlike hitApi, which reads the code inside the response object.
     */
    void hitGetDetailApi(String id) {
        RetrofitClient.getInstance().getUserDetail(id, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    // The stored session is overwritten with the server's values, including
                    // user_id and access_token, so later requests use the refreshed token.
                    utils.setString("user_id", response.body().getResponse().getUser_id());
                    utils.setString("access_token", response.body().getResponse().getAccess_token());
                    utils.setString("email", response.body().getResponse().getEmail());
                    utils.setString("email_verify", response.body().getResponse().getEmail_verify());
                    utils.setString("user_name", response.body().getResponse().getUsername());
                    utils.setString("user_image", response.body().getResponse().getUser_image());
                    utils.setString("profile_status", response.body().getResponse().getProfile_status());
                    utils.setString("number_verified", response.body().getResponse().getNumber_verified());
                    // Both service_provider_type and service_provider are set from
                    // getService_provider().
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
                    // service_count is the size of the services list, so the list must be non-null
                    // here and in the loop below.
                    utils.setInt("service_count", response.body().getResponse().getServices().size());
                    utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                    utils.setString("country_id", response.body().getResponse().getCountry_id());
                    utils.setString("tax", response.body().getResponse().getTax());
                    utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                    utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                    utils.setString("certificate_message", response.body().getResponse().getMessage());
                    utils.setString("code", response.body().getResponse().getCode());
                    // Finds the first service whose id is "0", stores other_service = true and its
                    // category name, then stops. With no match neither key is written, so values
                    // stored earlier stay as they were.
                    for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                        if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                            utils.setBoolean("other_service", true);
                            utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                            break;
                        }
                    }
                    // Routing by profile_status: "0" goes to RegisterNumberActivity when
                    // number_verified is "0", else to CreateProfileActivity; "1" goes to
                    // SelectServiceActivity; "3" to CreateProfileActivity; "4" or "5" to
                    // LandingActivity. Any other value, such as "2", saves the data but starts
                    // nothing, and this screen stays open.
                    if (response.body().getResponse().getProfile_status().equals("0")) {
                        if (response.body().getResponse().getNumber_verified().equals("0")) {
                            // Each branch clears the task before starting the next screen, so back
                            // cannot return to the verification flow.
                            startActivity(new Intent(VerifyEmailActivity.this, RegisterNumberActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else {
                            startActivity(new Intent(VerifyEmailActivity.this, CreateProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    } else if (response.body().getResponse().getProfile_status().equals("1")) {
                        startActivity(new Intent(VerifyEmailActivity.this, SelectServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else if (response.body().getResponse().getProfile_status().equals("3")) {
                        startActivity(new Intent(VerifyEmailActivity.this, CreateProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                        startActivity(new Intent(VerifyEmailActivity.this, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    }
                } else {
                    // On failure, error code "421" goes to splash; otherwise the body's error
                    // message, or the generic failure text when there is no body, is shown against
                    // txtLogin.
                    if (response != null)
                        if (response.body() != null && response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else if (response.body() != null)
                            showAlert(txtLogin, response.body().error.getMessage());
                        else
                            showAlert(txtLogin, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                // Transport failures show only the generic alert; stored data and the current
                // screen are left unchanged.
                showAlert(txtLogin, getString(R.string.failed_to_connect_server));
            }
        });
    }
}
