/*
 * Drives a single email-and-password screen that either logs a provider in or registers a new one,
 * depending on the "type" extra it was started with. Setup runs in stages: initUI sizes the views
 * from the screen dimensions, onCreateStuff starts the animations, picks the mode and reads the
 * device identifier, and initListener routes clicks to onClick. A valid submit calls hitLoginApi
 * or hitSignUpApi, and both enqueue a Retrofit call with the saved messaging token and the
 * identifier held in imeiNumber. A successful reply copies the account fields into the utils store
 * and opens the next screen. hitApiUpdate runs on every resume while online and can show an update
 * dialog.
 */
package com.app.oryxre_provider.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RippleBackground;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.UpdateVersion;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Dialogs;
import com.app.oryxre_provider.utils.MarshMallowPermission;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen behaviour depends on two mutable fields: type selects login or sign-up and is read at
 * click time, and imeiNumber is filled by getImeiNumber and sent with both requests. The view
 * fields are bound from activity_register through ButterKnife and are only usable after that
 * binding has run.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_welcome)
    TextView txtWelcome;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.ed_email)
    MaterialEditText edEmail;
    @BindView(R.id.ed_password)
    MaterialEditText edPassword;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.view_move)
    View viewMoving;
    @BindView(R.id.ripple)
    RippleBackground ripple;
    @BindView(R.id.ripple_home)
    RippleBackground ripple_home;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.rl_ripple_SP)
    RelativeLayout rlSP;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    /**
     * Created in onCreateStuff. The txt_login branch of onClick builds its own local instance
     * instead of reusing this one.
     */
    MarshMallowPermission marshMallowPermission;

    /**
     * type stays "" when the launching intent has no "type" extra, and "" selects sign-up mode.
     * loginType "2" is sent both as the provider_type extra to the forgot-password screen and as
     * an argument of userSignin. imeiNumber keeps its initial value until getImeiNumber runs with
     * the phone-state permission granted.
     */
    String type = "", loginType = "2", imeiNumber = "123";
    /**
     * Assigned only after a successful login or sign-up reply, from the application's default
     * tracker.
     */
    Tracker mTracker = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {

        // Every size here is a fraction of the screen size, so the layout scales with the device.
        // On a 1080-pixel-wide screen, mScreenWidth / 28 is 38 and mScreenWidth / 32 is 33,
        // because integer division drops the remainder.
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32,
                mScreenWidth / 28, mScreenWidth / 32);

        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32,
                mScreenWidth / 28, 0);

        // Text sizes are set in raw pixels (COMPLEX_UNIT_PX), not scaled units, so they follow
        // screen width and ignore the user's font-size setting. At a width of 1080, 0.05 gives
        // 54px and 0.075 gives 81px.
        txtWelcome.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.075));
        txtAppName.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 10);

        edEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edEmail.setTypeface(typefaceMedium);

        edPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edPassword.setTypeface(typefaceMedium);

        txtForgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtForgotPassword.setPadding(0, mScreenWidth / 48, 0, 0);

        // These margins apply to txtLogin below. At a width of 1080, each side gets 38px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);

        txtLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtLogin.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtLogin.setLayoutParams(params);

        LinearLayout.LayoutParams paramsRegister = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRegister.setMargins(mScreenHeight / 22, 0, mScreenHeight / 22, 0);

        LinearLayout.LayoutParams paramsRipple = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ripple container is pushed right by a fifth of the width and lifted by a tenth of
        // the height. At 1080 by 1920 that is a 216px left margin and a 192px bottom margin.
        paramsRipple.setMargins(mScreenWidth / 5, 0, 0, mScreenHeight / 10);

        rlSP.setLayoutParams(paramsRipple);

        LinearLayout.LayoutParams paramsAppName = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsAppName.setMargins(mScreenHeight / 15, 0, 0, 0);
        rlHome.setLayoutParams(paramsAppName);

        LinearLayout.LayoutParams paramsTextEdit = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsTextEdit.setMargins(0, 0, 0, mScreenHeight / 32);
    }

    @Override
    protected void onCreateStuff() {
        // Both ripple backgrounds and the moving view start animating as soon as the screen is
        // created, in either mode.
        ripple.startRippleAnimation();
        ripple_home.startRippleAnimation();
        bounceImage();
        loginType = "2";
        // The current Firebase token is saved under "refreshedToken" exactly as returned, with no
        // null check. Both API calls later read it back from that key, not from Firebase.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        utils.setString("refreshedToken", refreshedToken);
        // Without the extra, type keeps its "" default, so the else branch below shows the sign-up
        // layout.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // In login mode the forgot-password link is shown. In sign-up mode it is INVISIBLE, not
        // GONE, so it keeps its space and the layout does not shift between modes.
        if (type.equals("login")) {
            txtForgotPassword.setVisibility(View.VISIBLE);
            txtLogin.setText(getString(R.string.login));
        } else {
            txtForgotPassword.setVisibility(View.INVISIBLE);
            txtLogin.setText(getString(R.string.register));
        }

        // With the permission already granted, the identifier is read right away. Otherwise the
        // permission is only requested here, and imeiNumber keeps its current value until a later
        // getImeiNumber call succeeds.
        marshMallowPermission = new MarshMallowPermission(RegisterActivity.this);
        if (marshMallowPermission.checkPermissionForPhoneState()) {
            getImeiNumber();
        } else {
            marshMallowPermission.requestPhoneStatePermission();
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);
        txtLogin.setOnClickListener(this);
    }

    /**
     * Animates viewMoving's y position from wherever it currently is down to a tenth of the
     * display height. On a 1920-pixel-tall display that is 192, computed with integer division
     * before being widened to float.
     */
    public void bounceImage() {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        ObjectAnimator anim = ObjectAnimator.ofFloat(viewMoving, "y", heightPixels / 10);
        // The 3000 ms start delay applies to the first run. Each repeat after that begins straight
        // away.
        anim.setStartDelay(3000);
        viewMoving.setVisibility(View.VISIBLE);
        anim.setDuration(5000);
        // RESTART makes every 5000 ms cycle jump back to the start position instead of reversing.
        // INFINITE keeps it running for the life of the view.
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initListener reach this switch. Each branch hides the
        // keyboard first.
        switch (v.getId()) {
            case R.id.img_back:
                Consts.hideKeyboard(RegisterActivity.this);
                // Back goes to the selection screen explicitly and finishes this activity, so it
                // is not left on the back stack. onBackPressed does the same thing.
                startActivity(new Intent(RegisterActivity.this, LoginRegisterSelectionActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.txt_forgot_password:
                Consts.hideKeyboard(RegisterActivity.this);
                Intent intent = new Intent(RegisterActivity.this, ForgotPasswordActivity.class);
                // The forgot-password screen receives loginType under "provider_type". This
                // activity is not finished, so returning from that screen lands back here.
                intent.putExtra("provider_type", loginType);
                startActivity(intent);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.txt_login:
                Consts.hideKeyboard(RegisterActivity.this);
                // The && short-circuits, so the password is validated only once the email passes.
                // Each check receives the field itself, not only its text.
                if (Validations.checkEmailValidation(RegisterActivity.this, edEmail) &&
                        Validations.checkPasswordValidation(RegisterActivity.this, edPassword)) {
                    // The identifier is read again on every submit, so a permission granted after
                    // onCreateStuff is picked up here.
                    getImeiNumber();
                    // With an empty identifier, this click sends nothing. It only re-reads the
                    // identifier or requests the permission, and the user has to tap again.
                    if (TextUtils.isEmpty(imeiNumber)) {
                        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(RegisterActivity.this);
                        if (marshMallowPermission.checkPermissionForPhoneState()) {
                            getImeiNumber();
                        } else {
                            marshMallowPermission.requestPhoneStatePermission();
                        }
                    } else if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        // Mode is taken from type as set in onCreateStuff. Both calls send
                        // deviceType "1", loginBy "Normal", trimmed email and password, and empty
                        // strings for every social and profile argument.
                        if (type.equals("login")) {
                            hitLoginApi("1", edEmail.getText().toString().trim(),
                                    edPassword.getText().toString().trim(), "", "", "", "", "", "Normal", "", "");
                        } else {
                            hitSignUpApi("1", edEmail.getText().toString().trim(),
                                    edPassword.getText().toString().trim(), "",
                                    "", "", "", "", "Normal", "", "");
                        }
                    } else {
                        // With no connection the request is skipped and only an alert anchored on
                        // txtLogin is shown.
                        showAlert(txtLogin, getString(R.string.internet));
                    }

                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. It opens the selection screen and finishes this
        // activity, matching the img_back branch.
        startActivity(new Intent(RegisterActivity.this, LoginRegisterSelectionActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    void getImeiNumber() {
        // Without READ_PHONE_STATE this returns at once and leaves imeiNumber unchanged, so
        // callers can run it at any time without checking the permission themselves.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The device identifier falls back to "123" when no Android ID is available
        if (TextUtils.isEmpty(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID))) {
            imeiNumber = "123";
        } else {
            // The stored value is the Settings.Secure.ANDROID_ID string, which is read a second
            // time here after the emptiness check above.
            imeiNumber = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Shows progress, then enqueues userSignup. The reply is handled on the main thread by
     * Retrofit's Android callback.
     */
    void hitSignUpApi(String deviceType, String email, String password, String socialId,
                      String dateOfBirth, String gender, String mobile, String flag,
                      String loginBy, String firstName, String lastName) {
        showProgress();
        // The arguments are positional. Their order must match userSignup's declaration, which
        // differs from userSignin's, where socialId comes before a "2" and loginType is added. The
        // token, version name and language code come from the utils store, with "en" passed as the
        // language fallback.
        RetrofitClient.getInstance().userSignup(
                email,
                password,
                utils.getString("refreshedToken", ""),
                "1",
                deviceType,
                "2",
                socialId,
                "2",
                dateOfBirth,
                gender,
                mobile,
                flag,
                loginBy,
                firstName,
                lastName,
                imeiNumber,
                utils.getString("version_name", ""),
                utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // HTTP 429 is tested first and shows the rate-limit error. No body fields are read
                // in that case.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success needs both a parsed body with a response object and a body-level
                    // code of 200. This is the code field of SignupModel, separate from the HTTP
                    // status tested above.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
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
                        // service_count is the size of the services list, so a successful reply
                        // must include that list. The loop below reads it again.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());

                        // Only the first service whose id is "0" is recorded, because of the
                        // break. If none matches, "other_service" and "other_service_name" are not
                        // written, so any values stored earlier stay in place.
                        for (int j = 0; j < response.body().getResponse().getServices().size(); j++) {
                            if (response.body().getResponse().getServices().get(j).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(j).getCategory_name());
                                break;
                            }
                        }
                        // Analytics runs inside try/catch, so a tracker failure is only printed
                        // and does not stop the navigation below.
                        try {
                            mTracker = OryxreApplication.getInstance().getDefaultTracker();
                            mTracker.setScreenName("SIGN UP SCREEN");
                            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                            GoogleAnalytics.getInstance(RegisterActivity.this).dispatchLocalHits();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Every successful sign-up goes to RegisterNumberActivity and finishes
                        // this screen, whatever profile status came back.
                        Intent intent = new Intent(RegisterActivity.this, RegisterNumberActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else {
                        if (response != null && response.body() != null) {
                            // Error code "421" sends the user to the splash flow. Every other
                            // error shows the server's message. A reply with no body shows
                            // the connection alert.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtLogin, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtLogin, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtLogin, getString(R.string.failed_to_connect_server));
            }
        });
    }


    /**
     * Follows the same request and reply flow as hitSignUpApi. The differences are the userSignin
     * argument order, which includes loginType, the extra "mena_user" key, and routing chosen by
     * profile status.
     */
    void hitLoginApi(String deviceType, String email, String password, String socialId,
                     String dateOfBirth, String gender, String mobile, String flag, String loginBy,
                     String firstName, String lastName) {
        showProgress();
        // As with sign-up, the argument positions must match userSignin's declaration. imeiNumber
        // is sent with whatever value it holds at call time.
        RetrofitClient.getInstance().userSignin(
                email,
                password,
                utils.getString("refreshedToken", ""),
                "1",
                deviceType,
                socialId,
                "2",
                dateOfBirth,
                loginType,
                gender,
                mobile,
                flag,
                loginBy,
                firstName,
                lastName, imeiNumber,
                utils.getString("version_name", ""),
                utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // The success test is the same as for sign-up: a parsed body with a response
                    // object and a body code of 200.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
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
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());
                        // This is the only stored key that sign-up does not write. It comes from
                        // getMiddle_est.
                        utils.setString("mena_user", response.body().getResponse().getMiddle_est());

                        for (int j = 0; j < response.body().getResponse().getServices().size(); j++) {
                            if (response.body().getResponse().getServices().get(j).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(j).getCategory_name());
                                break;
                            }
                        }
                        try {
                            mTracker = OryxreApplication.getInstance().getDefaultTracker();
                            mTracker.setScreenName("LOGIN SCREEN");
                            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                            GoogleAnalytics.getInstance(RegisterActivity.this).dispatchLocalHits();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Routing by profile status: "0" goes to RegisterNumberActivity when
                        // number_verified is "0" and to CreateProfileActivity otherwise. "1" and
                        // "3" go to CreateProfileActivity, and "4" or "5" go to LandingActivity.
                        // For example, status "0" with number_verified "1" opens
                        // CreateProfileActivity. Any other status opens nothing, and this screen
                        // stays visible with progress hidden.
                        if (response.body().getResponse().getProfile_status().equals("0")) {
                            if (response.body().getResponse().getNumber_verified().equals("0")) {
                                Intent intent = new Intent(RegisterActivity.this, RegisterNumberActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, CreateProfileActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }
                        } else if (response.body().getResponse().getProfile_status().equals("1")) {
                            Intent intent = new Intent(RegisterActivity.this, CreateProfileActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else if (response.body().getResponse().getProfile_status().equals("3")) {
                            // Status "3" uses the same route as "1".
                            Intent intent = new Intent(RegisterActivity.this, CreateProfileActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else if (response.body().getResponse().getProfile_status().equals("4") ||
                                response.body().getResponse().getProfile_status().equals("5")) {

                            // Before the landing screen opens, three stored flags are set to
                            // false.
                            utils.setBoolean("tip_visibility", false);
                            utils.setBoolean("tutorial_visibility", false);
                            utils.setBoolean("certificate_alert_visibility", false);
                            Intent intent = new Intent(RegisterActivity.this, LandingActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    } else {
                        // Error replies are handled the same way as in hitSignUpApi.
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtLogin, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtLogin, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtLogin, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    protected void onResume() {
        // The update check runs on every resume while online, before super.onResume. Offline
        // resumes skip it without any message.
        if (new Connection_Detector(RegisterActivity.this).isConnectingToInternet()) {
            hitApiUpdate();
        }
        super.onResume();
    }

    void hitApiUpdate() {
        // The stored access token and version name are sent, and either may be empty if nothing
        // has saved them yet.
        RetrofitClient.getInstance().updateApp(
                "1",
                utils.getString("access_token", ""),
                utils.getString("version_name", ""),
                "1",
                utils.getString("current_language_code", "en")).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                try {
                    if (response.code() == 429) {
                        showApiLimitError();
                    } else {
                        if (response != null && response.body() != null && response.body().getResponse() != null) {
                            // Any status other than "0" leads to the dialog, which receives the
                            // status itself along with the server's message and link.
                            if (!response.body().getResponse().getStatus().equals("0")) {
                                utils.setInt("update_popup", 0);

                                if (utils.getInt("update_popup", 0) == 0) {
                                    // Dialogs.showAlert gets this activity as context, and the
                                    // whole handler sits inside try/catch, so an exception here is
                                    // only printed.
                                    Dialogs.showAlert(RegisterActivity.this,
                                            response.body().getResponse().getStatus(),
                                            response.body().getResponse().getMessage(),
                                            response.body().getResponse().getLink());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {

            }
        });
    }
}
