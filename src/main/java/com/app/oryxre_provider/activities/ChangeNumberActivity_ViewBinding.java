/*
 * Binds the eleven views of ChangeNumberActivity to its fields by resource id using ButterKnife,
 * and sets them back to null on unbind. The constructor looks up every view under one root view. A
 * binding can be unbound only once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ChangeNumberActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; a null value marks the binding as already cleared.
   */
  private ChangeNumberActivity target;

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target) {
    // Searches from the window's decor view, so every id must already be in the layout set on the
    // activity; otherwise the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that exception's message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtVerifyYourNumber = Utils.findRequiredViewAsType(source, R.id.txt_verify_your_number, "field 'txtVerifyYourNumber'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtSelectYourCountry = Utils.findRequiredViewAsType(source, R.id.txt_select_your_country, "field 'txtSelectYourCountry'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", TextView.class);
    target.txtEnterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_enter_phone_number, "field 'txtEnterPhoneNumber'", TextView.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    // The cardView field is bound through the id ll_card, not an id named after the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ChangeNumberActivity target = this.target;
    // A second call throws. The target is captured and then cleared before its fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llOuter = null;
    target.txtVerifyYourNumber = null;
    target.txtDesc = null;
    target.txtSelectYourCountry = null;
    target.txtCountry = null;
    target.txtEnterPhoneNumber = null;
    target.txtCountryCode = null;
    target.edNumber = null;
    target.txtNext = null;
    target.cardView = null;
  }
}
