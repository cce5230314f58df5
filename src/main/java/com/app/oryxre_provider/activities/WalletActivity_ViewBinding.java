/*
 * Binds the wallet screen's views to WalletActivity's fields and later releases them, through
 * ButterKnife's Unbinder contract. The one-argument constructor looks views up under the activity
 * window's decor view, and the two-argument one takes any root view. Either way each field is
 * filled from its layout id, and a missing view makes the required lookup throw. unbind() may run
 * only once: it drops the target, then nulls every bound field.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.StickyListRecyclerView.KmRecyclerView;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Delegates with the window's decor view as root, so the layout must already be in the window
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each field's description string is what appears in the exception if that id is absent from
    // the layout.
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtE_Wallet = Utils.findRequiredViewAsType(source, R.id.txt_e_wallet, "field 'txtE_Wallet'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.txtBalanceHeading = Utils.findRequiredViewAsType(source, R.id.txt_balance_heading, "field 'txtBalanceHeading'", TextView.class);
    target.txtBalanceAsOf = Utils.findRequiredViewAsType(source, R.id.txt_balance_as_of, "field 'txtBalanceAsOf'", TextView.class);
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    target.txtWithdraw = Utils.findRequiredViewAsType(source, R.id.txt_withdraw, "field 'txtWithdraw'", TextView.class);
    target.txtPendingRequest = Utils.findRequiredViewAsType(source, R.id.txt_pending_request, "field 'txtPendingRequest'", TextView.class);
    // viewDivider is bound as a plain View, so no type check is made for it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llHeaders = Utils.findRequiredViewAsType(source, R.id.ll_headers, "field 'llHeaders'", LinearLayout.class);
    target.txtJobId = Utils.findRequiredViewAsType(source, R.id.txt_job_id, "field 'txtJobId'", TextView.class);
    target.txtPayment = Utils.findRequiredViewAsType(source, R.id.txt_payment, "field 'txtPayment'", TextView.class);
    target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txt_debit, "field 'txtDebit'", TextView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    // rv must be a KmRecyclerView in the layout; a view of another class makes the typed lookup
    // fail.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", KmRecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind() call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.llToolbar = null;
    target.imgBack = null;
    target.txtE_Wallet = null;
    target.imgFilter = null;
    target.txtBalanceHeading = null;
    target.txtBalanceAsOf = null;
    target.llWithdraw = null;
    target.txtWithdraw = null;
    target.txtPendingRequest = null;
    target.viewDivider = null;
    target.llHeaders = null;
    target.txtJobId = null;
    target.txtPayment = null;
    target.txtDebit = null;
    target.txtCredit = null;
    target.txtBalance = null;
    target.llNoData = null;
    target.txtNoData = null;
    target.rv = null;
  }
}
