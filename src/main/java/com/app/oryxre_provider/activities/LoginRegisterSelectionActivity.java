/*
 * Runs the provider entry screen, where a user signs up or logs in with email and password, or
 * goes through Facebook. One pair of buttons swaps labels to switch modes, and the text on
 * txtRegister alone decides whether a submit calls the signup or the login request. Every submit
 * path first needs imeiNumber, read from Settings.Secure.ANDROID_ID behind the phone-state
 * permission; while it is empty, a tap only tries to read it. A successful response is copied into
 * Utils preferences and routed to the next screen by profile status. onResume checks for an app
 * update, and a language sheet appears until a locale is chosen.
 */
package com.app.oryxre_provider.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ServiceViewPagerAdapter;
import com.app.oryxre_provider.customviews.InviteCircularLayout;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.MyListener;
import com.app.oryxre_provider.customviews.RippleBackground;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.UpdateVersion;
import com.app.oryxre_provider.network.RetrofitClient;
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
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rotation callbacks come from InviteCircularLayout and only spin or scale the views they are
 * given. MyListener supplies callback, which receives the language picked in the bottom sheet, and
 * onGenderSelction, which does nothing here.
 */
public class LoginRegisterSelectionActivity extends BaseActivity implements InviteCircularLayout.OnRotation, InviteCircularLayout.OnItemSelectedListener, InviteCircularLayout.OnRotationFinishedListener, MyListener {

    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.ll_login_new)
    LinearLayout llLogin;
    @BindView(R.id.second_img)
    ImageView imgSP;
    RippleBackground ripple;
    int i;

    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.txt_oryxhub_new)
    TextView txtOryxhubN;
    @BindView(R.id.view_move)
    View viewMoving;
    @BindView(R.id.txt_welcome_new)
    TextView txtWelcomeN;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_already_reg)
    TextView txtAlreadyRegistered;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.txt_facebook)
    TextView txtFacebook;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    /**
     * Sent as the provider type in the login request and passed to ForgotPasswordActivity as
     * "provider_type". Nothing in this class reassigns it, so both always receive "2".
     */
    String loginType = "2";
    @BindView(R.id.rl_ripple_SP)
    RelativeLayout rlSP;
    @BindView(R.id.ripple_home)
    RippleBackground ripple_home;
    Animation zoomIn;
    Animation zoomOut;
    ServiceViewPagerAdapter mAdapter;
    ArrayList<String> servicesName = new ArrayList<>();
    int count = 0;
    /**
     * Filled with the application's default tracker inside each successful response handler, just
     * before a screen view is sent.
     */
    Tracker mTracker = null;

    @BindView(R.id.ed_email)
    MaterialEditText edEmail;
    @BindView(R.id.ed_password)
    MaterialEditText edPassword;
    /**
     * Holds the token from the last successful Facebook login; fetchDataFacebook sets it and also
     * makes it the SDK's current token.
     */
    public AccessToken accessToken;
    /**
     * Created in onCreateStuff for the first permission check. The click handlers and
     * fetchDataFacebook each build their own local instance, so they do not depend on this field.
     */
    MarshMallowPermission marshMallowPermission;
    /**
     * Preference wrapper created in onCreateStuff. hitApiUpdate, called from onResume, reads the
     * stored access token through it, so it has to exist before the first resume.
     */
    private Utils utils;


    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    /**
     * Copies of the Facebook profile, written in fetchDataFacebook just before hitApi runs; mBday
     * is always set to an empty string there.
     */
    String mName = "", mEmail = "", mId = "", mImageUrl = "", mGender = "", mBday = "", mFirstName = "", mLastName = "";
    /**
     * Android ID used as the device identifier in every login and signup request. An empty value
     * means it has not been read yet: the submit paths then only try to read it, and the user has
     * to tap again to send.
     */
    String imeiNumber = "";
    /**
     * Created in onCreateStuff. onActivityResult hands every result to it, which is how the
     * Facebook login result reaches the callback registered in signInFacebook.
     */
    CallbackManager callbackManager;
    private Handler mHandler = new Handler();

    @Override
    protected int getContentView() {
        // Layout resource for this screen, returned to the superclass that declares
        // getContentView.
        return R.layout.activity_login_register_selection;
    }

    @Override
    protected void initUI() {
        // Subscribes to a Firebase Cloud Messaging topic every time the UI is built, whether or
        // not anyone is logged in.
        FirebaseMessaging.getInstance().subscribeToTopic("LIVE_ANDROID_ORYXHUB_JOBS_BROADCAST");
        servicesName.add("Carpenter");
        servicesName.add("Electrician");
        servicesName.add("Mechanic");
        servicesName.add("Painter");
        servicesName.add("Plumber");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Integer division sets the bottom margin; for a 1920 px tall screen, 1920 / 45 = 42 px.
        layoutParams.setMargins(0, 0, 0, mScreenHeight / 45);
        llLogin.setLayoutParams(layoutParams);
        // COMPLEX_UNIT_PX makes the value raw pixels, not scaled sp, so the user's font-size
        // setting does not enlarge these texts. For a 1080 px wide screen this is 1080 * 0.04 =
        // 43.2 px.
        txtAlreadyRegistered.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtLogin.setPadding(mScreenWidth / 48, 0, mScreenWidth / 40, 0);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.setMargins(0, 0, 0, mScreenHeight / 40);
        txtRegister.setLayoutParams(layoutParams1);
        txtRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        // Vertical padding of 1080 / 33 = 32 px on a 1080 px wide screen; the Facebook row below
        // uses the same value, so the two buttons match in height.
        txtRegister.setPadding(0, mScreenWidth / 33, 0, mScreenWidth / 33);

        LinearLayout.LayoutParams facebookParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        facebookParams.setMargins(0, 0, 0, mScreenHeight / 48);
        llFacebook.setLayoutParams(facebookParams);
        llFacebook.setPadding(0, mScreenWidth / 33, 0, mScreenWidth / 33);
        txtFacebook.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) (mScreenHeight * 0.18)));
        layoutParams2.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 24);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the outer block down by a tenth of the screen height, which is 192 px on a 1920
        // px tall screen.
        layoutParams3.setMargins(0, mScreenHeight / 10, 0, 0);
        llOuter.setLayoutParams(layoutParams3);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 60, mScreenWidth / 28, 0);
        txtWelcomeN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtWelcomeN.setPadding(0, 0, 0, mScreenWidth / 40);
        // The title is twice the size of the welcome line above it: 0.1 against 0.05 of the width,
        // so 108 px and 54 px at 1080 px wide.
        txtOryxhubN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.1));
        txtOryxhubN.setPadding(0, 0, 0, mScreenWidth / 35);
        edEmail.setPadding(0, mScreenHeight / 40, 0, mScreenHeight / 48);
        edEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        // typefaceMedium is inherited; only the password field gets it set here.
        edPassword.setTypeface(typefaceMedium);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(mScreenWidth / 18, 0, mScreenWidth / 18, mScreenHeight / 45);
        llView.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParam6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.15));
        // Both the height and the left margin come from the screen height: at 1920 px the block is
        // 288 px tall with a 384 px left inset. The home ripple below uses 0.12 and 1/8, giving
        // 230 px and 240 px.
        layoutParam6.setMargins(mScreenHeight / 5, 0, 0, 0);
        rlSP.setLayoutParams(layoutParam6);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.12));
        layoutParams5.setMargins(mScreenHeight / 8, 0, 0, 0);
        rlHome.setLayoutParams(layoutParams5);
        txtForgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtForgotPassword.setPadding(0, mScreenWidth / 48, 0, 0);
        // Must run before onCreateStuff calls startRippleAnimation on this view.
        ripple=findViewById(R.id.ripple);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.hasExtra("broad_cast")) {
            showAlert(intent.getStringExtra("message"), intent.getStringExtra("title"));
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreateStuff() {
        utils = new Utils(this);
        // Resets the "mPopup" preference to "0" each time this screen is created.
        utils.setString("mPopup", "0");
        edEmail.setText("");
        edPassword.setText("");
        // A "from_logout" extra of "1" starts the screen in login mode by swapping the two button
        // labels. Any other value, or no extra, keeps the labels from the layout.
        String login_type = getIntent().getStringExtra("from_logout");
        if (login_type != null && !login_type.equalsIgnoreCase("")) {
            if (login_type.equalsIgnoreCase("1")) {
                txtRegister.setText(getResources().getString(R.string.login));
                txtLogin.setText(getResources().getString(R.string.register));
                txtForgotPassword.setVisibility(View.VISIBLE);
                txtAlreadyRegistered.setText(getResources().getString(R.string.dont_have_an_account));
            }
        }
        // The mode is never kept in a flag; it is read back from the txtRegister label. This keeps
        // the forgot-password link and the prompt text consistent with whichever labels are now
        // showing, including the layout defaults.
        if (txtRegister.getText().toString().equalsIgnoreCase(getResources().getString(R.string.register))) {
            txtForgotPassword.setVisibility(View.GONE);
            txtAlreadyRegistered.setText(getResources().getString(R.string.already_registered));

        } else {
            txtForgotPassword.setVisibility(View.VISIBLE);
            txtAlreadyRegistered.setText(getResources().getString(R.string.dont_have_an_account));
        }
        ripple.startRippleAnimation();
        ripple_home.startRippleAnimation();
        // A launching intent that carries "broad_cast" shows its message and title in a dialog at
        // once.
        if (getIntent().hasExtra("broad_cast")) {
            showAlert(getIntent().getStringExtra("message"), getIntent().getStringExtra("title"));

        }

        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        // The Firebase registration token is stored so that the login and signup requests can send
        // it, read back from preferences with an empty default.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        utils.setString("refreshedToken", refreshedToken);

        callbackManager = CallbackManager.Factory.create();
        marshMallowPermission = new MarshMallowPermission(this);
        // Reads the identifier now if the permission is already held. Otherwise it asks for it,
        // and the answer is handled in onRequestPermissionsResult.
        if (marshMallowPermission.checkPermissionForPhoneState()) {
            getImeiNumber();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                sendImeiNumber();
        } else {
            marshMallowPermission.requestPhoneStatePermission();
        }



        // Starts the looping movement of viewMoving; see bounceImage.
        bounceImage();


        // The sheet is shown on every creation while "is_locale_changed" is false. The chosen
        // language comes back through callback, which dismisses it.
        if (!utils.getBoolean("is_locale_changed", false)) {
            bottomSheetDialogFragment =
                    LanguageSelectionSheetDialog.newInstance("Bottom Sheet Dialog");
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog");

        }



    }

    /**
     * bounce image animation
     */
    public void bounceImage() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Named width, but it is a height: integer division first, so 1920 / 65 gives 29, then
        // becomes 29.0f.
        float width = displayMetrics.heightPixels / 65;
        //Move
        ObjectAnimator move = ObjectAnimator.ofFloat(viewMoving, "y", width);
        move.setStartDelay(1000);
        viewMoving.setVisibility(View.VISIBLE);//this view need animation
        move.setDuration(4000);
        move.setRepeatMode(Animation.RESTART);
        move.setRepeatCount(Animation.INFINITE);
        move.start();

    }

    @Override
    protected void onResume() {
        // The update check runs on every resume, but only with a connection; offline it is skipped
        // silently.
        if (new Connection_Detector(this).isConnectingToInternet()) {
            hitApiUpdate();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        txtLogin.setOnClickListener(this);
        txtRegister.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Facebook path: hides the keyboard, then starts the sign-in only when the identifier
            // is known and the device is online. If imeiNumber is empty, this tap only reads it or
            // asks for the permission, and nothing is sent.
            case R.id.ll_facebook:
                Consts.hideKeyboard(this);
                if (TextUtils.isEmpty(imeiNumber)) {
                    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
                    if (marshMallowPermission.checkPermissionForPhoneState()) {
                        getImeiNumber();
                    } else {
                        marshMallowPermission.requestPhoneStatePermission();
                    }
                } else {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            signInFacebook();
                    } else {
                        showAlert(txtFacebook, getString(R.string.internet));
                    }

                }

                break;
            case R.id.txt_forgot_password:
                Consts.hideKeyboard(this);
                Intent intent = new Intent(this, ForgotPasswordActivity.class);
                // The forgot-password screen receives the same provider type that the login
                // request sends.
                intent.putExtra("provider_type", loginType);
                startActivity(intent);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            // The txt_register view is the main submit button in both modes. Email is validated
            // before password, and the first failure stops the tap, so a bad email hides any
            // password problem until it is fixed.
            case R.id.txt_register:
                if (!Validations.checkEmailValidation(this, edEmail))
                    return;
                if (!Validations.checkPasswordValidation(this, edPassword))
                    return;
                // As in the Facebook path, a missing identifier turns this tap into a read or a
                // permission request, and the user has to tap again to submit.
                if (TextUtils.isEmpty(imeiNumber)) {
                    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
                    if (marshMallowPermission.checkPermissionForPhoneState()) {
                        getImeiNumber();
                    } else {
                        marshMallowPermission.requestPhoneStatePermission();
                    }
                } else {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        // Chooses the request from the button's current label: "Register" calls
                        // hitSignUpApi, any other label calls hitLoginApi. Both get login_by "1",
                        // signup_type "Normal", trimmed input and empty social fields.
                        if (txtRegister.getText().toString().equalsIgnoreCase(getResources().getString(R.string.register)))
                            hitSignUpApi("1", edEmail.getText().toString().trim(),
                                    edPassword.getText().toString().trim(), "",
                                    "", "", "",
                                    "","Normal","","");
                        else
                            hitLoginApi("1", edEmail.getText().toString().trim(),
                                    edPassword.getText().toString().trim(), "",
                                    "", "", "",
                                    "", "Normal","","");




                    } else {
                        showAlert(txtLogin, getString(R.string.internet));
                    }

                }

                break;
                // Toggles the mode by swapping the two labels and clearing both fields. For
                // example, if this link reads Login, it becomes Register, the main button becomes
                // Login, and the forgot-password link appears; the reverse hides it.
                case R.id.txt_login:

                 if (txtLogin.getText().toString().equalsIgnoreCase(getResources().getString(R.string.login))) {
                    txtLogin.setText(getResources().getString(R.string.register));
                    txtRegister.setText(getResources().getString(R.string.login));
                    edEmail.setText("");
                    edPassword.setText("");
                     txtForgotPassword.setVisibility(View.VISIBLE);
                     txtAlreadyRegistered.setText(getResources().getString(R.string.dont_have_an_account));

                } else {
                    txtLogin.setText(getResources().getString(R.string.login));
                    txtRegister.setText(getResources().getString(R.string.register));
                    edEmail.setText("");
                    edPassword.setText("");
                     txtForgotPassword.setVisibility(View.GONE);
                     txtAlreadyRegistered.setText(getResources().getString(R.string.already_registered));

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected Context getContext() {
        return LoginRegisterSelectionActivity.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Logs out of Facebook first, which clears any earlier session, then asks for email and
     * public_profile. A new callback is registered on every call, and a cancel or error is only
     * logged, with no message to the user.
     */
    private void signInFacebook() {
        LoginManager.getInstance().logOut();
        // Request the email along with the public profile.
        LoginManager.getInstance().logInWithReadPermissions(LoginRegisterSelectionActivity.this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        fetchDataFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("cancel", "cancel");

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("error", "error");

                    }
                }

        );
    }

    /**
     * Saves the token as JSON under "fb_accessToken", then fetches the user's profile
     * asynchronously. When the reply arrives, the lambda checks for an email and the identifier
     * and, if both are present, calls hitApi.
     */
    private void fetchDataFacebook(LoginResult loginResult) {
        accessToken = loginResult.getAccessToken();
        AccessToken.setCurrentAccessToken(accessToken);
        Gson gson = new Gson();
        String json = gson.toJson(accessToken);
        utils.setString("fb_accessToken", json);
        // Any exception thrown in here, such as a missing id or a bad URL, is printed and dropped,
        // so the user sees nothing and no request is sent.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            try {
                final String id = object.getString("id");
                // The picture address is built from the user id with a requested size of 640 by
                // 640.
                final URL profilePicture = new URL("http://graph.facebook.com/" + object.getString("id") + "/picture?width=640&&height=640");
                // Each optional field falls back to an empty string when the reply lacks it, so
                // hitApi never receives a missing value from here.
                String email;
                if (object.has("email"))
                    email = object.getString("email");
                else
                    email = "";

                String name;
                if (object.has("name"))
                    name = object.getString("name");
                else
                    name = "";

                String first_name;
                if (object.has("first_name"))
                    first_name = object.getString("first_name");
                else
                    first_name = "";
                String last_name;
                if (object.has("last_name"))
                    last_name = object.getString("last_name");
                else
                    last_name = "";


                // The fields parameter set below does not list gender, so this is normally empty.
                String gender;
                if (object.has("gender"))
                    gender = object.getString("gender");
                else
                    gender = "";
                // An account without an email is refused with an alert, and no request is sent.
                if (TextUtils.isEmpty(email)) {
                    showAlert(txtLogin, getResources().getString(R.string.facebook_email_alert));
                    return;
                }

                // A missing identifier stops the login here as well; after it is read, the user
                // has to start the Facebook sign-in again.
                if (TextUtils.isEmpty(imeiNumber)) {
                    MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
                    if (marshMallowPermission.checkPermissionForPhoneState()) {
                        getImeiNumber();
                    } else {
                        marshMallowPermission.requestPhoneStatePermission();
                    }
                } else {
                    mName = "" + name;
                    mEmail = "" + email;
                    mId = "" + id;
                    mImageUrl = "" + profilePicture;
                    mBday = "" + "";
                    mGender = "" + gender;
                    mFirstName=""+first_name;
                    mLastName=""+last_name;


                    // Sends the Facebook account with login_by "2", signup_type "Facebook", no
                    // password, the social id and the picture URL.
                    hitApi("2", email, "", id,
                            profilePicture + "", name, "",
                            gender, "Facebook",first_name,last_name);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Bundle parameters = new Bundle();
        // Limits the profile reply to these five fields.
        parameters.putString("fields", "id,first_name,last_name,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, but only once READ_PHONE_STATE is granted. Without the
     * permission imeiNumber stays empty until the request is answered (sendImeiNumber). An
     * empty result only raises a toast.
     */
    void getImeiNumber() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        imeiNumber = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (imeiNumber.equalsIgnoreCase(""))
            Toast.makeText(LoginRegisterSelectionActivity.this, getString(R.string.invalid_imei), Toast.LENGTH_SHORT).show();
    }

    /**
     * Email login request. Besides the arguments, it sends the stored Firebase token, loginType,
     * the identifier, the stored version name and the language code, which defaults to "en". On
     * success it stores the profile and opens the next screen by profile status.
     */
    void hitLoginApi(String login_by, String email, String password,
                String social_id, String image_url, String name, String dob,
                String gender, String signup_type,String first_name,String last_name) {
        // Each path in both callbacks calls hideProgress first, so the indicator always closes
        // once a reply or failure arrives.
        showProgress();
        RetrofitClient.getInstance().userSignin(email, password, utils.getString("refreshedToken", ""),
                "1", login_by, social_id, "2", image_url, loginType,
                name, dob, gender, signup_type,first_name,last_name,imeiNumber,utils.getString("version_name", ""),
                utils.getString("current_language_code", "en"))
                .enqueue(new Callback<SignupModel>() {
                    @Override
                    public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                        hideProgress();

                        // A 429 shows the rate-limit message and stops. Retrofit leaves body()
                        // null for an unsuccessful status, so the branches below would show
                        // the connection alert for it.
                        if (response.code()==429){
                            showApiLimitError();
                            return;
                        }
                        // Success needs a body, a response object and a code of 200 inside the
                        // body; the HTTP status itself is only checked for 429.
                        if (response != null && response.body() != null && response.body().getResponse() != null
                                && response.body().getCode() == 200) {
                                // These keys are written into preferences so later screens can
                                // read the user's profile and session from them.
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

                                // Stores the number of services, so the services list has to be
                                // present in a successful reply.
                                utils.setInt("service_count", response.body().getResponse().getServices().size());
                                utils.setString("sign_up_type",response.body().getResponse().getSignup_type());
                                utils.setString("country_id", response.body().getResponse().getCountry_id());
                                utils.setString("tax", response.body().getResponse().getTax());
                                utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                                utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                                utils.setString("certificate_message", response.body().getResponse().getMessage());
                                utils.setString("code", response.body().getResponse().getCode());
                                utils.setString("mena_user",response.body().getResponse().getMiddle_est());
                                // The Integer is checked for null before comparing. Only 0 stores
                                // true; 1, any other number, or a missing value stores false.
                                if (response.body().getResponse().getDont_show_pop_up() != null
                                        && response.body().getResponse().getDont_show_pop_up()==0)
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", true);
                                else
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", false);

                                // Finds the first service whose id is "0" and stores its category
                                // name as the other service. When none matches, neither key is
                                // written, so values from an earlier session stay.
                                for(int i=0;i<response.body().getResponse().getServices().size();i++){
                                    if(response.body().getResponse().getServices().get(i).getId().equals("0"))
                                    {
                                        utils.setBoolean("other_service",true);
                                        utils.setString("other_service_name", response.body()
                                                .getResponse().getServices().get(i).getCategory_name());
                                        break;
                                    }
                                }

                                // Analytics runs inside try so that a tracker failure cannot stop
                                // the navigation below.
                                try {
                                    mTracker=OryxreApplication.getInstance().getDefaultTracker();
                                    mTracker.setScreenName("LOGIN SCREEN");
                                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                                    GoogleAnalytics.getInstance(LoginRegisterSelectionActivity.this).dispatchLocalHits();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                // Routes by profile status: "0" goes to RegisterNumberActivity if
                                // the number is unverified and to CreateProfileActivity if it is
                                // verified; "1" and "3" go to CreateProfileActivity; "4" and "5"
                                // reset three visibility flags and open LandingActivity. Any other
                                // status, such as "2", matches no branch and the user stays on
                                // this screen.
                                if (response.body().getResponse().getProfile_status().equals("0")) {

                                    if (response.body().getResponse().getNumber_verified().equals("0")) {
                                        Intent intent = new Intent(LoginRegisterSelectionActivity.this, RegisterNumberActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    } else {
                                        Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    }
                                } else if (response.body().getResponse().getProfile_status().equals("1")) {
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);

                                } else if (response.body().getResponse().getProfile_status().equals("3")) {
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);
                                } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                                    utils.setBoolean("tip_visibility", false);
                                    utils.setBoolean("tutorial_visibility", false);
                                    utils.setBoolean("certificate_alert_visibility", false);
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, LandingActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);
                                }
                        } else if (response != null && response.body() != null) {
                                    if (response.body().error.getCode().equals("421")) {
                                        moveToSplash();
                                    } else {
                                        showAlert(txtLogin, response.body().error.getMessage());
                                    }
                        } else {
                            // Reached when there is no body at all, for example on another
                            // unsuccessful HTTP status.
                            showAlert(txtLogin, getString(R.string.failed_to_connect_server));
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
     * Signup request for email and password. Unlike login it sends a fixed "2" after login_by in
     * place of loginType, stores fewer preference keys, and on success always opens
     * RegisterNumberActivity whatever the profile status.
     */
    void hitSignUpApi(String login_by, String email, String password,
                      String social_id, String image_url, String name, String dob,
                      String gender, String signup_type,String first_name,String last_name) {
        showProgress();
        RetrofitClient.getInstance().userSignup(email, password, utils.getString("refreshedToken", ""),
                "1", login_by, "2", social_id, "2", image_url, name, dob,
                gender, signup_type,first_name,last_name,imeiNumber,utils.getString("version_name", ""),
                utils.getString("current_language_code", "en"))
                .enqueue(new Callback<SignupModel>() {
                    @Override
                    public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                        hideProgress();
                        if (response.code()==429){
                            showApiLimitError();
                            return;
                        }
                        if (response != null && response.body() != null && response.body().getResponse() != null
                                && response.body().getCode() == 200) {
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

                                // Same search for a service with id "0" as in hitLoginApi; keys
                                // are left untouched when none matches.
                                for(int i=0;i<response.body().getResponse().getServices().size();i++){
                                    if(response.body().getResponse().getServices().get(i).getId().equals("0"))
                                    {
                                        utils.setBoolean("other_service",true);
                                        utils.setString("other_service_name", response.body()
                                                .getResponse().getServices().get(i).getCategory_name());
                                        break;
                                    }
                                }


                                utils.setInt("service_count", response.body().getResponse().getServices().size());
                                utils.setString("sign_up_type",response.body().getResponse().getSignup_type());
                                utils.setString("country_id", response.body().getResponse().getCountry_id());
                                utils.setString("tax", response.body().getResponse().getTax());
                                utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                                utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                                utils.setString("certificate_message", response.body().getResponse().getMessage());
                                utils.setString("code", response.body().getResponse().getCode());

                                if (response.body().getResponse().getDont_show_pop_up() != null
                                        && response.body().getResponse().getDont_show_pop_up()==0)
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", true);
                                else
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", false);



                                try {
                                    mTracker=OryxreApplication.getInstance().getDefaultTracker();
                                    mTracker.setScreenName("SIGN UP SCREEN");
                                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                                    GoogleAnalytics.getInstance(LoginRegisterSelectionActivity.this).dispatchLocalHits();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                // After a signup, the next screen is always
                                // RegisterNumberActivity, with no check of the profile status.
                                Intent intent = new Intent(LoginRegisterSelectionActivity.this, RegisterNumberActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);


                        } else if (response != null && response.body() != null) {
                                    if (response.body().error.getCode().equals("421")) {
                                        moveToSplash();
                                    } else {
                                        showAlert(txtLogin, response.body().error.getMessage());
                                    }
                        } else {
                            showAlert(txtLogin, getString(R.string.failed_to_connect_server));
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
     * Facebook path: uses the same signup endpoint and argument layout as hitSignUpApi, but routes
     * by profile status like hitLoginApi. Its alerts are anchored to the Facebook row instead of
     * the login link.
     */
    void hitApi(String login_by, String email, String password,
                String social_id, String image_url, String name, String dob,
                String gender, String signup_type,String first_name,String last_name) {
        showProgress();
        RetrofitClient.getInstance().userSignup(email, password, utils.getString("refreshedToken", ""),
                "1", login_by, "2", social_id, "2", image_url, name, dob,
                gender, signup_type,first_name,last_name,imeiNumber,utils.getString("version_name", ""),
                utils.getString("current_language_code", "en"))
                .enqueue(new Callback<SignupModel>() {
                    @Override
                    public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                        hideProgress();
                        // A 429 shows the rate-limit message and stops, as in the other requests.
                        if (response.code()==429){
                            showApiLimitError();
                            return;
                        }
                        if (response != null && response.body() != null && response.body().getResponse() != null
                                && response.body().getCode() == 200) {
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
                                utils.setString("sign_up_type",response.body().getResponse().getSignup_type());
                                utils.setString("country_id", response.body().getResponse().getCountry_id());
                                utils.setString("tax", response.body().getResponse().getTax());

                                utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                                utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                                utils.setString("certificate_message", response.body().getResponse().getMessage());
                                utils.setString("code", response.body().getResponse().getCode());
                                // Only 0 sets the flag to true; null or any other value sets it to
                                // false.
                                if (response.body().getResponse().getDont_show_pop_up() != null
                                        && response.body().getResponse().getDont_show_pop_up()==0)
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", true);
                                else
                                    utils.setBoolean("DONT_SHOW_REACH_LOCATION_POP_UP", false);
                                for(int i=0;i<response.body().getResponse().getServices().size();i++){
                                    if(response.body().getResponse().getServices().get(i).getId().equals("0"))
                                    {
                                        utils.setBoolean("other_service",true);
                                        utils.setString("other_service_name", response.body()
                                                .getResponse().getServices().get(i).getCategory_name());
                                        break;
                                    }
                                }

                                try {
                                    mTracker=OryxreApplication.getInstance().getDefaultTracker();
                                    mTracker.setScreenName("FACEBOOK LOGIN");
                                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                                    GoogleAnalytics.getInstance(LoginRegisterSelectionActivity.this).dispatchLocalHits();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                // Same status routing as hitLoginApi: "0" depends on number
                                // verification, "1" and "3" open profile creation, "4" and "5"
                                // open LandingActivity, and other values keep the user here.
                                if (response.body().getResponse().getProfile_status().equals("0")) {

                                    if (response.body().getResponse().getNumber_verified().equals("0")) {
                                        Intent intent = new Intent(LoginRegisterSelectionActivity.this, RegisterNumberActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    } else {
                                        Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    }
                                } else if (response.body().getResponse().getProfile_status().equals("1")) {
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);

                                } else if (response.body().getResponse().getProfile_status().equals("3")) {
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, CreateProfileActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);
                                } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                                    utils.setBoolean("tip_visibility", false);
                                    utils.setBoolean("tutorial_visibility", false);
                                    utils.setBoolean("certificate_alert_visibility", false);
                                    Intent intent = new Intent(LoginRegisterSelectionActivity.this, LandingActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.in, R.anim.out);
                                }


                        } else if (response != null && response.body() != null) {
                                    // Error code "421" calls moveToSplash; any other error shows
                                    // the server's message under the Facebook row.
                                    if (response.body().error.getCode().equals("421")) {
                                        moveToSplash();
                                    } else {
                                        showAlert(txtFacebook, response.body().error.getMessage());
                                    }
                        } else {
                            showAlert(txtFacebook, getString(R.string.failed_to_connect_server));
                        }
                    }

                    @Override
                    public void onFailure(Call<SignupModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtFacebook, getString(R.string.failed_to_connect_server));
                    }
                });
    }


    /**
     * Asks the server whether this app version needs an update, sending the stored access token
     * and version name, each empty if never stored. No progress indicator is shown, and network
     * failures are ignored.
     */
    void hitApiUpdate() {
        RetrofitClient.getInstance().updateApp("1", utils.getString("access_token", ""),
                utils.getString("version_name", ""), "1", utils.getString("current_language_code", "en"))
                .enqueue(new Callback<UpdateVersion>() {
                    @Override
                    public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                        // The try makes any exception from the reply, such as a null status, print
                        // and be dropped, so the screen is not affected.
                        try {
                            if (response.code()==429){
                                showApiLimitError();
                                return;
                            }
                            if (response != null && response.body() != null && response.body().getResponse() != null) {

                                // A status of "0" means nothing is shown. Any other status is
                                // passed to Dialogs.showAlert with the message and link, which
                                // decides how it appears.
                                if (!response.body().getResponse().getStatus().equals("0")) {

                                    utils.setInt("update_popup", 0);
                                    if (utils.getInt("update_popup", 0) == 0) {
                                        Dialogs.showAlert(LoginRegisterSelectionActivity.this, response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), response.body().getResponse().getLink());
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // phone state permission request
            case 5:
                // The Android ID needs no permission, so a grant and a denial both read it.
                sendImeiNumber();
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same read as getImeiNumber, without the permission check. It runs once the permission
     * request is answered and on devices below API 23.
     */
    void sendImeiNumber() {
        imeiNumber = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (imeiNumber.equalsIgnoreCase("")) {
            Toast.makeText(LoginRegisterSelectionActivity.this, getString(R.string.invalid_imei), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemSelected(View view) {
    }

    @Override
    public void onRotating(View view) {
        if (viewMap.containsKey(view)) {
            scaleViewZoom(view, 1.2f, 1f);
            viewMap.remove(view);
        }
    }

    /**
     * The view most recently enlarged by onRotationFinished; it is shrunk back when the next
     * rotation finishes.
     */
    View vv = null;
    /**
     * WeakHashMap keys do not keep views alive, so detached views can be garbage collected while
     * still listed here.
     */
    WeakHashMap<View, View> viewMap = new WeakHashMap<>();

    @Override
    public void onRotationFinished(View view) {
        if (vv != null) {
            scaleViewZoom(vv, 1.2f, 1f);
        }
        vv = view;
        RotateAnimation r = new RotateAnimation(0f, 360f, view.getWidth() / 2, view.getHeight() / 2);
        r.setDuration(250);
        view.startAnimation(r);

        scaleViewZoom(view, 1f, 1.2f);
    }

    /**
     * Scales about the view's centre over 200 ms. It is called with 1f, 1.2f to enlarge a view and
     * with 1.2f, 1f to restore it.
     */
    public void scaleViewZoom(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(200);
        v.startAnimation(anim);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shows a dialog with one Done button that only dismisses it. It is not cancelable, so back or
     * an outside tap does not close it, and the title is set only when non-empty.
     */
    void showAlert(String message, String title) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(LoginRegisterSelectionActivity.this);
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .create();
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Set in onCreateStuff only when no locale has been chosen yet. callback dismisses it, so
     * callback relies on the sheet having been shown first.
     */
    private LanguageSelectionSheetDialog bottomSheetDialogFragment = null;

    @Override
    public void callback(FragmentActivity myactivity, String languageSelected) {
        if (!TextUtils.isEmpty(languageSelected)) {
            if (languageSelected.equals("English")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("en",this);
            }else
            if (languageSelected.equals("Arabic")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ar",this);
            }else
            if (languageSelected.equals("Hindi")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("hi",this);
            }else
            if (languageSelected.equals("Filipino")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("fil",this);
            }else
            if (languageSelected.equals("Romanian")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ro",this);
            }else
            if (languageSelected.equals("Spanish")){
                bottomSheetDialogFragment.dismiss();
                changeLanguage("es",this);
            }
        }
    }

    @Override
    public void onGenderSelction(String value, int pos) {

    }
}
