/*
 * Binds twenty-four views of the product-editing screen's layout onto the activity's fields,
 * including a ScrollView, text inputs, a ListView and one untyped gap view. Construction walks the
 * given view tree once, resolving every id to a typed view and storing it on the activity. Any
 * missing or mistyped view stops construction with an exception. unbind reverses this by nulling
 * each of the same fields and dropping the target, and that null target is what makes a repeat
 * unbind throw. The constructor and unbind list the same fields, so a field added to one belongs
 * in the other.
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

public class EditProductActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is the only state unbind
     * checks.
     */
    private EditProductActivity target;

    /**
     * Searches from the window's decor view, which holds the activity's content only after it has
     * been set, so bind after setting the layout.
     */
    public EditProductActivity_ViewBinding(EditProductActivity editProductActivity) {
        this(editProductActivity, editProductActivity.getWindow().getDecorView());
    }

    public EditProductActivity_ViewBinding(EditProductActivity editProductActivity, View view) {
        // Target is assigned first because the next lookup stores its result through this field
        // rather than the parameter; both refer to the same activity.
        this.target = editProductActivity;
        // A lookup throws if the id is missing from this tree or its view is not the requested
        // class; the quoted field name goes into that message.
        editProductActivity.imgBack = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        this.target.svOuter = (ScrollView) Utils.findRequiredViewAsType(view, R.id.sv_outer, "field 'svOuter'", ScrollView.class);
        editProductActivity.llOuter = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        editProductActivity.txtServiceName = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_service_name, "field 'txtServiceName'", TextView.class);
        editProductActivity.txtDeclined = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_declined, "field 'txtDeclined'", TextView.class);
        editProductActivity.txtServiceDesc = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_service_desc, "field 'txtServiceDesc'", TextView.class);
        editProductActivity.edServiceName = (MaterialEditText) Utils.findRequiredViewAsType(view, R.id.ed_service_name, "field 'edServiceName'", MaterialEditText.class);
        editProductActivity.txtDescriptionTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.txtDescriptionTitle, "field 'txtDescriptionTitle'", TextView.class);
        editProductActivity.txtDescription = (TextView) Utils.findRequiredViewAsType(view, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        editProductActivity.txtExpectedHourRate = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_expected_hour_rate, "field 'txtExpectedHourRate'", TextView.class);
        editProductActivity.txtExpectedRateDesc = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_expeted_rate_desc, "field 'txtExpectedRateDesc'", TextView.class);
        editProductActivity.txtPricePerHour = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_price_per_hour, "field 'txtPricePerHour'", TextView.class);
        editProductActivity.edPrice = (MaterialEditText) Utils.findRequiredViewAsType(view, R.id.ed_price, "field 'edPrice'", MaterialEditText.class);
        editProductActivity.txtCurrency = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
        editProductActivity.llDocuments = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_documents, "field 'llDocuments'", LinearLayout.class);
        // The field llAddDocument is filled from ll_add_documents, and txtAddCertificate below
        // from txt_add_certificates; field and id names differ, so search by the id when tracing a
        // layout change.
        editProductActivity.llAddDocument = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_add_documents, "field 'llAddDocument'", LinearLayout.class);
        editProductActivity.txtAddCertificate = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_add_certificates, "field 'txtAddCertificate'", TextView.class);
        editProductActivity.txtCertificateDesc = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_certificate_desc, "field 'txtCertificateDesc'", TextView.class);
        editProductActivity.imgAddMore = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_add_more, "field 'imgAddMore'", ImageView.class);
        editProductActivity.lvCertificates = (ListView) Utils.findRequiredViewAsType(view, R.id.lv_certificates, "field 'lvCertificates'", ListView.class);
        editProductActivity.txtAddMore = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_add_more, "field 'txtAddMore'", TextView.class);
        editProductActivity.txtRemove = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_remove, "field 'txtRemove'", TextView.class);
        // Unlike the others, this lookup requests no type, so any view class under v_gap is
        // accepted; only its absence throws.
        editProductActivity.vGap = Utils.findRequiredView(view, R.id.v_gap, "field 'vGap'");
        editProductActivity.txtSave = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_save, "field 'txtSave'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        EditProductActivity editProductActivity = this.target;
        // After the first unbind the target is null, so a second call skips the clearing and
        // throws below.
        if (editProductActivity != null) {
            this.target = null;
            // Nulling each field lets the activity drop its references to the detached views;
            // every field set in the constructor is cleared here.
            editProductActivity.imgBack = null;
            editProductActivity.svOuter = null;
            editProductActivity.llOuter = null;
            editProductActivity.txtServiceName = null;
            editProductActivity.txtDeclined = null;
            editProductActivity.txtServiceDesc = null;
            editProductActivity.edServiceName = null;
            editProductActivity.txtDescriptionTitle = null;
            editProductActivity.txtDescription = null;
            editProductActivity.txtExpectedHourRate = null;
            editProductActivity.txtExpectedRateDesc = null;
            editProductActivity.txtPricePerHour = null;
            editProductActivity.edPrice = null;
            editProductActivity.txtCurrency = null;
            editProductActivity.llDocuments = null;
            editProductActivity.llAddDocument = null;
            editProductActivity.txtAddCertificate = null;
            editProductActivity.txtCertificateDesc = null;
            editProductActivity.imgAddMore = null;
            editProductActivity.lvCertificates = null;
            editProductActivity.txtAddMore = null;
            editProductActivity.txtRemove = null;
            editProductActivity.vGap = null;
            editProductActivity.txtSave = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
