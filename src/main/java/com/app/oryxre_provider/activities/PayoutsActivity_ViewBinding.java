/*
 * Links each view field of PayoutsActivity to its view in a layout by id, and clears those links
 * again. The one-argument constructor looks up views from the activity window's decor view; the
 * two-argument form takes any root view. Each lookup through Utils.findRequiredViewAsType requires
 * the id to exist and hold the declared type, so a layout missing a view fails at bind time, and
 * the quoted field name is used in that error. unbind nulls every bound field once, and calling it
 * again throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.costum.android.widget.LoadMoreListView;

public class PayoutsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means bindings are already gone.
   */
  private PayoutsActivity target;

  public PayoutsActivity_ViewBinding(PayoutsActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PayoutsActivity_ViewBinding(PayoutsActivity target, View source) {
    this.target = target;

    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtE_Wallet = Utils.findRequiredViewAsType(source, R.id.txt_e_wallet, "field 'txtE_Wallet'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtBalanceAmount = Utils.findRequiredViewAsType(source, R.id.txt_balance_amount, "field 'txtBalanceAmount'", TextView.class);
    target.txtBalanceCurrency = Utils.findRequiredViewAsType(source, R.id.txt_balance_currency, "field 'txtBalanceCurrency'", TextView.class);
    target.llSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'llSubContainer'", LinearLayout.class);
    target.llEarnings = Utils.findRequiredViewAsType(source, R.id.ll_earnings, "field 'llEarnings'", LinearLayout.class);
    target.txtTotalEarnings = Utils.findRequiredViewAsType(source, R.id.txt_total_earnings, "field 'txtTotalEarnings'", TextView.class);
    // The field name and the id differ here (txtTotalEarningsAmount is bound to
    // txt_earning_amount), so renaming either must keep this pairing.
    target.txtTotalEarningsAmount = Utils.findRequiredViewAsType(source, R.id.txt_earning_amount, "field 'txtTotalEarningsAmount'", TextView.class);
    target.txtEarningCurrency = Utils.findRequiredViewAsType(source, R.id.txt_my_earning_currency, "field 'txtEarningCurrency'", TextView.class);
    target.llReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'llReceived'", LinearLayout.class);
    target.txtReceived = Utils.findRequiredViewAsType(source, R.id.txt_received, "field 'txtReceived'", TextView.class);
    target.txtReceivedAmount = Utils.findRequiredViewAsType(source, R.id.txt_received_amount, "field 'txtReceivedAmount'", TextView.class);
    target.txtReceivedCurrency = Utils.findRequiredViewAsType(source, R.id.txt_received_currency, "field 'txtReceivedCurrency'", TextView.class);
    target.txtTransactionDetails = Utils.findRequiredViewAsType(source, R.id.txt_transaction_detail, "field 'txtTransactionDetails'", TextView.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.load_More_ListView, "field 'loadMoreListView'", LoadMoreListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayoutsActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binder drops its reference to the activity even
    // though it keeps a local copy for the loop below.
    this.target = null;

    target.llToolbar = null;
    target.imgBack = null;
    target.txtE_Wallet = null;
    target.imgFilter = null;
    target.llContainer = null;
    target.llBalance = null;
    target.txtBalance = null;
    target.txtBalanceAmount = null;
    target.txtBalanceCurrency = null;
    target.llSubContainer = null;
    target.llEarnings = null;
    target.txtTotalEarnings = null;
    target.txtTotalEarningsAmount = null;
    target.txtEarningCurrency = null;
    target.llReceived = null;
    target.txtReceived = null;
    target.txtReceivedAmount = null;
    target.txtReceivedCurrency = null;
    target.txtTransactionDetails = null;
    target.loadMoreListView = null;
    target.llNoData = null;
    target.imgNoData = null;
  }
}
