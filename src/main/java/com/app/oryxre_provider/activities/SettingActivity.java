/*
 * Runs the settings screen. It sizes the rows from the screen width and shows or hides options
 * based on stored preferences. Each registered row tap goes through one onClick switch. A tap
 * opens another screen, starts a pattern-lock flow whose result returns through onActivityResult,
 * or calls the server to toggle email notifications or log out. The preference store utils is the
 * shared state: onCreateStuff and onResume read it to set the switch icons, while click handlers
 * and API callbacks write it, and onResume re-reads it so the switches reflect changes made
 * elsewhere.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MyListener;
import com.app.oryxre_provider.dialogs.ContactUsDialog;
import com.app.oryxre_provider.dialogs.LanguageSelectionSheetDialog;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.NotificationsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This activity is registered as the click listener for every row, and it receives the language
 * chosen in the bottom sheet through MyListener.callback.
 */
public class SettingActivity extends BaseActivity implements MyListener {

    @BindView(R.id.toolbar_setting)
    Toolbar toolbarSetting;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_notifications)
    LinearLayout llNotifications;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_term_condition)
    LinearLayout llTermCondition;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_send_feedback)
    LinearLayout llSendFeedback;
    @BindView(R.id.txt_send_feedback)
    TextView txtSendFeedback;
    @BindView(R.id.txt_logout)
    TextView txtLogout;
    @BindView(R.id.v_change_password)
    View vChangePassword;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.img_email_notification)
    ImageView imgEmailNotification;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_email_notifications)
    LinearLayout llEmailNotifications;
    @BindView(R.id.txt_change_password)
    TextView txtChangePassword;
    @BindView(R.id.txt_notifications)
    TextView txtNotifications;
    @BindView(R.id.txt_email_notifications)
    TextView txtEmailNotifications;
    @BindView(R.id.img_turn_pattern)
    ImageView imgTurnPattern;
    @BindView(R.id.txt_enable_security)
    TextView txtEnableSecurity;
    @BindView(R.id.txt_turn_pattern)
    TextView txtTurnPattern;
    @BindView(R.id.txt_change_pattern)
    TextView txtChangePattern;
    @BindView(R.id.txt_change_pattern_message)
    TextView txtChangePatternMessage;
    @BindView(R.id.txt_blocked_users)
    TextView txtBlockedUsers;
    @BindView(R.id.txt_about)
    TextView txtAbout;
    @BindView(R.id.txt_term_condition)
    TextView txtTermCondition;
    @BindView(R.id.txt_privacy_policy)
    TextView txtPrivacyPolicy;
    @BindView(R.id.ll_turn_pattern)
    LinearLayout llTurnPattern;
    @BindView(R.id.ll_blocked_users)
    LinearLayout llBlockedUsers;
    @BindView(R.id.img_notification)
    ImageView imgNotification;

    /**
     * These are request codes for startActivityForResult, and they must differ so onActivityResult
     * can tell the three pattern flows apart. 61 starts a first pattern, 62 confirms the current
     * pattern before a change, and 63 sets its replacement.
     */
    final int mPatternRequestCode = 61;
    final int mPatternConfirmCode = 62;
    final int mNewPatternRequestCode = 63;

    /**
     * Holds the last known email-notification state as "0" or "1". onCreateStuff replaces the
     * initial "1" with the stored value, and it changes again only after a successful server
     * reply.
     */
    String emailNotification = "1";
    @BindView(R.id.ll_change_language)
    LinearLayout ll_change_language;
    @BindView(R.id.txt_change_language)
    TextView txt_change_language;
    /**
     * A new sheet is created on each language-row tap, and callback dismisses it, so callback
     * relies on the sheet having been opened from this screen first.
     */
    private LanguageSelectionSheetDialog bottomSheetDialogFragment = null;

    /**
     * Sets text size and padding in raw pixels from the inherited mScreenWidth, so the layout
     * scales with the display. On a 1080 px wide screen the heading is 0.05 × 1080 = 54 px, row
     * text is 0.04 × 1080 = 43.2 px, row padding is 1080 / 32 = 33 px after integer division, and
     * the outer vertical padding is 1080 / 96 = 11 px.
     */
    @Override
    protected void initUI() {
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so this call
        // has to come first.
        setSupportActionBar(toolbarSetting);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 96);

        txtChangePassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtChangePassword.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtNotifications.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtNotifications.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtEmailNotifications.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtEmailNotifications.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtEnableSecurity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtEnableSecurity.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 96);

        txtTurnPattern.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtTurnPattern.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtChangePattern.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtChangePattern.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);

        // The helper line under Change Pattern uses smaller text, for example 0.03 × 1080 = 32.4
        // px.
        txtChangePatternMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtChangePatternMessage.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 32);

        txtBlockedUsers.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtBlockedUsers.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtAbout.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtTermCondition.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtTermCondition.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtPrivacyPolicy.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtSendFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSendFeedback.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtLogout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The logout and version lines use padding of one fortieth of the width, which is 27 px at
        // 1080 px, tighter than the ordinary rows.
        txtLogout.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);


        txtVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtVersion.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);

        txt_change_language.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txt_change_language.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateStuff() {

        // The Change Password row and its divider appear only when the stored sign-up type is "1".
        // A missing value reads as "" and hides both.
        if (utils.getString("sign_up_type", "").equals("1")) {
            llChangePassword.setVisibility(View.VISIBLE);
            vChangePassword.setVisibility(View.VISIBLE);
        } else {
            llChangePassword.setVisibility(View.GONE);
            vChangePassword.setVisibility(View.GONE);
        }

        // Any stored value other than "0", including a missing key, shows the switch as on.
        emailNotification = utils.getString("email_notification", "1");
        if (emailNotification.equals("0")) {
            imgEmailNotification.setImageResource(R.mipmap.ic_e_swich_off);
        } else {
            imgEmailNotification.setImageResource(R.mipmap.ic_e_swich_on);
        }

        // Reads the versionName of this installed package. If the lookup fails, the version label
        // is left unchanged and the exception is only printed.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            txtVersion.setText(getResources().getString(R.string.version) + " " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        // Each view listed here routes to onClick, so a row added to the layout needs both a line
        // here and a matching case there.
        llChangePassword.setOnClickListener(this);
        llNotifications.setOnClickListener(this);
        llEmailNotifications.setOnClickListener(this);
        llTurnPattern.setOnClickListener(this);
        txtChangePattern.setOnClickListener(this);
        llBlockedUsers.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llTermCondition.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llSendFeedback.setOnClickListener(this);
        txtLogout.setOnClickListener(this);
        ll_change_language.setOnClickListener(this);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about:
                try {
                    // The About, terms and privacy rows all open WebviewActivity with a "type"
                    // constant from Consts.Webview and a "url" extra. The try block only prints
                    // the exception if starting the activity fails.
                    Intent aboutIntent = new Intent(SettingActivity.this, WebviewActivity.class);
                    aboutIntent.putExtra("type", Consts.Webview.ABOUT);
                    aboutIntent.putExtra("url", "https://www.provider-app.example/");
                    startActivity(aboutIntent);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_blocked_users:
                // Blocked users and change password open plain screens with the same slide-in
                // animation pair used by the web pages.
                startActivity(new Intent(this, BlockedUsersActivity.class));
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.txt_change_pattern:
                // Changing the pattern first asks for the current one. The result arrives in
                // onActivityResult under mPatternConfirmCode.
                startActivityForResult(new Intent(this, ConfirmPatternActivity.class), mPatternConfirmCode);
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            case R.id.ll_change_language:
                // Each tap replaces any earlier sheet reference, and the user's choice comes back
                // through callback.
                bottomSheetDialogFragment =
                        LanguageSelectionSheetDialog.newInstance("Bottom Sheet Dialog");
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog");
                break;
            case R.id.ll_notifications:
                // The notification settings screen depends on the API level. Below 21 it is the
                // app details page. From 21 to 25 it is the notification page, addressed by
                // package and uid extras. From 26 on it uses the same action with the package
                // under the provider extra key. onResume refreshes the switch when the user
                // returns.
                if (Build.VERSION.SDK_INT < 21) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else if (Build.VERSION.SDK_INT < 26) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                    //for Android 5-7
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    startActivity(intent);
                }
                break;
            case R.id.ll_email_notifications:
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    // Sends the opposite of the last known state. The field is loaded from the
                    // stored preference, defaulting to "1". The field and the icon change only
                    // after the server confirms.
                    if (emailNotification.equals("1")) {
                        emailNotificationHitApi("0");
                    } else {
                        emailNotificationHitApi("1");
                    }
                } else {
                    showAlert(txtAbout, getString(R.string.internet));

                }
                break;
            case R.id.ll_send_feedback:
                // ContactUsDialog is started as an activity through a plain Intent, without the
                // slide animation.
                startActivity(new Intent(this, ContactUsDialog.class));
                break;
            case R.id.ll_term_condition:
                try {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("type", Consts.Webview.TERM_CONDITION);
                    intent.putExtra("url", "https://www.provider-app.example/term_condition");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_turn_pattern:
                // If no pattern is stored, this opens SetPatternActivity and waits for
                // mPatternRequestCode. Otherwise it writes PatternUtils.DEFAULT_PATTERN_SHA1 to
                // the pattern key and sets the row to its off state immediately, with no
                // confirmation step.
                if (!isPatternSet()) {
                    Intent intent = new Intent(this, SetPatternActivity.class);
                    startActivityForResult(intent, mPatternRequestCode);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } else {
                    utils.setString("pref_key_pattern_sha1", PatternUtils.DEFAULT_PATTERN_SHA1);
                    imgTurnPattern.setImageResource(R.mipmap.ic_e_swich_off);
                    txtChangePattern.setVisibility(View.GONE);
                    txtChangePatternMessage.setVisibility(View.GONE);
                    txtTurnPattern.setText(getString(R.string.turn_on_pattern));
                }
                break;
            case R.id.ll_privacy_policy:
                try {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("type", Consts.Webview.POLICY);
                    intent.putExtra("url", "https://www.provider-app.example/mobile_privacy_policy");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in, R.anim.out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.txt_logout:
                // The logout confirmation appears only when a connection is detected; otherwise
                // the internet alert is shown and nothing is sent.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    showLogoutAlert();
                } else {
                    showAlert(txtLogout, getString(R.string.internet));

                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the reverse slide animation, the same one
        // onBackPressed uses.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen with the same exit slide as the toolbar up arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        // From API 26 on, NotificationManagerCompat gives the answer directly. Older versions go
        // through NotificationsUtils.isNotificationEnabled. Running this in onResume updates the
        // icon after a visit to the system settings.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat NMC = NotificationManagerCompat.from(this.getApplicationContext());
            boolean areNotificationsEnabled = NMC.areNotificationsEnabled();

            if (areNotificationsEnabled) {
                imgNotification.setImageResource(R.mipmap.ic_e_swich_on);
            } else {
                imgNotification.setImageResource(R.mipmap.ic_e_swich_off);
            }

        } else {
            if (NotificationsUtils.isNotificationEnabled(this)) {
                imgNotification.setImageResource(R.mipmap.ic_e_swich_on);
            } else {
                imgNotification.setImageResource(R.mipmap.ic_e_swich_off);

            }
        }

        // The pattern row mirrors the stored pattern key each time the screen returns to the
        // foreground, which also picks up changes made in SetPatternActivity.
        if (isPatternSet()) {
            imgTurnPattern.setImageResource(R.mipmap.ic_e_swich_on);
            txtChangePattern.setVisibility(View.VISIBLE);
            txtChangePatternMessage.setVisibility(View.VISIBLE);
            txtTurnPattern.setText(getString(R.string.turn_off_pattern));
        } else {
            imgTurnPattern.setImageResource(R.mipmap.ic_e_swich_off);
            txtChangePattern.setVisibility(View.GONE);
            txtChangePatternMessage.setVisibility(View.GONE);
            txtTurnPattern.setText(getString(R.string.turn_on_pattern));
        }
        super.onResume();
    }

    /**
     * Returns true when the stored pattern key is non-empty. When the key is absent, the lookup
     * falls back to PatternUtils.DEFAULT_PATTERN_SHA1, so the result then depends on that
     * constant.
     */
    boolean isPatternSet() {
        return !TextUtils.isEmpty(utils.getString("pref_key_pattern_sha1", PatternUtils.DEFAULT_PATTERN_SHA1));
    }

    // Handle result of Set pattern, Confirm before change pattern.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Android delivers this before onResume, which then re-reads the stored pattern and
        // overwrites any view changes made here.
        switch (requestCode) {
            case mPatternRequestCode:
                if (resultCode == RESULT_OK) {
                    imgTurnPattern.setImageResource(R.mipmap.ic_e_swich_on);
                    txtChangePattern.setVisibility(View.VISIBLE);
                    txtChangePatternMessage.setVisibility(View.VISIBLE);
                    txtTurnPattern.setText(getString(R.string.turn_off_pattern));
                } else if (resultCode == RESULT_CANCELED) {
                    imgTurnPattern.setImageResource(R.mipmap.ic_e_swich_off);
                    txtChangePattern.setVisibility(View.GONE);
                    txtChangePatternMessage.setVisibility(View.GONE);
                    txtTurnPattern.setText(getString(R.string.turn_on_pattern));
                }
                break;
            case mPatternConfirmCode:
                if (resultCode == RESULT_OK) {
                    // Once the current pattern is confirmed, the flow goes straight to setting a
                    // new one, and that result returns under mNewPatternRequestCode.
                    startActivityForResult(new Intent(this, SetPatternActivity.class), mNewPatternRequestCode);
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled confirmation calls moveToSplash instead of leaving the user on
                    // this screen.
                    moveToSplash();
                }
                break;
            case mNewPatternRequestCode:
                // No handling is needed for the new pattern, because onResume refreshes the
                // pattern row afterwards.
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The dialog cannot be cancelled, so back presses and outside taps do not close it. Only Yes
     * calls logoutHitApi, and No, having a null listener, just closes the dialog.
     */
    void showLogoutAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.sure_to_logout)).create();

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutHitApi();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

    void logoutHitApi() {
        showProgress();
        // Sends the stored access token, app version and language code, where the language
        // defaults to "en" and a missing token or version is sent as an empty string. The other
        // arguments are fixed as shown.
        Call<DemoModel> call = RetrofitClient.getInstance().logout(utils.getString("access_token", ""), "", "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // A 429 status is handled before any check of the body.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // With a body but no success code, error.getCode() is read directly below. A
                    // null body shows the connection alert.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        logoutDelete();
                    } else {
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                // Error code "421" leads to logoutDelete, the same path as a
                                // successful logout.
                                logoutDelete();
                            } else {
                                showAlert(txtAbout, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtAbout, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                // Both callbacks hide the progress indicator first, so every path clears it before
                // any alert.
                hideProgress();
                showAlert(txtAbout, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Asks the server to set email notifications to status, "0" or "1". The preference, the field
     * and the icon are updated together only on success, so they stay in step, and on any error
     * all three keep the old value.
     */
    void emailNotificationHitApi(final String status) {
        showProgress();
        Call<SignupModel> call = RetrofitClient.getInstance().emailNotification(utils.getString("access_token", ""), "2", status, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success is read from the body's top-level code, after checking that the
                    // nested response object exists.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {

                        if (status.equals("0")) {
                            utils.setString("email_notification", "0");
                            emailNotification = "0";
                            imgEmailNotification.setImageResource(R.mipmap.ic_e_swich_off);
                        } else {
                            utils.setString("email_notification", "1");
                            emailNotification = "1";
                            imgEmailNotification.setImageResource(R.mipmap.ic_e_swich_on);
                        }
                    } else {
                        if (response != null && response.body() != null) {
                            // Error "421" calls moveToSplash without changing the stored setting.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                // Any other server error shows the message the server returned.
                                showAlert(txtLogout, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtAbout, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtAbout, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    protected Context getContext() {
        return SettingActivity.this;
    }

    @Override
    public void onGenderSelction(String gender, int position) {

    }

    /**
     * Maps the display name from the language sheet to a locale code: English to en, Arabic to ar,
     * Hindi to hi, Filipino to fil, Romanian to ro, Spanish to es. Each match dismisses the sheet
     * before calling changeLanguage. An empty or unlisted name does nothing and leaves the sheet
     * open.
     */
    @Override
    public void callback(FragmentActivity fragmentActivity, String model) {
        if (!TextUtils.isEmpty(model)) {
            if (model.equals("English")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("en", this);
            } else if (model.equals("Arabic")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ar", this);
            } else if (model.equals("Hindi")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("hi", this);
            }else if (model.equals("Filipino")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("fil", this);
            }else if (model.equals("Romanian")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("ro", this);
            }else if (model.equals("Spanish")) {
                bottomSheetDialogFragment.dismiss();
                changeLanguage("es", this);
            }
        }
    }
}
