/*
 * Lets a provider choose the service categories they offer, across two panels: a searchable
 * three-column grid of all categories and a two-column grid of selected ones, with viewStatus
 * recording which panel is showing. On start it clears any earlier selection ids and stored
 * sub-category details, then fetches the category list, sorts it by name and appends a local
 * "Other" entry. callIntent opens a detail screen for one category, and onActivityResult reads
 * back what was entered and updates the adapter's count for that grid position. Next sends the ids
 * held in Consts.mIds to the server, stores the returned profile in utils, and then opens the
 * product list or a screen chosen by profile status.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ServiceAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesActivity extends BaseActivity {


    /**
     * Three-column grid manager for the full category list, set once in initUI.
     */
    RecyclerView.LayoutManager mLayoutManager;
    ServiceAdapter mAdapter;

    /**
     * Category ids that came back with details, kept next to Consts.mIds; only Consts.mIds is sent
     * by hitApi.
     */
    public ArrayList<String> ids = new ArrayList<>();
    /**
     * Request codes that onActivityResult switches on: 68 for the sub-service screen and 70 for
     * the "Other" detail screen.
     */
    final int mAddDetail = 68;
    final int mOtherDetails = 70;
    /**
     * Grid index of the item last opened through callIntent, passed to mAdapter.setCount when its
     * result returns.
     */
    int mposition;

    /**
     * Sorted categories from the server with the synthetic "Other" entry always last; searchResult
     * and callIntent rely on that last position.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();
    /**
     * Product lists are handed to ProductListActivity and replaced with what it returns, so a
     * later visit starts from the last saved state.
     */
    private ArrayList<ServiceListModel.ResponseBean> productList = new ArrayList<>();
    public ArrayList<SubCategoryModel.Response> selectedProductList = new ArrayList<>();

    /**
     * Request code for ProductListActivity, started from hitApi when the provider type is 2.
     */
    private final int PRODUCT_LIST_ACTIVITY_REQUEST_CODE = 1234;
    /**
     * 1 while the choose panel shows, 2 while the selected panel shows; changeView draws the step
     * icons from it, and Next only acts at 1.
     */
    int viewStatus = 1;
    /**
     * Count handed to the adapter for the edited item; reset to 0 before each result is read.
     */
    int serviceCount = 0;
    /**
     * Category id of the item opened through callIntent; it is also the SharedPreferences key
     * holding that item's sub-service JSON.
     */
    String viewPosition;
    View vv;

    @BindView(R.id.img_clear)
    ImageView imgClear;
    RecyclerView.LayoutManager mSelectedLayoutManager;
    @BindView(R.id.txt_professional_info)
    TextView txtProfessionalInfo;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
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
    @BindView(R.id.rv_services)
    RecyclerView rvServices;
    @BindView(R.id.ll_selected_services)
    LinearLayout llSelectedServices;
    @BindView(R.id.txt_selected_desc)
    TextView txtSelectedDesc;
    @BindView(R.id.txt_selected_service)
    TextView txtSelectedServices;
    @BindView(R.id.rv_selected_services)
    RecyclerView rvSelectedServices;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.llTopView)
    LinearLayout llTopView;

    @Override
    protected int getContentView() {
        return R.layout.activity_services;
    }

    /**
     * Sizes every text and padding value as a fraction of mScreenWidth, so the layout scales with
     * the device width rather than with fixed dp values.
     */
    @Override
    protected void initUI() {

        // For a 1080 px wide screen this gives a 54 px title, with left padding 1080/22 = 49 px
        // and top padding 54 px.
        txtProfessionalInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtProfessionalInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);
        // One shared square of a tenth of the width (108 px on a 1080 px screen) is used for all
        // three step indicators.
        android.widget.LinearLayout.LayoutParams parm = new android.widget.LinearLayout.LayoutParams((int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.1));
        llOne.setLayoutParams(parm);
        txtTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtTwo.setLayoutParams(parm);
        txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtThree.setLayoutParams(parm);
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
        // The full catalogue uses three columns; the selected list below uses two.
        mLayoutManager = new GridLayoutManager(this, 3);
        rvServices.setLayoutManager(mLayoutManager);
        rvServices.setItemAnimator(new DefaultItemAnimator());

        llSelectedServices.setPadding(mScreenWidth / 64, 0, mScreenWidth / 72, 0);
        txtSelectedServices.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSelectedServices.setPadding(0, 0, 0, mScreenWidth / 24);
        mSelectedLayoutManager = new GridLayoutManager(this, 2);
        rvSelectedServices.setLayoutManager(mSelectedLayoutManager);
        rvSelectedServices.setItemAnimator(new DefaultItemAnimator());

        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    /**
     * The click targets all go to onClick through this activity; search is handled by the two
     * listeners below.
     */
    @Override
    protected void initListener() {
        imgOne.setOnClickListener(this);
        llOne.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        // The search key only hides the keyboard and consumes the event, because filtering already
        // runs on each text change.
        edSearchServices.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Consts.hideKeyboard(ServicesActivity.this);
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
                // Any non-empty text, including plain spaces, shows the clear icon and runs
                // searchResult; an empty field restores the whole list.
                if (s.toString().toLowerCase().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchResult();
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    mAdapter = new ServiceAdapter(ServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                    rvServices.setAdapter(mAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Runs each time the screen is created, so a new visit always starts with no selected ids and
     * no stored sub-service details.
     */
    @Override
    protected void onCreateStuff() {

        // Job type 2, saved to utils by an earlier hitApi response, shows the top view; any other
        // value, including the default 0, hides it.
        if (utils.getInt("SERVICE_PROVIDER_JOB_TYPE", 0) == 2) {
            llTopView.setVisibility(View.VISIBLE);
        } else {
            llTopView.setVisibility(View.GONE);
        }

        if (Consts.mIds != null && Consts.mIds.size() > 0) {
            Consts.mIds.clear();
            Log.e("list size", "" + Consts.mIds.size());
        }

        // Wipes the per-category JSON that onActivityResult reads, so counts from an earlier visit
        // cannot be read back.
        SharedPreferences settings11 = getSharedPreferences("SubCategoryDetails", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = settings11.edit();
        editor3.clear();
        editor3.commit();

        // Without a connection the grid stays empty and only the alert is shown.
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitGetServicesApi();
        } else {
            showAlert(txtNext, getString(R.string.internet));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Goes back to the choose panel only from a later step; at step 1 tapping the first
            // icon does nothing.
            case R.id.img_one:
                if (viewStatus > 1) {
                    slideRightOut(llSelectedServices);
                    slideRightIn(llSelectServices);
                    viewStatus = 1;
                    changeView();
                    llSelectedServices.setVisibility(View.GONE);
                    rvSelectedServices.setVisibility(View.GONE);
                    rvServices.setVisibility(View.VISIBLE);
                }
                break;
            // Leaving through the first step indicator closes the screen with a right slide.
            case R.id.ll_one:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

                break;

            // Next only works on the choose panel, and needs at least one id in Consts.mIds, which
            // hitApi requires to build its comma list.
            case R.id.txt_next:
                Consts.hideKeyboard(this);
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

            // Resets the grid directly as well, in addition to the reset the text watcher performs
            // when the field empties.
            case R.id.img_clear:
                edSearchServices.setText("");
                mAdapter = new ServiceAdapter(ServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                rvServices.setAdapter(mAdapter);
                break;

            case R.id.txt_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds a non-cancelable yes/no dialog; only Yes moves to the selected panel, and No just
     * closes it.
     */
    void serviceAlert(String msg) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ServicesActivity.this);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getResources().getString(R.string.alert_icon));
        alertDialogBuilder.setMessage(msg).create();
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSelected();
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), null);

        alertDialogBuilder.show();


    }

    /**
     * Slides the choose panel out to the left and the selected panel in from the right, then marks
     * step 2.
     */
    void showSelected() {
        slideLeftOut(llSelectServices);
        slideLeftIn(llSelectedServices);
        llSelectServices.setVisibility(View.GONE);
        rvSelectedServices.setVisibility(View.VISIBLE);
        rvServices.setVisibility(View.GONE);
        viewStatus = 2;
        changeView();

    }

    /**
     * Only the values 1 and 2 change the icons; any other viewStatus leaves them as they are.
     */
    void changeView() {
        if (viewStatus == 1) {
            imgOne.setImageResource(R.mipmap.ic_selected_sec);
            imgTwo.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 2) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_selected_sec);
        }
    }

    /**
     * Filters by a case-insensitive substring of the category name, keeping server order, and
     * always adds "Other" at the end if it is not already there.
     */
    void searchResult() {

        // Before the list has loaded there is nothing to filter, so the grid is left untouched.
        if (mServiceList.size() > 0) {

            if (edSearchServices.getText().toString().trim().length() == 0) {
                mAdapter = new ServiceAdapter(ServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                rvServices.setAdapter(mAdapter);
            } else {

                // Example with [Cleaning, Painting, Other]: "pa" matches only Painting, so Other
                // is appended to give [Painting, Other]; "oth" matches Other itself, which is
                // already last and is not added twice.
                ArrayList<ServiceListModel.ResponseBean> tempList = new ArrayList<>();

                for (int i = 0; i < mServiceList.size(); i++) {
                    if (mServiceList.get(i).getCategory_name().toLowerCase().contains(edSearchServices.getText().toString().trim().toLowerCase())) {
                        tempList.add(mServiceList.get(i));
                    }
                }
                // the "Other" entry (last in mServiceList) is always offered
                if (tempList.size() > 0) {
                    // The last match can only have id "0" when it is the appended Other entry,
                    // because every other item with that id was dropped in hitGetServicesApi.
                    if (!tempList.get(tempList.size() - 1).getCategory_id().equals("0")) {
                        tempList.add(mServiceList.get(mServiceList.size() - 1));
                    }
                } else {
                    // A query with no matches, such as "zz", still shows the single Other entry.
                    tempList.add(mServiceList.get(mServiceList.size() - 1));
                }

                mAdapter = new ServiceAdapter(ServicesActivity.this, mScreenWidth, mScreenHeight, tempList);
                rvServices.setAdapter(mAdapter);

            }
        }

    }

    /**
     * The query is cleared before super.onResume, so a return from any detail screen shows the
     * full list.
     */
    @Override
    protected void onResume() {
        edSearchServices.setText("");
        super.onResume();
        if (Consts.mIds != null && Consts.mIds.size() > 0) {
            for (String s : Consts.mIds) {
                Log.e("consts ids", s);
            }
        }
    }

    /**
     * Fetches the category catalogue with the saved token, the installed version name and the
     * saved language (default "en"), then rebuilds mServiceList.
     */
    void hitGetServicesApi() {
        String appVersion = "";

        // If the package lookup fails, the request is still sent with an empty version string.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        showProgress();
        RetrofitClient.getInstance().getServiceList(utils.getString("access_token", ""),
                "1",
                appVersion,
                Consts.SERVICE_TYPE,
                utils.getString("current_language_code", "en")).enqueue(

                new Callback<ServiceListModel>() {
                    @Override
                    public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {

                        hideProgress();
                        // HTTP 429 (too many requests) is checked before the body, so a rate limit
                        // never reaches the error-body branches.
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else {
                            if (response != null && response.body() != null && response.body().getResponse() != null
                                    && response.body().getCode() == 200) {

                                // This item becomes the local "Other" entry; it only takes its
                                // image from the server's item with category id "0".
                                ServiceListModel.ResponseBean temp = new ServiceListModel.ResponseBean();
                                ArrayList<ServiceListModel.ResponseBean> tempList = new ArrayList<>();

                                tempList.addAll(response.body().getResponse());

                                // the server's "Other" category only supplies the image; it is appended after sorting
                                mServiceList.clear();
                                for (int i = 0; i < tempList.size(); i++) {
                                    if (!tempList.get(i).getCategory_id().equals("0")) {
                                        mServiceList.add(tempList.get(i));
                                    } else {
                                        // An empty or missing image is skipped, so if the server
                                        // sends several id-"0" items, the last one with an image
                                        // wins.
                                        if (tempList.get(i).getCategory_image() != null && !tempList.get(i).getCategory_image().equalsIgnoreCase("")) {
                                            temp.setCategory_image(tempList.get(i).getCategory_image());
                                        }
                                    }
                                }


                                // String.compareTo sorts case-sensitively, so every name starting
                                // with an upper-case letter comes before one starting with a
                                // lower-case letter, e.g. "Zinc" before "apple".
                                Collections.sort(mServiceList, new Comparator<ServiceListModel.ResponseBean>() {
                                    @Override
                                    public int compare(ServiceListModel.ResponseBean o1, ServiceListModel.ResponseBean o2) {
                                        return o1.getCategory_name().compareTo(o2.getCategory_name());
                                    }
                                });

                                // Added after sorting so it always sits last, whatever its name;
                                // searchResult and callIntent depend on that position.
                                temp.setId("0");
                                temp.setCategory_id("0");
                                temp.setDocument_status("0");
                                temp.setCategory_name("Other");
                                temp.setExpected_price("");
                                temp.setPrice_per_hour("");
                                mServiceList.add(temp);

                                // A new adapter is built over the same list object, so later
                                // changes to mServiceList are seen by this adapter.
                                mAdapter = new ServiceAdapter(ServicesActivity.this, mScreenWidth, mScreenHeight, mServiceList);
                                rvServices.setAdapter(mAdapter);

                            } else if (response != null && response.body() != null) {
                                // Error code "421" in the body sends the user back to the splash
                                // screen; every other error code shows its message.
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

    /**
     * Sends the selected ids as one comma-separated string, with the saved token, version name,
     * service type and language.
     */
    void hitApi() {
        showProgress();
        idss = "";
        // For ids ["12", "7"] the loop builds "12,7," and the substring below drops the last comma
        // to send "12,7"; at least one id is needed here.
        for (int i = 0; i < Consts.mIds.size(); i++) {
            idss = idss + Consts.mIds.get(i) + ",";
        }

        RetrofitClient.getInstance().selectedServices(utils.getString("access_token", ""),
                idss.substring(0, idss.length() - 1), "0", "1",
                utils.getString("version_name", ""),
                Consts.SERVICE_TYPE,
                utils.getString("current_language_code", "en")).enqueue(
                new Callback<SignupModel>() {
                    @Override
                    public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                        hideProgress();
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else {
                            if (response != null && response.body() != null && response.body().getResponse() != null
                                    && response.body().getCode() == 200) {

                                // Copies each profile field from the response into utils, so later
                                // screens read the saved profile from there.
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
                                // service_count holds the number of services the server now has
                                // for this provider.
                                utils.setInt("service_count", response.body().getResponse().getServices().size());
                                utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                                utils.setString("country_id", response.body().getResponse().getCountry_id());
                                utils.setString("tax", response.body().getResponse().getTax());
                                utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                                utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                                utils.setString("certificate_message", response.body().getResponse().getMessage());
                                utils.setString("code", response.body().getResponse().getCode());

                                // Job type is only overwritten when the server sends one, so an
                                // earlier value stays when the field is missing.
                                if (response.body().getResponse().getService_provider_type() != null) {
                                    utils.setInt("SERVICE_PROVIDER_JOB_TYPE", response.body().getResponse().getService_provider_type());
                                }

                                // Only the first service with id "0" is recorded as the provider's
                                // own "Other" service, together with its name.
                                for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                                    if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                        utils.setBoolean("other_service", true);
                                        utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                        break;
                                    }
                                }

                                // Resets the shared selected-service list in DataHolder to an
                                // empty list before moving on.
                                ArrayList<ServiceListModel.ResponseBean> tempList = new ArrayList<>();
                                DataHolder.getDataHolder().setSelectedServiceList(tempList);

                                // Provider type 2 always goes to the product list and waits for
                                // its result; the profile-status routing below is skipped.
                                if (response.body().getResponse().getService_provider_type() != null &&
                                        response.body().getResponse().getService_provider_type() == 2) {

                                    startActivityForResult(new Intent(ServicesActivity.this, ProductListActivity.class)
                                                    .putExtra("is_from_service", true)
                                                    .putParcelableArrayListExtra("product_list", productList)
                                                    .putParcelableArrayListExtra("selected_product_list", selectedProductList),
                                            PRODUCT_LIST_ACTIVITY_REQUEST_CODE);

                                } else {

                                    // Status "3" opens payment-type selection when mena_user is
                                    // "1", and the account screen otherwise; this activity stays
                                    // on the back stack.
                                    if (response.body().getResponse().getProfile_status().equals("3")) {
                                        if (utils.getString("mena_user", "").equalsIgnoreCase("1")) {
                                            startActivity(new Intent(ServicesActivity.this, SelectPaymentTypeActivity.class));
                                        } else {
                                            startActivity(new Intent(ServicesActivity.this, AccountActivity.class));
                                        }
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    } else if (response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                                        // Status "4" or "5" clears the whole task and starts fresh
                                        // at the landing screen; any other status opens nothing.
                                        Intent intent = new Intent(ServicesActivity.this, LandingActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    }

                                }
                            } else if (response != null && response.body() != null) {
                                // Error handling follows the same rules as hitGetServicesApi:
                                // "421" goes to splash, other codes show their message.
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
     * Comma list built by hitApi; it is rebuilt from Consts.mIds on every call.
     */
    String idss = "";

    /**
     * view is the category id and poistion its index in the shown grid. Both are stored so
     * onActivityResult knows which item to update. Id "0" opens the "Other" detail screen with
     * the whole item, the last of mServiceList; any other id opens the sub-service screen.
     */
    public void callIntent(String view, int poistion, String name) {
        // Both values are read in onActivityResult, so a second callIntent before the first result
        // returns would overwrite them.
        viewPosition = view;
        mposition = poistion;

        if (view.equals("0")) {
            Intent intent = new Intent(this, AddOtherServiceDetailActivity.class);
            intent.putExtra("selceted_service", mServiceList.get(mServiceList.size() - 1));
            startActivityForResult(intent, mOtherDetails);
        } else {
            Intent intent = new Intent(this, AddSubServicesActivity.class);
            intent.putExtra("selceted_service_id", view);
            intent.putExtra("selected_service_name", name);
            startActivityForResult(intent, mAddDetail);
        }
    }

    /**
     * Handles the three request codes; each one acts only on RESULT_OK, so cancelling a detail
     * screen leaves counts and ids unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case mAddDetail:
                Consts.hideKeyboard(this);
                if (resultCode == RESULT_OK) {
                    ArrayList<SubCategoryModel.Response> responseData = new ArrayList<>();
                    // The sub-service screen hands its data back through SharedPreferences, not
                    // the result Intent, keyed by the category id stored in viewPosition.
                    serviceCount = 0;

                    SharedPreferences settings1 = getSharedPreferences("SubCategoryDetails", MODE_PRIVATE);
                    String jsonIgredient = settings1.getString(viewPosition, "");
                    Gson gson1 = new Gson();
                    Type type = new TypeToken<ArrayList<SubCategoryModel.Response>>() {
                    }.getType();

                    // If parsing yields null the empty list is kept, giving a count of 0 for that
                    // grid cell.
                    responseData = gson1.fromJson(jsonIgredient, type) != null ? gson1.fromJson(jsonIgredient, type) : responseData;
                    serviceCount = responseData.size();

                    // ids is a list, so the same id is added again each time a non-empty result
                    // comes back for it.
                    if (responseData.size() > 0) {
                        ids.add(viewPosition);
                    }
                    // The count is the number of sub-services stored for the category, e.g. three
                    // saved entries show 3 on the cell at mposition.
                    mAdapter.setCount(serviceCount, mposition);
                }
                break;

            // The "Other" screen returns the edited item itself, which replaces the entry with the
            // same category id in mServiceList.
            case mOtherDetails:
                Consts.hideKeyboard(this);
                if (resultCode == RESULT_OK) {

                    serviceCount = 0;
                    // temp comes back from the Intent, so the entry put at index i is that new
                    // object, not the original.
                    ServiceListModel.ResponseBean temp = data.getParcelableExtra("selceted_service");
                    for (int i = 0; i < mServiceList.size(); i++) {
                        if (mServiceList.get(i).getCategory_id().equals(temp.getCategory_id())) {
                            // An empty year removes the id from both lists, using remove(Object)
                            // so only the first matching occurrence goes; a non-empty year adds it
                            // and sets the count to 1.
                            if (TextUtils.isEmpty(temp.getYear())) {
                                mServiceList.remove(i);
                                mServiceList.add(i, temp);
                                ids.remove(temp.getCategory_id());
                                Consts.mIds.remove(temp.getCategory_id());
                            } else {
                                // Replacing the item in place keeps "Other" at the last index,
                                // which searchResult and callIntent need.
                                mServiceList.remove(i);
                                mServiceList.add(i, temp);
                                ids.add(temp.getCategory_id());
                                serviceCount = serviceCount + 1;
                                Consts.mIds.add(temp.getCategory_id());
                            }
                            // Called once per matching entry; with the single "Other" entry this
                            // is one update at the stored grid index.
                            mAdapter.setCount(serviceCount, mposition);
                        }
                    }
                }
                break;

            // Both lists are replaced with what ProductListActivity returns, so the next launch
            // from hitApi passes that state back to it.
            case PRODUCT_LIST_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    productList.clear();
                    selectedProductList.clear();
                    productList.addAll(data.getParcelableArrayListExtra("product_list"));
                    selectedProductList.addAll(data.getParcelableArrayListExtra("selected_product_list"));
                }
                break;
        }

        // Called after the switch, so BaseActivity still receives every result, including
        // cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the view first and then slides it one full screen width to the left over 300 ms.
     */
    public void slideLeftOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, -mScreenWidth, 0, 0);
        animate.setDuration(300);
        // setFillAfter keeps the view at the end offset when the animation finishes instead of
        // snapping back.
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Shows the view and slides it in from one screen width to the right, ending at its laid-out
     * place.
     */
    public void slideLeftIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideLeftOut: the view moves right by the screen width, used when returning to
     * step 1.
     */
    public void slideRightOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, mScreenWidth, 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideLeftIn: the view enters from the left edge, so the choose panel comes back
     * from the side it left on.
     */
    public void slideRightIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(-mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

}
