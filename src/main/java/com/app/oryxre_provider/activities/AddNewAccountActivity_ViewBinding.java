/*
 * Connects every @BindView field of AddNewAccountActivity to its view by id, and later clears
 * those fields. The single-argument constructor searches the activity window's decor view, and the
 * two-argument one looks up each id in the given view with Utils.findRequiredViewAsType. unbind
 * nulls every field and works only once; a second call throws IllegalStateException.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class AddNewAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private AddNewAccountActivity target;

  @UiThread
  public AddNewAccountActivity_ViewBinding(AddNewAccountActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAccountActivity_ViewBinding(AddNewAccountActivity target, View source) {
    this.target = target;

    // Each id must exist in the source tree with the stated type; the quoted field name is used in
    // the error when the lookup fails.
    target.toolbarAddNewAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_add_new_account, "field 'toolbarAddNewAccount'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.ed_first_name, "field 'edFirstName'", MaterialEditText.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.ed_last_name, "field 'edLastName'", MaterialEditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", MaterialEditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", MaterialEditText.class);
    target.edPostalCode = Utils.findRequiredViewAsType(source, R.id.ed_postal_code, "field 'edPostalCode'", MaterialEditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'edState'", MaterialEditText.class);
    target.edCountry = Utils.findRequiredViewAsType(source, R.id.ed_country, "field 'edCountry'", MaterialEditText.class);
    target.edBirthday = Utils.findRequiredViewAsType(source, R.id.ed_birthday, "field 'edBirthday'", MaterialEditText.class);
    target.edAccountNumber = Utils.findRequiredViewAsType(source, R.id.ed_account_number, "field 'edAccountNumber'", MaterialEditText.class);
    target.edSortCode = Utils.findRequiredViewAsType(source, R.id.ed_sort_code, "field 'edSortCode'", MaterialEditText.class);
    target.txtDocument = Utils.findRequiredViewAsType(source, R.id.txt_document, "field 'txtDocument'", TextView.class);
    target.llDocument = Utils.findRequiredViewAsType(source, R.id.ll_document, "field 'llDocument'", LinearLayout.class);
    target.txtAddDocument = Utils.findRequiredViewAsType(source, R.id.txt_add_document, "field 'txtAddDocument'", TextView.class);
    target.imgDocument = Utils.findRequiredViewAsType(source, R.id.img_document, "field 'imgDocument'", ImageView.class);
    target.txtAddNewAccount = Utils.findRequiredViewAsType(source, R.id.txt_add_account, "field 'txtAddNewAccount'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAccountActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    // Dropping the view references lets the views be freed while the activity object still exists.
    target.toolbarAddNewAccount = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.edFirstName = null;
    target.edLastName = null;
    target.edAddress = null;
    target.edCity = null;
    target.edPostalCode = null;
    target.edState = null;
    target.edCountry = null;
    target.edBirthday = null;
    target.edAccountNumber = null;
    target.edSortCode = null;
    target.txtDocument = null;
    target.llDocument = null;
    target.txtAddDocument = null;
    target.imgDocument = null;
    target.txtAddNewAccount = null;
    target.cardView = null;
  }
}
