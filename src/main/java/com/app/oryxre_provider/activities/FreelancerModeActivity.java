/*
 * A screen where the user toggles seven day-of-week buttons and picks a start and an end time in
 * 24-hour time picker dialogs. Each day's selection lives in an int flag of 1 or 0, and onClick
 * flips that flag together with the button's background and text colour. Monday starts at 1 and
 * the other six days start at 0. initUI sizes every view as a fraction of mScreenWidth from
 * BaseActivity, and initListener sends the clicks of all ten interactive views to the single
 * onClick, which dispatches on the view id.
 */
package com.app.oryxre_provider.activities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

import java.util.Calendar;

public class FreelancerModeActivity extends BaseActivity {
    /**
     * A day flag is 1 when selected and 0 when not. Within this class only onClick changes the
     * flags.
     */
    int mon = 1;
    int tue = 0;
    int wed = 0;
    int thu = 0;
    int fri = 0;
    int sat = 0;
    int sun = 0;
    /**
     * These fields are filled by FreelancerModeActivity_ViewBinding, which looks up each view by
     * the id given here. They stay null until that binding runs.
     */
    @BindView(R.id.toolbar_freelancere)
    Toolbar toolbarFreelancer;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_days)
    LinearLayout llDays;
    @BindView(R.id.ll_mon)
    LinearLayout llMon;
    @BindView(R.id.txt_mon)
    TextView txtMon;
    @BindView(R.id.ll_tue)
    LinearLayout llTue;
    @BindView(R.id.txt_tue)
    TextView txtTue;
    @BindView(R.id.ll_wed)
    LinearLayout llWed;
    @BindView(R.id.txt_wed)
    TextView txtWed;
    @BindView(R.id.ll_thu)
    LinearLayout llThu;
    @BindView(R.id.txt_thu)
    TextView txtThu;
    @BindView(R.id.ll_fri)
    LinearLayout llFri;
    @BindView(R.id.txt_fri)
    TextView txtFri;
    @BindView(R.id.ll_sat)
    LinearLayout llSat;
    @BindView(R.id.txt_sat)
    TextView txtSat;
    @BindView(R.id.ll_sun)
    LinearLayout llSun;
    @BindView(R.id.txt_sun)
    TextView txtSun;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ed_start_time)
    MaterialEditText edStartTime;
    @BindView(R.id.ed_end_time)
    MaterialEditText edEndTime;
    @BindView(R.id.txt_done)
    TextView txtDone;

    @Override
    protected void onCreateStuff() {

    }

    @Override
    protected void initUI() {
        // The toolbar must be installed as the action bar first, because the following
        // getSupportActionBar calls act on it.
        setSupportActionBar(toolbarFreelancer);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // COMPLEX_UNIT_PX makes the size a raw pixel count, so the text scales with screen width
        // rather than with display density.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));


        // Integer division truncates. On a 1080 px screen this gives 33 px horizontal and 41 px
        // vertical padding.
        llDays.setPadding(mScreenWidth / 32, mScreenWidth / 26, mScreenWidth / 32, mScreenWidth / 26);

        // One params object is set on all seven day layouts, so they share a single width and
        // height. Changing its fields later would resize all seven at once.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((double) mScreenWidth * 0.1), (int) ((double) mScreenWidth * 0.1));
        llMon.setLayoutParams(params);
        txtMon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llTue.setLayoutParams(params);
        txtTue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llWed.setLayoutParams(params);
        txtWed.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llThu.setLayoutParams(params);
        txtThu.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llFri.setLayoutParams(params);
        txtFri.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llSat.setLayoutParams(params);
        txtSat.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        llSun.setLayoutParams(params);
        txtSun.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.025));

        // With a 1080 px width, 1080/28 = 38 px on three sides and 1080/32 = 33 px at the bottom.
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 32);
        // 1080/20 = 54 px on every side.
        llTime.setPadding(mScreenWidth / 20, mScreenWidth / 20, mScreenWidth / 20, mScreenWidth / 20);
        // typefaceMedium is read from BaseActivity. It is applied to both time fields so they
        // match.
        edStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));
        edStartTime.setTypeface(typefaceMedium);

        edEndTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.038));
        edEndTime.setTypeface(typefaceMedium);

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // Only the top and bottom are padded, 38 px each at 1080 px width. Horizontal padding
        // stays 0.
        txtDone.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);


    }

    @Override
    protected void initListener() {
        llMon.setOnClickListener(this);
        llTue.setOnClickListener(this);
        llWed.setOnClickListener(this);
        llThu.setOnClickListener(this);
        llFri.setOnClickListener(this);
        llSat.setOnClickListener(this);
        llSun.setOnClickListener(this);
        edStartTime.setOnClickListener(this);
        edEndTime.setOnClickListener(this);
        txtDone.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_freelancer_mode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mon:
                // Only the value 1 counts as selected, so any other value is treated as unselected
                // and becomes 1 on the next tap.
                if (mon == 1) {
                    mon = 0;
                    llMon.setBackgroundResource(R.drawable.light_grey_circle);
                    txtMon.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    mon = 1;
                    llMon.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtMon.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            // The remaining six day cases repeat the Monday toggle, each on its own flag, layout
            // and label.
            case R.id.ll_tue:
                if (tue == 1) {
                    tue = 0;
                    llTue.setBackgroundResource(R.drawable.light_grey_circle);
                    txtTue.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    tue = 1;
                    llTue.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtTue.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            case R.id.ll_wed:
                if (wed == 1) {
                    wed = 0;
                    llWed.setBackgroundResource(R.drawable.light_grey_circle);
                    txtWed.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    wed = 1;
                    llWed.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtWed.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            case R.id.ll_thu:
                if (thu == 1) {
                    thu = 0;
                    llThu.setBackgroundResource(R.drawable.light_grey_circle);
                    txtThu.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    thu = 1;
                    llThu.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtThu.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;


            case R.id.ll_fri:
                if (fri == 1) {
                    fri = 0;
                    llFri.setBackgroundResource(R.drawable.light_grey_circle);
                    txtFri.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    fri = 1;
                    llFri.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtFri.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            case R.id.ll_sat:
                if (sat == 1) {
                    sat = 0;
                    llSat.setBackgroundResource(R.drawable.light_grey_circle);
                    txtSat.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    sat = 1;
                    llSat.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtSat.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            case R.id.ll_sun:
                if (sun == 1) {
                    sun = 0;
                    llSun.setBackgroundResource(R.drawable.light_grey_circle);
                    txtSun.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.black));
                } else {
                    sun = 1;
                    llSun.setBackgroundResource(R.drawable.gray_strock_circle);
                    txtSun.setTextColor(ContextCompat.getColor(FreelancerModeActivity.this, R.color.white));
                }
                break;

            // The dialog opens at the device's current time in the default time zone, not at the
            // time already shown in the field.
            case R.id.ed_start_time:
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The listener runs only when the user confirms a time. Cancelling leaves the
                // field unchanged.
                mTimePicker = new TimePickerDialog(FreelancerModeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The text is built as hour + ":" + minute, with the minute padded to two
                        // digits. For example, 14 and 5 become "14:05" and 9 and 30 become "9:30".
                        edStartTime.setText(selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                // The dialog title comes from a string resource, so it follows the app's locale.
                mTimePicker.setTitle(getString(R.string.select_start_time));
                mTimePicker.show();

                break;

            // This case mirrors the start time but writes to edEndTime. The two times are picked
            // independently of each other.
            case R.id.ed_end_time:
                Calendar mcurrentTime1 = Calendar.getInstance();
                int hour1 = mcurrentTime1.get(Calendar.HOUR_OF_DAY);
                int minute1 = mcurrentTime1.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker1;
                mTimePicker1 = new TimePickerDialog(FreelancerModeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Only the minute is padded. For example, 23 and 0 give "23:00" and 7 and
                        // 5 give "7:05".
                        edEndTime.setText(selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                    }
                }, hour1, minute1, true);//Yes 24 hour time
                mTimePicker1.setTitle(getString(R.string.select_end_time));
                mTimePicker1.show();
                break;

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                // The transition is applied right after finish() so that it replaces the default
                // exit animation for this close.
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
