/*
 * Assigns CancelReasonActivity's four @BindView fields by looking up their ids in the source view,
 * and unbind nulls them again. ButterKnife.bind in onCreate reaches this class by the activity's
 * name after setContentView, so every id must exist in activity_cancel_reason.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class CancelReasonActivity_ViewBinding implements Unbinder {
  private CancelReasonActivity target;

  public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelReasonActivity_ViewBinding(CancelReasonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view is missing or has another
    // type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.txtCancel = null;
    target.txtNo = null;
  }
}
