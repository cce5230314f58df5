/*
 * Binds PayoutFragment's list, empty-state layout and empty-message text to views under the given
 * root, failing with an error if any id is absent or of the wrong type. unbind sets these three
 * fields to null and throws if it is called again after the first time.
 */
package com.app.oryxre_provider.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.costum.android.widget.LoadMoreListView;

public class PayoutFragment_ViewBinding implements Unbinder {
  private PayoutFragment target;

  @UiThread
  public PayoutFragment_ViewBinding(PayoutFragment target, View source) {
    this.target = target;

    // The view must be a LoadMoreListView, because the fragment registers its load-more listener
    // on it.
    target.lvPending = Utils.findRequiredViewAsType(source, R.id.lv_pending, "field 'lvPending'", LoadMoreListView.class);
    target.llNoTransactions = Utils.findRequiredViewAsType(source, R.id.ll_no_transactions, "field 'llNoTransactions'", LinearLayout.class);
    target.txtNoMoney = Utils.findRequiredViewAsType(source, R.id.txt_no_money, "field 'txtNoMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPending = null;
    target.llNoTransactions = null;
    target.txtNoMoney = null;
  }
}
