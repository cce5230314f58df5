/*
 * Finds each of AddSubServicesActivity's ten view fields by id in a root view and assigns it, then
 * clears them all on unbind. The one-argument constructor uses the window's decor view as root, so
 * the content layout must already be set for the lookups to succeed. findRequiredViewAsType fails
 * when an id is missing or the view has another type; the field description is used in that error.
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

public class AddSubServicesActivity_ViewBinding implements Unbinder {
  private AddSubServicesActivity target;

  public AddSubServicesActivity_ViewBinding(AddSubServicesActivity target) {
    // Searches the whole window, decor view included.
    this(target, target.getWindow().getDecorView());
  }

  public AddSubServicesActivity_ViewBinding(AddSubServicesActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading_subcat, "field 'tvHeading'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_subService, "field 'recyclerView'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_select_sub_category, "field 'llMain'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSubServicesActivity target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbinding.
    target.imgBack = null;
    target.tvHeading = null;
    target.recyclerView = null;
    target.llMain = null;
    target.edSearch = null;
    target.txtNext = null;
    target.llPlaceholder = null;
    target.llSearch = null;
    target.imgClear = null;
    target.llOuter = null;
  }
}
