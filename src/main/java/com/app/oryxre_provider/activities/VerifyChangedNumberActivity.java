/*
 * Runs the screen where the user enters a code to confirm a changed phone number. It reads the
 * country code, the number, an optional request-limit model and an optional verification id from
 * the launching intent. Six one-character boxes are chained by text watchers, and an SMS receiver,
 * active between onResume and onPause, can fill them from an incoming message. Pressing Done takes
 * one of two routes, chosen by tap_SMS_Call: a Firebase phone credential followed by a server
 * verifyNumber call, or a verifyNumber call carrying the typed code. Resend asks Firebase for a
 * new SMS, and Call asks the server for a voice code and restarts callResend from its reply. A
 * successful server reply copies the profile into utils and finishes with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * initListener registers this activity as the click listener for back, Call, Done and Resend, so
 * all four clicks arrive in onClick.
 */
public class VerifyChangedNumberActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout ids. The six ed_code boxes each hold one
     * digit and are read left to right in onClick.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_enter_otp)
    TextView txtEnterOtp;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ll_card)
    CardView cardView;
    @BindView(R.id.txt_timer)
    TextView txtTimer;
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
     * callResend and both timers' onFinish switch these views. Each of those branches leaves
     * exactly one visible: the countdown, the options row holding Call and Resend, or the block
     * message.
     */
    @BindView(R.id.txt_dont_receive_otp)
    TextView txtDontReceiveOtp;
    @BindView(R.id.ll_option)
    LinearLayout llOptions;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.txt_resend)
    TextView txtResend;
    @BindView(R.id.txt_blocked_request)
    TextView txtBlockedRequest;

    /**
     * The country code and national number come from the intent. txtDesc shows them with a space
     * between them, Firebase gets them joined with no separator, and callForOtp gets them as
     * separate arguments.
     */
    String mPhoneNumber = "";
    String CountryCode = "";
    /**
     * Holds the last six characters taken from a matching SMS. It is cleared whenever the screen
     * is left through back.
     */
    String mCode = "";

    /**
     * Seconds still to show on txtTimer. callResend sets it, and each tick prints it and then
     * decrements it, independent of the millisUntilFinished value the timer supplies.
     */
    int mTimeCounter;

    /**
     * Milliseconds left on the resend countdown. It is updated each tick and zeroed in onFinish,
     * and onDestroy cancels mTimer.
     */
    public long mTimerTime = 0;
    public CountDownTimer mTimer;
    /**
     * Firebase verification id that is paired with the typed code to build a credential. It comes
     * from the intent extra, or is replaced in onCodeSent after a resend.
     */
    private String verificationId;
    /**
     * Length of a block, added to banned_at as seconds in callResend. It is read from the
     * max_ban_hour extra or from the call-for-OTP reply.
     */
    public int maxBanSeconds;

    /**
     * Request-limit state. getRequest_count chooses between countdown and block, getBan_time gives
     * the countdown length, and getBanned_at gives the block start.
     */
    public OtpRequestModel otpRequestModel;
    private FirebaseAuth mAuth;

    /**
     * Block-countdown counterparts of mTimeCounter, mTimer and mTimerTime, driven by
     * startInternalTimer.
     */
    int mBlockTimeCounter;
    public CountDownTimer mBlockTimer;
    public long mBlockTimerTime = 0;
    /**
     * Route selector read by hitVerifyOtpApi. "1" verifies through Firebase with verificationId,
     * and any other value sends the code to the server. onCreateStuff and Resend set "1" and Call
     * sets "2", so the route follows the last way a code was requested.
     */
    private String tap_SMS_Call = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_changed_number;
    }

    @Override
    protected Context getContext() {
        return VerifyChangedNumberActivity.this;
    }

    /**
     * All sizes are set from mScreenWidth and mScreenHeight, which are inherited from
     * BaseActivity, so text and spacing scale with the device rather than using fixed dimensions.
     */
    @Override
    protected void initUI() {
        // On a 1080 px wide screen the side padding is 1080/28 = 38 px after integer division, and
        // the title text is 1080 * 0.055 = 59.4 px.
        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);

        txtEnterOtp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));

        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The bottom padding is a twelfth of the screen height, not a width fraction, which sets
        // the gap above the code boxes.
        txtDesc.setPadding(0, mScreenWidth / 48, 0, mScreenHeight / 12);

        llOtp.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 26);

        // All six boxes get the same text size, padding and medium typeface so the row stays even.
        edOtpOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpOne.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpOne.setTypeface(typefaceMedium);

        edOtpTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpTwo.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpTwo.setTypeface(typefaceMedium);

        edOtpThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpThree.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpThree.setTypeface(typefaceMedium);

        edOtpFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpFour.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpFour.setTypeface(typefaceMedium);

        edOtpFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpFive.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpFive.setTypeface(typefaceMedium);

        edOtpSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        edOtpSix.setPadding(mScreenWidth / 22, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 32);
        edOtpSix.setTypeface(typefaceMedium);

        txtTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDontReceiveOtp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtBlockedRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));

        txtCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtCall.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);
        // vLine becomes a 2 px wide divider whose height matches the 4% text size, with width/32
        // margins on each side, separating Call from Resend.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, (int) (mScreenWidth * 0.04));
        params.setMargins(mScreenWidth / 32, 0, mScreenWidth / 32, 0);
        vLine.setLayoutParams(params);
        txtResend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtResend.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);

        // The Done card is stretched to full width with equal width/28 margins on all four sides.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28);
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtDone.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(params1);
    }

    /**
     * Reads the intent, starts any countdown and wires the box watchers. mAuth is assigned here,
     * so signInWithCredential depends on this having run.
     */
    @Override
    protected void onCreateStuff() {
        // Both extras are read through getExtras with no check, so this screen needs a bundle
        // holding country_code and number.
        CountryCode = getIntent().getExtras().getString("country_code");
        mPhoneNumber = getIntent().getExtras().getString("number");
        // The limit model and ban length are optional. Without otp_request_model, no countdown is
        // started here.
        if (getIntent().hasExtra("otp_request_model")) {
            otpRequestModel = getIntent().getParcelableExtra("otp_request_model");
            maxBanSeconds = getIntent().getIntExtra("max_ban_hour", 0);
        }
        // Only the first box accepts input at first. Each watcher enables the next box once its
        // own box holds a digit.
        disabledViews();
        // A ban time under 60 is raised to a 60-second countdown and passed an empty current time;
        // the current time is used only in the block branch, reached at 10 or more requests. For
        // example, ban_time 45 gives a 01:00 countdown and ban_time 120 gives 02:00.
        if (otpRequestModel != null)
            if (otpRequestModel.getBan_time() != null) {
                if (otpRequestModel.getBan_time() < 60) {
                    callResend(60, "");
                } else {
                    callResend(otpRequestModel.getBan_time(), getIntent().getStringExtra("current_time"));
                }
            }
        // A caller-supplied id lets a typed code be checked through Firebase before any resend on
        // this screen.
        if (getIntent().hasExtra("verificationId"))
            verificationId = getIntent().getStringExtra("verificationId");
        // Defaults to the Firebase route until Call switches it.
        tap_SMS_Call = "1";

        mAuth = FirebaseAuth.getInstance();

        txtDesc.setText(getResources().getString(R.string.enter_verification_code) + " " + CountryCode + " " + mPhoneNumber);

        edOtpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length 1 advances to box two. A longer value, such as a paste, is cut to its
                // first character, and that setText re-enters this watcher with length 1, which
                // then enables box two. An empty first box has no earlier box to return to, so
                // length 0 does nothing.
                if (edOtpOne.getText().toString().length() == 1) {
                    edOtpTwo.setEnabled(true);
                    edOtpTwo.requestFocus();
                } else if (edOtpOne.getText().toString().length() > 0) {
                    edOtpOne.setText(edOtpOne.getText().toString().substring(0, 1));
                    edOtpTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edOtpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("2", "2");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("1", "1");
                // Same pattern as box one plus a back step. When the box becomes empty, focus
                // returns to box one with the cursor at its end, so repeated deletes walk
                // leftwards.
                if (edOtpTwo.getText().toString().length() == 1) {
                    edOtpThree.setEnabled(true);
                    edOtpThree.requestFocus();
                } else if (edOtpTwo.getText().toString().length() == 0) {
                    edOtpOne.setSelection(edOtpOne.getText().toString().length());
                    edOtpOne.requestFocus();
                } else {
                    edOtpTwo.setText(edOtpTwo.getText().toString().substring(0, 1));
                    edOtpThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("3", "3");
            }
        });

        edOtpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here focus moves before box four is enabled. afterTextChanged below repeats the
                // focus request once this change is complete.
                if (edOtpThree.getText().toString().length() == 1) {
                    edOtpFour.requestFocus();
                    edOtpFour.setEnabled(true);
                } else if (edOtpThree.getText().toString().length() == 0) {
                    edOtpTwo.setSelection(edOtpTwo.getText().toString().length());
                    edOtpTwo.requestFocus();
                } else {
                    edOtpThree.setText(edOtpThree.getText().toString().substring(0, 1));
                    edOtpFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Repeats the move to box four after the text change finishes.
                if (edOtpThree.getText().toString().length() == 1) {
                    edOtpFour.requestFocus();
                }
            }
        });

        edOtpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Box four follows the same advance, back-step and truncate rules, moving on to
                // box five.
                if (edOtpFour.getText().toString().length() == 1) {
                    edOtpFive.setEnabled(true);
                    edOtpFive.requestFocus();
                } else if (edOtpFour.getText().toString().length() == 0) {
                    edOtpThree.setSelection(edOtpThree.getText().toString().length());
                    edOtpThree.requestFocus();
                } else {
                    edOtpFour.setText(edOtpFour.getText().toString().substring(0, 1));
                    edOtpFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edOtpFour.getText().toString().length() == 1) {
                    edOtpFive.requestFocus();
                }
            }
        });
        edOtpFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Box five follows the same rules, handing over to the last box.
                if (edOtpFive.getText().toString().length() == 1) {
                    edOtpSix.setEnabled(true);
                    edOtpSix.requestFocus();
                } else if (edOtpFive.getText().toString().length() == 0) {
                    edOtpFour.setSelection(edOtpFour.getText().toString().length());
                    edOtpFour.requestFocus();
                } else {
                    edOtpFive.setText(edOtpFive.getText().toString().substring(0, 1));
                    edOtpSix.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edOtpFive.getText().toString().length() == 1) {
                    edOtpSix.requestFocus();
                }
            }
        });
        edOtpSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // There is no next box, so only the back step to box five applies.
                if (edOtpSix.getText().toString().length() == 0) {
                    edOtpFive.setSelection(edOtpFive.getText().toString().length());
                    edOtpFive.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtResend.setOnClickListener(this);
        txtCall.setOnClickListener(this);
        txtDone.setOnClickListener(this);
    }

    /**
     * Every action hides the keyboard first. Call, Done and Resend check connectivity with
     * Connection_Detector and, when offline, show the internet alert anchored to txtDone.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back clears any SMS-captured code before closing with a slide-out animation.
            case R.id.img_back:
                Consts.hideKeyboard(this);
                mCode = "";
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            // Call switches the route to the server, so a later Done press uses hitVerifyOtpApi's
            // Retrofit branch. The switch happens before the request, whatever its outcome.
            case R.id.txt_call:
                Consts.hideKeyboard(this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    tap_SMS_Call = "2";
                    hitCallForOtpApi();
                } else {
                    showAlert(txtDone, getString(R.string.internet));
                }
                break;
            case R.id.txt_done:
                Consts.hideKeyboard(this);
                // The code is the six trimmed boxes joined in order: boxes holding 1, 2, 3, 4, 5,
                // 6 give "123456". Nothing is sent when Validations.checkOtpValidation returns
                // false.
                String otp = edOtpOne.getText().toString().trim() + edOtpTwo.getText().toString().trim() + edOtpThree.getText().toString().trim() +
                        edOtpFour.getText().toString().trim() + edOtpFive.getText().toString().trim() + edOtpSix.getText().toString().trim();
                if (Validations.checkOtpValidation(this, otp)) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        hitVerifyOtpApi(otp);
                    } else {
                        showAlert(txtDone, getString(R.string.internet));
                    }
                }
                break;
            // Resend returns to the Firebase route; the new verificationId arrives later in
            // onCodeSent.
            case R.id.txt_resend:
                Consts.hideKeyboard(this);
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    tap_SMS_Call = "1";
                    hitResendOtpApi();
                } else {
                    showAlert(txtDone, getString(R.string.internet));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // mCode is cleared here too, then the default back handling, finish and the slide
        // animation run in that order.
        mCode = "";
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * While registered, reads incoming SMS, takes the final six characters of any body containing
     * the expected prefix, and spreads them over the six boxes.
     */
    private final BroadcastReceiver SMS_Reciever = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            // Retrieves a map of extended data from the intent.
            final Bundle bundle = intent.getExtras();

            // A broadcast with no extras is ignored.
            if (bundle != null) {

                // The pdus extra holds one raw PDU per message part, and each becomes an
                // SmsMessage. The prefix check runs on each part's body separately.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                SmsMessage[] msgs = new SmsMessage[pdusObj.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    try {

                        String smsBody = msgs[i].getMessageBody().toString();
                        if (smsBody.contains("Your OryxHub verification code is")) {
                            // For a body ending "is 123456", substring(length - 6) gives "123456".
                            // Each setText then fires that box's watcher, which enables and
                            // focuses the next box.
                            mCode = smsBody.substring(smsBody.length() - 6, smsBody.length()).trim();
                            edOtpOne.setText(mCode.substring(0, 1));
                            edOtpTwo.setText(mCode.substring(1, 2));
                            edOtpThree.setText(mCode.substring(2, 3));
                            edOtpFour.setText(mCode.substring(3, 4));
                            edOtpFive.setText(mCode.substring(4, 5));
                            edOtpSix.setText(mCode.substring(5, 6));
                        }
                    } catch (Exception e) {
                        // A failure while reading one part is logged, and the loop moves on to the
                        // next part.
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Registering here and unregistering in onPause limits autofill to the time the screen is in
     * the foreground. The two calls must stay paired, because unregistering a receiver that is not
     * registered throws.
     */
    @Override
    protected void onResume() {
        //start listening to see if some sms is arrived or not.
        registerReceiver(SMS_Reciever, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Matches the registration made in onResume.
        unregisterReceiver(SMS_Reciever);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling both timers stops their ticks from writing to views after the activity is
        // gone. Either timer may be null if that countdown never started.
        if (mBlockTimer != null)
            mBlockTimer.cancel();
        if (mTimer != null)
            mTimer.cancel();

        super.onDestroy();
    }

    /**
     * Leaves box one as the only editable box; the watchers re-enable the rest one at a time.
     */
    private void disabledViews() {
        edOtpTwo.setEnabled(false);
        edOtpThree.setEnabled(false);
        edOtpFour.setEnabled(false);
        edOtpFive.setEnabled(false);
        edOtpSix.setEnabled(false);
    }

    /**
     * Chooses between a resend countdown and a block message. Under 10 requests, mTimeCounter
     * seconds are counted down and then Call and Resend reappear. Otherwise the block ends at
     * banned_at plus maxBanSeconds, measured against the currentTime string passed in rather than
     * the device clock.
     */
    public void callResend(int mTimeCounter, String currentTime) {
        if (otpRequestModel != null && otpRequestModel.getRequest_count() < 10) {
            txtBlockedRequest.setVisibility(View.GONE);
            llOptions.setVisibility(View.GONE);
            txtTimer.setVisibility(View.VISIBLE);
            mTimerTime = (mTimeCounter * 1000);
            this.mTimeCounter = mTimeCounter;
            // Ticks once a second. The label is built from the decrementing field, not from
            // millisUntilFinished.
            mTimer = new CountDownTimer(mTimerTime, 1000) {
                public void onTick(long millisUntilFinished) {
                    mTimerTime = millisUntilFinished;
                    int counter = VerifyChangedNumberActivity.this.mTimeCounter;
                    // Formats as mm:ss with zero padding: 9 gives 00:09, 45 gives 00:45, 125 gives
                    // 02:05, and 754 gives 12:34.
                    if (counter <= 9) {
                        txtTimer.setText("00:0" + counter);
                    } else if (counter < 60) {
                        txtTimer.setText("00:" + counter);
                    } else {
                        int minutes = counter / 60;
                        int seconds = counter - (minutes * 60);
                        if (minutes <= 9) {
                            if (seconds <= 9) {
                                txtTimer.setText("0" + minutes + ":0" + seconds);
                            } else {
                                txtTimer.setText("0" + minutes + ":" + seconds);
                            }
                        } else {
                            if (seconds <= 9) {
                                txtTimer.setText(minutes + ":0" + seconds);
                            } else {
                                txtTimer.setText(minutes + ":" + seconds);
                            }
                        }
                    }
                    VerifyChangedNumberActivity.this.mTimeCounter--;
                }

                // At the end the timer label is hidden and the Call and Resend options are shown.
                public void onFinish() {
                    mTimerTime = 0;
                    VerifyChangedNumberActivity.this.mTimeCounter = 0;
                    txtTimer.setText("00:00");
                    txtTimer.setVisibility(View.GONE);
                    llOptions.setVisibility(View.VISIBLE);
                    txtBlockedRequest.setVisibility(View.GONE);
                }
            }.start();
        } else {
            // Blocked branch: the options and the countdown are hidden, and startInternalTimer
            // drives the message.
            llOptions.setVisibility(View.GONE);
            txtTimer.setVisibility(View.GONE);
            txtBlockedRequest.setVisibility(View.VISIBLE);
            // Both times are parsed with the same pattern and default zone. For example, banned_at
            // 10:00:00, maxBanSeconds 3600 and a current time of 10:20:00 on the same day leave
            // 2400000 ms, which is 2400 s. An expiry already passed is clamped to 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date blockTime = sdf.parse(otpRequestModel.getBanned_at());
                Date currentTime1 = sdf.parse(currentTime);
                long difference = DateUtils.addSeconds(blockTime, maxBanSeconds).getTime() - currentTime1.getTime();
                startInternalTimer(Math.max(0, (int) (difference / 1000)));
            } catch (Exception e) {
                Log.e("difference calculation", e.getLocalizedMessage());
                txtBlockedRequest.setText(getString(R.string.please_try_againn));
            }
        }
    }

    /**
     * Counts a block down second by second in txtBlockedRequest, and brings back the Call and
     * Resend options when it finishes.
     */
    void startInternalTimer(int mBlockTimeCounter) {

        mBlockTimerTime = (mBlockTimeCounter * 1000);

        this.mBlockTimeCounter = mBlockTimeCounter;

        mBlockTimer = new CountDownTimer(mBlockTimerTime, 1000) {
            // As with the resend timer, the shown value comes from mBlockTimeCounter, which is
            // decremented after each tick.
            public void onTick(long millisUntilFinished) {

                mBlockTimerTime = millisUntilFinished;

                int counter = VerifyChangedNumberActivity.this.mBlockTimeCounter;
                // Splits the counter into hours, minutes and seconds: 3725 gives 1 h, 2 m, 5 s and
                // prints "01h 02m 05s" after the resend_otp_in text. The largest non-zero unit
                // decides which parts are shown. Hours wrap at 24, so whole days are dropped.
                int seconds = counter % 60;
                int minutes = ((counter / 60) % 60);
                int hours = (counter / 3600) % 24;
                DecimalFormat formatter = new DecimalFormat("00");

                if (hours > 0) {
                    String strHours = formatter.format(hours);
                    String strMinutes = formatter.format(minutes);
                    String strSeconds = formatter.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + strHours + "h " + strMinutes + "m " + strSeconds + "s");
                } else if (minutes > 0) {
                    String strMinutes = formatter.format(minutes);
                    String strSeconds = formatter.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + strMinutes + "m " + strSeconds + "s");
                } else if (seconds > 0) {
                    String strSeconds = formatter.format(seconds);
                    txtBlockedRequest.setText(getString(R.string.resend_otp_in) + " " + strSeconds + "s");
                } else {
                    txtBlockedRequest.setText(getString(R.string.please_try_againn));
                }

                VerifyChangedNumberActivity.this.mBlockTimeCounter--;
            }

            // Ends the block the same way the resend countdown ends, bringing back Call and
            // Resend.
            public void onFinish() {
                mBlockTimerTime = 0;
                VerifyChangedNumberActivity.this.mBlockTimeCounter = 0;
                txtTimer.setText("00:00");
                txtTimer.setVisibility(View.GONE);
                llOptions.setVisibility(View.VISIBLE);
                txtBlockedRequest.setVisibility(View.GONE);
            }

        }.start();

    }

    /**
     * Verifies the typed code on one of two routes. Progress stays shown until a network or
     * Firebase callback hides it.
     */
    void hitVerifyOtpApi(String otp) {
        showProgress();
        if (tap_SMS_Call.equals("1")) {
            // Firebase route: the credential pairs verificationId with the code, and
            // signInWithCredential continues with the server call.
            signInWithCredential(PhoneAuthProvider.getCredential(verificationId, otp));
        } else {
            // Server route: sends the code with the stored access token, version name and language
            // (default "en"), and an empty last argument, unlike the "1" sent after Firebase
            // sign-in.
            RetrofitClient.getInstance().verifyNumber(utils.getString("access_token", ""), otp, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"), "").enqueue(new Callback<SignupModel>() {
                @Override
                public void onResponse(@NonNull Call<SignupModel> call, @NonNull Response<SignupModel> response) {
                    hideProgress();
                    // 429 is checked first and shows the rate-limit error. Otherwise, success
                    // needs a body with a response and a top-level code of 200.
                    if (response.code() == 429)
                        showApiLimitError();
                    else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // Every profile field of the reply is copied into utils, including the
                        // returned access_token, so later requests use it. service_count stores
                        // the number of services.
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
                        // Only the first service whose id is "0" is recorded as the other service,
                        // with its category name. If there is no such service, the stored
                        // other_service values are left as they were.
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }
                        Intent intent = new Intent();
                        // RESULT_OK with an empty intent reports success to the caller; the
                        // profile itself travels through utils.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (response != null && response.body() != null) {
                        // An error code of "421" calls moveToSplash; any other error shows the
                        // server's message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(txtDone, response.body().error.getMessage());
                        }
                    } else {
                        // A reply with no body, as with a non-429 HTTP error, is reported as a
                        // failure to connect.
                        showAlert(txtDone, getString(R.string.failed_to_connect_server));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SignupModel> call, @NonNull Throwable t) {
                    // A network failure, or a reply that cannot be read, ends the same way.
                    hideProgress();
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }
            });
        }
    }

    /**
     * Asks Firebase to send a fresh SMS to the country code joined to the number, with a 60-second
     * timeout. Results come back through mCallBack on the main thread.
     */
    void hitResendOtpApi() {
        showProgress();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(CountryCode + mPhoneNumber,    // Phone number to verify
                60,                // Timeout duration
                TimeUnit.SECONDS,  // Unit of timeout
                TaskExecutors.MAIN_THREAD,               // Executor for the callbacks
                mCallBack);        // OnVerificationStateChangedCallbacks
    }

    /**
     * Asks the server for a voice code. On success the reply replaces the limit model and ban
     * length and restarts callResend with the server's ban time and current time. Unlike
     * onCreateStuff, the ban time is used as given, with no 60-second minimum.
     */
    void hitCallForOtpApi() {
        showProgress();
        RetrofitClient.getInstance().callForOtp(utils.getString("access_token", ""), CountryCode, mPhoneNumber, "2", "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<ResendOtpResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResendOtpResponseModel> call, @NonNull Response<ResendOtpResponseModel> response) {
                hideProgress();
                if (response.code() == 429)
                    showApiLimitError();
                else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    otpRequestModel = response.body().getOtp_request();
                    maxBanSeconds = response.body().getMax_hour_to_ban();
                    callResend(response.body().getOtp_request().getBan_time(), response.body().getCurrent_time());
                } else if (response != null && response.body() != null) {
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtDone, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResendOtpResponseModel> call, @NonNull Throwable t) {
                hideProgress();
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }

    //create a call back method of verification to check the status of phone verification
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        //it is called when verification is done and you get the credentials
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // Automatic verification skips the typed code and signs in directly; the SMS code is
            // only logged as present. The progress shown by hitResendOtpApi is hidden later by the
            // sign-in callbacks.
            String mCode = phoneAuthCredential.getSmsCode();
            if (mCode != null) {
                Log.e("onVerificationCompleted", "sms code received");
            }
            signInWithCredential(phoneAuthCredential);
        }

        //it is called when there is any error during the process
        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Failure hides progress and shows Firebase's message. verificationId keeps its
            // earlier value.
            Log.e("onVerificationFailed", e.getMessage());
            hideProgress();
            showAlert(txtDone, e.getMessage());
        }

        //it is called when the code is successfully sent to the user and we are ready for the verification
        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            super.onCodeSent(verificationId, token);
            Log.e("onCodeSent", verificationId);
            hideProgress();
            // Storing the new id makes the next Done press pair the typed code with this latest
            // request.
            VerifyChangedNumberActivity.this.verificationId = verificationId;
        }
    };

//Once the Firebase sent the sms with the OTP and you entered it we will perform the credential verification

    private void signInWithCredential(PhoneAuthCredential credential) {
        // On Firebase success the server's verifyNumber is called with an empty code and "1" as
        // the last argument. Progress is hidden in every outcome.
        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.e("onComplete", "isSuccessful");
                    RetrofitClient.getInstance().verifyNumber(utils.getString("access_token", ""), "", "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"), "1").enqueue(new Callback<SignupModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SignupModel> call, @NonNull Response<SignupModel> response) {
                            hideProgress();
                            // Same 429, success, 421 and fallback handling as the typed-code route
                            // in hitVerifyOtpApi, including the profile copy and the other-service
                            // scan.
                            if (response.code() == 429)
                                showApiLimitError();
                            else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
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
                                for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                                    if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                        utils.setBoolean("other_service", true);
                                        utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                        break;
                                    }
                                }
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (response != null && response.body() != null) {
                                if (response.body().error.getCode().equals("421")) {
                                    moveToSplash();
                                } else {
                                    showAlert(txtDone, response.body().error.getMessage());
                                }
                            } else {
                                showAlert(txtDone, getString(R.string.failed_to_connect_server));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SignupModel> call, @NonNull Throwable t) {
                            hideProgress();
                            showAlert(txtDone, getString(R.string.failed_to_connect_server));
                        }
                    });
                } else {
                    hideProgress();
                    // A Firebase rejection, such as a wrong code, shows the exception message.
                    showAlert(txtDone, task.getException().getMessage());
                }
            }
        });
    }
}
