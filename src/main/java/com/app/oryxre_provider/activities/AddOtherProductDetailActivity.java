/*
 * Edits the name and price of a custom product in the "Other" category, on the shared detail flow.
 * readModel loads the category entry and then forces document status "0" with empty title and
 * picture strings. As a result, the base hides the certificate block and saves no certificate
 * text. The name field is shown unconditionally. The same service object is updated by writeModel
 * and returned as the result.
 */
package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Consts;
import com.borjabravo.readmoretextview.ReadMoreTextView;

/**
 * Name and price of a product of the "Other" category; in/out extra "selceted_service"
 * (ServiceListModel.ResponseBean). No certificate rows are taken for it.
 */
public class AddOtherProductDetailActivity extends CertificateDetailActivity {

    @BindView(R.id.txtDescriptionTitle)
    TextView txtDescriptionTitle;
    @BindView(R.id.txtDescription)
    ReadMoreTextView txtDescription;
    @BindView(R.id.llAddImage)
    LinearLayout llAddImage;

    ServiceListModel.ResponseBean service;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_other_product_detail;
    }

    @Override
    void readModel() {
        service = getIntent().getParcelableExtra("selceted_service");
        readService(service);
        // Status "0" makes the base hide the documents block and skip the row checks and joining
        // on save.
        docStatus = "0";
        title = "";
        pics = "";
        // Products hide the description title and text.
        txtDescriptionTitle.setVisibility(View.GONE);
        txtDescription.setVisibility(View.GONE);
    }

    @Override
    protected void onCreateStuff() {
        super.onCreateStuff();
        // Runs after the base has set visibility from the category id, so the name field is always
        // editable here.
        edServiceName.setVisibility(View.VISIBLE);
    }

    @Override
    void writeModel() {
        writeService(service);
    }

    @Override
    BaseAdapter createAdapter() {
        // A plain list adapter is enough because no certificate rows are ever added for a product.
        return new ArrayAdapter<CertificateModel>(this, android.R.layout.simple_list_item_1, mCertificationList);
    }

    @Override
    boolean isEdit() {
        return false;
    }

    @Override
    Integer serviceType() {
        // Sent as the type part when the item is saved as new.
        return Consts.PRODUCT_TYPE;
    }

    @Override
    Intent resultIntent() {
        return new Intent().putExtra("selceted_service", service);
    }
}
