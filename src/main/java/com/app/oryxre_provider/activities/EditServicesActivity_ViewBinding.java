/*
 * Connects the view fields declared with @BindView in EditServicesActivity to the views of its
 * layout and later releases them. The constructor looks up each id under a root view, by default
 * the window's decor view, and checks its class before storing it in the field. unbind clears the
 * activity reference before nulling the fields, so each binding can be released once and a second
 * call throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class EditServicesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between the constructor and unbind; null means the binding was already
   * released.
   */
  private EditServicesActivity target;

  public EditServicesActivity_ViewBinding(EditServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditServicesActivity_ViewBinding(EditServicesActivity target, View view) {
    this.target = target;

    // These ids match the @BindView annotations on the activity's fields; a changed annotation or
    // layout id must be matched here, or the lookup throws naming the quoted field.
    target.llOuter = Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtAddServiceHeader = Utils.findRequiredViewAsType(view, R.id.txt_add_service_header, "field 'txtAddServiceHeader'", TextView.class);
    target.llEnterFields = Utils.findRequiredViewAsType(view, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(view, R.id.txt_business_name, "field 'txtBusinessName'", TextView.class);
    target.edBusinessName = Utils.findRequiredViewAsType(view, R.id.ed_business_name, "field 'edBusinessName'", MaterialEditText.class);
    target.llSelectCategory = Utils.findRequiredViewAsType(view, R.id.ll_select_category, "field 'llSelectCategory'", LinearLayout.class);
    target.txtSelectCategory = Utils.findRequiredViewAsType(view, R.id.txt_select_category, "field 'txtSelectCategory'", TextView.class);
    target.lvSelectedCategories = Utils.findRequiredViewAsType(view, R.id.lv_selected_categories, "field 'lvSelectedCategories'", ListView.class);
    target.llDone = Utils.findRequiredViewAsType(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(view, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  @Override
  public void unbind() {
    EditServicesActivity target = this.target;
    // A repeated unbind sees target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOuter = null;
    target.imgBack = null;
    target.txtAddServiceHeader = null;
    target.llEnterFields = null;
    target.txtBusinessName = null;
    target.edBusinessName = null;
    target.llSelectCategory = null;
    target.txtSelectCategory = null;
    target.lvSelectedCategories = null;
    target.llDone = null;
    target.txtDone = null;
  }
}
