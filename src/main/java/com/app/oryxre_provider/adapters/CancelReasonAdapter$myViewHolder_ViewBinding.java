/*
 * Binds the reason text view of a CancelReasonAdapter row holder to the view with id
 * txt_reason_option, failing if that view is absent, and unbind clears the field once; a second
 * unbind call throws IllegalStateException.
 */
package com.app.oryxre_provider.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class CancelReasonAdapter$myViewHolder_ViewBinding implements Unbinder {
  private CancelReasonAdapter.myViewHolder target;

  public CancelReasonAdapter$myViewHolder_ViewBinding(CancelReasonAdapter.myViewHolder target,
      View source) {
    this.target = target;

    target.txtReasonOption = Utils.findRequiredViewAsType(source, R.id.txt_reason_option, "field 'txtReasonOption'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelReasonAdapter.myViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReasonOption = null;
  }
}
