/*
 * Shows a small top-right popup of four date ranges and returns the picked one to the caller as an
 * integer code. The caller passes its current choice in "filter_type", initUI paints that row red
 * and the others black, and each row's click handler sets the result and finishes. Both directions
 * use the same codes: 1 today, 2 last 7 days, 3 last 30 days, 4 all. Tapping outside closes it
 * without a result, which the caller receives as RESULT_CANCELED.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

public class FilterDialog extends Activity {
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.txt_last_7)
    TextView txtLast7;
    @BindView(R.id.txt_last_30)
    TextView txtLast30;
    @BindView(R.id.txt_all)
    TextView txtAll;
    int mScreenwidth, mScreenheight;
    Utils utils;
    /**
     * Row highlighted on entry; 0, or any value outside 1 to 4, leaves every row in its layout
     * color.
     */
    int filterType = 0;/* 0 Null,1 Today,2 Last 7 days,3 Last 30 days,4 All */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_filter);
        getDefaults();
        // A 1080 x 1920 screen gives a 540 x 960 window.
        getWindow().setLayout((int) (mScreenwidth * 0.5), (int) (mScreenheight * 0.5));
        ButterKnife.bind(this);
        // getInt yields 0 when the key is absent, but getExtras is null when the intent has no
        // extras at all, so callers must always send a bundle.
        filterType = getIntent().getExtras().getInt("filter_type");
        initUI();

    }

    void getDefaults() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenwidth = displayMetrics.widthPixels;
        mScreenheight = displayMetrics.heightPixels;
        utils = new Utils(this);
    }

    void initUI() {
        txtToday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        // On a 1080 px wide screen each row gets 43 px text and 33 px top and bottom padding.
        txtToday.setPadding(0, mScreenwidth / 32, 0, mScreenwidth / 32);

        txtLast7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtLast7.setPadding(0, mScreenwidth / 32, 0, mScreenwidth / 32);

        txtLast30.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtLast30.setPadding(0, mScreenwidth / 32, 0, mScreenwidth / 32);

        txtAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtAll.setPadding(0, mScreenwidth / 32, 0, mScreenwidth / 32);

        // Each branch sets all four colors, so exactly one row is red whenever the code is 1 to 4.
        if (filterType == 1) {
            txtToday.setTextColor(ContextCompat.getColor(this, R.color.red_color));
            txtLast7.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast30.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtAll.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else if (filterType == 2) {
            txtToday.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast7.setTextColor(ContextCompat.getColor(this, R.color.red_color));
            txtLast30.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtAll.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else if (filterType == 3) {
            txtToday.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast7.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast30.setTextColor(ContextCompat.getColor(this, R.color.red_color));
            txtAll.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else if (filterType == 4) {
            txtToday.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast7.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtLast30.setTextColor(ContextCompat.getColor(this, R.color.black));
            txtAll.setTextColor(ContextCompat.getColor(this, R.color.red_color));
        }
    }

    @OnClick(R.id.txt_today)
    void onTodayClick() {
        Intent intent = new Intent();
        // Code 1 matches the today branch in initUI, so sending it back as "filter_type"
        // highlights this row.
        intent.putExtra("filter", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txt_last_7)
    void onLast7Click() {
        Intent intent = new Intent();
        // Code 2 matches the last-7-days branch in initUI.
        intent.putExtra("filter", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txt_last_30)
    void onLast30Click() {
        Intent intent = new Intent();
        // Code 3 matches the last-30-days branch in initUI.
        intent.putExtra("filter", 3);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txt_all)
    void onAllClick() {
        Intent intent = new Intent();
        // Code 4 matches the all branch in initUI.
        intent.putExtra("filter", 4);
        setResult(RESULT_OK, intent);
        finish();
    }
}
