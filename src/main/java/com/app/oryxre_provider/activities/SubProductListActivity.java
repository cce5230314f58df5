/*
 * Shows a three-column grid of products for one service and lets the user attach details to some
 * of them, returning the chosen set to the calling screen. The product list is fetched from the
 * server once. Products whose ids the caller passed as already added are dropped. Items that match
 * the caller's earlier selection are replaced by those selected objects, and the list is sorted by
 * name. The grid shows a second list that holds either every product or only those matching the
 * search text. A tap opens a detail screen, and its result updates both the shown item and the
 * selection, whose size is kept in a counter. The Next button and back navigation both return the
 * selection and the count with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.SubProductAdapter;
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

public class SubProductListActivity extends BaseActivity {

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

    private String mServiceID = "";
    /**
     * Products remaining after the already-added ones are removed and earlier selections are
     * swapped in, sorted by name. The search filters from this list.
     */
    private ArrayList<SubCategoryModel.Response> subProductList = new ArrayList<>();
    /**
     * Backing list of the grid: the whole of subProductList or the items matching the search.
     * Adapter positions index into this list, not into subProductList.
     */
    private ArrayList<SubCategoryModel.Response > subProductListTemp = new ArrayList<>();
    /**
     * Products the user has given details for. It is seeded from the caller's intent and sent back
     * on Next or back.
     */
    public ArrayList<SubCategoryModel.Response> selectedProductList = new ArrayList<>();
    private SubProductAdapter adapterSubService;
    /**
     * Position in subProductListTemp of the item whose detail screen is open, read when that
     * screen returns; -1 until an item is tapped.
     */
    private Integer selctedItemPosotion = -1;
    /**
     * Size of the selection as this screen tracks it: raised for each fetched item that matches an
     * earlier selection and adjusted after each detail result.
     */
    private Integer mSelectedServiceCount = 0;
    /**
     * Ids of products to hide from the grid; stays empty when the caller passes none.
     */
    private ArrayList<String> alreadyAddedProductsIds = new ArrayList<>();

    /**
     * Request code used to recognise results from the detail screen in onActivityResult.
     */
    private final int ADD_SERVICE_DETAIL_REQUEST_CODE = 44;

    @Override
    protected int getContentView() {
        return R.layout.activity_sub_product_list;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // Sizes scale with screen width; on a 1080 px wide screen the text is 54 px.
        tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        // Integer division: 1080 / 32 gives 33 px of vertical padding.
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        // On a 1080 px screen this is 38 px on the left, right and bottom and 22 px on top.
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);
        imgClear.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
    }

    @Override
    protected void onCreateStuff() {
        mServiceID = getIntent().getStringExtra("selceted_service_id");
        tvHeading.setText(getIntent().getStringExtra("selected_service_name"));
        if(getIntent().hasExtra("already_added_products_ids")){
            alreadyAddedProductsIds = getIntent().getStringArrayListExtra("already_added_products_ids");
        }

        RecyclerView.LayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds subProductListTemp itself, so the later in-place fill plus
        // notifyDataSetChanged refreshes this same adapter.
        adapterSubService = new SubProductAdapter(this, mScreenWidth, subProductListTemp);
        recyclerView.setAdapter(adapterSubService);

        // Seeding the selection lets previously detailed items show their details again and be
        // returned as they were if nothing is edited.
        selectedProductList.addAll(getIntent().getParcelableArrayListExtra("selected_product_list"));
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitSubCategoryApi(mServiceID);
        } else {
            // Without a connection no request is made, and the grid stays empty.
            showAlert(txtNext, getString(R.string.internet));
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        imgClear.setOnClickListener(this);

        edSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().toLowerCase();
                if (text.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    searchResult(text);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    subProductListTemp.clear();
                    subProductListTemp.addAll(subProductList);
                    adapterSubService = new SubProductAdapter(SubProductListActivity.this, mScreenWidth,
                            subProductListTemp);
                    recyclerView.setAdapter(adapterSubService);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.txt_next:
                // The launching intent is reused, so every extra it arrived with goes back to the
                // caller, with product_count and selected_product_list overwritten.
                Intent intent = getIntent();
                intent.putExtra("product_count", mSelectedServiceCount);
                intent.putExtra("selected_product_list", selectedProductList);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.img_clear:
                edSearch.setText("");

                subProductListTemp.clear();
                subProductListTemp.addAll(subProductList);
                adapterSubService = new SubProductAdapter(SubProductListActivity.this, mScreenWidth,
                        subProductListTemp);
                recyclerView.setAdapter(adapterSubService);
                break;
        }
    }

    /**
     * Sends the stored access token, the service id, the stored version name, the product type and
     * the current language code (default "en") to the sub-category endpoint; results arrive on the
     * callback.
     */
    private void hitSubCategoryApi(String serviceID) {
        showProgress();
        RetrofitClient.getInstance().getSubCategory(utils.getString("access_token", ""),
                serviceID, "1", utils.getString("version_name", ""),Consts.PRODUCT_TYPE,
                        utils.getString("current_language_code","en")).enqueue(new Callback<SubCategoryModel>() {
            @Override
            public void onResponse(@NonNull Call<SubCategoryModel> call, @NonNull Response<SubCategoryModel> response) {

                hideProgress();
                // Rate limiting (HTTP 429) is checked before the body is read.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null
                        && response.body().getCode() == 200) {

                    // Appends to the list, which is expected to be empty here because the request
                    // is made once, from onCreateStuff.
                    subProductList.addAll(response.body().getResponse());

                    // For each excluded id, the first product with that id, ignoring case, is
                    // removed. The break leaves the loop right after the removal, so iteration
                    // never continues over the changed list. With ids ["7"] and products 5, 7, 9,
                    // the result is 5, 9.
                    if(alreadyAddedProductsIds.size() > 0){
                        for(String id : alreadyAddedProductsIds){
                            for(SubCategoryModel.Response data : subProductList){
                                if(data.getSubCategoryId().equalsIgnoreCase(id)){
                                    subProductList.remove(data);
                                    break;
                                }
                            }
                        }
                    }

                    // Swapping in selected items below keeps the size unchanged, so this emptiness
                    // check already holds for the final list.
                    if (subProductList.size() < 1) {
                        llPlaceholder.setVisibility(View.VISIBLE);
                        txtNext.setVisibility(View.GONE);
                    } else {
                        llPlaceholder.setVisibility(View.GONE);
                        txtNext.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Replace fetched items with the already selected versions carrying user details
                    for(SubCategoryModel.Response data : new ArrayList<>(subProductList)) {

                        // Each fetched item matching a selected item is replaced by the selected
                        // object, which carries the user's details, and the count goes up. With
                        // fetched A, B, C and a selection holding B', the list becomes A, C, B'
                        // with count 1; the sort then puts B' back between A and C.
                        for (SubCategoryModel.Response filtedData : selectedProductList) {
                            if (data.getSubCategoryId().equalsIgnoreCase(filtedData.getSubCategoryId())) {
                                subProductList.remove(data);
                                subProductList.add(filtedData);
                                mSelectedServiceCount = mSelectedServiceCount+1;
                                break;
                            }
                        }
                    }

                    // String.compareTo is case-sensitive and compares UTF-16 values, so uppercase
                    // names come before lowercase ones: "Zinc" sorts ahead of "apple".
                    Collections.sort(subProductList, new Comparator<SubCategoryModel.Response>() {
                        @Override
                        public int compare(SubCategoryModel.Response s1,
                                           SubCategoryModel.Response s2) {
                            return s1.getSubCategoryName().compareTo(s2.getSubCategoryName());
                        }
                    });
                    subProductListTemp.addAll(subProductList);
                    adapterSubService.notifyDataSetChanged();
                } else if (response != null && response.body() != null) {
                    // Error code "421" sends the user to the splash screen; other errors show the
                    // server's message.
                    if (response.body().error.getCode().equals("421"))
                        moveToSplash();
                    else showAlert(txtNext, response.body().error.getMessage());
                } else {
                    showAlert(txtNext, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubCategoryModel> call, @NonNull Throwable t) {
                hideProgress();
                t.printStackTrace();
                Log.e("onfaliure", "failed");
                // On a network failure the placeholder replaces the grid, and Next is hidden so an
                // empty result cannot be confirmed.
                llPlaceholder.setVisibility(View.VISIBLE);
                txtNext.setVisibility(View.GONE);
                showAlert(txtNext, getString(R.string.failed_to_connect_server));

            }
        });

    }

    /**
     * Case-insensitive substring match over the full list: the query "ca" keeps "Cable" and
     * "Arcade". When the full list is empty, nothing is changed.
     */
    private void searchResult(String mSearchStr) {

        if (subProductList.size() > 0) {

            ArrayList<SubCategoryModel.Response> list = new ArrayList<>();

            for (int i = 0; i < subProductList.size(); i++) {

                String title = subProductList.get(i).getSubCategoryName();
                if (title.toLowerCase().contains(mSearchStr.toLowerCase())) {
                    SubCategoryModel.Response f = subProductList.get(i);
                    list.add(f);
                }

            }
            subProductListTemp.clear();
            subProductListTemp.addAll(list);
            adapterSubService = new SubProductAdapter(SubProductListActivity.this, mScreenWidth,
                    subProductListTemp);
            recyclerView.setAdapter(adapterSubService);


        }
    }

    /**
     * The position refers to subProductListTemp, so after a search it indexes the filtered list.
     * Products with document status "1" need a confirmation first; others open the detail screen
     * directly. The position is stored so onActivityResult can update the same item.
     */
    public void adapterItemClickEvent(int positon) {
        if(subProductListTemp.get(positon).getDocumentStatus().equals("1")){
            serviceAlert(getResources().getString(R.string.verification_mandatory_for)+" "+
                    subProductListTemp.get(positon).getSubCategoryName()+". "+
                    getResources().getString(R.string.do_you_want_proceed_product), positon);
        }else {
            Intent intent = new Intent(this, AddProductDetailsActivity.class);
            intent.putExtra("selceted_service", subProductListTemp.get(positon));
            startActivityForResult(intent, ADD_SERVICE_DETAIL_REQUEST_CODE);
            overridePendingTransition(R.anim.in, R.anim.out);
            selctedItemPosotion = positon;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Yes" opens the detail screen the same
     * way a direct tap does; "No" only closes the dialog.
     */
    private void serviceAlert(String msg, int positon) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.alert_icon));
        alertDialog.setMessage(msg).create();
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SubProductListActivity.this,
                        AddProductDetailsActivity.class);
                intent.putExtra("selceted_service", subProductListTemp.get(positon));
                startActivityForResult(intent, ADD_SERVICE_DETAIL_REQUEST_CODE);
                overridePendingTransition(R.anim.in, R.anim.out);
                dialog.dismiss();
                selctedItemPosotion = positon;
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results from the detail screen that carry the edited product are applied.
        if ((requestCode == ADD_SERVICE_DETAIL_REQUEST_CODE) && resultCode == RESULT_OK && data.hasExtra("selceted_service")) {
            SubCategoryModel.Response selctedService = data.getParcelableExtra("selceted_service");

            // Items in the filtered list are the same objects as in the full list
            subProductListTemp.get(selctedItemPosotion).setPricePerHour(selctedService.getPricePerHour());
            subProductListTemp.get(selctedItemPosotion).setMonth(selctedService.getMonth());
            subProductListTemp.get(selctedItemPosotion).setTitle(selctedService.getTitle());
            subProductListTemp.get(selctedItemPosotion).setPic_one(selctedService.getPic_one());
            subProductListTemp.get(selctedItemPosotion).setPic_two(selctedService.getPic_two());
            subProductListTemp.get(selctedItemPosotion).setExpectedPrice(selctedService.getExpectedPrice());

            // Refreshes the grid so the copied fields appear on the tapped item.
            adapterSubService.notifyDataSetChanged();

            // Selection update: an item already selected whose expected price is now empty is
            // removed and the count drops; otherwise it is replaced by the grid's object. An item
            // not yet selected is added and counted, whatever its price. For example, with count
            // 2, clearing the price of a selected item leaves count 1.
            boolean isAdded = false;
            for(SubCategoryModel.Response item : selectedProductList){
                if(item.getSubCategoryId().equalsIgnoreCase(selctedService.getSubCategoryId())){
                    isAdded = true;
                    if(TextUtils.isEmpty(selctedService.getExpectedPrice())){
                        // Removal is followed by a break, so the loop does not iterate the
                        // modified list.
                        selectedProductList.remove(item);
                        mSelectedServiceCount = mSelectedServiceCount-1;
                    }else {
                        selectedProductList.remove(item);
                        // Adds the grid's own object, so later edits to that item also change the
                        // selection.
                        selectedProductList.add(subProductListTemp.get(selctedItemPosotion));
                    }
                    break;
                }
            }
            if(!isAdded){
                selectedProductList.add(subProductListTemp.get(selctedItemPosotion));
                mSelectedServiceCount = mSelectedServiceCount +1;
            }


        }
    }

    @Override
    public void onBackPressed() {

        // Back navigation returns the same data with RESULT_OK as Next does, so the selection is
        // kept even when the user leaves without pressing Next.
        Intent intent = getIntent();
        intent.putExtra("product_count", mSelectedServiceCount);
        intent.putExtra("selected_product_list", selectedProductList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
