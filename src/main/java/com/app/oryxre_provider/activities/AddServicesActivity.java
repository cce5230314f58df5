/*
 * Lets a provider pick service categories to add. It loads the category list from the server,
 * drops categories whose ids are already in the "ids" extra, sorts the rest by name and appends a
 * built "Other" entry with id "0". A search box filters the grid by name and keeps "Other" last.
 * callIntent opens a detail screen for a category, and onActivityResult reads the result back,
 * from the "SubCategoryDetails" preferences or the returned "Other" bean, to update counts and the
 * id lists. Continue joins the shared Consts.mIds into a comma list, posts it, stores the returned
 * profile in utils and finishes with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.AddServicesAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two step indicators (imgOne, imgTwo) track viewStatus: 1 shows the category grid and 2 the
 * selected panel; only step 1 lets Continue submit.
 */
public class AddServicesActivity extends BaseActivity {

    /*UI Binding*/
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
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
    @BindView(R.id.rv_services)
    RecyclerView rvServices;

    @BindView(R.id.ll_selected_services)
    LinearLayout llSelectedServices;
    @BindView(R.id.txt_selected_service)
    TextView txtSelectedServices;
    @BindView(R.id.txt_selected_desc)
    TextView txtSelectedDesc;
    @BindView(R.id.rv_selected_services)
    RecyclerView rvSelectedServices;

    @BindView(R.id.txt_next)
    TextView txtNext;

    /*Variables Declaration*/
    final int mAddDetail = 78;
    /**
     * Request codes for startActivityForResult: 78 marks the sub-service screen and 70 the "Other"
     * screen, so onActivityResult can tell which result arrived.
     */
    final int mOtherDetails = 70;
    AddServicesAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager, mSelectedLayoutManager;
    /**
     * Full unfiltered list backing the grid. When ids lacks "0", its last element is the "Other"
     * bean, and searchResult and callIntent both rely on that position.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();
    /**
     * Category ids the provider already holds, replaced from the intent in onCreateStuff. It grows
     * as categories gain services in onActivityResult and is handed on to the sub-service screen.
     */
    public ArrayList<String> ids = new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * mposition is the adapter index of the last tapped card, and serviceCount is the count last
     * passed to the adapter for it.
     */
    int viewStatus = 1, mposition, serviceCount = 0;
    /**
     * Category id of the last tapped card, also used as the key into the "SubCategoryDetails"
     * preferences.
     */
    String viewPosition;
    /**
     * Set back to false each time onResume runs.
     */
    public boolean isItemClicked=false;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_services;
    }

    @Override
    protected Context getContext() {
        return AddServicesActivity.this;
    }

    @Override
    protected void initUI() {
        // All paddings are integer fractions of the screen width, so spacing scales with the
        // device; at 1080 px wide, 1080 / 32 gives 33 px.
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);

        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        llValues.setPadding(0, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);

        llSelectServices.setPadding(mScreenWidth / 64, 0, mScreenWidth / 72, 0);
        // Text sizes are given in raw pixels as a share of the width; 5% of 1080 px is 54 px.
        txtChooseYourServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        txtSelectServiceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSelectServiceDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 24);

        edSearchServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edSearchServices.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        edSearchServices.setTypeface(typefaceMedium);

        imgClear.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

        // All services show in a 3-column grid; the selected services use 2 columns below.
        mLayoutManager = new GridLayoutManager(AddServicesActivity.this, 3);
        rvServices.setLayoutManager(mLayoutManager);
        rvServices.setItemAnimator(new DefaultItemAnimator());

        llSelectedServices.setPadding(mScreenWidth / 64, 0, mScreenWidth / 72, 0);
        txtSelectedServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSelectedServices.setPadding(0, 0, 0, mScreenWidth / 24);

        mSelectedLayoutManager = new GridLayoutManager(AddServicesActivity.this, 2);
        rvSelectedServices.setLayoutManager(mSelectedLayoutManager);
        rvSelectedServices.setItemAnimator(new DefaultItemAnimator());

        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {
        // Clearing the preferences and Consts.mIds at start keeps sub-service data or choices from
        // an earlier visit out of the counts and the submitted list.
        sharedPreferences = getSharedPreferences("SubCategoryDetails", MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        Consts.mIds.clear();

        // Replaces the empty initial list with the held ids from the launching intent.
        ids = getIntent().getStringArrayListExtra("ids");

        // The list is fetched only when a connection is detected; otherwise an alert is shown
        // anchored on txtNext.
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitGetServicesApi();
        } else {
            showAlert(txtNext, getString(R.string.internet));
        }
    }

    @Override
    protected void onResume() {
        // Once the text watcher is attached, emptying the search here goes through its empty-text
        // branch, which rebuilds the grid from the full list.
        edSearchServices.setText("");
        isItemClicked=false;
        super.onResume();
        // Only logs each chosen id; it changes no state.
        if (Consts.mIds != null && Consts.mIds.size() > 0) {
            for (String temp : Consts.mIds) {
                Log.e("consts ids", temp);
            }
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgOne.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);

        edSearchServices.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; filtering already happens as the text
                // changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Consts.hideKeyboard(AddServicesActivity.this);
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
                // Any non-empty text, spaces included, shows the clear icon and filters.
                // searchResult trims, so whitespace-only text shows the full list, while empty
                // text rebuilds the adapter here directly.
                if (s.toString().toLowerCase().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchResult();
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    mAdapter = new AddServicesAdapter(AddServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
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
                // Same clean-up as onBackPressed, so leaving by the back icon discards pending
                // choices.
                hideKeyboard(AddServicesActivity.this);
                sharedPreferences.edit().clear().commit();
                Consts.mIds.clear();
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.img_one:
                // Returns from step 2 to step 1: the selected panel slides out to the right and
                // the selection panel slides in from the left. It does nothing while already on
                // step 1.
                if (viewStatus > 1) {
                    slideRightOut(llSelectedServices);
                    slideRightIn(llSelectServices);
                    viewStatus = 1;
                    changeView();
                    llSelectedServices.setVisibility(View.GONE);
                    rvSelectedServices.setVisibility(View.GONE);
                    rvServices.setVisibility(View.VISIBLE);
                    txtNext.setText(getString(R.string.continue_text));
                }
                break;
            case R.id.txt_next:
                Consts.hideKeyboard(AddServicesActivity.this);
                // Submits only on step 1 and only when at least one id is chosen. This also keeps
                // hitApi from trimming a trailing comma off an empty string.
                if (viewStatus == 1) {
                    if (Consts.mIds != null && Consts.mIds.size() > 0) {
                        if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            hitApi();
                        } else {
                            showAlert(txtNext, getString(R.string.internet));
                        }
                    } else {
                        showAlert(txtNext, getString(R.string.please_select_service));
                    }
                }
                break;
            case R.id.img_clear:
                // Clears the text and rebuilds the grid with the full list, the same result the
                // watcher's empty branch gives.
                edSearchServices.setText("");
                mAdapter = new AddServicesAdapter(AddServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                rvServices.setAdapter(mAdapter);
                break;
            default:
                break;
        }
    }

    /*Method for change status images*/
    void changeView() {
        // Highlights the indicator of the current step; any viewStatus other than 1 or 2 leaves
        // both images as they are.
        if (viewStatus == 1) {
            imgOne.setImageResource(R.mipmap.ic_selected_sec);
            imgTwo.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 2) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_selected_sec);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so there is a view whose window token can be
        // passed to hideSoftInputFromWindow.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /*Search Results*/
    void searchResult() {
        // An empty full list leaves the grid untouched. Matching is a case-insensitive substring
        // test on category_name, so "pl" matches "Plumbing".
        if (mServiceList.size() > 0) {
            if (edSearchServices.getText().toString().trim().length() == 0) {
                mAdapter = new AddServicesAdapter(AddServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                rvServices.setAdapter(mAdapter);
            } else {
                ArrayList<ServiceListModel.ResponseBean> mServiceNewList = new ArrayList<>();

                for (int i = 0; i < mServiceList.size(); i++) {
                    if (mServiceList.get(i).getCategory_name().toLowerCase().contains(edSearchServices.getText().toString().trim().toLowerCase())) {
                        mServiceNewList.add(mServiceList.get(i));
                    }
                }

                // If the full list ends with "Other" (id "0"), it is kept last in every result.
                // For "oth" it already matched and is not added twice. For "xyz" the result holds
                // only "Other".
                if (mServiceList.get(mServiceList.size() - 1).getCategory_id().equals("0")) {
                    if (mServiceNewList.size() > 0) {
                        if (!mServiceNewList.get(mServiceNewList.size() - 1).getCategory_id().equals("0")) {
                            mServiceNewList.add(mServiceList.get(mServiceList.size() - 1));
                        }
                    } else {
                        mServiceNewList.add(mServiceList.get(mServiceList.size() - 1));
                    }
                }
                mAdapter = new AddServicesAdapter(AddServicesActivity.this, mScreenWidth, mScreenHeight, mServiceNewList);
                rvServices.setAdapter(mAdapter);
            }
        }
    }

    void hitGetServicesApi() {
        // The progress dialog is hidden on every outcome: 429, success, server error and network
        // failure.
        showProgress();

        RetrofitClient.getInstance().getServiceList(
                utils.getString("access_token", ""), "1",
                utils.getString("version_name", ""), Consts.SERVICE_TYPE,
                utils.getString("current_language_code", "en")).enqueue(new Callback<ServiceListModel>() {
            @Override
            public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                hideProgress();
                // A 429 status is checked first. Success then needs a body, a response list and
                // code 200. Error code "421" goes to moveToSplash, other errors show the server
                // message, and the rest show a generic failure.
                if(response.code() == 429){
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    // Built before the loop so the id "0" entry from the server can give it an
                    // image. Its other fields are set only if "Other" is appended.
                    ServiceListModel.ResponseBean beanOtherService = new ServiceListModel.ResponseBean();
                    ArrayList<ServiceListModel.ResponseBean> mServiceListZero = new ArrayList<>();
                    mServiceListZero.addAll(response.body().getResponse());
                    mServiceList.clear();

                    /*
                     * Services not yet chosen are listed; the "Other" category (id "0")
                     * only contributes its image and is appended after sorting
                     */
                    for (int i = 0; i < mServiceListZero.size(); i++) {
                        // Categories already in ids are skipped, so only new categories are
                        // offered. The server's id "0" entry is never listed itself.
                        if (!mServiceListZero.get(i).getCategory_id().equals("0")) {
                            if(!ids.contains(mServiceListZero.get(i).getCategory_id())){
                                mServiceList.add(mServiceListZero.get(i));
                            }
                        } else {
                            if (mServiceListZero.get(i).getCategory_image() != null
                                    && !mServiceListZero.get(i).getCategory_image().equalsIgnoreCase("")) {
                                beanOtherService.setCategory_image(mServiceListZero.get(i).getCategory_image());
                            }
                        }
                    }

                    // Uses String.compareTo, which is case-sensitive: "Zumba" sorts before "art".
                    // Sorting before "Other" is appended keeps "Other" at the end.
                    Collections.sort(mServiceList, new Comparator<ServiceListModel.ResponseBean>() {
                        public int compare(ServiceListModel.ResponseBean p1, ServiceListModel.ResponseBean p2) {
                            return (p1.getCategory_name().compareTo(p2.getCategory_name()));
                        }
                    });

                    // "Other" is appended only when the provider does not hold it yet. Otherwise
                    // the list ends with a real category, which the last-element checks in
                    // searchResult then see.
                    if (!ids.contains("0")) {
                        beanOtherService.setId("0");
                        beanOtherService.setCategory_id("0");
                        beanOtherService.setDocument_status("0");
                        beanOtherService.setCategory_name("Other");
                        beanOtherService.setExpected_price("");
                        beanOtherService.setPrice_per_hour("");
                        mServiceList.add(beanOtherService);
                    }

                    // A fresh adapter is set on each load; search and clear also replace it rather
                    // than updating the old one.
                    mAdapter = new AddServicesAdapter(AddServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                    rvServices.setAdapter(mAdapter);
                } else if (response != null && response.body() != null) {
                    if(response.body().error.getCode().equals("421")){
                        moveToSplash();
                    } else {
                        showAlert(txtNext, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<ServiceListModel> call, Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }


    void hitApi() {
        showProgress();
        // Joins the chosen ids and drops the trailing comma: ["4","9"] becomes "4,9," and then
        // "4,9". An empty list would make substring throw, which onClick's size check prevents.
        String mServiceId = "";
        for (int i = 0; i < Consts.mIds.size(); i++) {
            mServiceId = mServiceId + Consts.mIds.get(i) + ",";
        }
        mServiceId = mServiceId.substring(0, mServiceId.length() - 1);
        // Sends the token, the joined ids, two "1" flags, the app version, the service type and
        // the language code, which defaults to "en".
        RetrofitClient.getInstance().selectedServices(utils.getString("access_token", ""),
                mServiceId, "1", "1",
                utils.getString("version_name", ""), Consts.SERVICE_TYPE,
                utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                if(response.code() == 429){
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {

                    // Copies the returned profile into utils. service_count is the size of the
                    // returned services list, not the number just chosen.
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
                    utils.setInt("service_count", response.body().getResponse().getServices().size());
                    utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                    utils.setString("country_id", response.body().getResponse().getCountry_id());
                    utils.setString("tax", response.body().getResponse().getTax());
                    utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                    utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                    utils.setString("certificate_message", response.body().getResponse().getMessage());
                    utils.setString("code", response.body().getResponse().getCode());

                    // The first returned service with id "0" sets other_service to true and stores
                    // its name. With no match, both keys keep whatever they held before.
                    for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                        if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                            utils.setBoolean("other_service", true);
                            utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                            break;
                        }
                    }
                    // Resets the DataHolder's selected-service list to a new empty list before
                    // returning RESULT_OK to the caller.
                    ArrayList<ServiceListModel.ResponseBean> mSelectedServiceList = new ArrayList<>();
                    DataHolder.getDataHolder().setSelectedServiceList(mSelectedServiceList);
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                } else if (response != null && response.body() != null) {
                    if(response.body().error.getCode().equals("421")){
                        moveToSplash();
                    } else {
                        showAlert(txtNext, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtNext, getString(R.string.failed_to_connect_server));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Same clean-up as the back icon: the preferences and Consts.mIds are emptied before the
        // screen closes with the slide-out animation.
        super.onBackPressed();
        sharedPreferences.edit().clear().commit();
        Consts.mIds.clear();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * position is the category id and mPosition its index in the adapter. Both are kept so that
     * onActivityResult knows which card to update. Id "0" opens the "Other" detail screen with the
     * bean itself, the last of mServiceList; every other id opens the sub-service screen.
     */
    public void callIntent(String position, int mPosition, String mSubCategoryName, View view) {
             viewPosition = position;
            mposition = mPosition;

        if (position.equals("0")) {
            Intent my_i = new Intent(mContext, AddOtherServiceDetailActivity.class);
            my_i.putExtra("selceted_service", mServiceList.get(mServiceList.size() - 1));
            startActivityForResult(my_i, mOtherDetails);
        } else {
            // The extra keys here and in the "Other" branch are the names the receiving screens
            // look up, so changing one means changing both sides.
            Intent my_i = new Intent(mContext, AddSubServicesActivity.class);
            my_i.putExtra("selceted_service_id", position);
            my_i.putStringArrayListExtra("ids", ids);
            my_i.putExtra("selected_service_name", mSubCategoryName);
            startActivityForResult(my_i, mAddDetail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Gson gson = new Gson();
        // The sub-service screen's data is read as JSON stored under the tapped category id. Gson
        // gives null for an empty string, so a missing entry leaves the list empty and the count
        // at 0.
        if (requestCode == mAddDetail) {
            Consts.hideKeyboard(AddServicesActivity.this);
            if (resultCode == RESULT_OK) {
                ArrayList<SubCategoryModel.Response> mSubCategories = new ArrayList<>();
                serviceCount = 0;
                String mData = getSharedPreferences("SubCategoryDetails", MODE_PRIVATE).getString(viewPosition, "");

                if (gson.fromJson(mData, new TypeToken<ArrayList<SubCategoryModel.Response>>() {
                }.getType()) != null) {
                    mSubCategories = gson.fromJson(mData,
                            new TypeToken<ArrayList<SubCategoryModel.Response>>() {
                            }.getType());
                }
                // Any saved sub-service adds the category to ids. The add runs on each such return
                // without a duplicate check.
                serviceCount = mSubCategories.size();
                if (serviceCount > 0) {
                    ids.add(viewPosition);
                }
                // The count, even 0, is pushed to the card at the remembered adapter index.
                mAdapter.setCount(serviceCount, mposition);
            }
        } else if (requestCode == mOtherDetails) {
            Consts.hideKeyboard(AddServicesActivity.this);
            if (resultCode == RESULT_OK) {
                serviceCount = 0;
               ServiceListModel.ResponseBean mOtherServices = data.getParcelableExtra("selceted_service");

                for (int i = 0; i < mServiceList.size(); i++) {
                    if(mServiceList.get(i).getCategory_id().equals(mOtherServices.getCategory_id())) {
                        if (TextUtils.isEmpty(mOtherServices.getYear())) {
                            mServiceList.remove(i);
                            mServiceList.add(i, mOtherServices);
                            ids.remove(mOtherServices.getCategory_id());
                            Consts.mIds.remove(mOtherServices.getCategory_id());
                        } else {
                            mServiceList.remove(i);
                            mServiceList.add(i, mOtherServices);
                            ids.add(mOtherServices.getCategory_id());
                            serviceCount++;
                            Consts.mIds.add(mOtherServices.getCategory_id());
                        }
                        mAdapter.setCount(serviceCount, mposition);
                    }

                }
            }
        }
        // The base class still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The view is hidden or shown at once, then moved by a full screen width over 300 ms.
     * setFillAfter keeps it at the end position when the animation finishes.
     */
    public void slideLeftOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                -mScreenWidth,
                0,
                0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideRightOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                mScreenWidth,
                0,
                0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideRightIn(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one screen width to the left and ends at the view's own place, so the panel
        // enters from the left edge.
        TranslateAnimation animate = new TranslateAnimation(-mScreenWidth,
                0,
                0,
                0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
