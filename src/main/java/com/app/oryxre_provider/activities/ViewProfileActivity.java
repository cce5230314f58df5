/*
 * Shows the signed-in provider's profile and a list of either services or products, chosen by
 * mTab. The profile is fetched again on every onResume, so changes made on the edit screens it
 * opens show up on return. A successful fetch stores the result in mProfile, and showData fills
 * the header, email, phone and about views from it. showData then calls showList to rebuild the
 * ListView for the current tab. The tab labels only switch mTab and redraw from the cached
 * mProfile. The public callIntent and showDeleteAlert take a position into the current tab's list.
 * A confirmed delete calls the server and then fetches the whole profile again.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ViewProfileProductsAdapter;
import com.app.oryxre_provider.adapters.ViewProfileServicesAdapter;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.ProfileModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The provider's own profile (users/get_user_detail) with services and products tabs; opens the
 * edit screens and deletes a service (request/delete_sp_service).
 */
public class ViewProfileActivity extends BaseActivity {

    @BindView(R.id.toolbar_view_profile)
    Toolbar toolbarViewProfile;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_header_data)
    LinearLayout llHeaderData;
    @BindView(R.id.img_profile_pic)
    ImageView imgProfilePic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_age)
    TextView txtAge;
    @BindView(R.id.txt_gender)
    TextView txtGender;
    @BindView(R.id.txt_country)
    TextView txtCountry;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_change_email)
    LinearLayout llChangeEmail;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_resend)
    TextView txtResend;
    @BindView(R.id.txt_change_email)
    TextView txtChangeEmail;
    @BindView(R.id.ll_change_number)
    LinearLayout llChangeNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_change_number)
    TextView txtChangeNumber;
    @BindView(R.id.ll_verify_number)
    LinearLayout llVerifyNumber;
    @BindView(R.id.txt_verify_number)
    TextView txtVerifyNumber;
    @BindView(R.id.img_next_verify_number)
    ImageView imgNextVerifyNumber;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.txt_about_heading)
    TextView txtAboutHeading;
    @BindView(R.id.txt_about)
    TextView txtAbout;
    @BindView(R.id.ll_add_service)
    LinearLayout llAddServices;
    @BindView(R.id.txt_services)
    TextView txtServices;
    @BindView(R.id.img_add_service)
    ImageView imgAddService;
    @BindView(R.id.lv_services)
    ListView lvServices;
    @BindView(R.id.txtService)
    TextView txtService;
    @BindView(R.id.txtProduct)
    TextView txtProduct;

    /**
     * Null until the first successful fetch. onClick checks it before using it for the tab and add
     * actions, but callIntent and showDeleteAlert do not.
     */
    ProfileModel.ResponseBean mProfile;
    /**
     * 0 shows services, 1 products.
     */
    int mTab = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_view_profile;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // The up arrow set here is handled in onOptionsItemSelected through android.R.id.home.
        setSupportActionBar(toolbarViewProfile);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void initListener() {
        // All eight views share this activity's onClick, which picks the action by comparing view
        // identity.
        View[] views = {llHeaderData, txtChangeEmail, txtResend, txtChangeNumber, llVerifyNumber, imgAddService, txtService, txtProduct};
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Left empty because loading happens in onResume, so data is refreshed each time the screen
     * comes back into view.
     */
    @Override
    protected void onCreateStuff() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        hitApi();
    }

    private void hitApi() {
        // When offline, it shows an alert and leaves whatever profile data is already on screen.
        if (!connectedToInternet()) {
            showInternetAlert(sv);
            return;
        }
        RetrofitClient.getInstance().getMyProfileDetail(utils.getString("access_token", ""), "1", utils.getString("version_name", ""),
                null, utils.getString("current_language_code", "en")).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // Checks in this order: a 429 status, then success with a non-null response, then
                // an error body ("421" goes to the splash screen), then a generic failure.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response.body() != null && response.body().getCode() == 200 && response.body().getResponse() != null) {
                    mProfile = response.body().getResponse();
                    showData();
                } else if (response.body() != null && response.body().error != null) {
                    if ("421".equals(response.body().error.getCode())) {
                        moveToSplash();
                    } else {
                        showAlert(sv, response.body().error.getMessage());
                    }
                } else {
                    showAlert(sv, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                showAlert(sv, getString(R.string.failed_to_connect_server));
            }
        });
    }

    private void showData() {
        txtName.setText(mProfile.getUsername());
        txtAge.setText(age(mProfile.getDob()));
        txtGender.setText(mProfile.getGender());
        txtCountry.setText(mProfile.getCountry());
        txtEmail.setText(mProfile.getEmail());
        // The resend link shows unless email_verify is exactly "1"; the verify-number row below
        // follows the same rule with number_verified.
        txtResend.setVisibility("1".equals(mProfile.getEmail_verify()) ? View.GONE : View.VISIBLE);
        // Joins the country code and phone number with a single space.
        txtNumber.setText(mProfile.getCountry_code() + " " + mProfile.getPhone_number());
        llVerifyNumber.setVisibility("1".equals(mProfile.getNumber_verified()) ? View.GONE : View.VISIBLE);
        txtAbout.setText(mProfile.getAbout());
        // The about block is hidden when the text is null or empty.
        llAbout.setVisibility(TextUtils.isEmpty(mProfile.getAbout()) ? View.GONE : View.VISIBLE);
        // With no image URL, the profile image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(mProfile.getUser_image())) {
            Picasso.with(this).load(mProfile.getUser_image()).transform(new CircleTransform()).into(imgProfilePic);
        }
        showList();
    }

    /**
     * Whole years since the "yyyy-MM-dd" date of birth, or "" without one.
     */
    private String age(String dob) {
        try {
            // Takes the difference in calendar years, then subtracts one if this year's birthday
            // has not come yet. For example, born 2000-12-01 and today 2024-06-15: 24 years, but
            // day 167 is before day 336, so it shows 23.
            Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob));
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return getString(R.string.age_years, now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? years - 1 : years);
        } catch (Exception e) {
            return "";
        }
    }

    private void showList() {
        // The active tab's label is black and the other is dark grey.
        txtService.setTextColor(getResources().getColor(mTab == 0 ? R.color.black : R.color.dark_grey));
        txtProduct.setTextColor(getResources().getColor(mTab == 1 ? R.color.black : R.color.dark_grey));
        String currency = utils.getString("currency", "");
        if (mTab == 0) {
            // A null list from the server is replaced by an empty one, so the adapter always gets
            // a list.
            List<ProfileModel.ResponseBean.ServicesBean> list = mProfile.getServices() == null ? new ArrayList<ProfileModel.ResponseBean.ServicesBean>() : mProfile.getServices();
            // One ListView hosts either adapter; switching tabs swaps the adapter instead of using
            // a second list.
            lvServices.setAdapter(new ViewProfileServicesAdapter(this, mScreenWidth, mScreenHeight, list, currency));
        } else {
            List<ProfileModel.ResponseBean.ProductsBean> list = mProfile.getProducts() == null ? new ArrayList<ProfileModel.ResponseBean.ProductsBean>() : mProfile.getProducts();
            lvServices.setAdapter(new ViewProfileProductsAdapter(this, mScreenWidth, mScreenHeight, list, currency));
        }
    }

    /**
     * Opens the declined service or product at the position for editing.
     */
    public void callIntent(int position) {
        Intent intent;
        if (mTab == 0) {
            // The position must come from the list shown now. For services, expected_price goes
            // into the "price" extra; for products, price_per_hour fills the same key.
            ProfileModel.ResponseBean.ServicesBean s = mProfile.getServices().get(position);
            intent = new Intent(this, EditServiceActivity.class).putExtra("category_id", s.getCategory_id())
                    .putExtra("category_name", s.getCategory_name()).putExtra("price", s.getExpected_price())
                    .putExtra("year", s.getExperience_year()).putExtra("title", s.getTitle())
                    .putExtra("document_status", s.getDocument_status());
        } else {
            ProfileModel.ResponseBean.ProductsBean p = mProfile.getProducts().get(position);
            intent = new Intent(this, EditProductActivity.class).putExtra("category_id", p.getCategory_id())
                    .putExtra("category_name", p.getCategory_name()).putExtra("price", p.getPrice_per_hour())
                    .putExtra("year", p.getExperience_year()).putExtra("title", p.getTitle())
                    .putExtra("document_status", p.getDocument_status());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    public void showDeleteAlert(final int position) {
        // The category id is read before the dialog opens, so the item chosen is the one deleted
        // even if the tab changes before Yes is pressed.
        final String categoryId = mTab == 0 ? mProfile.getServices().get(position).getCategory_id() : mProfile.getProducts().get(position).getCategory_id();
        new AlertDialog.Builder(this).setTitle(R.string.alert).setMessage(R.string.delete_service_alert)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes starts the delete; No just closes the dialog.
                        deleteService(categoryId);
                    }
                }).setNegativeButton(R.string.no, null).show();
    }

    private void deleteService(String categoryId) {
        showProgress();
        RetrofitClient.getInstance().deleteService(utils.getString("access_token", ""), categoryId, "1",
                utils.getString("version_name", ""), utils.getString("current_language_code", "en")).enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    // Fetches the profile again, which redraws the header and the list without the
                    // deleted item.
                    hitApi();
                } else if (response.body() != null && response.body().error != null) {
                    if ("421".equals(response.body().error.getCode())) {
                        moveToSplash();
                    } else {
                        showAlert(sv, response.body().error.getMessage());
                    }
                } else {
                    showAlert(sv, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                showAlert(sv, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == llHeaderData) {
            // Passes the country_id stored in preferences, not one taken from mProfile.
            startActivity(new Intent(this, EditProfileActivity.class).putExtra("country_id", utils.getString("country_id", "")));
        } else if (v == txtChangeEmail) {
            startActivity(new Intent(this, EditEmailActivity.class));
        } else if (v == txtResend) {
            startActivity(new Intent(this, VerifyEmailActivity.class));
        } else if (v == txtChangeNumber || v == llVerifyNumber) {
            // The same screen opens for both actions; "type" is "1" from the change-number link
            // and "2" from the verify row.
            startActivity(new Intent(this, ChangeNumberActivity.class).putExtra("type", v == txtChangeNumber ? "1" : "2"));
        } else if (v == imgAddService) {
            // Collects the category ids already in the current tab, under "ids" for services or
            // "already_added_products_ids" for products. If the profile has not loaded yet, an
            // empty list is sent.
            ArrayList<String> ids = new ArrayList<>();
            if (mProfile != null && mProfile.getServices() != null && mTab == 0) {
                for (ProfileModel.ResponseBean.ServicesBean s : mProfile.getServices()) ids.add(s.getCategory_id());
            } else if (mProfile != null && mProfile.getProducts() != null && mTab == 1) {
                for (ProfileModel.ResponseBean.ProductsBean p : mProfile.getProducts()) ids.add(p.getCategory_id());
            }
            startActivity(new Intent(this, mTab == 0 ? AddServicesActivity.class : AddProductActivity.class)
                    .putStringArrayListExtra(mTab == 0 ? "ids" : "already_added_products_ids", ids));
        } else if (v == txtService || v == txtProduct) {
            // Switches the tab; if no profile has loaded yet, the list is drawn on the next
            // successful fetch instead.
            mTab = v == txtService ? 0 : 1;
            if (mProfile != null) {
                showList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Up closes the screen with the slide-right transition instead of the default one.
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
