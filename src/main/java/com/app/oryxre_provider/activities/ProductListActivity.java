/*
 * Lets a provider pick products from a three-column grid, narrow it with a live search, and submit
 * the choice to the server. productList is the master list, either handed over in the launching
 * intent or loaded from getServiceList, with the "Other" entry always kept in its last slot.
 * productListTemp is the filtered copy that the grid shows and that item taps index into.
 * selectedProductList collects sub-product picks returned by SubProductListActivity, and
 * onActivityResult writes those results back into both lists. Next turns the picks into an id
 * string for selectedServices, saves the returned profile fields and routes by profile status,
 * while Back can hand the lists back to the caller.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ProductAdapter;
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

/**
 * Screen for choosing products. Layout sizing, data loading and listeners are split across the
 * BaseActivity hooks overridden below, and the ProductAdapter calls back into
 * adapterItemClickEvent when a cell is tapped.
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.ll_select_service)
    LinearLayout llSelectServices;
    @BindView(R.id.txt_choose_your_service)
    TextView txtChooseYourServices;
    @BindView(R.id.txt_select_service_desc)
    TextView txtSelectServiceDesc;
    @BindView(R.id.ed_search_services)
    EditText edSearchServices;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.ll_one)
    LinearLayout llOne;

    @BindView(R.id.txt_professional_info)
    TextView txtProfessionalInfo;
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    @BindView(R.id.llTopView)
    LinearLayout llTopView;

    private ProductAdapter mAdapter;
    /**
     * Master list; once loaded from the server its last element is the "Other" entry, and
     * filtering, the Next check and the Other result handling all reach that entry through size()
     * - 1.
     */
    private ArrayList<ServiceListModel.ResponseBean> productList = new ArrayList<>();
    /**
     * List actually bound to the grid after any search, so adapter positions refer to indexes in
     * this list, not in productList.
     */
    private ArrayList<ServiceListModel.ResponseBean> productListTemp = new ArrayList<>();

    /**
     * Sub-product selections, replaced wholesale each time SubProductListActivity returns a
     * result, and sent as ids on Next.
     */
    public ArrayList<SubCategoryModel.Response> selectedProductList = new ArrayList<>();

    /**
     * Index into productListTemp of the last non-Other item opened; stays -1 until such a tap
     * happens and is read when the sub-product result comes back.
     */
    private Integer selctedItemPosotion = -1;

    /**
     * Comma-joined id string, rebuilt from scratch on every submit.
     */
    private String ids = "";
    /**
     * Set only when the launching intent carries "is_from_service"; decides whether Back returns
     * the lists as a result.
     */
    private boolean isFromServiceActivity = false;
    /**
     * Request codes that let onActivityResult tell the Other detail screen apart from the
     * sub-product screen.
     */
    private final int ADD_OTHER_PRODUCT_REQUEST_CODE = 11;
    private final int SUB_PRODUCT_LIST_REQUEST_CODE = 22;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_list;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // Every size in this method scales with screen width in pixels; on a 1080 px wide screen
        // this text is 1080 * 0.05 = 54 px and the left padding below is 1080 / 22 = 49 px after
        // integer division.
        txtProfessionalInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        txtProfessionalInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);

        // One square LayoutParams, 10% of the width per side (108 x 108 on a 1080 px screen), is
        // shared by llOne, txtTwo and txtThree, so all three get the same size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.1));
        llOne.setLayoutParams(params);

        txtTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtTwo.setLayoutParams(params);
        txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtThree.setLayoutParams(params);

        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);

        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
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
        txtBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    @Override
    protected void onCreateStuff() {
        // When the caller passes its own lists, both the master and display lists are seeded from
        // the extras, and the non-empty productList then skips the network load further down.
        if (getIntent().hasExtra("is_from_service")) {
            isFromServiceActivity = getIntent().getBooleanExtra("is_from_service", false);
            productList.addAll(getIntent().getParcelableArrayListExtra("product_list"));
            selectedProductList.addAll(getIntent().getParcelableArrayListExtra("selected_product_list"));
            productListTemp.addAll(productList);
        }
        // The top view is shown only for the stored provider job type 2; any other value,
        // including the default 0 when nothing is stored, hides it.
        if (utils.getInt("SERVICE_PROVIDER_JOB_TYPE", 0) == 2){
            llTopView.setVisibility(View.VISIBLE);
        } else {
            llTopView.setVisibility(View.GONE);
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        rvServices.setLayoutManager(mLayoutManager);
        rvServices.setItemAnimator(new DefaultItemAnimator());
        // The first adapter is bound to productList itself, so notifyDataSetChanged after a load
        // shows the fresh items; searches later swap in adapters over productListTemp.
        mAdapter = new ProductAdapter(this, mScreenWidth, productList);
        rvServices.setAdapter(mAdapter);

        // Fetch from the server only when the intent supplied nothing, and only with a connection;
        // offline, an alert is shown and the grid stays empty.
        if (productList.size() < 1) {
            if (new Connection_Detector(mContext).isConnectingToInternet()) {
                hitGetServicesApi();
            } else {
                showAlert(txtNext, getString(R.string.internet));
            }
        }
    }

    @Override
    protected void initListener() {
        imgOne.setOnClickListener(this);
        llOne.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        edSearchServices.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering already runs on every keystroke, so the search key only hides the
                // keyboard and consumes the event.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Consts.hideKeyboard(ProductListActivity.this);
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
                // Lowercased once here; searchResult also lowercases the names it compares, so
                // matching ignores case.
                String searchText = s.toString().toLowerCase();
                if (searchText.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchResult(searchText);
                } else {
                    // Empty text restores the full list into productListTemp and rebinds a fresh
                    // adapter, undoing any earlier filter.
                    imgClear.setVisibility(View.INVISIBLE);
                    productListTemp.clear();
                    productListTemp.addAll(productList);
                    mAdapter = new ProductAdapter(ProductListActivity.this, mScreenWidth, productListTemp);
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
            case R.id.txt_back:
                onBackPressed();
                break;

            case R.id.img_clear:
                // Clearing the text fires onTextChanged with an empty string, which already resets
                // productListTemp; the adapter is then rebuilt once more over that full list.
                edSearchServices.setText("");
                mAdapter = new ProductAdapter(ProductListActivity.this, mScreenWidth, productListTemp);
                rvServices.setAdapter(mAdapter);
                break;

            case R.id.txt_next:
                // the last entry is the "Other" product; it counts as selected once it has an expected price
                if (selectedProductList.size() > 0 || (!productList.isEmpty() && !TextUtils.isEmpty(productList.get(productList.size() - 1).getExpected_price()))) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        // Only reached when at least one id will be added in hitApi, either a
                        // sub-product pick or a priced Other entry, so its trailing-comma trim
                        // always has a comma to remove.
                        hitApi();
                    } else {
                        showAlert(txtNext, getString(R.string.internet));
                    }
                }
                else {
                    // Nothing picked and Other has no expected price, so the user is asked to
                    // select a service and no request is sent.
                    showAlert(txtNext, getString(R.string.please_select_service));
                }
                break;
        }
    }

    private void hitGetServicesApi() {
        String versionName = "";
        try {
            // The installed version name is sent with the list request; if the package lookup
            // fails, an empty string is sent instead.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        showProgress();

        // Arguments are the stored access token, "1", the version name, the product type constant
        // and the stored language code, which defaults to "en".
        RetrofitClient.getInstance().getServiceList(utils.getString("access_token", ""), "1", versionName, Consts.PRODUCT_TYPE, utils.getString("current_language_code", "en")).enqueue(new Callback<ServiceListModel>() {
            @Override
            public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                hideProgress();
                // HTTP 429 is handled before the body is inspected and shows the rate-limit error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null
                            && response.body().getCode() == 200) {
                        // Starts as an empty bean so that a successful load always appends a last
                        // entry, even when the server sends no category "0" item with an image.
                        ServiceListModel.ResponseBean responseBean = new ServiceListModel.ResponseBean();
                        productList.clear();
                        productListTemp.clear();
                        for (int index = 0; index < response.body().getResponse().size(); index++) {
                            // Items with category id "0" never join the sorted list. One that has
                            // a non-empty image becomes the Other entry, with its id, status, name
                            // and prices reset; if several qualify the last one wins, and one
                            // without an image is dropped.
                            if (response.body().getResponse().get(index).getCategory_id().equals("0")) {
                                if (response.body().getResponse().get(index).getCategory_image() != null && !response.body().getResponse().get(index).getCategory_image().equalsIgnoreCase("")) {
                                    responseBean = response.body().getResponse().get(index);
                                    responseBean.setId("0");
                                    responseBean.setCategory_id("0");
                                    responseBean.setDocument_status("0");
                                    responseBean.setCategory_name("Other");
                                    responseBean.setExpected_price("");
                                    responseBean.setPrice_per_hour("");
                                }
                            } else {
                                productList.add(response.body().getResponse().get(index));
                            }
                        }
                        // Sorting by name happens before Other is appended, so Other stays last
                        // whatever its name would sort to; the comparison is case-sensitive
                        // String.compareTo.
                        Collections.sort(productList, new Comparator<ServiceListModel.ResponseBean>() {
                            @Override
                            public int compare(final ServiceListModel.ResponseBean object1, final ServiceListModel.ResponseBean object2) {
                                return object1.getCategory_name().compareTo(object2.getCategory_name());
                            }
                        });
                        productList.add(productList.size(), responseBean);

                        // The display list gets the same beans, so it matches the master list
                        // until the next search.
                        productListTemp.addAll(productList);
                        mAdapter.notifyDataSetChanged();
                    } else if (response.body() != null) {
                        // Error code "421" sends the user back to the splash screen; any other
                        // error shows the server's message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(txtNext, response.body().error.getMessage());
                        }
                    } else {
                        showAlert(txtNext, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceListModel> call, Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));

            }
        });
    }

    private void hitApi() {
        showProgress();
        // Example: picks with sub-category ids 5 and 9 plus an Other entry that has an expected
        // price and id "0" build "5,9,0,", and the substring below sends "5,9,0".
        ids = "";
        for (SubCategoryModel.Response response : selectedProductList) {
            ids = ids + "" + response.getSubCategoryId() + ",";
        }
        // The Other entry joins the request only after the user has given it an expected price on
        // the detail screen.
        if (!TextUtils.isEmpty(productList.get(productList.size() - 1).getExpected_price())) {
            ids = ids + productList.get(productList.size() - 1).getCategory_id() + ",";
        }

        // Unlike the list request, this one sends the version name stored in preferences rather
        // than reading it from the package manager.
        RetrofitClient.getInstance().selectedServices(utils.getString("access_token", ""), ids.substring(0, ids.length() - 1), "0", "1", utils.getString("version_name", ""), Consts.PRODUCT_TYPE, utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null
                            && response.body().getCode() == 200) {

                        // A successful response refreshes the whole stored profile, including a
                        // new access token, so later requests use the values returned here.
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
                        // Only the size of the returned services list is kept, not the services
                        // themselves.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());
                        // The job type is overwritten only when the response carries one;
                        // otherwise the earlier stored value is kept.
                        if (response.body().getResponse().getService_provider_type() != null)
                            utils.setInt("SERVICE_PROVIDER_JOB_TYPE", response.body().getResponse().getService_provider_type());

                        // Status "3" opens the next setup step without finishing this screen: the
                        // payment type screen when the stored "mena_user" flag is "1", the account
                        // screen otherwise.
                        if (response.body().getResponse().getProfile_status().equals("3")) {
                            Intent intent;
                            if (utils.getString("mena_user","").equalsIgnoreCase("1"))
                            {
                                intent = new Intent(ProductListActivity.this, SelectPaymentTypeActivity.class);
                            } else {
                                intent = new Intent(ProductListActivity.this, AccountActivity.class);
                            }
                            startActivity(intent);
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                        else if (response.body().getResponse().getProfile_status().equals("4") ||(response.body().getResponse().getProfile_status().equals("5"))){

                            Intent intent = new Intent(ProductListActivity.this, LandingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    } else if (response != null && response.body() != null) {
                        // Same error routing as the list request: "421" returns to splash, other
                        // codes show the server message.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(txtNext, response.body().error.getMessage());
                        }
                    } else {
                        showAlert(txtNext, getString(R.string.failed_to_connect_server));
                    }

                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Position is an index into productListTemp, the list the grid currently shows.
     */
    public void adapterItemClickEvent(int position) {
        // Category id "0" marks the Other entry, which opens a free-form detail screen instead of
        // the sub-product list.
        if (productListTemp.get(position).getCategory_id().equalsIgnoreCase("0")) {
            Intent addOtherProduct = new Intent(this, AddOtherProductDetailActivity.class);
            addOtherProduct.putExtra("selceted_service", productListTemp.get(position));
            startActivityForResult(addOtherProduct, ADD_OTHER_PRODUCT_REQUEST_CODE);
        } else {
            Intent subProductListActivity = new Intent(this, SubProductListActivity.class);
            subProductListActivity.putExtra("selceted_service_id", productListTemp.get(position).getCategory_id());
            subProductListActivity.putExtra("selected_service_name", productListTemp.get(position).getCategory_name());
            // Current picks go along so the sub-product screen can start from them and return the
            // updated full list.
            subProductListActivity.putExtra("selected_product_list", selectedProductList);
            startActivityForResult(subProductListActivity, SUB_PRODUCT_LIST_REQUEST_CODE);
            // Remembered so the returned product count can be written onto the item that was
            // tapped.
            selctedItemPosotion = position;
        }
    }

    private void searchResult(String text) {
        // With no items loaded, typing changes nothing in the grid.
        if (productList.size() > 0) {
            ArrayList<ServiceListModel.ResponseBean> tempList = new ArrayList<>();
            for (int index = 0; index < productList.size(); index++) {
                // Case-insensitive substring match on the name; for example, "pl" keeps "Plumbing"
                // and drops "Cleaning".
                if (productList.get(index).getCategory_name().toLowerCase().contains(text.toLowerCase())) {
                    tempList.add(productList.get(index));
                }
            }

            // keep the "Other" entry at the end of the filtered list
            if (tempList.size() > 0) {
                // When Other itself matched the text it is already the last element, so nothing is
                // added; otherwise the master list's last entry is appended. With "pl" the grid
                // shows [Plumbing, Other], and text that matches nothing shows only [Other].
                if (tempList.get(tempList.size() - 1).getCategory_id().equals("0")) {
                } else {
                    tempList.add(productList.get(productList.size() - 1));
                }
            } else {
                tempList.add(productList.get(productList.size() - 1));
            }
            productListTemp.clear();
            productListTemp.addAll(tempList);
            // A new adapter is bound on every filter change rather than notifying the old one.
            mAdapter = new ProductAdapter(ProductListActivity.this, mScreenWidth, productListTemp);
            rvServices.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a screen closed without RESULT_OK changes no
        // selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_OTHER_PRODUCT_REQUEST_CODE:
                    if (data.hasExtra("selceted_service")) {
                        ServiceListModel.ResponseBean responseBean = data.getParcelableExtra("selceted_service");
                        // Other's details are copied onto the last entry of both lists, which
                        // relies on Other staying last in the display list through any search.
                        productListTemp.get(productListTemp.size() - 1).setPrice_per_hour(responseBean.getPrice_per_hour());
                        productListTemp.get(productListTemp.size() - 1).setMonth(responseBean.getMonth());
                        productListTemp.get(productListTemp.size() - 1).setYear(responseBean.getYear());
                        productListTemp.get(productListTemp.size() - 1).setTitle(responseBean.getTitle());
                        productListTemp.get(productListTemp.size() - 1).setPic_one(responseBean.getPic_one());
                        productListTemp.get(productListTemp.size() - 1).setPic_two(responseBean.getPic_two());
                        productListTemp.get(productListTemp.size() - 1).setExpected_price(responseBean.getExpected_price());

                        productList.get(productList.size() - 1).setPrice_per_hour(responseBean.getPrice_per_hour());
                        productList.get(productList.size() - 1).setMonth(responseBean.getMonth());
                        productList.get(productList.size() - 1).setYear(responseBean.getYear());
                        productList.get(productList.size() - 1).setTitle(responseBean.getTitle());
                        productList.get(productList.size() - 1).setPic_one(responseBean.getPic_one());
                        productList.get(productList.size() - 1).setPic_two(responseBean.getPic_two());
                        productList.get(productList.size() - 1).setExpected_price(responseBean.getExpected_price());

                        // The count shown on the Other cell is 1 once an expected price is set and
                        // 0 when it is cleared, matching the expected-price check that Next uses.
                        if (TextUtils.isEmpty(responseBean.getExpected_price())) {
                            productListTemp.get(productListTemp.size() - 1).setmSubServiceCount(0);
                            productList.get(productList.size() - 1).setmSubServiceCount(0);
                        } else {
                            productListTemp.get(productListTemp.size() - 1).setmSubServiceCount(1);
                            productList.get(productList.size() - 1).setmSubServiceCount(1);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case SUB_PRODUCT_LIST_REQUEST_CODE:
                    if (data.hasExtra("product_count")) {
                        // The returned list replaces the old picks entirely instead of being
                        // merged with them.
                        selectedProductList.clear();
                        selectedProductList.addAll(data.getParcelableArrayListExtra("selected_product_list"));
                        // The tapped item is found in the master list with indexOf so its count
                        // also survives a later reset of the filter; the same count is then set on
                        // the displayed item.
                        productList.get(productList.indexOf(productListTemp.get(selctedItemPosotion))).setmSubServiceCount(data.getIntExtra("product_count", 0));
                        productListTemp.get(selctedItemPosotion).setmSubServiceCount(data.getIntExtra("product_count", 0));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The lists go back to the caller only when it asked for them via "is_from_service" and
        // something was picked; otherwise the screen just finishes without setting a result.
        if (isFromServiceActivity && selectedProductList.size() > 0) {
            // The incoming intent is reused as the result, so the caller gets back the same extra
            // keys it sent, now with the updated lists.
            Intent intent = getIntent();
            intent.putParcelableArrayListExtra("product_list", productList);
            intent.putParcelableArrayListExtra("selected_product_list", selectedProductList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
