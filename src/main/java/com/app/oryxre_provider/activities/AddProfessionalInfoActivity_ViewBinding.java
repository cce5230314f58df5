/*
 * Butter Knife view binding for AddProfessionalInfoActivity: the constructor looks up each
 * required view by id under a root view and assigns it to the activity's annotated field, and
 * unbind() clears those fields. Binding has to run before initUI() uses the fields, and a second
 * unbind() throws.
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

public class AddProfessionalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks that bindings were already cleared.
   */
  private AddProfessionalInfoActivity target;

  /**
   * Roots the lookups at the window's decor view.
   */
  public AddProfessionalInfoActivity_ViewBinding(AddProfessionalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id that is missing or of the wrong type stops binding with an exception naming the quoted
   * field.
   */
  public AddProfessionalInfoActivity_ViewBinding(AddProfessionalInfoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The field name differs from its id; the two are linked only here and by the @BindView id in
    // the activity.
    target.txtAddServiceHeader = Utils.findRequiredViewAsType(source, R.id.txt_professional_info_header, "field 'txtAddServiceHeader'", TextView.class);
    target.imgBackInvisible = Utils.findRequiredViewAsType(source, R.id.img_back_invisible, "field 'imgBackInvisible'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llEnterFields = Utils.findRequiredViewAsType(source, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    target.lvSelectedCategories = Utils.findRequiredViewAsType(source, R.id.lv_selected_categories, "field 'lvSelectedCategories'", ListView.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    target.txtContinue = Utils.findRequiredViewAsType(source, R.id.txt_continue, "field 'txtContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProfessionalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtAddServiceHeader = null;
    target.imgBackInvisible = null;
    target.txtDesc = null;
    target.llOuter = null;
    target.llEnterFields = null;
    target.lvSelectedCategories = null;
    target.llContinue = null;
    target.txtContinue = null;
  }
}
