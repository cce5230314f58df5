/*
 * Shows a searchable list of either state names or city names, lets the user pick one, and returns
 * it to the calling activity in a result intent under "selceted_value". onCreateStuff reads the
 * launch extras and fills mAllValuesList by parsing states.json from assets for the country utils
 * returns under "country". It then stores that list in DataHolder and copies it into mValueList,
 * the filtered list the adapter shows. Typing in the search field rebuilds mValueList and sets a
 * new adapter. Tapping a row returns the entry at that position of the filtered list.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.SelectionAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.utils.Consts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.txt_select_country_header)
    TextView txtSelectCountryHeader;

    @BindView(R.id.img_search)
    ImageView imgSearch;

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

    SelectionAdapter mAdapter;
    /**
     * Rows currently displayed, always drawn from mAllValuesList in its order; list item positions
     * index into this list.
     */
    ArrayList<String> mValueList = new ArrayList<>();
    /**
     * Full unfiltered set for the current type; searching never changes it, only mValueList.
     */
    ArrayList<String> mAllValuesList = new ArrayList<>();
    /**
     * A type of "state" (any case) selects the state list; any other value lists the cities of
     * state.
     */
    String type = "";
    String state = "";

    /**
     * Static, so all instances share it. It holds the value the caller passed in, and it is what
     * Done sends back.
     */
    public static String mSelectedValue = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_select_country;
    }

    @Override
    protected Context getContext() {
        return SelectionActivity.this;
    }

    @Override
    protected void initUI() {
        // All sizes scale with screen width. At 1080 px wide, width/32 gives 33 px padding by
        // integer division, and 0.05 gives a 54 px header text size, unit 0 being pixels.
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtSelectCountryHeader.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtSelectCountryHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        imgSearch.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        edSearch.setTextSize(0, (float) (mScreenWidth * 0.05));
        edSearch.setPadding(mScreenWidth / 48, mScreenWidth / 40, 0, mScreenWidth / 40);
        edSearch.setTypeface(typefaceRegular);

        imgClear.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);

        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 40, mScreenWidth / 32, mScreenWidth / 40);

        // The Done button takes 93% of the screen width, e.g. 1004 px of 1080, with vertical
        // margins of width/32.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.93), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtDone.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDone.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        txtDone.setLayoutParams(lp);
    }

    @Override
    protected void onCreateStuff() {
        // The launching intent must carry "type"; if it is missing, type is null and the
        // equalsIgnoreCase call below throws.
        mSelectedValue = getIntent().getStringExtra("selceted_value");
        type = getIntent().getStringExtra("type");

        if (type.equalsIgnoreCase("state")) {
            txtSelectCountryHeader.setText(getString(R.string.select_state));
            // The DataHolder list is assigned first, then getStateValues clears and refills this
            // same list object from the asset.
            mAllValuesList = DataHolder.getDataHolder().getStateList();
            getStateValues();
        } else {
            txtSelectCountryHeader.setText(getString(R.string.select_city));
            // City mode also needs "state_value". It names the state whose cities are listed, and
            // it becomes the fallback entry when none are found.
            state = getIntent().getStringExtra("state_value");
            mAllValuesList = DataHolder.getDataHolder().getCityList();
            getCityValues();
        }

        // Copies into mValueList rather than sharing the reference, so filtering can clear
        // mValueList without losing the full list.
        mValueList.clear();
        mValueList.addAll(mAllValuesList);

        mAdapter = new SelectionAdapter(SelectionActivity.this, mScreenWidth, mScreenHeight, mValueList);
        lvCountry.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgClear.setOnClickListener(this);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matching is a case-insensitive substring test because both sides are
                // lower-cased, so "ka" keeps both "Alaska" and "Kansas".
                String text = charSequence.toString().toLowerCase();

                // With no source values there is nothing to filter, so the list and the clear icon
                // are left as they are.
                if (mAllValuesList.size() > 0) {
                    // Whitespace-only input counts as empty and restores every entry. Otherwise
                    // the untrimmed text is matched, so a leading space must also appear in an
                    // entry.
                    if (text.trim().length() == 0) {
                        mValueList.clear();
                        mValueList.addAll(mAllValuesList);
                        mAdapter = new SelectionAdapter(SelectionActivity.this, mScreenWidth, mScreenHeight, mValueList);
                        lvCountry.setAdapter(mAdapter);

                        imgClear.setVisibility(View.GONE);
                    } else {
                        mValueList.clear();
                        for (int i_data = 0; i_data < mAllValuesList.size(); i_data++) {
                            if (mAllValuesList.get(i_data).toLowerCase().contains(text)) {
                                mValueList.add(mAllValuesList.get(i_data));
                            }
                        }
                        // A fresh adapter over the refilled mValueList is set after each change,
                        // so the list view redraws from the new contents.
                        mAdapter = new SelectionAdapter(SelectionActivity.this, mScreenWidth, mScreenHeight, mValueList);
                        lvCountry.setAdapter(mAdapter);

                        imgClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                // Position refers to the filtered mValueList, so the value returned is the row the
                // user sees, not the entry at that index in the full list.
                returnIntent.putExtra("selceted_value", mValueList.get(position));
                setResult(RESULT_OK, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Consts.hideKeyboard(SelectionActivity.this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            // Done returns mSelectedValue, which onCreateStuff set from the launch intent, so it
            // hands back the caller's previous selection.
            case R.id.txt_done:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selceted_value", mSelectedValue);
                setResult(RESULT_OK, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.img_search:
                edSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edSearch, InputMethodManager.SHOW_IMPLICIT);
                break;

            // Clearing the text fires onTextChanged with empty input, which restores the full list
            // and hides this icon. A tap while the field is already empty hides the keyboard
            // instead.
            case R.id.img_clear:
                if (edSearch.getText().toString().length() > 0) {
                    edSearch.setText("");
                } else {
                    Consts.hideKeyboard(SelectionActivity.this);
                }
                break;
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no value.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Expects a top-level "Countries" array whose objects carry "CountryName" and a "States" array
     * of objects with "StateName". Only the first country whose name matches, ignoring case,
     * contributes states. On a JSONException the trace is printed, the list keeps whatever was
     * added before the error, and DataHolder is not updated.
     */
    void getStateValues() {
        mAllValuesList.clear();
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());

            JSONArray countries = jsonObject.getJSONArray("Countries");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.getString("CountryName").equalsIgnoreCase(utils.getString("country", ""))) {
                    JSONArray states = country.getJSONArray("States");
                    for (int j = 0; j < states.length(); j++) {
                        JSONObject state = states.getJSONObject(j);

                        mAllValuesList.add(state.getString("StateName"));
                    }
                    break;
                }
            }

            DataHolder.getDataHolder().setStateList(mAllValuesList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same country match, then takes only the first state whose StateName equals
     * this.state ignoring case, and adds each entry of its "Cities" array.
     */
    void getCityValues() {
        mAllValuesList.clear();
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());

            JSONArray countries = jsonObject.getJSONArray("Countries");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.getString("CountryName").equalsIgnoreCase(utils.getString("country", ""))) {
                    JSONArray states = country.getJSONArray("States");
                    for (int j = 0; j < states.length(); j++) {
                        JSONObject state = states.getJSONObject(j);
                        if (state.getString("StateName").equalsIgnoreCase(this.state)) {
                            JSONArray cities = state.getJSONArray("Cities");
                            for (int k = 0; k < cities.length(); k++) {
                                // toString accepts non-string array elements too, turning numbers
                                // or nested values into their text.
                                mAllValuesList.add(cities.get(k).toString());
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            // When no country, state or city matches, the list would be empty, so the state name
            // itself becomes the only choice.
            if (mAllValuesList.size() <= 0)
                mAllValuesList.add(this.state);

            DataHolder.getDataHolder().setCityList(mAllValuesList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole states.json asset into one buffer sized by available() and decodes it as
     * UTF-8. On an IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("states.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
