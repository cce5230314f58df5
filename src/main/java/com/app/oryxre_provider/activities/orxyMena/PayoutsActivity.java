/*
 * Lists a provider's payouts one tab at a time, pending or paid, and loads them page by page from
 * the payouts endpoint. Switching tab sets filterType, resets offset to 1, swaps in a fresh
 * PayoutFragment and requests the first page, and HitApi passes a good page to that fragment. Each
 * request captures the filter it was made for, so replies arriving after a tab switch are ignored.
 */
package com.app.oryxre_provider.activities.orxyMena;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.BaseActivity;
import com.app.oryxre_provider.fragments.PayoutFragment;
import com.app.oryxre_provider.model.PayoutsModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.costum.android.widget.LoadMoreListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payouts of a MENA provider in two tabs, pending ("1") and paid ("2"). The hosted PayoutFragment
 * asks for further pages through offset and HitApi.
 */
public class PayoutsActivity extends BaseActivity {

    Toolbar toolbar;
    TextView txtPending, txtPaid;
    PayoutFragment mFragment;

    /**
     * Page number of the shown tab; reset to 1 on each tab switch and stepped back by one when a
     * later page fails.
     */
    public int offset = 1;
    /**
     * Filter of the shown tab, "1" or "2"; replies are matched against it.
     */
    public String filterType = "1";

    @Override
    protected int getContentView() {
        return R.layout.activity_payouts_mena;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        toolbar = findViewById(R.id.toolbar_payouts);
        txtPending = findViewById(R.id.txt_pending);
        txtPaid = findViewById(R.id.txt_paid);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListener() {
        txtPending.setOnClickListener(this);
        txtPaid.setOnClickListener(this);
    }

    @Override
    protected void onCreateStuff() {
        showTab("1");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_pending) {
            showTab("1");
        } else if (v.getId() == R.id.txt_paid) {
            showTab("2");
        }
    }

    /**
     * Labels are recoloured, the chosen one black and the other dark grey, and the old fragment is
     * replaced so no rows of the previous tab remain.
     */
    private void showTab(String type) {
        filterType = type;
        offset = 1;
        txtPending.setTextColor(ContextCompat.getColor(this, type.equals("1") ? R.color.black : R.color.dark_grey));
        txtPaid.setTextColor(ContextCompat.getColor(this, type.equals("2") ? R.color.black : R.color.dark_grey));
        mFragment = new PayoutFragment();
        // commitNow puts the fragment in place at once, so mFragment is attached before the reply
        // below calls Setdata on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_payouts, mFragment).commitNow();
        if (connectedToInternet()) {
            showProgress();
            HitApi(filterType, offset);
        } else {
            showInternetAlert(txtPending);
        }
    }

    /**
     * The parameters shadow the fields, and both callbacks read these captured values rather than
     * the current ones.
     */
    public void HitApi(final String filterType, final int offset) {
        RetrofitClient.getInstance().payouts(utils.getString("access_token", ""), filterType, offset, "1",
                utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<PayoutsModel>() {
                    @Override
                    public void onResponse(Call<PayoutsModel> call, Response<PayoutsModel> response) {
                        // The progress indicator is hidden before the stale check, so it also
                        // clears for a dropped reply.
                        hideProgress();
                        // A reply for a tab that is no longer shown is dropped.
                        if (!filterType.equals(PayoutsActivity.this.filterType)) {
                            return;
                        }
                        // Checked in order: status 429, then code 200 with a response, then an
                        // error object, where code "421" goes to the splash screen and others show
                        // their message; anything else gets the generic alert.
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else if (response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                            mFragment.Setdata(response.body().getResponse(), Integer.parseInt(filterType));
                        } else if (response.body() != null && response.body().error != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtPending, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(txtPending, getString(R.string.failed_to_connect_server));
                        }
                    }

                    @Override
                    public void onFailure(Call<PayoutsModel> call, Throwable t) {
                        hideProgress();
                        // Only a failed later page of the tab still shown is undone: the list's
                        // loading state ends and offset drops by one, e.g. 3 to 2; other failures
                        // just show the alert.
                        if (offset != 1 && filterType.equals(PayoutsActivity.this.filterType)) {
                            ((LoadMoreListView) mFragment.getView().findViewById(R.id.lv_pending)).onLoadMoreComplete();
                            PayoutsActivity.this.offset--;
                        }
                        showAlert(txtPending, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
