/*
 * Runs as a window-sized activity anchored to the bottom of the screen and lets the user pick a
 * target period, passing the choice back to the caller through the activity result. Choosing
 * daily, weekly, monthly or the quarterly row returns RESULT_OK with a display label under "type"
 * and a code from "1" to "4" under "type_value", then closes the activity. Cancel, or a touch
 * outside the window, closes it without setting a result, so the caller gets RESULT_CANCELED and
 * no data. The title reads as edit or set depending on whether the launching intent has an "edit"
 * extra.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;

public class SelectTargetOptionsDialog extends Activity {
  int mScreenwidth;
  int mScreenheight;

  @BindView(R.id.txt_set_target)
  TextView txtSetTarget;

  @BindView(R.id.txt_daily)
  TextView txtDaily;

  @BindView(R.id.txt_weekly)
  TextView txtWeekly;

  @BindView(R.id.txt_monthly)
  TextView txtMonthly;

  @BindView(R.id.txt_quarterly)
  TextView txtQuarterly;

  @BindView(R.id.txt_cancel)
  TextView txtCancel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    // Unlike the rating dialog, an outside touch closes this one, and that counts as a cancel.
    this.setFinishOnTouchOutside(true);
    this.setContentView(R.layout.dialog_select_target_option);

    getDefaults();
    // The window is 95% of the screen width and 50% of its height: for example, 1080 x 1920 gives
    // 1026 x 960.
    getWindow().setLayout((int) (mScreenwidth * 0.95), (int) (mScreenheight * 0.50));
    ButterKnife.bind(this);

    initUI();

  }

  void getDefaults() {

    DisplayMetrics displaymetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    mScreenwidth = displaymetrics.widthPixels;
    mScreenheight = displaymetrics.heightPixels;

  }

  void initUI() {
    // The title text is slightly larger than the options: 1080 * 0.045 = 48.6, truncated to 48 px,
    // against 43 px for each option.
    txtSetTarget.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.045));
    txtSetTarget.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    txtDaily.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
    txtDaily.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    txtWeekly.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
    txtWeekly.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    txtMonthly.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
    txtMonthly.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    txtQuarterly.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
    txtQuarterly.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    txtCancel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
    txtCancel.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

    // Only the presence of the "edit" key is checked; its value is never read.
    if (getIntent().hasExtra("edit"))
      txtSetTarget.setText(getString(R.string.edit_target));
    else
      txtSetTarget.setText(getString(R.string.set_target));
  }

  @OnClick(R.id.txt_daily)
  void onDaily() {
    Intent daily = new Intent();
    daily.putExtra("type", getResources().getString(R.string.daily));
    // Callers should rely on type_value (daily 1, weekly 2, monthly 3, the quarterly row 4) rather
    // than on the localized label.
    daily.putExtra("type_value", "1");
    this.setResult(Activity.RESULT_OK, daily);
    finish();
  }

  @OnClick(R.id.txt_weekly)
  void onWeekly() {
    Intent weekly = new Intent();
    weekly.putExtra("type", getResources().getString(R.string.weekly));
    weekly.putExtra("type_value", "2");
    this.setResult(Activity.RESULT_OK, weekly);
    finish();
  }

  @OnClick(R.id.txt_monthly)
  void onMonthly() {
    Intent month = new Intent();
    month.putExtra("type", getResources().getString(R.string.monthly));
    month.putExtra("type_value", "3");
    this.setResult(Activity.RESULT_OK, month);
    finish();
  }

  @OnClick(R.id.txt_quarterly)
  void onQuarterly() {
    Intent year = new Intent();
    // The quarterly row returns the R.string.yearly label together with code "4".
    year.putExtra("type", getResources().getString(R.string.yearly));
    year.putExtra("type_value", "4");
    this.setResult(Activity.RESULT_OK, year);
    finish();
  }

  @OnClick(R.id.txt_cancel)
  void onCancel() {
    // No result is set here, so the caller receives RESULT_CANCELED with null data.
    finish();
  }
}
