/*
 * Connects each view field of SignUpActivity to a view looked up by resource id and releases them
 * again on unbind. The constructor assigns every field from a root view. Unbind nulls the same set
 * and drops the activity reference, and that null reference is also what rejects a second unbind.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private SignUpActivity target;

  /**
   * Uses the window decor view as the search root, so the activity's content must already be in
   * place.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtSignupHeader = Utils.findRequiredViewAsType(source, R.id.txt_signup_header, "field 'txtSignupHeader'", TextView.class);
    target.llEnterFields = Utils.findRequiredViewAsType(source, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    // Both input fields are bound as MaterialEditText, so the layout views with these ids must be
    // of that class or the lookup throws.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", MaterialEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", MaterialEditText.class);
    target.llEnableSecurity = Utils.findRequiredViewAsType(source, R.id.ll_enable_security, "field 'llEnableSecurity'", LinearLayout.class);
    target.txtEnableSecurity = Utils.findRequiredViewAsType(source, R.id.txt_enable_security, "field 'txtEnableSecurity'", TextView.class);
    // The field name and the id differ here: imgSwitch is bound to img_enable_security, so
    // renaming that id in the layout means editing this line.
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_enable_security, "field 'imgSwitch'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.txtOr = Utils.findRequiredViewAsType(source, R.id.txt_or, "field 'txtOr'", TextView.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.llFacebookLogo = Utils.findRequiredViewAsType(source, R.id.ll_facebook_logo, "field 'llFacebookLogo'", LinearLayout.class);
    target.txtFacebook = Utils.findRequiredViewAsType(source, R.id.txt_facebook, "field 'txtFacebook'", TextView.class);
    target.llGmail = Utils.findRequiredViewAsType(source, R.id.ll_gmail, "field 'llGmail'", LinearLayout.class);
    target.llGmailLogo = Utils.findRequiredViewAsType(source, R.id.ll_gmail_logo, "field 'llGmailLogo'", LinearLayout.class);
    target.txtGmail = Utils.findRequiredViewAsType(source, R.id.txt_gmail, "field 'txtGmail'", TextView.class);
    // The id is ll_signup while the field is llSignUp; the lookup follows the id.
    target.llSignUp = Utils.findRequiredViewAsType(source, R.id.ll_signup, "field 'llSignUp'", LinearLayout.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txt_signup, "field 'txtSignUp'", TextView.class);
    target.txtHaveAccount = Utils.findRequiredViewAsType(source, R.id.txt_have_account, "field 'txtHaveAccount'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Throws on a repeated call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor; a field added there must also be
    // nulled here.
    target.llOuter = null;
    target.imgBack = null;
    target.txtSignupHeader = null;
    target.llEnterFields = null;
    target.edEmail = null;
    target.edPassword = null;
    target.llEnableSecurity = null;
    target.txtEnableSecurity = null;
    target.imgSwitch = null;
    target.llView = null;
    target.txtOr = null;
    target.llFacebook = null;
    target.llFacebookLogo = null;
    target.txtFacebook = null;
    target.llGmail = null;
    target.llGmailLogo = null;
    target.txtGmail = null;
    target.llSignUp = null;
    target.txtSignUp = null;
    target.txtHaveAccount = null;
    target.txtLogin = null;
  }
}
