/*
 * Shows a screen where the user picks one of two provider kinds, then opens LoginActivity with
 * that choice. initUI sizes the text from mScreenWidth, onCreateStuff clears the app's
 * notifications, and initListener sends taps on both rows to onClick. onClick passes the choice as
 * a "type" extra and closes this screen.
 */
package com.app.oryxre_provider.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;

public class ProviderSelectionActivity extends BaseActivity {

    @BindView(R.id.txt_selection_desc)
    TextView txtSelectionDesc;
    @BindView(R.id.ll_company_service_provider)
    LinearLayout llCompanyServiceProvider;
    @BindView(R.id.txt_company_service_provider)
    TextView txtCompanyServiceProvider;
    @BindView(R.id.ll_freelancer_service_provider)
    LinearLayout llFreelancerServiceProvider;
    @BindView(R.id.txt_freelancer_service_provider)
    TextView txtFreelancerServiceProvider;

    @Override
    protected int getContentView() {
        return R.layout.activity_provider_selection;
    }

    @Override
    protected Context getContext() {
        return ProviderSelectionActivity.this;
    }

    @Override
    protected void initUI() {
        // Sizes are in raw pixels scaled from screen width. For a width of 1080, the padding is 38
        // px on three sides (1080/28 with integer division) and 33 px at the bottom (1080/32 =
        // 33.75, truncated). The text size is 37.8 px.
        txtSelectionDesc.setPadding(mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 28, mScreenWidth / 32);
        txtSelectionDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        txtCompanyServiceProvider.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));

        txtFreelancerServiceProvider.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
    }

    @Override
    protected void onCreateStuff() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only one.
        notificationManager.cancelAll();
    }

    @Override
    protected void initListener() {
        // Both rows use this activity as their listener, so their taps reach onClick below.
        llCompanyServiceProvider.setOnClickListener(this);
        llFreelancerServiceProvider.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The two branches differ only in the "type" value, "company" or "freelancer". Any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.ll_company_service_provider:
                intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("type", "company");
                startActivity(intent);
                // Finishing here means Back from LoginActivity does not return to this screen.
                // overridePendingTransition is called after startActivity and finish so the custom
                // animation applies to this switch.
                finish();
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.ll_freelancer_service_provider:
                intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("type", "freelancer");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
        }
    }
}
