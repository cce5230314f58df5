/*
 * Collects an email address and asks the server to send a password reset for it. onCreateStuff
 * reads provider_type from the intent. The reset button runs onClick, which hides the keyboard,
 * validates the email, checks connectivity and calls hitApi with the trimmed address and that
 * provider type. A server code of 200 shows the server's message in a toast and closes the screen;
 * other replies show an alert or, for error code 421, go to the splash screen. initUI sizes text,
 * padding and the card margins from the screen dimensions.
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

/**
 * THIS ACTIVITY HANDLES THE FORGOT PASSWORD FUNCTIONALITY. THIS SCREEN ASKS USER TO ENTER THEIR EMAIL AND SENDS IT
 * TO THE FORGOT PASSWORD API.
 */
public class ForgotPasswordActivity extends BaseActivity {

  @BindView(R.id.ll_outer)
  LinearLayout llOuter;
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.txt_forgot_password)
  TextView txtForgotPassword;
  @BindView(R.id.txt_desc)
  TextView txtDesc;
  @BindView(R.id.ed_email)
  MaterialEditText edEmail;
  @BindView(R.id.txt_reset)
  TextView txtReset;
  @BindView(R.id.ll_card)
  CardView cardView;
  /**
   * Sent with every reset request; it is null if the intent has no provider_type extra.
   */
  String providerType = "";

  @Override
  protected int getContentView() {
    return R.layout.activity_forgot_password;
  }

  @Override
  protected Context getContext() {
    return this;
  }

  @Override
  protected void initUI() {
    imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
    llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);

    txtForgotPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
    txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
    // The bottom padding uses the screen height: mScreenHeight / 12 gives 160 px on a 1920 px tall
    // screen, spacing the description from the email card.
    txtDesc.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 12);
    edEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
    edEmail.setTypeface(typefaceMedium);
    // Built here but applied to the card only at the end of the method.
    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    cardParams.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
    txtReset.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
    txtReset.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    cardView.setLayoutParams(cardParams);
  }

  @Override
  protected void onCreateStuff() {
    providerType = getIntent().getExtras().getString("provider_type");
  }

  @Override
  protected void initListener() {
    imgBack.setOnClickListener(this);
    // The back arrow and the reset text are both handled in onClick.
    txtReset.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        Consts.hideKeyboard(ForgotPasswordActivity.this);
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        break;
      // Hides the keyboard first, then sends only if the email validates and a connection is
      // found; a failed validation sends nothing from here.
      case R.id.txt_reset:
        Consts.hideKeyboard(ForgotPasswordActivity.this);
        //Validation  For Email
        if (Validations.checkEmailValidation(this, edEmail)) {
          //Checks Internet Connection
          if (new Connection_Detector(mContext).isConnectingToInternet()) {
            //Method for forgot password api
            hitApi(edEmail.getText().toString().trim());
          } else {
            //Displays Error Message
            showAlert(txtReset, getString(R.string.internet));
          }
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Runs the default back handling, then also finishes and applies the same slide-right exit
    // animation as the back arrow.
    super.onBackPressed();
    finish();
    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
  }

  /**
   * This method will hit the forgotpassword api.
   *
   * @param email Registered email-address of the user/provider
   */
  void hitApi(String email) {
    showProgress();
    // The email and provider type come from the caller and the intent; the version name and
    // language code come from stored preferences, with the language defaulting to en.
    Call<DemoModel> call = RetrofitClient.getInstance().forgotPassword(email, providerType,
            "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
    call.enqueue(new Callback<DemoModel>() {
      @Override
      public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
        hideProgress();
        // HTTP 429 is checked first and shows the rate-limit error without reading the body.
        if (response.code() == 429) {
          showApiLimitError();
        } else {
          if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
            // On success the server's message is shown as a toast, which stays visible after
            // finish closes the screen.
            Toast.makeText(ForgotPasswordActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
          } else if (response != null && response.body() != null) {
            // Error code 421 goes to the splash screen; any other error shows the server's message
            // over the reset button.
            if(response.body().error.getCode().equals("421"))
              moveToSplash();
            else
              showAlert(txtReset, response.body().error.getMessage());
          } else {
            // A reply without a body gets the same alert as a network failure.
            showAlert(txtReset, getString(R.string.failed_to_connect_server));
          }
        }
      }

      @Override
      public void onFailure(Call<DemoModel> call, Throwable t) {
        hideProgress();
        // The screen stays open after a failure, so the user can press reset again.
        showAlert(txtReset, getString(R.string.failed_to_connect_server));
      }
    });
  }
}
