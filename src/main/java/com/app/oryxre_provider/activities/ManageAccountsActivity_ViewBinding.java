/*
 * Binds nine views of the manage-accounts screen into the activity's fields, and clears them again
 * on unbind. It looks each view up by id under a root view. Utils.findRequiredViewAsType throws if
 * an id is missing or the view has a different class, so the layout ids and the field types must
 * stay in step. The one-argument constructor uses the window's decor view as the root, so it can
 * only run after the activity's content view has been set.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

/**
 * Binds ManageAccountsActivity fields to views by id.
 */
public class ManageAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which is how a second unbind is detected.
   */
  private ManageAccountsActivity target;

  public ManageAccountsActivity_ViewBinding(ManageAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAccountsActivity_ViewBinding(ManageAccountsActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txt_no_card, "field 'txtNoCard'", TextView.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    // The field cardView is filled from the id ll_card, and rlAddNewAccount is bound as a
    // LinearLayout, so the field names do not match the ids or types one-to-one.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
    target.rlAddNewAccount = Utils.findRequiredViewAsType(source, R.id.rl_add_new_account, "field 'rlAddNewAccount'", LinearLayout.class);
    target.txtAddNewAccount = Utils.findRequiredViewAsType(source, R.id.txt_add_new_account, "field 'txtAddNewAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAccountsActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind.
    target.imgBack = null;
    target.txtHeading = null;
    target.imgDelete = null;
    target.txtNoCard = null;
    target.llNoCard = null;
    target.rvCards = null;
    target.cardView = null;
    target.rlAddNewAccount = null;
    target.txtAddNewAccount = null;
  }
}
