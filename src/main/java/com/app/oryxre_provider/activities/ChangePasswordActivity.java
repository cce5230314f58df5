/*
 * Lets the provider change their password. The three password inputs and the other views are sized
 * from the screen width, and the done button runs a connectivity check, two validators and a match
 * check before sending the change request. getContentView, initUI and initListener override
 * BaseActivity hooks, and the fields are filled by the ButterKnife binding. When the request
 * returns, the screen closes showing the server's message, or moves to the splash screen on error
 * code 421, or shows the error in an alert anchored to the done button.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_change_password)
    TextView txtChangePassword;
    @BindView(R.id.ed_current_password)
    MaterialEditText edCurrentPassword;
    @BindView(R.id.ed_new_password)
    MaterialEditText edNewPassword;
    @BindView(R.id.ed_re_enter_new_password)
    MaterialEditText edReEnterNewPassword;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.ll_card)
    CardView cardView;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initUI() {
        // Padding scales with the screen width: on a 1080 px wide screen this gives 38 px left and
        // right (1080/28, truncated) and 33 px top and bottom (1080/32).
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        // Text sizes are raw pixels computed from the width, so the user's font scale does not
        // affect them; for example, 1080 * 0.055 gives a 59.4 px title.
        txtChangePassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
        txtChangePassword.setPadding(0, 0, 0, mScreenHeight / 14);
        edCurrentPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edCurrentPassword.setTypeface(typefaceMedium);
        edNewPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edNewPassword.setTypeface(typefaceMedium);
        edReEnterNewPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edReEnterNewPassword.setTypeface(typefaceMedium);


        // A new MATCH_PARENT by WRAP_CONTENT params object, with a width/28 margin on every side,
        // replaces the card's layout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtDone.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(params);
    }

    @Override
    protected void onCreateStuff() {

    }

    @Override
    protected void initListener() {
        // The activity itself handles clicks for both views; onClick dispatches on the view id.
        imgBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Hides the keyboard, then closes with the same slide-right transition used by
                // onBackPressed and by a successful change.
                Consts.hideKeyboard(ChangePasswordActivity.this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.txt_done:
                Consts.hideKeyboard(ChangePasswordActivity.this);
                Connection_Detector connection_detector = new Connection_Detector(mContext);
                // Sends no request while offline; the alert is anchored to the done button.
                if (!connection_detector.isConnectingToInternet()) {
                    showAlert(txtDone, getString(R.string.internet));
                } else {
                    // The checks are nested and stop at the first failure: the new password is
                    // validated only after the current one passes, and the two new entries are
                    // compared only after both validators pass.
                    if (Validations.checkOldPasswordValidation(this, edCurrentPassword)) {
                        if (Validations.checkNewPasswordValidation(this, edNewPassword)) {
                            String confirmNewPassword = edNewPassword.getText().toString().trim();
                            String reEnteredPassword = edReEnterNewPassword.getText().toString().trim();

                            // Both entries are trimmed before comparing, so "abc " and "abc" count
                            // as a match, and the trimmed values are what hitApi sends.
                            if (confirmNewPassword.equals(reEnteredPassword)) {
                                hitApi(edCurrentPassword.getText().toString().trim(), edNewPassword.getText().toString().trim());
                            } else {
                                edReEnterNewPassword.setError(getString(R.string.password_does_not_match));
                            }
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The custom slide-out animation is applied after finishing so it replaces the default
        // exit transition.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Change password api
     */
    void hitApi(String oldPassword, String newPassword) {
        // Progress is shown before the call is queued and hidden first in both callbacks, so every
        // outcome clears it.
        showProgress();

        // The access token, version name and language code come from utils with fallbacks of "",
        // "" and "en"; the fourth argument is the fixed string "1".
        Call<DemoModel> demoModelCall = RetrofitClient.getInstance().changePassword(utils.getString("access_token", ""), oldPassword, newPassword, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        demoModelCall.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // Status 429 is checked before the body, so a rate-limited reply goes to
                // showApiLimitError instead of the generic server-failure alert.
                if (response.code() == 429) {
                    showApiLimitError();
                }
                else if (response != null && response.body() != null) {
                    // Success needs a non-null inner response whose code is 200; any other body
                    // falls through to the error branch.
                    if (response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        Toast.makeText(ChangePasswordActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else {
                        // Error codes are compared as strings: "421" goes to the splash screen,
                        // and any other code shows the server's message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();

                        } else {
                            showAlert(txtDone, response.body().error.getMessage());
                        }
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx replies, so statuses other than 429
                    // end up here with the generic failure text.
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }


            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                // Network and conversion failures arrive here instead of in onResponse, and get
                // the same generic failure text.
                hideProgress();
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    protected Context getContext() {
        // Returns the activity itself as its Context.
        return this;
    }

}
