/*
 * Binds the login screen's views into LoginActivity's fields from a root view, and clears them
 * again on unbind. The constructor looks up each view by resource id and assigns it to the
 * matching activity field. unbind() may run only once per binding, and it nulls every field set
 * here. Calling it a second time throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks a binding that has already been cleared.
   */
  private LoginActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's whole hierarchy can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted text if the id is absent
    // or the view has a different type, so a layout change shows up at bind time.
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtLoginHeader = Utils.findRequiredViewAsType(source, R.id.txt_login_header, "field 'txtLoginHeader'", TextView.class);
    target.llEnterFields = Utils.findRequiredViewAsType(source, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", MaterialEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", MaterialEditText.class);
    target.llEnableSecurity = Utils.findRequiredViewAsType(source, R.id.ll_enable_security, "field 'llEnableSecurity'", LinearLayout.class);
    target.txtEnableSecurity = Utils.findRequiredViewAsType(source, R.id.txt_enable_security, "field 'txtEnableSecurity'", TextView.class);
    // The field name and the id differ here; the id img_enable_security is what decides which view
    // lands in imgSwitch.
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_enable_security, "field 'imgSwitch'", ImageView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    target.llLoginType = Utils.findRequiredViewAsType(source, R.id.ll_login_types, "field 'llLoginType'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.txtOr = Utils.findRequiredViewAsType(source, R.id.txt_or, "field 'txtOr'", TextView.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.llFacebookLogo = Utils.findRequiredViewAsType(source, R.id.ll_facebook_logo, "field 'llFacebookLogo'", LinearLayout.class);
    target.txtFacebook = Utils.findRequiredViewAsType(source, R.id.txt_facebook, "field 'txtFacebook'", TextView.class);
    target.llGmail = Utils.findRequiredViewAsType(source, R.id.ll_gmail, "field 'llGmail'", LinearLayout.class);
    target.llGmailLogo = Utils.findRequiredViewAsType(source, R.id.ll_gmail_logo, "field 'llGmailLogo'", LinearLayout.class);
    target.txtGmail = Utils.findRequiredViewAsType(source, R.id.txt_gmail, "field 'txtGmail'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.txtDontAccount = Utils.findRequiredViewAsType(source, R.id.txt_dont_account, "field 'txtDontAccount'", TextView.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txtSignUp'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference and clears the field before anything else, so a repeated unbind finds
    // null and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views, so they are no longer reachable
    // through it once unbound.
    target.llOuter = null;
    target.txtLoginHeader = null;
    target.llEnterFields = null;
    target.edEmail = null;
    target.edPassword = null;
    target.llEnableSecurity = null;
    target.txtEnableSecurity = null;
    target.imgSwitch = null;
    target.txtForgotPassword = null;
    target.llLoginType = null;
    target.llView = null;
    target.txtOr = null;
    target.llFacebook = null;
    target.llFacebookLogo = null;
    target.txtFacebook = null;
    target.llGmail = null;
    target.llGmailLogo = null;
    target.txtGmail = null;
    target.llLogin = null;
    target.txtLogin = null;
    target.llAccount = null;
    target.txtDontAccount = null;
    target.txtSignUp = null;
  }
}
