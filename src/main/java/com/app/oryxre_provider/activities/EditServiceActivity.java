package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.EditCertificateAdapter;
import com.app.oryxre_provider.utils.Consts;

/**
 * Edits a service whose documents were declined. ViewProfileActivity passes its values as the
 * extras category_id, category_name, price, year, title and document_status; it sends no
 * pic_one, so the declined photos are picked again.
 */
public class EditServiceActivity extends CertificateDetailActivity {

    @BindView(R.id.txt_declined)
    TextView txtDeclined;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_service;
    }

    @Override
    void readModel() {
        readExtras(this);
    }

    static void readExtras(CertificateDetailActivity a) {
        Intent i = a.getIntent();
        a.categoryId = i.getStringExtra("category_id");
        a.name = i.getStringExtra("category_name");
        a.price = i.getStringExtra("price");
        a.year = i.getStringExtra("year");
        a.title = i.getStringExtra("title");
        a.pics = i.getStringExtra("pic_one");
        a.docStatus = i.getStringExtra("document_status");
    }

    @Override
    void writeModel() {
    }

    @Override
    BaseAdapter createAdapter() {
        return new EditCertificateAdapter(this, typefaceMedium, mScreenWidth, mScreenHeight, mCertificationList);
    }

    @Override
    boolean isEdit() {
        return true;
    }

    @Override
    Integer serviceType() {
        return Consts.SERVICE_TYPE;
    }

    @Override
    Intent resultIntent() {
        return new Intent();
    }
}
