/*
 * Runs the provider sign-in screen. It sizes every view from the screen width and takes an email
 * and password, a Google account or a Facebook profile. Each route ends in hitApi, which sends the
 * credentials along with the stored push token, the device id, the app version and the language,
 * then saves the returned profile through utils and opens the screen chosen by the profile status.
 * Every route first checks imeiNumber: while it is empty, the route only fills it or asks for
 * phone-state permission and stops, so the user must tap again. onResume checks for an app update,
 * and callback applies the language picked in the bottom sheet.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.MyListener;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.UpdateVersion;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Dialogs;
import com.app.oryxre_provider.utils.MarshMallowPermission;
import com.app.oryxre_provider.utils.Utils;
import com.app.oryxre_provider.utils.Validations;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MyListener so the language bottom sheet can hand the chosen language back through
 * callback.
 */
public class LoginActivity extends BaseActivity implements MyListener {
    /**
     * onActivityResult tells the pattern screen's result from Google sign-in's result by these two
     * codes, so they must stay different from each other.
     */
    final int mPatternRequestCode = 1, RC_SIGN_IN = 8;
    /**
     * Mirrors the security switch image. It becomes true only when SetPatternActivity returns
     * RESULT_OK, and false when the switch is turned off or the pattern screen is cancelled.
     */
    boolean isChecked = false;
    final int LOCATION_CHECK = 1;
    /**
     * Sent to the sign-in API as the provider type and passed to the forgot-password screen as
     * "provider_type". onCreateStuff sets it to "2" again.
     */
    String loginType = "2";
    /**
     * Assigned only in signInGmail; handleSignInResult uses it to sign out after reading the
     * account.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds the Android ID read by getImeiNumber. hitApi sends it, and every login route refuses
     * to call hitApi while it is empty.
     */
    String imeiNumber = "";
    Tracker mTracker = null;
    /**
     * Set only when the language sheet is shown in onCreateStuff; callback dismisses it once a
     * known language is chosen.
     */
    private LanguageSelectionSheetDialog bottomSheetDialogFragment = null;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_login_header)
    TextView txtLoginHeader;
    @BindView(R.id.ll_enter_fields)
    LinearLayout llEnterFields;
    @BindView(R.id.ed_email)
    MaterialEditText edEmail;
    @BindView(R.id.ed_password)
    MaterialEditText edPassword;
    @BindView(R.id.img_enable_security)
    ImageView imgSwitch;
    @BindView(R.id.ll_enable_security)
    LinearLayout llEnableSecurity;
    @BindView(R.id.txt_enable_security)
    TextView txtEnableSecurity;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.txt_or)
    TextView txtOr;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.txt_facebook)
    TextView txtFacebook;
    @BindView(R.id.ll_gmail)
    LinearLayout llGmail;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.txt_dont_account)
    TextView txtDontAccount;
    @BindView(R.id.txt_signup)
    TextView txtSignUp;
    @BindView(R.id.txt_gmail)
    TextView txtGmail;
    @BindView(R.id.ll_facebook_logo)
    LinearLayout llFacebookLogo;
    @BindView(R.id.ll_gmail_logo)
    LinearLayout llGmailLogo;
    @BindView(R.id.ll_login_types)
    LinearLayout llLoginType;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    MarshMallowPermission marshMallowPermission;
    /**
     * Receives Facebook login results that onActivityResult forwards, which is what fires the
     * callback registered in signInFacebook.
     */
    CallbackManager callbackManager;
    /**
     * Set by fetchDataFacebook from a successful Facebook login and also made the SDK's current
     * token there.
     */
    public AccessToken accessToken;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateStuff() {
        utils = new Utils(this);
        // The push token is stored under "refreshedToken" so hitApi can read it back and send it
        // with every sign-in request.
        String token = FirebaseInstanceId.getInstance().getToken();
        utils.setString("refreshedToken", token);
        // Must exist before signInFacebook registers on it and before onActivityResult forwards
        // results to it.
        callbackManager = CallbackManager.Factory.create();
        // The row of login-type choices is hidden and the account row shown, and loginType is
        // fixed to match.
        llLoginType.setVisibility(View.GONE);
        llAccount.setVisibility(View.VISIBLE);
        loginType = "2";
        marshMallowPermission = new MarshMallowPermission(LoginActivity.this);
        // The first call fills imeiNumber whatever the permission state; the check after it then
        // either reads the id again or shows the phone-state permission prompt.
        getImeiNumber();
        if (marshMallowPermission.checkPermissionForPhoneState())
            getImeiNumber();
        else
            marshMallowPermission.requestPhoneStatePermission();

        // The language sheet appears on each creation until the "is_locale_changed" flag is stored
        // as true.
        if (!utils.getBoolean("is_locale_changed", false)) {
            bottomSheetDialogFragment = LanguageSelectionSheetDialog.newInstance("Bottom Sheet Dialog");
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog");
        }
    }

    @Override
    protected void initUI() {
        // Resets the stored "update_popup" value to 0 before hitApiUpdate reads it.
        utils.setInt("update_popup", 0);

        // All sizes are pixels derived from mScreenWidth with integer division; on a 1080px-wide
        // screen this gives 33px side padding (1080/32), 11px top (1080/96) and 27px bottom
        // (1080/40).
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);
        // Text sizes use COMPLEX_UNIT_PX so they scale with screen width; 1080 * 0.05 gives a 54px
        // header.
        txtLoginHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtLoginHeader.setPadding(mScreenWidth / 32, mScreenWidth / 28, 0, mScreenWidth / 28);

        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26);
        edEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edEmail.setTypeface(typefaceMedium);

        edPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edPassword.setTypeface(typefaceMedium);

        llEnableSecurity.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        // The switch image starts from isChecked, which is false on a fresh activity, so the
        // switch first shows as off.
        if (isChecked)
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_on);
        else
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);
        txtEnableSecurity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));

        txtForgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtForgotPassword.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);

        llView.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        txtOr.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtOr.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, 0);

        // One LayoutParams instance sizes both the Facebook and Gmail buttons to 32% of the width
        // with equal margins; at 1080px that is 345px wide with 38px margins (1080/28).
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.32), LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
        llFacebook.setLayoutParams(llp);
        llFacebook.setPadding(mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96);
        // The logo boxes are square at 9% of the width, about 97px on a 1080px screen, and both
        // logos share this instance.
        LinearLayout.LayoutParams llpFb = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.09), (int) (mScreenWidth * 0.09));
        llFacebookLogo.setLayoutParams(llpFb);
        txtFacebook.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtFacebook.setPadding(mScreenWidth / 40, 0, 0, 0);

        llGmail.setLayoutParams(llp);
        llGmail.setPadding(mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96);
        llGmailLogo.setLayoutParams(llpFb);
        txtGmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtGmail.setPadding(mScreenWidth / 40, 0, 0, 0);

        txtLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtLogin.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        txtDontAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtDontAccount.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);

        txtSignUp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSignUp.setPadding(mScreenWidth / 48, mScreenWidth / 40, mScreenWidth / 48, mScreenWidth / 40);
    }

    @Override
    protected void initListener() {
        // Every clickable view routes to this activity's onClick, which dispatches on the view id.
        txtForgotPassword.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llGmail.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        txtSignUp.setOnClickListener(this);
        llEnableSecurity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Social sign-in starts only with a network connection; otherwise an alert is anchored
            // at the login button.
            case R.id.ll_facebook:
                Consts.hideKeyboard(LoginActivity.this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    signInFacebook();
                } else
                    showAlert(txtLogin, getString(R.string.internet));
                break;

            case R.id.ll_gmail:
                Consts.hideKeyboard(LoginActivity.this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    signInGmail();
                } else
                    showAlert(txtLogin, getString(R.string.internet));
                break;

            // When the switch is off, tapping opens SetPatternActivity, and onActivityResult flips
            // the switch on success. When it is on, tapping turns it off here and stores
            // PatternUtils.DEFAULT_PATTERN_SHA1 as the pattern hash.
            case R.id.ll_enable_security:
                if (!isChecked) {
                    Intent intent = new Intent(LoginActivity.this, SetPatternActivity.class);
                    startActivityForResult(intent, mPatternRequestCode);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } else {
                    imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);
                    isChecked = false;
                    utils.setString("pref_key_pattern_sha1", PatternUtils.DEFAULT_PATTERN_SHA1);
                }
                break;

            case R.id.ll_login:
                Consts.hideKeyboard(LoginActivity.this);
                // The && stops at the first failed check, so the password is validated only once
                // the email passes.
                if (Validations.checkEmailValidation(LoginActivity.this, edEmail) && Validations.checkPasswordValidation(LoginActivity.this, edPassword)) {
                    // Without a device id this tap only fetches the id or asks for permission; the
                    // user must press login again for the request to be sent.
                    if (TextUtils.isEmpty(imeiNumber)) {
                        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(LoginActivity.this);
                        if (marshMallowPermission.checkPermissionForPhoneState())
                            getImeiNumber();
                        else
                            marshMallowPermission.requestPhoneStatePermission();
                    } else {
                        if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            // Email login sends logType "1", the trimmed email and password, blank
                            // social fields and signup type "Normal".
                            hitApi("1", edEmail.getText().toString().trim(), edPassword.getText().toString().trim(),
                                    "", "", "", "", "", "Normal", "", "");
                        } else
                            showAlert(txtLogin, getString(R.string.internet));
                    }
                }
                break;

            case R.id.txt_forgot_password:
                Consts.hideKeyboard(LoginActivity.this);
                Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                // The forgot-password screen receives the same provider type this screen signs in
                // with.
                i.putExtra("provider_type", loginType);
                startActivity(i);
                break;

            case R.id.txt_signup:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                // This activity is finished so going back from sign-up does not return to login.
                finish();
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED change the switch; any other result code from the
        // pattern screen leaves isChecked as it was.
        if (requestCode == mPatternRequestCode) {
            if (resultCode == RESULT_OK) {
                isChecked = true;
                imgSwitch.setImageResource(R.mipmap.ic_e_swich_on);
            } else if (resultCode == RESULT_CANCELED) {
                isChecked = false;
                imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);
            }
        } else if (requestCode == RC_SIGN_IN) {
            // The Google result intent is parsed into a Task that handleSignInResult reads
            // synchronously.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // super and the Facebook callbackManager receive every result, whatever its request code,
        // which is how Facebook's own login result reaches the registered callback.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void signInGmail() {
        // A new client asking for the user's email is built on each tap; the chosen account comes
        // back through onActivityResult under RC_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, which drops to the
            // outer catch and only logs the status code.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.w("", "signInResult:account =" + account.getEmail());
            // Signs out of the Google client right after the account is read, so the app keeps no
            // Google session of its own.
            mGoogleSignInClient.signOut();
            try {
                String picUrl = "";
                // The photo URL is used only when present and non-empty; otherwise picUrl stays an
                // empty string.
                if (account.getPhotoUrl() != null && !TextUtils.isEmpty(account.getPhotoUrl().toString()) && !account.getPhotoUrl().equals("null")) {
                    picUrl = String.valueOf(account.getPhotoUrl());
                }
                if (TextUtils.isEmpty(imeiNumber)) {
                    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(LoginActivity.this);
                    if (marshMallowPermission.checkPermissionForPhoneState())
                        getImeiNumber();
                    else
                        marshMallowPermission.requestPhoneStatePermission();
                } else {
                    // Google sign-in sends logType "2", an empty password, the account id as the
                    // social id, the photo URL, and the display name as both name and social user
                    // name, with signup type "Google+".
                    hitApi("2", account.getEmail(), "", account.getId(), "" + picUrl, account.getDisplayName(), "", "", "Google+", account.getDisplayName(), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ApiException e) {
            Log.w("", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void signInFacebook() {
        // Asks Facebook for the email and public_profile permissions. The outcome arrives later
        // through onActivityResult and callbackManager, so registering the callback after this
        // call still catches it.
        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Only success continues; cancel and error leave the screen unchanged with
                        // no message.
                        fetchDataFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
    }

    private void fetchDataFacebook(LoginResult loginResult) {
        // The token becomes the SDK's current token and is also stored as JSON under
        // "fb_accessToken".
        accessToken = loginResult.getAccessToken();
        AccessToken.setCurrentAccessToken(accessToken);
        Gson gsonToken = new Gson();
        String accessTokenFacebook = gsonToken.toJson(accessToken);
        utils.setString("fb_accessToken", accessTokenFacebook);
        // newMeRequest fetches the signed-in user's own profile; onCompleted runs after
        // executeAsync returns a response.
        GraphRequest request = GraphRequest.newMeRequest
                (accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            String id = object.getString("id");
                            // The profile picture URL is built from the user id and asks for a 640
                            // by 640 image.
                            URL profile_pic = new URL("http://graph.facebook.com/" +
                                    object.getString("id") + "/picture?width=640&&height=640");
                            String email = "";
                            String name = "";
                            String firstName = "";
                            String lastName = "";
                            String gender = "";
                            // Each field the Graph response leaves out stays an empty string.
                            if (object.has("email"))
                                email = object.getString("email");
                            if (object.has("name"))
                                name = object.getString("name");
                            if (object.has("first_name"))
                                firstName = object.getString("first_name");
                            if (object.has("last_name"))
                                lastName = object.getString("last_name");
                            if (object.has("gender"))
                                gender = object.getString("gender");

                            // A Facebook account that returns no email cannot sign in, so the user
                            // gets an alert and hitApi is not called.
                            if (TextUtils.isEmpty(email)) {
                                showAlert(txtSignUp, getResources().getString(R.string.facebook_email_alert));
                            } else {
                                if (TextUtils.isEmpty(imeiNumber)) {
                                    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(LoginActivity.this);
                                    if (marshMallowPermission.checkPermissionForPhoneState())
                                        getImeiNumber();
                                    else
                                        marshMallowPermission.requestPhoneStatePermission();
                                } else {
                                    // Facebook sign-in sends logType "2", the Graph id as the
                                    // social id, the picture URL, the full name, the gender,
                                    // signup type "Facebook", and the first and last names as the
                                    // last two values.
                                    hitApi("2", email, "", id, "" + profile_pic, name, "", gender, "Facebook", firstName, lastName);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // The "fields" parameter limits the Graph response to the values read above.
        parameters.putString("fields", "id,first_name,last_name,name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, with a connection, asks the server whether this app version needs an
        // update; offline resumes skip the check.
        if (new Connection_Detector(LoginActivity.this).isConnectingToInternet()) {
            hitApiUpdate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for request code 1 starts Facebook sign-in; denials and other request codes only
        // pass on to super.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                signInFacebook();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Maps each argument onto userSignin, which also receives the stored push token, loginType,
     * imeiNumber, the stored version name and the language code, defaulting to "en". The progress
     * indicator stays up until onResponse or onFailure hides it.
     */
    void hitApi(String logType, String email, String password, String socialId, String picUrl, String name, String firstName, String gender, String signupType, String socialUserName, String lastNameFb) {
        showProgress();
        RetrofitClient.getInstance().userSignin(email, password, utils.getString("refreshedToken", ""), "1", logType, socialId, "2",
                picUrl, loginType, name, firstName, gender, signupType, socialUserName, lastNameFb, imeiNumber, utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // A 429 status is checked first and shows the rate-limit message instead of
                // parsing the body.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success needs a body with a non-null response and code 200; anything else
                    // falls through to the error branch at the end.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // Each profile value is saved through utils for later screens; the service
                        // provider is stored under both "service_provider_type" and
                        // "service_provider".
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
                        // The service count comes from the size of the returned services list, so
                        // that list must be present for a successful response.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());

                        // The loop stops at the first service whose id is "0", storing its
                        // category name and setting "other_service" to true; if none matches, both
                        // stored values are left as they were.
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }
                        // Analytics errors are caught here so a tracker failure cannot stop the
                        // navigation that follows.
                        try {
                            mTracker = OryxreApplication.getInstance().getDefaultTracker();
                            mTracker.setScreenName("LOGIN SCREEN");
                            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                            GoogleAnalytics.getInstance(LoginActivity.this).dispatchLocalHits();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Chooses the next screen by profile status. Status "0" with
                        // number_verified "0" goes to RegisterNumberActivity. Status "0" with any
                        // other number_verified value, or status "1" or "3", goes to
                        // CreateProfileActivity. Status "4" or "5" clears three visibility flags
                        // and opens LandingActivity. Any other status keeps this screen open with
                        // no message.
                        if (response.body().getResponse().getProfile_status().equals("0")) {
                            if (response.body().getResponse().getNumber_verified().equals("0")) {
                                Intent back = new Intent(LoginActivity.this, RegisterNumberActivity.class);
                                startActivity(back);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            } else {
                                Intent back = new Intent(LoginActivity.this, CreateProfileActivity.class);
                                startActivity(back);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }
                        } else if (response.body().getResponse().getProfile_status().equals("1")) {
                            Intent back = new Intent(LoginActivity.this, CreateProfileActivity.class);
                            startActivity(back);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else if (response.body().getResponse().getProfile_status().equals("3")) {
                            Intent back = new Intent(LoginActivity.this, CreateProfileActivity.class);
                            startActivity(back);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                            // These three flags are reset before the landing screen opens.
                            utils.setBoolean("tip_visibility", false);
                            utils.setBoolean("tutorial_visibility", false);
                            utils.setBoolean("certificate_alert_visibility", false);
                            Intent back = new Intent(LoginActivity.this, LandingActivity.class);
                            startActivity(back);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    } else {
                        // An error body with code "421" sends the user to the splash screen. Any
                        // other error code shows the server's message. With no body at all, a
                        // generic failure alert is shown.
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtLogin, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtSignUp, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                // Network or parsing failures hide the progress indicator and show the same
                // generic server failure alert.
                hideProgress();
                showAlert(txtSignUp, getString(R.string.failed_to_connect_server));
            }
        });
    }

    // The Android ID serves as the device identifier sent with the login request.
    void getImeiNumber() {
        imeiNumber = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    protected Context getContext() {
        // Hands the base class this activity as its context; getImeiNumber also uses it to reach
        // the content resolver.
        return LoginActivity.this;
    }

    void hitApiUpdate() {
        // Sends the stored access token, which is empty before any login, along with the version
        // name and language, asking whether this version needs updating.
        RetrofitClient.getInstance().updateApp("1", utils.getString("access_token", ""), utils.getString("version_name", ""), "1", utils.getString("current_language_code", "en")).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                try {
                    if (response.code() == 429) {
                        showApiLimitError();
                    } else {
                        if (response != null && response.body() != null && response.body().getResponse() != null) {
                            // Any status other than "0" shows the update dialog with the server's
                            // status, message and link; Dialogs.showAlert receives the status and
                            // decides how to present it.
                            if (!response.body().getResponse().getStatus().equals("0")) {
                                utils.setInt("update_popup", 0);
                                if (utils.getInt("update_popup", 0) == 0)
                                    Dialogs.showAlert(LoginActivity.this, response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), response.body().getResponse().getLink());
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

    @Override
    public void callback(FragmentActivity activity, String value) {
        // Maps each language label to the locale code passed to changeLanguage, e.g. "Filipino" to
        // "fil" and "Arabic" to "ar", after dismissing the sheet. Empty or unknown labels do
        // nothing and leave the sheet open.
        if (!TextUtils.isEmpty(value)) {
            if (value.equals("English")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("en", this);
            } else if (value.equals("Arabic")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ar", this);
            } else if (value.equals("Hindi")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("hi", this);
            } else if (value.equals("Filipino")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("fil", this);
            } else if (value.equals("Romanian")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ro", this);
            } else if (value.equals("Spanish")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("es", this);
            }
        }
    }

    @Override
    public void onGenderSelction(String value, int type) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
