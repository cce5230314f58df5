/*
 * Runs a five-step form that collects a bank account number, a sort code (a transit/institution
 * number when the currency is CAD), a postal address, an SSN/SIN step shown only for USD or CAD,
 * and two ID photos, then uploads everything in one multipart request. The int viewStatus (1 to 5)
 * names the visible step. Every move slides one panel out and another in, sets viewStatus, calls
 * changeView to highlight the matching step icon, and then sets all five panel visibilities
 * explicitly. onClick handles forward moves with per-step validation, while the Back text, the
 * toolbar home arrow and the step icons move backward. Photo, state and city choices come back
 * through onActivityResult into fields and text boxes that hitApi reads at submit time.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife from R.layout.activity_add_bank_account (see getContentView), and
 * sizing happens in initUI from the mScreenWidth and mScreenHeight values the base class provides.
 */
public class AddBankAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar_add_new_account)
    Toolbar toolbarAddNewAccount;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_back)
    TextView txtBack;
    /**
     * Five step-indicator icons, one per step. changeView swaps their images, tapping one jumps
     * back to that step, and imgFour is hidden in onCreateStuff when there is no SSN step.
     */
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
    @BindView(R.id.txt_provide_account_number)
    TextView txtProvideAccountNumber;
    @BindView(R.id.txt_account_number_desc)
    TextView txtAccountNumberDesc;
    /**
     * The text boxes in the step panels are read twice: once while validating their own step in
     * the txt_next case, and again as hitApi arguments at submit.
     */
    @BindView(R.id.ed_account_number)
    MaterialEditText edAccountNumber;
    @BindView(R.id.ll_account_number)
    LinearLayout llAccountNumber;
    @BindView(R.id.txt_provide_sort_code)
    TextView txtProvideSortCode;
    @BindView(R.id.txt_sort_code_desc)
    TextView txtSortCodeDesc;
    @BindView(R.id.ed_sort_code)
    MaterialEditText edSortCode;
    @BindView(R.id.ll_sort_code)
    LinearLayout llSortCode;
    @BindView(R.id.txt_provide_ssn)
    TextView txtProvideSSN;
    @BindView(R.id.txt_ssn_desc)
    TextView txtSSNDesc;
    @BindView(R.id.ed_ssn)
    MaterialEditText edSSN;
    @BindView(R.id.ll_ssn)
    LinearLayout llSSN;
    @BindView(R.id.txt_your_address)
    TextView txtYourAddress;
    @BindView(R.id.txt_address_desc)
    TextView txtAddressDesc;
    @BindView(R.id.ed_address)
    MaterialEditText edAddress;
    @BindView(R.id.ed_postal_code)
    MaterialEditText edPostalCode;
    @BindView(R.id.ed_state)
    MaterialEditText edState;
    @BindView(R.id.ed_city)
    MaterialEditText edCity;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.txt_provide_id)
    TextView txtProvideId;
    @BindView(R.id.txt_id_desc)
    TextView txtIdDesc;
    /**
     * ID slot one: imgIdOne shows the chosen photo and llNoIdOne is the empty placeholder.
     * showDoc1 and hideDoc1 keep exactly one of them visible, and imgAddOne is the add/remove
     * badge inside rlOne.
     */
    @BindView(R.id.img_id_one)
    ImageView imgIdOne;
    @BindView(R.id.ll_no_id_one)
    LinearLayout llNoIdOne;
    @BindView(R.id.img_add_one)
    ImageView imgAddOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.img_id_two)
    ImageView imgIdTwo;
    @BindView(R.id.ll_no_id_two)
    LinearLayout llNoIdTwo;
    @BindView(R.id.img_add_two)
    ImageView imgAddTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;

    /**
     * Request codes for the four startActivityForResult calls. onActivityResult switches on them,
     * so they must stay distinct, and they are final so they can be used as case labels.
     */
    final int IDONE = 31;
    final int IDTWO = 32;
    final int mSelectState = 33;
    final int mSelectCity = 34;
    /**
     * Size of each ID image in pixels, computed in initUI and reused for the layout params and for
     * the Picasso resize, so the loaded bitmap matches its view.
     */
    int docWidth = 0;
    int docHeight = 0;
    /**
     * Marker for slot one: "0" at start, "1" after a photo is chosen and "2" after it is removed,
     * as set in onActivityResult.
     */
    String removeValueOne = "0";
    /**
     * A non-null mFileOne makes hitApi send real image parts. imagePathOne holds the same path as
     * a string for the full-screen viewer.
     */
    private File mFileOne = null;
    private String imagePathOne = "";
    String removeValueTwo = "0";
    private File mFileTwo = null;
    private String imagePathTwo = "";
    /**
     * The current step from 1 to 5. It must be updated together with changeView and the panel
     * visibilities on every move.
     */
    int viewStatus = 1;
    /**
     * 1 when the saved currency is USD or CAD, which enables step 4. Otherwise the address step
     * jumps straight to the ID step.
     */
    int showSSN = 0;


    /**
     * Sizes text and spacing as fractions of the screen width so the form scales across devices.
     * All paddings use integer division, which truncates the result.
     */
    @Override
    protected void initUI() {
        //toolbar setup
        setSupportActionBar(toolbarAddNewAccount);
        // setSupportActionBar must run first, or getSupportActionBar would have no toolbar to
        // return. The title is blanked because txtHeading carries the heading instead.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // COMPLEX_UNIT_PX takes raw pixels, so 5% of a 1080-pixel width gives 54px heading text.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        //set widths and heights
        docWidth = (int) ((double) mScreenWidth * 0.65);
        // For a 1080x1920 screen, docWidth = 702 and docHeight = (int) 345.6 = 345.
        docHeight = (int) ((double) mScreenHeight * 0.18);

        // With width 1080 this gives left and right padding 38 (1080/28), top 22 (1080/48) and
        // bottom 38.
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);

        // Each step icon gets the same padding: 16 horizontal and 33 vertical at width 1080.
        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgThree.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFour.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFive.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        llValues.setPadding(0, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);

        //account number
        llAccountNumber.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        // Titles use 5% of the width, descriptions 4% and inputs 4.5%. At 1080 that is 54, 43.2
        // and 48.6 pixels.
        txtProvideAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtAccountNumberDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The large bottom padding (77 at width 1080) separates the description from the input
        // below it.
        txtAccountNumberDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edAccountNumber.setTypeface(typefaceMedium);

        //sort code
        llSortCode.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideSortCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSortCodeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSortCodeDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edSortCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edSortCode.setTypeface(typefaceMedium);

        //ssn
        llSSN.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideSSN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSSNDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSSNDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edSSN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edSSN.setTypeface(typefaceMedium);

        //address
        llAddress.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtYourAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtAddressDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        // The address description uses width/16 (67 at 1080), a smaller gap than the /14 used by
        // the other steps.
        txtAddressDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 16);
        edAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edAddress.setTypeface(typefaceMedium);
        edPostalCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edPostalCode.setTypeface(typefaceMedium);
        edState.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edState.setTypeface(typefaceMedium);
        edCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        edCity.setTypeface(typefaceMedium);

        //id
        llId.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtIdDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtIdDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);

        //Rl
        Drawable dr = getResources().getDrawable(R.mipmap.ic_add_photo);
        // Half the add-photo icon's width is added to both dimensions of each wrapper, so the
        // wrapper is larger than the image it holds and leaves room for the badge.
        int overlapValue = dr.getIntrinsicWidth() / 2;
        // rlOne and rlTwo get the same LayoutParams object, so any later change to params affects
        // both wrappers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(docWidth + overlapValue, docHeight + overlapValue);
        rlOne.setLayoutParams(params);
        rlTwo.setLayoutParams(params);

        //Image Layouts
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(docWidth, docHeight);
        // The bottom margin is 41 at width 1080, and params1 is shared by all four image and
        // placeholder views.
        params1.setMargins(0, 0, 0, mScreenWidth / 26);
        // The image and its placeholder have identical size and position, so swapping their
        // visibility in showDoc1 and hideDoc1 does not shift the layout.
        imgIdOne.setLayoutParams(params1);
        llNoIdOne.setLayoutParams(params1);

        imgIdTwo.setLayoutParams(params1);
        llNoIdTwo.setLayoutParams(params1);

        //Buttons
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {

        // The currency string saved in utils decides whether step 4 exists. The comparison ignores
        // case, so "usd" also enables it.
        if(utils.getString("currency", "").equalsIgnoreCase("USD")||utils.getString("currency", "").equalsIgnoreCase("CAD"))
        {
            showSSN = 1;
            // Hiding imgFour removes step 4 from the indicator and makes it impossible to tap, so
            // the img_four case is reached only when showSSN is 1.
            imgFour.setVisibility(View.VISIBLE);
        }
        else {
            showSSN = 0;
            imgFour.setVisibility(View.GONE);
        }

        // For CAD, the sort-code step is relabelled as transit/institution and the SSN step as
        // SIN. Any other currency gets the sort-code and SSN wording.
        if(utils.getString("currency", "").equalsIgnoreCase("CAD"))
        {
            txtProvideSortCode.setText(getString(R.string.transit_institution));
            txtSortCodeDesc.setText(getString(R.string.transit_desc));
            edSortCode.setHint(getString(R.string.transit_institution));
            edSortCode.setFloatingLabelText(getString(R.string.transit_institution));

            txtProvideSSN.setText(getString(R.string.provide_sin));
            txtSSNDesc.setText(getString(R.string.sin_desc));
            edSSN.setHint(getString(R.string.sin));
            edSSN.setFloatingLabelText(getString(R.string.sin));
        }
        else {
            txtProvideSortCode.setText(getString(R.string.provide_sort_code));
            txtSortCodeDesc.setText(getString(R.string.sort_code_desc));
            edSortCode.setHint(getString(R.string.sort_code_bic));
            edSortCode.setFloatingLabelText(getString(R.string.sort_code_bic));

            txtProvideSSN.setText(getString(R.string.provide_ssn));
            txtSSNDesc.setText(getString(R.string.ssn_desc));
            edSSN.setHint(getString(R.string.ssn));
            edSSN.setFloatingLabelText(getString(R.string.ssn));

        }
    }

    @Override
    protected void initListener() {

        // The activity itself is the listener, and every click is routed through onClick by view
        // id.
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        edState.setOnClickListener(this);
        edCity.setOnClickListener(this);
        llNoIdOne.setOnClickListener(this);
        imgIdOne.setOnClickListener(this);
        llNoIdTwo.setOnClickListener(this);
        imgIdTwo.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        // The panel containers are registered too, but onClick has no case for their ids, so
        // clicks on them take no action there.
        llAccountNumber.setOnClickListener(this);
        llSortCode.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llSSN.setOnClickListener(this);
        llId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Both photo slots open the same chooser. The empty placeholder passes type "1" and an
            // already shown photo passes type "2". The request code tells onActivityResult which
            // slot to update.
            case R.id.ll_no_id_one:
                Intent intentNoIdOne=new Intent(AddBankAccountActivity.this, OptionPhotoSelectionDialog.class);
                intentNoIdOne.putExtra("type","1");
                startActivityForResult(intentNoIdOne, IDONE);
                break;

            case R.id.img_id_one:
                Intent intentOne=new Intent(AddBankAccountActivity.this, OptionPhotoSelectionDialog.class);
                intentOne.putExtra("type","2");
                startActivityForResult(intentOne, IDONE);
                break;

            case R.id.ll_no_id_two:
                Intent intentNoIdTwo=new Intent(AddBankAccountActivity.this, OptionPhotoSelectionDialog.class);
                intentNoIdTwo.putExtra("type","1");
                startActivityForResult(intentNoIdTwo, IDTWO);
                break;

            case R.id.img_id_two:
                Intent intentTwo=new Intent(AddBankAccountActivity.this, OptionPhotoSelectionDialog.class);
                intentTwo.putExtra("type","2");
                startActivityForResult(intentTwo, IDTWO);
                break;

            // Opens the state picker with the current value under the key "selceted_value". That
            // spelling is also used to read the result in onActivityResult, so both must match.
            case R.id.ed_state:
                Consts.hideKeyboard(this);
                Intent mStateIntent = new Intent(AddBankAccountActivity.this, SelectionActivity.class);
                mStateIntent.putExtra("selceted_value", edState.getText().toString().trim());
                mStateIntent.putExtra("type","state");
                startActivityForResult(mStateIntent, mSelectState);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.ed_city:
                // A city can only be picked after a state. The error is shown on the city box and
                // the break skips the picker.
                if(TextUtils.isEmpty(edState.getText().toString().trim()))
                {
                    edCity.setError(getString(R.string.please_select_state));
                    break;
                }

                Consts.hideKeyboard(this);
                Intent mCityIntent = new Intent(AddBankAccountActivity.this, SelectionActivity.class);
                // The chosen state goes along as "state_value", together with the current city
                // selection.
                mCityIntent.putExtra("state_value", edState.getText().toString().trim());
                mCityIntent.putExtra("selceted_value", edCity.getText().toString().trim());
                mCityIntent.putExtra("type","city");
                startActivityForResult(mCityIntent, mSelectCity);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            // Step icons only move backward: the guard ignores taps on the current or a later
            // step. For example, at step 3, tapping imgOne goes back to step 1.
            case R.id.img_one:
                if(viewStatus>1) {

                    // Whichever step was showing, the explicit visibility calls below leave only
                    // the account panel visible once the animation starts.
                    slideRightOut(llSortCode);

                    //viewStatus 1 is visible
                    slideRightIn(llAccountNumber);


                    viewStatus = 1;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llAccountNumber.setVisibility(View.VISIBLE);
                    llSortCode.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    llSSN.setVisibility(View.GONE);
                    llId.setVisibility(View.GONE);
                }
                break;

            case R.id.img_two:
                if(viewStatus>2) {

                    slideRightOut(llAddress);

                    //viewstatus 2 is visible
                    slideRightIn(llSortCode);



                    viewStatus = 2;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llAccountNumber.setVisibility(View.GONE);
                    llSortCode.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                    llSSN.setVisibility(View.GONE);
                    llId.setVisibility(View.GONE);
                }
                break;

            case R.id.img_three:

                if(viewStatus>3) {
                    // The panel being left depends on showSSN. With the SSN step it is the SSN
                    // panel (step 4) or the ID panel (step 5). Without it, the only step past 3 is
                    // the ID step, so the ID panel slides out.
                    if(showSSN ==1) {

                        // With the SSN step at viewStatus 5, the ID panel slides out. At
                        // viewStatus 4, the SSN panel does.
                        slideRightOut(viewStatus==5 ? llId : llSSN);

                        //viewstatus 3 is visible
                        slideRightIn(llAddress);




                        viewStatus = 3;
                        changeView();
                        txtNext.setText(getString(R.string.next));
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);
                    }
                    else
                    {

                        slideRightOut(llId);

                        //viewstatus 3 is visible
                        slideRightIn(llAddress);

                        viewStatus = 3;
                        changeView();
                        txtNext.setText(getString(R.string.next));
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.img_four:
                // Jumps from the ID step (5) back to the SSN step (4). The Next label resets
                // because step 5 had set it to submit.
                if(viewStatus>4) {

                    slideRightOut(llId);

                    //viewstatus 4 is visible
                    slideRightIn(llSSN);


                    viewStatus = 4;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llAccountNumber.setVisibility(View.GONE);
                    llSortCode.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    llSSN.setVisibility(View.VISIBLE);
                    llId.setVisibility(View.GONE);
                }
                break;

            case R.id.txt_back:

                // Shares the step-back logic with the toolbar home arrow. At step 1 it closes the
                // screen.
                changeViewToOneStepBack();

                 break;

            case R.id.txt_next:
                // Next validates only the current step. The first failing check puts an error on
                // its field and the break keeps viewStatus unchanged.
                Consts.hideKeyboard(this);
                ///************ START ~ ACCOUNT NUMBER AND SORT CODE ************//////////////
                 if(viewStatus==1)
                {
                    // The account number must be non-empty and at least 2 characters after
                    // trimming. " 7 " trims to "7" and fails the length check.
                    if (TextUtils.isEmpty(edAccountNumber.getText().toString().trim())) {
                        edAccountNumber.setError(getString(R.string.account_iban_enter));
                        break;
                    }

                    if (edAccountNumber.getText().toString().trim().length() < 2) {
                        edAccountNumber.setError(getString(R.string.account_number_greater_2));
                        break;
                    }

                    //success
                     slideLeftOut(llAccountNumber);

                    //viewstatus 2 is visible
                    slideLeftIn(llSortCode);



                    // Advancing to step 2 leaves the Next label as "next", since only steps 5 and
                    // beyond show submit.
                    viewStatus=2;
                    changeView();
                     llAccountNumber.setVisibility(View.GONE);
                    llSortCode.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                    llSSN.setVisibility(View.GONE);
                    llId.setVisibility(View.GONE);
                }
                else if(viewStatus==2)
                {
                    // The empty-field message follows the currency, matching the labels chosen in
                    // onCreateStuff.
                    if (TextUtils.isEmpty(edSortCode.getText().toString().trim())) {
                        if(utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSortCode.setError(getString(R.string.transit_institution_enter));
                        }
                        else {
                            edSortCode.setError(getString(R.string.sort_code_bic_enter));
                        }
                        break;
                    }

                    // Every currency needs at least 2 characters. CAD then adds a stricter check
                    // below.
                    if (edSortCode.getText().toString().trim().length() < 2) {
                        if(utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSortCode.setError(getString(R.string.transit_institution_greater_2));
                        }
                        else {
                            edSortCode.setError(getString(R.string.sort_code_greater_2));
                        }
                        break;
                    }
                    else if(utils.getString("currency", "").equalsIgnoreCase("CAD"))
                     {
                         // CAD needs at least 8 characters. For example, "1234567" (7 characters)
                         // passes the first check, fails this one, and reuses the
                         // transit_institution_greater_2 message.
                         if (edSortCode.getText().toString().trim().length() < 8) {
                             edSortCode.setError(getString(R.string.transit_institution_greater_2));
                             break;
                         }
                         //success
                         slideLeftOut(llSortCode);

                         //viewstatus 3 is visible
                         slideLeftIn(llAddress);



                         viewStatus=3;
                         changeView();
                          llAccountNumber.setVisibility(View.GONE);
                         llSortCode.setVisibility(View.GONE);
                         llAddress.setVisibility(View.VISIBLE);
                         llSSN.setVisibility(View.GONE);
                         llId.setVisibility(View.GONE);
                     }
                    else {
                        //success
                        slideLeftOut(llSortCode);

                        //viewstatus 3 is visible
                        slideLeftIn(llAddress);



                        viewStatus=3;
                        changeView();
                         llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);
                    }


                }
                /************ END ~ ACCOUNT NUMBER AND SORT CODE ************//////////////



                /************ START ~ ADDRESS ************//////////////
                else if(viewStatus==3)
                {
                    //************* ADDRESS ****************/////////////
                    if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                        // Address checks run in order: address, postal code, state, then city.
                        // Only the first failure is flagged.
                        edAddress.setError(getString(R.string.enter_address));
                        break;
                    } else if (edAddress.getText().toString().trim().length() < 2) {
                        edAddress.setError(getString(R.string.address_greater_2));
                        break;
                    } else if (TextUtils.isEmpty(edPostalCode.getText().toString().trim())) {
                        edPostalCode.setError(getString(R.string.postal_enter));
                        break;
                    } else if (edPostalCode.getText().toString().trim().length() < 2) {
                        edPostalCode.setError(getString(R.string.postal_greater_2));
                        break;
                    } else if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                        // State and city are filled only through the pickers, so this check fails
                        // until the state picker returns RESULT_OK.
                        edState.setError(getString(R.string.select_state));
                        break;
                    } else if (TextUtils.isEmpty(edCity.getText().toString().trim())) {
                        edCity.setError(getString(R.string.select_city));
                        break;
                    }
                    else if(showSSN ==1)
                    {
                        //success
                        slideLeftOut(llAddress);

                        //viewstatus 4 is visible
                        slideLeftIn(llSSN);



                        // With the SSN step enabled, the address step leads to step 4 and Next
                        // still reads "next".
                        viewStatus=4;
                        changeView();
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.GONE);
                        llSSN.setVisibility(View.VISIBLE);
                        llId.setVisibility(View.GONE);

                    }
                    else {
                        //success
                        slideLeftOut(llAddress);

                        //viewstatus 5 is visible
                        slideLeftIn(llId);



                        // Without the SSN step, the address step skips to the ID step as
                        // viewStatus 5, and Next becomes the submit label.
                        viewStatus=5;
                        changeView();
                        txtNext.setText(getString(R.string.submit));

                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.GONE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.VISIBLE);
                    }
                }
                /************ END ~ ADDRESS ************//////////////

                /************ START ~ SSN ************//////////////
                else if(viewStatus==4)
                {
                    //************* SSN ****************/////////////
                    if (TextUtils.isEmpty(edSSN.getText().toString().trim())) {
                        // The same currency switch picks SIN or SSN wording for the error.
                        if(utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSSN.setError(getString(R.string.sin_enter));
                        }
                        else {
                            edSSN.setError(getString(R.string.ssn_enter));
                        }
                        break;
                    }

                    // The number must be at least 9 characters after trimming, so an 8-digit entry
                    // is rejected and the step stays at 4.
                    if (edSSN.getText().toString().trim().length() < 9) {
                        if(utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSSN.setError(getString(R.string.sin_greater_2));
                        }
                        else {
                            edSSN.setError(getString(R.string.ssl_greater_2));
                        }
                        break;
                    }
                    else {
                        //success
                        slideLeftOut(llSSN);

                        //viewstatus 5 is visible
                        slideLeftIn(llId);

                        // Reaching the ID step switches Next to submit. The final else branch
                        // below then handles the next tap.
                        viewStatus=5;
                        changeView();
                        txtNext.setText(getString(R.string.submit));

                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.GONE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.VISIBLE);
                    }
                }
                /************ END ~ SSN ************//////////////

                /************ START ~ ID ************//////////////
                else {

                    // A visible placeholder means that slot has no photo, so both photos must be
                    // chosen before uploading.
                    if(llNoIdOne.getVisibility()==View.VISIBLE||llNoIdTwo.getVisibility()==View.VISIBLE)
                    {
                        showAlert(txtNext,getString(R.string.please_provide_your_ids));
                    }
                    else {
                        // Connectivity is checked before any request, and with no network only an
                        // alert is shown.
                        if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            // The sort-code or transit value is passed as strTransit, while the
                            // institution and bank arguments are sent as empty strings.
                            String mSortCode=edSortCode.getText().toString().trim();

                            // The arguments are positional and must follow hitApi's order:
                            // address, city, state, postal, transit, institution, bank, sin,
                            // account number.
                            hitApi(edAddress.getText().toString().trim(), edCity.getText().toString().trim(), edState.getText().toString().trim(), edPostalCode.getText().toString().trim(),mSortCode , "", "", edSSN.getText().toString().trim(), edAccountNumber.getText().toString().trim());
                        } else {
                            showAlert(txtNext, getString(R.string.internet));
                        }
                    }

                }
                /************ END ~ ID ************//////////////




                break;
        }
    }

    /**
     * Moves one step backward. Without the SSN step, step 5 is handled by the step-4 branch, which
     * goes straight back to the address step.
     */
    private void changeViewToOneStepBack() {

        // This branch runs only when step 4 exists. It returns to SSN and restores the "next"
        // label that step 5 had changed to submit.
        if(viewStatus==5 && showSSN==1)
        {
            //backward

             slideRightOut(llId);

            //viewstatus 4 is visible
            slideRightIn(llSSN);



            viewStatus=4;
            changeView();
            txtNext.setText(getString(R.string.next));


            llAccountNumber.setVisibility(View.GONE);
            llSortCode.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.VISIBLE);
            llId.setVisibility(View.GONE);

        }

        else if(viewStatus==4 || viewStatus==5)
        {
            //backward
            if(showSSN ==1)
            {
                // Only step 4 reaches this branch with showSSN set, because step 5 with the SSN
                // step is caught above, so no label reset is needed here.
                slideRightOut(llSSN);

                //viewstatus 3 is visible
                slideRightIn(llAddress);



                viewStatus=3;
                changeView();


                llAccountNumber.setVisibility(View.GONE);
                llSortCode.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                llSSN.setVisibility(View.GONE);
                llId.setVisibility(View.GONE);
            }
            else {

                // Without the SSN step, viewStatus 5 comes back here to the address step, and the
                // submit label is reset to "next".
                slideRightOut(llId);

                //viewstatus 3 is visible
                slideRightIn(llAddress);



                viewStatus = 3;
                changeView();
                txtNext.setText(getString(R.string.next));


                llAccountNumber.setVisibility(View.GONE);
                llSortCode.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                llSSN.setVisibility(View.GONE);
                llId.setVisibility(View.GONE);
            }
        }
        else if(viewStatus==3)
        {
            //backward

             slideRightOut(llAddress);

            //viewstatus 2 is visible
            slideRightIn(llSortCode);



            // Steps 1 to 3 always show "next", so these branches leave the label alone.
            viewStatus=2;
            changeView();
             llAccountNumber.setVisibility(View.GONE);
            llSortCode.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.GONE);
            llId.setVisibility(View.GONE);
        }
        else if(viewStatus==2)
        {
            //backward

             slideRightOut(llSortCode);

            //viewstatus 1 is visible
            slideRightIn(llAccountNumber);



            viewStatus=1;
            changeView();
             llAccountNumber.setVisibility(View.VISIBLE);
            llSortCode.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.GONE);
            llId.setVisibility(View.GONE);
        }
        else if(viewStatus==1) {
            // Backing out of step 1 closes the screen with the same slide-out animation used on
            // success.
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow steps back one page instead of closing the screen, then still passes
        // the item on to super.
        if (item.getItemId() == android.R.id.home) {
            changeViewToOneStepBack();

            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The system back key closes the whole form from any step, unlike the toolbar arrow and
        // the Back text.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Sets exactly one step icon to the selected image to match viewStatus. A value outside 1 to 5
     * leaves every icon as it was.
     */
    void changeView()
    {
       if(viewStatus==1)
        {
            imgOne.setImageResource(R.mipmap.ic_selected_sec);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
        }
        else if(viewStatus==2)
        {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_selected_sec);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
        }

        else if(viewStatus==3)
       {
           imgOne.setImageResource(R.mipmap.ic_section);
           imgTwo.setImageResource(R.mipmap.ic_section);
           imgThree.setImageResource(R.mipmap.ic_selected_sec);
           imgFour.setImageResource(R.mipmap.ic_section);
           imgFive.setImageResource(R.mipmap.ic_section);

       }

        else if(viewStatus==4)
       {
           imgOne.setImageResource(R.mipmap.ic_section);
           imgTwo.setImageResource(R.mipmap.ic_section);
           imgThree.setImageResource(R.mipmap.ic_section);
           imgFour.setImageResource(R.mipmap.ic_selected_sec);
           imgFive.setImageResource(R.mipmap.ic_section);

       }

        else if(viewStatus==5)
       {
           imgOne.setImageResource(R.mipmap.ic_section);
           imgTwo.setImageResource(R.mipmap.ic_section);
           imgThree.setImageResource(R.mipmap.ic_section);
           imgFour.setImageResource(R.mipmap.ic_section);
           imgFive.setImageResource(R.mipmap.ic_selected_sec);

       }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the photo slots, the "filePath" extra selects the action: "null" means remove,
        // "show" means open the full image, and anything else is a file path to load. A RESULT_OK
        // reply is expected to carry this extra.
        switch (requestCode) {

            case IDONE:

                if(resultCode==Activity.RESULT_OK) {

                    // Removing clears both file fields and restores the placeholder, which blocks
                    // submission again at step 5.
                    if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueOne="2";
                        mFileOne = null;
                        imagePathOne = "";
                        hideDoc1();
                    }
                    else if(data.getStringExtra("filePath").equalsIgnoreCase("show"))
                    {


                        //show full image
                        String imageToLoad = "";
                        // The full view shows the picked file when there is one. Otherwise it
                        // falls back to the "user_image" value saved in utils.
                        if (mFileOne != null) {
                            imageToLoad = imagePathOne;
                        } else {
                            imageToLoad = utils.getString("user_image", "");
                        }

                        Intent mIntent;
                        // Only API 21 to 23 uses a shared-element transition from imgIdOne with
                        // the name "full_imageview". Other versions start the viewer with no
                        // animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(AddBankAccountActivity.this, imgIdOne, "full_imageview");
                            mIntent = new Intent(AddBankAccountActivity.this, ViewImageActivity.class);
                            mIntent.putExtra("display", imageToLoad + "");
                            startActivity(mIntent, options.toBundle());

                        } else {
                            mIntent = new Intent(AddBankAccountActivity.this, ViewImageActivity.class);
                            mIntent.putExtra("display", imageToLoad+ "");
                            startActivity(mIntent);
                            overridePendingTransition(0, 0);
                        }
                    }
                    else {
                        // A new path replaces slot one. Picasso loads it cropped to docWidth x
                        // docHeight and skips its memory cache for this load, then showDoc1 swaps
                        // out the placeholder.
                        mFileOne = new File(data.getStringExtra("filePath"));
                        imagePathOne = data.getStringExtra("filePath");
                        removeValueOne="1";
                        Picasso.with(mContext).load(mFileOne).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdOne);
                        showDoc1();
                }
                }
                break;

            case IDTWO:

                if(resultCode==Activity.RESULT_OK) {
                    // Slot two follows the same three-way handling on the "filePath" extra, using
                    // mFileTwo, imagePathTwo, imgIdTwo and showDoc2.
                    if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueTwo="2";
                        mFileTwo = null;
                        imagePathTwo = "";
                        hideDoc2();
                    }
                    else if(data.getStringExtra("filePath").equalsIgnoreCase("show"))
                    {


                        //show full image
                        String imageToLoad = "";
                        if (mFileTwo != null) {
                            imageToLoad = imagePathTwo;
                        } else {
                            imageToLoad = utils.getString("user_image", "");
                        }

                        Intent mIntent;
                        // Same version check as slot one, with imgIdTwo as the shared element.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(AddBankAccountActivity.this, imgIdTwo, "full_imageview");
                            mIntent = new Intent(AddBankAccountActivity.this, ViewImageActivity.class);
                            mIntent.putExtra("display", imageToLoad + "");
                            startActivity(mIntent, options.toBundle());

                        } else {
                            mIntent = new Intent(AddBankAccountActivity.this, ViewImageActivity.class);
                            mIntent.putExtra("display", imageToLoad+ "");
                            startActivity(mIntent);
                            overridePendingTransition(0, 0);
                        }
                    }
                    else {
                    // Keeps the new slot-two file and path and marks it "1" before loading it into
                    // imgIdTwo.
                    mFileTwo = new File(data.getStringExtra("filePath"));
                    imagePathTwo = data.getStringExtra("filePath");
                    removeValueTwo="1";
                    Picasso.with(mContext).load(mFileTwo).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdTwo);
                    showDoc2();
                    }
                }
                break;

            case mSelectState:
                if(resultCode==Activity.RESULT_OK) {
                    // A new state clears the city, because the city picker is opened with the
                    // state as input.
                    edState.setText(data.getStringExtra("selceted_value"));
                    edCity.setText("");
                }
                break;

            case mSelectCity:
                if(resultCode==Activity.RESULT_OK) {
                    // Cancelling either picker leaves the existing text unchanged, since only
                    // RESULT_OK writes to the boxes.
                    edCity.setText(data.getStringExtra("selceted_value"));
                }
                break;

        }
        // Called after the switch, so request codes not handled here still reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the slot-one photo and switches the badge to remove. The placeholder visibility set
     * here is what the step-5 check reads.
     */
    public void showDoc1() {
        llNoIdOne.setVisibility(View.GONE);
        imgIdOne.setVisibility(View.VISIBLE);
        imgAddOne.setImageResource(R.mipmap.ic_remove_photo);
    }

    /**
     * Restores the slot-one placeholder and add badge after a removal.
     */
    public void hideDoc1() {
        llNoIdOne.setVisibility(View.VISIBLE);
        imgIdOne.setVisibility(View.GONE);
        imgAddOne.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Slot-two counterpart of showDoc1.
     */
    public void showDoc2() {
        llNoIdTwo.setVisibility(View.GONE);
        imgIdTwo.setVisibility(View.VISIBLE);
        imgAddTwo.setImageResource(R.mipmap.ic_remove_photo);
    }

    /**
     * Slot-two counterpart of hideDoc1.
     */
    public void hideDoc2() {
        llNoIdTwo.setVisibility(View.VISIBLE);
        imgIdTwo.setVisibility(View.GONE);
        imgAddTwo.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Used for forward moves: the old panel slides left by a full screen width over 300 ms. Its
     * visibility is set to GONE before the animation starts.
     */
    public void slideLeftOut(View view){

        view.setVisibility(View.GONE);

        TranslateAnimation animation = new TranslateAnimation(0.0f, -mScreenWidth, 0.0f, 0.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }


    /**
     * The new panel starts one screen width to the right and slides to its normal position,
     * pairing with slideLeftOut.
     */
    public  void slideLeftIn(final View view){
        view.setVisibility(View.VISIBLE);

        TranslateAnimation animationIn = new TranslateAnimation(mScreenWidth, 0.0f, 0.0f, 0.0f);
        animationIn.setDuration(300);
        view.startAnimation(animationIn);
    }


    /**
     * Used for backward moves: the old panel slides right by a full screen width over 300 ms.
     */
    public void slideRightOut(View view){
        view.setVisibility(View.GONE);

        TranslateAnimation animation = new TranslateAnimation(0.0f, mScreenWidth, 0.0f, 0.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }


    /**
     * The new panel enters from the left, mirroring slideLeftIn for backward moves.
     */
    public  void slideRightIn(final View view){
        view.setVisibility(View.VISIBLE);

        TranslateAnimation animationIn = new TranslateAnimation(-mScreenWidth, 0.0f, 0.0f, 0.0f);
        animationIn.setDuration(300);
        view.startAnimation(animationIn);
    }


    /**
     * Builds the account upload from profile values saved in utils plus the form arguments. The
     * two branches differ only in how the front and back image parts are made.
     */
    void hitApi(String strAddress, String strCity, String strState, String strPostal, String strTransit, String strInstitution, String strBanck, String strSin, String strAccountNo)
    {
        // The progress indicator is hidden again in both onResponse and onFailure.
        showProgress();

        Call<DemoModel> call = null;

        // Only mFileOne is tested to pick the branch, and both slots must already hold photos for
        // step 5 to reach this call.
        if (mFileOne != null) {

            // Slot one goes as "front_image" and slot two as "back_image", each named after its
            // file.
            MultipartBody.Part body1 = prepareImagePart(mFileOne, "front_image");
            MultipartBody.Part body2 = prepareImagePart(mFileTwo, "back_image");
            // The parameters are positional, so their order must match the addAccount declaration.
            // The currency is lowercased, so "USD" is sent as "usd".
            call = RetrofitClient.getInstance()
                    .addAccount(
                            createPartFromString(utils.getString("access_token", "")),
                            createPartFromString(utils.getString("first_name", "")),
                            createPartFromString(utils.getString("last_name", "")),
                            createPartFromString(utils.getString("dob", "")),
                            createPartFromString(strAddress),
                            createPartFromString(utils.getString("code", "")),
                            createPartFromString("2"),
                            createPartFromString(strCity),
                            createPartFromString(strState),
                            createPartFromString(strPostal),
                            createPartFromString(utils.getString("country", "")),
                            createPartFromString(utils.getString("currency", "").toLowerCase()),
                            createPartFromString(strTransit),
                            createPartFromString(strInstitution),
                            createPartFromString(strBanck),
                            createPartFromString(strSin),
                            createPartFromString(strAccountNo),
                            body1,
                            body2,
                            createPartFromString("1"),
                            createPartFromString(utils.getString("version_name", "")),
                            createPartFromString(utils.getString("current_language_code","en")));
        }  else {
            MultipartBody.Part body1 = prepareStringPart("front_image");
            MultipartBody.Part body2 = prepareStringPart("back_image");
            call = RetrofitClient.getInstance()
                    .addAccount(
                            createPartFromString(utils.getString("access_token", "")),
                            createPartFromString(utils.getString("first_name", "")),
                            createPartFromString(utils.getString("last_name", "")),
                            createPartFromString(utils.getString("dob", "")),
                            createPartFromString(strAddress),
                            createPartFromString(utils.getString("code", "")),
                            createPartFromString("2"),
                            createPartFromString(strCity),
                            createPartFromString(strState),
                            createPartFromString(strPostal),
                            createPartFromString(utils.getString("country", "")),
                            createPartFromString(utils.getString("currency", "").toLowerCase()),
                            createPartFromString(strTransit),
                            createPartFromString(strInstitution),
                            createPartFromString(strBanck),
                            createPartFromString(strSin),
                            createPartFromString(strAccountNo),
                            body1,
                            body2,
                            createPartFromString("1"),
                            createPartFromString(utils.getString("version_name", "")),
                            createPartFromString(utils.getString("current_language_code","en")));
        }

            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so views can be touched directly.
            call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {

                hideProgress();

                // HTTP 429 is checked before any body parsing and gets its own error path.
                if(response.code()==429)
                {
                    showApiLimitError();
                }
                else {
                    // Success needs a body whose nested response object reports code 200. Any
                    // other outcome falls through to the error branches.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        // Records that an account exists. A profile_status of "5" moves to "4",
                        // and an "account_added" local broadcast goes out to in-app listeners.
                        utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                        Log.e("add bank account", "account added now");
                        if (utils.getString("profile_status", "0").equals("5")) {
                            utils.setString("profile_status", "4");
                            Intent intent1 = new Intent("account_added");
                            LocalBroadcastManager.getInstance(AddBankAccountActivity.this).sendBroadcast(intent1);
                        }
                        // RESULT_OK tells the launching screen the account was added before this
                        // screen closes.
                        Intent intentCall = new Intent();
                        setResult(RESULT_OK, intentCall);
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else {
                        if (response != null && response.body() != null) {
                            // Error code "421" sends the user to the splash screen. Any other
                            // error shows the server's message in a dialog.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(response.body().error.getMessage());
                            }
                        } else {
                            // When the response has no body, a generic error alert is shown
                            // instead.
                            showAlert(txtNext, getString(R.string.error));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                // Network or parsing failures end with the same generic error alert.
                hideProgress();
                showAlert(txtNext, getString(R.string.error));
            }
        });
    }

    /**
     * This single-argument version is used for server messages. The dialog cannot be cancelled by
     * tapping outside it and closes only through OK.
     */
    void showAlert(String strMessage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddBankAccountActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.alert));
        // The result of create() is discarded. builder.show() builds and shows its own dialog,
        // which includes the OK button added below.
        builder.setMessage(strMessage).create();
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Wraps a plain value as a text/plain part for the multipart request.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    private MultipartBody.Part prepareImagePart(File file, String key) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    /**
     * A placeholder part with an empty filename and empty body, used when no photo file is set.
     */
    private MultipartBody.Part prepareStringPart(String key) {
        return MultipartBody.Part.createFormData(key, "", RequestBody.create(MediaType.parse("image/*"), ""));
    }

    /**
     * Gives the base class the layout that holds every view bound above.
     */
    @Override
    protected int getContentView() {return R.layout.activity_add_bank_account;}

    @Override
    protected Context getContext() {return this;}
}
