/*
 * Connects FreelancerModeActivity's view fields to the views in its layout. The constructor looks
 * up each of the 22 ids under a root view and writes the cast result straight into the activity's
 * fields, and unbind sets all of them back to null. A binding can be unbound once; a second call
 * throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class FreelancerModeActivity_ViewBinding implements Unbinder {
  /**
   * target holds the bound activity until unbind, and null here marks that the bindings were
   * cleared.
   */
  private FreelancerModeActivity target;

  /**
   * With no root given, the search starts at the window's decor view, so any view in the
   * activity's window can be found.
   */
  public FreelancerModeActivity_ViewBinding(FreelancerModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or the view has another type. The quoted
   * field text names the culprit in the error message.
   */
  public FreelancerModeActivity_ViewBinding(FreelancerModeActivity target, View source) {
    this.target = target;

    target.toolbarFreelancer = Utils.findRequiredViewAsType(source, R.id.toolbar_freelancere, "field 'toolbarFreelancer'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'llDays'", LinearLayout.class);
    target.llMon = Utils.findRequiredViewAsType(source, R.id.ll_mon, "field 'llMon'", LinearLayout.class);
    target.txtMon = Utils.findRequiredViewAsType(source, R.id.txt_mon, "field 'txtMon'", TextView.class);
    target.llTue = Utils.findRequiredViewAsType(source, R.id.ll_tue, "field 'llTue'", LinearLayout.class);
    target.txtTue = Utils.findRequiredViewAsType(source, R.id.txt_tue, "field 'txtTue'", TextView.class);
    target.llWed = Utils.findRequiredViewAsType(source, R.id.ll_wed, "field 'llWed'", LinearLayout.class);
    target.txtWed = Utils.findRequiredViewAsType(source, R.id.txt_wed, "field 'txtWed'", TextView.class);
    target.llThu = Utils.findRequiredViewAsType(source, R.id.ll_thu, "field 'llThu'", LinearLayout.class);
    target.txtThu = Utils.findRequiredViewAsType(source, R.id.txt_thu, "field 'txtThu'", TextView.class);
    target.llFri = Utils.findRequiredViewAsType(source, R.id.ll_fri, "field 'llFri'", LinearLayout.class);
    target.txtFri = Utils.findRequiredViewAsType(source, R.id.txt_fri, "field 'txtFri'", TextView.class);
    target.llSat = Utils.findRequiredViewAsType(source, R.id.ll_sat, "field 'llSat'", LinearLayout.class);
    target.txtSat = Utils.findRequiredViewAsType(source, R.id.txt_sat, "field 'txtSat'", TextView.class);
    target.llSun = Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'llSun'", LinearLayout.class);
    target.txtSun = Utils.findRequiredViewAsType(source, R.id.txt_sun, "field 'txtSun'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.edStartTime = Utils.findRequiredViewAsType(source, R.id.ed_start_time, "field 'edStartTime'", MaterialEditText.class);
    target.edEndTime = Utils.findRequiredViewAsType(source, R.id.ed_end_time, "field 'edEndTime'", MaterialEditText.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  @Override
  public void unbind() {
    FreelancerModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above instead
    // of clearing twice.
    this.target = null;

    target.toolbarFreelancer = null;
    target.txtHeading = null;
    target.llDays = null;
    target.llMon = null;
    target.txtMon = null;
    target.llTue = null;
    target.txtTue = null;
    target.llWed = null;
    target.txtWed = null;
    target.llThu = null;
    target.txtThu = null;
    target.llFri = null;
    target.txtFri = null;
    target.llSat = null;
    target.txtSat = null;
    target.llSun = null;
    target.txtSun = null;
    target.llOuter = null;
    target.llTime = null;
    target.edStartTime = null;
    target.edEndTime = null;
    target.txtDone = null;
  }
}
