/*
 * Binds the views of an AccountActivity layout to that activity's fields through ButterKnife, then
 * clears them again on unbind. The constructor looks up about eighty views in a fixed order:
 * header, a row of step images, five titled input sections, an address section, an ID-image
 * section, four document choices, an account section and the two navigation buttons. The binding
 * keeps the activity until unbind, which may run once. Each lookup in the constructor needs a
 * matching null in unbind, or the activity keeps that view after unbinding.
 */
package com.app.oryxre_provider.activities.orxyMena;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private AccountActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the content layout must be set
   * first or the first lookup throws.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id
   * is missing or the view has another class. Lookups run in order, so the first missing id is the
   * one reported, and fields set before it remain assigned.
   */
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.txtPaymentInfo = Utils.findRequiredViewAsType(source, R.id.txt_payment_info, "field 'txtPaymentInfo'", TextView.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    // A LinearLayout group (llOne, llTwo, txtThree) comes first, then llOuter and the seven
    // ImageViews imgOne to imgSeven.
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.imgSix = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'imgSix'", ImageView.class);
    target.imgSeven = Utils.findRequiredViewAsType(source, R.id.img_seven, "field 'imgSeven'", ImageView.class);
    // llValues, then five sections, first to fifth. Each binds a LinearLayout, a title TextView, a
    // description TextView and a MaterialEditText, in that order.
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    // The field name txtTitileFirst and its id txt_title_first are spelled differently. The quoted
    // description repeats the field name, so an error message names the field and not the id.
    target.txtTitileFirst = Utils.findRequiredViewAsType(source, R.id.txt_title_first, "field 'txtTitileFirst'", TextView.class);
    target.txtDescFirst = Utils.findRequiredViewAsType(source, R.id.txt_desc_first, "field 'txtDescFirst'", TextView.class);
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
    // The sixth section holds two TextViews and four MaterialEditText inputs: edAddress,
    // edPostalCode, edState and edCity.
    target.llSixth = Utils.findRequiredViewAsType(source, R.id.ll_sixth, "field 'llSixth'", LinearLayout.class);
    target.txtYourAddress = Utils.findRequiredViewAsType(source, R.id.txt_your_address, "field 'txtYourAddress'", TextView.class);
    target.txtAddressDesc = Utils.findRequiredViewAsType(source, R.id.txt_address_desc, "field 'txtAddressDesc'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", MaterialEditText.class);
    target.edPostalCode = Utils.findRequiredViewAsType(source, R.id.ed_postal_code, "field 'edPostalCode'", MaterialEditText.class);
    target.edState = Utils.findRequiredViewAsType(source, R.id.ed_state, "field 'edState'", MaterialEditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", MaterialEditText.class);
    // llseventh, two TextViews, then two RelativeLayout groups, rlOne and rlTwo. Each group binds
    // two ImageViews and a LinearLayout in the same order.
    target.llseventh = Utils.findRequiredViewAsType(source, R.id.ll_seventh, "field 'llseventh'", LinearLayout.class);
    target.txtProvideId = Utils.findRequiredViewAsType(source, R.id.txt_provide_id, "field 'txtProvideId'", TextView.class);
    target.txtIdDesc = Utils.findRequiredViewAsType(source, R.id.txt_id_desc, "field 'txtIdDesc'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.imgIdOne = Utils.findRequiredViewAsType(source, R.id.img_id_one, "field 'imgIdOne'", ImageView.class);
    target.imgAddOne = Utils.findRequiredViewAsType(source, R.id.img_add_one, "field 'imgAddOne'", ImageView.class);
    target.llNoIdOne = Utils.findRequiredViewAsType(source, R.id.ll_no_id_one, "field 'llNoIdOne'", LinearLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.imgIdTwo = Utils.findRequiredViewAsType(source, R.id.img_id_two, "field 'imgIdTwo'", ImageView.class);
    target.imgAddTwo = Utils.findRequiredViewAsType(source, R.id.img_add_two, "field 'imgAddTwo'", ImageView.class);
    target.llNoIdTwo = Utils.findRequiredViewAsType(source, R.id.ll_no_id_two, "field 'llNoIdTwo'", LinearLayout.class);
    // Four document kinds are bound group by group rather than kind by kind: four containers, four
    // images, four selected images, four CheckBoxes, then the TextViews. The order of kinds is not
    // the same in every group.
    target.llBankStatement = Utils.findRequiredViewAsType(source, R.id.ll_bank_statement, "field 'llBankStatement'", LinearLayout.class);
    target.llDrivingLicense = Utils.findRequiredViewAsType(source, R.id.ll_driving_license, "field 'llDrivingLicense'", LinearLayout.class);
    target.llNationalID = Utils.findRequiredViewAsType(source, R.id.ll_national_id, "field 'llNationalID'", LinearLayout.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'llPassport'", LinearLayout.class);
    // The ids here do not follow the field names (imgBank uses bank_img, imgBankSelected uses
    // bank_img_selected). Search by id when tracing these views in the layout.
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'imgBank'", ImageView.class);
    target.imgNationalID = Utils.findRequiredViewAsType(source, R.id.img_national_id, "field 'imgNationalID'", ImageView.class);
    target.imgDrivingLicense = Utils.findRequiredViewAsType(source, R.id.img_driving_license, "field 'imgDrivingLicense'", ImageView.class);
    target.imgPassport = Utils.findRequiredViewAsType(source, R.id.img_passport, "field 'imgPassport'", ImageView.class);
    target.imgBankSelected = Utils.findRequiredViewAsType(source, R.id.bank_img_selected, "field 'imgBankSelected'", ImageView.class);
    target.imgNationalIDSelected = Utils.findRequiredViewAsType(source, R.id.img_national_id_selected, "field 'imgNationalIDSelected'", ImageView.class);
    target.imgDrivingLicenseSelected = Utils.findRequiredViewAsType(source, R.id.img_driving_license_selected, "field 'imgDrivingLicenseSelected'", ImageView.class);
    // The field name imgPassportSelelcted differs from its id img_passport_selected; renaming
    // either side means updating this line and its unbind line.
    target.imgPassportSelelcted = Utils.findRequiredViewAsType(source, R.id.img_passport_selected, "field 'imgPassportSelelcted'", ImageView.class);
    // The ids chk_bank_statemnt and chk_nationala_id are spelled as shown and must match the
    // layout exactly.
    target.chkBank = Utils.findRequiredViewAsType(source, R.id.chk_bank_statemnt, "field 'chkBank'", CheckBox.class);
    target.chkNationalID = Utils.findRequiredViewAsType(source, R.id.chk_nationala_id, "field 'chkNationalID'", CheckBox.class);
    target.chkLicense = Utils.findRequiredViewAsType(source, R.id.chk_license, "field 'chkLicense'", CheckBox.class);
    target.chkPassport = Utils.findRequiredViewAsType(source, R.id.chk_passport, "field 'chkPassport'", CheckBox.class);
    target.txtUploadDoc = Utils.findRequiredViewAsType(source, R.id.txt_upload_doc, "field 'txtUploadDoc'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank_statement, "field 'txtBank'", TextView.class);
    target.txtDrivingLicense = Utils.findRequiredViewAsType(source, R.id.txt_driving_license, "field 'txtDrivingLicense'", TextView.class);
    target.txtNationalID = Utils.findRequiredViewAsType(source, R.id.txt_national_id, "field 'txtNationalID'", TextView.class);
    target.txtPassport = Utils.findRequiredViewAsType(source, R.id.txt_passport, "field 'txtPassport'", TextView.class);
    // This id is camel-case R.id.llAccount, unlike the snake-case ids around it.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    target.txtTitleAccount = Utils.findRequiredViewAsType(source, R.id.txt_title_account, "field 'txtTitleAccount'", TextView.class);
    target.txtDescAccount = Utils.findRequiredViewAsType(source, R.id.txt_desc_account, "field 'txtDescAccount'", TextView.class);
    // txtIban and txtSwiftBic use the short ids iban and swift_bic. The two inputs that follow use
    // ed_account_iban and ed_account_swift_bic.
    target.txtIban = Utils.findRequiredViewAsType(source, R.id.iban, "field 'txtIban'", TextView.class);
    target.txtSwiftBic = Utils.findRequiredViewAsType(source, R.id.swift_bic, "field 'txtSwiftBic'", TextView.class);
    target.edIban = Utils.findRequiredViewAsType(source, R.id.ed_account_iban, "field 'edIban'", MaterialEditText.class);
    target.edSwiftBic = Utils.findRequiredViewAsType(source, R.id.ed_account_swift_bic, "field 'edSwiftBic'", MaterialEditText.class);
    // The last two lookups, so a missing id earlier in the list stops the constructor before these
    // are bound.
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so a repeated call sees null and
    // throws instead of running again.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order follows the constructor. Keeping the two lists side by side makes a lookup without
    // a matching null easy to spot.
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
    // The document groups are cleared in the same group-by-group order in which they were bound.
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
    target.edSwiftBic = null;
    target.txtNext = null;
    // After this the activity holds no references to the layout's views, and its code must not
    // read these fields until a new binding is created.
    target.txtBack = null;
  }
}
