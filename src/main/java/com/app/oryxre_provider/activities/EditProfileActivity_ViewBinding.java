/*
 * Connects the view fields of EditProfileActivity to views in its layout and later releases them.
 * The constructor searches a root view, by default the activity window's decor view, for each
 * resource id and assigns the view found to the matching field. unbind may run once per binding:
 * it drops the activity reference before nulling the fields, so a second call throws instead of
 * clearing an already released activity.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private EditProfileActivity target;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches the whole window content, so every id below must already be inflated, meaning the
    // activity's layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View view) {
    this.target = target;

    // Each lookup throws at once if the id is absent under the root or the view is not of the
    // given class; the quoted text names the field in that error, so the layout and these fields
    // must change together.
    target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtEditProfileHeader = Utils.findRequiredViewAsType(view, R.id.txt_edit_profile_header, "field 'txtEditProfileHeader'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llEnterFields = Utils.findRequiredViewAsType(view, R.id.ll_enter_fields, "field 'llEnterFields'", LinearLayout.class);
    target.imgProfilePic = Utils.findRequiredViewAsType(view, R.id.img_profile_pic, "field 'imgProfilePic'", ImageView.class);
    target.llNoPhoto = Utils.findRequiredViewAsType(view, R.id.ll_no_photo, "field 'llNoPhoto'", LinearLayout.class);
    target.txtAddPhoto = Utils.findRequiredViewAsType(view, R.id.txt_add_photo, "field 'txtAddPhoto'", TextView.class);
    target.edFirstName = Utils.findRequiredViewAsType(view, R.id.ed_first_name, "field 'edFirstName'", MaterialEditText.class);
    target.edLastName = Utils.findRequiredViewAsType(view, R.id.ed_last_name, "field 'edLastName'", MaterialEditText.class);
    target.edGender = Utils.findRequiredViewAsType(view, R.id.ed_gender, "field 'edGender'", MaterialEditText.class);
    target.edBirthday = Utils.findRequiredViewAsType(view, R.id.ed_birthday, "field 'edBirthday'", MaterialEditText.class);
    target.txtInfo = Utils.findRequiredViewAsType(view, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.edCountry = Utils.findRequiredViewAsType(view, R.id.ed_country, "field 'edCountry'", MaterialEditText.class);
    target.txtCountryInfo = Utils.findRequiredViewAsType(view, R.id.txt_country_info, "field 'txtCountryInfo'", TextView.class);
    target.edAbout = Utils.findRequiredViewAsType(view, R.id.ed_about, "field 'edAbout'", MaterialEditText.class);
    target.llDone = Utils.findRequiredViewAsType(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    target.txtDone = Utils.findRequiredViewAsType(view, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind finds target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later code that touches them, such as
    // a late callback, must expect null.
    target.imgBack = null;
    target.txtEditProfileHeader = null;
    target.llOuter = null;
    target.llEnterFields = null;
    target.imgProfilePic = null;
    target.llNoPhoto = null;
    target.txtAddPhoto = null;
    target.edFirstName = null;
    target.edLastName = null;
    target.edGender = null;
    target.edBirthday = null;
    target.txtInfo = null;
    target.edCountry = null;
    target.txtCountryInfo = null;
    target.edAbout = null;
    target.llDone = null;
    target.txtDone = null;
  }
}
