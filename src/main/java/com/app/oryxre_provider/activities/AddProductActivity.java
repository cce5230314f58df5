/*
 * Lets the user pick product categories from a server-fetched grid and submits the chosen ids.
 * onCreateStuff calls hitGetServicesApi, which fills productList sorted by name with an "Other"
 * entry (category id "0") appended last, and copies the same bean objects into productListTemp,
 * the list the grid shows. Typing in the search box narrows productListTemp, and tapping a cell
 * opens a child screen whose result onActivityResult writes back into the shared beans. Next runs
 * hitApi, which joins the already-added ids, the picked sub-products and a filled-in "Other" into
 * one comma list. On success it saves the returned profile into utils and finishes with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.AddProductAdapter;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProductActivity extends BaseActivity {

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_select_service)
    LinearLayout llSelectServices;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    @BindView(R.id.txt_choose_your_service)
    TextView txtChooseYourServices;
    @BindView(R.id.ed_search_services)
    EditText edSearchServices;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_select_service_desc)
    TextView txtSelectServiceDesc;

    private AddProductAdapter mAdapter;
    /**
     * Sub-products returned by SubProductListActivity, replaced wholesale on each result and sent
     * back on the next launch so earlier picks are shown again.
     */
    public ArrayList<SubCategoryModel.Response> selectedProductList=new ArrayList<>();
    /**
     * Ids supplied by the launching screen. They lead the submitted id list, and if they contain
     * "0" the "Other" cell is not offered.
     */
    public ArrayList<String> alreadyAddedProducts=new ArrayList<>();
    /**
     * Index into productListTemp of the last non-"Other" cell tapped. It stays -1 until such a tap
     * happens.
     */
    private Integer selctedItemPosotion=-1;


    /**
     * Master list in server order after sorting. productListTemp holds the currently visible
     * subset of the same bean objects, so a setter called through either list changes both.
     */
    private ArrayList<ServiceListModel.ResponseBean> productList = new ArrayList<>();
    private ArrayList<ServiceListModel.ResponseBean> productListTemp = new ArrayList<>();
    private final int ADD_OTHER_PRODUCT_REQUEST_CODE=11;
    private final int SUB_PRODUCT_LIST_REQUEST_CODE=22;
    /**
     * Rebuilt from scratch on every hitApi call, so a second tap on Next does not repeat earlier
     * ids.
     */
    private String ids="";


    @Override
    protected int getContentView() {
        return R.layout.activity_add_product;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // Sizes scale with screen width using integer division. For example, at a width of 1080
        // px, 1080 / 32 gives 33 px of padding, and 1080 * 0.05 gives a 54 px title.
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);
        llValues.setPadding(0, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        llSelectServices.setPadding(mScreenWidth / 64, 0, mScreenWidth / 72, 0);
        txtChooseYourServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSelectServiceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSelectServiceDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 24);
        edSearchServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edSearchServices.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        edSearchServices.setTypeface(typefaceMedium);
        imgClear.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    @Override
    protected void onCreateStuff() {

        // Without this extra the list keeps its empty default, so no ids are prepended and "Other"
        // is offered.
        if(getIntent().hasExtra("already_added_products_ids")){
            alreadyAddedProducts=getIntent().getStringArrayListExtra("already_added_products_ids");
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvServices.setLayoutManager(layoutManager);
        rvServices.setItemAnimator(new DefaultItemAnimator());
        // The first adapter is bound to productList itself. Search later swaps in adapters over
        // productListTemp.
        mAdapter = new AddProductAdapter(this, mScreenWidth, productList);
        rvServices.setAdapter(mAdapter);
        // The list is fetched only when a connection is detected. Otherwise the grid stays empty
        // and an alert is shown.
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitGetServicesApi();
        } else {
            showAlert(txtNext, getString(R.string.internet));
        }
    }

    @Override
    protected void initListener() {
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        edSearchServices.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because filtering already happens on
                // every keystroke in the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Consts.hideKeyboard(AddProductActivity.this);
                    return true;
                }
                return false;
            }
        });

        edSearchServices.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on each change. A non-empty query filters, and an empty one
                // restores every bean into productListTemp and rebinds the grid to it.
                String searchText = s.toString().toLowerCase();
                if (searchText.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchResult(searchText);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    productListTemp.clear();
                    productListTemp.addAll(productList);
                    mAdapter = new AddProductAdapter(AddProductActivity.this, mScreenWidth, productListTemp);
                    rvServices.setAdapter(mAdapter);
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
                onBackPressed();
                break;

            case R.id.img_clear:

                // Clearing the text fires the watcher, which refills productListTemp with the full
                // list, so the adapter built next shows every category.
                edSearchServices.setText("");
                mAdapter = new AddProductAdapter(this, mScreenWidth, productListTemp);
                rvServices.setAdapter(mAdapter);
                break;
            case R.id.txt_next:

                // With no sub-products picked, Next is allowed only when the last entry is "Other"
                // and has an expected price. For example, an "Other" entry with price "" is
                // rejected with the same alert as an empty list.
                if (selectedProductList.size() <= 0) {
                    if (productList.isEmpty() || !productList.get(productList.size()-1).getCategory_id().equalsIgnoreCase("0")) {
                        showAlert(txtNext, getString(R.string.please_select_service));
                        return;
                    } else if (TextUtils.isEmpty(productList.get(productList.size()-1).getExpected_price())) {
                        showAlert(txtNext, getString(R.string.please_select_service));
                        return;
                    }
                }
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    hitApi();
                } else {
                    showAlert(txtNext, getString(R.string.internet));
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read without a null check, so a RESULT_OK result is expected to carry an Intent.
        if(resultCode==RESULT_OK){

            switch (requestCode){
                case ADD_OTHER_PRODUCT_REQUEST_CODE:
                    // The "Other" details come back as a bean. Their fields are copied onto the
                    // last entry of both lists, where "Other" sits.
                    if(data.hasExtra("selceted_service")) {
                        final ServiceListModel.ResponseBean selectedService = data.getParcelableExtra("selceted_service");
                        productListTemp.get(productListTemp.size() - 1).setPrice_per_hour(selectedService.getPrice_per_hour());
                        productListTemp.get(productListTemp.size() - 1).setMonth(selectedService.getMonth());
                        productListTemp.get(productListTemp.size() - 1).setYear(selectedService.getYear());
                        productListTemp.get(productListTemp.size() - 1).setTitle(selectedService.getTitle());
                        productListTemp.get(productListTemp.size() - 1).setPic_one(selectedService.getPic_one());
                        productListTemp.get(productListTemp.size() - 1).setPic_two(selectedService.getPic_two());
                        productListTemp.get(productListTemp.size() - 1).setExpected_price(selectedService.getExpected_price());
                        productList.get(productList.size()-1).setPrice_per_hour(selectedService.getPrice_per_hour());
                        productList.get(productList.size()-1).setMonth(selectedService.getMonth());
                        productList.get(productList.size()-1).setYear(selectedService.getYear());
                        productList.get(productList.size()-1).setTitle(selectedService.getTitle());
                        productList.get(productList.size()-1).setPic_one(selectedService.getPic_one());
                        productList.get(productList.size()-1).setPic_two(selectedService.getPic_two());
                        productList.get(productList.size()-1).setExpected_price(selectedService.getExpected_price());
                        // The count drives the cell badge. It is 1 when an expected price was
                        // entered, which also makes "Other" count as a selection in onClick and
                        // hitApi, and 0 otherwise.
                        if(TextUtils.isEmpty(selectedService.getExpected_price())){
                            productListTemp.get(productListTemp.size()-1).setmSubServiceCount(0);
                            productList.get(productList.size()-1).setmSubServiceCount(0);
                        }else {
                            productListTemp.get(productListTemp.size()-1).setmSubServiceCount(1);
                            productList.get(productList.size()-1).setmSubServiceCount(1);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                case SUB_PRODUCT_LIST_REQUEST_CODE:
                    if(data.hasExtra("product_count")){
                        // The child returns the complete selection, not just the additions, so the
                        // old list is cleared before copying.
                        selectedProductList.clear();
                        selectedProductList.addAll(data.<SubCategoryModel.Response>getParcelableArrayListExtra("selected_product_list"));
                        // The product count is stored on the bean that was tapped. The lookup in
                        // productList goes by object identity, which works because both lists
                        // share beans.
                        productList.get(productList.indexOf(productListTemp.get(selctedItemPosotion))).setmSubServiceCount(data.getIntExtra("product_count",0));
                        productListTemp.get(selctedItemPosotion).setmSubServiceCount(data.getIntExtra("product_count",0));
                        mAdapter.notifyDataSetChanged();
                    }

                    break;

            }
        }

    }

    public void adapterItemClickEvent(int position) {

        // Category id "0" marks the "Other" entry, which gets a free-form detail screen instead of
        // a sub-product list.
        if (productListTemp.get(position).getCategory_id().equalsIgnoreCase("0")) {//other service

            Intent intent = new Intent(this, AddOtherProductDetailActivity.class);
            intent.putExtra("selceted_service", productListTemp.get(position));
            startActivityForResult(intent, ADD_OTHER_PRODUCT_REQUEST_CODE);
        } else {

            Intent intent = new Intent(this, SubProductListActivity.class);
            intent.putExtra("selceted_service_id", productListTemp.get(position).getCategory_id());
            intent.putExtra("selected_service_name", productListTemp.get(position).getCategory_name());
            // The current selection and the already-added ids go along so the child can preselect
            // and exclude items.
            intent.putExtra("selected_product_list",selectedProductList);
            intent.putStringArrayListExtra("already_added_products_ids",alreadyAddedProducts);
            startActivityForResult(intent,SUB_PRODUCT_LIST_REQUEST_CODE);
            // This is a position in productListTemp at the time of the click. The result handler
            // finds the same bean in productList.
            selctedItemPosotion=position;
        }
    }


    private void searchResult(String searchText) {
        // Before the list has loaded there is nothing to filter, and productListTemp and the grid
        // are left unchanged.
        if (productList.size() > 0) {
            ArrayList<ServiceListModel.ResponseBean> serviceListModelList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                // Matching is a lowercase substring test, so the query "car" matches both "Car
                // Wash" and "Scarves".
                if (productList.get(i).getCategory_name().toLowerCase().contains(searchText.toLowerCase())) {
                    serviceListModelList.add(productList.get(i));
                }
            }

            // Other is kept at the end of the filtered list even when its name does not match, so
            // it stays reachable while searching. The check stops it from being added twice when
            // "Other" itself matched, and a last entry that isn't "Other" from being added.
            ServiceListModel.ResponseBean last = productList.get(productList.size() - 1);
            if (last.getCategory_id().equals("0") && !serviceListModelList.contains(last))
                serviceListModelList.add(last);
            productListTemp.clear();
            productListTemp.addAll(serviceListModelList);
            // A new adapter over the refilled productListTemp is set, rather than notifying the
            // old one.
            mAdapter = new AddProductAdapter(this, mScreenWidth, productListTemp);
            rvServices.setAdapter(mAdapter);
        }
    }

    private void hitGetServicesApi() {
        String version_name = "";
        try {
            // The app version is sent with the request. If the lookup throws, an empty string is
            // sent instead.
            version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showProgress();
        RetrofitClient.getInstance().getServiceList(
                utils.getString("access_token", ""),"1", version_name
                , Consts.PRODUCT_TYPE,
                utils.getString("current_language_code", "en")
        ).enqueue(new Callback<ServiceListModel>() {
            @Override
            public void onResponse(@NonNull Call<ServiceListModel> call, @NonNull Response<ServiceListModel> response) {
                hideProgress();
                // HTTP 429 is checked before the body, because a rate-limited reply has its own
                // error screen.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null
                        && response.body().getCode() == 200) {

                    // Holds an empty bean unless the response has a category id "0" entry with a
                    // non-empty image. If several qualify, the last one wins, and its prices are
                    // blanked so "Other" starts unfilled.
                    ServiceListModel.ResponseBean model_temp = new ServiceListModel.ResponseBean();
                    productList.clear();
                    productListTemp.clear();
                    for (int i = 0; i < response.body().getResponse().size(); i++) {
                        if (!response.body().getResponse().get(i).getCategory_id().equals("0")) {
                            productList.add(response.body().getResponse().get(i));
                        } else {
                            if (response.body().getResponse().get(i).getCategory_image() != null &&
                                    !response.body().getResponse().get(i).getCategory_image().equalsIgnoreCase("")) {
                                model_temp = response.body().getResponse().get(i);
                                model_temp.setId("0");
                                model_temp.setCategory_id("0");
                                model_temp.setDocument_status("0");
                                model_temp.setCategory_name("Other");
                                model_temp.setExpected_price("");
                                model_temp.setPrice_per_hour("");
                            }
                        }
                    }


                    // The sort is case-sensitive String order, so "Zoo" sorts before "apple".
                    // Sorting runs before "Other" is appended, which keeps "Other" last whatever
                    // its name.
                    Collections.sort(productList, new Comparator<ServiceListModel.ResponseBean>() {
                        @Override
                        public int compare(ServiceListModel.ResponseBean lhs, ServiceListModel.ResponseBean rhs) {
                            return lhs.getCategory_name().compareTo(rhs.getCategory_name());
                        }
                    });

                    // "Other" is left out when id "0" is already among the added products. In that
                    // case the last entry is an ordinary category, and the "Other" checks
                    // elsewhere fail on it.
                    if(!alreadyAddedProducts.contains("0")){
                        productList.add(productList.size(), model_temp);
                    }

                    // productListTemp gets the same bean references, so later edits through either
                    // list stay in step.
                    productListTemp.addAll(productList);
                    mAdapter.notifyDataSetChanged();
                } else if (response.body() != null) {
                    // Error code "421" sends the user to the splash screen. Any other server error
                    // shows its message.
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else showAlert(txtNext, response.body().error.getMessage());
                } else {
                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceListModel> call, @NonNull Throwable t) {
                // Network failures only clear the spinner and alert, leaving the grid as it was.
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }


    private void hitApi() {
        showProgress();
        ids = "";

        // Ids are concatenated with a trailing comma that is trimmed when the request is built.
        // For example, added ["5","9"], sub-product 12 and a priced "Other" give "5,9,12,0," and
        // then "5,9,12,0".
        if(alreadyAddedProducts.size()>0){
            for (String product: alreadyAddedProducts) {
                ids=ids+product+",";
            }
        }

        for (SubCategoryModel.Response item : selectedProductList) {
            ids = ids + item.getSubCategoryId() + ",";
        }

        // "Other" is submitted as id "0" only when it is last and has an expected price, matching
        // the rule Next enforces.
        if (productList.get(productList.size()-1).getCategory_id().equalsIgnoreCase("0") && !TextUtils.isEmpty(productList.get(productList.size()-1).getExpected_price())) {
            ids = ids + productList.get(productList.size()-1).getCategory_id() + ",";
        }

        // Here the version comes from utils under "version_name", unlike the list request, which
        // reads it from the package manager.
        RetrofitClient.getInstance()
                .selectedServices(
                        utils.getString("access_token", ""),
                        ids.substring(0, ids.length() - 1),
                        "1",
                        "1",
                        utils.getString("version_name", ""),
                        Consts.PRODUCT_TYPE,
                        utils.getString("current_language_code", "en")
                ).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(@NonNull Call<SignupModel> call, @NonNull Response<SignupModel> response) {
                hideProgress();
                // The response branches mirror the list request: rate limit first, then success,
                // then server error, then a generic failure.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null
                        && response.body().getCode() == 200) {
                    // The returned profile overwrites the stored session fields, including the
                    // access token, so later requests use the refreshed values.
                    utils.setString("user_id", response.body().getResponse().getUser_id());
                    utils.setString("access_token", response.body().getResponse().getAccess_token());
                    utils.setString("email", response.body().getResponse().getEmail());
                    utils.setString("email_verify", response.body().getResponse().getEmail_verify());
                    utils.setString("user_name", response.body().getResponse().getUsername());
                    utils.setString("user_image", response.body().getResponse().getUser_image());
                    utils.setString("profile_status", response.body().getResponse().getProfile_status());
                    utils.setString("number_verified", response.body().getResponse().getNumber_verified());
                    utils.setString("service_provider_type", response.body().getResponse().getService_provider());
                    utils.setString("number", response.body().getResponse().getPhone_number());
                    utils.setString("country_code", response.body().getResponse().getCountry_code());
                    utils.setString("gender", response.body().getResponse().getGender());
                    utils.setString("country", response.body().getResponse().getCountry());
                    utils.setString("dob", response.body().getResponse().getDob());
                    utils.setString("service_provider", response.body().getResponse().getService_provider());
                    utils.setString("about", response.body().getResponse().getAbout());
                    utils.setString("first_name", response.body().getResponse().getFirst_name());
                    utils.setString("last_name", response.body().getResponse().getLast_name());
                    utils.setString("currency", response.body().getResponse().getCurrency());
                    utils.setString("qualification_status", response.body().getResponse().getQualifications());
                    // Only the number of services is stored, not the services themselves.
                    utils.setInt("service_count", response.body().getResponse().getServices().size());
                    utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                    utils.setString("country_id", response.body().getResponse().getCountry_id());
                    utils.setString("tax", response.body().getResponse().getTax());
                    utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                    utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                    utils.setString("certificate_message", response.body().getResponse().getMessage());
                    utils.setString("code", response.body().getResponse().getCode());
                    // The job type is written only when the server sends one, so a previously
                    // stored value is kept otherwise.
                    if (response.body().getResponse().getService_provider_type() != null)
                        utils.setInt("SERVICE_PROVIDER_JOB_TYPE", response.body().getResponse().getService_provider_type());
                    Intent intent = new Intent();
                    // An empty result Intent with RESULT_OK tells the launching activity that the
                    // selection was saved. The slide animation then plays on exit.
                    setResult(RESULT_OK,intent);
                    finish();
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                } else if(response!=null && response.body()!=null){
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else
                        showAlert(txtNext, response.body().error.getMessage());
                } else {
                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                }
            }
            // As with the list request, a transport failure leaves the current selection in place,
            // so the user can tap Next again.
            @Override
            public void onFailure(@NonNull Call<SignupModel> call, @NonNull Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }

}
