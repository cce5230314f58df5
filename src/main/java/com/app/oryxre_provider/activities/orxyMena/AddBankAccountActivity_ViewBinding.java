/*
 * Wires every view that AddBankAccountActivity uses to a field on that activity, and later clears
 * those fields again. A constructor looks up each view by its resource ID under a root view,
 * checks its type and stores it straight into the matching activity field. The single-argument
 * constructor uses the window's decor view as that root. unbind() drops the link to the activity
 * and sets every field back to null. Binding must happen once the activity's layout is inflated,
 * and unbind may run only once per binding.
 */
package com.app.oryxre_provider.activities.orxyMena;

import android.view.View;
import android.widget.CheckBox;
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
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind() when
 * its views should be released.
 */
public class AddBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. It becomes null at that point, which is how a
   * second unbind() call is detected.
   */
  private AddBankAccountActivity target;

  /**
   * Searches the whole window's decor view, so setContentView must already have inflated the
   * layout. Otherwise the first required lookup fails and the constructor throws instead of
   * returning.
   */
  public AddBankAccountActivity_ViewBinding(AddBankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is limited to the subtree of source. Any view outside that subtree counts as
   * missing even if the activity displays it.
   */
  public AddBankAccountActivity_ViewBinding(AddBankAccountActivity target, View source) {
    // Stored before any lookup. If a later lookup throws, this object still refers to the
    // activity, but the activity's fields are only partly filled.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is absent or the view has
    // another type. The quoted field name is used only in that error message, so a failure points
    // at the field rather than the ID.
    target.toolbarAddNewAccount = Utils.findRequiredViewAsType(source, R.id.toolbar_add_new_account, "field 'toolbarAddNewAccount'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    // Seven image views are bound in a row (imgOne to imgSeven), each with its own ID, and each is
    // required.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.imgSix = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'imgSix'", ImageView.class);
    target.imgSeven = Utils.findRequiredViewAsType(source, R.id.img_seven, "field 'imgSeven'", ImageView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    // Each of the five numbered sections repeats one pattern: a LinearLayout container, a title
    // TextView, a description TextView and a MaterialEditText input.
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.txtTitileFirst = Utils.findRequiredViewAsType(source, R.id.txt_title_first, "field 'txtTitileFirst'", TextView.class);
    target.txtDescFirst = Utils.findRequiredViewAsType(source, R.id.txt_desc_first, "field 'txtDescFirst'", TextView.class);
    // Inputs are bound as the app's own MaterialEditText, so each layout element with these IDs
    // must be that class or a subclass, or the type check throws.
    target.edFirst = Utils.findRequiredViewAsType(source, R.id.ed_first, "field 'edFirst'", MaterialEditText.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.txtTitleSecond = Utils.findRequiredViewAsType(source, R.id.txt_title_second, "field 'txtTitleSecond'", TextView.class);
    target.txtDescSecond = Utils.findRequiredViewAsType(source, R.id.txt_desc_second, "field 'txtDescSecond'", TextView.class);
    target.edSecond = Utils.findRequiredViewAsType(source, R.id.ed_second, "field 'edSecond'", MaterialEditText.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.txtTitleThird = Utils.findRequiredViewAsType(source, R.id.txt_title_third, "field 'txtTitleThird'", TextView.class);
    target.txtDescThird = Utils.findRequiredViewAsType(source, R.id.txt_desc_third, "field 'txtDescThird'", TextView.class);
    target.edThird = Utils.findRequiredViewAsType(source, R.id.ed_third, "field 'edThird'", MaterialEditText.class);
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class);
    target.txtTitleFourth = Utils.findRequiredViewAsType(source, R.id.txt_title_fourth, "field 'txtTitleFourth'", TextView.class);
    target.txtDescFourth = Utils.findRequiredViewAsType(source, R.id.txt_desc_fourth, "field 'txtDescFourth'", TextView.class);
    target.edFourth = Utils.findRequiredViewAsType(source, R.id.ed_fourth, "field 'edFourth'", MaterialEditText.class);
    target.llFifth = Utils.findRequiredViewAsType(source, R.id.ll_fifth, "field 'llFifth'", LinearLayout.class);
    target.txtTitleFifth = Utils.findRequiredViewAsType(source, R.id.txt_title_fifth, "field 'txtTitleFifth'", TextView.class);
    target.txtDescFifth = Utils.findRequiredViewAsType(source, R.id.txt_desc_fifth, "field 'txtDescFifth'", TextView.class);
    target.edFifth = Utils.findRequiredViewAsType(source, R.id.ed_fifth, "field 'edFifth'", MaterialEditText.class);
    // The sixth section breaks the numbered pattern. It holds an address title, a description and
    // four inputs instead of one.
    target.llSixth = Utils.findRequiredViewAsType(source, R.id.ll_sixth, "field 'llSixth'", LinearLayout.class);
    target.txtYourAddress = Utils.findRequiredViewAsType(source, R.id.txt_your_address, "field 'txtYourAddress'", TextView.class);
    target.txtAddressDesc = Utils.findRequiredViewAsType(source, R.id.txt_address_desc, "field 'txtAddressDesc'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", MaterialEditText.class);
    target.edPostalCode = Utils.findRequiredViewAsType(source, R.id.ed_postal_code, "field 'edPostalCode'", MaterialEditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'edState'", MaterialEditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", MaterialEditText.class);
    // The seventh container's field is spelled llseventh, unlike the other ll fields. Activity
    // code must use this exact spelling.
    target.llseventh = Utils.findRequiredViewAsType(source, R.id.ll_seventh, "field 'llseventh'", LinearLayout.class);
    target.txtProvideId = Utils.findRequiredViewAsType(source, R.id.txt_provide_id, "field 'txtProvideId'", TextView.class);
    target.txtIdDesc = Utils.findRequiredViewAsType(source, R.id.txt_id_desc, "field 'txtIdDesc'", TextView.class);
    // Two parallel ID slots follow, each with a RelativeLayout, an image, an add icon and a
    // placeholder LinearLayout (ll_no_id_one, ll_no_id_two).
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.imgIdOne = Utils.findRequiredViewAsType(source, R.id.img_id_one, "field 'imgIdOne'", ImageView.class);
    target.imgAddOne = Utils.findRequiredViewAsType(source, R.id.img_add_one, "field 'imgAddOne'", ImageView.class);
    target.llNoIdOne = Utils.findRequiredViewAsType(source, R.id.ll_no_id_one, "field 'llNoIdOne'", LinearLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.imgIdTwo = Utils.findRequiredViewAsType(source, R.id.img_id_two, "field 'imgIdTwo'", ImageView.class);
    target.imgAddTwo = Utils.findRequiredViewAsType(source, R.id.img_add_two, "field 'imgAddTwo'", ImageView.class);
    target.llNoIdTwo = Utils.findRequiredViewAsType(source, R.id.ll_no_id_two, "field 'llNoIdTwo'", LinearLayout.class);
    // Next and Back are bound as plain TextViews with no click handling attached here. Any
    // listeners must be set by the activity itself.
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    // Four document-type rows follow. Each has a container, an image, a "selected" image, a
    // CheckBox and a label, bound group by group rather than row by row.
    target.llBankStatement = Utils.findRequiredViewAsType(source, R.id.ll_bank_statement, "field 'llBankStatement'", LinearLayout.class);
    target.llDrivingLicense = Utils.findRequiredViewAsType(source, R.id.ll_driving_license, "field 'llDrivingLicense'", LinearLayout.class);
    target.llNationalID = Utils.findRequiredViewAsType(source, R.id.ll_national_id, "field 'llNationalID'", LinearLayout.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'llPassport'", LinearLayout.class);
    // Here the ID is bank_img while the field is imgBank. ID and field names don't always follow
    // the same pattern, so each must be checked on its own when renaming.
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'imgBank'", ImageView.class);
    target.imgNationalID = Utils.findRequiredViewAsType(source, R.id.img_national_id, "field 'imgNationalID'", ImageView.class);
    target.imgDrivingLicense = Utils.findRequiredViewAsType(source, R.id.img_driving_license, "field 'imgDrivingLicense'", ImageView.class);
    target.imgPassport = Utils.findRequiredViewAsType(source, R.id.img_passport, "field 'imgPassport'", ImageView.class);
    // The "selected" images are separate views from the plain images above them, so both exist in
    // the layout at once.
    target.imgBankSelected = Utils.findRequiredViewAsType(source, R.id.bank_img_selected, "field 'imgBankSelected'", ImageView.class);
    target.imgNationalIDSelected = Utils.findRequiredViewAsType(source, R.id.img_national_id_selected, "field 'imgNationalIDSelected'", ImageView.class);
    target.imgDrivingLicenseSelected = Utils.findRequiredViewAsType(source, R.id.img_driving_license_selected, "field 'imgDrivingLicenseSelected'", ImageView.class);
    target.imgPassportSelelcted = Utils.findRequiredViewAsType(source, R.id.img_passport_selected, "field 'imgPassportSelelcted'", ImageView.class);
    // The checkbox IDs use the spellings chk_bank_statemnt and chk_nationala_id. These must match
    // the layout exactly or binding throws.
    target.chkBank = Utils.findRequiredViewAsType(source, R.id.chk_bank_statemnt, "field 'chkBank'", CheckBox.class);
    target.chkNationalID = Utils.findRequiredViewAsType(source, R.id.chk_nationala_id, "field 'chkNationalID'", CheckBox.class);
    target.chkLicense = Utils.findRequiredViewAsType(source, R.id.chk_license, "field 'chkLicense'", CheckBox.class);
    target.chkPassport = Utils.findRequiredViewAsType(source, R.id.chk_passport, "field 'chkPassport'", CheckBox.class);
    // Labels for the same four document rows, followed by one shared upload-document label bound
    // just before them.
    target.txtUploadDoc = Utils.findRequiredViewAsType(source, R.id.txt_upload_doc, "field 'txtUploadDoc'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank_statement, "field 'txtBank'", TextView.class);
    target.txtDrivingLicense = Utils.findRequiredViewAsType(source, R.id.txt_driving_license, "field 'txtDrivingLicense'", TextView.class);
    target.txtNationalID = Utils.findRequiredViewAsType(source, R.id.txt_national_id, "field 'txtNationalID'", TextView.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txtPassport'", TextView.class);
    // Unlike the snake_case IDs above, this ID is llAccount in camel case, the same as its field.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    target.txtTitleAccount = Utils.findRequiredViewAsType(source, R.id.txt_title_account, "field 'txtTitleAccount'", TextView.class);
    target.txtDescAccount = Utils.findRequiredViewAsType(source, R.id.txt_desc_account, "field 'txtDescAccount'", TextView.class);
    // The IBAN and SWIFT/BIC labels are bound as TextViews through the short IDs iban and
    // swift_bic. Their inputs use the longer ed_account_* IDs below.
    target.txtIban = Utils.findRequiredViewAsType(source, R.id.iban, "field 'txtIban'", TextView.class);
    target.txtSwiftBic = Utils.findRequiredViewAsType(source, R.id.swift_bic, "field 'txtSwiftBic'", TextView.class);
    target.edIban = Utils.findRequiredViewAsType(source, R.id.ed_account_iban, "field 'edIban'", MaterialEditText.class);
    target.edSwiftBic = Utils.findRequiredViewAsType(source, R.id.ed_account_swift_bic, "field 'edSwiftBic'", MaterialEditText.class);
  }

  /**
   * After this runs, any activity code that reads these fields gets null. Code that touches views
   * after teardown must check for that.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable for nulling.
    AddBankAccountActivity target = this.target;
    // A second call, or a call after a failed clear, throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field resets, so this binding never points at the activity once
    // unbind() has started past this check.
    this.target = null;

    // Every field the constructor assigned is reset here in the same order. A field added to the
    // constructor needs a matching line in this list.
    target.toolbarAddNewAccount = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.imgSix = null;
    target.imgSeven = null;
    target.llValues = null;
    target.llFirst = null;
    target.txtTitileFirst = null;
    target.txtDescFirst = null;
    target.edFirst = null;
    target.llSecond = null;
    target.txtTitleSecond = null;
    target.txtDescSecond = null;
    target.edSecond = null;
    target.llThird = null;
    target.txtTitleThird = null;
    target.txtDescThird = null;
    target.edThird = null;
    target.llFourth = null;
    target.txtTitleFourth = null;
    target.txtDescFourth = null;
    target.edFourth = null;
    target.llFifth = null;
    target.txtTitleFifth = null;
    target.txtDescFifth = null;
    target.edFifth = null;
    target.llSixth = null;
    target.txtYourAddress = null;
    target.txtAddressDesc = null;
    target.edAddress = null;
    target.edPostalCode = null;
    target.edState = null;
    target.edCity = null;
    target.llseventh = null;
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
    target.llBankStatement = null;
    target.llDrivingLicense = null;
    target.llNationalID = null;
    target.llPassport = null;
    target.imgBank = null;
    target.imgNationalID = null;
    target.imgDrivingLicense = null;
    target.imgPassport = null;
    target.imgBankSelected = null;
    target.imgNationalIDSelected = null;
    target.imgDrivingLicenseSelected = null;
    target.imgPassportSelelcted = null;
    target.chkBank = null;
    target.chkNationalID = null;
    target.chkLicense = null;
    target.chkPassport = null;
    target.txtUploadDoc = null;
    target.txtBank = null;
    target.txtDrivingLicense = null;
    target.txtNationalID = null;
    target.txtPassport = null;
    target.llAccount = null;
    target.txtTitleAccount = null;
    target.txtDescAccount = null;
    target.txtIban = null;
    target.txtSwiftBic = null;
    target.edIban = null;
    // Last reset, matching the final assignment in the constructor. The activity now keeps no view
    // references from this binding.
    target.edSwiftBic = null;
  }
}
