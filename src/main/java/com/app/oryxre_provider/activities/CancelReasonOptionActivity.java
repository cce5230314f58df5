/*
 * Shows a centered, transparent-backed dialog-style window where the user types a cancellation
 * reason and then either sends it back to the caller or backs out. onCreate sizes the window from
 * the display, binds the views, scales fonts and paddings in initUI, and wires up the two buttons.
 * The result goes back through setResult. It is RESULT_OK with the trimmed reason added to the
 * launching intent under Consts.job_cancellation_reason, or RESULT_CANCELED from the back button
 * or the system back key.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Consts;

public class CancelReasonOptionActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.txt_disclaimer)
    TextView txtDisclaimer;
    @BindView(R.id.txt_cancel_and_report)
    TextView txtCancelAndReport;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Loaded from assets in initUI and applied only to the reason field.
     */
    Typeface typefaceRegular;
    /**
     * Set in onCreate from the display metrics before initUI runs, and every size in initUI is
     * derived from these pixel values.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // A tap outside the window finishes the activity without calling setResult, so the caller
        // gets the default RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_cancel_reason_option);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenWidth = displaymetrics.widthPixels;
        mScreenHeight = displaymetrics.heightPixels;
        // The window takes 85 percent of the width and the full height; a 1080 by 1920 display
        // gives a 918 by 1920 window.
        getWindow().setLayout((int) (mScreenWidth * 0.85), mScreenHeight);
        // Binding must follow setContentView so the views exist, and precede initUI, which
        // dereferences them.
        ButterKnife.bind(this);
        initUI();
        initListener();
        onCreateStuff();
    }

    private void onCreateStuff() {

    }

    private void initListener() {
        txtCancelAndReport.setOnClickListener(this);
        txtBack.setOnClickListener(this);
    }

    private void initUI() {
        typefaceRegular = Typeface.createFromAsset(getAssets(), "Colfax-Regular.ttf");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so these are raw pixels; at width 1080 the title
        // is 54 px and the top padding is height/32.
        txtTitle.setTextSize(0, (int) (mScreenWidth * .05));
        txtTitle.setPadding(0, mScreenHeight / 32, 0, mScreenWidth / 30);

        // The cast assumes the field sits in a LinearLayout, and the changed params are set back
        // so the new margins take effect.
        LinearLayout.LayoutParams layoutParamsLl = (LinearLayout.LayoutParams) edReason.getLayoutParams();
        layoutParamsLl.setMargins(mScreenWidth / 32, 0, mScreenWidth / 32, mScreenWidth / 22);
        edReason.setLayoutParams(layoutParamsLl);
        edReason.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        edReason.setTypeface(typefaceRegular);
        edReason.setTextSize(0, (float) (mScreenWidth * .035));

        txtDisclaimer.setTextSize(0, (int) (mScreenWidth * .032));
        txtDisclaimer.setPadding(mScreenWidth / 32, mScreenWidth / 98, mScreenWidth / 32, 0);

        txtCancelAndReport.setTextSize(0, (int) (mScreenWidth * .035));
        txtCancelAndReport.setPadding(mScreenWidth / 14, mScreenWidth / 48, 0, mScreenWidth / 48);

        txtBack.setTextSize(0, (int) (mScreenWidth * .035));
        txtBack.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
        layoutParams2.setMargins(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        llBottom.setLayoutParams(layoutParams2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                // Called right after finish, this replaces the closing animation with a fade.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.txt_cancel_and_report:
                // The check runs on the trimmed text, so input of only spaces shows the
                // warning instead.
                if (!TextUtils.isEmpty(edReason.getText().toString().trim())) {
                    // Reuses the launching intent, so any extras the caller sent come back
                    // together with the reason.
                    Intent intent = getIntent();
                    intent.putExtra(Consts.job_cancellation_reason, edReason.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Toast.makeText(this, R.string.enter_reason_to_report, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
