/*
 * Binds VerifyEmailActivity's annotated view fields by looking up each id under a root view and
 * casting it to the field's type, and clears those fields again in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it is called.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  private VerifyEmailActivity target;

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // The decor view holds the whole window, so the lookups find views anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, naming the
    // field in the message.
    target.txtVerifyEmailHeader = Utils.findRequiredViewAsType(source, R.id.txt_verify_email_header, "field 'txtVerifyEmailHeader'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llFields = Utils.findRequiredViewAsType(source, R.id.ll_fields, "field 'llFields'", LinearLayout.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtResendText = Utils.findRequiredViewAsType(source, R.id.txt_resend_text, "field 'txtResendText'", TextView.class);
    target.txtResend = Utils.findRequiredViewAsType(source, R.id.txt_resend, "field 'txtResend'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.txtGoBack = Utils.findRequiredViewAsType(source, R.id.txt_go_back, "field 'txtGoBack'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws, and the local
    // copy still lets the fields be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVerifyEmailHeader = null;
    target.llOuter = null;
    target.llFields = null;
    target.txtDesc = null;
    target.txtResendText = null;
    target.txtResend = null;
    target.txtLogin = null;
    target.imgClose = null;
    target.txtGoBack = null;
  }
}
