/*
 * Finds each view of CancelReasonOptionActivity by id, assigns it to the matching field, and
 * clears those fields again in unbind. findRequiredViewAsType fails, naming the quoted field, when
 * an id is absent or the view has a different type. unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class CancelReasonOptionActivity_ViewBinding implements Unbinder {
  private CancelReasonOptionActivity target;

  public CancelReasonOptionActivity_ViewBinding(CancelReasonOptionActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's
    // hierarchy is found.
    this(target, target.getWindow().getDecorView());
  }

  public CancelReasonOptionActivity_ViewBinding(CancelReasonOptionActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.txtDisclaimer = Utils.findRequiredViewAsType(source, R.id.txt_disclaimer, "field 'txtDisclaimer'", TextView.class);
    target.txtCancelAndReport = Utils.findRequiredViewAsType(source, R.id.txt_cancel_and_report, "field 'txtCancelAndReport'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelReasonOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.edReason = null;
    target.txtDisclaimer = null;
    target.txtCancelAndReport = null;
    target.txtBack = null;
    target.llBottom = null;
  }
}
