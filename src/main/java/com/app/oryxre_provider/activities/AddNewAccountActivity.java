/*
 * Collects a provider's bank-account details and one document image, then uploads them as a single
 * multipart request. initUI sizes every view from mScreenWidth, onCreateStuff reads the "status"
 * extra, and initListener sends taps to onClick. The country picker and the photo-option screen
 * report back through onActivityResult, which fills the mCountry fields and
 * documentFile/documentPath. On submit, onClick checks every field in order, requires a document
 * and a connection, and then calls hitApi. A successful response sets RESULT_OK and closes the
 * screen.
 */
package com.app.oryxre_provider.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar_add_new_account)
    Toolbar toolbarAddNewAccount;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ed_first_name)
    MaterialEditText edFirstName;
    @BindView(R.id.ed_last_name)
    MaterialEditText edLastName;
    @BindView(R.id.ed_address)
    MaterialEditText edAddress;
    @BindView(R.id.ed_city)
    MaterialEditText edCity;
    @BindView(R.id.ed_postal_code)
    MaterialEditText edPostalCode;
    @BindView(R.id.ed_state)
    MaterialEditText edState;
    @BindView(R.id.ed_country)
    MaterialEditText edCountry;
    @BindView(R.id.ed_birthday)
    MaterialEditText edBirthday;
    @BindView(R.id.ed_account_number)
    MaterialEditText edAccountNumber;
    @BindView(R.id.ed_sort_code)
    MaterialEditText edSortCode;
    @BindView(R.id.txt_document)
    TextView txtDocument;
    @BindView(R.id.ll_document)
    LinearLayout llDocument;
    @BindView(R.id.txt_add_document)
    TextView txtAddDocument;
    @BindView(R.id.img_document)
    ImageView imgDocument;
    @BindView(R.id.txt_add_account)
    TextView txtAddNewAccount;
    @BindView(R.id.ll_card)
    CardView cardView;

    /**
     * Request code for the country picker; it must differ from mDOCUMENT so onActivityResult can
     * tell the two results apart.
     */
    final int mSelectRequestCode = 51;
    /**
     * Request code shared by both document taps (add text and thumbnail), so a single branch
     * handles either result.
     */
    private final int mDOCUMENT = 52;

    /**
     * Renders the chosen birthday as text (e.g. "05 Mar, 2001"); that text goes through
     * calculate_age into edBirthday.
     */
    SimpleDateFormat mShowStartDate = new SimpleDateFormat("dd MMM, yyyy", Locale.US);

    /**
     * Country selection, empty until the picker returns; it is sent back to the picker on each
     * open, and currency and code go to the API.
     */
    String mCountry = "", mCountryCurrency = "",mCountryCode="";
    int mCountryId = 0;

    /**
     * Side length in pixels of the square document thumbnail; set in initUI and read by
     * setDocPicasoPic, so it is 0 before initUI runs.
     */
    int picSize=0;
    /**
     * Null means no document has been chosen, and submit is refused with an alert; documentPath
     * keeps the same file's path for the "show" action.
     */
    private File documentFile = null;
    private String documentPath = "";

    /**
     * Filled from the launching intent and forwarded unchanged as one of the upload's form parts.
     */
    String primaryStatus="";

    @Override
    protected int getContentView() {
        return R.layout.activity_add_new_account;
    }

    @Override
    protected Context getContext() {
        return AddNewAccountActivity.this;
    }

    @Override
    protected void initUI() {

        setSupportActionBar(toolbarAddNewAccount);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // 20% of screen width, e.g. 1080 px wide gives a 216 px thumbnail.
        picSize = (int) (mScreenWidth * .20);

        // Text sizes are in raw pixels scaled to the screen; 5% of 1080 gives a 54 px heading.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.05));
        // Integer division: 1080 / 32 gives 33 px padding on every side.
        llOuter.setPadding(mScreenWidth/32,mScreenWidth/32,mScreenWidth/32,mScreenWidth/32);

        // Every input field uses 4% of width, 43.2 px on a 1080 px screen.
        edFirstName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edFirstName.setTypeface(typefaceMedium);
        edLastName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edLastName.setTypeface(typefaceMedium);
        edAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edAddress.setTypeface(typefaceMedium);
        edCity.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edCity.setTypeface(typefaceMedium);
        edPostalCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edPostalCode.setTypeface(typefaceMedium);
        edState.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edState.setTypeface(typefaceMedium);
        edCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edCountry.setTypeface(typefaceMedium);
        edBirthday.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edBirthday.setTypeface(typefaceMedium);
        edAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edAccountNumber.setTypeface(typefaceMedium);
        edSortCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        edSortCode.setTypeface(typefaceMedium);


        txtDocument.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
        // With a 1080 px width this gives 38 px above and 27 px below.
        txtDocument.setPadding(0, mScreenWidth / 28, 0,  mScreenWidth / 40);

        // Square box of picSize on each side, which the thumbnail later fills.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (picSize), (int) (picSize));
        llDocument.setLayoutParams(layoutParams);
        txtAddDocument.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.035));


        // Card takes 92% of width (993 px for 1080) with 33 px top and bottom margins.
        LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.92), LinearLayout.LayoutParams.WRAP_CONTENT);
        cardViewParams.setMargins(0, mScreenWidth / 32, 0,  mScreenWidth / 32);

        txtAddNewAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));

        txtAddNewAccount.setPadding(0, mScreenWidth / 32, 0,  mScreenWidth / 32);
        cardView.setLayoutParams(cardViewParams);
    }

    @Override
    protected void onCreateStuff() {

        Bundle extras = getIntent().getExtras();
        // Expects the launching intent to carry extras with "status"; the value is stored for
        // hitApi.
        primaryStatus=extras.getString("status");
    }

    @Override
    protected void initListener() {

        // Country and birthday are picked through other screens or dialogs rather than typed, so
        // they get click handlers.
        edCountry.setOnClickListener(this);
        edBirthday.setOnClickListener(this);
        txtAddDocument.setOnClickListener(this);
        imgDocument.setOnClickListener(this);
        txtAddNewAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {

            case R.id.ed_country:
                Consts.hideKeyboard(AddNewAccountActivity.this);
                intent = new Intent(AddNewAccountActivity.this, SelectCountryActivity.class);
                // Current selection is passed along so the picker can start from it; the same keys
                // are read back in onActivityResult.
                intent.putExtra("selceted_country", mCountry);
                intent.putExtra("selceted_country_id", mCountryId);
                intent.putExtra("selceted_country_currency", mCountryCurrency);
                intent.putExtra("selected_country_code", mCountryCode);
                startActivityForResult(intent, mSelectRequestCode);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.ed_birthday:
                setBday();
                break;
            case R.id.txt_add_document:
                intent = new Intent(AddNewAccountActivity.this, OptionPhotoSelectionDialog.class);
                // "1" marks a tap on the add text and "2" a tap on the existing thumbnail.
                intent.putExtra("type","1");
                startActivityForResult(intent, mDOCUMENT);
                break;
            case R.id.img_document:
                intent = new Intent(AddNewAccountActivity.this, OptionPhotoSelectionDialog.class);
                intent.putExtra("type","2");
                startActivityForResult(intent, mDOCUMENT);
                break;
            case R.id.txt_add_account:
                Consts.hideKeyboard(AddNewAccountActivity.this);

                // The && chain short-circuits, so checks stop at the first invalid field and only
                // that field reports a problem.
                if (Validations.checkFirstNameValidation(AddNewAccountActivity.this, edFirstName)
                        && Validations.checkLastNameValidation(AddNewAccountActivity.this, edLastName)
                        && Validations.checkAddressValidation(AddNewAccountActivity.this, edAddress)
                        && Validations.checkCityValidation(AddNewAccountActivity.this, edCity)
                        && Validations.checkPostalCodeValidation(AddNewAccountActivity.this, edPostalCode)
                        && Validations.checkStateValidation(AddNewAccountActivity.this, edState)
                        && Validations.checkCountryValidation(AddNewAccountActivity.this, edCountry)
                        && Validations.checkBdayValidation(AddNewAccountActivity.this, edBirthday)
                        && Validations.checkAccountNumberValidation(AddNewAccountActivity.this, edAccountNumber)
                        && Validations.checkSortCodeValidation(AddNewAccountActivity.this, edSortCode)) {

                    // The document is checked after the fields, so field errors show first.
                    if (documentFile!=null) {

                        if (new Connection_Detector(AddNewAccountActivity.this).isConnectingToInternet())
                        {
                            // Order must match hitApi's parameters: mCountryCode fills the country
                            // slot and the sort code fills security_code. The birthday is
                            // converted with Consts.sendDateFormat before sending.
                            hitApi(mCountryCurrency,
                                    mCountryCode,
                                    edFirstName.getText().toString().trim(),
                                    edLastName.getText().toString().trim(),
                                    edAddress.getText().toString().trim(),
                                    edCity.getText().toString().trim(),
                                    edState.getText().toString().trim(),
                                    edAccountNumber.getText().toString().trim(),
                                    edPostalCode.getText().toString().trim(),
                                    edSortCode.getText().toString().trim(),
                                    Consts.sendDateFormat(edBirthday.getText().toString().trim()));
                        }
                        else{
                            showAlert(txtHeading,getString(R.string.internet));
                        }
                    }else{
                        showAlert(txtHeading,getString(R.string.add_document_image));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // Closes with a slide-out animation; super still runs after this case.
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Same slide-out animation as the toolbar back arrow.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * <h>setBday</h>
     * <p>
     * This method is used to select date from calender
     * </p>
     */
    void setBday() {

        Consts.hideKeyboard(AddNewAccountActivity.this);

        // Today minus 18 years; it is both the initial date and the maximum. For example, if today
        // is 10 June of year Y, the latest date that can be picked is 10 June of Y-18.
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.add(Calendar.YEAR, -18);

        DatePickerDialog startDatePickerDialog = new DatePickerDialog(AddNewAccountActivity.this, R.style.DatePickerTheme, dobPickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Tapping outside does not dismiss the dialog; it closes only through its own buttons.
        startDatePickerDialog.setCancelable(false);
        startDatePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

        startDatePickerDialog.setTitle("");
        startDatePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener dobPickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dateOfMonth) {

            // Starts from the current moment, so only the date changes while the time of day stays
            // as now.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, dateOfMonth);

            try {
                // A ParseException from calculate_age is only printed, and edBirthday then keeps
                // its old text.
                calculate_age(mShowStartDate.format(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the text back to a Date, splits the milliseconds up to now into days, hours, minutes
     * and seconds, and counts years as days / 365 with leap days ignored. For example, 6575 days
     * gives 18 years. It prints these values, puts the text into edBirthday and returns the year
     * count.
     */
    int calculate_age(String dateofBirth) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM, yyyy", Locale.US);
        Date date1 = formatter.parse(dateofBirth);
        Date current_date = Calendar.getInstance().getTime();
        long diff = current_date.getTime() - date1.getTime();
        // Remainders give the leftover part of each unit; e.g. 90,500 ms gives 30 seconds and 1
        // minute.
        long seconds = diff / 1000 % 60;
        long minutes = diff / (60 * 1000) % 60;
        long hours = diff / (60 * 60 * 1000) % 24;
        // Whole days only, truncated toward zero.
        long days = diff / (60 * 60 * 1000 * 24);
        int years = (int) (days / 365);
        System.out.print(days + " days, ");
        System.out.print(hours + " hours, ");
        System.out.print(minutes + " minutes, ");
        System.out.print(seconds + " seconds.");
        System.out.print(years + " years.");

        edBirthday.setText(dateofBirth);
        return years;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == mSelectRequestCode) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the returned intent must carry these extras; the same keys were
                // sent out in onClick.
                mCountry = data.getStringExtra("selceted_country");
                mCountryId = data.getIntExtra("selceted_country_id", 0);
                mCountryCurrency = data.getStringExtra("selceted_country_currency");
                mCountryCode = data.getStringExtra("selected_country_code");

                edCountry.setText(mCountry);
            }
        }else if(requestCode == mDOCUMENT){
            if (resultCode == RESULT_OK) {

                // The "filePath" extra must be present. "null" clears the document, "show" opens
                // the current one, and any other value is taken as a new file path.
                String path=data.getStringExtra("filePath");
                if(path.equalsIgnoreCase("null"))
                {
                    // Clears the document and shows the add text again, so submit is blocked until
                    // another one is chosen.
                    documentFile= null;
                    documentPath = "";
                    txtAddDocument.setVisibility(View.VISIBLE);
                    imgDocument.setVisibility(View.GONE);
                }else if(path.equalsIgnoreCase("show")){
                    // Opens the document chosen earlier; the thumbnail is the view used for the
                    // transition.
                    viewPhoto(imgDocument,documentPath);
                }else{
                    documentPath = path;
                    documentFile = new File(path);
                    txtAddDocument.setVisibility(View.GONE);
                    imgDocument.setVisibility(View.VISIBLE);
                    // Loaded only after the image view is made visible.
                    setDocPicasoPic(documentFile,imgDocument);
                }
            }
        }
        // Called after both branches, so other request codes still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** <h2>setDocPicasoPic</h2>
     * <p>
     *     set photo to imageview using Picasso
     * </p>
     *
     * @param mImgeFile: Image File
     * @param mImageView : Image View
     */
    public void setDocPicasoPic(File mImgeFile, ImageView mImageView) {
        // Get the dimensions of the View
        int targetW = picSize;
        // Square target, so the thumbnail matches the picSize box set in initUI.
        int targetH = picSize;
        // resize followed by centerCrop fills the square and crops any overflow instead of
        // stretching.
        Picasso.with(AddNewAccountActivity.this).load(mImgeFile).resize(targetW, targetH).centerCrop().into(mImageView);
    }

    /**<h2>viewPhoto</h2>
     * <p>
     *     This function is used to view selected photo in new activity
     * </p>
     */
    void viewPhoto( ImageView imageView,String mPicUrl) {

        // shared element transition only on API 21 to 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // option with animation
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    AddNewAccountActivity.this, imageView ,
                    "full_imageview");
            Intent intent = new Intent(AddNewAccountActivity.this, ViewImageActivity.class);
            // Concatenation turns a null path into the text "null" rather than passing null.
            intent.putExtra("display", "" + mPicUrl);
            startActivity(intent, options.toBundle());
        } else {
            // new screen without animation
            Intent intent = new Intent(AddNewAccountActivity.this, ViewImageActivity.class);
            intent.putExtra("display", "" + mPicUrl);
            startActivity(intent);
            // 0, 0 turns off the default activity animation.
            overridePendingTransition(0, 0);

        }
    }

    /**
     * Sends the account as a multipart call; each argument is wrapped as a text part in the order
     * addAccount takes them, with the document file part between the status and the fixed "1"
     * part.
     */
    void hitApi(String currency,
                String country,
                String first_name,
                String last_name,
                String address,
                String city,
                String state,
                String account_number,
                String postal_code,
                String security_code,
                String date_of_birth)
    {
        // Both callbacks hide the progress indicator first, so it is cleared on every outcome.
        showProgress();

        // Requires documentFile to be non-null; onClick only calls this after checking it.
        MultipartBody.Part image = prepareFilePart(documentFile);

        // Reads the access token, version name and language code from utils, with "" or "en" when
        // they are absent.
        RetrofitClient.getInstance().addAccount(
                createPartFromString(utils.getString("access_token","")),
                createPartFromString(currency),
                createPartFromString(country),
                createPartFromString(first_name),
                createPartFromString(last_name),
                createPartFromString(address),
                createPartFromString(city),
                createPartFromString(state),
                createPartFromString(account_number),
                createPartFromString(postal_code),
                createPartFromString(security_code),
                createPartFromString(date_of_birth),
                createPartFromString(primaryStatus),
                image,
                createPartFromString("1"),
                createPartFromString(utils.getString("version_name","")),
                createPartFromString(utils.getString("current_language_code","en"))
        ).enqueue(new Callback<DemoModel>() {

            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {

                hideProgress();

                // A 429 status is handled before the body is read, since such a response may carry
                // no usable body.
                if(response.code()==429)
                {
                    showApiLimitError();
                }
                else{

                    // Success needs a body whose inner response code is 200; only then is
                    // RESULT_OK returned and the screen closed.
                    if (response!=null && response.body()!=null && response.body().getResponse()!=null
                            && response.body().getResponse().getCode()==200) {

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else
                    {
                        if (response!=null) {
                            // Error code "421" sends the user to the splash screen; other errors
                            // show the server message, or the HTTP message when there is no body.
                            if (response.body()!=null && response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            }else if (response.body()!=null)
                                showAlert(txtHeading,response.body().error.getMessage());
                            else
                                showAlert(txtHeading,response.message());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                // Network or conversion failures show the throwable's localized message.
                showAlert(txtHeading,t.getLocalizedMessage());
            }
        });
    }

    /**
     * Plain text part; every scalar field goes through this.
     */
    private RequestBody createPartFromString (String param)
    {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    private MultipartBody.Part prepareFilePart(File file) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("document", file.getName(), requestFile);
    }
}
