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
        categoryId = service.getCategory_id();
        name = service.getCategory_name();
        docStatus = service.getDocument_status();
        price = service.getExpected_price();
        year = service.getYear();
        title = service.getTitle();
        pics = service.getPic_one();
    }

    @Override
    protected void onCreateStuff() {
        super.onCreateStuff();
        edServiceName.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    void writeModel() {
        service.setCategory_name(name);
        service.setExpected_price(price);
        service.setYear(year);
        service.setMonth("");
        service.setTitle(title);
        service.setPic_one(pics);
    }

    @Override
    BaseAdapter createAdapter() {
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
