/*
 * Lets a service provider edit their profile photo, name, gender and birthday, then submits the
 * changes to the server and copies the server's reply into stored preferences. setData fills the
 * form from those stored values. Gender comes from a bottom sheet, the birthday from a date
 * picker, and the photo from OptionPhotoSelectionDialog, whose answer arrives in onActivityResult.
 * The fields mFile, imagePath, removeValue and mgender hold those choices until Done runs
 * validation, a connectivity check, a photo check and a confirmation dialog before hitApi. A
 * successful reply closes the screen with RESULT_OK.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Validations;
import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotated views are bound by ButterKnife to the ids in activity_edit_profile. All sizes and
 * paddings are set in code as fractions of mScreenWidth rather than in the layout.
 */
public class EditProfileActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_edit_profile_header)
    TextView txtEditProfileHeader;
    @BindView(R.id.img_profile_pic)
    ImageView imgProfilePic;
    @BindView(R.id.txt_add_photo)
    TextView txtAddPhoto;
    @BindView(R.id.ll_no_photo)
    LinearLayout llNoPhoto;
    @BindView(R.id.ed_first_name)
    MaterialEditText edFirstName;
    @BindView(R.id.ed_last_name)
    MaterialEditText edLastName;
    @BindView(R.id.ed_gender)
    MaterialEditText edGender;
    @BindView(R.id.ed_birthday)
    MaterialEditText edBirthday;
    @BindView(R.id.ed_country)
    MaterialEditText edCountry;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.txt_country_info)
    TextView txtCountryInfo;
    @BindView(R.id.ed_about)
    MaterialEditText edAbout;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.ll_enter_fields)
    LinearLayout llEnterFields;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_done)
    LinearLayout llDone;

    /**
     * Request code for the photo option screen; onActivityResult only handles results that come
     * back with this code.
     */
    final int PIC = 3;
    /**
     * Side of the square profile picture in pixels, set in initUI and reused whenever Picasso
     * resizes an image, so initUI must run before any image is loaded.
     */
    int picSize;
    /**
     * Untranslated gender value sent to the server ("Male", "Female" or whatever was stored), kept
     * apart from the localized label shown in edGender.
     */
    String mgender = "";
    /**
     * The same pattern formats the picked date and parses it back in calculate_age, so both sides
     * agree. Locale.US keeps month abbreviations in English, e.g. "07 May 1990".
     */
    SimpleDateFormat mShowStartDate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    /**
     * Read from the launching intent's "country_id" extra and sent unchanged in the edit request.
     */
    String countryId = "";
    /**
     * Starts at "0" and is changed only in onActivityResult: deleting the picture sets "2" and
     * picking a new file sets "1". The value goes to the server as it stands.
     */
    String removeValue = "0";// 0 no image 1 new image 2 delete image


    @Override
    protected void initUI() {
        // Example: a 1080 px wide screen gives a 216 px picture, and the integer divisions below
        // give paddings such as 1080/32 = 33 px.
        picSize = (int) (mScreenWidth * 0.2);

        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtEditProfileHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtEditProfileHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 40);
        llEnterFields.setPadding(mScreenWidth / 26, mScreenWidth / 28, mScreenWidth / 26, mScreenWidth / 28);

        LinearLayout.LayoutParams lpPI = new LinearLayout.LayoutParams(picSize, picSize);
        lpPI.setMargins(0, 0, 0, mScreenWidth / 28);
        imgProfilePic.setLayoutParams(lpPI);
        llNoPhoto.setLayoutParams(lpPI);
        txtAddPhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));

        edFirstName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edFirstName.setTypeface(typefaceMedium);

        edLastName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edLastName.setTypeface(typefaceMedium);

        edGender.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edGender.setTypeface(typefaceMedium);

        edBirthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edBirthday.setTypeface(typefaceMedium);

        txtInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtInfo.setPadding(3, 0, 0, mScreenWidth / 48);

        edCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edCountry.setTypeface(typefaceMedium);

        txtCountryInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtCountryInfo.setPadding(3, 0, 0, mScreenWidth / 48);

        edAbout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        edAbout.setTypeface(typefaceMedium);

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDone.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {
        // A stored profile_status of "4" stops the name fields from taking focus by touch.
        // initListener uses the same check to leave the birthday click listener off.
        if (utils.getString("profile_status", "").equals("4")) {
            edFirstName.setFocusableInTouchMode(false);
            edLastName.setFocusableInTouchMode(false);
        }
        // countryId is read from the intent before setData fills the fields.
        countryId = getIntent().getExtras().getString("country_id");
        setData();

    }

    @Override
    protected void initListener() {
        // Clicks are routed to this activity's onClick; ed_country and ed_about get no listener
        // here.
        imgBack.setOnClickListener(this);
        llNoPhoto.setOnClickListener(this);
        imgProfilePic.setOnClickListener(this);
        edGender.setOnClickListener(this);
        if (!utils.getString("profile_status", "").equals("4"))
            edBirthday.setOnClickListener(this);

        llDone.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both photo entries open the same option screen. Type "1" is sent when the
            // placeholder is shown and "2" when a picture is, and the answer returns through
            // onActivityResult under PIC.
            case R.id.ll_no_photo:
                intent = new Intent(this, OptionPhotoSelectionDialog.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, PIC);
                break;
            case R.id.img_profile_pic:
                intent = new Intent(this, OptionPhotoSelectionDialog.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, PIC);
                break;
            case R.id.img_back:
                Consts.hideKeyboard(EditProfileActivity.this);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.ed_gender:
                selectGenderOptions();
                break;
            case R.id.ed_birthday:
                // The picker opens on today's date rather than on the stored birthday.
                Calendar dob = Calendar.getInstance();
                new DatePickerDialog(this, R.style.DatePickerTheme, dobPickerListener, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_done:
                Consts.hideKeyboard(EditProfileActivity.this);
                // The checks short-circuit in this order, so only the first failing field is
                // reported.
                if (Validations.checkFirstNameValidation(this, edFirstName)
                        && Validations.checkLastNameValidation(this, edLastName)
                        && Validations.checkGenderValidation(this, edGender)
                        && Validations.checkBdayValidation(this, edBirthday)) {
                    if (new Connection_Detector(mContext).isConnectingToInternet()) {
                        // A visible no-photo placeholder means there is no picture, which blocks
                        // the submit with a message.
                        if (llNoPhoto.getVisibility() == View.VISIBLE) {
                            showAlert(txtDone, getString(R.string.profile_pic_mandatory));
                        } else {
                            showPicAlert();
                        }
                    } else {
                        showAlert(txtDone, getString(R.string.internet));
                    }

                }
                break;
        }
    }

    /**
     * Asks for confirmation before the request is sent; Cancel just closes the dialog and keeps
     * the form.
     */
    void showPicAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.profile_pic_alert_title));
        alertDialog.setMessage(getResources().getString(R.string.profile_pic_alert_meassge)).create();
        alertDialog.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Sends the full name as first and last name joined by one space, so "Ana" and
                // "Lee" give "Ana Lee". It also sends the untranslated gender from mgender, the
                // birthday converted by Consts.sendDateFormat, and empty strings for about and
                // other name.
                hitApi(edFirstName.getText().toString().trim() + " " + edLastName.getText().toString().trim(), mgender.trim(), Consts.sendDateFormat(edBirthday.getText().toString().trim()), "", edFirstName.getText().toString().trim(), edLastName.getText().toString().trim(), "");
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), null);
        alertDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The option screen reports its choice in the "filePath" extra, compared
        // case-insensitively: the text "null" means delete, "show" means view full screen, and
        // anything else is the path of a new picture.
        if (requestCode == PIC && resultCode == RESULT_OK) {
            if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                // Marks the picture for deletion and clears the local file, so hitApi sends the
                // empty image part.
                removeValue = "2";
                mFile = null;
                imagePath = "";
                hideProfilePic();
            } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {
                String fullImage;
                // A newly picked file that has not been uploaded is shown from its local path;
                // otherwise the stored server image URL is shown.
                if (mFile != null) {
                    fullImage = imagePath;
                } else {
                    fullImage = utils.getString("user_image", "");
                }

                // The shared-element transition on imgProfilePic is used only on API 21 to 23.
                // Other versions start the viewer with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(EditProfileActivity.this,
                            imgProfilePic,
                            "full_imageview");
                    Intent intent = new Intent(EditProfileActivity.this, ViewImageActivity.class);
                    intent.putExtra("display", "" + fullImage);
                    startActivity(intent, options.toBundle());
                } else {
                    Intent intent = new Intent(EditProfileActivity.this, ViewImageActivity.class);
                    intent.putExtra("display", "" + fullImage);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            } else {
                // For a new picture, the file is kept for upload in hitApi and drawn at once as a
                // circle of picSize. NO_CACHE keeps Picasso from reading this image from, or
                // storing it in, its memory cache.
                mFile = new File(data.getStringExtra("filePath"));
                imagePath = data.getStringExtra("filePath");
                removeValue = "1";

                Picasso.with(mContext)
                        .load(mFile)
                        .transform(new CircleTransform())
                        .resize(picSize, picSize)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .centerCrop()
                        .into(imgProfilePic);
                showProfilePic();
            }
        }
        // The superclass is called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each of showProfilePic and hideProfilePic shows one of the placeholder and the picture and
     * hides the other; the Done check reads the placeholder's visibility.
     */
    public void showProfilePic() {
        llNoPhoto.setVisibility(View.GONE);
        imgProfilePic.setVisibility(View.VISIBLE);
    }

    public void hideProfilePic() {
        llNoPhoto.setVisibility(View.VISIBLE);
        imgProfilePic.setVisibility(View.GONE);
    }

    void selectGenderOptions() {
        // The sheet's item ids from R.menu.gender_options arrive as which. Any id other than male
        // or female leaves the field and mgender unchanged.
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog).sheet(R.menu.gender_options).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.male:
                        edGender.setText(getResources().getString(R.string.male));
                        mgender = "Male";
                        break;
                    case R.id.female:
                        edGender.setText(getResources().getString(R.string.female));
                        mgender = "Female";
                        break;
                }
            }
        }).show();
    }

    /**
     * Parses the text with the "dd MMM yyyy" pattern, writes it into the birthday field, and
     * returns whole years. Years are days divided by 365 with leap days ignored, so 10,000 days
     * gives 27.
     */
    int calculate_age(String dateString) throws ParseException {
        Date birthDate = mShowStartDate.parse(dateString);

        // Difference in milliseconds between now and the parsed date. A date in the future gives a
        // negative value, and so an age of zero or less.
        long diff = Calendar.getInstance().getTime().getTime() - birthDate.getTime();

        // Splits the difference into units by repeated modulo and division. For example,
        // 90,061,000 ms is 90,061 s, giving 1 second; 1,501 minutes gives 1 minute; 25 hours gives
        // 1 hour; and 1 day is left.
        long timeInSeconds = diff / 1000;
        long seconds = timeInSeconds % 60;
        timeInSeconds /= 60;
        long minutes = timeInSeconds % 60;
        timeInSeconds /= 60;
        long hours = timeInSeconds % 24;
        timeInSeconds /= 24;
        long days = timeInSeconds;

        int years = (int) (days / 365);


        System.out.print(days + " days, ");
        System.out.print(hours + " hours, ");
        System.out.print(minutes + " minutes, ");
        System.out.print(seconds + " seconds.");

        System.out.print(years + " years.");

        // The field is written only after a successful parse; a ParseException leaves it
        // unchanged.
        edBirthday.setText(dateString);
        return years;
    }

    /**
     * Set together with imagePath when a new picture is picked, and cleared when the picture is
     * deleted. hitApi picks its request form by whether this is null.
     */
    private File mFile = null;
    private String imagePath = "";

    void setData() {
        // A stored image URL shows the picture; an empty one shows the add-photo placeholder
        // instead.
        if (!TextUtils.isEmpty(utils.getString("user_image", ""))) {
            Picasso.with(mContext)
                    .load(utils.getString("user_image", ""))
                    .transform(new CircleTransform())
                    .resize(picSize, picSize)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop()
                    .into(imgProfilePic);
            showProfilePic();
        } else {
            hideProfilePic();
        }

        edFirstName.setText(utils.getString("first_name", ""));
        edLastName.setText(utils.getString("last_name", ""));
        // Male and Female are shown with localized labels; any other stored value is shown and
        // sent as it stands.
        if (utils.getString("gender", "").equals("Male")) {
            edGender.setText(getString(R.string.male));
            mgender = "Male";
        } else if (utils.getString("gender", "").equals("Female")) {
            edGender.setText(getString(R.string.female));
            mgender = "Female";
        } else {
            edGender.setText(utils.getString("gender", ""));
            mgender = utils.getString("gender", "");
        }
        // The stored birthday is converted to display form by Consts.showDateFormat before it is
        // shown.
        edBirthday.setText(Consts.showDateFormat(utils.getString("dob", "")));
        edCountry.setText(utils.getString("country", ""));
        edAbout.setText(utils.getString("about", ""));
    }

    /**
     * Both branches send the same text parts in the same order. They differ only in the image
     * part: the picked file when mFile is set, otherwise an empty user_image part. Country and
     * access token come from stored preferences, and the language code defaults to "en".
     */
    void hitApi(String full_name, String gender, String dob, String about, String first_name, String last_name, String other_name) {
        showProgress();
        Call<SignupModel> call;
        if (mFile != null) {
            MultipartBody.Part filePart = prepareFilePart(mFile);
            call = RetrofitClient.

                    getInstance()
                    .editProfile(createPartFromString(utils.getString("access_token", ""))
                            , createPartFromString(full_name)
                            , createPartFromString(gender)
                            , createPartFromString(dob),
                            createPartFromString(about),
                            createPartFromString(utils.getString("country", "")),
                            createPartFromString(removeValue),
                            createPartFromString(countryId),
                            createPartFromString("1"),
                            createPartFromString("" + first_name),
                            createPartFromString("" + last_name),
                            createPartFromString("" + other_name),
                            filePart, createPartFromString("1")
                            , createPartFromString(utils.getString("version_name", ""))
                            , createPartFromString(utils.getString("current_language_code", "en")));
        } else {
            MultipartBody.Part imgPart = prepareStringPart();
            call = RetrofitClient.
                    getInstance()
                    .editProfile(createPartFromString(utils.getString("access_token", ""))
                            , createPartFromString(full_name)
                            , createPartFromString(gender)
                            , createPartFromString(dob),
                            createPartFromString(about),
                            createPartFromString(utils.getString("country", "")),
                            createPartFromString(removeValue),
                            createPartFromString(countryId),
                            createPartFromString("1"),
                            createPartFromString("" + first_name),
                            createPartFromString("" + last_name),
                            createPartFromString("" + other_name),
                            imgPart, createPartFromString("1"),
                            createPartFromString(utils.getString("version_name", "")),
                            createPartFromString(utils.getString("current_language_code", "en")));
        }
        // enqueue runs the request asynchronously. Each callback path starts by hiding the
        // progress shown above.
        call.enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // HTTP 429 is handled before the body is looked at.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success needs a body, a non-null response object and a body code of 200. The
                    // stored preferences are then overwritten with the server's copy of the
                    // profile.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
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
                        // service_count stores the number of services in the reply.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());


                        // other_service is set to true when any service has id "0", and the loop
                        // stops at the first match. Nothing here sets it back to false.
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {

                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                break;
                            }
                        }

                        // RESULT_OK tells the caller the profile was saved; the slide animation
                        // matches the back arrow's.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else {
                        if (response != null && response.body() != null) {
                            // An error code of "421" sends the user to the splash screen; any
                            // other error shows the server's message.
                            if (response.body() != null && response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(txtDone, response.body().error.getMessage());
                            }

                        } else {
                            // A reply with no body is shown as a general server failure, the same
                            // as onFailure.
                            showAlert(txtDone, getString(R.string.failed_to_connect_server));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                showAlert(txtDone, getString(R.string.failed_to_connect_server));
            }
        });
    }


    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse("text/plain"), descriptionString);
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(File f) {
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"), f);

        return MultipartBody.Part.createFormData("user_image", f.getName(), requestFile);
    }


    @NonNull
    private MultipartBody.Part prepareStringPart() {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), "");

        return MultipartBody.Part.createFormData("user_image", "", requestFile);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * monthOfYear is zero-based, so year 1990, month 4 and day 7 become "07 May 1990".
     * calculate_age parses that text back and writes it into the birthday field.
     */
    private DatePickerDialog.OnDateSetListener dobPickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            try {
                calculate_age(mShowStartDate.format(myCalendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };
}
