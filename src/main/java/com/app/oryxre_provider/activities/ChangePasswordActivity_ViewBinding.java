/*
 * Binds the eight views ChangePasswordActivity uses, including its three MaterialEditText inputs,
 * by resource id with ButterKnife. On unbind it sets them back to null, so the activity holds no
 * references to those views afterwards.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so the content layout must already be set; a missing
    // id or a wrong view class makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'txtChangePassword'", TextView.class);
    target.edCurrentPassword = Utils.findRequiredViewAsType(source, R.id.ed_current_password, "field 'edCurrentPassword'", MaterialEditText.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'edNewPassword'", MaterialEditText.class);
    target.edReEnterNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_re_enter_new_password, "field 'edReEnterNewPassword'", MaterialEditText.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    // The id ll_card is bound to the cardView field as a CardView, matching the @BindView on the
    // activity.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws. The target is cleared before its fields, so the binding reads as
    // unbound right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llOuter = null;
    target.txtChangePassword = null;
    target.edCurrentPassword = null;
    target.edNewPassword = null;
    target.edReEnterNewPassword = null;
    target.txtDone = null;
    target.cardView = null;
  }
}
