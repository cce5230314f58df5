/*
 * Binds SelectTargetOptionsDialog's title and its five option views from a root view, and sends
 * clicks on each option to the matching handler (onDaily, onWeekly, onMonthly, onQuarterly,
 * onCancel). Each clickable view is also kept in a private field so unbind can remove its listener
 * after clearing the dialog's fields. Lookups throw during construction if an id is missing or is
 * not a TextView. unbind can succeed only once, because it nulls the target and a second call
 * throws.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SelectTargetOptionsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what makes a repeated unbind throw.
   */
  private SelectTargetOptionsDialog target;

  /**
   * Kept apart from the dialog's own fields so unbind can still reach these views after those
   * fields are set to null.
   */
  private View txtDailyView;
  private View txtWeeklyView;
  private View txtMonthlyView;
  private View txtQuarterlyView;
  private View txtCancelView;

  public SelectTargetOptionsDialog_ViewBinding(SelectTargetOptionsDialog target) {
    // The decor view is the search root, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTargetOptionsDialog_ViewBinding(final SelectTargetOptionsDialog target, View source) {
    this.target = target;

    View view;
    // The title gets only a field binding and no click handler, so it has no matching xxxView
    // field.
    target.txtSetTarget = Utils.findRequiredViewAsType(source, R.id.txt_set_target, "field 'txtSetTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_daily, "field 'txtDaily' and method 'onDaily'");
    target.txtDaily = Utils.castView(view, R.id.txt_daily, "field 'txtDaily'", TextView.class);
    txtDailyView = view;
    // Debouncing drops rapid repeat taps, so a double tap cannot set the result and call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDaily();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_weekly, "field 'txtWeekly' and method 'onWeekly'");
    target.txtWeekly = Utils.castView(view, R.id.txt_weekly, "field 'txtWeekly'", TextView.class);
    txtWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekly();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_monthly, "field 'txtMonthly' and method 'onMonthly'");
    target.txtMonthly = Utils.castView(view, R.id.txt_monthly, "field 'txtMonthly'", TextView.class);
    txtMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthly();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_quarterly, "field 'txtQuarterly' and method 'onQuarterly'");
    target.txtQuarterly = Utils.castView(view, R.id.txt_quarterly, "field 'txtQuarterly'", TextView.class);
    txtQuarterlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuarterly();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTargetOptionsDialog target = this.target;
    // Reading target into a local and nulling the field marks the bindings as cleared before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetTarget = null;
    target.txtDaily = null;
    target.txtWeekly = null;
    target.txtMonthly = null;
    target.txtQuarterly = null;
    target.txtCancel = null;

    // Removing the listeners drops their captured reference to the dialog, so later clicks on
    // these views do nothing.
    txtDailyView.setOnClickListener(null);
    txtDailyView = null;
    txtWeeklyView.setOnClickListener(null);
    txtWeeklyView = null;
    txtMonthlyView.setOnClickListener(null);
    txtMonthlyView = null;
    txtQuarterlyView.setOnClickListener(null);
    txtQuarterlyView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
