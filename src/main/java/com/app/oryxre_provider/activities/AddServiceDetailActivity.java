/*
 * Edits price, experience and certificates for either a top-level category entry or a sub-category
 * entry arriving in the same extra. readModel picks the branch by the runtime type and remembers
 * which model it received. writeModel and resultIntent follow the same branch, so the caller gets
 * back the type it sent, changed in place.
 */
package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.widget.BaseAdapter;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.CertificationAdapter;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.utils.Consts;

/**
 * Price, experience and certificates of a service (or sub-service); the item comes in and goes
 * back as "selceted_service" (ServiceListModel.ResponseBean or SubCategoryModel.Response).
 */
public class AddServiceDetailActivity extends CertificateDetailActivity {

    ServiceListModel.ResponseBean service;
    SubCategoryModel.Response subService;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_service_detail;
    }

    @Override
    void readModel() {
        // Read as Object so one extra can hold either model type. Any value that is not a
        // sub-category is cast to the category type.
        Object model = getIntent().getParcelableExtra("selceted_service");
        if (model instanceof SubCategoryModel.Response) {
            subService = (SubCategoryModel.Response) model;
            categoryId = subService.getSubCategoryId();
            name = subService.getSubCategoryName();
            docStatus = subService.getDocumentStatus();
            price = subService.getExpectedPrice();
            year = subService.getYear();
            title = subService.getTitle();
            pics = subService.getPic_one();
            // Only sub-categories supply a description for the header text.
            txtServiceDesc.setText(subService.getDescription());
        } else {
            service = (ServiceListModel.ResponseBean) model;
            readService(service);
        }
    }

    @Override
    void writeModel() {
        // A non-null subService means the sub-category branch was taken in readModel.
        if (subService != null) {
            subService.setSubCategoryName(name);
            subService.setExpectedPrice(price);
            subService.setYear(year);
            // Month is always cleared, because only whole years are edited.
            subService.setMonth("");
            subService.setTitle(title);
            subService.setPic_one(pics);
        } else {
            writeService(service);
        }
    }

    @Override
    BaseAdapter createAdapter() {
        return new CertificationAdapter(this, typefaceMedium, mScreenWidth, mScreenHeight, mCertificationList);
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
        Intent intent = new Intent();
        if (subService != null) {
            intent.putExtra("selceted_service", subService);
        } else {
            intent.putExtra("selceted_service", service);
        }
        return intent;
    }
}
