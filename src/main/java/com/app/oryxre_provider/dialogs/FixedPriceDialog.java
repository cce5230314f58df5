/*
 * An Activity drawn as a centred transparent dialog lets a provider enter a fixed price for a
 * request, shows the earnings that price leaves them while they type, and sends it to the server.
 * onCreate reads currency, ids, minimum price, fees and tax from intent extras, sizes the views
 * from the screen width, and adds a text watcher that tidies the input and calls
 * showEarningAmount. onSend checks the price and the connection, then hitApi posts both the typed
 * price and backEndPrice. On success, or when the server reports the price was already sent, the
 * price is written to the Firebase Route_Table entry for jobId and the Activity finishes with a
 * result. A static instance reference and the stored "fix_price_forground" flag mark the screen as
 * open, and a local "fix_price_screen_open" broadcast closes it.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.OryxreApplication;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.utils.LoadingAnimationDialog;
import com.app.oryxre_provider.utils.Utils;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixedPriceDialog extends Activity {
    /**
     * Points to the live instance from onCreate and onResume until onDestroy sets it back to null.
     */
    public static FixedPriceDialog con;
    int mScreenwidth, mScreenheight;
    Utils utils;
    Typeface typefaceMedium;
    String currency = "", requestId = "", jobId = "";
    /**
     * tax and convenienceFee are percentages; taxAmt and earningAmt are recalculated on every
     * price change, and the others come from the intent extras.
     */
    double minPrice = 0.0, convenienceFee = 0.0, tax = 0.0, currencyMarkup = 0.0, taxAmt = 0.0, earningAmt = 0.0, deliveryFee = 0.0;
    DatabaseReference mDatabaseReference;
    @BindView(R.id.ll_fields)
    LinearLayout llFields;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ed_price)
    MaterialEditText edPrice;
    @BindView(R.id.txt_earned_amount)
    TextView txtEarnedAmount;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_send)
    TextView txtSend;
    /**
     * Stays empty until the user types; showEarningAmount then fills it, and onSend sends it
     * together with the typed price.
     */
    String backEndPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setFinishOnTouchOutside(true);

        setContentView(R.layout.dialog_fixed_price);
        // getDefaults has to run first: setLayout needs the screen size, and the flag write below
        // needs utils.
        getDefaults();
        // The window is sized as a fraction of the screen; on a 1080 x 1920 screen it becomes 810
        // x 1344 pixels.
        getWindow().setLayout((int) (mScreenwidth * 0.75), (int) (mScreenheight * 0.70));
        // Binding comes after setContentView so the views exist, and before initUI, which uses
        // them.
        ButterKnife.bind(this);

        con = this;
        utils.setBoolean("fix_price_forground", true);
        currency = getIntent().getExtras().getString("currency");
        requestId = getIntent().getExtras().getString("request_id");
        // Every extra read here must be present; a missing or non-numeric fee, tax or price string
        // makes Double.parseDouble throw and onCreate fail.
        minPrice = Double.parseDouble(getIntent().getExtras().getString("min_price"));
        jobId = getIntent().getExtras().getString("job_id");
        convenienceFee = Double.parseDouble(getIntent().getExtras().getString("convenience_fee"));
        tax = Double.parseDouble(getIntent().getExtras().getString("tax"));
        deliveryFee = Double.parseDouble(getIntent().getExtras().getString("delivery_fee"));
        initUI();
    }

    @OnClick(R.id.txt_cancel)
    void onCancel() {
        Consts.hideKeyboard(this);
        finish();
    }

    @OnClick(R.id.txt_send)
    void onSend() {
        Consts.hideKeyboard(this);
        // The request goes out only when the price passes the check against minPrice and a
        // connection is found. A failed connection check shows a snackbar, and the dialog stays
        // open.
        if (Validations.checkPriceValidation(this, edPrice, minPrice)) {
            if (new Connection_Detector(this).isConnectingToInternet()) {
                // backEndPrice is whatever the text watcher last worked out for the current text.
                hitApi(edPrice.getText().toString(), backEndPrice);
            } else
                Snackbar.make(txtCancel, getString(R.string.internet), Snackbar.LENGTH_LONG).show();
        }
    }

    void getDefaults() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenwidth = displaymetrics.widthPixels;
        mScreenheight = displaymetrics.heightPixels;
        utils = new Utils(this);
        typefaceMedium = Typeface.createFromAsset(getAssets(), "Colfax-Medium.ttf");
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
    }

    void initUI() {
        // All sizes scale with the screen width: on a 1080-pixel screen the padding is 1080 / 28 =
        // 38 px.
        llFields.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);
        // The text size is given in raw pixels, 4.5% of the width: 48 px on a 1080-pixel screen.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.045));
        txtHeading.setPadding(0, mScreenwidth / 96, 0, mScreenwidth / 40);
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.045));
        txtDesc.setPadding(0, mScreenwidth / 64, 0, mScreenwidth / 28);
        edPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.045));
        edPrice.setTypeface(typefaceMedium);
        txtEarnedAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.03));
        txtEarnedAmount.setPadding(0, mScreenwidth / 96, 0, mScreenwidth / 48);
        txtEarnedAmount.setText(getString(R.string.my_earnings) + " " + currency + " 0.00");
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.04));
        txtCancel.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);
        txtSend.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (mScreenwidth * 0.04));
        txtSend.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);

        // amnt starts with a space, so the currency and the amount are separated by two spaces.
        String amnt = " " + Consts.roundOffValue("" + minPrice);
        SpannableString ss1 = new SpannableString(getResources().getString(R.string.fix_price_desc) + "\n" + currency + " " + amnt);
        // The bold span starts just after the newline and ends at the end of the text, so only the
        // currency and amount line is bold. Example: a 9-character description, "USD" and " 10.00"
        // give a span from 10 to 10 + 3 + 1 + 6 = 20, the full length.
        ss1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), getResources().getString(R.string.fix_price_desc).length() + 1, getResources().getString(R.string.fix_price_desc).length() + 1 + currency.length() + 1 + amnt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtDesc.setText(ss1);
        edPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each setText here fires this watcher again, so the rules repeat until none
                // applies. Example: "0.5" loses its leading zero to become ".5", then loses its
                // leading dot to become "5".
                if (charSequence.toString().contains(".")) {
                    if (charSequence.toString().startsWith(".")) {
                        edPrice.setText(charSequence.toString().substring(1, charSequence.toString().length()));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else if (charSequence.toString().startsWith("0")) {
                        edPrice.setText(charSequence.toString().substring(1, charSequence.toString().length()));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else {
                        // The text is split on a literal dot, and more than two decimals are cut
                        // off: "12.345" becomes "12.34".
                        String str[] = charSequence.toString().split("\\.");
                        if (str.length > 1) {
                            if (str[1].length() > 2) {
                                edPrice.setText(str[0] + "." + str[1].substring(0, 2));
                                edPrice.setSelection(edPrice.getText().toString().length());
                            }
                        }
                    }
                } else {
                    // Without a dot, leading zeros are removed one per pass ("007" becomes "07",
                    // then "7"), and the text is cut to 8 characters: "123456789" becomes
                    // "12345678".
                    if (charSequence.toString().startsWith("0")) {
                        edPrice.setText(charSequence.toString().substring(1, charSequence.toString().length()));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else {
                        if (charSequence.toString().length() > 8) {
                            edPrice.setText(charSequence.toString().substring(0, 8));
                            edPrice.setSelection(edPrice.getText().toString().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field resets the preview to zero instead of parsing an empty
                // string.
                if (editable.toString().length() > 0) {
                    showEarningAmount(1);
                } else {
                    showEarningAmount(0);
                }
            }
        });
        registerReceivers();
    }

    /**
     * Flag 1 works out the earnings for the current text, and any other value shows zero. Delivery
     * fee is taken off first, then the convenience percentage plus tax, and then the delivery fee
     * is added back. Tax is only subtracted when convenienceFee is above zero. Example: price 110,
     * delivery 10, tax 5, fee 10 gives 100, taxAmt 5, earningAmt 10 + 5 = 15, 85, and finally 95.
     */
    void showEarningAmount(int flag) {
        if (flag == 1) {
            if (TextUtils.isEmpty(edPrice.getText().toString())) {
                txtEarnedAmount.setText(getString(R.string.my_earnings) + " " + currency + " 0.00");
            } else {
                double amnt = Double.parseDouble(edPrice.getText().toString());
                amnt = amnt - deliveryFee;
                if (tax > 0) {
                    taxAmt = amnt * tax / 100;
                } else {
                    backEndPrice = Consts.roundOffValue("" + amnt);
                }
                if (convenienceFee > 0) {
                    earningAmt = amnt * convenienceFee / 100 + taxAmt;
                    amnt = amnt - earningAmt;
                } else {
                    backEndPrice = Consts.roundOffValue("" + amnt);
                }
                amnt = amnt + deliveryFee;
                // This overwrites the rounded values set above, so backEndPrice is always the
                // unrounded double as a string, for example "95.0".
                backEndPrice = amnt + "";
                txtEarnedAmount.setText(getString(R.string.my_earnings) + " " + currency + " " + Consts.roundOffValue("" + amnt));
            }
        } else {
            txtEarnedAmount.setText(getString(R.string.my_earnings) + " " + currency + " 0.00");
        }
    }

    /**
     * The loader is dismissed on every outcome. On the two success paths that happens only after
     * the Firebase write completes.
     */
    void hitApi(String amnt, String backEndPrice) {
        LoadingAnimationDialog.getLoader().showLoader(FixedPriceDialog.this);
        Call<DemoModel> call = RetrofitClient.getInstance()
                .sendFixPrice(utils.getString("access_token", ""),
                        requestId, amnt, backEndPrice, "1", utils.getString("version_name",""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                // The rate-limit status is checked before the body; the dialog stays open so the
                // user can try again.
                if (response.code() == 429) {
                    LoadingAnimationDialog.getLoader().dismissLoader();
                    Toast.makeText(FixedPriceDialog.this, FixedPriceDialog.this.getResources().getString(R.string.error_api_limiter), Toast.LENGTH_SHORT).show();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        registerFixPriceSentEvent();
                        // The completion listener does not look at databaseError, so the typed
                        // price is returned and the dialog closes even if the Firebase write
                        // fails.
                        mDatabaseReference.child("Route_Table").child(jobId).child("Fixed_Price").setValue(amnt, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                LoadingAnimationDialog.getLoader().dismissLoader();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("fix_price", amnt);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        });


                    } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 654) {
                        // For response code 654 the message holds the price already sent. That
                        // price, not the typed one, is stored in Firebase and returned to the
                        // caller.
                        String fix_price = response.body().getResponse().getMessage();
                        mDatabaseReference.child("Route_Table").child(jobId).child("Fixed_Price").setValue(fix_price, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                LoadingAnimationDialog.getLoader().dismissLoader();
                                Toast.makeText(FixedPriceDialog.this, FixedPriceDialog.this.getResources().getString(R.string.fix_price_already_send), Toast.LENGTH_LONG).show();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("fix_price", fix_price);
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }
                        });

                    } else {
                        LoadingAnimationDialog.getLoader().dismissLoader();
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                // The token alert is started from the application context, which
                                // needs FLAG_ACTIVITY_NEW_TASK; this dialog itself stays open.
                                Intent i = new Intent(getApplicationContext(), InvalidAccessTokenAlert.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } else if (response.body().error.getCode().equals("230")) {
                                Toast.makeText(FixedPriceDialog.this, "" + response.body().error.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("job_declined", "");
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }else if (response.body().error.getCode().equals("654")) {
                                Toast.makeText(FixedPriceDialog.this, "" + FixedPriceDialog.this.getResources().getString(R.string.fix_price_already_send), Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("already_send", "");
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                // Any other error code only shows its message and leaves the
                                // dialog open.
                                Toast.makeText(FixedPriceDialog.this, "" + response.body().error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FixedPriceDialog.this, "" + FixedPriceDialog.this.getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                LoadingAnimationDialog.getLoader().dismissLoader();
                Toast.makeText(FixedPriceDialog.this, "" + FixedPriceDialog.this.getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Sets the flag and the static reference again whenever the screen comes back to the
        // front.
        con = this;
        utils.setBoolean("fix_price_forground", true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver added in initUI is removed here, and the open flag is cleared so other code
        // no longer sees this screen as open.
        unRegisetrReceivers();
        utils.setBoolean("fix_price_forground", false);
        con = null;
        super.onDestroy();
    }

    void registerReceivers() {
        LocalBroadcastManager.getInstance(this).
                registerReceiver(fixPriceOpen, new IntentFilter("fix_price_screen_open"));
    }

    void unRegisetrReceivers() {
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(fixPriceOpen);
    }

    /**
     * Any local broadcast with the "fix_price_screen_open" action closes this instance.
     */
    BroadcastReceiver fixPriceOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeScreen();
        }
    };

    void closeScreen() {
        finish();
    }

    /**
     * Logs a "Fixed_price_sent" analytics event with the stored user_id and jobId; it is called
     * only on a code 200 response, before the Firebase write.
     */
    private void registerFixPriceSentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", utils.getString("user_id", ""));

        bundle.putString("job_id", jobId);

        OryxreApplication.registerFirebaseEvent("Fixed_price_sent", bundle);
    }
}
