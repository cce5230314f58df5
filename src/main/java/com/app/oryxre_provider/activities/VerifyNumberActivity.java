/*
 * Verifies a phone number with a six-digit one-time code, then stores the returned profile and
 * routes to the next screen. The code is checked one of two ways, chosen by tap_SMS_Call. With
 * "1", a Firebase phone credential is built from verificationId and the typed code, and after
 * sign-in the server's verifyNumber endpoint is called without a code. Any other value sends the
 * typed code straight to verifyNumber. Resend goes through Firebase verifyPhoneNumber, whose
 * callbacks refresh verificationId, and the call option asks the server and gets back fresh ban
 * data that callResend turns into either a short resend countdown or a longer blocked countdown.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.OtpRequestModel;
import com.app.oryxre_provider.model.ResendOtpResponseModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The overridden hooks getContentView, getContext, onCreateStuff, initUI and initListener, and
 * members used here but not declared here (mScreenWidth, mScreenHeight, typefaceMedium, utils,
 * mContext, showProgress, hideProgress, showAlert, showApiLimitError, moveToSplash), belong to
 * BaseActivity.
 */
public class VerifyNumberActivity extends BaseActivity {

    /**
     * Firebase verification id paired with the typed code to build a credential. It is seeded from
     * the intent extra, replaced by onCodeSent after each resend, and stays null if neither has
     * happened.
     */
    private String verificationId;
    private FirebaseAuth mAuth;

    /**
     * The phone number and country code come from the launching intent and are joined without a
     * separator for the Firebase resend. mCode is only ever reset to empty in this class.
     */
    String mPhoneNumber = "", CountryCode = "", mCode = "";
    /**
     * Six one-digit boxes whose trimmed texts are joined into the code read by the done button.
     * Boxes two to six start disabled and are enabled in order by the text watchers.
     */
    @BindView(R.id.ed_code_1)
    EditText edOtpOne;
    @BindView(R.id.ed_code_2)
    EditText edOtpTwo;
    @BindView(R.id.ed_code_3)
    EditText edOtpThree;
    @BindView(R.id.ed_code_4)
    EditText edOtpFour;
    @BindView(R.id.ed_code_5)
    EditText edOtpFive;
    @BindView(R.id.ed_code_6)
    EditText edOtpSix;
    /**
     * callResend and both timers' onFinish each leave exactly one of txtTimer, txtBlockedRequest
     * and llOptions visible, hiding the other two.
     */
    @BindView(R.id.txt_timer)
    TextView txtTimer;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_enter_otp)
    TextView txtEnterOtp;
    @BindView(R.id.txt_dont_receive_otp)
    TextView txtDontReceiveOtp;
    @BindView(R.id.txt_blocked_request)
    TextView txtBlockedRequest;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.txt_resend)
    TextView txtResend;

    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.ll_card)
    CardView cardView;
    @BindView(R.id.ll_option)
    LinearLayout llOptions;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Countdown timers for the resend wait and for the block, both cancelled in onDestroy.
     * mTimeCounter and mBlockTimeCounter are the seconds shown, decremented once per tick.
     * mTimerTime and mBlockTimerTime hold the remaining milliseconds reported by each timer.
     */
    public CountDownTimer mTimer, mBlockTimer;
    int mTimeCounter, mBlockTimeCounter;
    public long mTimerTime = 0;
    public long mBlockTimerTime = 0;
    /**
     * Ban length in seconds, added to the ban start in callResend. It defaults to 0 when the
     * intent extra is absent and is replaced by the call-for-code response.
     */
    public int maxBanSeconds;
    /**
     * Request count, ban time and ban start, taken from the intent or from the call-for-code
     * response. callResend treats fewer than 10 requests as allowed, and anything else, including
     * a null model, as blocked.
     */
    public OtpRequestModel otpRequestModel;
    Tracker mTracker = null;
    /**
     * Selects the verification path in hitVerifyOtpApi. It is "1" after opening and after tapping
     * resend (Firebase SMS), and "2" after tapping call (server check).
     */
    private String tap_SMS_Call = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_number;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void onCreateStuff() {
        // getExtras is used without a null check, so the launching intent must supply a bundle
        // holding country_code and number.
        CountryCode = getIntent().getExtras().getString("country_code");
        mPhoneNumber = getIntent().getExtras().getString("number");

        // Ban data is read only when the request model is present. The max_ban_hour value is used
        // as a count of seconds in callResend and defaults to 0.
        if (getIntent().hasExtra("otp_request_model")) {
            otpRequestModel = getIntent().getParcelableExtra("otp_request_model");
            maxBanSeconds = getIntent().getIntExtra("max_ban_hour",0);
        }
        // An id handed over from an earlier verifyPhoneNumber call lets the first code be checked
        // without resending.
        if (getIntent().hasExtra("verificationId")) {
            verificationId = getIntent().getStringExtra("verificationId");
        }
        // The first code is expected by SMS, so verification starts on the Firebase path until
        // call is tapped.
        tap_SMS_Call ="1";
        mAuth = FirebaseAuth.getInstance();
        // Runs before the watchers are attached, so at start only the first box accepts input.
        disabledViews();
        // A starting countdown runs only with ban data. Ban times under 60 s become a 60 s
        // countdown with an empty current time, which callResend parses only in its blocked
        // branch. For example, 30 s shows 01:00 counting down, while 90 s is passed through with
        // the intent's current_time.
        if (otpRequestModel != null) {
            if (otpRequestModel.getBan_time() != null) {
                if(otpRequestModel.getBan_time() < 60){
                    callResend(60, "");
                }
                else {
                    callResend(otpRequestModel.getBan_time(), getIntent().getStringExtra("current_time"));
                }
            }
        }

        // The prompt is followed by the country code and number, separated by single spaces.
        txtDesc.setText(getResources().getString(R.string.enter_verification_code) + " " + CountryCode + " " + mPhoneNumber);
        // Box one only moves forward. One character enables and focuses box two. Two or more (a
        // paste or a second key) are cut to the first, and that setText re-enters this watcher
        // with length one. An empty box does nothing, since there is no earlier box.
        edOtpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edOtpOne.getText().toString().length() == 1) {
                    edOtpTwo.setEnabled(true);
                    edOtpTwo.requestFocus();
                } else if (edOtpOne.getText().toString().length() > 0) {
                    String value = edOtpOne.getText().toString().substring(0, 1);
                    edOtpOne.setText(value);
                    edOtpTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Boxes two to five share one pattern. One character enables and focuses the next box. An
        // empty box sends focus back with the cursor at the end of the previous box, so repeated
        // backspace keeps deleting. Longer text is cut to its first character before moving on.
        edOtpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("2", "2");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("1", "1");
                if (edOtpTwo.getText().toString().length() == 1) {
                    edOtpThree.setEnabled(true);
                    edOtpThree.requestFocus();
                } else if (edOtpTwo.getText().toString().length() == 0) {
                    // Placing the cursor after the previous box's digit lets the next backspace
                    // delete it.
                    edOtpOne.setSelection(edOtpOne.getText().toString().length());
                    edOtpOne.requestFocus();
                } else {
                    // Example: text "37" becomes "3", and setText re-fires this watcher, which
                    // then takes the one-character branch and enables the next box.
                    String value = edOtpTwo.getText().toString().substring(0, 1);
                    edOtpTwo.setText(value);
                    edOtpThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("3", "3");
            }
        });
        edOtpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edOtpThree.getText().toString().length() == 1) {
                    edOtpFour.setEnabled(true);
                    edOtpFour.requestFocus();
                } else if (edOtpThree.getText().toString().length() == 0) {
                    edOtpTwo.setSelection(edOtpTwo.getText().toString().length());
                    edOtpTwo.requestFocus();
                } else {
                    String value = edOtpThree.getText().toString().substring(0, 1);
                    edOtpThree.setText(value);
                    edOtpFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the edit is applied, a single character moves focus on to the next box
                // again.
                if (edOtpThree.getText().toString().length() == 1) {
                    edOtpFour.requestFocus();
                }
            }
        });
        edOtpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edOtpFour.getText().toString().length() == 1) {
                    edOtpFive.setEnabled(true);
                    edOtpFive.requestFocus();
                } else if (edOtpFour.getText().toString().length() == 0) {
                    edOtpThree.setSelection(edOtpThree.getText().toString().length());
                    edOtpThree.requestFocus();
                } else {
                    String value = edOtpFour.getText().toString().substring(0, 1);
                    edOtpFour.setText(value);
                    edOtpFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edOtpFour.getText().toString().length() == 1) {
                    edOtpFive.requestFocus();
                }
            }
        });
        edOtpFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edOtpFive.getText().toString().length() == 1) {
                    edOtpSix.setEnabled(true);
                    edOtpSix.requestFocus();
                } else if (edOtpFive.getText().toString().length() == 0) {
                    edOtpFour.setSelection(edOtpFour.getText().toString().length());
                    edOtpFour.requestFocus();
                } else {
                    String value = edOtpFive.getText().toString().substring(0, 1);

                    edOtpFive.setText(value);
                    edOtpSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edOtpFive.getText().toString().length() == 1) {
                    edOtpSix.requestFocus();
                }
            }
        });
        // Last box: a character keeps focus here, since there is no next box, and an empty box
        // moves back to box five. Extra characters are not trimmed in this box, so the joined
        // length is left to Validations.checkOtpValidation.
        edOtpSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edOtpSix.getText().toString().length() == 1) {
                } else if (edOtpSix.getText().toString().length() == 0) {
                    edOtpFive.setSelection(edOtpFive.getText().toString().length());
                    edOtpFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initUI() {
        // Sizes and paddings scale with the screen width rather than fixed dp. Example at 1080 px
        // wide: side padding is 1080/28 = 38 px and vertical padding is 1080/32 = 33 px, using
        // integer division.
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32,
                mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32,
                mScreenWidth / 28, mScreenWidth / 32);
        // Text sizes are raw pixels as fractions of the width. At 1080 px the title is 59.4 px and
        // the description 43.2 px.
        txtEnterOtp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The bottom padding alone is based on the screen height, a twelfth of it.
        txtDesc.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 12);

        llOtp.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 26);

        // Every box gets the same size, padding and medium typeface. At 1080 px the digit is 54 px
        // with 49 px side padding (1080/22).
        edOtpOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpOne.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpOne.setTypeface(typefaceMedium);

        edOtpTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpTwo.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpTwo.setTypeface(typefaceMedium);

        edOtpThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpThree.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpThree.setTypeface(typefaceMedium);

        edOtpFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpFour.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpFour.setTypeface(typefaceMedium);

        edOtpFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpFive.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpFive.setTypeface(typefaceMedium);

        edOtpSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpSix.setPadding(mScreenWidth / 22, mScreenWidth / 32,
                mScreenWidth / 22, mScreenWidth / 32);
        edOtpSix.setTypeface(typefaceMedium);

        txtTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));

        txtDontReceiveOtp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtBlockedRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtCall.setPadding(mScreenWidth / 64, mScreenWidth / 64,
                mScreenWidth / 64, mScreenWidth / 64);

        // Separator line: a fixed 2 px wide, and 4% of the screen width tall, matching the 0.04
        // text size used for txtCall and txtResend.
        LinearLayout.LayoutParams paramsView = new
                LinearLayout.LayoutParams(2, (int) (mScreenWidth * 0.04));
        paramsView.setMargins(mScreenWidth / 32, 0, mScreenWidth / 32, 0);
        vLine.setLayoutParams(paramsView);

        txtResend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtResend.setPadding(mScreenWidth / 64, mScreenWidth / 64,
                mScreenWidth / 64, mScreenWidth / 64);

        // Full-width card with equal margins of a 28th of the width on all four sides, applied
        // last to cardView.
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(mScreenWidth / 28, mScreenWidth / 28,
                mScreenWidth / 28, mScreenWidth / 28);

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.050));
        txtDone.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        cardView.setLayoutParams(params);
    }


    @Override
    protected void initListener() {
        // All four clicks are routed to onClick, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        txtResend.setOnClickListener(this);
        txtCall.setOnClickListener(this);
        txtDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow leaves the screen the same way as onBackPressed, with a slide-out
            // transition.
            case R.id.img_back:
                Consts.hideKeyboard(this);
                mCode = "";
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.txt_done:
                Consts.hideKeyboard(this);
                // Empty boxes add nothing, so fewer than six digits yield a shorter string.
                // Validations.checkOtpValidation decides whether it is accepted before any network
                // check.
                String otp = edOtpOne.getText().toString().trim()
                        + edOtpTwo.getText().toString().trim()
                        + edOtpThree.getText().toString().trim()
                        + edOtpFour.getText().toString().trim()
                        + edOtpFive.getText().toString().trim()
                        + edOtpSix.getText().toString().trim();
                if (Validations.checkOtpValidation(this, otp)) {
                    // Without connectivity, an alert anchored to the done button is shown and
                    // nothing is sent.
                    if (new Connection_Detector(mContext).isConnectingToInternet())
                        hitVerifyOtpApi(otp);
                    else
                        showAlert(txtDone, getString(R.string.internet));
                }
                break;
            case R.id.txt_resend:
                Consts.hideKeyboard(this);
                // Resend switches back to the Firebase SMS path, so the next done tap builds a
                // credential from the new verificationId.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    tap_SMS_Call ="1";
                    hitResendOtpApi();
                }
                else
                    showAlert(txtDone, getString(R.string.internet));
                break;
            case R.id.txt_call:
                Consts.hideKeyboard(this);
                // Call switches to the server path, so the next done tap sends the typed code to
                // verifyNumber instead of Firebase.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    tap_SMS_Call ="2";
                    hitCallForOtpApi();
                }
                else
                    showAlert(txtDone, getString(R.string.internet));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears mCode and applies the same slide-out animation as the back arrow.
        mCode = "";
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Cancelling both timers stops ticks from updating views after the activity is gone.
        // Either timer may be null if its countdown never started.
        if (mBlockTimer != null) {
            mBlockTimer.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Boxes two to six stay disabled until the previous box receives a character.
     */
    private void disabledViews() {
        edOtpTwo.setEnabled(false);
        edOtpThree.setEnabled(false);
        edOtpFour.setEnabled(false);
        edOtpFive.setEnabled(false);
        edOtpSix.setEnabled(false);
    }

    /**
     * Starts the countdown that fits otpRequestModel. Under 10 requests it runs count seconds on
     * txtTimer and then shows llOptions. Otherwise, including a null model, it counts down the
     * rest of the ban on txtBlockedRequest. currentTime is used only in the blocked branch, as a
     * timestamp in yyyy-MM-dd HH:mm:ss.
     */
    public void callResend(int count, String currentTime) {

        if (otpRequestModel != null && otpRequestModel.getRequest_count() < 10) {
            txtBlockedRequest.setVisibility(View.GONE);
            llOptions.setVisibility(View.GONE);
            txtTimer.setVisibility(View.VISIBLE);

            // count is in seconds, and the timer ticks every 1000 ms for count * 1000 ms.
            mTimerTime = (count * 1000);
            mTimeCounter = count;
            mTimer = new CountDownTimer(mTimerTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimerTime = millisUntilFinished;
                    // mTimeCounter, not millisUntilFinished, drives the display and is decremented
                    // after each tick. Examples: 5 shows 00:05, 45 shows 00:45, 75 gives mint 1
                    // and remainSec 15 shown as 01:15, and 600 gives mint 10 shown as 10:00.
                    if (mTimeCounter <= 9) {
                        txtTimer.setText("00:0" + mTimeCounter);
                    } else if (mTimeCounter < 60) {
                        txtTimer.setText("00:" + mTimeCounter);
                    } else {
                        int mint = mTimeCounter / 60;
                        int remainSec = mTimeCounter - (mint * 60);
                        if (mint <= 9) {
                            if (remainSec <= 9) {
                                txtTimer.setText("0" + mint + ":0" + remainSec);
                            } else {
                                txtTimer.setText("0" + mint + ":" + remainSec);
                            }
                        } else {
                            if (remainSec <= 9) {
                                txtTimer.setText(mint + ":0" + remainSec);
                            } else {
                                txtTimer.setText(mint + ":" + remainSec);
                            }
                        }
                    }
                    mTimeCounter--;
                }

                // When the wait ends, the countdown text hides and llOptions becomes visible.
                public void onFinish() {
                    mTimerTime = 0;
                    mTimeCounter = 0;
                    txtTimer.setText("00:00");
                    txtTimer.setVisibility(View.GONE);
                    llOptions.setVisibility(View.VISIBLE);
                    txtBlockedRequest.setVisibility(View.GONE);
                }
            }.start();

        } else {
            // Blocked: the ban ends at banned_at plus maxBanSeconds, and the remaining time is
            // that end minus currentTime, clamped at zero. Example: banned at 10:00:00 for 3600 s
            // with current time 10:30:00 leaves 1800 s, shown as 30m 00s.
            llOptions.setVisibility(View.GONE);
            txtTimer.setVisibility(View.GONE);
            txtBlockedRequest.setVisibility(View.VISIBLE);
            // Both timestamps are parsed with the same pattern and Locale.US, so digits are read
            // the same whatever the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date currenTimeStampDate = dateFormat.parse(otpRequestModel.getBanned_at());
                Date currentDate = dateFormat.parse(currentTime);


                Date addedDate = DateUtils.addSeconds(currenTimeStampDate, maxBanSeconds);
                long difference_In_Time = addedDate.getTime() - currentDate.getTime();
                int differenceSeconds = (int) difference_In_Time / 1000;
                startInternalTimer(Math.max(0, differenceSeconds));

            } catch (Exception e) {
                Log.e("difference calculation", e.getLocalizedMessage());
                txtBlockedRequest.setText(getString(R.string.please_try_againn));
            }

        }
    }

    /**
     * Counts down adjustedSeconds on txtBlockedRequest, then restores llOptions in the same way
     * the resend timer does when it finishes.
     */
    void startInternalTimer(int adjustedSeconds) {
        mBlockTimerTime = (adjustedSeconds * 1000);
        mBlockTimeCounter = adjustedSeconds;
        mBlockTimer = new CountDownTimer(mBlockTimerTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBlockTimerTime = millisUntilFinished;
                // The counter is split into hours, minutes and seconds, and leading zero units are
                // left out. For example, 3725 s gives 01h 02m 05s, 125 s gives 02m 05s and 9 s
                // gives 09s, while 0 shows the retry text. DecimalFormat("00") pads each part to
                // two digits.
                int seconds = mBlockTimeCounter % 60;
                int minutes = (mBlockTimeCounter / 60) % 60;
                int hours = (mBlockTimeCounter / 3600) % 24;

                DecimalFormat f = new DecimalFormat("00");
                if (hours > 0) {
                    String hour = f.format(hours);
                    String mint = f.format(minutes);
                    String secondss = f.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + hour + "h" + " " + mint + "m" + " " + secondss + "s");
                } else if (minutes > 0) {
                    String mint = f.format(minutes);
                    String secondss = f.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + mint + "m" + " " + secondss + "s");
                } else if (seconds > 0) {
                    String secondss = f.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + secondss + "s");

                } else {
                    txtBlockedRequest.setText(getString(R.string.please_try_againn));
                }

                mBlockTimeCounter--;

            }

            public void onFinish() {
                mBlockTimerTime = 0;
                mBlockTimeCounter = 0;
                // txtTimer is reset and hidden here as well, so the screen ends in the same state
                // as after the short countdown.
                txtTimer.setText("00:00");
                txtTimer.setVisibility(View.GONE);
                llOptions.setVisibility(View.VISIBLE);
                txtBlockedRequest.setVisibility(View.GONE);
            }
        }.start();

    }

    /**
     * Shows progress and verifies the typed code, and each path hides progress in its own
     * callbacks. With "1", the Firebase credential pairs verificationId with the code. Otherwise
     * the code goes to verifyNumber with an empty final argument.
     */
    void hitVerifyOtpApi(String otp) {
        showProgress();
        PhoneAuthCredential credential = null;
        if (tap_SMS_Call.equals("1")) {
            credential = PhoneAuthProvider.getCredential(verificationId, otp);

            signInWithCredential(credential);
        }
        else {
            RetrofitClient.getInstance().verifyNumber(utils.getString("access_token", ""), otp, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"),"").enqueue(new Callback<SignupModel>() {
                @Override
                public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {

                    hideProgress();
                    // HTTP 429 (too many requests) is reported before the body is examined.
                    if (response.code() == 429)
                        showApiLimitError();
                    else {
                        // Success needs a body, a response object and code 200 in the body. Each
                        // profile field is then copied into utils under a fixed key.
                        if (response != null && response.body() != null && response.body().getResponse() != null
                                && response.body().getCode() == 200) {
                            utils.setString("user_id", response.body().getResponse().getUser_id());
                            // The returned access_token overwrites the one sent with this request.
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
                            utils.setString("currency", response.body().getResponse().getCurrency());
                            utils.setString("qualification_status", response.body().getResponse().getQualifications());
                            // service_count is the size of the services list, so the response must
                            // carry a list, even an empty one.
                            utils.setInt("service_count", response.body().getResponse().getServices().size());
                            utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                            utils.setString("country_id", response.body().getResponse().getCountry_id());
                            utils.setString("code", response.body().getResponse().getCode());
                            utils.setString("tax", response.body().getResponse().getTax());
                            utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                            utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                            utils.setString("certificate_message", response.body().getResponse().getMessage());
                            utils.setString("mena_user", response.body().getResponse().getMiddle_est());
                            // Finds the first service whose id is "0" and stores its category name
                            // as other_service_name. When none matches, the other_service keys
                            // keep whatever was stored before.
                            for (int i = 0; i<response.body().getResponse().getServices().size();i++){
                                if(response.body().getResponse().getServices().get(i).getId().equals("0")){
                                    utils.setBoolean("other_service", true);
                                    utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                    break;
                                }
                            }
                            /* Google analytics screen tracking */
                            try {
                                mTracker = OryxreApplication.getInstance().getDefaultTracker();
                                mTracker.setScreenName("VERIFY NUMBER SCREEN");
                                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                                GoogleAnalytics.getInstance(VerifyNumberActivity.this).dispatchLocalHits();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Routes on profile_status. "0", "1" and "3" open
                            // CreateProfileActivity, and "4" or "5" open LandingActivity, each
                            // clearing the task so back does not return here. Any other value
                            // starts nothing and leaves this screen open with progress hidden.
                            if (response.body().getResponse().getProfile_status().equals("0")) {
                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            } else if (response.body().getResponse().getProfile_status().equals("1")) {
                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            } else if (response.body().getResponse().getProfile_status().equals("3")) {
                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                                Intent intent = new Intent(VerifyNumberActivity.this, LandingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }

                        } else if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421"))
                                moveToSplash();
                            else
                                showAlert(txtDone, response.body().error.getMessage());

                        } else {
                            // No body at all, as Retrofit gives for a non-2xx reply, produces the
                            // generic server-failure alert.
                            showAlert(txtDone, getString(R.string.failed_to_connect_server));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignupModel> call, Throwable t) {
                    // Transport failures, such as no connection or an unparseable body, end here.
                    hideProgress();
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }
            });
        }

    }
    /**
     * Requests a new SMS through Firebase for the country code and number joined without a
     * separator, with a 60 s timeout and callbacks on the main thread. mCallBack hides the
     * progress.
     */
    void hitResendOtpApi() {
        showProgress();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(CountryCode + mPhoneNumber, 60, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, mCallBack);
    }
    /**
     * Asks the server to deliver the code by phone call, with fixed arguments "2" and "1". On
     * success the returned request data replaces otpRequestModel and maxBanSeconds. callResend
     * then restarts with the new ban time and the server's current time, which may switch the
     * screen to the blocked countdown.
     */
    void hitCallForOtpApi() {
        showProgress();
        RetrofitClient.getInstance().callForOtp(utils.getString("access_token", ""),
                CountryCode, mPhoneNumber,  "2","1",  utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<ResendOtpResponseModel>() {
            @Override
            public void onResponse(Call<ResendOtpResponseModel> call, Response<ResendOtpResponseModel> response) {
                hideProgress();
                if (response.code() == 429)
                    showApiLimitError();
                else {
                    // Unlike verifyNumber, success here is read from the nested response's code
                    // rather than the body's.
                    if (response != null && response.body() != null && response.body().getResponse() != null
                            && response.body().getResponse().getCode() == 200) {
                        otpRequestModel = response.body().getOtp_request();
                        maxBanSeconds = response.body().getMax_hour_to_ban();
                        callResend(response.body().getOtp_request().getBan_time(), response.body().getCurrent_time());
                    } else if (response != null && response.body() != null) {
                        if (response.body().error.getCode().equals("421"))
                            moveToSplash();
                        else
                            showAlert(txtDone, response.body().error.getMessage());
                    } else {
                        showAlert(txtDone, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResendOtpResponseModel> call, Throwable t) {

                hideProgress();
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }
    /**
     * CallBack Method of send otp API
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new
            PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                // After a resend, the new id replaces verificationId so the next done tap uses it.
                // The countdown restarts from the current otpRequestModel's ban time, paired with
                // the intent's original current_time rather than a fresh timestamp.
                @Override
                public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                    super.onCodeSent(s, forceResendingToken);
                    Log.e("onCodeSent", s);
                    hideProgress();
                    verificationId = s;
                    if (otpRequestModel != null && otpRequestModel.getBan_time() != null) {
                        callResend(otpRequestModel.getBan_time(), getIntent().getStringExtra("current_time"));
                    }

                }

                // When Firebase verifies without a typed code, the credential it supplies goes
                // straight to signInWithCredential, with progress shown until that finishes. The
                // SMS code may be null and is logged only when present.
                @Override
                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                    String code = phoneAuthCredential.getSmsCode();
                    hideProgress();

                    if (code != null) {
                        Log.e("onVerificationCompleted", code);
                    }
                    showProgress();
                    signInWithCredential(phoneAuthCredential);
                }

                // A failure shows Firebase's message and leaves verificationId unchanged, so an
                // earlier id still applies.
                @Override
                public void onVerificationFailed(FirebaseException e) {
                    Log.e("onVerificationFailed", e.getMessage());
                    hideProgress();
                    showAlert(txtDone, e.getMessage());
                }
            };

    /**
     * Signs in to Firebase with the credential. Only on success is the server told, through
     * verifyNumber with an empty code and a final argument of "1". Each branch hides progress.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.e("onComplete", "isSuccessful");
                            RetrofitClient.getInstance().verifyNumber(utils.getString("access_token", ""), "", "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"),"1").enqueue(new Callback<SignupModel>() {
                                @Override
                                public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {

                                    hideProgress();
                                    // The storing, analytics and routing below repeat
                                    // hitVerifyOtpApi. A key or status added on one path has to be
                                    // added on the other to keep both consistent.
                                    if (response.code() == 429)
                                        showApiLimitError();
                                    else {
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
                                            utils.setString("currency", response.body().getResponse().getCurrency());
                                            utils.setString("qualification_status", response.body().getResponse().getQualifications());
                                            utils.setInt("service_count", response.body().getResponse().getServices().size());
                                            utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                                            utils.setString("country_id", response.body().getResponse().getCountry_id());
                                            utils.setString("code", response.body().getResponse().getCode());
                                            utils.setString("tax", response.body().getResponse().getTax());
                                            utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                                            utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                                            utils.setString("certificate_message", response.body().getResponse().getMessage());
                                            utils.setString("mena_user", response.body().getResponse().getMiddle_est());
                                            // Same first-match search for the service with id "0",
                                            // leaving the other_service keys unchanged when none
                                            // matches.
                                            for (int i = 0; i<response.body().getResponse().getServices().size();i++){
                                                if(response.body().getResponse().getServices().get(i).getId().equals("0")){
                                                    utils.setBoolean("other_service", true);
                                                    utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                                    break;
                                                }
                                            }
                                            /* Google analytics screen tracking */
                                            try {
                                                mTracker = OryxreApplication.getInstance().getDefaultTracker();
                                                mTracker.setScreenName("VERIFY NUMBER SCREEN");
                                                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                                                GoogleAnalytics.getInstance(VerifyNumberActivity.this).dispatchLocalHits();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Same routing by profile_status as the server-code
                                            // path, and unlisted statuses leave this screen open.
                                            if (response.body().getResponse().getProfile_status().equals("0")) {
                                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.in, R.anim.out);
                                            } else if (response.body().getResponse().getProfile_status().equals("1")) {
                                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.in, R.anim.out);
                                            } else if (response.body().getResponse().getProfile_status().equals("3")) {
                                                Intent intent = new Intent(VerifyNumberActivity.this, CreateProfileActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.in, R.anim.out);
                                            } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                                                Intent intent = new Intent(VerifyNumberActivity.this, LandingActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                                overridePendingTransition(R.anim.in, R.anim.out);
                                            }

                                        } else if (response != null && response.body() != null) {
                                            if (response.body().error.getCode().equals("421"))
                                                moveToSplash();
                                            else
                                                showAlert(txtDone, response.body().error.getMessage());

                                        } else {
                                            showAlert(txtDone, getString(R.string.failed_to_connect_server));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SignupModel> call, Throwable t) {
                                    hideProgress();
                                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                                }
                            });
                        } else {
                            // A Firebase sign-in failure, such as a wrong code, hides progress and
                            // shows the exception's message without contacting the server.
                            hideProgress();
                            showAlert(txtDone, task.getException().getMessage());
                        }
                    }
                });
    }
}
