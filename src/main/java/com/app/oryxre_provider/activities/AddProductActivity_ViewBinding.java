/*
 * Butter Knife view binding for AddProductActivity: the constructor looks up each required view by
 * its id under a root view and stores it in the matching field of the activity, and unbind() sets
 * those fields back to null. Binding must happen before the activity touches these fields, and
 * unbind() may run only once per binding.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() so that a later call can tell the
   * bindings are already gone.
   */
  private AddProductActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the quoted field if the id is missing under source,
   * so a layout change that drops one of these ids breaks at bind time rather than later.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llSelectServices = Utils.findRequiredViewAsType(source, R.id.ll_select_service, "field 'llSelectServices'", LinearLayout.class);
    target.txtChooseYourServices = Utils.findRequiredViewAsType(source, R.id.txt_choose_your_service, "field 'txtChooseYourServices'", TextView.class);
    target.txtSelectServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_select_service_desc, "field 'txtSelectServiceDesc'", TextView.class);
    target.edSearchServices = Utils.findRequiredViewAsType(source, R.id.ed_search_services, "field 'edSearchServices'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind() lands here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llOuter = null;
    target.llValues = null;
    target.llSelectServices = null;
    target.txtChooseYourServices = null;
    target.txtSelectServiceDesc = null;
    target.edSearchServices = null;
    target.imgClear = null;
    target.rvServices = null;
    target.txtNext = null;
  }
}
