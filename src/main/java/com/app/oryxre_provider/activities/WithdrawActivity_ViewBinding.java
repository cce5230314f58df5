/*
 * Finds the views of a WithdrawActivity layout by resource id through ButterKnife and stores each
 * one in a field of that activity. unbind later clears those fields. A binding holds its activity
 * only until the first unbind, and unbind works only once. The layout must be set before the
 * binding is built.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null afterwards means the bindings are
   * cleared.
   */
  private WithdrawActivity target;

  /**
   * Searches the whole window decor view, so setContentView must already have run; otherwise the
   * first lookup finds nothing and throws.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException naming the quoted field when the id is absent
   * or the view is not of the given class. Fields are filled top to bottom, so if one fails, the
   * earlier ones stay set and no binding object comes back to clear them.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.toolbarWithdraw = Utils.findRequiredViewAsType(source, R.id.toolbar_withdraw, "field 'toolbarWithdraw'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txt_no_card, "field 'txtNoCard'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llUpper = Utils.findRequiredViewAsType(source, R.id.ll_upper, "field 'llUpper'", LinearLayout.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.llProcessingFee = Utils.findRequiredViewAsType(source, R.id.ll_processing_fee, "field 'llProcessingFee'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.txtProcessingFee = Utils.findRequiredViewAsType(source, R.id.txt_processing_fee, "field 'txtProcessingFee'", TextView.class);
    target.llInfoWindow = Utils.findRequiredViewAsType(source, R.id.ll_info_window, "field 'llInfoWindow'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtSelectBankAccount = Utils.findRequiredViewAsType(source, R.id.txt_select_bank_account, "field 'txtSelectBankAccount'", TextView.class);
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    target.txtAddNewAccount = Utils.findRequiredViewAsType(source, R.id.txt_add_new_account, "field 'txtAddNewAccount'", TextView.class);
    target.rlAddNewAccount = Utils.findRequiredViewAsType(source, R.id.rl_add_new_account, "field 'rlAddNewAccount'", RelativeLayout.class);
    target.txtAddNewAccountButton = Utils.findRequiredViewAsType(source, R.id.txt_add_new_account_button, "field 'txtAddNewAccountButton'", TextView.class);
    target.txtSend = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txtSend'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears the instance field before touching the views, so a second call sees null and throws
    // instead of running again.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity keeps no reference to these views; any later use of these fields in
    // the activity meets null.
    target.toolbarWithdraw = null;
    target.txtHeading = null;
    target.llNoCard = null;
    target.txtNoCard = null;
    target.llData = null;
    target.llUpper = null;
    target.rlTip = null;
    target.llProcessingFee = null;
    target.imgInfo = null;
    target.txtProcessingFee = null;
    target.llInfoWindow = null;
    target.imgClose = null;
    target.txtDesc = null;
    target.txtSelectBankAccount = null;
    target.rvCards = null;
    target.txtAddNewAccount = null;
    target.rlAddNewAccount = null;
    target.txtAddNewAccountButton = null;
    target.txtSend = null;
  }
}
