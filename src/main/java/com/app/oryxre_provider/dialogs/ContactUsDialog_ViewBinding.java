/*
 * Links ContactUsDialog's annotated fields to views in its layout and wires the email, call and
 * cancel rows to onEmail, onCall and onCancel. The one-argument constructor searches the
 * activity's decor view, so it must run after setContentView; unbind reverses every step and may
 * run only once.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ContactUsDialog_ViewBinding implements Unbinder {
  private ContactUsDialog target;

  /**
   * Kept only so unbind can detach their click listeners; the other two views have no listener.
   */
  private View txtEmailView;
  private View txtCallView;
  private View txtCancelView;

  public ContactUsDialog_ViewBinding(ContactUsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsDialog_ViewBinding(final ContactUsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field and
    // method in the message.
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_email, "field 'txtEmail' and method 'onEmail'");
    target.txtEmail = Utils.castView(view, R.id.txt_email, "field 'txtEmail'", TextView.class);
    txtEmailView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two mail choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call, "field 'txtCall' and method 'onCall'");
    target.txtCall = Utils.castView(view, R.id.txt_call, "field 'txtCall'", TextView.class);
    txtCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the activity and its views be released.
    target.llOuter = null;
    target.txtContact = null;
    target.txtEmail = null;
    target.txtCall = null;
    target.txtCancel = null;

    txtEmailView.setOnClickListener(null);
    txtEmailView = null;
    txtCallView.setOnClickListener(null);
    txtCallView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
