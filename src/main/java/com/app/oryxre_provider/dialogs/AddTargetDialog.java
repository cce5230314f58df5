/*
 * Shows a centered, dialog-sized screen where the user enters a target amount, sends it through
 * the addTarget call, and returns RESULT_OK to the caller when that call succeeds. onCreate reads
 * the screen size, sizes the window, binds the views and reads currency, type and type_value from
 * the launching intent. Every view is then sized relative to the screen width. The heading shows
 * type and currency, while type_value is the value that gets sent. Done runs validation, a
 * connectivity check and the loader before hitApi, whose callback dismisses the loader and then
 * finishes the screen, opens the invalid-token alert or shows a toast.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTargetDialog extends Activity {

    @BindView(R.id.ll_fields)
    LinearLayout llFields;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.img_month)
    ImageView imgMonth;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.ll_quarter)
    LinearLayout llQuarter;
    @BindView(R.id.img_quarter)
    ImageView imgQuarter;
    @BindView(R.id.txt_quarter)
    TextView txtQuarter;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.img_year)
    ImageView imgYear;
    @BindView(R.id.txt_year)
    TextView txtYear;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ed_amount)
    MaterialEditText edAmount;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_done)
    TextView txtDone;

    Typeface typefaceMedium;
    Utils utils;

    /**
     * Display size in pixels, filled by getDefaults; the window layout and every size in initUI
     * are fractions of these, so getDefaults must run first.
     */
    int mScreenheight, mScreenwidth;
    /**
     * Intent extras read in onCreate: currency and type appear only in the heading, while
     * typeValue is passed to addTarget.
     */
    String currency = "";
    String type = "";
    String typeValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the transparent background and
        // centered gravity make the activity float like a dialog, and a touch outside it finishes
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_add_target);
        // Runs before setLayout because the window size comes from the screen metrics; on a
        // 1080x1920 display the window becomes 885x1344 px after truncation.
        getDefaults();
        getWindow().setLayout((int) (mScreenwidth * 0.82), (int) (mScreenheight * 0.7));
        // Views must be bound before initUI uses them; binding looks them up in the content view
        // set above.
        ButterKnife.bind(this);
        // The launching intent must carry extras; these strings are read before initUI because the
        // heading text uses type and currency.
        currency = getIntent().getExtras().getString("currency");
        type = getIntent().getExtras().getString("type");
        typeValue = getIntent().getExtras().getString("type_value");
        initUI();
    }

    /**
     * Reads the default display's pixel size, creates the Utils instance that hitApi later reads
     * stored strings from, and loads the medium font from assets.
     */
    void getDefaults() {
        DisplayMetrics mdisp = new DisplayMetrics();
        Display mdisplay = getWindowManager().getDefaultDisplay();
        mdisplay.getMetrics(mdisp);
        mScreenwidth = mdisp.widthPixels;
        mScreenheight = mdisp.heightPixels;
        utils = new Utils(this);
        typefaceMedium = Typeface.createFromAsset(getAssets(), "Colfax-Medium.ttf");
    }

    void initUI() {
        // Sizes are raw pixels scaled to screen width: at 1080 px wide, padding is 1080/28 = 38,
        // option text is 43, the heading is 45 and the amount text is 48.
        llFields.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);
        txtMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.04)));
        txtMonth.setPadding(mScreenwidth / 96, 0, 0, 0);
        txtQuarter.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.04)));
        txtQuarter.setPadding(mScreenwidth / 96, 0, 0, 0);
        txtYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.04)));
        txtYear.setPadding(mScreenwidth / 96, 0, 0, 0);
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.042)));
        txtHeading.setPadding(0, (mScreenwidth / 20), 0, (mScreenwidth / 20));
        edAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.045)));
        edAmount.setTypeface(typefaceMedium);
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.04)));
        txtCancel.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (mScreenwidth * 0.04)));
        txtDone.setPadding(mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 28);
        // Strips a leading zero or dot and limits the amount to two decimals, or to eight digits without a decimal point
        edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText inside this callback re-enters the watcher with the new text, so fixes
                // repeat until none applies; for example "0.5" loses its zero to become ".5", then
                // its dot to become "5".
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        edAmount.setText(s.toString().substring(1, s.toString().length()));
                        // Each rewrite moves the cursor to the end, so typing continues after the
                        // last character.
                        edAmount.setSelection(edAmount.getText().toString().length());
                    } else if (s.toString().startsWith("0")) {
                        edAmount.setText(s.toString().substring(1, s.toString().length()));
                        edAmount.setSelection(edAmount.getText().toString().length());
                    } else {
                        // split drops trailing empty strings, so "12." yields one part and stays
                        // as typed, while "12.345" is cut to "12.34".
                        String[] parts = s.toString().split("\\.");
                        if (parts.length > 1 && parts[1].length() > 2) {
                            edAmount.setText(parts[0] + "." + parts[1].substring(0, 2));
                            edAmount.setSelection(edAmount.getText().toString().length());
                        }
                    }
                } else {
                    if (s.toString().startsWith("0")) {
                        edAmount.setText(s.toString().substring(1, s.toString().length()));
                        edAmount.setSelection(edAmount.getText().toString().length());
                    } else {
                        // For example, "123456789" is cut to "12345678"; only text without a dot
                        // is capped this way.
                        if (s.toString().length() > 8) {
                            edAmount.setText(s.toString().substring(0, 8));
                            edAmount.setSelection(edAmount.getText().toString().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        txtHeading.setText(getResources().getString(R.string.set_your) + " " + type + " " + getResources().getString(R.string.target) + " in " + currency);
    }

    /**
     * The three period handlers only hide the keyboard and swap which check image is filled; no
     * field records the choice, and hitApi's arguments do not depend on it.
     */
    @OnClick(R.id.ll_month)
    void onMonthSelection() {
        Consts.hideKeyboard(this);
        imgMonth.setBackgroundResource(R.mipmap.ic_fill_check);
        imgQuarter.setBackgroundResource(R.mipmap.ic_check_mark);
        imgYear.setBackgroundResource(R.mipmap.ic_check_mark);
    }

    @OnClick(R.id.ll_quarter)
    void onQuarterSelection() {
        Consts.hideKeyboard(this);
        imgMonth.setBackgroundResource(R.mipmap.ic_check_mark);
        imgQuarter.setBackgroundResource(R.mipmap.ic_fill_check);
        imgYear.setBackgroundResource(R.mipmap.ic_check_mark);
    }

    @OnClick(R.id.ll_year)
    void onYearSelection() {
        Consts.hideKeyboard(this);
        imgMonth.setBackgroundResource(R.mipmap.ic_check_mark);
        imgQuarter.setBackgroundResource(R.mipmap.ic_check_mark);
        imgYear.setBackgroundResource(R.mipmap.ic_fill_check);
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.txt_cancel)
    void onCancel() {
        Consts.hideKeyboard(this);
        finish();
    }

    @OnClick(R.id.txt_done)
    void onSend() {
        Consts.hideKeyboard(this);
        if (Validations.checkPriceValidation(this, edAmount, 1.00)) {
            if (new Connection_Detector(this).isConnectingToInternet()) {
                LoadingAnimationDialog.getLoader().showLoader(this);
                hitApi();
            } else {
                Snackbar.make(txtCancel, getString(R.string.internet), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    void hitApi() {
        // Sends the stored access token, typeValue, the trimmed amount text, the constant "1", the
        // stored version name and the language code, which falls back to "en" when none is stored.
        Call<DemoModel> call = RetrofitClient.getInstance().addTarget(utils.getString("access_token", ""), typeValue, edAmount.getText().toString().trim(), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(@NonNull Call<DemoModel> call, @NonNull Response<DemoModel> response) {
                // Dismissing first means every outcome below leaves the loader hidden.
                LoadingAnimationDialog.getLoader().dismissLoader();
                // HTTP 429 is checked before any body access and shows the rate-limit message.
                if (response.code() == 429) {
                    Toast.makeText(AddTargetDialog.this, "" + getResources().getString(R.string.error_api_limiter), Toast.LENGTH_SHORT).show();
                } else if (response != null && response.body() != null) {
                    // Success means the body's response object reports code 200; the activity then
                    // returns RESULT_OK with an empty intent and closes.
                    if (response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        Intent in = new Intent();
                        setResult(RESULT_OK, in);
                        finish();
                    } else if (response != null && response.body() != null) {
                        // Error code "421" opens the invalid-token alert and leaves this screen
                        // open; FLAG_ACTIVITY_NEW_TASK is needed because the alert is started from
                        // the application context.
                        if (response.body().error.getCode().equals("421")) {
                            Intent i = new Intent(getApplicationContext(), InvalidAccessTokenAlert.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else {
                            Toast.makeText(AddTargetDialog.this, "" + response.body().error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Reached when Retrofit gives no body, as it does for non-2xx statuses other
                    // than the 429 handled above.
                    Toast.makeText(AddTargetDialog.this, "" + getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<DemoModel> call, @NonNull Throwable t) {
                LoadingAnimationDialog.getLoader().dismissLoader();
                // A network or conversion failure shows the same connection message as a missing
                // body.
                Toast.makeText(AddTargetDialog.this, "" + getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
