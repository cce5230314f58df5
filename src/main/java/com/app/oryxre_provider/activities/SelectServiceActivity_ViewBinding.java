/*
 * Looks up each view of the SelectServiceActivity screen by id and stores it in the activity's
 * matching field, then clears those fields again on unbind. All lookups happen in one pass during
 * construction. The activity's view fields are therefore usable only after a binding exists and
 * until unbind runs. Each lookup throws if the id is missing or the view has a different type, and
 * the message names the field.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SelectServiceActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private SelectServiceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this constructor runs.
   */
  public SelectServiceActivity_ViewBinding(SelectServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view bounds the search. If any of the eighteen ids is missing beneath it, binding
   * stops with an exception, and the fields assigned before that point stay set.
   */
  public SelectServiceActivity_ViewBinding(SelectServiceActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.txtSelectServiceHeader = Utils.findRequiredViewAsType(source, R.id.txt_select_service_header, "field 'txtSelectServiceHeader'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.imgBackInvisible = Utils.findRequiredViewAsType(source, R.id.img_back_invisible, "field 'imgBackInvisible'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llEnterFields = Utils.findRequiredViewAsType(source, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    target.lvServices = Utils.findRequiredViewAsType(source, R.id.lv_services, "field 'lvServices'", ListView.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    target.txtContinue = Utils.findRequiredViewAsType(source, R.id.txt_continue, "field 'txtContinue'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    SelectServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llHeader = null;
    target.txtSelectServiceHeader = null;
    target.imgSearch = null;
    target.llSearch = null;
    target.edSearch = null;
    target.imgClear = null;
    target.imgBackInvisible = null;
    target.txtDesc = null;
    target.llPositions = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.llOuter = null;
    target.llEnterFields = null;
    target.lvServices = null;
    target.llContinue = null;
    target.txtContinue = null;
  }
}
