/*
 * Connects an AddOtherServiceDetailActivity to the views of its layout and later releases them.
 * The constructor resolves each view by resource id under a source view and assigns it directly
 * into the activity's fields. unbind() clears those same fields to null. The binding holds the
 * activity in target between the two calls, and a second unbind() is rejected.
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

/**
 * Exposes release through the ButterKnife Unbinder interface, so the activity can keep this object
 * only as an Unbinder and call unbind() when it tears down its views.
 */
public class AddOtherServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); its null state is what makes a repeated
   * unbind() throw.
   */
  private AddOtherServiceDetailActivity target;

  public AddOtherServiceDetailActivity_ViewBinding(AddOtherServiceDetailActivity target) {
    // Using the decor view as the root means setContentView must have run first; otherwise none of
    // the ids below exist and binding throws on the first one.
    this(target, target.getWindow().getDecorView());
  }

  public AddOtherServiceDetailActivity_ViewBinding(AddOtherServiceDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException carrying the quoted
    // field text, stopping the screen at bind time instead of leaving a null field to crash later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.svOuter = Utils.findRequiredViewAsType(source, R.id.sv_outer, "field 'svOuter'", ScrollView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txt_service_name, "field 'txtServiceName'", TextView.class);
    target.txtServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_service_desc, "field 'txtServiceDesc'", TextView.class);
    target.edServiceName = Utils.findRequiredViewAsType(source, R.id.ed_service_name, "field 'edServiceName'", MaterialEditText.class);
    target.txtExpectedHourRate = Utils.findRequiredViewAsType(source, R.id.txt_expected_hour_rate, "field 'txtExpectedHourRate'", TextView.class);
    target.txtExpectedRateDesc = Utils.findRequiredViewAsType(source, R.id.txt_expeted_rate_desc, "field 'txtExpectedRateDesc'", TextView.class);
    target.txtPricePerHour = Utils.findRequiredViewAsType(source, R.id.txt_price_per_hour, "field 'txtPricePerHour'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MaterialEditText.class);
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
    // A heading followed by six option views; each is required, so the layout must contain all
    // seven ids.
    target.txtExperience = Utils.findRequiredViewAsType(source, R.id.txt_experience, "field 'txtExperience'", TextView.class);
    target.txtLessOne = Utils.findRequiredViewAsType(source, R.id.txt_less_one, "field 'txtLessOne'", TextView.class);
    target.txtExperienceOne = Utils.findRequiredViewAsType(source, R.id.txt_experience_one, "field 'txtExperienceOne'", TextView.class);
    target.txtExperienceTwo = Utils.findRequiredViewAsType(source, R.id.txt_experience_two, "field 'txtExperienceTwo'", TextView.class);
    target.txtExperienceThree = Utils.findRequiredViewAsType(source, R.id.txt_experience_three, "field 'txtExperienceThree'", TextView.class);
    target.txtExperienceFour = Utils.findRequiredViewAsType(source, R.id.txt_experience_four, "field 'txtExperienceFour'", TextView.class);
    target.txtExperienceFive = Utils.findRequiredViewAsType(source, R.id.txt_experience_five, "field 'txtExperienceFive'", TextView.class);
    target.llDocuments = Utils.findRequiredViewAsType(source, R.id.ll_documents, "field 'llDocuments'", LinearLayout.class);
    // This field is bound from the id ll_add_documents, so a rename on either side must keep the
    // two in step.
    target.llAddDocument = Utils.findRequiredViewAsType(source, R.id.ll_add_documents, "field 'llAddDocument'", LinearLayout.class);
    target.txtAddCertificate = Utils.findRequiredViewAsType(source, R.id.txt_add_certificates, "field 'txtAddCertificate'", TextView.class);
    target.txtCertificateDesc = Utils.findRequiredViewAsType(source, R.id.txt_certificate_desc, "field 'txtCertificateDesc'", TextView.class);
    target.imgAddMore = Utils.findRequiredViewAsType(source, R.id.img_add_more, "field 'imgAddMore'", ImageView.class);
    // The list view is only bound here; filling it with rows is left to the activity.
    target.lvCertificates = Utils.findRequiredViewAsType(source, R.id.lv_certificates, "field 'lvCertificates'", ListView.class);
    target.txtAddMore = Utils.findRequiredViewAsType(source, R.id.txt_add_more, "field 'txtAddMore'", TextView.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    // Typed only as View, so the layout may use any view class at this id; only a missing id
    // fails.
    target.vGap = Utils.findRequiredView(source, R.id.v_gap, "field 'vGap'");
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddOtherServiceDetailActivity target = this.target;
    // Repeated unbind() throws rather than running the nulling a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, while the local copy is still used to
    // reach the fields.
    this.target = null;

    // Must clear every field assigned in the constructor; a field left out keeps its view alive
    // after unbind().
    target.imgBack = null;
    target.svOuter = null;
    target.llOuter = null;
    target.txtServiceName = null;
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
