/*
 * Binds twenty views of the verify-changed-number screen into the activity's fields, and nulls all
 * of them on unbind. The views include six one-digit code inputs, a timer, resend and call
 * options, and a blocked-request message. Lookups go through Utils.findRequiredViewAsType, which
 * throws when an id is absent or has the wrong class. A layout change that removes or retypes one
 * of these ids therefore fails at bind time, not later. The one-argument constructor uses the
 * window's decor view, so the content view must already be set.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

/**
 * Binds VerifyChangedNumberActivity fields to views by id.
 */
public class VerifyChangedNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to refuse a second clear.
   */
  private VerifyChangedNumberActivity target;

  public VerifyChangedNumberActivity_ViewBinding(VerifyChangedNumberActivity target) {
    // Delegates to the two-argument form with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyChangedNumberActivity_ViewBinding(VerifyChangedNumberActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtEnterOtp = Utils.findRequiredViewAsType(source, R.id.txt_enter_otp, "field 'txtEnterOtp'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    // The field cardView is filled from the id ll_card; the names differ, so renaming either side
    // needs care.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    // The six code boxes map in order to ed_code_1 through ed_code_6. Code that reads them as one
    // code depends on this order.
    target.edOtpOne = Utils.findRequiredViewAsType(source, R.id.ed_code_1, "field 'edOtpOne'", EditText.class);
    target.edOtpTwo = Utils.findRequiredViewAsType(source, R.id.ed_code_2, "field 'edOtpTwo'", EditText.class);
    target.edOtpThree = Utils.findRequiredViewAsType(source, R.id.ed_code_3, "field 'edOtpThree'", EditText.class);
    target.edOtpFour = Utils.findRequiredViewAsType(source, R.id.ed_code_4, "field 'edOtpFour'", EditText.class);
    target.edOtpFive = Utils.findRequiredViewAsType(source, R.id.ed_code_5, "field 'edOtpFive'", EditText.class);
    target.edOtpSix = Utils.findRequiredViewAsType(source, R.id.ed_code_6, "field 'edOtpSix'", EditText.class);
    target.txtDontReceiveOtp = Utils.findRequiredViewAsType(source, R.id.txt_dont_receive_otp, "field 'txtDontReceiveOtp'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOptions'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    // Bound with findRequiredView and no type check, so v_line may be any kind of View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.txtResend = Utils.findRequiredViewAsType(source, R.id.txt_resend, "field 'txtResend'", TextView.class);
    target.txtBlockedRequest = Utils.findRequiredViewAsType(source, R.id.txt_blocked_request, "field 'txtBlockedRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyChangedNumberActivity target = this.target;
    // Throws on a second call instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. A new binding added above also needs a matching
    // null here, or the activity keeps a view reference.
    target.imgBack = null;
    target.txtEnterOtp = null;
    target.llOuter = null;
    target.llOtp = null;
    target.txtDone = null;
    target.txtDesc = null;
    target.cardView = null;
    target.txtTimer = null;
    target.edOtpOne = null;
    target.edOtpTwo = null;
    target.edOtpThree = null;
    target.edOtpFour = null;
    target.edOtpFive = null;
    target.edOtpSix = null;
    target.txtDontReceiveOtp = null;
    target.llOptions = null;
    target.txtCall = null;
    target.vLine = null;
    target.txtResend = null;
    target.txtBlockedRequest = null;
  }
}
