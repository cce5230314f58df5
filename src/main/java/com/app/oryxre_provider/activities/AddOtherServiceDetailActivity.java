/*
 * Edits a custom service in the "Other" category, where the provider types the service name.
 * Reading, writing and returning all go through the same category entry. Certificate rows use the
 * adapter meant for this category, and saving goes through the base as a new service.
 */
package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.widget.BaseAdapter;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.CertificationOthersAdapter;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Consts;

/**
 * Details of a service of the "Other" category, whose name the provider types; in/out extra
 * "selceted_service" (ServiceListModel.ResponseBean).
 */
public class AddOtherServiceDetailActivity extends CertificateDetailActivity {

    ServiceListModel.ResponseBean service;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_other_service_detail;
    }

    @Override
    void readModel() {
        service = getIntent().getParcelableExtra("selceted_service");
        readService(service);
    }

    @Override
    protected void onCreateStuff() {
        super.onCreateStuff();
        // Applied after the base's category-id check, so the typed name is always shown and
        // required on save.
        edServiceName.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    void writeModel() {
        writeService(service);
    }

    @Override
    BaseAdapter createAdapter() {
        // Rows are drawn with the adapter meant for the "Other" category, sized to the screen.
        return new CertificationOthersAdapter(this, typefaceMedium, mScreenWidth, mScreenHeight, mCertificationList);
    }

    @Override
    boolean isEdit() {
        return false;
    }

    @Override
    Integer serviceType() {
        return Consts.SERVICE_TYPE;
    }

    @Override
    Intent resultIntent() {
        return new Intent().putExtra("selceted_service", service);
    }
}
