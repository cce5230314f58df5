/*
 * Runs the provider sign-up screen. Every view is sized from the screen width, and the user enters
 * an email and password. Google or Facebook sign-in can fill the email field and some profile
 * fields. The form is then posted through RetrofitClient, and on success the returned profile is
 * stored in Utils preferences and the app moves to number registration or email verification. The
 * social callbacks fill the m* fields and imeiNumber, and the sign-up tap reads them; nothing is
 * sent until imeiNumber holds a value. An optional pattern lock is switched on through
 * SetPatternActivity's result.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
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
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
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
 * Implements MyListener so the language sheet can report the chosen language through callback();
 * the view click handlers registered in initListener also land in onClick here.
 */
public class SignUpActivity extends BaseActivity implements MyListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_signup_header)
    TextView txtSignupHeader;
    @BindView(R.id.ll_enter_fields)
    LinearLayout llEnterFields;
    @BindView(R.id.ed_email)
    MaterialEditText edEmail;
    @BindView(R.id.ed_password)
    MaterialEditText edPassword;

    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.txt_or)
    TextView txtOr;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_facebook_logo)
    LinearLayout llFacebookLogo;
    @BindView(R.id.txt_facebook)
    TextView txtFacebook;
    @BindView(R.id.ll_gmail)
    LinearLayout llGmail;
    @BindView(R.id.ll_gmail_logo)
    LinearLayout llGmailLogo;
    @BindView(R.id.txt_gmail)
    TextView txtGmail;
    @BindView(R.id.txt_signup)
    TextView txtSignUp;
    @BindView(R.id.txt_have_account)
    TextView txtHaveAccount;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.ll_signup)
    LinearLayout llSignUp;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.img_enable_security)
    ImageView imgSwitch;
    @BindView(R.id.txt_enable_security)
    TextView txtEnableSecurity;
    @BindView(R.id.ll_enable_security)
    LinearLayout llEnableSecurity;

    /**
     * Request code for SetPatternActivity; onActivityResult tells it apart from RC_SIGN_IN (7),
     * which marks the Google sign-in result.
     */
    final int mPatternRequestCode = 2;
    final int RC_SIGN_IN = 7;
    private Utils utils;
    private LanguageSelectionSheetDialog bottomSheetDialogFragment = null;

    /**
     * True only after SetPatternActivity returns RESULT_OK, and set back to false when the user
     * turns the lock off or cancels; it picks which switch image is shown.
     */
    boolean isChecked = false;


    /**
     * Profile values copied from a Google or Facebook sign-in. They stay empty strings until a
     * social sign-in succeeds while imeiNumber is already set; onClick sends them along with the
     * normal sign-up.
     */
    String mName = "", mEmail = "", mId = "", mImageUrl = "", mGender = "", mBday = "", mFirstName = "", mLastName = "";

    GoogleSignInClient mGoogleSignInClient;
    CallbackManager callbackManager;
    public AccessToken accessToken;

    /**
     * Request code that onRequestPermissionsResult reacts to by starting Facebook sign-in when the
     * first permission is granted.
     */
    final int LOCATION_CHECK = 1;
    MarshMallowPermission marshMallowPermission;
    /**
     * Holds the ANDROID_ID string read by getImeiNumber(); while it is empty, the sign-up tap and
     * both social callbacks only try to read it and send or copy nothing.
     */
    String imeiNumber = "";

    /**
     * Filled only after a successful sign-up, to send one screen-view hit.
     */
    Tracker mTracker = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initUI() {
        // All paddings and text sizes are fractions of mScreenWidth, so the layout scales with the
        // device; for a 1080 px wide screen, /32 gives 33 px of padding and 0.05 gives a 54 px
        // header text.
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);

        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        // The first argument 0 is TypedValue.COMPLEX_UNIT_PX, so these sizes are raw pixels and
        // not sp.
        txtSignupHeader.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtSignupHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26, mScreenWidth / 26);
        edEmail.setTextSize(0, (float) (mScreenWidth * 0.04));
        edEmail.setTypeface(typefaceMedium);

        edPassword.setTextSize(0, (float) (mScreenWidth * 0.04));
        edPassword.setTypeface(typefaceMedium);

        llEnableSecurity.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        // Shows the switch image that matches the current isChecked value.
        if (isChecked)
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_on);
        else
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);

        txtEnableSecurity.setTextSize(0, (float) (mScreenWidth * 0.04));

        llView.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        txtOr.setTextSize(0, (float) (mScreenWidth * 0.035));
        txtOr.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, 0);

        // Each social button is 32% of the screen wide; at 1080 px that is 345 px, with 33 px
        // margins on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * .320), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
        llFacebook.setLayoutParams(layoutParams);
        llFacebook.setPadding(mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96);

        // Square logo boxes at 9% of the width, 97 px on a 1080 px screen.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (mScreenWidth * .09), (int) (mScreenWidth * .09));
        llFacebookLogo.setLayoutParams(layoutParams1);

        txtFacebook.setTextSize(0, (float) (mScreenWidth * 0.03));
        txtFacebook.setPadding(mScreenWidth / 40, 0, 0, 0);


        // The same LayoutParams object is given to both social buttons, so any later change to it
        // affects both.
        llGmail.setLayoutParams(layoutParams);
        llGmail.setPadding(mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96, mScreenWidth / 96);

        llGmailLogo.setLayoutParams(layoutParams1);

        txtGmail.setTextSize(0, (float) (mScreenWidth * 0.03));
        txtGmail.setPadding(mScreenWidth / 40, 0, 0, 0);

        txtSignUp.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtSignUp.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        txtHaveAccount.setTextSize(0, (float) (mScreenWidth * 0.035));
        txtHaveAccount.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);

        txtLogin.setTextSize(0, (float) (mScreenWidth * 0.035));
        txtLogin.setPadding(mScreenWidth / 48, mScreenWidth / 40, mScreenWidth / 48, mScreenWidth / 40);

    }

    @Override
    protected void onCreateStuff() {
        utils = new Utils(this);

        // Get token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Stores the push token under "refreshedToken"; hitApi reads it back with "" as the
        // default.
        utils.setString("refreshedToken", refreshedToken);

        // Must exist before any Facebook login, because onActivityResult forwards every result to
        // it and signInFacebook registers its callback on it.
        callbackManager = CallbackManager.Factory.create();

        marshMallowPermission = new MarshMallowPermission(SignUpActivity.this);
        // The device ID needs no permission and is read up front, so a later sign-up tap can go
        // straight to the server.
        getImeiNumber();
        // When phone-state permission is already granted, the ID is read again; otherwise the
        // permission is requested.
        if (marshMallowPermission.checkPermissionForPhoneState()) {
            getImeiNumber();
        } else {
            marshMallowPermission.requestPhoneStatePermission();
        }

        // The language sheet appears until the "is_locale_changed" preference is true.
        // bottomSheetDialogFragment is set only here, and callback() dismisses it through this
        // field.
        if (!utils.getBoolean("is_locale_changed", false)) {

            bottomSheetDialogFragment = LanguageSelectionSheetDialog.newInstance("Bottom Sheet Dialog");
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog");
        }

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llGmail.setOnClickListener(this);
        llSignUp.setOnClickListener(this);
        txtLogin.setOnClickListener(this);
        llEnableSecurity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_login:
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.ll_signup:
                Consts.hideKeyboard(this);
                // The checks short-circuit: the password is validated only after the email passes.
                if (Validations.checkEmailValidation(this, edEmail) && Validations.checkPasswordValidation(this, edPassword)) {
                    // With no device ID yet, the tap only tries to read it or asks for permission,
                    // and nothing is sent; the user has to tap sign-up again.
                    if (TextUtils.isEmpty(imeiNumber)) {
                        MarshMallowPermission permission = new MarshMallowPermission(SignUpActivity.this);
                        if (permission.checkPermissionForPhoneState()) {
                            getImeiNumber();
                        } else {

                            permission.requestPhoneStatePermission();
                        }
                    } else {
                        if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            // If a social sign-in filled mEmail but the user then changed the
                            // email field, the social profile values are dropped and blanks are
                            // sent. Otherwise the m* values go as they are, which are empty
                            // strings when no social sign-in happened. For example, Google fills
                            // the field, the user edits it, and the first branch runs.
                            if (!TextUtils.isEmpty(mEmail) && !edEmail.getText().toString().trim().equals(mEmail)) {
                                // The device_id argument is passed blank here; imeiNumber is sent
                                // separately inside hitApi.
                                hitApi("1", edEmail.getText().toString().trim(), edPassword.getText().toString().trim(), "", "", "", "", "", "Normal", "", "");
                            } else {
                                hitApi("1", edEmail.getText().toString().trim(), edPassword.getText().toString().trim(), "", mImageUrl, mName, mBday, mGender, "Normal", mFirstName, mLastName);
                            }
                        } else {
                            showAlert(txtSignUp, getString(R.string.internet));
                        }
                    }
                }
                break;
            case R.id.img_back:
                Consts.hideKeyboard(this);
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.ll_facebook:
                Consts.hideKeyboard(this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    signInFacebook();
                } else {
                    showAlert(txtSignUp, getString(R.string.internet));
                }
                break;
            case R.id.ll_gmail:
                Consts.hideKeyboard(this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    signInGmail();
                } else {
                    showAlert(txtSignUp, getString(R.string.internet));
                }
                break;
            case R.id.ll_enable_security:
                // Turning the lock on only opens SetPatternActivity, and the switch image changes
                // later in onActivityResult. Turning it off takes effect at once and writes
                // PatternUtils.DEFAULT_PATTERN_SHA1 back under "pref_key_pattern_sha1".
                if (!isChecked) {
                    Intent intent = new Intent(this, SetPatternActivity.class);
                    startActivityForResult(intent, mPatternRequestCode);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } else {
                    imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);
                    isChecked = false;
                    utils.setString("pref_key_pattern_sha1", PatternUtils.DEFAULT_PATTERN_SHA1);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than the pattern code are checked for RC_SIGN_IN. For the pattern code,
        // RESULT_OK turns the switch on and RESULT_CANCELED turns it off; any other result code
        // leaves isChecked unchanged.
        if (requestCode != mPatternRequestCode) {
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        } else if (resultCode == RESULT_OK) {
            isChecked = true;
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_on);
        } else if (resultCode == RESULT_CANCELED) {
            isChecked = false;
            imgSwitch.setImageResource(R.mipmap.ic_e_swich_off);
        }


        // These two calls run for every request code, so the Facebook login result reaches the
        // callback registered in signInFacebook.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //for google sign in
    private void signInGmail() {

        // requestEmail() is what makes account.getEmail() available in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The client is kept in a field because handleSignInResult calls signOut on it.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in did not succeed; that path only logs
            // the status code and leaves every field unchanged.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.w("", "signInResult:account =" + account.getEmail());
            // The Google session is ended as soon as the account is read; only the values copied
            // below are kept.
            mGoogleSignInClient.signOut();
            // photo stays "" when the account has no photo URL.
            String photo = "";
            try {
                if (account.getPhotoUrl() != null && !TextUtils.isEmpty(account.getPhotoUrl().toString()) && !account.getPhotoUrl().equals("null")) {
                    photo = account.getPhotoUrl().toString();
                }

                // As in onClick, the account data is dropped when no device ID is known yet, so
                // the user must sign in again after the ID is read.
                if (TextUtils.isEmpty(imeiNumber)) {
                    MarshMallowPermission permission = new MarshMallowPermission(SignUpActivity.this);
                    if (permission.checkPermissionForPhoneState()) {
                        getImeiNumber();
                    } else {

                        permission.requestPhoneStatePermission();
                    }
                } else {
                    // String concatenation turns a null into the text "null"; a null display name
                    // gives mName "null". The whole display name goes into mFirstName and
                    // mLastName is left empty.
                    mName = "" + account.getDisplayName();
                    mEmail = "" + account.getEmail();
                    mId = "" + account.getId();
                    mImageUrl = "" + photo;

                    mFirstName = "" + account.getDisplayName();
                    mLastName = "";
                    // Filling the field with mEmail makes onClick's comparison match, so the
                    // copied profile values are sent with the sign-up.
                    edEmail.setText(mEmail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (ApiException e) {

            Log.w("", "signInResult:failed code=" + e.getStatusCode());

        }
    }

    //For Facebook sign in
    private void signInFacebook() {
        // Asks for the email and public_profile permissions. The callback is registered on the
        // shared callbackManager, and its onCancel and onError do nothing, so a cancelled or
        // failed login shows no message.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                fetchDataFacebook(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });

    }

    private void fetchDataFacebook(LoginResult loginResult) {
        // The token becomes the SDK's current token and is also stored as Gson JSON under
        // "fb_accessToken".
        accessToken = loginResult.getAccessToken();
        AccessToken.setCurrentAccessToken(accessToken);
        String token = new Gson().toJson(accessToken);
        utils.setString("fb_accessToken", token);
        // The Graph "me" request returns only the fields listed below. Each optional key is
        // checked with has(), so missing values stay "". "id" is read with getString, which throws
        // when it is absent; the catch then skips every assignment.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    String firstName = "";
                    String lastName = "";
                    String id = object.getString("id");
                    // Profile picture URL built from the user id, asking for a 640 by 640 image.
                    URL profile_pic = new URL(
                            "http://graph.facebook.com/" + object.getString("id")
                                    + "/picture?width=640&&height=640");

                    String email = "";
                    if (object.has("email")) {
                        email = object.getString("email");
                    }
                    String name = "";
                    if (object.has("name")) {
                        name = object.getString("name");
                    }

                    if (object.has("first_name")) {
                        firstName = object.getString("first_name");
                    }

                    if (object.has("last_name")) {
                        lastName = object.getString("last_name");
                    }
                    String gender = "";
                    if (object.has("gender")) {
                        gender = "" + object.getString("gender");
                    }
                    // Same device-ID gate as the Google path: without an ID, the Graph data is
                    // discarded.
                    if (TextUtils.isEmpty(imeiNumber)) {
                        MarshMallowPermission permission = new MarshMallowPermission(SignUpActivity.this);
                        if (permission.checkPermissionForPhoneState()) {
                            getImeiNumber();
                        } else {

                            permission.requestPhoneStatePermission();
                        }
                    } else {
                        mName = "" + name;
                        mEmail = "" + email;
                        mId = "" + id;
                        // Concatenating the URL stores its string form; mBday is always set to "".
                        mImageUrl = "" + profile_pic;
                        mBday = "" + "";
                        mGender = "" + gender;

                        mFirstName = "" + firstName;
                        mLastName = "" + lastName;
                        edEmail.setText(mEmail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //here is the data that you want
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,name,email,gender");
        request.setParameters(parameters);
        // Runs asynchronously, so the fields and the email box are filled later, when onCompleted
        // fires.
        request.executeAsync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only LOCATION_CHECK is handled. The length check covers an interrupted request, which
        // delivers an empty grantResults array.
        switch (requestCode) {
            case LOCATION_CHECK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    signInFacebook();
                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows progress before the call and hides it in both callbacks. The fixed literal arguments
     * are passed through unchanged, the FCM token and "version_name" default to "", and the
     * language code defaults to "en".
     */
    void hitApi(String user_type, String email, String password, String device_id, String user_image, String username,
                String dob, String gender, String signup_type, String first_name, String last_name) {
        showProgress();
        RetrofitClient.getInstance().userSignup(email, password, utils.getString("refreshedToken", ""),
                "1", user_type, "2", device_id, "2", user_image, username
                , dob, gender, signup_type
                , first_name, last_name, imeiNumber, utils.getString("version_name", ""),
                utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // HTTP 429 is checked before the body is looked at, so a rate-limited call always
                // shows the limit error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success needs a body, a response object and a code of 200 inside the body;
                    // the HTTP status alone is not enough.
                    if (response != null && response.body() != null && response.body().getResponse() != null
                            && response.body().getCode() == 200) {
                        // Each profile field goes into preferences under its own key. The provider
                        // type is written under both "service_provider_type" and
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
                        // "service_count" is the size of the returned services list.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());
                        // Stops at the first service whose id is "0" and stores its category name.
                        // If none matches, "other_service" and "other_service_name" keep whatever
                        // values preferences already held.
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }

                        // Analytics runs inside its own try, so a tracker error cannot stop the
                        // navigation below.
                        try {
                            mTracker = OryxreApplication.getInstance().getDefaultTracker();
                            mTracker.setScreenName("SIGN UP SCREEN");
                            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                            GoogleAnalytics.getInstance(SignUpActivity.this).dispatchLocalHits();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // An email_verify of "1" goes to RegisterNumberActivity and finishes this
                        // screen. Any other value opens VerifyEmailActivity without finish(), so
                        // the sign-up screen stays on the back stack.
                        if (response.body().getResponse().getEmail_verify().equals("1")) {
                            Intent intent = new Intent(SignUpActivity.this,
                                    RegisterNumberActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else {
                            Intent intent = new Intent(SignUpActivity.this,
                                    VerifyEmailActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_up, R.anim.slide_down_out);
                        }
                    } else {
                        // A failed response with no body shows the connection alert. An error code
                        // of "421" sends the app back to the splash screen.
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtSignUp, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtSignUp, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtSignUp, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, which needs no permission, into imeiNumber.
     */
    void getImeiNumber() {
        imeiNumber = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void callback(FragmentActivity activity, String value) {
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
    protected Context getContext() {
        return this;
    }

    @Override
    public void onGenderSelction(String value, int position) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
