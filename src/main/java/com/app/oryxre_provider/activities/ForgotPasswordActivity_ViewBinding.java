/*
 * Binds ForgotPasswordActivity's view fields to its layout views and clears them again. The
 * one-argument constructor searches the window's decor view, and the other looks up each id in the
 * given root; ll_card is bound as a CardView. unbind nulls all seven fields and throws if called a
 * second time.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // Each required view is found by id and cast to the field's type; the quoted description
    // identifies the field if the lookup fails.
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", MaterialEditText.class);
    target.txtReset = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'txtReset'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.llOuter = null;
    target.imgBack = null;
    target.txtForgotPassword = null;
    target.txtDesc = null;
    target.edEmail = null;
    target.txtReset = null;
    target.cardView = null;
  }
}
