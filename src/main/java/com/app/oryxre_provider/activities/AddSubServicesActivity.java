/*
 * Loads the sub-categories of one parent service from the server and shows them in a three-column
 * grid. It hides those whose ids arrived in the "ids" extra and fills back year and expected price
 * saved earlier in SharedPreferences under the parent service id. Search text filters into
 * mSearchServiceList and rebinds the adapter. callIntent maps a tapped row to mSubCategoryList,
 * may ask for confirmation, and opens AddServiceDetailActivity, whose result replaces the matching
 * entry in both lists. Next stores every entry with non-empty year and price as JSON under the
 * service id, updates Consts.mIds and finishes with result -1.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.app.oryxre_provider.adapters.AdapterSubService;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubServicesActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_heading_subcat)
    TextView tvHeading;
    @BindView(R.id.recyler_subService)
    RecyclerView recyclerView;
    @BindView(R.id.ll_select_sub_category)
    LinearLayout llMain;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    /**
     * Reset to 0 in onActivityResult, then incremented once for each list entry that matches the
     * returned id and has a non-empty year.
     */
    int mCount;
    AdapterSubService adapterSubService;
    SharedPreferences sharedPreferences;
    String mServiceID,mParentServiceName;
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to recognise
     * the detail screen's reply.
     */
    final int mAddDetail = 78;
    /**
     * Ids of entries that came back from the detail screen with a year; added at most once and
     * removed when an entry comes back with an empty year.
     */
    public ArrayList<String> ids = new ArrayList<>();
    /**
     * Replaced in onCreateStuff by the "ids" extra, which is null when the extra is absent, so
     * every later use checks for null.
     */
    public ArrayList<String> mSelectedIDs = new ArrayList<>();
    SubCategoryModel.Response model;
    /**
     * True only when the "ids" extra held at least one id.
     */
    boolean hasSelectedIds=false;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_sub_services;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    RecyclerView.LayoutManager mLayoutManager,mSelectedLayoutManager;
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();
    ArrayList<SubCategoryModel.Response> mSubCategoryList = new ArrayList<>();
    ArrayList<SubCategoryModel.Response> mSelectedServiceList = new ArrayList<>();
    /**
     * Cleared in onResume and when the confirmation dialog is declined.
     */
    public boolean isItemClicked = false;

    /**
     * When nothing has focus, a new View is created so getWindowToken is still called on a real
     * object.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initUI() {
        // Sizes are raw pixels at 5% of screen width, e.g. a 1080 px wide screen gives 54 px text.
        tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        // Integer division, so on a 1080 px screen /32 gives 33, /28 gives 38 and /48 gives 22
        // pixels.
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);
        imgClear.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

        mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mSelectedLayoutManager = new GridLayoutManager(this, 2);
    }

    @Override
    protected void onCreateStuff() {

        // Must run before the request is sent, because the response handler filters against these
        // ids.
        mSelectedIDs=getIntent().getStringArrayListExtra("ids");
        if (mSelectedIDs!=null && mSelectedIDs.size()>0){
            hasSelectedIds=true;
        }

        mSubCategoryList = new ArrayList<>();
        // One JSON list per parent service, stored under the service id as key.
        sharedPreferences = getSharedPreferences("SubCategoryDetails", Context.MODE_PRIVATE);
        // Extra keys are read exactly as spelled, so the sending screen must use the same strings.
        mServiceID = getIntent().getStringExtra("selceted_service_id");
        mParentServiceName = getIntent().getStringExtra("selected_service_name");
        tvHeading.setText(mParentServiceName);
        // Without a connection no request is made and the list stays empty.
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitSubCategoryApi(mServiceID);
        }else {
            showAlert(txtNext, getString(R.string.internet));
        }

    }

    /**
     * Sends the stored access token, the id, version name, Consts.SERVICE_TYPE and language code,
     * "en" if none is stored. The progress indicator is hidden in both callbacks.
     */
    private void hitSubCategoryApi(String id) {
        showProgress();
        RetrofitClient.getInstance().getSubCategory(utils.getString("access_token", ""), id, "1", utils.getString("version_name", ""),
                Consts.SERVICE_TYPE, utils.getString("current_language_code", "en"))
                .enqueue(new Callback<SubCategoryModel>() {
                    @Override
                    public void onResponse(Call<SubCategoryModel> call, Response<SubCategoryModel> response) {
                        hideProgress();
                        // A 429 reply is handed to showApiLimitError and nothing else is
                        // processed.
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else {
                            if (response != null) {
                                if (response.body() != null) {
                                    // The list is used only when the body has one and its code is
                                    // 200; otherwise the error branch reads body.error.
                                    if (response.body().getResponse() != null && response.body().getCode()==200) {
                                        // A separate copy is iterated so removing entries from
                                        // mSubCategoryList does not shift the loop's indexes.
                                        ArrayList<SubCategoryModel.Response> mServiceList = new ArrayList<>();
                                        mServiceList.addAll(response.body().getResponse());
                                        mSubCategoryList.addAll(response.body().getResponse());
                                        // Drop sub categories that were already selected before
                                        for (int i = 0; i < mServiceList.size(); i++) {
                                            // Entries with id "0" are kept even when "0" is among
                                            // the selected ids.
                                            if (!mServiceList.get(i).getSubCategoryId().equals("0")){
                                                if (mSelectedIDs != null && mSelectedIDs.contains(mServiceList.get(i).getSubCategoryId())) {
                                                    // Removes the very object added from the response,
                                                    // since both lists hold the same references.
                                                    mSubCategoryList.remove(mServiceList.get(i));
                                                }
                                            }
                                        }

                                        ArrayList<SubCategoryModel.Response> saveService = new ArrayList<>();
                                        // When the response was empty or every entry was filtered
                                        // out, the placeholder replaces the grid and Next is
                                        // hidden.
                                        if (mSubCategoryList.size() < 1) {
                                            llPlaceholder.setVisibility(View.VISIBLE);
                                            txtNext.setVisibility(View.GONE);
                                        } else {
                                            llPlaceholder.setVisibility(View.GONE);
                                            txtNext.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.VISIBLE);

                                            Gson gson = new Gson();
                                            String json = sharedPreferences.getString(mServiceID, "");

                                            // The parse result is null-checked before it replaces
                                            // the empty list, so saveService stays non-null when
                                            // nothing usable is stored.
                                            if (gson.fromJson(json, new TypeToken<ArrayList<SubCategoryModel.Response>>() {
                                            }.getType()) != null) {
                                                saveService = gson.fromJson(json, new TypeToken<ArrayList<SubCategoryModel.Response>>() {
                                                }.getType());
                                            }
                                            // Restore year and price saved earlier for this service
                                            if (saveService != null && saveService.size() > 0) {
                                                // Matches by id and copies only year and expected
                                                // price; break stops at the first match. E.g. a
                                                // saved entry with id "5" fills year and price of
                                                // the list entry whose id is "5".
                                                for (int j = 0; j < saveService.size(); j++) {
                                                    for (int k = 0; k < mSubCategoryList.size(); k++) {
                                                        if (saveService.get(j).getSubCategoryId().equals(mSubCategoryList.get(k).getSubCategoryId())) {
                                                            mSubCategoryList.get(k).setYear(saveService.get(j).getYear());
                                                            mSubCategoryList.get(k).setExpectedPrice(saveService.get(j).getExpectedPrice());
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // The adapter gets the live list, so later in-place
                                            // replacements show after a notify call.
                                            adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSubCategoryList);
                                            recyclerView.setAdapter(adapterSubService);


                                        }

                                    }
                                    else {
                                        if (response != null && response.body() != null)
                                        {
                                                // Error code "421" sends the user to moveToSplash;
                                                // any other error shows the server's message.
                                                if (response.body().error.getCode().equals("421")) {
                                                moveToSplash();
                                            }else{
                                                showAlert(txtNext,response.body().error.getMessage());
                                            }

                                        }
                                    }
                                } else {
                                    // A reply without a body is shown as a connection failure.
                                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SubCategoryModel> call, Throwable t) {
                        hideProgress();
                        t.printStackTrace();
                        Log.e("onfaliure", "failed");
                        // On a network failure the placeholder is shown and Next hidden, as for an
                        // empty list.
                        llPlaceholder.setVisibility(View.VISIBLE);
                        txtNext.setVisibility(View.GONE);
                        showAlert(txtNext, getString(R.string.failed_to_connect_server));
                    }
                });

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Lowercased and trimmed, so matching is a case-insensitive substring test, e.g.
                // "pl" matches "Plumbing".
                String constraint = s.toString().toLowerCase().trim();
                // With nothing loaded, any text just rebinds the empty full list.
                if (mSubCategoryList.size() > 0) {
                    if (constraint.trim().length() > 0) {
                        imgClear.setVisibility(View.VISIBLE);
                        // Results hold the same objects as mSubCategoryList, so edits to a result
                        // also change the full list.
                        mSearchServiceList.clear();
                        for (int j = 0; j < mSubCategoryList.size(); j++) {
                            if (mSubCategoryList.get(j).getSubCategoryName().toLowerCase().trim().contains(constraint)) {
                                mSearchServiceList.add(mSubCategoryList.get(j));
                            }
                            adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSearchServiceList);
                            recyclerView.setAdapter(adapterSubService);
                        }
                    } else {
                        mSearchServiceList.clear();
                        // INVISIBLE hides the clear icon but keeps its space in the layout.
                        imgClear.setVisibility(View.INVISIBLE);
                        adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSubCategoryList);
                        recyclerView.setAdapter(adapterSubService);
                    }
                } else {
                    mSearchServiceList.clear();
                    adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSubCategoryList);
                    recyclerView.setAdapter(adapterSubService);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Non-empty only while a search has matches; onActivityResult uses it to update the shown
     * results too.
     */
    ArrayList<SubCategoryModel.Response> mSearchServiceList = new ArrayList<>();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                hideKeyboard(AddSubServicesActivity.this);
                AddSubServicesActivity.this.finish();
                break;
            case R.id.img_clear:
                // Clearing the text also fires onTextChanged, which already rebinds the full list
                // before the lines below rebind it again.
                edSearch.setText("");
                adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSubCategoryList);
                recyclerView.setAdapter(adapterSubService);
                break;
            case R.id.txt_next:

                ArrayList<SubCategoryModel.Response> saveSubService = new ArrayList<>();
                for (int i = 0; i < mSubCategoryList.size(); i++) {
                    // Only entries with both fields non-null and non-empty are saved and their ids
                    // added to Consts.mIds; an entry with either field empty has its id removed,
                    // and an entry with a null field leaves Consts.mIds untouched.
                    if (mSubCategoryList.get(i).getExpectedPrice()!=null && mSubCategoryList.get(i).getYear()!=null){
                        if (!mSubCategoryList.get(i).getExpectedPrice().equals("") && !mSubCategoryList.get(i).getYear().equals("")) {
                            SubCategoryModel.Response model = mSubCategoryList.get(i);
                            saveSubService.add(model);
                            Consts.mIds.add(model.getSubCategoryId());
                        } else {
                            if (Consts.mIds != null)
                                Consts.mIds.remove(mSubCategoryList.get(i).getSubCategoryId());
                        }
                    }
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                // The JSON overwrites whatever was stored under mServiceID, so deselected entries
                // drop out of the saved list.
                String json = gson.toJson(saveSubService);
                editor.putString(mServiceID, json);
                // commit writes synchronously, so the data is stored before the screen finishes.
                editor.commit();
                // -1 is Activity.RESULT_OK.
                AddSubServicesActivity.this.setResult(-1, new Intent());
                this.finish();
                break;
        }
    }

    /**
     * A documentStatus of "1" needs confirmation unless isclicked is true. The position is the
     * tapped row of the shown list, which may be the search result; it is turned into the index
     * of the same entry in mSubCategoryList.
     */
    public void callIntent(int position,boolean isclicked) {
        // indexOf compares against the full list, so a position in the search results becomes that
        // entry's index in mSubCategoryList.
        position = mSubCategoryList.indexOf(adapterSubService.mData.get(position));
        if (mSubCategoryList.get(position).getDocumentStatus().equals("1") && !isclicked)
            serviceAlert(getResources().getString(R.string.verification_mandatory_for) + " " + mSubCategoryList.get(position).getSubCategoryName() + ". " + getResources().getString(R.string.do_you_want_proceed), position);
        else {
            // Both this call and the dialog receive the already mapped index.
            callDetailsActivity(position);
        }

    }

    private void callDetailsActivity(int position) {
        Intent intent = new Intent(AddSubServicesActivity.this, AddServiceDetailActivity.class);
        // The entry goes out as a Parcelable under "selceted_service", and onActivityResult reads
        // the edited one back under the same key.
        intent.putExtra("selceted_service", mSubCategoryList.get(position));
        startActivityForResult(intent, mAddDetail);
        AddSubServicesActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the detail screen this runs after onActivityResult, so the grid is
        // rebound to the full list.
        isItemClicked = false;

        if (mSubCategoryList != null) {
            adapterSubService = new AdapterSubService(AddSubServicesActivity.this, mScreenWidth, mScreenHeight, mSubCategoryList);
            recyclerView.setAdapter(adapterSubService);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to mAddDetail are handled here; others go straight to super.
        if (requestCode == mAddDetail) {
            mCount=0;
            Consts.hideKeyboard(AddSubServicesActivity.this);
            // Only a RESULT_OK reply carries an edited entry; data is read without a null check.
            if (resultCode == -1) {
                model = data.getParcelableExtra("selceted_service");
                // The returned object takes the old entry's index. A non-empty year adds its id to
                // ids, e.g. id "12" with year "2020" adds "12" once; an empty year removes it.
                for (int h = 0; h < mSubCategoryList.size(); h++) {
                    if (mSubCategoryList.get(h).getSubCategoryId().equals(model.getSubCategoryId())) {
                        if (!TextUtils.isEmpty(model.getYear())) {
                            mCount++;
                            mSubCategoryList.remove(h);
                            mSubCategoryList.add(h, model);
                            if (!ids.contains(model.getSubCategoryId()))
                                ids.add(model.getSubCategoryId());

                        } else {
                            ids.remove(model.getSubCategoryId());
                            mSubCategoryList.remove(h);
                            mSubCategoryList.add(h, model);
                        }
                        adapterSubService.notifyItemChanged(h);
                        adapterSubService.notifyDataSetChanged();

                    }
                }

                // Also swaps the object in the current search results, where it sits at a
                // different index, so the shown rows use the returned data.
                if (mSearchServiceList.size() > 0) {
                    for (int i = 0; i < mSearchServiceList.size(); i++) {
                        if (mSearchServiceList.get(i).getSubCategoryId().equals(model.getSubCategoryId())) {
                            if (!TextUtils.isEmpty(model.getYear())) {
                                mSearchServiceList.remove(i);
                                mSearchServiceList.add(i, model);
                            } else {
                                mSearchServiceList.remove(i);
                                mSearchServiceList.add(i, model);
                            }
                            adapterSubService.notifyItemChanged(i);
                            adapterSubService.notifyDataSetChanged();

                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not cancelable, so only Yes or No closes it. Yes opens the detail screen for index i; No
     * clears isItemClicked.
     */
    void serviceAlert(String s, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddSubServicesActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.alert_icon));
        builder.setMessage(s).create();
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callDetailsActivity(i);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isItemClicked = false;
                dialog.dismiss();
            }
        });
        builder.show();
    }


}
