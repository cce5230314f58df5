/*
 * Fills the activity's annotated view fields by looking up each id in a source view and casting it
 * to the declared type, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so it must run after the content view is set. unbind
 * may be called once; a second call throws IllegalStateException.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SelectPaymentTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private SelectPaymentTypeActivity target;

  public SelectPaymentTypeActivity_ViewBinding(SelectPaymentTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPaymentTypeActivity_ViewBinding(SelectPaymentTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.txtPaymentInfo = Utils.findRequiredViewAsType(source, R.id.txtPaymentInfo, "field 'txtPaymentInfo'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.llInner = Utils.findRequiredViewAsType(source, R.id.llInner, "field 'llInner'", LinearLayout.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txtThree, "field 'txtThree'", TextView.class);
    target.llBankDeposit = Utils.findRequiredViewAsType(source, R.id.llBankDeposit, "field 'llBankDeposit'", LinearLayout.class);
    target.txtBankDeposit = Utils.findRequiredViewAsType(source, R.id.txtBankDeposit, "field 'txtBankDeposit'", TextView.class);
    target.txtBankDepositDes = Utils.findRequiredViewAsType(source, R.id.txtBankDepositDes, "field 'txtBankDepositDes'", TextView.class);
    target.llCash = Utils.findRequiredViewAsType(source, R.id.llCash, "field 'llCash'", LinearLayout.class);
    target.txtCash = Utils.findRequiredViewAsType(source, R.id.txtCash, "field 'txtCash'", TextView.class);
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.txtWalletBalance, "field 'txtWalletBalance'", TextView.class);
    target.txtCashDes = Utils.findRequiredViewAsType(source, R.id.txtCashDes, "field 'txtCashDes'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPaymentTypeActivity target = this.target;
    // target is set to null just below, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views once they are
    // unbound.
    target.txtPaymentInfo = null;
    target.llPositions = null;
    target.llInner = null;
    target.txtHeading = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.txtThree = null;
    target.llBankDeposit = null;
    target.txtBankDeposit = null;
    target.txtBankDepositDes = null;
    target.llCash = null;
    target.txtCash = null;
    target.txtWalletBalance = null;
    target.txtCashDes = null;
  }
}
