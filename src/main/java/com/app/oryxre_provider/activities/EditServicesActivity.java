/*
 * Lets a provider edit their business name and the set of service categories they offer.
 * onCreateStuff reads the current name and services from the launching intent, copies each service
 * into the selection-list bean and shows them through SelectedCategoriesAdater. Choosing
 * categories sends that list to SelectServiceActivity under request code 8, and onActivityResult
 * replaces the list and adapter with the returned selection. The done button requires at least one
 * service, a valid business name and a connection before GetCurrency fetches a rate for the stored
 * currency on a background thread. The progress indicator is hidden once the reply parses or fails
 * to parse as JSON.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.SelectedCategoriesAdater;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.model.ProfileModel;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.GetData;
import com.app.oryxre_provider.utils.Validations;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EditServicesActivity extends BaseActivity {

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_add_service_header)
    TextView txtAddServiceHeader;
    @BindView(R.id.ll_enter_fields)
    LinearLayout llEnterFields;
    @BindView(R.id.txt_business_name)
    TextView txtBusinessName;
    @BindView(R.id.ed_business_name)
    MaterialEditText edBusinessName;
    @BindView(R.id.lv_selected_categories)
    ListView lvSelectedCategories;
    @BindView(R.id.ll_select_category)
    LinearLayout llSelectCategory;
    @BindView(R.id.txt_select_category)
    TextView txtSelectCategory;
    @BindView(R.id.ll_done)
    LinearLayout llDone;
    @BindView(R.id.txt_done)
    TextView txtDone;

    /**
     * onActivityResult uses this code to recognise the reply from SelectServiceActivity; other
     * results are only passed on to super.
     */
    final int mSelectRequestCode = 8;

    /**
     * Working list behind the adapter, sent to and read back from SelectServiceActivity under the
     * key "selceted_services"; onActivityResult swaps in a new list object, so no other holder
     * should keep a reference to it.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();

    SelectedCategoriesAdater mAdapter;
    String businessName = "";

    /**
     * Services as received from the launching intent, in the profile model's type; it is only read
     * while building mServiceList.
     */
    public ArrayList<ProfileModel.ResponseBean.ServicesBean> mSelectedServiceList = new ArrayList<>();

    @Override
    protected void initUI() {
        // Sizes scale with screen width instead of dp: on a 1080 px wide screen mScreenWidth / 32
        // gives 33 px (33.75 truncated by integer division), and the header text at 0.05 becomes
        // 54 px.
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        imgBack.setImageResource(R.mipmap.ic_back_grey);

        txtAddServiceHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtAddServiceHeader.setPadding(mScreenWidth / 32, mScreenWidth / 28, 0, mScreenWidth / 28);

        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 24, mScreenWidth / 26, mScreenWidth / 24);

        txtBusinessName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtBusinessName.setPadding(0, 0, 0, mScreenWidth / 48);

        edBusinessName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edBusinessName.setTypeface(typefaceMedium);

        // New params replace whatever the layout gave llSelectCategory, so its width becomes match
        // parent and its height wrap content, with only the vertical margins set.
        LinearLayout.LayoutParams llSelect =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llSelect.setMargins(0, mScreenWidth / 48, 0, mScreenWidth / 40);
        llSelectCategory.setLayoutParams(llSelect);

        txtSelectCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSelectCategory.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDone.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
    }

    @Override
    protected int getContentView() {
        // Every id bound by EditServicesActivity_ViewBinding must exist in this layout, or binding
        // throws when the screen opens.
        return R.layout.activity_add_service;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void onCreateStuff() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // the name shown is whatever was passed under "business_name".
        businessName = getIntent().getExtras().getString("business_name");
        edBusinessName.setText(businessName);

        mSelectedServiceList = getIntent().getParcelableArrayListExtra("selceted_services");
        // Each profile service has six fields copied into a ServiceListModel.ResponseBean, so the
        // adapter and SelectServiceActivity see one bean type.
        for (int i = 0; i < mSelectedServiceList.size(); i++) {
            ServiceListModel.ResponseBean dat = new ServiceListModel.ResponseBean();
            dat.setId(mSelectedServiceList.get(i).getId());
            dat.setCategory_id(mSelectedServiceList.get(i).getCategory_id());
            dat.setCategory_name(mSelectedServiceList.get(i).getCategory_name());
            dat.setCategory_image(mSelectedServiceList.get(i).getCategory_image());
            dat.setExpected_price(mSelectedServiceList.get(i).getExpected_price());
            dat.setPrice_per_hour(mSelectedServiceList.get(i).getPrice_per_hour());

            mServiceList.add(dat);
        }

        // Screen width and height are handed to the adapter so that it can size its rows the same
        // way initUI sizes this screen.
        mAdapter = new SelectedCategoriesAdater(this, mScreenWidth, mScreenHeight, mServiceList);
        lvSelectedCategories.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        llSelectCategory.setOnClickListener(this);
        llDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_done:
                Consts.hideKeyboard(this);
                // Checks run in order: the keyboard is hidden, an empty selection is rejected with
                // an alert anchored to txtDone, then the business name is validated, then
                // connectivity is checked. Progress starts and the task runs only if all of these
                // pass.
                if (mServiceList.size() <= 0) {
                    showAlert(txtDone, getResources().getString(R.string.please_select_service));
                } else {
                    if (Validations.checkBusinessNameValidation(this, edBusinessName)) {
                        Connection_Detector cd = new Connection_Detector(mContext);
                        if (cd.isConnectingToInternet()) {
                            showProgress();
                            // doInBackground ignores the "" argument. The url is built when this
                            // GetCurrency instance is created, so it uses the currency setting at
                            // the moment of the click.
                            new GetCurrency().execute("");
                        } else
                            showAlert(txtDone, getString(R.string.internet));
                    }
                }
                break;
            case R.id.ll_select_category:
                Consts.hideKeyboard(this);
                Intent intent = new Intent(this, SelectServiceActivity.class);
                // The current selection goes out under the same key the reply is read from, so the
                // picker can start from it.
                intent.putParcelableArrayListExtra("selceted_services", mServiceList);
                startActivityForResult(intent, mSelectRequestCode);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.img_back:
                Consts.hideKeyboard(this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mSelectRequestCode && resultCode == RESULT_OK) {
            // clear() empties the old list object, which the current adapter still holds, before
            // the field points at the returned list; a new adapter then makes the view show the
            // returned selection.
            mServiceList.clear();
            mServiceList = data.getParcelableArrayListExtra("selceted_services");
            mAdapter = new SelectedCategoriesAdater(this, mScreenWidth, mScreenHeight, mServiceList);
            lvSelectedCategories.setAdapter(mAdapter);
        }
        // super receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * doInBackground makes the network call on a worker thread and onPostExecute runs on the main
     * thread, where parsing and the UI calls happen. An AsyncTask instance can only be executed
     * once, so each click creates a new one.
     */
    class GetCurrency extends AsyncTask {
        String url = "http://www.apilayer.net/api/live?" +
                "access_key=YOUR_ACCESS_KEY&" +
                "source=USD&currencies=" + utils.getString("currency", "") + "&format=1";

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            try {
                // String.valueOf turns a null response into the text "null", which is not a JSON
                // object, so a failed request also ends in the catch branch with the error toast.
                JSONObject job = new JSONObject(String.valueOf(object));
                JSONObject currencyJob = job.getJSONObject("quotes");
                Log.d("hit currency", "api response " + currencyJob.names() + " " + currencyJob.keys());
                // Only the first key under "quotes" is read, so if the reply holds several rates,
                // the one used is whichever the iterator returns first.
                Iterator iterator = currencyJob.keys();
                String currency = (String) iterator.next();

                // Parsed only to check the rate is a number; the value is not used
                Double.parseDouble(currencyJob.getString(currency));
                // hideProgress is called both here and in the catch, so a JSON error also clears
                // the indicator started in onClick.
                hideProgress();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EditServicesActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                hideProgress();

            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Object response = new GetData().makeServiceCall(url);
            return response;

        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish is called and the slide-right transition is set,
        // so leaving with the back key animates the same way as the back image in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
