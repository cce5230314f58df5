/*
 * Connects the view fields of EditServiceActivity to the views of its layout and later releases
 * them. The constructor looks up each resource id under a root view, by default the window's decor
 * view, and stores the result in the matching activity field, checking its class on the way.
 * unbind clears the stored activity first and then nulls every field it set, so each binding can
 * be released once; a second call throws. The field list here and in unbind must stay in step with
 * the activity's fields and the layout's ids.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class EditServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding is already
   * released.
   */
  private EditServiceActivity target;

  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    // Uses the decor view as search root, so the content layout must be set before this runs or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public EditServiceActivity_ViewBinding(EditServiceActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view is
    // of another class, so a layout change that drops or retypes one of these views breaks binding
    // for the whole screen.
    target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.svOuter = Utils.findRequiredViewAsType(view, R.id.sv_outer, "field 'svOuter'", ScrollView.class);
    target.llOuter = Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtServiceName = Utils.findRequiredViewAsType(view, R.id.txt_service_name, "field 'txtServiceName'", TextView.class);
    target.txtDeclined = Utils.findRequiredViewAsType(view, R.id.txt_declined, "field 'txtDeclined'", TextView.class);
    target.txtServiceDesc = Utils.findRequiredViewAsType(view, R.id.txt_service_desc, "field 'txtServiceDesc'", TextView.class);
    target.edServiceName = Utils.findRequiredViewAsType(view, R.id.ed_service_name, "field 'edServiceName'", MaterialEditText.class);
    target.txtExpectedHourRate = Utils.findRequiredViewAsType(view, R.id.txt_expected_hour_rate, "field 'txtExpectedHourRate'", TextView.class);
    // The view found depends only on the id passed here, not on the field name; for example
    // llAddDocument is filled from ll_add_documents.
    target.txtExpectedRateDesc = Utils.findRequiredViewAsType(view, R.id.txt_expeted_rate_desc, "field 'txtExpectedRateDesc'", TextView.class);
    target.txtPricePerHour = Utils.findRequiredViewAsType(view, R.id.txt_price_per_hour, "field 'txtPricePerHour'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(view, R.id.ed_price, "field 'edPrice'", MaterialEditText.class);
    target.txtCurrency = Utils.findRequiredViewAsType(view, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
    target.txtExperience = Utils.findRequiredViewAsType(view, R.id.txt_experience, "field 'txtExperience'", TextView.class);
    // Each experience option has its own field and lookup, so adding or removing an option in the
    // layout needs a new line here and a matching line in unbind.
    target.txtLessOne = Utils.findRequiredViewAsType(view, R.id.txt_less_one, "field 'txtLessOne'", TextView.class);
    target.txtExperienceOne = Utils.findRequiredViewAsType(view, R.id.txt_experience_one, "field 'txtExperienceOne'", TextView.class);
    target.txtExperienceTwo = Utils.findRequiredViewAsType(view, R.id.txt_experience_two, "field 'txtExperienceTwo'", TextView.class);
    target.txtExperienceThree = Utils.findRequiredViewAsType(view, R.id.txt_experience_three, "field 'txtExperienceThree'", TextView.class);
    target.txtExperienceFour = Utils.findRequiredViewAsType(view, R.id.txt_experience_four, "field 'txtExperienceFour'", TextView.class);
    target.txtExperienceFive = Utils.findRequiredViewAsType(view, R.id.txt_experience_five, "field 'txtExperienceFive'", TextView.class);
    target.llDocuments = Utils.findRequiredViewAsType(view, R.id.ll_documents, "field 'llDocuments'", LinearLayout.class);
    target.llAddDocument = Utils.findRequiredViewAsType(view, R.id.ll_add_documents, "field 'llAddDocument'", LinearLayout.class);
    target.txtAddCertificate = Utils.findRequiredViewAsType(view, R.id.txt_add_certificates, "field 'txtAddCertificate'", TextView.class);
    target.txtCertificateDesc = Utils.findRequiredViewAsType(view, R.id.txt_certificate_desc, "field 'txtCertificateDesc'", TextView.class);
    target.imgAddMore = Utils.findRequiredViewAsType(view, R.id.img_add_more, "field 'imgAddMore'", ImageView.class);
    target.lvCertificates = Utils.findRequiredViewAsType(view, R.id.lv_certificates, "field 'lvCertificates'", ListView.class);
    target.txtAddMore = Utils.findRequiredViewAsType(view, R.id.txt_add_more, "field 'txtAddMore'", TextView.class);
    target.txtRemove = Utils.findRequiredViewAsType(view, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    // Bound with findRequiredView and no class, so vGap stays a plain View and any view type in
    // the layout is accepted, though it must still exist.
    target.vGap = Utils.findRequiredView(view, R.id.v_gap, "field 'vGap'");
    target.txtSave = Utils.findRequiredViewAsType(view, R.id.txt_save, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    EditServiceActivity target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field left out would keep its view
    // referenced from the activity after unbind.
    target.imgBack = null;
    target.svOuter = null;
    target.llOuter = null;
    target.txtServiceName = null;
    target.txtDeclined = null;
    target.txtServiceDesc = null;
    target.edServiceName = null;
    target.txtExpectedHourRate = null;
    target.txtExpectedRateDesc = null;
    target.txtPricePerHour = null;
    target.edPrice = null;
    target.txtCurrency = null;
    target.txtExperience = null;
    target.txtLessOne = null;
    target.txtExperienceOne = null;
    target.txtExperienceTwo = null;
    target.txtExperienceThree = null;
    target.txtExperienceFour = null;
    target.txtExperienceFive = null;
    target.llDocuments = null;
    target.llAddDocument = null;
    target.txtAddCertificate = null;
    target.txtCertificateDesc = null;
    target.imgAddMore = null;
    target.lvCertificates = null;
    target.txtAddMore = null;
    target.txtRemove = null;
    target.vGap = null;
    target.txtSave = null;
  }
}
