/*
 * Connects the twenty-two views of the ServicesActivity layout to the activity's fields at
 * construction and clears them on unbind. The bound views include two RecyclerViews, a search
 * EditText with a clear icon, and next and back text buttons. Construction must finish before the
 * activity touches any of these fields, and after unbind they are all null again. A missing id or
 * a mismatched view class stops binding with an exception that names the field.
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

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  /**
   * Passes the window's decor view as the root, so the layout has to be in place before this
   * constructor is called.
   */
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Some field names differ from their ids. For example, llSelectServices reads ll_select_service,
   * txtSelectedServices reads txt_selected_service, and llTopView uses the camel-case id
   * llTopView, so renaming an id in the layout must be matched here.
   */
  public ServicesActivity_ViewBinding(ServicesActivity target, View source) {
    this.target = target;

    target.txtProfessionalInfo = Utils.findRequiredViewAsType(source, R.id.txt_professional_info, "field 'txtProfessionalInfo'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llSelectServices = Utils.findRequiredViewAsType(source, R.id.ll_select_service, "field 'llSelectServices'", LinearLayout.class);
    target.txtChooseYourServices = Utils.findRequiredViewAsType(source, R.id.txt_choose_your_service, "field 'txtChooseYourServices'", TextView.class);
    target.txtSelectServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_select_service_desc, "field 'txtSelectServiceDesc'", TextView.class);
    target.edSearchServices = Utils.findRequiredViewAsType(source, R.id.ed_search_services, "field 'edSearchServices'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    // rvServices and rvSelectedServices must be androidx RecyclerView instances in the layout; any
    // other view class fails the type check.
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
    target.llSelectedServices = Utils.findRequiredViewAsType(source, R.id.ll_selected_services, "field 'llSelectedServices'", LinearLayout.class);
    target.txtSelectedServices = Utils.findRequiredViewAsType(source, R.id.txt_selected_service, "field 'txtSelectedServices'", TextView.class);
    target.txtSelectedDesc = Utils.findRequiredViewAsType(source, R.id.txt_selected_desc, "field 'txtSelectedDesc'", TextView.class);
    target.rvSelectedServices = Utils.findRequiredViewAsType(source, R.id.rv_selected_services, "field 'rvSelectedServices'", RecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", LinearLayout.class);
  }

  /**
   * Nulls all twenty-two fields so the activity stops referencing its views. target is cleared
   * before that, so calling unbind twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProfessionalInfo = null;
    target.llPositions = null;
    target.llOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.llOuter = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.llValues = null;
    target.llSelectServices = null;
    target.txtChooseYourServices = null;
    target.txtSelectServiceDesc = null;
    target.edSearchServices = null;
    target.imgClear = null;
    target.rvServices = null;
    target.llSelectedServices = null;
    target.txtSelectedServices = null;
    target.txtSelectedDesc = null;
    target.rvSelectedServices = null;
    target.txtNext = null;
    target.txtBack = null;
    target.llTopView = null;
  }
}
