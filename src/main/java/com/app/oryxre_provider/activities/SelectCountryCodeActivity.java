/*
 * Lets the user pick a country dial code and returns the choice to the caller. On create it
 * fetches the country list once and fills the static name_code map from each country name to a
 * "+code,ISO" string. showRows turns that map into a sorted, filtered list of rows, with a section
 * header before each new first letter. It runs when the data arrives and again on every keystroke
 * in the search field. Tapping a country row puts the name and its mapped string into a RESULT_OK
 * intent and finishes the screen. The static fields are set in initUI, and onDestroy releases
 * context.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.CountryCodeAdapter;
import com.app.oryxre_provider.model.CountryListModel;
import com.app.oryxre_provider.network.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Country dial-code picker over the server's countries, grouped by first letter. Returns "Country_Name" and "Country_Code"
 * as "+code,ISO".
 */
public class SelectCountryCodeActivity extends BaseActivity {

    /**
     * Static, so these values are shared by every instance and by any code that reads them through
     * the class. They take the current screen width and regular typeface in initUI.
     */
    public static int w;
    /**
     * Keyed by country name, so if two countries share a name, only the later one's code is kept.
     * showRows reads this map as the only source of rows.
     */
    public static Map<String, String> name_code = new HashMap<>();
    public static Typeface tf_normal;
    public static Context context;

    ImageView imgBack;
    EditText edSearch;
    ListView lvCountryCode;
    /**
     * Created once per activity; each showRows call hands it a new row list.
     */
    CountryCodeAdapter mAdapter = new CountryCodeAdapter();

    @Override
    protected int getContentView() {
        return R.layout.activity_select_country_code;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        w = mScreenWidth;
        tf_normal = typefaceRegular;
        context = this;
        imgBack = findViewById(R.id.img_back);
        edSearch = findViewById(R.id.ed_search);
        lvCountryCode = findViewById(R.id.lv_country_code);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        edSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change. Before the response arrives the map is empty, so the
                // list stays empty whatever is typed.
                showRows(s.toString().trim());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        lvCountryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryCodeAdapter.Row row = mAdapter.getItem(position);
                // Section header rows also come back from getItem, but they are ignored so only a
                // country row returns a result.
                if (row instanceof CountryCodeAdapter.Item) {
                    String name = ((CountryCodeAdapter.Item) row).text;
                    Intent intent = new Intent();
                    intent.putExtra("Country_Name", name);
                    // Sends the mapped string, not just the code. For example, code 974 with ISO
                    // "QA" is returned as "+974,QA".
                    intent.putExtra("Country_Code", name_code.get(name));
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.in, R.anim.out);
                }
            }
        });
    }

    @Override
    protected void onCreateStuff() {
        // Empties the shared map before the request, so entries from an earlier load are not mixed
        // with the new list.
        name_code.clear();
        showProgress();
        RetrofitClient.getInstance().getCountryList("1", utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<CountryListModel>() {
            @Override
            public void onResponse(Call<CountryListModel> call, Response<CountryListModel> response) {
                hideProgress();
                // A 429 status is checked before the body, so rate limiting gets its own message.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    for (CountryListModel.ResponseBean country : response.body().getResponse()) {
                        name_code.put(country.getCountry_name(), "+" + country.getCode() + "," + country.getIso());
                    }
                    // Reapplies whatever the user typed while the request was still running.
                    showRows(edSearch.getText().toString().trim());
                } else if (response.body() != null && response.body().error != null) {
                    // Error code "421" sends the user to the splash screen; any other error code
                    // shows the server's message.
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else
                        showAlert(lvCountryCode, response.body().error.getMessage());
                } else {
                    showAlert(lvCountryCode, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<CountryListModel> call, Throwable t) {
                hideProgress();
                showAlert(lvCountryCode, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Builds rows from the map in TreeSet order, which is case-sensitive natural String order.
     * Names are kept only if they contain the query, ignoring case; an empty query keeps them all.
     * For example, query "an" over Andorra, Angola and Japan gives Section A, Andorra, Angola,
     * Section J, Japan.
     */
    private void showRows(String query) {
        List<CountryCodeAdapter.Row> rows = new ArrayList<>();
        // Starts empty so the first matching name always gets a header row.
        String section = "";
        for (String name : new TreeSet<>(name_code.keySet())) {
            if (!name.toLowerCase().contains(query.toLowerCase())) {
                continue;
            }
            String first = name.substring(0, 1).toUpperCase();
            if (!first.equals(section)) {
                section = first;
                rows.add(new CountryCodeAdapter.Section(section));
            }
            rows.add(new CountryCodeAdapter.Item(name));
        }
        mAdapter.setRows(rows);
        // Setting the adapter again makes the ListView read the new rows.
        lvCountryCode.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance's context is not wiped.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }
}
