/*
 * Connects each view field of TellAFriendActivity to its view in the layout, then clears those
 * links again on unbind. The one-argument constructor searches the activity's window decor view.
 * Each lookup requires the view to exist with the expected type, so a missing or mistyped id
 * throws during binding. unbind nulls every field and may be called only once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class TellAFriendActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings have already been cleared.
   */
  private TellAFriendActivity target;

  public TellAFriendActivity_ViewBinding(TellAFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TellAFriendActivity_ViewBinding(TellAFriendActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong type.
    target.toolbarTellAFriend = Utils.findRequiredViewAsType(source, R.id.toolbar_tell_a_friend, "field 'toolbarTellAFriend'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.txtFacebook = Utils.findRequiredViewAsType(source, R.id.txt_facebook, "field 'txtFacebook'", TextView.class);
    target.llWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
    target.txtWhatsapp = Utils.findRequiredViewAsType(source, R.id.txt_whatsapp, "field 'txtWhatsapp'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TellAFriendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views, so they are not
    // held after unbinding.
    target.toolbarTellAFriend = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.llValues = null;
    target.txtName = null;
    target.txtDesc = null;
    target.llFacebook = null;
    target.txtFacebook = null;
    target.llWhatsapp = null;
    target.txtWhatsapp = null;
    target.llEmail = null;
    target.txtEmail = null;
    target.llMessage = null;
    target.txtMessage = null;
  }
}
