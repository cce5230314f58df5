/*
 * Binds the views of CreateProfileActivity's layout into the activity's fields and releases them
 * on unbind. The fields cover a step header, five image slots, name, gender, birthday and
 * profile-picture inputs, three job-type options each paired with a plain view, and next and back
 * controls. Binding must complete before the activity touches any of these fields. Unbind may run
 * only once per binding, because it clears target before nulling the fields and throws on a second
 * call.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class CreateProfileActivity_ViewBinding implements Unbinder {
  private CreateProfileActivity target;

  /**
   * Searches the window's decor view, so setContentView must already have run or every required
   * lookup fails.
   */
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view other than the window.
   */
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing id or wrong type stops binding with the quoted
    // field name and leaves every later field unset.
    target.txtPersonalInfo = Utils.findRequiredViewAsType(source, R.id.txt_personal_info, "field 'txtPersonalInfo'", TextView.class);
    target.llPositions = Utils.findRequiredViewAsType(source, R.id.ll_positions, "field 'llPositions'", LinearLayout.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    // The layout must contain all five image ids, because each lookup here is required and none is
    // optional.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.txtTellYourName = Utils.findRequiredViewAsType(source, R.id.txt_tell_your_name, "field 'txtTellYourName'", TextView.class);
    target.txtNameDesc = Utils.findRequiredViewAsType(source, R.id.txt_name_desc, "field 'txtNameDesc'", TextView.class);
    // Both name inputs and the birthday input below are MaterialEditText, a project view type, so
    // their layout ids must refer to that class.
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.ed_first_name, "field 'edFirstName'", MaterialEditText.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.ed_last_name, "field 'edLastName'", MaterialEditText.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.txtChooseGender = Utils.findRequiredViewAsType(source, R.id.txt_choose_gender, "field 'txtChooseGender'", TextView.class);
    target.txtGenderDesc = Utils.findRequiredViewAsType(source, R.id.txt_gender_desc, "field 'txtGenderDesc'", TextView.class);
    // Each gender option binds three fields: its container, its image and its label.
    target.llFemale = Utils.findRequiredViewAsType(source, R.id.ll_female, "field 'llFemale'", LinearLayout.class);
    target.imgFemale = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'imgFemale'", ImageView.class);
    target.txtFemale = Utils.findRequiredViewAsType(source, R.id.txt_female, "field 'txtFemale'", TextView.class);
    target.llMale = Utils.findRequiredViewAsType(source, R.id.ll_male, "field 'llMale'", LinearLayout.class);
    target.imgMale = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'imgMale'", ImageView.class);
    target.txtMale = Utils.findRequiredViewAsType(source, R.id.txt_male, "field 'txtMale'", TextView.class);
    target.llDateOfBirth = Utils.findRequiredViewAsType(source, R.id.ll_date_of_birth, "field 'llDateOfBirth'", LinearLayout.class);
    target.txtYourBirthday = Utils.findRequiredViewAsType(source, R.id.txt_your_bithtday, "field 'txtYourBirthday'", TextView.class);
    target.txtBirthdayDesc = Utils.findRequiredViewAsType(source, R.id.txt_birthday_desc, "field 'txtBirthdayDesc'", TextView.class);
    target.edBirthday = Utils.findRequiredViewAsType(source, R.id.ed_birthday, "field 'edBirthday'", MaterialEditText.class);
    target.llAddPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    target.txtAddProfilePicture = Utils.findRequiredViewAsType(source, R.id.txt_add_profile_picture, "field 'txtAddProfilePicture'", TextView.class);
    target.txtPicDesc = Utils.findRequiredViewAsType(source, R.id.txt_pic_desc, "field 'txtPicDesc'", TextView.class);
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.img_profile_pic, "field 'imgProfilePic'", ImageView.class);
    target.llNoPhoto = Utils.findRequiredViewAsType(source, R.id.ll_no_photo, "field 'llNoPhoto'", LinearLayout.class);
    target.txtAddPhoto = Utils.findRequiredViewAsType(source, R.id.txt_add_photo, "field 'txtAddPhoto'", TextView.class);
    // These job-type ids use camelCase in the layout, while the ids above use snake_case. Each id
    // string must match the layout exactly.
    target.llJobType = Utils.findRequiredViewAsType(source, R.id.llJobType, "field 'llJobType'", LinearLayout.class);
    target.txtAreYouASeller = Utils.findRequiredViewAsType(source, R.id.txtAreYouASeller, "field 'txtAreYouASeller'", TextView.class);
    target.txtServiceProvider = Utils.findRequiredViewAsType(source, R.id.txtServiceProvider, "field 'txtServiceProvider'", TextView.class);
    // findRequiredView returns a plain View without a type check, so viewProvider, viewProduct and
    // viewBoth accept any view class in the layout.
    target.viewProvider = Utils.findRequiredView(source, R.id.viewProvider, "field 'viewProvider'");
    target.txtProductSeller = Utils.findRequiredViewAsType(source, R.id.txtProductSeller, "field 'txtProductSeller'", TextView.class);
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.txtBoth = Utils.findRequiredViewAsType(source, R.id.txtBoth, "field 'txtBoth'", TextView.class);
    target.viewBoth = Utils.findRequiredView(source, R.id.viewBoth, "field 'viewBoth'");
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    // cardBack is an androidx CardView, so the card_back id must refer to that class or this
    // lookup fails.
    target.cardBack = Utils.findRequiredViewAsType(source, R.id.card_back, "field 'cardBack'", CardView.class);
  }

  @Override
  public void unbind() {
    CreateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views makes a repeated unbind hit the check above instead of
    // touching the activity again.
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added there must be added here
    // too, or the activity keeps holding that view.
    target.txtPersonalInfo = null;
    target.llPositions = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.llOuter = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.imgFive = null;
    target.llValues = null;
    target.llName = null;
    target.txtTellYourName = null;
    target.txtNameDesc = null;
    target.edFirstName = null;
    target.edLastName = null;
    target.llGender = null;
    target.txtChooseGender = null;
    target.txtGenderDesc = null;
    target.llFemale = null;
    target.imgFemale = null;
    target.txtFemale = null;
    target.llMale = null;
    target.imgMale = null;
    target.txtMale = null;
    target.llDateOfBirth = null;
    target.txtYourBirthday = null;
    target.txtBirthdayDesc = null;
    target.edBirthday = null;
    target.llAddPic = null;
    target.txtAddProfilePicture = null;
    target.txtPicDesc = null;
    target.imgProfilePic = null;
    target.llNoPhoto = null;
    target.txtAddPhoto = null;
    target.llJobType = null;
    target.txtAreYouASeller = null;
    target.txtServiceProvider = null;
    target.viewProvider = null;
    target.txtProductSeller = null;
    target.viewProduct = null;
    target.txtBoth = null;
    target.viewBoth = null;
    target.txtNext = null;
    target.txtBack = null;
    target.cardBack = null;
  }
}
