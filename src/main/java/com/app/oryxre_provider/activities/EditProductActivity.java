/*
 * Supplies CertificateDetailActivity's hooks for editing a declined product: the product layout
 * and certificate adapter, Consts.PRODUCT_TYPE, edit mode and an empty result intent.
 */
package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.EditProductCertificateAdapter;
import com.app.oryxre_provider.utils.Consts;

/**
 * Edits a product whose documents were declined; same extras as EditServiceActivity plus
 * "description".
 */
public class EditProductActivity extends CertificateDetailActivity {

    @BindView(R.id.txt_declined)
    TextView txtDeclined;
    @BindView(R.id.txtDescriptionTitle)
    TextView txtDescriptionTitle;
    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_product;
    }

    @Override
    void readModel() {
        // Reuses the service editor's extras reader, so both editors fill the same inherited
        // fields from the same keys.
        EditServiceActivity.readExtras(this);
        // The description is only displayed; no field keeps it, so nothing of it goes back through
        // writeModel.
        txtDescription.setText(getIntent().getStringExtra("description"));
    }

    @Override
    void writeModel() {
    }

    @Override
    BaseAdapter createAdapter() {
        return new EditProductCertificateAdapter(this, typefaceMedium, mScreenWidth, mScreenHeight, mCertificationList);
    }

    @Override
    boolean isEdit() {
        return true;
    }

    @Override
    Integer serviceType() {
        return Consts.PRODUCT_TYPE;
    }

    @Override
    Intent resultIntent() {
        return new Intent();
    }
}
