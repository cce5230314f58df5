/*
 * Runs the common flow of the service and product detail screens. onCreateStuff calls the
 * subclass's readModel to fill plain string fields, then builds the form and certificate rows from
 * them. save validates the form, folds the rows back into separator-joined title and picture
 * strings, and calls writeModel. It then calls editService or, for a new item, addServiceDetail
 * with ten multipart file slots. A success returns resultIntent to the caller. The photo dialog is
 * started with a fixed request code, and its result is written to the row picked by the adapter.
 */
package com.app.oryxre_provider.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.BaseModel;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.ServiceModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared part of the service/product detail screens: price, experience years, certificate rows
 * (title + photo, joined with "$#@#$") and saving through addServiceDetail (new) or editService
 * (existing). Subclasses map their model to the plain values below.
 */
abstract class CertificateDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.sv_outer)
    ScrollView svOuter;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_service_name)
    TextView txtServiceName;
    @BindView(R.id.txt_service_desc)
    TextView txtServiceDesc;
    @BindView(R.id.ed_service_name)
    MaterialEditText edServiceName;
    @BindView(R.id.txt_expected_hour_rate)
    TextView txtExpectedHourRate;
    @BindView(R.id.txt_expeted_rate_desc)
    TextView txtExpectedRateDesc;
    @BindView(R.id.txt_price_per_hour)
    TextView txtPricePerHour;
    @BindView(R.id.ed_price)
    MaterialEditText edPrice;
    @BindView(R.id.txt_currency)
    TextView txtCurrency;
    @BindView(R.id.ll_documents)
    LinearLayout llDocuments;
    @BindView(R.id.txt_add_certificates)
    TextView txtAddCertificate;
    @BindView(R.id.txt_certificate_desc)
    TextView txtCertificateDesc;
    @BindView(R.id.img_add_more)
    ImageView imgAddMore;
    @BindView(R.id.lv_certificates)
    ListView lvCertificates;
    @BindView(R.id.txt_add_more)
    TextView txtAddMore;
    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.v_gap)
    View vGap;
    @BindView(R.id.txt_save)
    TextView txtSave;
    // the experience buttons (bound on the service screens only) and the documents block
    @BindView(R.id.txt_experience)
    TextView txtExperience;
    @BindView(R.id.txt_less_one)
    TextView txtLessOne;
    @BindView(R.id.txt_experience_one)
    TextView txtExperienceOne;
    @BindView(R.id.txt_experience_two)
    TextView txtExperienceTwo;
    @BindView(R.id.txt_experience_three)
    TextView txtExperienceThree;
    @BindView(R.id.txt_experience_four)
    TextView txtExperienceFour;
    @BindView(R.id.txt_experience_five)
    TextView txtExperienceFive;
    @BindView(R.id.ll_add_documents)
    LinearLayout llAddDocument;

    /**
     * Row and photo slot picked in the certificate adapter before callIntent.
     */
    public static int arrayPosition = -1, posImage = -1;
    /**
     * Request code for the photo dialog, checked again in onActivityResult.
     */
    final int DOC_ONE = 72;
    /**
     * Joins titles and picture paths into one string. The split calls use the same characters with
     * the regex metacharacters escaped.
     */
    static final String SEPARATOR = "$#@#$";

    /**
     * At most ten rows, matching the ten upload slots sent to addServiceDetail.
     */
    ArrayList<CertificateModel> mCertificationList = new ArrayList<>();
    BaseAdapter mAdapter;
    /**
     * Values of the item being edited; the subclass reads them from and writes them to its model.
     */
    String categoryId = "", name = "", docStatus = "0", price = "", year = "", title = "", pics = "";
    /**
     * Position i stands for experience year i, where index 0 is the "less than one" button.
     */
    TextView[] experienceViews = new TextView[0];

    abstract void readModel();

    abstract void writeModel();

    /**
     * Reads the values from a category entry ("Other" or one without sub-categories).
     */
    void readService(ServiceListModel.ResponseBean service) {
        // Copies the category entry's fields into the shared values that the rest of the screen
        // works from.
        categoryId = service.getCategory_id();
        name = service.getCategory_name();
        docStatus = service.getDocument_status();
        price = service.getExpected_price();
        year = service.getYear();
        title = service.getTitle();
        pics = service.getPic_one();
    }

    /**
     * Writes the values back to a category entry.
     */
    void writeService(ServiceListModel.ResponseBean service) {
        // The category id and document status are not written back, since this screen never
        // changes them.
        service.setCategory_name(name);
        service.setExpected_price(price);
        service.setYear(year);
        service.setMonth("");
        service.setTitle(title);
        service.setPic_one(pics);
    }

    abstract BaseAdapter createAdapter();

    /**
     * True for the screens that change an existing service (editService), false for new ones.
     */
    abstract boolean isEdit();

    abstract Integer serviceType();

    /**
     * The result sent back under "selceted_service".
     */
    abstract Intent resultIntent();

    @Override
    protected android.content.Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // If the experience buttons are absent, the array stays empty. In that case no experience
        // listeners are set, no year is required and save sends year "0".
        if (txtLessOne != null) {
            experienceViews = new TextView[]{txtLessOne, txtExperienceOne, txtExperienceTwo, txtExperienceThree, txtExperienceFour, txtExperienceFive};
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtAddMore.setOnClickListener(this);
        imgAddMore.setOnClickListener(this);
        txtRemove.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        for (TextView v : experienceViews) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreateStuff() {
        // Must run first, because every step below reads the fields it fills.
        readModel();
        txtServiceName.setText(name);
        // The placeholder name "Other" is shown as an empty field so the provider types a real
        // one.
        edServiceName.setText("Other".equals(name) ? "" : name);
        // Category id "0" marks an item whose name is typed. Subclasses may override this
        // visibility after this call.
        edServiceName.setVisibility("0".equals(categoryId) ? View.VISIBLE : View.GONE);
        edPrice.setText(price);
        txtCurrency.setText(utils.getString("currency", ""));
        showYear();
        if (!"0".equals(docStatus)) {
            llDocuments.setVisibility(View.VISIBLE);
            // An empty title still yields one blank row, so a screen that needs documents always
            // starts with a row to fill.
            String[] titles = TextUtils.isEmpty(title) ? new String[]{""} : title.split("\\$#@#\\$");
            // Missing picture entries become empty strings. For example, title "A$#@#$B" with pics
            // "p1" gives rows (A, p1) and (B, empty).
            String[] images = TextUtils.isEmpty(pics) ? new String[0] : pics.split("\\$#@#\\$");
            for (int i = 0; i < titles.length; i++) {
                mCertificationList.add(row(titles[i], i < images.length ? images[i] : ""));
            }
        } else {
            llDocuments.setVisibility(View.GONE);
        }
        // The adapter is created only after the rows exist, so it starts with them.
        mAdapter = createAdapter();
        lvCertificates.setAdapter(mAdapter);
        // Each change in the number of rows is followed by this resize.
        setListViewHeight();
    }

    private static CertificateModel row(String title, String pic) {
        CertificateModel certificate = new CertificateModel();
        certificate.setTitle(title);
        certificate.setPic_one(pic);
        certificate.setPic_two("");
        return certificate;
    }

    private void showYear() {
        for (int i = 0; i < experienceViews.length; i++) {
            // The button whose index equals the year string gets the dark background. Year "2"
            // highlights txtExperienceTwo, and an empty year highlights none.
            experienceViews[i].setBackgroundResource(String.valueOf(i).equals(year) ? R.drawable.black_round_corner_ripple : R.drawable.grey_round_corner);
        }
    }

    void setListViewHeight() {
        int totalHeight = 0;
        // Builds and measures every row with no size limit to add up their natural heights.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, null, lvCertificates);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvCertificates.getLayoutParams();
        // Adds one divider between each pair of rows. Three rows of 100 pixels with a 2-pixel
        // divider give 304.
        params.height = totalHeight + lvCertificates.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1);
        lvCertificates.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Experience buttons are checked by identity first, and a hit returns before the id
        // checks.
        for (int i = 0; i < experienceViews.length; i++) {
            if (v == experienceViews[i]) {
                year = String.valueOf(i);
                showYear();
                return;
            }
        }
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.txt_add_more || id == R.id.img_add_more) {
            Consts.hideKeyboard(this);
            // A new row is added only while there are fewer than ten and every existing row has
            // both a title and a picture. rowsComplete shows the alert for the first gap it finds.
            if (mCertificationList.size() < 10 && rowsComplete()) {
                mCertificationList.add(row("", ""));
                mAdapter.notifyDataSetChanged();
                setListViewHeight();
            }
            // The add icon hides once ten rows exist, whether or not a row was added.
            imgAddMore.setVisibility(mCertificationList.size() >= 10 ? View.GONE : View.VISIBLE);
        } else if (id == R.id.txt_remove) {
            // Clearing returns the item with no year and price, which deselects it in the caller.
            price = "";
            year = "";
            title = "";
            pics = "";
            // The emptied values reach the model before the result is sent, and nothing is sent to
            // the server.
            writeModel();
            setResult(RESULT_OK, resultIntent());
            finish();
        } else if (id == R.id.txt_save) {
            save();
        }
    }

    private boolean rowsComplete() {
        // Stops at the first row lacking a title, or lacking a picture, and alerts for that field.
        // An empty list passes.
        for (CertificateModel c : mCertificationList) {
            if (TextUtils.isEmpty(c.getTitle())) {
                showAlert(txtSave, getString(R.string.enter_title));
                return false;
            } else if (TextUtils.isEmpty(c.getPic_one())) {
                showAlert(txtSave, getString(R.string.add_certificate_image));
                return false;
            }
        }
        return true;
    }

    private void save() {
        // The price is checked first through Validations with 1.0, and a failure ends the save.
        if (!Validations.checkExpectedPriceValidation(this, edPrice, 1.0)) {
            return;
        }
        // The name is required only while its field is visible.
        if (edServiceName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edServiceName.getText().toString().trim())) {
            edServiceName.setError(getString(R.string.enter_category_name));
            return;
        }
        // A year must be picked only when experience buttons exist.
        if (experienceViews.length > 0 && TextUtils.isEmpty(year)) {
            showAlert(txtSave, getString(R.string.add_service_detail));
            return;
        }
        // Rows are checked only when documents apply.
        if (!"0".equals(docStatus) && !rowsComplete()) {
            return;
        }
        price = edPrice.getText().toString();
        if (edServiceName.getVisibility() == View.VISIBLE) {
            name = edServiceName.getText().toString().trim();
        }
        // Without experience buttons, year "0" is sent.
        if (experienceViews.length == 0) {
            year = "0";
        }
        StringBuilder titles = new StringBuilder(), images = new StringBuilder();
        // With document status "0", title and pics are saved as empty strings. Otherwise rows (A,
        // /x.jpg) and (B, /y.jpg) give "A$#@#$B" and "/x.jpg$#@#$/y.jpg".
        if (!"0".equals(docStatus)) {
            for (CertificateModel c : mCertificationList) {
                titles.append(titles.length() > 0 ? SEPARATOR : "").append(c.getTitle());
                images.append(images.length() > 0 ? SEPARATOR : "").append(c.getPic_one());
            }
        }
        title = titles.toString();
        pics = images.toString();
        // The model is updated before the request is made, so it holds the new values even if the
        // save fails.
        writeModel();
        Consts.hideKeyboard(this);
        showProgress();
        String lang = utils.getString("current_language_code", "en");
        if (isEdit()) {
            // Edits send the rows as JSON rather than as file uploads.
            RetrofitClient.getInstance().editService(utils.getString("access_token", ""), categoryId, name, price, year, "",
                    new Gson().toJson(mCertificationList), docStatus, "1", utils.getString("version_name", ""), lang)
                    .enqueue(new Callback<ServiceModel>() {
                        @Override
                        public void onResponse(Call<ServiceModel> call, Response<ServiceModel> response) {
                            onSaved(response.code(), response.body() == null ? null : response.body().getResponse() == null ? null : response.body().getResponse().getCode(),
                                    response.body() == null ? null : response.body().error);
                        }

                        @Override
                        public void onFailure(Call<ServiceModel> call, Throwable t) {
                            hideProgress();
                            showAlert(txtSave, getString(R.string.failed_to_connect_server));
                        }
                    });
            return;
        }
        // Pictures are re-split from the joined string, so slot i matches row i.
        String[] files = pics.isEmpty() ? new String[0] : pics.split("\\$#@#\\$");
        MultipartBody.Part[] docs = new MultipartBody.Part[10];
        for (int i = 0; i < 10; i++) {
            String part = "front_document_" + (i + 1);
            // A slot holds a file only when its path names an existing file on the device. Other
            // paths, empty ones and unused slots up to ten are sent as empty parts.
            if (i < files.length && !TextUtils.isEmpty(files[i]) && new File(files[i]).exists()) {
                File file = new File(files[i]);
                docs[i] = MultipartBody.Part.createFormData(part, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            } else {
                docs[i] = MultipartBody.Part.createFormData(part, "", RequestBody.create(MediaType.parse("image/*"), ""));
            }
        }
        // Every field goes as a plain-text part. text turns null into an empty string.
        RetrofitClient.getInstance().addServiceDetail(text(utils.getString("access_token", "")), text(price), text(year), text(""),
                text(docStatus), text(title), text("1"), text(utils.getString("currency", "")), text(name), text(categoryId),
                docs[0], docs[1], docs[2], docs[3], docs[4], docs[5], docs[6], docs[7], docs[8], docs[9],
                text("1"), text(utils.getString("version_name", "")), text("" + serviceType()), text(lang))
                .enqueue(new Callback<DemoModel>() {
                    @Override
                    public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                        onSaved(response.code(), response.body() == null ? null : response.body().getResponse() == null ? null : response.body().getResponse().getCode(),
                                response.body() == null ? null : response.body().error);
                    }

                    @Override
                    public void onFailure(Call<DemoModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtSave, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    private void onSaved(int httpCode, Integer code, BaseModel.ErrorBean error) {
        hideProgress();
        // HTTP 429 is checked before the body.
        if (httpCode == 429) {
            showApiLimitError();
        } else if (code != null && code == 200) {
            setResult(RESULT_OK, resultIntent());
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        } else if (error != null) {
            // Error code 421 sends the user to the splash screen. Any other error shows its
            // message.
            if ("421".equals(error.getCode())) {
                moveToSplash();
            } else {
                showAlert(txtSave, error.getMessage());
            }
        } else {
            showAlert(txtSave, getString(R.string.failed_to_connect_server));
        }
    }

    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public void removeValues(int position) {
        // Removes the row, resizes the list and shows the add icon again once fewer than ten rows
        // remain.
        mCertificationList.remove(position);
        mAdapter.notifyDataSetChanged();
        setListViewHeight();
        imgAddMore.setVisibility(mCertificationList.size() >= 10 ? View.GONE : View.VISIBLE);
    }

    public void callIntent(String type) {
        Intent intent = new Intent(this, OptionPhotoSelectionDialog.class);
        intent.putExtra("type", type);
        // The chosen path comes back in onActivityResult and is applied to the row at
        // arrayPosition.
        startActivityForResult(intent, DOC_ONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancellations and a stale or unset row position are ignored.
        if (requestCode != DOC_ONE || resultCode != RESULT_OK || data == null || arrayPosition < 0 || arrayPosition >= mCertificationList.size()) {
            return;
        }
        String path = data.getStringExtra("filePath");
        CertificateModel row = mCertificationList.get(arrayPosition);
        // The path "show" opens the row's current picture instead of replacing it.
        if ("show".equalsIgnoreCase(path)) {
            startActivity(new Intent(this, ViewImageActivity.class).putExtra("display", "" + row.getPic_one()));
            return;
        }
        // The path "null" clears the row's picture. Any other path becomes the new picture.
        row.setPic_one("null".equalsIgnoreCase(path) ? "" : path);
        mAdapter.notifyDataSetChanged();
        setListViewHeight();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
