/*
 * Connects the activity's annotated view fields to views in its layout and later releases them.
 * The constructor looks up each view by id in the given root and assigns it to the matching field;
 * a view that is missing or of the wrong type causes a failure. unbind sets every field back to
 * null and may be called only once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SubProductListActivity_ViewBinding implements Unbinder {
  private SubProductListActivity target;

  @UiThread
  public SubProductListActivity_ViewBinding(SubProductListActivity target) {
    // With no root given, the activity's window decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubProductListActivity_ViewBinding(SubProductListActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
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
  @CallSuper
  public void unbind() {
    SubProductListActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
