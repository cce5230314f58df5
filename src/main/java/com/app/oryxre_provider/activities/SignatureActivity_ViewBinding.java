/*
 * Binds seven views from a layout onto a SignatureActivity's fields, and clears those fields again
 * when unbound.
 */
package com.app.oryxre_provider.activities;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

/**
 * Holds the activity whose fields it fills so that unbind can clear those same fields later.
 */
public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // With no view given, lookups search the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type, so a layout change shows up at bind time.
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txtClear'", TextView.class);
    target.txtSignatureHeader = Utils.findRequiredViewAsType(source, R.id.txt_signature_heading, "field 'txtSignatureHeader'", TextView.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gesture_signature, "field 'gestureView'", GestureOverlayView.class);
    target.txtSignHere = Utils.findRequiredViewAsType(source, R.id.txt_sign_here, "field 'txtSignHere'", TextView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClear = null;
    target.txtSignatureHeader = null;
    target.txtSkip = null;
    target.txtDesc = null;
    target.gestureView = null;
    target.txtSignHere = null;
    target.txtDone = null;
  }
}
