/*
 * Wires AccountActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each required lookup fails at construction if its id is missing or its view has
 * another type. unbind is the only way back: it drops the stored target and nulls every field it
 * set, and it can run only once per binding.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

/**
 * Implements Unbinder so the owner can release all the view references through one call without
 * knowing the field list.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set from construction until unbind, and its being
   * null marks the binding as cleared.
   */
  private AccountActivity target;

  /**
   * Uses the decor view as the search root, so the activity's layout must already be set on the
   * window when this runs, or the first lookup throws.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field directly, so those fields must be visible to this class within the same
   * package; source may be any view that contains all the ids below.
   */
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup finds the view under source by id and casts it to the given class. It throws
    // with the quoted field text in the message when the view is absent or of a different type, so
    // one missing id stops the whole binding.
    target.txtPaymentInfo = Utils.findRequiredViewAsType(source, R.id.txt_payment_info, "field 'txtPaymentInfo'", TextView.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    // The five image views are bound one per id in fixed order; adding a sixth needs both a line
    // here and a matching null in unbind.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llAccountNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_number, "field 'llAccountNumber'", LinearLayout.class);
    target.txtProvideAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_provide_account_number, "field 'txtProvideAccountNumber'", TextView.class);
    target.txtAccountNumberDesc = Utils.findRequiredViewAsType(source, R.id.txt_account_number_desc, "field 'txtAccountNumberDesc'", TextView.class);
    // MaterialEditText is the app's own view class, so the layout must use that class for this id
    // or the cast check fails.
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
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", MaterialEditText.class);
    target.edPostalCode = Utils.findRequiredViewAsType(source, R.id.ed_postal_code, "field 'edPostalCode'", MaterialEditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'edState'", MaterialEditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", MaterialEditText.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.txtProvideId = Utils.findRequiredViewAsType(source, R.id.txt_provide_id, "field 'txtProvideId'", TextView.class);
    target.txtIdDesc = Utils.findRequiredViewAsType(source, R.id.txt_id_desc, "field 'txtIdDesc'", TextView.class);
    // The rlOne and rlTwo groups each bind a RelativeLayout, two images and a LinearLayout under
    // their own ids; keep the two groups aligned when editing.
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
    // Copies the field into a local first so the check and the nulling below act on the same
    // reference.
    AccountActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first so it no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field releases the activity's hold on the views; code in the activity that
    // reads these fields after unbind will see null.
    target.txtPaymentInfo = null;
    target.txtSkip = null;
    target.llPositions = null;
    target.llOne = null;
    target.llTwo = null;
    target.txtThree = null;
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
