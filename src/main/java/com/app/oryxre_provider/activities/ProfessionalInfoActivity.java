/*
 * Shows the services chosen on the previous screen, lets any service missing a price be filled in,
 * and submits the selection. The list arrives as an intent extra and is shown through an adapter
 * that holds the same list object; it is edited in place when the detail screen returns a service
 * through onActivityResult. Continue checks every service for an expected price. The first one
 * lacking it opens the detail screen; otherwise hitApi posts the comma-joined category ids, stores
 * the returned profile fields in preferences, clears the shared selection and routes on the
 * profile status.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ProfessionalAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Layout sizes here are fractions of mScreenWidth from BaseActivity, and every click listener
 * registered in initListener is this activity, so all clicks arrive in the one onClick switch.
 */
public class ProfessionalInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_professional_info_header)
    TextView txtAddServiceHeader;

    @BindView(R.id.img_back_invisible)
    ImageView imgBackInvisible;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.ll_positions)
    LinearLayout llPositions;

    @BindView(R.id.txt_one)
    TextView txtOne;

    @BindView(R.id.txt_two)
    TextView txtTwo;

    @BindView(R.id.txt_three)
    TextView txtThree;

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    @BindView(R.id.ll_enter_fields)
    LinearLayout llEnterFields;

    @BindView(R.id.lv_selected_categories)
    ListView lvSelectedCategories;

    @BindView(R.id.ll_continue)
    LinearLayout llContinue;

    @BindView(R.id.txt_continue)
    TextView txtContinue;

    /**
     * Request code tying callIntent's launch of the detail screen to the branch in
     * onActivityResult; both must use this value.
     */
    final int mAddDetail = 68;
    /**
     * Replaced rather than filled by onCreateStuff; the adapter holds that same object, so
     * in-place edits show up after notifyDataSetChanged.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();
    ProfessionalAdapter mAdapter;

    @Override
    protected void initUI() {
        // header
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        // Sizes scale with screen width: on a 1080 px wide screen the back icon padding above is
        // 1080 / 32 = 33 px after integer division, and this header text is 1080 * .05 = 54 px.
        txtAddServiceHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .05));
        txtAddServiceHeader.setPadding(0, mScreenWidth / 36, 0, mScreenWidth / 36);
        imgBackInvisible.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        // description
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .035));
        txtDesc.setPadding(0, 0, 0, mScreenWidth / 32);

        llPositions.setPadding(mScreenWidth / 6, 0, mScreenWidth / 6, mScreenWidth / 32);

        // position indicators
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.06), (int) (mScreenWidth * 0.06));
        // All three step indicators share one square LayoutParams of 6% of the width, e.g. (int)
        // 64.8 = 64 px on a 1080 px screen.
        txtOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .03));
        txtOne.setLayoutParams(parms);

        txtTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .03));
        txtTwo.setLayoutParams(parms);

        txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .03));
        txtThree.setLayoutParams(parms);

        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);

        // content
        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 28, mScreenWidth / 26, mScreenWidth / 28);

        txtContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .04));
        txtContinue.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {
        // Clearing empties only the list object held before; the next line swaps in the intent's
        // list, whose key spelling must match what the sender used.
        mServiceList.clear();
        mServiceList = getIntent().getParcelableArrayListExtra("selceted_services");

        // The adapter receives the list itself, so later set() calls on mServiceList change what
        // it displays.
        mAdapter = new ProfessionalAdapter(this, mScreenWidth, mScreenHeight, mServiceList);
        lvSelectedCategories.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // txtThree gets no listener, so only back, the first two step indicators and continue
        // reach onClick.
        imgBack.setOnClickListener(this);
        txtOne.setOnClickListener(this);
        txtTwo.setOnClickListener(this);

        llContinue.setOnClickListener(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_professional_info;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.txt_one:
                Intent intent1 = new Intent(this, CreateProfileActivity.class);
                // NEW_TASK together with CLEAR_TASK makes the profile screen the root of a fresh
                // task, dropping this and every earlier activity of the task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.txt_two:
                // Tapping step two only closes this screen, the same as the back icon.
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            case R.id.ll_continue:
                Consts.hideKeyboard(this);
                // The scan stops at the first service whose expected price is null or empty, e.g.
                // prices ["100", "", ""] give position 1, and only that service is opened for
                // editing.
                boolean amountZero = false;
                int position = -1;
                for (int i = 0; i < mServiceList.size(); i++) {

                    if (TextUtils.isEmpty(mServiceList.get(i).getExpected_price())) {
                        amountZero = true;
                        position = i;
                        showAlert(txtContinue, getString(R.string.add_service_detail));
                        break;
                    }
                }

                // Only a fully priced list is submitted, and only when a connection is detected;
                // otherwise the alert is shown and nothing is sent.
                if (!amountZero) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        hitApi();
                    } else {
                        showAlert(txtContinue, getString(R.string.internet));
                    }

                } else {
                    // position is set whenever amountZero is true, so it is a valid index here.
                    callIntent(position);

                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Acts only on results from callIntent; super is still called for every result below.
        if (requestCode == mAddDetail) {
            Consts.hideKeyboard(this);
            if (resultCode == RESULT_OK) {
                // The returned service replaces the first entry with the same category id; if none
                // matches, the list stays as it was but is still stored and redrawn.
                ServiceListModel.ResponseBean responseBean = data.getParcelableExtra("selceted_service");

                for (int i = 0; i < mServiceList.size(); i++) {

                    if (mServiceList.get(i).getCategory_id().equals(responseBean.getCategory_id())) {
                        mServiceList.set(i, responseBean);
                        break;
                    }
                }

                // Publishes the edited list to the DataHolder singleton as well as refreshing the
                // adapter.
                DataHolder.getDataHolder().setSelectedServiceList(mServiceList);
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the detail screen for one service and waits for its result under mAddDetail, which
     * onActivityResult handles.
     */
    public void callIntent(int position) {
        Intent intent = new Intent(this, AddServiceDetailActivity.class);
        intent.putExtra("selceted_service", mServiceList.get(position));
        startActivityForResult(intent, mAddDetail);
        overridePendingTransition(R.anim.in, R.anim.out);
    }


    /**
     * Shows progress, then sends the selected category ids with the stored access token, version
     * name, service type and language code (default "en"); both callbacks hide the progress again.
     */
    void hitApi() {

        showProgress();

        String ids = "";

        // Every id is followed by a comma and the last comma is cut off below, e.g. ids 5 and 9
        // give "5,9," and then "5,9".
        for (int i = 0; i < mServiceList.size(); i++) {
            ids = ids + mServiceList.get(i).getCategory_id() + ",";
        }


        RetrofitClient.getInstance().
                selectedServices(utils.getString("access_token", ""),
                ids.substring(0,ids.length()-1),
                "0",
                "1",
                utils.getString("version_name", ""),
                Consts.SERVICE_TYPE,
                utils.getString("current_language_code", "en")).
                enqueue(new Callback<SignupModel>() {
                    @Override
                    public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {

                        // Progress is hidden first, so every outcome below leaves the screen
                        // usable.
                        hideProgress();

                        // HTTP 429 is handled before the body is read.
                        if (response.code() == 429) {

                            showApiLimitError();

                        } else {

                            if (response != null && response.body() != null) {

                                // Success needs both a response object and code 200 in the body;
                                // anything else falls to the error branch.
                                if (response.body().getResponse() != null && response.body().getCode() == 200) {

                                    // Copies the returned profile into the utils preferences,
                                    // overwriting each key with the server's value.
                                    utils.setString("user_id",
                                            response.body().getResponse().getUser_id());
                                    utils.setString("access_token",
                                            response.body().getResponse().getAccess_token());
                                    utils.setString("email",
                                            response.body().getResponse().getEmail());
                                    utils.setString("email_verify",
                                            response.body().getResponse().getEmail_verify());
                                    utils.setString("user_name",
                                            response.body().getResponse().getUsername());
                                    utils.setString("user_image",
                                            response.body().getResponse().getUser_image());
                                    utils.setString("profile_status",
                                            response.body().getResponse().getProfile_status());
                                    utils.setString("number_verified",
                                            response.body().getResponse().getNumber_verified());
                                    utils.setString("service_provider_type",
                                            response.body().getResponse().getService_provider());
                                    utils.setString("number",
                                            response.body().getResponse().getPhone_number());
                                    utils.setString("country_code",
                                            response.body().getResponse().getCountry_code());
                                    utils.setString("gender",
                                            response.body().getResponse().getGender());
                                    utils.setString("country",
                                            response.body().getResponse().getCountry());
                                    utils.setString("dob",
                                            response.body().getResponse().getDob());
                                    utils.setString("service_provider",
                                            response.body().getResponse().getService_provider());
                                    utils.setString("about",
                                            response.body().getResponse().getAbout());
                                    utils.setString("first_name",
                                            response.body().getResponse().getFirst_name());
                                    utils.setString("last_name",
                                            response.body().getResponse().getLast_name());
                                    utils.setString("currency",
                                            response.body().getResponse().getCurrency());

                                    utils.setString("qualification_status",
                                            response.body().getResponse().getQualifications());

                                    // service_count is the size of the returned services list.
                                    utils.setInt("service_count",
                                            response.body().getResponse().getServices().size());
                                    utils.setString("sign_up_type",
                                            response.body().getResponse().getSignup_type());

                                    utils.setString("country_id",
                                            response.body().getResponse().getCountry_id());

                                    utils.setString("tax",
                                            response.body().getResponse().getTax());

                                    utils.setString("currency_markup",
                                            response.body().getResponse().getCurrency_markup());

                                    utils.setString("convience_fee",
                                            response.body().getResponse().getConvience_fee());

                                    utils.setString("certificate_message",
                                            response.body().getResponse().getMessage());

                                    utils.setString("code",
                                            response.body().getResponse().getCode());

                                    // Finds the first service with id "0" and records its name;
                                    // when no service has that id, this loop leaves any earlier
                                    // other_service values as they were.
                                    for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {

                                        if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                            utils.setBoolean("other_service", true);
                                            utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                            break;
                                        }

                                    }


                                    // Resets the shared selection to a new empty list once the
                                    // request succeeds.
                                    ArrayList<ServiceListModel.ResponseBean> responseBeans = new ArrayList<>();
                                    DataHolder.getDataHolder().setSelectedServiceList(responseBeans);

                                    // Status "3" opens profile creation on top of this screen,
                                    // which stays in the back stack; "4" or "5" replaces the whole
                                    // task with the landing screen; any other status leaves the
                                    // user here.
                                    if (response.body().getResponse().getProfile_status().equals("3")) {

                                        Intent intent2 = new Intent(ProfessionalInfoActivity.this, CreateProfileActivity.class);
                                        startActivity(intent2);
                                        overridePendingTransition(R.anim.in, R.anim.out);

                                    } else if (response.body().getResponse().getProfile_status().equals("4") ||
                                            response.body().getResponse().getProfile_status().equals("5")) {

                                        Intent intent2 = new Intent(ProfessionalInfoActivity.this, LandingActivity.class);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent2);
                                        finish();
                                        overridePendingTransition(R.anim.in, R.anim.out);
                                    }


                                } else {

                                    if (response != null && response.body() != null) {

                                        // Error code "421" sends the user back to the splash
                                        // screen; other errors show the server's message.
                                        if (response.body().error.getCode().equals("421")) {

                                            moveToSplash();

                                        } else {
                                            showAlert(txtContinue, response.body().error.getMessage());
                                        }
                                    }
                                }
                            } else {
                                // A missing body is treated like a connection failure.
                                showAlert(txtContinue, getString(R.string.failed_to_connect_server));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SignupModel> call, Throwable t) {

                        hideProgress();
                        showAlert(txtContinue, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Closes with the same slide-out animation as the back icon before handing off to the
        // default back handling.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        super.onBackPressed();
    }


}
