/*
 * Shows a searchable list of countries fetched from the server and returns the chosen country to
 * the calling screen as an activity result. The incoming selection arrives as intent extras and is
 * held in static fields, which the Done button sends back under the same keys. hitApi fills two
 * lists: mAllCountryList keeps the full download and mCountryList holds what the ListView shows,
 * so the search box filters one from the other and closing the search restores it. Padding and
 * text sizes are computed from mScreenWidth so spacing scales with the screen.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.SelectCountryAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.CountryListModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.txt_select_country_header)
    TextView txtSelectCountryHeader;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.txt_done)
    TextView txtDone;

    /**
     * Rows currently shown. Every adapter created in this class wraps this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<CountryListModel.ResponseBean> mCountryList = new ArrayList<>();
    /**
     * Full list from the last successful response; search only reads it, which is how clearing the
     * query restores every row. It stays empty until hitApi succeeds.
     */
    ArrayList<CountryListModel.ResponseBean> mAllCountryList = new ArrayList<>();

    //declare adapter object...
    SelectCountryAdapter mAdapter;

    /**
     * Static, so the current selection is shared by every instance and outlives the activity; the
     * Done button returns whatever these hold at the moment it is tapped.
     */
    public static int mSelectedCountryId;
    public static String mSelectedCountry = "";
    public static String mSelectedCountryCurrency = "";
    public static String mSelectedCountryCode = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_select_country;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {

        // Padding is a fraction of screen width, e.g. a 1080 px wide screen gives 1080 / 32 = 33
        // px on each side after integer division.
        imgBack.setPadding(mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels: 1080 * 0.05 = 54 px
        // on a 1080 px wide screen.
        txtSelectCountryHeader.setTextSize(0, (float) (mScreenWidth*0.05));
        txtSelectCountryHeader.setPadding(0,mScreenWidth / 28,0,mScreenWidth / 28);

        imgSearch.setPadding(mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32);

        edSearch.setTextSize(0, (float) (mScreenWidth*0.05));
        edSearch.setPadding(mScreenWidth / 48,mScreenWidth / 40,0,mScreenWidth / 40);
        edSearch.setTypeface(typefaceRegular);

        imgClear.setPadding(mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32,mScreenWidth / 32);

        llOuter.setPadding(mScreenWidth / 32,mScreenWidth / 40,mScreenWidth / 32,mScreenWidth / 40);

        // The Done button is 93% of screen width, about 1004 px at 1080 px after the int cast,
        // with top and bottom margins of width / 32.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.93), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtDone.setTextSize(0, (float) (mScreenWidth*0.04));
        txtDone.setPadding(0,mScreenWidth / 28,0,mScreenWidth / 28);
        txtDone.setLayoutParams(params);
    }

    @Override
    protected void onCreateStuff() {
        // These keys must match the caller's and the result keys used for Done. getStringExtra
        // gives null for a missing key, replacing the empty defaults, and the id falls back to 0.
        mSelectedCountry = getIntent().getStringExtra("selceted_country");
        mSelectedCountryId = getIntent().getIntExtra("selceted_country_id", 0);
        mSelectedCountryCurrency = getIntent().getStringExtra("selceted_country_currency");
        mSelectedCountryCode = getIntent().getStringExtra("selected_country_code");

        // The list is loaded only when a connection is detected; otherwise an alert is shown and
        // both lists stay empty, since hitApi is called from nowhere else in this class.
        Connection_Detector connection = new Connection_Detector(mContext);
        boolean isInternet = connection.isConnectingToInternet();
        if (isInternet) {
            hitApi();
        } else {
            showAlert(txtDone, getString(R.string.internet));
        }
    }

    @Override
    protected void initListener() {
        // One onClick handles all four views by switching on the view id.
        imgBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgClear.setOnClickListener(this);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased to match names lowercased the same way, but it is not
                // trimmed for matching: only blank input counts as empty, so "in " with a trailing
                // space keeps only names containing "in ".
                String strSearchQuery = s.toString().toLowerCase();
                // Nothing is filtered while the full list is empty, that is before hitApi has
                // succeeded.
                if (mAllCountryList.size() > 0) {
                    if (strSearchQuery.trim().length() == 0) {
                        mCountryList.clear();
                        mCountryList.addAll(mAllCountryList);
                        mAdapter = new SelectCountryAdapter(SelectCountryActivity.this, mScreenWidth, mScreenHeight, mCountryList);
                        lvCountry.setAdapter(mAdapter);
                    } else {
                        mCountryList.clear();
                        for (int i = 0; i < mAllCountryList.size(); i++) {
                            // Substring match anywhere in the name, e.g. the query "an" keeps both
                            // "Japan" and "Canada".
                            if (mAllCountryList.get(i).getCountry_name().toLowerCase().contains(strSearchQuery)) {
                                mCountryList.add(mAllCountryList.get(i));
                            }
                        }
                        // A fresh adapter is set after each keystroke so the ListView redraws the
                        // refilled mCountryList.
                        mAdapter = new SelectCountryAdapter(SelectCountryActivity.this, mScreenWidth, mScreenHeight, mCountryList);
                        lvCountry.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // With the search bar open, back closes it and restores the full list without
                // leaving the screen; only a press with the bar closed finishes the activity.
                if (llSearch.getVisibility() == View.VISIBLE) {
                    llSearch.setVisibility(View.INVISIBLE);
                    llHeader.setVisibility(View.VISIBLE);
                    Consts.hideKeyboard(this);
                    mCountryList.clear();
                    mCountryList.addAll(mAllCountryList);
                    mAdapter = new SelectCountryAdapter(SelectCountryActivity.this, mScreenWidth, mScreenHeight, mCountryList);
                    lvCountry.setAdapter(mAdapter);
                } else {
                    finish();
                    // Applied right after finish so the exit uses the slide animations instead of
                    // the default transition.
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                }
                break;
            case R.id.img_search:
                llSearch.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.INVISIBLE);
                // Focus is requested first so showSoftInput has a focused EditText to attach the
                // keyboard to.
                edSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edSearch, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.img_clear:
                // The first tap empties the query, which fires onTextChanged and restores the full
                // list; a tap on an already empty query closes the search bar.
                if (edSearch.getText().toString().length() > 0) {
                    edSearch.setText("");
                } else {
                    llSearch.setVisibility(View.INVISIBLE);
                    llHeader.setVisibility(View.VISIBLE);
                    Consts.hideKeyboard(this);
                }
                break;
            case R.id.txt_done:
                // The result carries the same four keys read in onCreateStuff, filled from the
                // static fields as they stand now.
                Intent intent = new Intent();
                intent.putExtra("selceted_country", mSelectedCountry);
                intent.putExtra("selceted_country_id", mSelectedCountryId);
                intent.putExtra("selceted_country_currency", mSelectedCountryCurrency);
                intent.putExtra("selected_country_code", mSelectedCountryCode);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the img_back branch of onClick so the system back button behaves the same way.
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.INVISIBLE);
            llHeader.setVisibility(View.VISIBLE);
            Consts.hideKeyboard(this);
            mCountryList.clear();
            mCountryList.addAll(mAllCountryList);
            mAdapter = new SelectCountryAdapter(SelectCountryActivity.this, mScreenWidth, mScreenHeight, mCountryList);
            lvCountry.setAdapter(mAdapter);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }

    void hitApi() {

        showProgress();

        // Sends "1", the stored version name (empty if unset) and the language code (default
        // "en"). The callback runs later on the main thread, and it hides the progress first in
        // both the response and failure paths.
        RetrofitClient.getInstance().getCountryList("1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<CountryListModel>() {
            @Override
            public void onResponse(Call<CountryListModel> call, Response<CountryListModel> response) {
                hideProgress();
                // HTTP 429 is checked before the body, so rate limiting gets its own error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    mCountryList.clear();
                    mCountryList.addAll(response.body().getResponse());
                    mAllCountryList.clear();
                    mAllCountryList.addAll(mCountryList);
                    DataHolder.getDataHolder().setCountryList(mCountryList);
                    mAdapter = new SelectCountryAdapter(SelectCountryActivity.this, mScreenWidth, mScreenHeight, mCountryList);
                    lvCountry.setAdapter(mAdapter);
                } else if (response != null && response.body() != null) {
                    // Error code "421" leads to moveToSplash; any other error shows the server's
                    // message.
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else
                        showAlert(txtDone, response.body().error.getMessage());
                } else {
                    // No body at all, e.g. a non-429 HTTP error for which Retrofit leaves body
                    // null, falls back to the generic connection message.
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<CountryListModel> call, Throwable t) {
                // Network or parsing failure: progress is hidden so the indicator does not stay
                // up, then the generic message is shown.
                hideProgress();
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }
}
