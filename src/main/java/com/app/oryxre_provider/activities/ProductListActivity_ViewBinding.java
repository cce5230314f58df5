/*
 * Connects eighteen views of the product list screen to the activity's fields. The constructor
 * resolves each one by resource id beneath a root view and fails with an error naming the field if
 * any is absent or has another view type. unbind later drops the activity reference and nulls
 * every field. Both steps work on the same target, so the fields hold views only between
 * construction and unbind.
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

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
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
    // Field and id names differ in form here, on the next line and on the last binding (plural
    // field, singular id; camelCase id), so a layout rename must follow the id, not the field
    // name.
    target.llSelectServices = Utils.findRequiredViewAsType(source, R.id.ll_select_service, "field 'llSelectServices'", LinearLayout.class);
    target.txtChooseYourServices = Utils.findRequiredViewAsType(source, R.id.txt_choose_your_service, "field 'txtChooseYourServices'", TextView.class);
    target.txtSelectServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_select_service_desc, "field 'txtSelectServiceDesc'", TextView.class);
    target.edSearchServices = Utils.findRequiredViewAsType(source, R.id.ed_search_services, "field 'edSearchServices'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // though it still exists.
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
    target.txtNext = null;
    target.txtBack = null;
    target.llTopView = null;
  }
}
