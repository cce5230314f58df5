/*
 * Resolves the thirteen views of the professional info screen by resource id and assigns them to
 * the activity's fields. It fails with an error naming the field if any id is missing or has
 * another view type. unbind later releases the activity and nulls each of those fields, and may be
 * called only once.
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

public class ProfessionalInfoActivity_ViewBinding implements Unbinder {
  private ProfessionalInfoActivity target;

  public ProfessionalInfoActivity_ViewBinding(ProfessionalInfoActivity target) {
    // Takes the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalInfoActivity_ViewBinding(ProfessionalInfoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The header field name differs from its id, so look up this view by
    // txt_professional_info_header.
    target.txtAddServiceHeader = Utils.findRequiredViewAsType(source, R.id.txt_professional_info_header, "field 'txtAddServiceHeader'", TextView.class);
    target.imgBackInvisible = Utils.findRequiredViewAsType(source, R.id.img_back_invisible, "field 'imgBackInvisible'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llEnterFields = Utils.findRequiredViewAsType(source, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    // Binds the list that ProfessionalInfoActivity later gives its adapter in onCreateStuff.
    target.lvSelectedCategories = Utils.findRequiredViewAsType(source, R.id.lv_selected_categories, "field 'lvSelectedCategories'", ListView.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    target.txtContinue = Utils.findRequiredViewAsType(source, R.id.txt_continue, "field 'txtContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessionalInfoActivity target = this.target;
    // Fails on a second unbind because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding stops holding the activity.
    this.target = null;

    target.imgBack = null;
    target.txtAddServiceHeader = null;
    target.imgBackInvisible = null;
    target.txtDesc = null;
    target.llPositions = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.llOuter = null;
    target.llEnterFields = null;
    target.lvSelectedCategories = null;
    target.llContinue = null;
    target.txtContinue = null;
  }
}
