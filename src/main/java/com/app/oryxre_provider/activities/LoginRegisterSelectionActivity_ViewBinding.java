/*
 * Binds the views of the login/register selection screen into LoginRegisterSelectionActivity's
 * fields, then clears them on unbind. Lookups run in the constructor against a root view, and
 * unbind() reverses them exactly once. The bound views include two custom view types and one
 * untyped view.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RippleBackground;

public class LoginRegisterSelectionActivity_ViewBinding implements Unbinder {
  private LoginRegisterSelectionActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's hierarchy
   * are found.
   */
  public LoginRegisterSelectionActivity_ViewBinding(LoginRegisterSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterSelectionActivity_ViewBinding(LoginRegisterSelectionActivity target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type throws an exception mentioning the quoted field, so
    // the layout and these fields must stay in step.
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'txtRegister'", TextView.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.txtFacebook = Utils.findRequiredViewAsType(source, R.id.txt_facebook, "field 'txtFacebook'", TextView.class);
    target.txtWelcomeN = Utils.findRequiredViewAsType(source, R.id.txt_welcome_new, "field 'txtWelcomeN'", TextView.class);
    target.txtOryxhubN = Utils.findRequiredViewAsType(source, R.id.txt_oryxhub_new, "field 'txtOryxhubN'", TextView.class);
    target.txtAlreadyRegistered = Utils.findRequiredViewAsType(source, R.id.txt_already_reg, "field 'txtAlreadyRegistered'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    // The field llLogin is bound to ll_login_new, not ll_login; the id is what selects the view.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login_new, "field 'llLogin'", LinearLayout.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", MaterialEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", MaterialEditText.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgSP = Utils.findRequiredViewAsType(source, R.id.second_img, "field 'imgSP'", ImageView.class);
    // No type is requested here, so viewMoving gets a plain View, and any view class under
    // view_move is accepted.
    target.viewMoving = Utils.findRequiredView(source, R.id.view_move, "field 'viewMoving'");
    // The view with this id must be a RippleBackground, or binding fails.
    target.ripple_home = Utils.findRequiredViewAsType(source, R.id.ripple_home, "field 'ripple_home'", RippleBackground.class);
    target.rlSP = Utils.findRequiredViewAsType(source, R.id.rl_ripple_SP, "field 'rlSP'", RelativeLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first makes a second unbind throw "Bindings already cleared."
    // rather than run again.
    LoginRegisterSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the activity no longer reaches them after unbinding.
    target.txtLogin = null;
    target.txtRegister = null;
    target.llFacebook = null;
    target.txtFacebook = null;
    target.txtWelcomeN = null;
    target.txtOryxhubN = null;
    target.txtAlreadyRegistered = null;
    target.llOuter = null;
    target.llLogin = null;
    target.edEmail = null;
    target.edPassword = null;
    target.llView = null;
    target.imgHome = null;
    target.imgSP = null;
    target.viewMoving = null;
    target.ripple_home = null;
    target.rlSP = null;
    target.rlHome = null;
    target.txtForgotPassword = null;
  }
}
