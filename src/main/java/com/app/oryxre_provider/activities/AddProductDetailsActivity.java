/*
 * Lets a provider set an expected price, an optional custom service name and up to ten
 * certificates (each a title plus an image path) for one service, then uploads them as a multipart
 * request. onCreateStuff reads the service model from the launching intent and splits its
 * "$#@#$"-joined titles and image paths into mCertificationList, which the adapter and list view
 * display. Saving validates the rows and joins them back into the model. hitApi then splits the
 * image paths again into ten fixed upload slots. Image picking goes through callIntent and
 * onActivityResult, using the static arrayPosition and posImage to find the target row. On success
 * or delete, the model is returned to the caller with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ProductCertificationAdapter;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one service's price and certificates; the service model travels in and out under the
 * intent extra key "selceted_service", and that spelling must match on both sides.
 */
public class AddProductDetailsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_service_name)
    TextView txtServiceName;

    /**
     * Shows the service description from the model; it is filled once in setData and never edited
     * here.
     */
    @BindView(R.id.txtDescription)
    ReadMoreTextView txtDescription;
    @BindView(R.id.txt_price_per_hour)
    TextView txtPricePerHour;
    @BindView(R.id.txt_currency)
    TextView txtCurrency;

    /**
     * Container for the certificate section; it is visible only when the model's document status
     * is not "0".
     */
    @BindView(R.id.ll_documents)
    LinearLayout llDocuments;

    @BindView(R.id.img_add_more)
    ImageView imgAddMore;
    @BindView(R.id.txt_save)
    TextView txtSave;

    @BindView(R.id.llAddImage)
    LinearLayout llAddImage;

    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.sv_outer)
    ScrollView svOuter;

    @BindView(R.id.txtDescriptionTitle)
    TextView txtDescriptionTitle;

    @BindView(R.id.txt_expected_hour_rate)
    TextView txtExpectedHourRate;

    @BindView(R.id.txt_expeted_rate_desc)
    TextView txtExpectedRateDesc;

    @BindView(R.id.txt_certificate_desc)
    TextView txtCertificateDesc;

    @BindView(R.id.v_gap)
    View vGap;

    @BindView(R.id.txt_remove)
    TextView txtRemove;
    @BindView(R.id.txt_add_certificates)
    TextView txtAddCertificate;
    @BindView(R.id.txt_add_more)
    TextView txtAddMore;
    @BindView(R.id.txt_service_desc)
    TextView txtServiceDesc;
    /**
     * Price input; the TextWatcher added in initUI rewrites its text as the user types, so its
     * content is already normalised when save reads it.
     */
    @BindView(R.id.ed_price)
    MaterialEditText edPrice;
    /**
     * Custom name input; it is visible only for category "0", but save still reads and requires
     * its text whether it is visible or not.
     */
    @BindView(R.id.ed_service_name)
    MaterialEditText edServiceName;
    /**
     * Certificate rows; this sits inside the ScrollView, so its height is set by
     * setListViewHeightBasedOnChildren after every change to the list.
     */
    @BindView(R.id.lv_certificates)
    ListView lvCertificates;

    /**
     * Adapter over mCertificationList; it is created once in onCreateStuff, and every mutation of
     * the list below is followed by notifyDataSetChanged on it.
     */
    ProductCertificationAdapter mAdapter;
    /**
     * Row index and image slot for the pending photo result; onActivityResult reads both, so they
     * must be set before callIntent is used, and only posImage 1 (the single image per row)
     * changes anything.
     */
    public static int arrayPosition = -1, posImage = -1;
    /**
     * Request code shared by callIntent and onActivityResult; results with any other code are
     * passed to the superclass without handling.
     */
    final int DOC_ONE = 72;


    /**
     * Certificate rows being edited; each holds a title and an image path, empty strings mean "not
     * filled yet", and the add buttons keep it at ten rows or fewer.
     */
    ArrayList<CertificateModel> mCertificationList = new ArrayList<>();

    /**
     * Service being edited; save and delete write into this same object, which is then sent back
     * to the caller.
     */
    SubCategoryModel.Response model;

    /**
     * Set in initUI to 12% of the screen width, for example 129 px on a 1080 px wide screen.
     */
    int picSize = 0;

    /**
     * Sums each row's measured height plus one divider between each pair of rows, so the list
     * shows every row and the outer ScrollView does all the scrolling; for example, three 120 px
     * rows with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so callers must set the adapter first,
        // as onCreateStuff does.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            // UNSPECIFIED lets each row report its natural height instead of being clipped to the
            // list's current size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }




    /**
     * Sizes text and padding as fractions of mScreenWidth so the layout scales with the device; on
     * a 1080 px wide screen, for example, the title is 59.4 px and padding of width / 28 is 38 px.
     */
    @Override
    protected void initUI() {

        picSize = (int) (mScreenWidth * 0.12);

        imgBack.setPadding(mScreenWidth / 28, mScreenWidth / 32, mScreenWidth / 28, mScreenWidth / 32);
        llOuter.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, mScreenWidth / 28);

        txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.055));
        txtServiceDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtServiceDesc.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 24);

        edServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.05));
        edServiceName.setTypeface(typefaceMedium);

        txtDescriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtDescriptionTitle.setPadding(0, mScreenWidth / 28, 0, 0);

        txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDescription.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 20);

        txtExpectedHourRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtExpectedHourRate.setPadding(0, mScreenWidth / 28, 0, 0);

        txtExpectedRateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtExpectedRateDesc.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 20);

        txtPricePerHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
        edPrice.setTypeface(typefaceMedium);

        txtCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtCurrency.setPadding(mScreenWidth / 32, mScreenWidth / 72, 0, 0);

        txtAddCertificate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        llAddImage.setPadding(0, mScreenWidth / 20, 0, 0);

        txtCertificateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtCertificateDesc.setPadding(0, mScreenWidth / 64, mScreenWidth / 48, mScreenWidth / 20);

        txtAddMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtAddMore.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

        txtRemove.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtRemove.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        // Spacer whose width is width / 28, the same as the outer horizontal padding.
        LinearLayout.LayoutParams vGapParam = new LinearLayout.LayoutParams(mScreenWidth / 28, ViewGroup.LayoutParams.MATCH_PARENT);
        vGap.setLayoutParams(vGapParam);

        txtSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSave.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

        // Each setText inside onTextChanged fires this watcher again, so the rules repeat until
        // the text is stable; for example, "0.5" loses its leading zero to become ".5", then its
        // leading dot to become "5".
        edPrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a decimal point, a leading "." or "0" is stripped, otherwise the fraction
                // is cut to two digits, so "12.345" becomes "12.34"; the integer part before the
                // dot is not limited in length here.
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        edPrice.setText(s.toString().substring(1, s.toString().length()));
                        // Moving the cursor to the end after a rewrite keeps typing at the end;
                        // without it, setText would leave the cursor at the start.
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else if (s.toString().startsWith("0")) {
                        edPrice.setText(s.toString().substring(1, s.toString().length()));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else {
                        String[] maxData = s.toString().split("\\.");
                        if (maxData.length > 1 && maxData[1].length() > 2) {
                            edPrice.setText(maxData[0] + "." + maxData[1].substring(0, 2));
                            edPrice.setSelection(edPrice.getText().toString().length());
                        }
                    }
                } else {
                    // Without a decimal point, leading zeros are removed one per pass and whole
                    // numbers are cut to eight digits, so "123456789" becomes "12345678".
                    if (s.toString().startsWith("0")) {
                        edPrice.setText(s.toString().substring(1, s.toString().length()));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    } else if (s.toString().length() > 8) {
                        edPrice.setText(s.toString().substring(0, 8));
                        edPrice.setSelection(edPrice.getText().toString().length());
                    }
                }
            }
        });
    }


    /**
     * Builds the screen's state from the incoming model; the certificate list must be filled
     * before the adapter is created, and the height is fixed only after the adapter is attached,
     * because the height method returns early without one.
     */
    @Override
    protected void onCreateStuff() {
        Consts.hideKeyboard(this);
        // The model must be present in the intent; every later step dereferences it without a null
        // check.
        model = getIntent().getParcelableExtra("selceted_service");

        if (model.getCategoryId().equals("0")) {
            edServiceName.setVisibility(View.VISIBLE);
        } else {
            edServiceName.setVisibility(View.GONE);
        }

        if (!model.getDocumentStatus().equals("0")) {
            llDocuments.setVisibility(View.VISIBLE);
            // An empty title means no saved certificates yet, so one blank row is added for the
            // user to fill in.
            if (TextUtils.isEmpty(model.getTitle())) {
                CertificateModel certificate = new CertificateModel();
                certificate.setTitle("");
                certificate.setPic_one("");
                certificate.setPic_two("");
                mCertificationList.add(certificate);
            } else {
                // Titles and image paths are stored joined by "$#@#$"
                String[] title = model.getTitle().split("\\$#@#\\$");
                // Image paths are indexed by the title index, so pic_one must split into at least
                // as many pieces as title; for example, "A$#@#$B" with "a.jpg$#@#$b.jpg" gives
                // rows (A, a.jpg) and (B, b.jpg).
                String[] image1 = model.getPic_one().split("\\$#@#\\$");
                for (int i = 0; i < title.length; i++) {
                    CertificateModel certificate = new CertificateModel();
                    certificate.setTitle(title[i]);
                    certificate.setPic_one(image1[i]);
                    mCertificationList.add(certificate);
                }
            }
        } else {
            llDocuments.setVisibility(View.GONE);
        }

        setData();

        mAdapter = new ProductCertificationAdapter(this, typefaceMedium, mScreenWidth, mScreenHeight, mCertificationList);
        lvCertificates.setAdapter(mAdapter);

        // Run after the adapter is set so the first layout already shows every loaded row.
        setListViewHeightBasedOnChildren(lvCertificates);
    }

    /**
     * The activity itself handles clicks for all five views; onClick dispatches on the view id.
     */
    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtAddMore.setOnClickListener(this);
        txtRemove.setOnClickListener(this);
        txtSave.setOnClickListener(this);
        imgAddMore.setOnClickListener(this);
    }

    /**
     * Both add actions check every row, stop at the first incomplete one and show one alert,
     * asking for the title before the image; a new blank row is added only when all rows are
     * complete and fewer than ten exist.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_more:
                Consts.hideKeyboard(this);
                if (mCertificationList.size() < 10) {
                    boolean isInvalid = false;
                    for (int i = 0; i < mCertificationList.size(); i++) {
                        if (TextUtils.isEmpty(mCertificationList.get(i).getTitle()) || TextUtils.isEmpty(mCertificationList.get(i).getPic_one())) {
                            isInvalid = true;
                            if (TextUtils.isEmpty(mCertificationList.get(i).getTitle())) {
                                showAlert(txtSave, getResources().getString(R.string.enter_title));
                            } else {
                                showAlert(txtSave, getResources().getString(R.string.add_certificate_image));
                            }
                            break;
                        }
                    }
                    if (!isInvalid) {
                        CertificateModel certificate = new CertificateModel();
                        certificate.setTitle("");
                        certificate.setPic_one("");
                        certificate.setPic_two("");
                        mCertificationList.add(certificate);
                        mAdapter.notifyDataSetChanged();

                        setListViewHeightBasedOnChildren(lvCertificates);

                        // The scroll is delayed so the ScrollView can first lay out the taller
                        // list; scrolling at once would stop short of the new row.
                        svOuter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                svOuter.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);

                    }
                }
                // The add icon is hidden once the tenth row exists, so the cap cannot be passed
                // from this button.
                if (mCertificationList.size() >= 10) {
                    imgAddMore.setVisibility(View.GONE);
                }
                break;

            case R.id.img_back:
                Consts.hideKeyboard(this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            // Same check and cap as img_add_more, but without scrolling, and it hides the text
            // button instead of the icon.
            case R.id.txt_add_more:
                Consts.hideKeyboard(this);
                if (mCertificationList.size() < 10) {
                    boolean isInvalid = false;
                    for (int i = 0; i < mCertificationList.size(); i++) {
                        if (TextUtils.isEmpty(mCertificationList.get(i).getTitle()) || TextUtils.isEmpty(mCertificationList.get(i).getPic_one())) {
                            isInvalid = true;
                            if (TextUtils.isEmpty(mCertificationList.get(i).getTitle())) {
                                showAlert(txtSave, getResources().getString(R.string.enter_title));
                            } else {
                                showAlert(txtSave, getResources().getString(R.string.add_certificate_image));
                            }
                            break;
                        }
                    }
                    if (!isInvalid) {
                        CertificateModel certificate = new CertificateModel();
                        certificate.setTitle("");
                        certificate.setPic_one("");
                        certificate.setPic_two("");
                        mCertificationList.add(certificate);
                        mAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(lvCertificates);
                    }
                }
                if (mCertificationList.size() >= 10) {
                    txtAddMore.setVisibility(View.GONE);
                }
                break;

            case R.id.txt_remove:
                showDeleteAlert();
                break;

            // Save proceeds only if the price passes Validations and the name field is non-empty;
            // setData pre-fills that field unless the name is "Other", so a hidden field with
            // "Other" still blocks saving here.
            case R.id.txt_save:

                if (Validations.checkExpectedPriceValidation(this, edPrice, 1.0)) {
                    if (TextUtils.isEmpty(edServiceName.getText().toString().trim())) {
                        edServiceName.setError(getString(R.string.enter_category_name));
                    } else {
                        // Document status "0" means the service takes no certificates, so only the
                        // price, the empty month and, for sub-category "0", the typed name are
                        // stored before upload.
                        if (model.getDocumentStatus().equals("0")) {
                            model.setExpectedPrice(edPrice.getText().toString());
                            model.setMonth("");
                            if (model.getSubCategoryId().equals("0")) {
                                model.setSubCategoryName(edServiceName.getText().toString().trim());
                            }
                            hitApi();
                        } else {
                        // Several rows are joined with a trailing "$#@#$" after each, and the last
                        // five characters (the delimiter's length) are then removed; for example,
                        // A and B give "A$#@#$B$#@#$", which becomes "A$#@#$B".
                        if (mCertificationList.size() > 1) {
                            String title = "";
                            String image = "";


                            boolean isInvalid = false;

                            for (int i = 0; i < mCertificationList.size(); i++) {
                                // Any incomplete row stops the save with one alert, and the partly
                                // built strings are discarded because isInvalid blocks the writes
                                // below.
                                if (TextUtils.isEmpty(mCertificationList.get(i).getTitle()) || TextUtils.isEmpty(mCertificationList.get(i).getPic_one())) {
                                    isInvalid = true;
                                    if (TextUtils.isEmpty(mCertificationList.get(i).getTitle())) {
                                        showAlert(txtSave, getResources().getString(R.string.enter_title));
                                        break;
                                    } else {
                                        showAlert(txtSave, getResources().getString(R.string.add_certificate_image));
                                        break;
                                    }
                                } else {
                                    title += mCertificationList.get(i).getTitle() + "$#@#$";
                                    image += mCertificationList.get(i).getPic_one() + "$#@#$";
                                }
                            }

                            if (!isInvalid) {
                                model.setExpectedPrice(edPrice.getText().toString());
                                model.setMonth("");
                                // The length check of more than five only skips the trim when the
                                // joined string is no longer than the delimiter itself, which
                                // cannot happen once every title has passed the empty check.
                                if (title.trim().length() > 5)
                                    model.setTitle(title.substring(0, title.length() - 5));
                                if (image.trim().length() > 5)
                                    model.setPic_one(image.substring(0, image.length() - 5));

                                if (model.getSubCategoryId().equals("0")) {
                                    model.setSubCategoryName(edServiceName.getText().toString().trim());
                                }
                                hitApi();
                            }
                        } else {
                            // With one row or fewer, row 0 is read directly, so the list must not
                            // be empty at this point.
                            if (TextUtils.isEmpty(mCertificationList.get(0).getTitle()) || TextUtils.isEmpty(mCertificationList.get(0).getPic_one())) {
                                if (TextUtils.isEmpty(mCertificationList.get(0).getTitle())) {
                                    showAlert(txtSave, getResources().getString(R.string.enter_title));
                                } else {
                                    showAlert(txtSave, getResources().getString(R.string.add_certificate_image));
                                }

                            } else {
                                // The delimiter is appended and then removed again, so a single
                                // row is stored as its own title and path, matching what the
                                // multi-row branch produces.
                                String title = mCertificationList.get(0).getTitle() + "$#@#$";
                                String image = mCertificationList.get(0).getPic_one() + "$#@#$";
                                model.setExpectedPrice(edPrice.getText().toString());
                                model.setMonth("");
                                if (title.trim().length() > 5) {
                                    model.setTitle(title.substring(0, title.length() - 5));
                                }
                                if (image.trim().length() > 5) {
                                    model.setPic_one(image.substring(0, image.length() - 5));
                                }

                                if (model.getSubCategoryId().equals("0")) {
                                    model.setSubCategoryName(edServiceName.getText().toString().trim());
                                }
                                hitApi();
                            }
                        }
                    }
                    }
                }
                break;
        }
    }

    /**
     * Adds the same slide-out animation used by the back icon; finish is called after
     * super.onBackPressed, which has usually finished the activity already.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }


    /**
     * The picker returns a "filePath" extra: the string "null" clears the row's image, "show"
     * opens the current image in the viewer, and any other value is stored as the new image path;
     * data must be non-null when the result is OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == DOC_ONE && resultCode == RESULT_OK) {
            String path = data.getStringExtra("filePath");
            if (path.equalsIgnoreCase("null")) {
                if (posImage == 1) {
                    mCertificationList.get(arrayPosition).setPic_one("");
                }
                // The list is refreshed and remeasured even when posImage is not 1, so the screen
                // stays in step with the list.
                mAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(lvCertificates);

            } else if (path.equalsIgnoreCase("show")) {
                if (posImage == 1) {
                    viewPhoto(mCertificationList.get(arrayPosition).getPic_one());
                }

            } else {
                if (posImage == 1) {
                    mCertificationList.get(arrayPosition).setPic_one(path);
                }
                mAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(lvCertificates);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the row at the given index; the index must be within the list, and afterwards the
     * text add button is hidden whatever the size, while the icon reappears below ten rows.
     */
    public void removeValues(int id) {
        mCertificationList.remove(id);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(lvCertificates);

        if (mCertificationList.size() >= 10) {
            txtAddMore.setVisibility(View.GONE);
            imgAddMore.setVisibility(View.GONE);
        } else {
            txtAddMore.setVisibility(View.GONE);
            imgAddMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_product_details;
    }

    @Override
    protected Context getContext() {
        return this;
    }


    /**
     * Fills the visible fields from the model; "Other" is not copied into the name field, so a
     * custom sub-category starts blank for the user to type into.
     */
    private void setData() {
        txtServiceName.setText(model.getSubCategoryName());
        if (!model.getSubCategoryName().equals("Other")) {
            edServiceName.setText(model.getSubCategoryName());
        }
        // The currency symbol comes from the stored preference "currency" and is also sent with
        // the upload in hitApi.
        txtCurrency.setText(utils.getString("currency", ""));
        edPrice.setText(model.getExpectedPrice());
        txtRemove.setBackgroundResource(R.drawable.black_round_corner_ripple);
        txtDescription.setText(model.getDescription());
    }

    /**
     * Opens the full-screen viewer; the "" + prefix turns a null path into the string "null"
     * rather than passing null.
     */
    private void viewPhoto(String imgsrc) {
        Intent intent = new Intent(this, ViewImageActivity.class);
        intent.putExtra("display", "" + imgsrc);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the photo option screen for a result under DOC_ONE; the chosen action comes back
     * through onActivityResult, which applies it to the row at arrayPosition.
     */
    public void callIntent(String type) {
        Intent intent = new Intent(this, OptionPhotoSelectionDialog.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, DOC_ONE);
    }

    /**
     * Builds and sends the upload; all ten document slots start as empty placeholder parts so the
     * request always carries ten parts, and only the slots that have a stored image path are
     * replaced with file parts.
     */
    private void hitApi() {
        Consts.hideKeyboard(this);
        showProgress();
        MultipartBody.Part doc_one = prepareStringPart("front_document_1");
        MultipartBody.Part doc_two = prepareStringPart("front_document_2");
        MultipartBody.Part doc_three = prepareStringPart("front_document_3");
        MultipartBody.Part doc_four = prepareStringPart("front_document_4");
        MultipartBody.Part doc_five = prepareStringPart("front_document_5");
        MultipartBody.Part doc_six = prepareStringPart("front_document_6");
        MultipartBody.Part doc_seven = prepareStringPart("front_document_7");
        MultipartBody.Part doc_eight = prepareStringPart("front_document_8");
        MultipartBody.Part doc_nine = prepareStringPart("front_document_9");
        MultipartBody.Part doc_ten = prepareStringPart("front_document_10");


        // Slots follow the order of the joined image paths: "a.jpg$#@#$b.jpg" fills slots 1 and 2
        // with files and leaves slots 3 to 10 empty; any piece past the tenth has no matching
        // branch and is not sent.
        if (!model.getDocumentStatus().equals("0")) {
            String[] filejoin;

            // An empty pic_one yields one empty entry, so slot 1 stays a placeholder instead of
            // pointing at a file with an empty path.
            if (TextUtils.isEmpty(model.getPic_one())) {
                filejoin = new String[1];
                filejoin[0] = "";
            } else {
                filejoin = model.getPic_one().split("\\$#@#\\$");
            }

            for (int j = 1; j <= filejoin.length; j++) {
                if (j == 1) {
                    if (TextUtils.isEmpty(filejoin[0])) {
                        doc_one = prepareStringPart("front_document_1");
                    } else {
                        File fileOne = new File(filejoin[0]);
                        doc_one = prepareFilePart(fileOne, "front_document_1");
                    }
                } else if (j == 2) {
                    if (TextUtils.isEmpty(filejoin[1])) {
                        doc_two = prepareStringPart("front_document_2");
                    } else {
                        File fileOne = new File(filejoin[1]);
                        doc_two = prepareFilePart(fileOne, "front_document_2");
                    }
                } else if (j == 3) {
                    if (TextUtils.isEmpty(filejoin[2])) {
                        doc_three = prepareStringPart("front_document_3");
                    } else {
                        File fileOne = new File(filejoin[2]);
                        doc_three = prepareFilePart(fileOne, "front_document_3");
                    }
                } else if (j == 4) {
                    if (TextUtils.isEmpty(filejoin[3])) {
                        doc_four = prepareStringPart("front_document_4");
                    } else {
                        File fileOne = new File(filejoin[3]);
                        doc_four = prepareFilePart(fileOne, "front_document_4");
                    }
                } else if (j == 5) {
                    if (TextUtils.isEmpty(filejoin[4])) {
                        doc_five = prepareStringPart("front_document_5");
                    } else {
                        File fileOne = new File(filejoin[4]);
                        doc_five = prepareFilePart(fileOne, "front_document_5");
                    }
                } else if (j == 6) {
                    if (TextUtils.isEmpty(filejoin[5])) {
                        doc_six = prepareStringPart("front_document_6");
                    } else {
                        File fileOne = new File(filejoin[5]);
                        doc_six = prepareFilePart(fileOne, "front_document_6");
                    }
                } else if (j == 7) {
                    if (TextUtils.isEmpty(filejoin[6])) {
                        doc_seven = prepareStringPart("front_document_7");
                    } else {
                        File fileOne = new File(filejoin[6]);
                        doc_seven = prepareFilePart(fileOne, "front_document_7");
                    }
                } else if (j == 8) {
                    if (TextUtils.isEmpty(filejoin[7])) {
                        doc_eight = prepareStringPart("front_document_8");
                    } else {
                        File fileOne = new File(filejoin[7]);
                        doc_eight = prepareFilePart(fileOne, "front_document_8");
                    }
                } else if (j == 9) {
                    if (TextUtils.isEmpty(filejoin[8])) {
                        doc_nine = prepareStringPart("front_document_9");
                    } else {
                        File fileOne = new File(filejoin[8]);
                        doc_nine = prepareFilePart(fileOne, "front_document_9");
                    }
                } else if (j == 10) {
                    if (TextUtils.isEmpty(filejoin[9])) {
                        doc_ten = prepareStringPart("front_document_10");
                    } else {
                        File fileOne = new File(filejoin[9]);
                        doc_ten = prepareFilePart(fileOne, "front_document_10");
                    }
                }
            }
        } else {
            // Services without documents are sent with an empty title, so stale certificate titles
            // in the model are not uploaded.
            model.setTitle("");
        }

        // The arguments are positional, so this order must match the declared order of
        // addServiceDetail's parameters; each text value becomes its own text/plain part.
        RetrofitClient.getInstance().addServiceDetail(

                createPartFromString(utils.getString("access_token", "")),
                createPartFromString(model.getExpectedPrice()),
                createPartFromString(model.getYear()),
                createPartFromString(model.getMonth()),
                createPartFromString(model.getDocumentStatus()),
                createPartFromString(model.getTitle()),
                createPartFromString("1"),
                createPartFromString(utils.getString("currency", "")),

                createPartFromString(model.getSubCategoryName()),
                createPartFromString(model.getSubCategoryId()),
                doc_one,
                doc_two,
                doc_three,
                doc_four,
                doc_five,
                doc_six,
                doc_seven,
                doc_eight,
                doc_nine,
                doc_ten,
                createPartFromString("1"),
                createPartFromString(utils.getString("version_name", "")),
                createPartFromString("" + Consts.PRODUCT_TYPE),
                createPartFromString(utils.getString("current_language_code", "en")))

                .enqueue(new Callback<DemoModel>() {
                    // The callback runs after the request completes; the progress shown at the
                    // start of hitApi is hidden first on every path.
                    @Override
                    public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                        hideProgress();
                        // HTTP 429 gets its own message; only a body whose inner response code is
                        // 200 counts as success, and it returns the updated model to the caller
                        // and closes the screen.
                        if (response.code()==429){
                            showApiLimitError();
                        }else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                            Toast.makeText(AddProductDetailsActivity.this, getString(R.string.service_add_successfully), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("selceted_service", model);
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                        } else {
                            if (response != null && response.body() != null) {
                                // Body error code "421" sends the user to the splash screen; any
                                // other body error shows the server's message, and a missing body
                                // shows a connection failure.
                                if (response.body().error.getCode().equals("421")) {
                                    moveToSplash();
                                } else {
                                    showAlert(txtSave, response.body().error.getMessage());
                                }
                            } else {
                                showAlert(txtSave, getString(R.string.failed_to_connect_server));
                            }
                        }
                    }

                    // Network or parsing failures reach here and show the same connection failure
                    // message as a missing body.
                    @Override
                    public void onFailure(Call<DemoModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtSave, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * Wraps a plain value as a text/plain request body for one multipart field.
     */
    private RequestBody createPartFromString(String value) {
        RequestBody res = RequestBody.create(MediaType.parse("text/plain"), value);
        return res;
    }

    /**
     * Empty placeholder for an unused document slot: the field name is sent with an empty file
     * name and an empty body.
     */
    private MultipartBody.Part prepareStringPart(String partName) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), "");

        return MultipartBody.Part.createFormData(partName, "", requestFile);
    }

    /**
     * OkHttp streams the file's contents when the request is written, so the path must still point
     * to a readable file at send time; the part's file name is the file's own name.
     */
    private MultipartBody.Part prepareFilePart(File file, String partName) {
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"),
                file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Asks for confirmation, then clears the price, month, title, URL and both image fields on the
     * model, and returns it with RESULT_OK so the caller sees the service as removed; "No" only
     * closes the dialog.
     */
    public void showDeleteAlert() {
        AlertDialog.Builder warningAddAlert = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick Yes or No; tapping outside the dialog does
        // nothing.
        warningAddAlert.setCancelable(false);
        warningAddAlert.setTitle(getResources().getString(R.string.alert));
        warningAddAlert.setMessage(getResources().getString(R.string.sure_delete_service)).create();
        warningAddAlert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                model.setExpectedPrice("");
                model.setMonth("");
                model.setTitle("");
                model.setUrl("");
                model.setPic_one("");
                model.setPic_two("");
                // A custom sub-category gets its "Other" name back, the same name that setData
                // treats as "not yet named".
                if (model.getSubCategoryId().equals("0")) {
                    model.setSubCategoryName("Other");
                }
                Intent intent = new Intent();
                intent.putExtra("selceted_service", model);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                dialog.dismiss();
            }

        });
        warningAddAlert.setNegativeButton(getResources().getString(R.string.no), null);
        warningAddAlert.show();
    }
}
