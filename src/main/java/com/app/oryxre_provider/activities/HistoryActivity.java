/*
 * Shows the provider's history as a paged list with two tabs, service and product. Each tab keeps
 * its own next-page counter, starting at 1. Opening the screen, switching tabs and scrolling to
 * the list end all call hitApi with the selected tab's counter. The callback appends each
 * non-empty page to the one shared list and moves only that tab's counter forward. The field
 * offsetTemp, set on each call, tells the callback whether it is handling a first page: that
 * decides the full-screen progress, the empty-history panel and whether the adapter is attached or
 * just notified.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.HistoryAdapter;
import com.app.oryxre_provider.model.HistoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.costum.android.widget.LoadMoreListView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.toolbar_history)
    Toolbar toolbarHistory;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.rl_outer)
    RelativeLayout rlOuter;
    @BindView(R.id.ll_no_history)
    LinearLayout llNoHistory;
    @BindView(R.id.txt_no_history)
    TextView txtNoHistory;
    @BindView(R.id.lv_history)
    LoadMoreListView lvHistory;
    @BindView(R.id.llServiceProductTab)
    LinearLayout llServiceProductTab;
    @BindView(R.id.viewService)
    View viewService;
    @BindView(R.id.viewProduct)
    View viewProduct;
    @BindView(R.id.txtService)
    TextView txtService;
    @BindView(R.id.txtProduct)
    TextView txtProduct;
    HistoryAdapter mAdapter;
    /**
     * Next page to ask for on each tab. It goes up by one only after a non-empty page, so an empty
     * or failed page asks for the same page again next time.
     */
    int offsetService = 1;
    int offsetProduct = 1;
    /**
     * Holds the counter of the tab selected when hitApi was last called. The response callbacks
     * read it to tell a first page (1) from a later one.
     */
    int offsetTemp = 1;
    /**
     * Holds rows of the selected tab only. A tab switch clears it and reloads from page 1.
     */
    ArrayList<HistoryModel.ResponseBean> mHistoryList = new ArrayList<>();
    Tracker mTracker = null;
    private int selectedServiceType = Consts.SERVICE_TYPE; //0 for service and 1 for product

    @Override
    protected int getContentView() {
        return R.layout.activity_history;
    }

    @Override
    protected Context getContext() {
        return HistoryActivity.this;
    }

    // initializing UI.
    @Override
    protected void initUI() {
        setSupportActionBar(toolbarHistory);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text scales with screen width: on a 1080 px
        // wide screen the heading is 54 px and the outer padding is 27 px.
        txtHeading.setTextSize(0, (float) (mScreenWidth * 0.05));
        rlOuter.setPadding(mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40);
        txtNoHistory.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtNoHistory.setPadding(0, mScreenWidth / 28, 0, 0);

        txtService.setTextSize(0, (float) (mScreenWidth * 0.042));
        txtService.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtProduct.setTextSize(0, (float) (mScreenWidth * 0.042));
        txtProduct.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    @Override
    protected void onCreateStuff() {
        try {
            // Analytics failures are caught and printed so they never stop the history from
            // loading.
            mTracker = OryxreApplication.getInstance().getDefaultTracker();
            mTracker.setScreenName("HISTORY SCREEN");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // selectedServiceType starts on the service tab, so the screen opens on page 1 of service
        // history.
        if (new Connection_Detector(HistoryActivity.this).isConnectingToInternet()) {
            hitApi(offsetService + "");
        } else {
            showAlert(txtHeading, getString(R.string.internet));
        }

        // The adapter is created after hitApi is enqueued. Retrofit delivers the callback later on
        // the main thread, so mAdapter exists by the time the first page is set on the list.
        mAdapter = new HistoryAdapter(HistoryActivity.this, mScreenWidth, mScreenHeight, mHistoryList);
    }

    @Override
    protected void initListener() {
        lvHistory.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (new Connection_Detector(HistoryActivity.this).isConnectingToInternet()) {
                    // The load-more footer requests the next page of whichever tab is showing.
                    int offset = selectedServiceType == Consts.SERVICE_TYPE ? offsetService : offsetProduct;
                    hitApi("" + offset);
                } else {
                    // Without this the list's loading footer would stay busy when offline and
                    // block later load-more calls.
                    lvHistory.onLoadMoreComplete();
                    showAlert(txtHeading, HistoryActivity.this.getString(R.string.internet));
                }
            }
        });

        txtService.setOnClickListener(this);
        txtProduct.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtService:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    // A tap on the tab that is already selected does nothing, so the loaded pages
                    // are kept.
                    if (selectedServiceType == Consts.PRODUCT_TYPE) {
                        viewService.setVisibility(View.VISIBLE);
                        viewProduct.setVisibility(View.GONE);
                        selectedServiceType = Consts.SERVICE_TYPE;
                        offsetService = 1;
                        // The request is enqueued before the list is cleared. This is safe because
                        // its callback runs later on the main thread, after clear and notify have
                        // emptied the list.
                        hitApi(offsetService + "");
                        mHistoryList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showInternetAlert(llServiceProductTab);
                }
                break;

            case R.id.txtProduct:
                if (new Connection_Detector(this).isConnectingToInternet()) {
                    if (selectedServiceType == Consts.SERVICE_TYPE) {
                        viewService.setVisibility(View.GONE);
                        viewProduct.setVisibility(View.VISIBLE);
                        selectedServiceType = Consts.PRODUCT_TYPE;
                        offsetProduct = 1;
                        hitApi(offsetProduct + "");
                        mHistoryList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showInternetAlert(llServiceProductTab);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The same slide-out animation runs for the toolbar's up arrow and for the back key.
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    void hitApi(String offset) {
        // Records which tab this request belongs to, so a page that arrives after the user has
        // switched tabs can be told apart.
        final int requestType = selectedServiceType;
        if (selectedServiceType == Consts.SERVICE_TYPE) {
            offsetTemp = offsetService;
        } else {
            offsetTemp = offsetProduct;
        }

        // Only the first page of a tab shows the full-screen progress. Later pages rely on the
        // list's load-more footer.
        if (offsetTemp == 1) {
            showProgress();
        }
        // Sends the stored access token, the page offset, a fixed "1", the stored version name,
        // the tab type and the language code (default "en").
        RetrofitClient.getInstance().getHistory(utils.getString("access_token", ""),
                offset,
                "1",
                utils.getString("version_name", ""),
                selectedServiceType,
                utils.getString("current_language_code", "en")).enqueue(new retrofit2.Callback<HistoryModel>() {
            @Override
            public void onResponse(Call<HistoryModel> call, Response<HistoryModel> response) {
                if (offsetTemp == 1) {
                    hideProgress();
                }
                // The load-more footer is reset before the tab check, so a dropped page still
                // frees the list for the next load.
                lvHistory.onLoadMoreComplete();
                // A page for a tab that is no longer selected is dropped.
                if (requestType != selectedServiceType) {
                    return;
                }
                // The rate-limit status is handled before the body is read, whatever the body
                // holds.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // A page with rows moves only the requesting tab's counter. For example,
                        // after pages 1 and 2 of service history arrive, offsetService is 3 and
                        // the next scroll asks for page 3.
                        if (response.body().getResponse().size() > 0) {
                            if (selectedServiceType == Consts.SERVICE_TYPE) {
                                offsetService = offsetService + 1;
                            } else {
                                offsetProduct = offsetProduct + 1;
                            }
                            if (offsetTemp == 1) {
                                llNoHistory.setVisibility(View.GONE);
                                lvHistory.setVisibility(View.VISIBLE);
                            }
                            mHistoryList.addAll(response.body().getResponse());

                            // On the first page the adapter is attached to the list. Later pages
                            // only notify it, which keeps the scroll position.
                            if (offsetTemp == 1) {
                                lvHistory.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page swaps the list for the no-history panel. An
                            // empty later page leaves the shown rows as they are.
                            if (offsetTemp == 1) {
                                llNoHistory.setVisibility(View.VISIBLE);
                                lvHistory.setVisibility(View.GONE);
                            }
                        }
                    } else if (response != null && response.body() != null) {
                        // The error code is compared as a string. "421" sends the user to the
                        // splash screen, and any other error shows the server's message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        }else {
                            showAlert(txtHeading, response.body().error.getMessage());
                        }
                    } else {
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<HistoryModel> call, Throwable t) {
                // A failed call stops the same loading indicators as a response, then shows the
                // connection error. The selected tab is not checked here.
                if (offsetTemp == 1) {
                    hideProgress();
                }
                lvHistory.onLoadMoreComplete();
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }
}
