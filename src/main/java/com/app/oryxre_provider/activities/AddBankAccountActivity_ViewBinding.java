/*
 * Wires AddBankAccountActivity's view fields, from the toolbar down to txtBack, to views found by
 * id, then releases them on unbind. The constructors pick the search root: either the window's
 * decor view or a view the caller gives. They fail at once if any required id is absent or has the
 * wrong type. The target reference doubles as the bound state: it is set while bound and null
 * after unbind, which may run only once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

/**
 * Unbinder lets the owner release all these references with one call.
 */
public class AddBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a repeated call.
   */
  private AddBankAccountActivity target;

  /**
   * Delegates with the decor view, which holds the content layout only after it has been set, so
   * calling this earlier throws on the first lookup.
   */
  public AddBankAccountActivity_ViewBinding(AddBankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written and the first failing one throws, leaving earlier fields
   * assigned and later ones untouched.
   */
  public AddBankAccountActivity_ViewBinding(AddBankAccountActivity target, View source) {
    this.target = target;

    // Toolbar here is the androidx appcompat class, so the layout view with this id must be that
    // type for the cast check to pass.
    target.toolbarAddNewAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_add_new_account, "field 'toolbarAddNewAccount'", Toolbar.class);
    // Each call takes the root, the id, a description naming the field for the error message, and
    // the expected class.
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_number, "field 'llAccountNumber'", LinearLayout.class);
    target.txtProvideAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_provide_account_number, "field 'txtProvideAccountNumber'", TextView.class);
    target.txtAccountNumberDesc = Utils.findRequiredViewAsType(source, R.id.txt_account_number_desc, "field 'txtAccountNumberDesc'", TextView.class);
    // The form inputs for account number, sort code, SSN and address all use the app's
    // MaterialEditText class.
    target.edAccountNumber = Utils.findRequiredViewAsType(source, R.id.ed_account_number, "field 'edAccountNumber'", MaterialEditText.class);
    target.llSortCode = Utils.findRequiredViewAsType(source, R.id.ll_sort_code, "field 'llSortCode'", LinearLayout.class);
    target.txtProvideSortCode = Utils.findRequiredViewAsType(source, R.id.txt_provide_sort_code, "field 'txtProvideSortCode'", TextView.class);
    target.txtSortCodeDesc = Utils.findRequiredViewAsType(source, R.id.txt_sort_code_desc, "field 'txtSortCodeDesc'", TextView.class);
    target.edSortCode = Utils.findRequiredViewAsType(source, R.id.ed_sort_code, "field 'edSortCode'", MaterialEditText.class);
    target.llSSN = Utils.findRequiredViewAsType(source, R.id.ll_ssn, "field 'llSSN'", LinearLayout.class);
    target.txtProvideSSN = Utils.findRequiredViewAsType(source, R.id.txt_provide_ssn, "field 'txtProvideSSN'", TextView.class);
    target.txtSSNDesc = Utils.findRequiredViewAsType(source, R.id.txt_ssn_desc, "field 'txtSSNDesc'", TextView.class);
    target.edSSN = Utils.findRequiredViewAsType(source, R.id.ed_ssn, "field 'edSSN'", MaterialEditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.txtYourAddress = Utils.findRequiredViewAsType(source, R.id.txt_your_address, "field 'txtYourAddress'", TextView.class);
    target.txtAddressDesc = Utils.findRequiredViewAsType(source, R.id.txt_address_desc, "field 'txtAddressDesc'", TextView.class);
    // The address block binds four MaterialEditText inputs under one LinearLayout group; each is
    // looked up from the root, not from llAddress.
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", MaterialEditText.class);
    target.edPostalCode = Utils.findRequiredViewAsType(source, R.id.ed_postal_code, "field 'edPostalCode'", MaterialEditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'edState'", MaterialEditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", MaterialEditText.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.txtProvideId = Utils.findRequiredViewAsType(source, R.id.txt_provide_id, "field 'txtProvideId'", TextView.class);
    target.txtIdDesc = Utils.findRequiredViewAsType(source, R.id.txt_id_desc, "field 'txtIdDesc'", TextView.class);
    // rlOne and rlTwo each bind a RelativeLayout with two images and a LinearLayout, the same set
    // of ids repeated with different suffixes.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.imgIdOne = Utils.findRequiredViewAsType(source, R.id.img_id_one, "field 'imgIdOne'", ImageView.class);
    target.imgAddOne = Utils.findRequiredViewAsType(source, R.id.img_add_one, "field 'imgAddOne'", ImageView.class);
    target.llNoIdOne = Utils.findRequiredViewAsType(source, R.id.ll_no_id_one, "field 'llNoIdOne'", LinearLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.imgIdTwo = Utils.findRequiredViewAsType(source, R.id.img_id_two, "field 'imgIdTwo'", ImageView.class);
    target.imgAddTwo = Utils.findRequiredViewAsType(source, R.id.img_add_two, "field 'imgAddTwo'", ImageView.class);
    target.llNoIdTwo = Utils.findRequiredViewAsType(source, R.id.ll_no_id_two, "field 'llNoIdTwo'", LinearLayout.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the null check and the clearing use one reference.
    AddBankAccountActivity target = this.target;
    // Throws on a second call, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored target first means this binding no longer reaches the activity.
    this.target = null;

    // Each field set in the constructor is nulled here so the activity holds no views afterwards;
    // a field added above needs a line here too.
    target.toolbarAddNewAccount = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.llValues = null;
    target.llAccountNumber = null;
    target.txtProvideAccountNumber = null;
    target.txtAccountNumberDesc = null;
    target.edAccountNumber = null;
    target.llSortCode = null;
    target.txtProvideSortCode = null;
    target.txtSortCodeDesc = null;
    target.edSortCode = null;
    target.llSSN = null;
    target.txtProvideSSN = null;
    target.txtSSNDesc = null;
    target.edSSN = null;
    target.llAddress = null;
    target.txtYourAddress = null;
    target.txtAddressDesc = null;
    target.edAddress = null;
    target.edPostalCode = null;
    target.edState = null;
    target.edCity = null;
    target.llId = null;
    target.txtProvideId = null;
    target.txtIdDesc = null;
    target.rlOne = null;
    target.imgIdOne = null;
    target.imgAddOne = null;
    target.llNoIdOne = null;
    target.rlTwo = null;
    target.imgIdTwo = null;
    target.imgAddTwo = null;
    target.llNoIdTwo = null;
    target.txtNext = null;
    target.txtBack = null;
  }
}
