/*
 * Connects an AddOtherProductDetailActivity to the views of its layout, and later disconnects
 * them. The constructor looks up each view by resource id under a source view and writes it
 * straight into a field of the activity. unbind() sets every one of those fields back to null, so
 * the activity no longer holds references into its view tree. The activity is kept in target
 * between the two calls, and unbind() can succeed only once.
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
import com.borjabravo.readmoretextview.ReadMoreTextView;

/**
 * Implementing Unbinder lets callers release these bindings through the ButterKnife interface
 * without knowing the activity type.
 */
public class AddOtherProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind() runs, then null; unbind() uses this null to detect that
   * bindings were already released.
   */
  private AddOtherProductDetailActivity target;

  public AddOtherProductDetailActivity_ViewBinding(AddOtherProductDetailActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddOtherProductDetailActivity_ViewBinding(AddOtherProductDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field from the quoted text, if
    // the id is absent under source or the view has another class, so a layout change surfaces
    // here at bind time rather than later as a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.svOuter = Utils.findRequiredViewAsType(source, R.id.sv_outer, "field 'svOuter'", ScrollView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txt_service_name, "field 'txtServiceName'", TextView.class);
    target.txtServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_service_desc, "field 'txtServiceDesc'", TextView.class);
    target.edServiceName = Utils.findRequiredViewAsType(source, R.id.ed_service_name, "field 'edServiceName'", MaterialEditText.class);
    target.txtDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.txtDescriptionTitle, "field 'txtDescriptionTitle'", TextView.class);
    // This id must be declared in the layout as a ReadMoreTextView or a subclass of it, since the
    // type check rejects a plain TextView.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", ReadMoreTextView.class);
    target.txtExpectedHourRate = Utils.findRequiredViewAsType(source, R.id.txt_expected_hour_rate, "field 'txtExpectedHourRate'", TextView.class);
    target.txtExpectedRateDesc = Utils.findRequiredViewAsType(source, R.id.txt_expeted_rate_desc, "field 'txtExpectedRateDesc'", TextView.class);
    target.txtPricePerHour = Utils.findRequiredViewAsType(source, R.id.txt_price_per_hour, "field 'txtPricePerHour'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MaterialEditText.class);
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
    target.llDocuments = Utils.findRequiredViewAsType(source, R.id.ll_documents, "field 'llDocuments'", LinearLayout.class);
    target.txtAddCertificate = Utils.findRequiredViewAsType(source, R.id.txt_add_certificates, "field 'txtAddCertificate'", TextView.class);
    target.txtCertificateDesc = Utils.findRequiredViewAsType(source, R.id.txt_certificate_desc, "field 'txtCertificateDesc'", TextView.class);
    target.lvCertificates = Utils.findRequiredViewAsType(source, R.id.lv_certificates, "field 'lvCertificates'", ListView.class);
    target.txtAddMore = Utils.findRequiredViewAsType(source, R.id.txt_add_more, "field 'txtAddMore'", TextView.class);
    target.txtRemove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txtRemove'", TextView.class);
    // Untyped lookup: any View class is accepted at this id, so only its absence fails.
    target.vGap = Utils.findRequiredView(source, R.id.v_gap, "field 'vGap'");
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.imgAddMore = Utils.findRequiredViewAsType(source, R.id.img_add_more, "field 'imgAddMore'", ImageView.class);
    target.llAddImage = Utils.findRequiredViewAsType(source, R.id.llAddImage, "field 'llAddImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddOtherProductDetailActivity target = this.target;
    // A second unbind() fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below after the binding itself
    // lets go of it.
    this.target = null;

    // This list must mirror the constructor; a field bound there but not cleared here stays
    // referenced after unbind().
    target.imgBack = null;
    target.svOuter = null;
    target.llOuter = null;
    target.txtServiceName = null;
    target.txtServiceDesc = null;
    target.edServiceName = null;
    target.txtDescriptionTitle = null;
    target.txtDescription = null;
    target.txtExpectedHourRate = null;
    target.txtExpectedRateDesc = null;
    target.txtPricePerHour = null;
    target.edPrice = null;
    target.txtCurrency = null;
    target.llDocuments = null;
    target.txtAddCertificate = null;
    target.txtCertificateDesc = null;
    target.lvCertificates = null;
    target.txtAddMore = null;
    target.txtRemove = null;
    target.vGap = null;
    target.txtSave = null;
    target.imgAddMore = null;
    target.llAddImage = null;
  }
}
