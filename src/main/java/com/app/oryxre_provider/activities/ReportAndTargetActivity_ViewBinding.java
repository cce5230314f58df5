/*
 * Binds each view field of ReportAndTargetActivity to its view in a layout and later clears them
 * again. The constructors look up every view by id through Butterknife's Utils and assign it
 * straight into the activity's fields, so those fields must stay non-private and keep the listed
 * types. unbind then sets every field to null once and drops the activity reference, so the views
 * are no longer held through the activity.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.CircularProgressBar;

public class ReportAndTargetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private ReportAndTargetActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups below find nothing and throw.
   */
  public ReportAndTargetActivity_ViewBinding(ReportAndTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException, naming
   * the quoted field, when the id is missing under source or the view is not of the given class. A
   * layout change that drops or retypes any of these ids therefore breaks binding here rather than
   * later with a null field.
   */
  public ReportAndTargetActivity_ViewBinding(ReportAndTargetActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.imgAddTarget = Utils.findRequiredViewAsType(source, R.id.img_add_target, "field 'imgAddTarget'", ImageView.class);
    target.txtCsp = Utils.findRequiredViewAsType(source, R.id.txt_csp, "field 'txtCsp'", TextView.class);
    target.txtFsp = Utils.findRequiredViewAsType(source, R.id.txt_fsp, "field 'txtFsp'", TextView.class);
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target, "field 'txtTarget'", TextView.class);
    target.txtTargetAmount = Utils.findRequiredViewAsType(source, R.id.txt_target_amount, "field 'txtTargetAmount'", TextView.class);
    target.llTargetTime = Utils.findRequiredViewAsType(source, R.id.ll_target_time, "field 'llTargetTime'", LinearLayout.class);
    target.imgStartTime = Utils.findRequiredViewAsType(source, R.id.img_start_time, "field 'imgStartTime'", ImageView.class);
    target.imgEndTime = Utils.findRequiredViewAsType(source, R.id.img_end_time, "field 'imgEndTime'", ImageView.class);
    target.txtStartTitle = Utils.findRequiredViewAsType(source, R.id.txt_start_title, "field 'txtStartTitle'", TextView.class);
    target.txtEndTitle = Utils.findRequiredViewAsType(source, R.id.txt_end_title, "field 'txtEndTitle'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtMyEarningHeading = Utils.findRequiredViewAsType(source, R.id.txt_my_earning_heading, "field 'txtMyEarningHeading'", TextView.class);
    target.llTarget = Utils.findRequiredViewAsType(source, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.txtEarned = Utils.findRequiredViewAsType(source, R.id.txt_earned, "field 'txtEarned'", TextView.class);
    target.txtEarnedAmount = Utils.findRequiredViewAsType(source, R.id.txt_earned_amount, "field 'txtEarnedAmount'", TextView.class);
    // cpbProgress is bound as the app's CircularProgressBar, so the element with id cpb_progress
    // in the layout must be that custom view or a subclass of it.
    target.cpbProgress = Utils.findRequiredViewAsType(source, R.id.cpb_progress, "field 'cpbProgress'", CircularProgressBar.class);
    target.imgNoTarget = Utils.findRequiredViewAsType(source, R.id.img_no_target, "field 'imgNoTarget'", ImageView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
    // The four views vToday, vWeek, vMonth and vYear go through findRequiredView without a type,
    // so any View class in the layout is accepted for them and the fields are plain View.
    target.vToday = Utils.findRequiredView(source, R.id.v_today, "field 'vToday'");
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.vWeek = Utils.findRequiredView(source, R.id.v_week, "field 'vWeek'");
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.vMonth = Utils.findRequiredView(source, R.id.v_month, "field 'vMonth'");
    target.llYear = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'llYear'", LinearLayout.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.vYear = Utils.findRequiredView(source, R.id.v_year, "field 'vYear'");
    target.llGraph = Utils.findRequiredViewAsType(source, R.id.ll_graph, "field 'llGraph'", LinearLayout.class);
    target.llBarGraph = Utils.findRequiredViewAsType(source, R.id.ll_bar_graph, "field 'llBarGraph'", LinearLayout.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txtNoRecord'", TextView.class);
  }

  /**
   * Clears the activity reference first and then every bound field, so the activity no longer
   * holds its views after unbinding. A second call finds target already null and throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    ReportAndTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here in the same order; a field added to one
    // list must be added to the other too.
    target.imgBack = null;
    target.txtHeading = null;
    target.imgAddTarget = null;
    target.txtCsp = null;
    target.txtFsp = null;
    target.txtTarget = null;
    target.txtTargetAmount = null;
    target.llTargetTime = null;
    target.imgStartTime = null;
    target.imgEndTime = null;
    target.txtStartTitle = null;
    target.txtEndTitle = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtMyEarningHeading = null;
    target.llTarget = null;
    target.rlProgress = null;
    target.txtEarned = null;
    target.txtEarnedAmount = null;
    target.cpbProgress = null;
    target.imgNoTarget = null;
    target.llOptions = null;
    target.llToday = null;
    target.txtToday = null;
    target.vToday = null;
    target.llWeek = null;
    target.txtWeek = null;
    target.vWeek = null;
    target.llMonth = null;
    target.txtMonth = null;
    target.vMonth = null;
    target.llYear = null;
    target.txtYear = null;
    target.vYear = null;
    target.llGraph = null;
    target.llBarGraph = null;
    target.txtNoRecord = null;
  }
}
