/*
 * Activity where a provider confirms the chosen service categories before they are sent to the
 * server. Pressing continue scans mServiceList for the first entry with no expected price; if one
 * is found, it shows an alert and opens AddServiceDetailActivity for that entry, whose result
 * replaces the entry with the same category id. Once every entry has a price and a connection
 * exists, hitApi() posts the comma-joined category ids, saves the returned profile fields in
 * utils, and finishes with RESULT_OK. The list, the adapter and the request code are shared
 * between the click handler, onActivityResult and hitApi().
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

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.AddProfessionalAdapter;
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
 * Views are bound through Butter Knife; layout, UI sizing, setup and listeners come from the
 * BaseActivity hooks below.
 */
public class AddProfessionalInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_professional_info_header)
    TextView txtAddServiceHeader;
    @BindView(R.id.img_back_invisible)
    ImageView imgBackInvisible;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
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
     * Request code sent with the detail screen's intent and checked in onActivityResult to pick
     * out its reply.
     */
    final int mAddDetail = 68;
    /**
     * Selected services, one per category; an entry counts as complete once getExpected_price() is
     * non-empty.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList = new ArrayList<>();
    AddProfessionalAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_professional_info;
    }

    @Override
    protected void initUI() {
        // Sizes scale with screen width; for a width of 1080 px, 1080 / 32 gives 33 px of padding
        // on each side.
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

        // Text size is 5% of screen width in pixels, e.g. 1080 * .05 = 54 px.
        txtAddServiceHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .05));
        txtAddServiceHeader.setPadding(0, mScreenWidth / 36, 0, mScreenWidth / 36);

        imgBackInvisible.setPadding(mScreenWidth / 32, 0, mScreenWidth / 32, 0);


        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .035));
        txtDesc.setPadding(0, 0, 0, mScreenWidth / 32);

        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96
                , mScreenWidth / 32, mScreenWidth / 40);

        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 28,
                mScreenWidth / 26, mScreenWidth / 28);


        txtContinue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .04));
        txtContinue.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
    }


    @Override
    protected void onCreateStuff() {
        // Starts with an empty list; if it stays empty, the continue check finds no missing price
        // and hitApi() sends an empty id string.
        mServiceList.clear();
    }

    @Override
    protected void initListener() {
        // This activity handles both clicks in onClick.
        imgBack.setOnClickListener(this);
        llContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Consts.hideKeyboard(this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.ll_continue:
                Consts.hideKeyboard(this);
                // isEntered ends true when some entry lacks an expected price, and mpos then holds
                // that entry's index.
                boolean isEntered = false;
                int mpos = -1;
                // Stops at the first gap: for prices ["20", "", ""], mpos becomes 1 and only that
                // entry is opened.
                for (int i = 0; i < mServiceList.size(); i++) {
                    if (TextUtils.isEmpty(mServiceList.get(i).getExpected_price())) {
                        isEntered = true;
                        mpos = i;
                        break;
                    }
                }
                if (!isEntered) {
                    // The request is sent only with a live connection; otherwise the internet
                    // alert is shown and nothing is sent.
                    if (new Connection_Detector(mContext)
                            .isConnectingToInternet()) {
                        hitApi();
                    } else {
                        showAlert(txtContinue, getString(R.string.internet));
                    }
                } else {
                    // Shows the alert, then opens the detail screen for the first incomplete entry
                    // so the user can fill it in.
                    showAlert(txtContinue, getString(R.string.add_service_detail));
                    callIntent(mpos);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Add Details
        if (requestCode == mAddDetail) {
            Consts.hideKeyboard(this);
            // Cancelled or failed returns leave the list unchanged; only RESULT_OK is read.
            if (resultCode == RESULT_OK) {
                // The extra key must match the one callIntent uses, spelled the same way.
                ServiceListModel.ResponseBean response =
                        data.getParcelableExtra("selceted_service");
                for (int i = 0; i < mServiceList.size(); i++) {
                    // The returned entry replaces the first entry with an equal category id; if
                    // none matches, the list stays the same but the adapter is still refreshed.
                    if (mServiceList.get(i).getCategory_id().equals(response.getCategory_id())) {
                        mServiceList.set(i, response);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * pos must be a valid index into mServiceList; the entry goes out as a parcelable under the
     * same key that onActivityResult reads back.
     */
    public void callIntent(int pos) {
        Intent intent = new Intent(this, AddServiceDetailActivity.class);
        intent.putExtra("selceted_service", mServiceList.get(pos));
        startActivityForResult(intent, mAddDetail);
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void onBackPressed() {
        // Finishes and plays the same slide-out animation as the back icon.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    protected Context getContext() {
        return this;
    }


    /**
     * Shows progress before the request; every response and failure path hides it again.
     */
    void hitApi() {
        showProgress();
        String mselected_services = "";
        // Joins the category ids with commas: ids "3" and "7" build "3,7,", and the trailing comma
        // is then removed to give "3,7".
        for (int i = 0; i < mServiceList.size(); i++) {
            mselected_services = mselected_services + mServiceList.get(i).getCategory_id() + ",";
        }
        // drop the trailing comma
        if (!mselected_services.isEmpty()) {
            mselected_services = mselected_services.substring(0, mselected_services.length() - 1);
        }

        // Sends the stored access token, the joined ids, two fixed "1" values, the stored version
        // name, Consts.SERVICE_TYPE and the language code, which defaults to "en".
        RetrofitClient
                .getInstance()
                .selectedServices(
                        utils.getString("access_token", ""),
                        mselected_services,
                        "1",
                        "1",
                        utils.getString("version_name", ""),
                        Consts.SERVICE_TYPE,
                        utils.getString("current_language_code", "en")).enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // HTTP 429 is checked first and gets its own error, before the body is looked at.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success needs a body, a non-null response object and code 200 inside the
                    // body; anything else goes to the error branch.
                    if (response != null && response.body() != null && response.body().getResponse() != null
                            && response.body().getCode() == 200) {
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
                        // The count is stored as an int taken from the size of the returned
                        // services list.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());

                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());
                        // The first service with id "0" marks an "other" service, and its name is
                        // saved. The flag is cleared first, and this loop sets it to true when found.
                        utils.setBoolean("other_service", false);
                        utils.setString("other_service_name", "");
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }

                        // Returns RESULT_OK with an empty intent, so the caller learns only that
                        // the save worked and reads the new values from utils.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else {
                        if (response != null && response.body() != null) {
                            // An error code of "421" sends the user to the splash screen; any
                            // other error shows the server's message.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtContinue, response.body().error.getMessage());
                            }
                        } else {
                            // Reached when there is no body at all, for example a non-429 HTTP
                            // error.
                            showAlert(txtContinue, getString(R.string.failed_to_connect_server));
                        }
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

}
