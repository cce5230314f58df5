/*
 * Shows a bottom-anchored wheel picker for a length of experience and returns the chosen label to
 * the caller. The "type" extra picks the mode: "year" fills the wheel with year labels and titles
 * the confirm button Next, any other value uses month labels and Done. onDone rebuilds the same
 * label array and reads the entry at the wheel's position, so the result always matches what the
 * wheel shows. Cancel finishes without setting a result, which the caller receives as
 * RESULT_CANCELED.
 */
package com.app.oryxre_provider.dialogs;

import adapters.ArrayWheelAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

public class ExperienceSelectionDialog extends Activity {
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.wheelview)
    AbstractWheel wheelView;

    int mScreenwidth, mScreenheight;
    Utils utils;
    /**
     * Mode from the intent; compared only with "year", so any other value means months.
     */
    String type = "";
    Typeface typefaceRegular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Touches outside are ignored, so only Cancel or Done close the picker.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_experience_selection);
        getDefaults();
        getWindow().setLayout(mScreenwidth, (int) (mScreenheight * 0.5));
        ButterKnife.bind(this);
        // getExtras is null when the intent carries no extras, so callers must always pass "type".
        type = getIntent().getExtras().getString("type");
        initUI();
        if (type.equals("year")) {
            initWheelYear();
            txtDone.setText(getResources().getString(R.string.next));
        } else {
            initWheelMonth();
            txtDone.setText(getResources().getString(R.string.done));
        }
    }

    void getDefaults() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenwidth = displayMetrics.widthPixels;
        mScreenheight = displayMetrics.heightPixels;
        utils = new Utils(this);
        typefaceRegular = Typeface.createFromAsset(getAssets(), "Colfax-Regular.ttf");
    }

    void initUI() {
        // On a 1080 px wide screen the button text is 32 px with 27 px padding on every side.
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.03));
        txtCancel.setPadding(mScreenwidth / 40, mScreenwidth / 40, mScreenwidth / 40, mScreenwidth / 40);

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.03));
        txtDone.setPadding(mScreenwidth / 40, mScreenwidth / 40, mScreenwidth / 40, mScreenwidth / 40);
    }

    @OnClick(R.id.txt_done)
    void onDone() {
        String value = "";
        if (type.equals("year")) {
            // Example: year mode with the wheel on index 3 returns "3 Years".
            value = createYears()[wheelView.getCurrentItem()];
        } else {
            value = createMonths()[wheelView.getCurrentItem()];
        }

        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.txt_cancel)
    void onCancel() {
        finish();
    }

    private void initWheelYear() {
        // Five rows are visible and the wheel starts on index 0; on a 1080 px wide screen the
        // wheel text is 27 px.
        wheelView.setVisibleItems(5);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, createYears());
        adapter.setTextSize((int) (mScreenwidth*0.025));
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
    }

    private void initWheelMonth() {
        wheelView.setVisibleItems(5);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, createMonths());
        adapter.setTextSize((int) (mScreenwidth*0.025));
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);

    }

    private String[] createYears() {
        // Returns 21 labels for 0 through 20; indexes 0 and 1 use "Year" and the rest "Years",
        // giving "0 Year", "1 Year", "2 Years" up to "20 Years".
        String[] years = new String[21];

        for (int i = 0; i < 21; i++) {
            if (i < 10) {
                if (i < 2) {
                    years[i] = i + " Year";
                } else {
                    years[i] = i + " Years";
                }
            } else {
                years[i] = i + " Years";
            }

        }
        return years;
    }

    private String[] createMonths() {
        // Same pattern with 12 labels for 0 through 11: "0 Month", "1 Month", "2 Months" up to "11
        // Months".
        String[] months = new String[12];

        for (int i = 0; i < 12; i++) {
            if (i < 10) {
                if (i < 2) {
                    months[i] = i + " Month";
                } else {
                    months[i] = i + " Months";
                }
            } else {
                months[i] = i + " Months";
            }

        }
        return months;
    }
}
