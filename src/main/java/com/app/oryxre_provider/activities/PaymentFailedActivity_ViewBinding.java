/*
 * Binds the views of PaymentFailedActivity. The constructors look up each required view by id in
 * the given source view (the window's decor view by default) and assign it to the activity's
 * fields, and unbind clears those fields. findRequiredViewAsType fails when a view is missing or
 * has the wrong type, so the layout must contain all seven ids with matching view classes.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class PaymentFailedActivity_ViewBinding implements Unbinder {
  private PaymentFailedActivity target;

  public PaymentFailedActivity_ViewBinding(PaymentFailedActivity target) {
    // Uses the decor view so the lookups cover the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentFailedActivity_ViewBinding(PaymentFailedActivity target, View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.imgWarning = Utils.findRequiredViewAsType(source, R.id.imgWarning, "field 'imgWarning'", ImageView.class);
    target.txtPaymentFailed = Utils.findRequiredViewAsType(source, R.id.txtPaymentFailed, "field 'txtPaymentFailed'", TextView.class);
    target.txtPaymentFailedDesc = Utils.findRequiredViewAsType(source, R.id.txtPaymentFailedDesc, "field 'txtPaymentFailedDesc'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtReceivedInCash = Utils.findRequiredViewAsType(source, R.id.txtReceivedInCash, "field 'txtReceivedInCash'", TextView.class);
    target.txtNeedHelp = Utils.findRequiredViewAsType(source, R.id.txtNeedHelp, "field 'txtNeedHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFailedActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.imgWarning = null;
    target.txtPaymentFailed = null;
    target.txtPaymentFailedDesc = null;
    target.txtAmount = null;
    target.txtReceivedInCash = null;
    target.txtNeedHelp = null;
  }
}
