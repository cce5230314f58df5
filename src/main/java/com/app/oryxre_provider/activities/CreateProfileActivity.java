/*
 * Runs a five-step profile wizard (name, gender, birth date, profile photo, then seller or
 * provider type) and submits the result as one multipart request. The int viewStatus, from 1 to 5,
 * records which step panel is showing. Every step change, whether from Next, Back, tapping a step
 * indicator or confirming the photo dialog, uses the slide helpers, updates viewStatus, calls
 * changeView to highlight the matching indicator and then sets the visibility of all five panels
 * explicitly. setData prefills the form from values read through utils, and a successful submit
 * writes the server's profile back through utils and routes to the next screen by profile status.
 * The photo choice returns from OptionPhotoSelectionDialog through onActivityResult, which sets
 * mFile, imagePath and removeValue for the upload, and each resume also runs an app-update check.
 */
package com.app.oryxre_provider.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.UpdateVersion;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Dialogs;
import com.app.oryxre_provider.utils.Validations;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the hooks getContext, getContentView, initUI, onCreateStuff and initListener from
 * BaseActivity, and inherits mScreenWidth, utils, mContext, typefaceMedium and helpers such as
 * showAlert, showProgress and hideProgress.
 */
public class CreateProfileActivity extends BaseActivity {

    /**
     * Views bound by Butter Knife from activity_create_profile. This first group covers the photo
     * step, step 5's job-type panel with its three radio-style TextViews and divider views, and
     * the bottom Back and Next buttons.
     */
    @BindView(R.id.txt_add_profile_picture)
    TextView txtAddProfilePicture;
    @BindView(R.id.txt_pic_desc)
    TextView txtPicDesc;
    @BindView(R.id.img_profile_pic)
    ImageView imgProfilePic;
    @BindView(R.id.ll_no_photo)
    LinearLayout llNoPhoto;
    @BindView(R.id.txt_add_photo)
    TextView txtAddPhoto;
    @BindView(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @BindView(R.id.txtBoth)
    TextView txtBoth;
    @BindView(R.id.viewBoth)
    View viewBoth;
    @BindView(R.id.txtProductSeller)
    TextView txtProductSeller;
    @BindView(R.id.viewProduct)
    View viewProduct;
    @BindView(R.id.txtAreYouASeller)
    TextView txtAreYouASeller;
    @BindView(R.id.txtServiceProvider)
    TextView txtServiceProvider;
    @BindView(R.id.viewProvider)
    View viewProvider;
    @BindView(R.id.llJobType)
    LinearLayout llJobType;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_next)
    TextView txtNext;

    /**
     * Header and the progress row. imgOne to imgFive are the step indicators whose icons
     * changeView swaps, and txtOne to txtThree are sized in initUI as squares of 10% of the screen
     * width.
     */
    @BindView(R.id.txt_personal_info)
    TextView txtPersonalInfo;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    /**
     * Inputs and labels of step 1. Both names must pass Validations before Next leaves this step,
     * and they are also sent as separate parts and joined into the username.
     */
    @BindView(R.id.ed_first_name)
    MaterialEditText edFirstName;
    @BindView(R.id.ed_last_name)
    MaterialEditText edLastName;
    @BindView(R.id.txt_tell_your_name)
    TextView txtTellYourName;
    @BindView(R.id.txt_name_desc)
    TextView txtNameDesc;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Gender step (step 2): the two circles act as a pair of toggles whose selected state is
     * mirrored in mGender.
     */
    @BindView(R.id.txt_choose_gender)
    TextView txtChooseGender;
    @BindView(R.id.img_female)
    ImageView imgFemale;
    @BindView(R.id.ll_female)
    LinearLayout llFemale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.img_male)
    ImageView imgMale;
    @BindView(R.id.ll_male)
    LinearLayout llMale;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_gender_desc)
    TextView txtGenderDesc;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    /**
     * Birth date step (step 3). cardBack is hidden on step 1 and shown on steps 2 to 5 by every
     * step change.
     */
    @BindView(R.id.ll_date_of_birth)
    LinearLayout llDateOfBirth;
    @BindView(R.id.card_back)
    CardView cardBack;
    @BindView(R.id.txt_your_bithtday)
    TextView txtYourBirthday;
    @BindView(R.id.txt_birthday_desc)
    TextView txtBirthdayDesc;
    @BindView(R.id.ed_birthday)
    MaterialEditText edBirthday;
    /**
     * Request code that ties both photo-dialog launches in onClick to the matching branch of
     * onActivityResult.
     */
    final int PIC = 3;
    /**
     * Display format for the birthday field (two-digit day, abbreviated English month, four-digit
     * year). Locale.US keeps month names English on any device, and Consts.sendDateFormat converts
     * this text before upload.
     */
    SimpleDateFormat mShowStartDate = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    /**
     * mGender starts as "Female", matching the female circle that setData selects when no stored
     * gender equals "Male". Only the strings "Male" and "Female" are ever assigned to it.
     */
    String mCountry = "", mCountryCurrency = "", mCountryCode = "", mGender = "Female";
    /**
     * picSize is set in initUI to 30% of the screen width, e.g. 324 px at 1080 px, and every
     * Picasso load resizes to it. mCountryId comes from the stored country_id and is sent as a
     * string part.
     */
    int mCountryId = 0, picSize = 0;
    /**
     * Photo state sent with the upload: "0" until a photo result arrives, "1" after a new file is
     * picked, and "2" after the user chooses removal.
     */
    String removeValue = "0";
    /**
     * Current wizard step: 1 name, 2 gender, 3 birth date, 4 photo, 5 job type.
     */
    int viewStatus = 1;
    /**
     * Stays null until onCreateStuff fetches it from the application.
     */
    Tracker mTracker = null;
    /**
     * Guard that keeps repeated taps on the birthday field from stacking several date pickers. It
     * is cleared when a date is set, when the picker is cancelled and on every resume.
     */
    boolean isItemClicked = false;
    /**
     * multipart image data
     */
    private File mFile = null;
    /**
     * Path string of mFile. The "show" result uses it as the image to display when a new file was
     * picked on this screen.
     */
    private String imagePath = "";
    /**
     * 0 = service provider, 1 = product seller, 2 = both
     */
    private Integer selectedServiceType = 0;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_profile;
    }

    @Override
    protected void initUI() {
        /**picture size*/
        picSize = (int) (mScreenWidth * 0.3);


        /**TOP*/
        txtPersonalInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        // Padding below is a fraction of mScreenWidth so that spacing scales with the device,
        // using integer division. For example, at 1080 px, 1080/22 = 49 and 1080/20 = 54.
        txtPersonalInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);

        // One square params object of 10% of the width, e.g. 108 x 108 px at 1080 px, shared by
        // the three numbered labels. lparam is later pointed at a new object, so reusing the
        // variable does not resize these labels.
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.10), (int) (mScreenWidth * 0.10));

        // COMPLEX_UNIT_PX sets raw pixels, so text scales with screen width rather than density.
        // For example, 0.04 x 1080 = 43.2 px.
        txtOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtOne.setLayoutParams(lparam);

        txtTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtTwo.setLayoutParams(lparam);

        txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtThree.setLayoutParams(lparam);

        // Outer padding of the progress row, then identical padding for all five step indicators
        // so their icons line up.
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);
        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgThree.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFour.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFive.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        llValues.setPadding(0, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        /**NAME*/
        llName.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        // Step titles use 5% of the width and descriptions use 4%, and the same pattern repeats
        // for the other steps below.
        txtTellYourName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtNameDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        // Edit fields use 4.5% of the width with the medium typeface supplied by BaseActivity.
        edFirstName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edFirstName.setTypeface(typefaceMedium);
        edLastName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edLastName.setTypeface(typefaceMedium);

        /**GENDER*/
        llGender.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtChooseGender.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtChooseGender.setPadding(0, 0, 0, mScreenWidth / 14);
        // Square gender circles of 25% of the width with side margins of 1/24, e.g. 270 px with 45
        // px margins at 1080 px. Both circles share this one params object.
        LinearLayout.LayoutParams gendermParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.25), (int) (mScreenWidth * 0.25));
        gendermParams.setMargins(mScreenWidth / 24, 0, mScreenWidth / 24, 0);
        llFemale.setLayoutParams(gendermParams);
        txtFemale.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtFemale.setPadding(0, mScreenWidth / 64, 0, 0);
        llMale.setLayoutParams(gendermParams);
        txtMale.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtMale.setPadding(0, mScreenWidth / 64, 0, 0);


        /**DOB*/
        llDateOfBirth.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtYourBirthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBirthdayDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtBirthdayDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edBirthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edBirthday.setTypeface(typefaceMedium);


        /**PROFILE PIC*/
        llAddPic.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtAddProfilePicture.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtPicDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtPicDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);

        // New params object of picSize square with a bottom margin, shared by the photo and its
        // placeholder so that either one fills the same box.
        lparam = new LinearLayout.LayoutParams(picSize, picSize);
        lparam.setMargins(0, 0, 0, mScreenWidth / 28);
        imgProfilePic.setLayoutParams(lparam);
        llNoPhoto.setLayoutParams(lparam);
        txtAddPhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtAddPhoto.setPadding(0, mScreenWidth / 64, 0, 0);


        /**JOB TYPE***/
        llJobType.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtAreYouASeller.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.042));
        txtAreYouASeller.setPadding(0, 0, 0, mScreenWidth / 12);
        txtServiceProvider.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtProductSeller.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtBoth.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));

        // Divider height comes from integer division: 1080/710 = 1 px, 1440/710 = 2 px, and any
        // width below 710 gives 0.
        int line_thickness = mScreenWidth / 710;

        // Full-width divider params shared by the three job-type separators, with vertical margins
        // of 1/22 of the width.
        LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line_thickness);
        linParam.setMargins(0, mScreenWidth / 22, 0, mScreenWidth / 22);
        viewProvider.setLayoutParams(linParam);
        viewProduct.setLayoutParams(linParam);
        viewBoth.setLayoutParams(linParam);
        /**BOTTOM*/
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {

        // Any exception from the analytics calls, including a null tracker, is printed and
        // swallowed, so setData below still runs.
        try {
            /**
             * Analytics integration screenName
             */
            mTracker = OryxreApplication.getInstance().getDefaultTracker();
            mTracker.setScreenName("CREATE PROFILE SCREEN");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setData loads the stored photo at picSize, so it relies on initUI having already set
        // picSize.
        setData();
    }

    @Override
    protected void initListener() {
        // Every registered view is sent to onClick. The four panel containers have no case in the
        // switch, so a tap on one falls through without action.
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        llFemale.setOnClickListener(this);
        llMale.setOnClickListener(this);
        edBirthday.setOnClickListener(this);
        llNoPhoto.setOnClickListener(this);
        imgProfilePic.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        llName.setOnClickListener(this);
        llGender.setOnClickListener(this);
        llDateOfBirth.setOnClickListener(this);
        llAddPic.setOnClickListener(this);
        txtServiceProvider.setOnClickListener(this);
        txtProductSeller.setOnClickListener(this);
        txtBoth.setOnClickListener(this);
    }

    /**
     * Onclick listener
     * to handle click listener
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Navigation cases change viewStatus, and the remaining cases
        // only change selection state or open dialogs.
        switch (v.getId()) {
            // The step indicators jump backward only. Each case acts when viewStatus is past that
            // step: it slides the current panel out to the right and the target in from the left,
            // then resets all visibilities. Tapping the current step or a later one does nothing.
            // For example, at step 4, tapping imgTwo slides llAddPic out and llGender in and
            // leaves viewStatus at 2.
            case R.id.img_one:
                /**not selected yet*/
                if (viewStatus > 1) {

                    if (viewStatus == 5) {
                        slideRightOut(llJobType);
                    } else if (viewStatus == 4) {
                        slideRightOut(llAddPic);
                    } else if (viewStatus == 3) {
                        slideRightOut(llDateOfBirth);
                    } else if (viewStatus == 2) {
                        slideRightOut(llGender);
                    }

                    slideRightIn(llName);
                    viewStatus = 1;
                    /**to change view*/
                    changeView();

                    llName.setVisibility(View.VISIBLE);
                    llGender.setVisibility(View.GONE);
                    llDateOfBirth.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.GONE);
                    llJobType.setVisibility(View.GONE);
                    // Step 1 is the only step that hides cardBack.
                    cardBack.setVisibility(View.GONE);

                }
                break;
            case R.id.img_two:
                /**not selected yet*/
                if (viewStatus > 2) {

                    if (viewStatus == 5) {
                        slideRightOut(llJobType);
                    } else if (viewStatus == 4) {
                        slideRightOut(llAddPic);
                    } else if (viewStatus == 3) {
                        slideRightOut(llDateOfBirth);
                    }


                    slideRightIn(llGender);
                    viewStatus = 2;
                    /**to change view*/
                    changeView();


                    llName.setVisibility(View.GONE);
                    llGender.setVisibility(View.VISIBLE);
                    llDateOfBirth.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.GONE);
                    llJobType.setVisibility(View.GONE);
                    cardBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_three:
                if (viewStatus > 3) {
                    if (viewStatus == 5) {
                        slideRightOut(llJobType);
                    } else if (viewStatus == 4) {
                        slideRightOut(llAddPic);
                    }

                    slideRightIn(llDateOfBirth);
                    viewStatus = 3;
                    /**to change view*/
                    changeView();


                    llName.setVisibility(View.GONE);
                    llGender.setVisibility(View.GONE);
                    llDateOfBirth.setVisibility(View.VISIBLE);
                    llAddPic.setVisibility(View.GONE);
                    llJobType.setVisibility(View.GONE);
                    cardBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_four:
                if (viewStatus > 4) {
                    if (viewStatus == 5) {
                        slideRightOut(llJobType);
                    }


                    slideRightIn(llAddPic);
                    viewStatus = 4;
                    /**to change view*/
                    changeView();

                    llName.setVisibility(View.GONE);
                    llGender.setVisibility(View.GONE);
                    llDateOfBirth.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.VISIBLE);
                    llJobType.setVisibility(View.GONE);
                    cardBack.setVisibility(View.VISIBLE);
                }
                break;
            // Each gender tap sets the string and redraws both circles, so exactly one shows the
            // selected background and icon, the same states that setData applies.
            case R.id.ll_female:
                mGender = "Female";
                llFemale.setBackgroundResource(R.drawable.black_circle);
                imgFemale.setImageResource(R.mipmap.ic_female_select);
                llMale.setBackgroundResource(R.drawable.grey_empty_circle);
                imgMale.setImageResource(R.mipmap.ic_male);
                break;
            case R.id.ll_male:
                mGender = "Male";
                llFemale.setBackgroundResource(R.drawable.grey_empty_circle);
                imgFemale.setImageResource(R.mipmap.ic_female);
                llMale.setBackgroundResource(R.drawable.black_circle);
                imgMale.setImageResource(R.mipmap.ic_male_select);
                break;
            // The birthday field opens the picker only when no picker is already pending.
            case R.id.ed_birthday:
                if (isItemClicked == false) {
                    isItemClicked = true;
                    setBday();
                }
                break;
            // Opens the photo option screen with "type" set to "1" from the empty placeholder or
            // "2" from an existing photo. Its answer returns through onActivityResult under
            // request code PIC.
            case R.id.ll_no_photo:
                Intent in = new Intent(this, OptionPhotoSelectionDialog.class).putExtra("type", "1");
                startActivityForResult(in, PIC);
                break;
            case R.id.img_profile_pic:
                Intent in2 = new Intent(this, OptionPhotoSelectionDialog.class).putExtra("type", "2");
                startActivityForResult(in2, PIC);
                break;
            // Radio-style selection of job type: the three drawables are redrawn only when the
            // choice changes. selectedServiceType is later sent as the part "0", "1" or "2".
            case R.id.txtServiceProvider:
                if (selectedServiceType != 0) {
                    txtServiceProvider.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn_selected), null, null, null);
                    txtProductSeller.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    txtBoth.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    selectedServiceType = 0;
                }
                break;
            case R.id.txtProductSeller:
                if (selectedServiceType != 1) {
                    txtServiceProvider.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    txtProductSeller.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn_selected), null, null, null);
                    txtBoth.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    selectedServiceType = 1;
                }
                break;
            case R.id.txtBoth:
                if (selectedServiceType != 2) {
                    txtServiceProvider.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    txtProductSeller.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn), null, null, null);
                    txtBoth.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_radio_btn_selected), null, null, null);
                    selectedServiceType = 2;
                }
                break;
            // Moves back one step. At step 1, the only change is hiding the Back button.
            case R.id.txt_back:
                changeViewToOneStepBack();
                break;
            // The keyboard is hidden first, then the action depends on the current step. Failed
            // validation leaves viewStatus unchanged.
            case R.id.txt_next:
                Consts.hideKeyboard(this);
                if (viewStatus == 1) {
                    // The first name is checked before the last name. Both must pass before the
                    // panel changes.
                    if (Validations.checkFirstNameValidation(this, edFirstName)) {
                        if (Validations.checkLastNameValidation(this, edLastName)) {
                            slideLeftOut(llName);
                            slideLeftIn(llGender);
                            viewStatus = 2;
                            /**to change view*/
                            changeView();


                            llName.setVisibility(View.GONE);
                            llGender.setVisibility(View.VISIBLE);
                            llDateOfBirth.setVisibility(View.GONE);
                            llAddPic.setVisibility(View.GONE);
                            llJobType.setVisibility(View.GONE);
                            cardBack.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (viewStatus == 2) {
                    slideLeftOut(llGender);
                    slideLeftIn(llDateOfBirth);
                    viewStatus = 3;
                    /**to change view*/
                    changeView();


                    llName.setVisibility(View.GONE);
                    llGender.setVisibility(View.GONE);
                    llDateOfBirth.setVisibility(View.VISIBLE);
                    llAddPic.setVisibility(View.GONE);
                    llJobType.setVisibility(View.GONE);
                    cardBack.setVisibility(View.VISIBLE);
                } else if (viewStatus == 3) {
                    // The birth date must pass its validation before the photo step opens.
                    if (Validations.checkBdayValidation(this, edBirthday)) {
                        slideLeftOut(llDateOfBirth);
                        slideLeftIn(llAddPic);
                        viewStatus = 4;
                        /**to change view*/
                        changeView();


                        llName.setVisibility(View.GONE);
                        llGender.setVisibility(View.GONE);
                        llDateOfBirth.setVisibility(View.GONE);
                        llAddPic.setVisibility(View.VISIBLE);
                        llJobType.setVisibility(View.GONE);
                        cardBack.setVisibility(View.VISIBLE);
                    }
                } else if (viewStatus == 4) {
                    /*to check profile photo */
                    if (llNoPhoto.getVisibility()==View.VISIBLE) {
                        showAlert(txtNext,getString(R.string.profile_pic_mandatory));
                        return;
                    }
                    showPicAlert();
                } else {
                    Connection_Detector cd = new Connection_Detector(mContext);
                    if (cd.isConnectingToInternet()) {
                        // The username is the first and last names joined by one space after
                        // trimming each, e.g. "Ann" and " Lee " give "Ann Lee". The about text and
                        // seller description are sent empty, and country comes from the stored
                        // "country" entry.
                        hitApi(edFirstName.getText().toString().trim() + " " + edLastName.getText().toString().trim(), mGender, Consts.sendDateFormat(edBirthday.getText().toString().trim()), "", utils.getString("country", ""), edFirstName.getText().toString().trim(), edLastName.getText().toString().trim(), "");
                    } else {
                        showAlert(txtNext, getString(R.string.internet));
                    }

                }
                break;
        }
    }


    /**
     * Gives exactly one of the five indicators the selected icon, matching viewStatus. Any value
     * outside 1 to 5 leaves the icons unchanged.
     */
    void changeView() {
        if (viewStatus == 1) {
            imgOne.setImageResource(R.mipmap.ic_selected_sec);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 2) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_selected_sec);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 3) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_selected_sec);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 4) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_selected_sec);
            imgFive.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 5) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_selected_sec);
        }
    }

    /**
     * Reverse of Next without validation: the current panel slides out to the right, the previous
     * one slides in from the left, and viewStatus drops by one. For example, 4 becomes 3 and
     * llDateOfBirth is shown.
     */
    private void changeViewToOneStepBack() {

        if (viewStatus == 5) {
            slideRightOut(llJobType);
            slideRightIn(llAddPic);
            viewStatus = 4;
            changeView();
            llName.setVisibility(View.GONE);
            llGender.setVisibility(View.GONE);
            llDateOfBirth.setVisibility(View.GONE);
            llAddPic.setVisibility(View.VISIBLE);
            llJobType.setVisibility(View.GONE);
            cardBack.setVisibility(View.VISIBLE);
        } else if (viewStatus == 4) {
            slideRightOut(llAddPic);
            slideRightIn(llDateOfBirth);
            viewStatus = 3;
            changeView();
            llName.setVisibility(View.GONE);
            llGender.setVisibility(View.GONE);
            llDateOfBirth.setVisibility(View.VISIBLE);
            llAddPic.setVisibility(View.GONE);
            llJobType.setVisibility(View.GONE);
            cardBack.setVisibility(View.VISIBLE);
        } else if (viewStatus == 3) {
            slideRightOut(llDateOfBirth);
            slideRightIn(llGender);
            viewStatus = 2;
            changeView();
            llName.setVisibility(View.GONE);
            llGender.setVisibility(View.VISIBLE);
            llDateOfBirth.setVisibility(View.GONE);
            llAddPic.setVisibility(View.GONE);
            llJobType.setVisibility(View.GONE);
            cardBack.setVisibility(View.VISIBLE);
        } else if (viewStatus == 2) {
            slideRightOut(llGender);
            slideRightIn(llName);
            viewStatus = 1;
            changeView();
            llName.setVisibility(View.VISIBLE);
            llGender.setVisibility(View.GONE);
            llDateOfBirth.setVisibility(View.GONE);
            llAddPic.setVisibility(View.GONE);
            llJobType.setVisibility(View.GONE);
            cardBack.setVisibility(View.GONE);
        } else if (viewStatus == 1) {
            // At the first step there is nothing to go back to, so only the Back button is hidden
            // and viewStatus stays 1.
            txtBack.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation shown before leaving the photo step. It is not cancelable, so the user must
     * press Confirm or Cancel. Cancel has no listener and simply closes the dialog, leaving
     * viewStatus at 4.
     */
    void showPicAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateProfileActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.profile_pic_alert_title));
        builder.setMessage(getResources().getString(R.string.profile_pic_alert_meassge)).create();
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Confirm performs the step 4 to step 5 transition that Next deferred to this
                // dialog.
                slideLeftOut(llAddPic);
                slideLeftIn(llJobType);
                viewStatus = 5;
                changeView();

                llName.setVisibility(View.GONE);
                llGender.setVisibility(View.GONE);
                llDateOfBirth.setVisibility(View.GONE);
                llAddPic.setVisibility(View.GONE);
                llJobType.setVisibility(View.VISIBLE);
                cardBack.setVisibility(View.VISIBLE);

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Acts only on PIC results with RESULT_OK. The "filePath" extra then holds "null" for removal,
     * "show" for viewing or an actual file path. super is called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PIC) {
            if (resultCode == RESULT_OK) {
                // Removal: the local file is forgotten, removeValue becomes "2" for the upload,
                // and the placeholder is shown, so step 4 will again require a photo.
                if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                    removeValue = "2";
                    mFile = null;
                    imagePath = "";
                    hideProfilePic();
                } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {
                    // The image to display is the newly picked local file if one exists on this
                    // screen, otherwise the stored "user_image" value.
                    String display_URL = "";
                    if (mFile != null) {
                        display_URL = imagePath;

                    } else {
                        display_URL = utils.getString("user_image", "");

                    }
                    // The shared-element transition to the "full_imageview" target is used only on
                    // API 21 to 23 (LOLLIPOP up to, but not including, N). Other versions start
                    // plainly with no animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(CreateProfileActivity.this, imgProfilePic, "full_imageview");
                        Intent in = new Intent(CreateProfileActivity.this, ViewImageActivity.class);
                        in.putExtra("display", "" + display_URL);
                        startActivity(in, options.toBundle());
                    } else {
                        Intent in = new Intent(CreateProfileActivity.this, ViewImageActivity.class);
                        in.putExtra("display", "" + display_URL);
                        startActivity(in);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // New photo: the path is kept for upload and display, and removeValue becomes
                    // "1". Picasso crops it to a picSize circle, and NO_CACHE keeps a replaced
                    // file at the same path from being served from the memory cache.
                    mFile = new File(data.getStringExtra("filePath"));
                    imagePath = data.getStringExtra("filePath");
                    removeValue = "1";
                    Picasso.with(mContext).load(mFile).transform(new CircleTransform()).resize(picSize, picSize).placeholder((R.drawable.grey_circle)).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().into(imgProfilePic);
                    showProfilePic();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * func to  show prof pic
     */
    public void showProfilePic() {
        // Exactly one of the placeholder and the photo is visible. The step 4 check in onClick
        // reads llNoPhoto's visibility to decide whether a photo exists.
        llNoPhoto.setVisibility(View.GONE);
        imgProfilePic.setVisibility(View.VISIBLE);
    }

    /**
     * func to  hide prof pic
     */
    public void hideProfilePic() {
        // Shows the placeholder and hides the photo, so Next at step 4 will stop with the
        // mandatory-photo alert.
        llNoPhoto.setVisibility(View.VISIBLE);
        imgProfilePic.setVisibility(View.GONE);
    }

    /**
     * This method is used to select the birth date
     */
    private DatePickerDialog.OnDateSetListener dobPickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            // The picker's month is zero-based, the same convention as Calendar.MONTH, so it is
            // passed straight through. The time of day stays at now, which the display format
            // ignores.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            try {
                edBirthday.setText("" + mShowStartDate.format(cal.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The guard is cleared after a date is chosen so the field can reopen the picker.
            isItemClicked = false;
        }
    };

    /**
     * Opens a date picker limited to birth dates at least 14 years before now, with the keyboard
     * hidden first.
     */
    void setBday() {
        Consts.hideKeyboard(this);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Moves the calendar 14 years back. The same instant is both the picker's starting date
        // and, below, its latest selectable date.
        calendar.add(Calendar.YEAR, -14);
        DatePickerDialog picker = new DatePickerDialog(this, R.style.DatePickerTheme, dobPickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setCancelable(false);
        // No date later than 14 years ago can be picked.
        picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        picker.setTitle("");

        picker.show();

        // The cancel listener is attached after show() and still applies to any later cancel. It
        // clears the guard just as a chosen date does.
        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isItemClicked = false;
            }
        });
    }

    /**
     * Prefills every step from values read through utils, so returning users see their saved
     * profile. Empty defaults leave fields blank.
     */
    void setData() {
        // With a stored image URL, the photo is shown and step 4 can pass without picking a new
        // file. Otherwise the placeholder is shown.
        if (!TextUtils.isEmpty(utils.getString("user_image", ""))) {
            Picasso.with(mContext).load(utils.getString("user_image", "")).transform(new CircleTransform()).resize(picSize, picSize).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().into(imgProfilePic);
            showProfilePic();
        } else {
            hideProfilePic();
        }
        edFirstName.setText(utils.getString("first_name", ""));
        edLastName.setText(utils.getString("last_name", ""));
        // Only the exact stored value "Male" selects the male circle. Anything else, including an
        // empty value, selects female.
        if (utils.getString("gender", "").equals("Male")) {
            mGender = "Male";
            llFemale.setBackgroundResource(R.drawable.grey_empty_circle);
            imgFemale.setImageResource(R.mipmap.ic_female);
            llMale.setBackgroundResource(R.drawable.black_circle);
            imgMale.setImageResource(R.mipmap.ic_male_select);
        } else {
            mGender = "Female";
            llFemale.setBackgroundResource(R.drawable.black_circle);
            imgFemale.setImageResource(R.mipmap.ic_female_select);
            llMale.setBackgroundResource(R.drawable.grey_empty_circle);
            imgMale.setImageResource(R.mipmap.ic_male);
        }
        // The stored dob is converted to display text by Consts.showDateFormat before being shown.
        edBirthday.setText(Consts.showDateFormat(utils.getString("dob", "")));

        // An empty country_id becomes 0. Otherwise Integer.parseInt is used, which throws
        // NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(utils.getString("country_id", ""))) {
            mCountryId = 0;
        } else {
            mCountryId = Integer.parseInt(utils.getString("country_id", "0"));

        }
        mCountry = utils.getString("country", "");
        mCountryCurrency = utils.getString("currency", "");
        mCountryCode = utils.getString("country_code", "");
    }


    /**
     * Builds the createProfile request with parts in the order that createProfile declares, and
     * shows progress until either callback hides it. The part list is identical in both branches
     * apart from user_image.
     */
    void hitApi(String username, String gender, String dob, String about, String country, String firstName, String lastName, String sellerDescription) {
        showProgress();

        Call call = null;
        // With a picked file, user_image carries the file. Without one, an empty part with the
        // same field name keeps the call shape unchanged.
        if (mFile != null) {
            MultipartBody.Part user_image = prepareFilePart(mFile);
            call = RetrofitClient.getInstance().createProfile(createPartFromString(utils.getString("access_token", "")),
                    createPartFromString(username),
                    createPartFromString(gender),
                    createPartFromString(dob),
                    createPartFromString(about),
                    createPartFromString(country),
                    createPartFromString(removeValue),
                    createPartFromString("" + mCountryId),
                    createPartFromString("" + firstName),
                    createPartFromString("" + lastName),
                    createPartFromString("" + sellerDescription),
                    user_image,
                    createPartFromString("1"),
                    createPartFromString(utils.getString("version_name",""))
                    ,createPartFromString(""+selectedServiceType)
                    ,createPartFromString(utils.getString("current_language_code","en")));
        } else {
            MultipartBody.Part user_image = prepareStringPart();
            call = RetrofitClient.getInstance().createProfile(createPartFromString(utils.getString("access_token", "")),
                    createPartFromString(username),
                    createPartFromString(gender),
                    createPartFromString(dob),
                    createPartFromString(about),
                    createPartFromString(country),
                    createPartFromString(removeValue),
                    createPartFromString("" + mCountryId),
                    createPartFromString("" + firstName),
                    createPartFromString("" + lastName),
                    createPartFromString("" + sellerDescription),
                    user_image,
                    createPartFromString("1"),
                    createPartFromString(utils.getString("version_name","")),
                    createPartFromString(""+selectedServiceType)
                    ,createPartFromString(utils.getString("current_language_code","en")));
        }
        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // views are touched directly.
        call.enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                // Status 429 is checked before the body and shows the API-limit error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    // Success requires a body, a nested response and code 200. Otherwise the error
                    // branches below run.
                    if (response != null && response.body() != null && response.body().getResponse()!=null && response.body().getCode() == 200 ) {
                        /**
                         * reseting previous country service list
                         */
                        if (!response.body().getResponse().getCountry_id().equals(utils.getString("country_id", ""))) {
                            ArrayList<ServiceListModel.ResponseBean> serviceListModelArrayList = new ArrayList<>();
                            DataHolder.getDataHolder().setSelectedServiceList(serviceListModelArrayList);
                        }


                        // Persists the returned profile through utils, including a replacement
                        // access token. Later screens read these keys.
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
                        // The services count is stored as an int taken from the size of the
                        // returned list.
                        utils.setInt("service_count",  response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type",response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());

                        // The job type is written only when present, so a previously stored value
                        // otherwise survives.
                        if (response.body().getResponse().getService_provider_type() != null)
                            utils.setInt("SERVICE_PROVIDER_JOB_TYPE",response.body().getResponse().getService_provider_type());

                        // Finds the first service whose id is "0" and stores the "other_service"
                        // flag and its category name, then stops. If none matches, both keys keep
                        // their old values.
                        for (int i = 0; i <  response.body().getResponse().getServices().size(); i++) {
                            if ( response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }


                        // Statuses "1" and "3" route alike: job type 1 opens the product list, and
                        // any other or missing type opens services. This activity stays on the
                        // back stack.
                        if ( response.body().getResponse().getProfile_status().equals("1")) {
                            if (response.body().getResponse().getService_provider_type() !=null && response.body().getResponse().getService_provider_type()==1){
                                startActivity(new Intent(CreateProfileActivity.this, ProductListActivity.class));
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }else {
                                startActivity(new Intent(CreateProfileActivity.this, ServicesActivity.class));
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }
                        }
                        else if (response.body().getResponse().getProfile_status().equals("3")) {
                            if (response.body().getResponse().getService_provider_type() !=null && response.body().getResponse().getService_provider_type()==1){
                                startActivity(new Intent(CreateProfileActivity.this, ProductListActivity.class));
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }else {
                                startActivity(new Intent(CreateProfileActivity.this, ServicesActivity.class));
                                overridePendingTransition(R.anim.in, R.anim.out);
                            }
                        } else if ( response.body().getResponse().getProfile_status().equals("4") || response.body().getResponse().getProfile_status().equals("5")) {
                            Intent intent1 = new Intent(CreateProfileActivity.this, LandingActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        }
                    }
                    else if (response != null && response.body() != null) {
                        if (response.body().error.getCode() != null && response.body().error.getCode().equals("421")) {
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
     * Wraps a plain value as a text/plain part. Every non-file field of createProfile is sent this
     * way.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * prepareFilePart() is called when user wants to upload image.
     */
    private MultipartBody.Part prepareFilePart(File file) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("user_image", file.getName(), requestFile);
    }

    private MultipartBody.Part prepareStringPart() {
        return MultipartBody.Part.createFormData("user_image", "", RequestBody.create(MediaType.parse("image/*"), ""));
    }

    /**
     * This method is used to Slide Out to the left
     *
     * @param view
     */
    public void slideLeftOut(View view) {
        // Visibility is set first, then a 300 ms translation moves the view from 0 to minus the
        // screen width, so it leaves to the left. It is paired with slideLeftIn for forward moves.
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, -mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * This method is used to Slide In to the left
     *
     * @param view
     */
    public void slideLeftIn(View view) {
        // Starts one screen width to the right and moves to 0 in 300 ms, so the next panel enters
        // from the right edge.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }


    /*slideRightOut*/
    public void slideRightOut(View view) {
        // Mirror of slideLeftOut for backward moves: the view leaves to the right over 300 ms.
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /*slideRightIn*/
    public void slideRightIn(View view) {
        // The previous panel enters from one screen width to the left over 300 ms, which completes
        // a backward move.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(-mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }
    @Override
    protected void onResume() {
        // The date-picker guard is cleared on every resume so that it cannot stay set after the
        // activity returns.
        isItemClicked = false;
        super.onResume();
        // Runs the update check on each resume when connected. Otherwise the internet alert is
        // shown, anchored on the progress row.
        Connection_Detector cd = new Connection_Detector(this);
        if (cd.isConnectingToInternet()) {
            hitApiUpdate();
        } else {
            showInternetAlert(llValues);
        }
    }
    void hitApiUpdate() {
        // Sends the stored access token, version name and language code, with "en" as the default
        // language, to updateApp.
        RetrofitClient.getInstance().updateApp("1", utils.getString("access_token", ""), utils.getString("version_name", ""), "1",utils.getString("current_language_code","en")).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                try {
                    if (response.code() == 429) {
                        showApiLimitError();
                    } else {
                        // A status other than "0" triggers the update dialog with the returned
                        // status, message and link. A null body or null response is skipped.
                        if (response != null && response.body() != null && response.body().getResponse() != null && !response.body().getResponse().getStatus().equalsIgnoreCase("0")) {
                            // update_popup is set to 0 just before it is read back, so the dialog
                            // shows for every response with a status other than "0".
                            utils.setInt("update_popup", 0);
                            if (utils.getInt("update_popup", 0) == 0) {
                                Dialogs.showAlert(CreateProfileActivity.this, response.body().getResponse().getStatus(), response.body().getResponse().getMessage(), response.body().getResponse().getLink());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed update check is ignored silently, and the next resume sends it again.
            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) { }
        });
    }
}
