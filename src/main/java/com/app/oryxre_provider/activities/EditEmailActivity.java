/*
 * Lets the user request an email change by entering the current email, the current password and a
 * new email. Tapping done checks connectivity, validates the three inputs in order, and sends them
 * through RetrofitClient's changeEmail call with the stored access token, version name and
 * language code. A body code of 200 shows a non-cancelable notice whose OK button closes the
 * screen. Error 421 goes to moveToSplash, HTTP 429 goes to showApiLimitError, and other failures
 * pass a message to showAlert with txtDone.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

public class EditEmailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_change_email)
    TextView txtChangeEmail;
    @BindView(R.id.ed_current_email)
    MaterialEditText edCurrentEmail;
    @BindView(R.id.ed_current_password)
    MaterialEditText edCurrentPassword;
    @BindView(R.id.ed_new_email)
    MaterialEditText edNewEmail;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    /**
     * Bound from ll_card. Its margins are set in code in initUI.
     */
    @BindView(R.id.ll_card)
    CardView cardView;

    @Override
    protected void initUI() {
        // All sizes come from the screen dimensions in pixels. With mScreenWidth at 1080, the side
        // padding is 1080 / 28 = 38 px and the title text is 1080 * 0.055 = 59.4 px.
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        txtChangeEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
        // The gap below the title scales with height rather than width: mScreenHeight / 14.
        txtChangeEmail.setPadding(0, 0, 0, mScreenHeight / 14);
        edCurrentEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edCurrentEmail.setTypeface(typefaceMedium);
        edCurrentPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edCurrentPassword.setTypeface(typefaceMedium);
        edNewEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edNewEmail.setTypeface(typefaceMedium);

        // These new params replace the card's params from the layout XML, giving it the parent's
        // width and an equal margin of mScreenWidth / 28 on every side.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(mScreenWidth/28,mScreenWidth/28,mScreenWidth/28,mScreenWidth/28);
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtDone.setPadding(0, (mScreenWidth / 32), 0, (mScreenWidth / 32));
        cardView.setLayoutParams(params);
    }

    @Override
    protected void onCreateStuff() {

    }

    @Override
    protected void initListener() {
        // Both clicks go to onClick below, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                Consts.hideKeyboard(EditEmailActivity.this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.txt_done:
                Consts.hideKeyboard(EditEmailActivity.this);
                // Nothing is validated or sent while offline, and the user only sees the internet
                // alert.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    // Each check runs only if the previous one passed, so later fields are not
                    // checked once an earlier one fails.
                    if (Validations.checkEmailValidation(EditEmailActivity.this, edCurrentEmail)) {
                        if (Validations.checkPasswordValidation(EditEmailActivity.this, edCurrentPassword)) {
                            if (Validations.checkEmailValidation(EditEmailActivity.this, edNewEmail)) {
                                // Values are trimmed before sending, so leading and trailing
                                // spaces in any field are dropped.
                                hitApi(edCurrentEmail.getText().toString().trim(), edCurrentPassword.getText().toString().trim(), edNewEmail.getText().toString().trim());
                            }
                        }

                    }
                } else {
                    showAlert(txtDone, getString(R.string.internet));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the same slide-out animation as the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_email;
    }

    @Override
    protected Context getContext() {
        return EditEmailActivity.this;
    }

    /**
     * Sends the change request asynchronously. The callback methods below run when the server
     * answers or the call fails, and each first hides the progress shown here.
     */
    void hitApi(String currentMail, String currentPassword, String newEmail) {
        showProgress();
        // Passes the stored access token, the fixed value "1", the stored version name, and the
        // language code, which defaults to "en" when none is stored.
        RetrofitClient.getInstance().changeEmail(utils.getString("access_token", ""), currentMail, currentPassword, newEmail, "1",utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, final Response<DemoModel> response) {
                hideProgress();
                // HTTP 429 is checked before the body, so a rate-limited reply shows the limit
                // error whatever its content.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null
                        && response.body().getResponse().getCode() == 200) {
                    // Success needs a body with a response object whose code is 200. Any other
                    // shape falls through to the error branches.
                    showChangedEmailAlert();
                } else {
                    if (response != null && response.body() != null) {
                        // A body error code of "421" sends the user to moveToSplash instead of
                        // showing a message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(txtDone, response.body().error.getMessage());
                        }
                    } else {
                        // Retrofit leaves body null on a non-2xx status, so such replies, other
                        // than 429, show the generic server failure message.
                        showAlert(txtDone, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                // Network errors and response conversion failures land here and show the same
                // generic message as a reply with no body.
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }

    void showChangedEmailAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(EditEmailActivity.this);
        // Because the dialog is not cancelable, it can be left only through OK, which also closes
        // this screen.
        alert.setCancelable(false);
        alert.setMessage(getResources().getString(R.string.sent_verification_link)).create();
        alert.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                        dialog.dismiss();
                    }
                });
        alert.show();
    }
}
