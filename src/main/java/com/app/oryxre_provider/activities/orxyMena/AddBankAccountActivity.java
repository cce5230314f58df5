/*
 * Runs a multi-step form that collects bank details, an address and identity documents, then
 * uploads them in one multipart request. On start it asks the server for a list of steps. SetData
 * uses that list to label up to five text panels, the address panel and the document panel. The
 * Next, indicator and Back handlers move the shared viewStatus between panels 1–7, checking each
 * text or address step before moving forward. From the document panel, Submit calls setIDDetails.
 * That builds the text parts and hands off to hitAddAccountAPi, which shrinks the chosen images
 * into temp files, posts everything and deletes the temp files when the call ends. The step list
 * must be loaded before Next is used, because every step reads bankInformationModel.
 */
package com.app.oryxre_provider.activities.orxyMena;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.app.oryxre_provider.activities.BaseActivity;
import com.app.oryxre_provider.activities.SelectionActivity;
import com.app.oryxre_provider.activities.ViewImageActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.BankInformationModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankAccountActivity extends BaseActivity {

    /**
     * Request codes for the photo option dialog. IDONE and IDTWO serve the two ID image slots; the
     * other four serve the bank statement, licence, national ID and passport rows.
     * onActivityResult switches on these values, so they must stay distinct from each other and
     * from the state and city codes.
     */
    final int IDONE = 31;
    final int IDTWO = 32;
    final int IDBANK = 331;
    final int IDLICENSE = 332;
    final int IDNATIONALID = 333;
    final int IDPASSPORT = 334;

    /**
     * Request codes for the SelectionActivity pickers. onActivityResult matches them to fill
     * edState or edCity.
     */
    final int mSelectState = 33,mSelectCity=34;
    /**
     * ButterKnife injects each annotated field with the view of the given id. The ids must exist
     * in activity_add_bank_account_mena, or binding fails.
     */
    @BindView(R.id.toolbar_add_new_account) Toolbar toolbarAddNewAccount;
    @BindView(R.id.txt_heading) TextView txtHeading;
    /**
     * Step indicator icons. changeView swaps their images to mark the current step, and taps on
     * the first six jump back to that step.
     */
    @BindView(R.id.img_one) ImageView imgOne;
    @BindView(R.id.img_two) ImageView imgTwo;
    @BindView(R.id.img_three) ImageView imgThree;
    @BindView(R.id.img_four) ImageView imgFour;
    @BindView(R.id.img_five) ImageView imgFive;
    @BindView(R.id.img_six) ImageView imgSix;
    /**
     * llValues is the container that alerts are anchored to when the load fails or the device is
     * offline.
     */
    @BindView(R.id.ll_outer) LinearLayout llOuter;
    @BindView(R.id.ll_values) LinearLayout llValues;
    /**
     * First text step: title, description and input, all filled by SetData from list item 0. The
     * second to fifth groups below follow the same pattern for items 1–4.
     */
    @BindView(R.id.ll_first) LinearLayout llFirst;
    @BindView(R.id.txt_title_first) TextView txtTitileFirst;
    @BindView(R.id.txt_desc_first) TextView txtDescFirst;
    @BindView(R.id.ed_first) MaterialEditText edFirst;
    @BindView(R.id.ll_second) LinearLayout llSecond;
    @BindView(R.id.txt_title_second) TextView txtTitleSecond;
    @BindView(R.id.txt_desc_second) TextView txtDescSecond;
    @BindView(R.id.ed_second) MaterialEditText edSecond;
    @BindView(R.id.ll_third) LinearLayout llThird;
    @BindView(R.id.txt_title_third) TextView txtTitleThird;
    @BindView(R.id.txt_desc_third) TextView txtDescThird;
    @BindView(R.id.ed_third) MaterialEditText edThird;
    @BindView(R.id.ll_fourth) LinearLayout llFourth;
    @BindView(R.id.txt_title_fourth) TextView txtTitleFourth;
    @BindView(R.id.txt_desc_fourth) TextView txtDescFourth;
    @BindView(R.id.ed_fourth) MaterialEditText edFourth;
    /**
     * Address step, shown when viewStatus is 6. It holds free-text address and postal code fields
     * plus state and city fields that open pickers instead of taking typed input.
     */
    @BindView(R.id.ll_sixth) LinearLayout llSixth;
    @BindView(R.id.txt_your_address) TextView txtYourAddress;
    @BindView(R.id.txt_address_desc) TextView txtAddressDesc;
    @BindView(R.id.ed_address) MaterialEditText edAddress;
    @BindView(R.id.ed_postal_code) MaterialEditText edPostalCode;
    /**
     * Document step, shown when viewStatus is 7. It holds two ID image slots and four document
     * rows whose "selected" icons setIDDetails counts.
     */
    @BindView(R.id.ll_seventh) LinearLayout llseventh;
    @BindView(R.id.txt_provide_id) TextView txtProvideId;
    @BindView(R.id.txt_id_desc) TextView txtIdDesc;
    /**
     * First ID image slot. llNoIdOne is the empty placeholder, imgIdOne the loaded picture and
     * imgAddOne the add/remove badge swapped by showDoc1 and hideDoc1.
     */
    @BindView(R.id.rl_one) RelativeLayout rlOne;
    @BindView(R.id.img_id_one) ImageView imgIdOne;
    @BindView(R.id.ll_no_id_one) LinearLayout llNoIdOne;
    @BindView(R.id.img_add_one) ImageView imgAddOne;
    @BindView(R.id.rl_two) RelativeLayout rlTwo;
    @BindView(R.id.img_id_two) ImageView imgIdTwo;
    @BindView(R.id.ll_no_id_two) LinearLayout llNoIdTwo;
    @BindView(R.id.img_add_two) ImageView imgAddTwo;
    /**
     * Bank statement row. imgBank shows while no file is attached and imgBankSelected while one
     * is. onActivityResult toggles the pair, and setIDDetails counts the selected icon. The
     * licence, national ID and passport rows below work the same way.
     */
    @BindView(R.id.ll_bank_statement) LinearLayout llBankStatement;
    @BindView(R.id.bank_img) ImageView imgBank;
    @BindView(R.id.bank_img_selected) ImageView imgBankSelected;
    @BindView(R.id.chk_bank_statemnt)
    CheckBox chkBank;
    @BindView(R.id.chk_passport)
    CheckBox chkPassport;
    @BindView(R.id.txt_bank_statement) TextView txtBank;
    @BindView(R.id.ll_driving_license) LinearLayout llDrivingLicense;
    @BindView(R.id.img_driving_license) ImageView imgDrivingLicense;
    @BindView(R.id.img_driving_license_selected) ImageView imgDrivingLicenseSelected;
    @BindView(R.id.chk_license)
    CheckBox chkLicense;
    @BindView(R.id.txt_driving_license) TextView txtDrivingLicense;
    @BindView(R.id.ll_national_id) LinearLayout llNationalID;
    @BindView(R.id.img_national_id) ImageView imgNationalID;
    @BindView(R.id.chk_nationala_id)
    CheckBox chkNationalID;
    @BindView(R.id.txt_national_id) TextView txtNationalID;
    @BindView(R.id.img_national_id_selected) ImageView imgNationalIDSelected;
    @BindView(R.id.img_passport) ImageView imgPassport;
    @BindView(R.id.img_passport_selected) ImageView imgPassportSelelcted;
    @BindView(R.id.ll_passport) LinearLayout llPassport;
    @BindView(R.id.txt_passport) TextView txtPassport;
    @BindView(R.id.txt_upload_doc) TextView txtUploadDoc;
    /**
     * IBAN and SWIFT/BIC panel. Here it is only styled, and its two inputs get text watchers that
     * show a tick once they hold text.
     */
    @BindView(R.id.llAccount) LinearLayout llAccount;
    @BindView(R.id.txt_title_account) TextView txtTitleAccount;
    @BindView(R.id.txt_desc_account) TextView txtDescAccount;
    @BindView(R.id.iban) TextView txtIban;
    @BindView(R.id.ed_account_iban) MaterialEditText edIban;
    @BindView(R.id.swift_bic) TextView txtSwiftBic;
    @BindView(R.id.ed_account_swift_bic) MaterialEditText edSwiftBic;
    @BindView(R.id.ll_fifth) LinearLayout llFifth;
    @BindView(R.id.txt_title_fifth) TextView txtTitleFifth;
    @BindView(R.id.txt_desc_fifth) TextView txtDescFifth;
    @BindView(R.id.ed_fifth) MaterialEditText edFifth;
    @BindView(R.id.ed_state) MaterialEditText edState;
    @BindView(R.id.ed_city) MaterialEditText edCity;
    /**
     * Seventh indicator. changeView highlights it for the document step, but it gets no click
     * listener.
     */
    @BindView(R.id.img_seven) ImageView imgSeven;
    /**
     * Next doubles as Submit on the document step; Back steps one panel back or closes the screen
     * from step 1.
     */
    @BindView(R.id.txt_next) TextView txtNext;
    @BindView(R.id.txt_back) TextView txtBack;


    public AddBankAccountActivity() {
    }

    /**
     * Number of document rows whose selected icon is visible. setIDDetails resets and recounts it
     * on every submit.
     */
    int imageCount = 0;

    /**
     * Per-slot markers written by onActivityResult: "0" before any result, "1" once a file path
     * comes back, "2" once the dialog reports "null" for that slot.
     */
    String removeValueOne = "0";
    String removeValueTwo = "0";


    String removeValueBank = "0";
    String removeValueLicense = "0";
    String removeValueNationalID = "0";
    String removeValuePassport = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_add_bank_account_mena;
    }

    @Override
    protected void initUI() {
        // Document image size used for the ID slots and for Picasso's resize in onActivityResult.
        // On a 1080 × 1920 screen this gives 702 × 345 px, because the int cast drops the fraction
        // of 345.6.
        docWidth = (int) (0.65 * mScreenWidth);
        docHeight = (int) (0.18 * mScreenHeight);
        setSupportActionBar(toolbarAddNewAccount);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        txtHeading.setTextSize(0, (float) (mScreenWidth * 0.05));
        // Integer divisions of the width. At 1080 px this gives 38 px sides and bottom and a 22 px
        // top.
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);
        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgThree.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFour.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFive.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        llValues.setPadding(0, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);


        llFirst.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitileFirst.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescFirst.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDescFirst.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edFirst.setTextSize(0, (float) (mScreenWidth * 0.045));
        edFirst.setTypeface(typefaceMedium);

        llSecond.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitleSecond.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescSecond.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDescSecond.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edSecond.setTextSize(0, (float) (mScreenWidth * 0.045));
        edSecond.setTypeface(typefaceMedium);

        llThird.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitleThird.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescThird.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDescThird.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edThird.setTextSize(0, (float) (mScreenWidth * 0.045));
        edThird.setTypeface(typefaceMedium);


        llFourth.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitleFourth.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescFourth.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDescFourth.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edFourth.setTextSize(0, (float) (mScreenWidth * 0.045));
        edFourth.setTypeface(typefaceMedium);

        llFifth.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitleFifth.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescFifth.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtDescFifth.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        edFifth.setTextSize(0, (float) (mScreenWidth * 0.045));
        edFifth.setTypeface(typefaceMedium);

        llSixth.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtYourAddress.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtAddressDesc.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtAddressDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 16);
        edAddress.setTextSize(0, (float) (mScreenWidth * 0.045));
        edAddress.setTypeface(typefaceMedium);
        edPostalCode.setTextSize(0, (float) (mScreenWidth * 0.045));
        edPostalCode.setTypeface(typefaceMedium);
        edState.setTextSize(0, (float) (mScreenWidth * 0.045));
        edState.setTypeface(typefaceMedium);
        edCity.setTextSize(0, (float) (mScreenWidth * 0.045));
        edCity.setTypeface(typefaceMedium);


        llseventh.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideId.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtIdDesc.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtIdDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        // Each ID slot container is the document size plus half the intrinsic width of
        // ic_add_photo in both directions; the width is used for the height too. With a 96 px icon
        // and a 702 × 345 document this gives 750 × 393.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(docWidth + getResources().getDrawable(R.mipmap.ic_add_photo).getIntrinsicWidth() / 2, docHeight + getResources().getDrawable(R.mipmap.ic_add_photo).getIntrinsicWidth() / 2);
        rlOne.setLayoutParams(paramsImage);
        rlTwo.setLayoutParams(paramsImage);
        // One LayoutParams instance is shared by the four image and placeholder views, so any
        // later change to it affects all four.
        LinearLayout.LayoutParams paramsimages = new LinearLayout.LayoutParams(docWidth, docHeight);
        paramsimages.setMargins(0, 0, 0, mScreenWidth / 26);
        imgIdOne.setLayoutParams(paramsimages);
        llNoIdOne.setLayoutParams(paramsimages);
        imgIdTwo.setLayoutParams(paramsimages);
        llNoIdTwo.setLayoutParams(paramsimages);

        // Document rows fill the width and are 15 % of the screen width tall, for example 162 px
        // at 1080 px, with equal margins of width/48 on all sides.
        LinearLayout.LayoutParams paramsDoc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenWidth * 0.15));
        paramsDoc.setMargins(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        llBankStatement.setLayoutParams(paramsDoc);
        llNationalID.setLayoutParams(paramsDoc);
        llDrivingLicense.setLayoutParams(paramsDoc);
        llPassport.setLayoutParams(paramsDoc);
        llBankStatement.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);
        llDrivingLicense.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);
        llPassport.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);
        llNationalID.setPadding(0, mScreenWidth / 48, 0, mScreenWidth / 48);
        txtUploadDoc.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtUploadDoc.setPadding(mScreenWidth / 48, mScreenWidth / 60, 0, mScreenWidth / 48);
        txtBank.setPadding(mScreenWidth / 35, 0, 0, 0);
        txtDrivingLicense.setPadding(mScreenWidth / 35, 0, 0, 0);
        txtNationalID.setPadding(mScreenWidth / 35, 0, 0, 0);
        txtPassport.setPadding(mScreenWidth / 35, 0, 0, 0);


        llAccount.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtTitleAccount.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtDescAccount.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtIban.setTextSize(0, (float) (mScreenWidth * 0.04));
        edIban.setTextSize(0, (float) (mScreenWidth * 0.045));
        edIban.setTypeface(typefaceMedium);
        txtSwiftBic.setTextSize(0, (float) (mScreenWidth * 0.04));
        edSwiftBic.setTextSize(0, (float) (mScreenWidth * 0.045));
        edSwiftBic.setTypeface(typefaceMedium);

        txtNext.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
    }

    @Override
    protected void onCreateStuff() {
        if (connectedToInternet()) {
            HitGetAccountInformationApi();
        } else {
            hideAllViews();
            showInternetAlert(llValues);
        }
    }

    @Override
    protected void initListener() {
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        imgFive.setOnClickListener(this);
        imgSix.setOnClickListener(this);
        edState.setOnClickListener(this);
        edCity.setOnClickListener(this);
        txtNext.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        llFirst.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        llThird.setOnClickListener(this);
        llFourth.setOnClickListener(this);
        llFifth.setOnClickListener(this);
        llSixth.setOnClickListener(this);

        llNoIdOne.setOnClickListener(this);
        imgIdOne.setOnClickListener(this);
        llNoIdTwo.setOnClickListener(this);
        imgIdTwo.setOnClickListener(this);

        imgBank.setOnClickListener(this);
        imgNationalID.setOnClickListener(this);
        imgDrivingLicense.setOnClickListener(this);
        imgPassport.setOnClickListener(this);
        imgBankSelected.setOnClickListener(this);
        imgNationalIDSelected.setOnClickListener(this);
        imgDrivingLicenseSelected.setOnClickListener(this);
        imgPassportSelelcted.setOnClickListener(this);

        llBankStatement.setOnClickListener(this);
        llDrivingLicense.setOnClickListener(this);
        llNationalID.setOnClickListener(this);
        llPassport.setOnClickListener(this);

        edIban.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    edIban.setFloatingLabelText("Iban");
                    edIban.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_green, 0);
                } else {
                    edIban.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edSwiftBic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    edSwiftBic.setFloatingLabelText("SwiftBic");
                    edSwiftBic.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_green, 0);
                } else {
                    edSwiftBic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // The keyboard is hidden first so a field error or the next panel is not covered
                // by it.
                Consts.hideKeyboard(AddBankAccountActivity.this);
                // Raised when the current step number equals the last list index. With the 4–7
                // item lists that SetData accepts, that only happens on the address step of a
                // 7-item list (6 == 7 − 1). The isLastStep branch further down then repeats the
                // same address checks.
                if ((viewStatus == (bankInformationModel.size() - 1))) {

                    isLastStep = true;
                }
                // Once the document step is reached the button reads Submit, so a tap goes
                // straight to document counting and upload instead of step validation.
                if (txtNext.getText().equals(getString(R.string.submit)))
                    setIDDetails();
                else {
                    if (!isLastStep) {
                        if (viewStatus == 1) {
                            // A text step passes when its trimmed value is non-empty, the raw text
                            // is at most 60 characters and validateInput accepts every character.
                            // "ACC-12_3" passes; "12/34" fails on the slash.
                            if (!TextUtils.isEmpty(edFirst.getText().toString().trim()) && (edFirst.getText().length() <= 60) && (validateInput(edFirst.getText().toString().trim()))){
                                // A list of N items has N − 2 text steps, so step k is the last
                                // text step when N − 1 == k + 1. For step 1 that would mean N = 3.
                                if ((bankInformationModel.size() - 1) == 2) {
                                    navigateToAddressScreen(1);

                                } else {
                                    // Animates the panels, records the new step, re-highlights the
                                    // indicators, then sets every panel's visibility explicitly so
                                    // only the new panel stays shown whatever was visible before.
                                    slideLeftOut(llFirst);
                                    slideLeftIn(llSecond);
                                    viewStatus = 2;
                                    changeView();
                                    llFirst.setVisibility(View.GONE);
                                    llSecond.setVisibility(View.VISIBLE);
                                    llThird.setVisibility(View.GONE);
                                    llFourth.setVisibility(View.GONE);
                                    llFifth.setVisibility(View.GONE);
                                    llSixth.setVisibility(View.GONE);
                                    llseventh.setVisibility(View.GONE);

                                }
                            } else {
                                // The error names the step using the placeholder of list item 0,
                                // the item this panel was labelled from.
                                edFirst.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(0).getPlaceholder());
                            }
                        } else if (viewStatus == 2) {
                            if (!TextUtils.isEmpty(edSecond.getText().toString().trim()) && (edSecond.getText().length() <= 60) && (validateInput(edSecond.getText().toString().trim()))) {
                                // Step 2 is the last text step for a 4-item list (4 − 1 == 3), so
                                // Next jumps to the address panel.
                                if ((bankInformationModel.size() - 1) == 3) {
                                    navigateToAddressScreen(2);
                                } else {
                                    slideLeftOut(llSecond);
                                    slideLeftIn(llThird);
                                    viewStatus = 3;
                                    changeView();
                                    llFirst.setVisibility(View.GONE);
                                    llSecond.setVisibility(View.GONE);
                                    llThird.setVisibility(View.VISIBLE);
                                    llFourth.setVisibility(View.GONE);
                                    llFifth.setVisibility(View.GONE);
                                    llSixth.setVisibility(View.GONE);
                                    llseventh.setVisibility(View.GONE);

                                }
                            } else {
                                edSecond.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(1).getPlaceholder());
                            }
                        } else if (viewStatus == 3) {
                            if (!TextUtils.isEmpty(edThird.getText().toString().trim()) && (edThird.getText().length() <= 60) && (validateInput(edThird.getText().toString().trim()))) {
                                // Step 3 is the last text step for a 5-item list (5 − 1 == 4).
                                if ((bankInformationModel.size() - 1) == 4) {
                                    navigateToAddressScreen(3);
                                } else {
                                    slideLeftOut(llThird);
                                    slideLeftIn(llFourth);
                                    viewStatus = 4;
                                    changeView();
                                    llFirst.setVisibility(View.GONE);
                                    llSecond.setVisibility(View.GONE);
                                    llThird.setVisibility(View.GONE);
                                    llFourth.setVisibility(View.VISIBLE);
                                    llFifth.setVisibility(View.GONE);
                                    llSixth.setVisibility(View.GONE);
                                    llseventh.setVisibility(View.GONE);

                                }
                            } else {
                                edThird.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(2).getPlaceholder());
                            }
                        } else if (viewStatus == 4) {
                            if (!TextUtils.isEmpty(edFourth.getText().toString().trim())&& (edFourth.getText().length() <= 60) && (validateInput(edFourth.getText().toString().trim()))) {
                                // Step 4 is the last text step for a 6-item list (6 − 1 == 5).
                                if ((bankInformationModel.size() - 1) == 5) {
                                    navigateToAddressScreen(4);
                                } else {
                                    slideLeftOut(llFourth);
                                    slideLeftIn(llFifth);
                                    viewStatus = 5;
                                    changeView();
                                    llFirst.setVisibility(View.GONE);
                                    llSecond.setVisibility(View.GONE);
                                    llThird.setVisibility(View.GONE);
                                    llFourth.setVisibility(View.GONE);
                                    llFifth.setVisibility(View.VISIBLE);
                                    llSixth.setVisibility(View.GONE);
                                    llseventh.setVisibility(View.GONE);

                                }
                            } else {
                                edFourth.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(3).getPlaceholder());
                            }
                        }
                        else if(viewStatus == 5){
                            if (!TextUtils.isEmpty(edFifth.getText().toString().trim()) && (edFifth.getText().length() <= 60) && (validateInput(edFifth.getText().toString().trim())) ){
                                // Step 5 is always the last text step, because only a 7-item list
                                // reaches it and 7 − 1 == 6.
                                if ((bankInformationModel.size() - 1) == 6) {
                                    navigateToAddressScreen(5 );
                                } else {
                                    slideLeftOut(llFifth);
                                    slideLeftIn(llSixth);
                                    viewStatus = 6;
                                    changeView();
                                    llFirst.setVisibility(View.GONE);
                                    llSecond.setVisibility(View.GONE);
                                    llThird.setVisibility(View.GONE);
                                    llFourth.setVisibility(View.GONE);
                                    llFifth.setVisibility(View.GONE);
                                    llSixth.setVisibility(View.VISIBLE);
                                    llseventh.setVisibility(View.GONE);

                                }
                            } else {
                                edFifth.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(4).getPlaceholder());
                            }
                        }
                        else if (viewStatus == 6) {
                            // Address checks run in a fixed order and stop at the first failure:
                            // address present, address at least 2 trimmed characters, postal code
                            // present, postal code at least 2, state chosen, city chosen. For
                            // example, address "A" shows address_greater_2 even if the postal code
                            // is empty.
                            if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                                edAddress.setError(getString(R.string.enter_address));

                            } else if ((edAddress.getText().toString().trim().length() < 2)) {
                                edAddress.setError(getString(R.string.address_greater_2));

                            } else if (TextUtils.isEmpty(edPostalCode.getText().toString().trim())) {
                                edPostalCode.setError(getString(R.string.postal_enter));

                            } else if ((edPostalCode.getText().toString().trim().length() < 2)) {
                                edPostalCode.setError(getString(R.string.postal_greater_2));

                            } else if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                                edState.setError(getString(R.string.select_state));

                            } else if (TextUtils.isEmpty(edCity.getText().toString().trim())) {
                                edCity.setError(getString(R.string.select_city));

                            } else {
                                // Moves to the document step and relabels Next as Submit, which
                                // routes the next tap to setIDDetails.
                                slideLeftOut(llSixth);
                                slideLeftIn(llseventh);
                                viewStatus = 7;
                                changeView();
                                txtNext.setText(getString(R.string.submit));
                                llFirst.setVisibility(View.GONE);
                                llSecond.setVisibility(View.GONE);
                                llThird.setVisibility(View.GONE);
                                llFourth.setVisibility(View.GONE);
                                llFifth.setVisibility(View.GONE);
                                llSixth.setVisibility(View.GONE);
                                llseventh.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {

                        // Same address validation as the viewStatus 6 branch, reached when
                        // isLastStep was raised on a 7-item list.
                        if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                            edAddress.setError(getString(R.string.enter_address));

                        } else if ((edAddress.getText().toString().trim().length() < 2)) {
                            edAddress.setError(getString(R.string.address_greater_2));

                        } else if (TextUtils.isEmpty(edPostalCode.getText().toString().trim())) {
                            edPostalCode.setError(getString(R.string.postal_enter));

                        } else if ((edPostalCode.getText().toString().trim().length() < 2)) {
                            edPostalCode.setError(getString(R.string.postal_greater_2));

                        } else if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                            edState.setError(getString(R.string.select_state));

                        } else if (TextUtils.isEmpty(edCity.getText().toString().trim())) {
                            edCity.setError(getString(R.string.select_city));

                        } else {
                            slideLeftOut(llSixth);
                            slideLeftIn(llseventh);
                            viewStatus = 7;
                            changeView();
                            txtNext.setText(getString(R.string.submit));
                            llFirst.setVisibility(View.GONE);
                            llSecond.setVisibility(View.GONE);
                            llThird.setVisibility(View.GONE);
                            llFourth.setVisibility(View.GONE);
                            llFifth.setVisibility(View.GONE);
                            llSixth.setVisibility(View.GONE);
                            llseventh.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.img_one:
                // Indicator taps only move backwards. Forward moves must go through Next so each
                // step is validated. The panel animated out is fixed per indicator, and the
                // visibility lines below enforce which panel actually shows.
                if (viewStatus > 1) {
                    slideRightOut(llSecond);
                    slideRightIn(llFirst);
                    viewStatus = 1;
                    isLastStep=false;
                    changeView();
                    // Resets the label because leaving the document step must turn Submit back
                    // into Next.
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    llThird.setVisibility(View.GONE);
                    llFourth.setVisibility(View.GONE);
                    llFifth.setVisibility(View.GONE);
                    llSixth.setVisibility(View.GONE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.img_two:
                // Jumps to step 2 from any later step and clears isLastStep so the next Next
                // validates step 2 again.
                if (viewStatus > 2) {
                    slideRightOut(llThird);
                    slideRightIn(llSecond);
                    viewStatus = 2;
                    isLastStep=false;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                    llThird.setVisibility(View.GONE);
                    llFourth.setVisibility(View.GONE);
                    llFifth.setVisibility(View.GONE);
                    llSixth.setVisibility(View.GONE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.img_three:
                // Jumps to step 3. For 4-item lists this indicator is hidden by SetData, so it
                // cannot be tapped.
                if (viewStatus > 3) {
                    slideRightOut(llFourth);
                    slideRightIn(llThird);
                    viewStatus = 3;
                    isLastStep=false;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.GONE);
                    llThird.setVisibility(View.VISIBLE);
                    llFourth.setVisibility(View.GONE);
                    llFifth.setVisibility(View.GONE);
                    llSixth.setVisibility(View.GONE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.img_four:
                // Jumps to step 4. It is hidden for 4- and 5-item lists.
                if (viewStatus > 4) {
                    slideRightOut(llFifth);
                    slideRightIn(llFourth);
                    viewStatus = 4;
                    isLastStep = false;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.GONE);
                    llThird.setVisibility(View.GONE);
                    llFourth.setVisibility(View.VISIBLE);
                    llFifth.setVisibility(View.GONE);
                    llSixth.setVisibility(View.GONE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.img_five:
                // Jumps to step 5. It is hidden for lists with fewer than 7 items.
                if (viewStatus > 5) {
                    slideRightOut(llSixth);
                    slideRightIn(llFifth);
                    viewStatus = 5;
                    isLastStep = false;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.GONE);
                    llThird.setVisibility(View.GONE);
                    llFourth.setVisibility(View.GONE);
                    llFifth.setVisibility(View.VISIBLE);
                    llSixth.setVisibility(View.GONE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.img_six:
                // Jumps from the document step back to the address step.
                if (viewStatus > 6) {

                    slideRightOut(llseventh);
                    slideRightIn(llSixth);
                    viewStatus = 6;
                    isLastStep = false;
                    changeView();
                    txtNext.setText(getString(R.string.next));
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.GONE);
                    llThird.setVisibility(View.GONE);
                    llFourth.setVisibility(View.GONE);
                    llFifth.setVisibility(View.GONE);
                    llSixth.setVisibility(View.VISIBLE);
                    llseventh.setVisibility(View.GONE);

                }
                break;
            case R.id.ll_no_id_one:
                // The empty placeholder opens the photo dialog with type "1"; tapping the loaded
                // picture below passes type "2". Either result returns under IDONE.
                Intent intentOne = new Intent(this, OptionPhotoSelectionDialog.class);
                intentOne.putExtra("type", "1");
                startActivityForResult(intentOne, IDONE);
                break;
            case R.id.img_id_one:
                Intent intentOneShow = new Intent(this, OptionPhotoSelectionDialog.class);
                intentOneShow.putExtra("type", "2");
                startActivityForResult(intentOneShow, IDONE);
                break;
            case R.id.ll_no_id_two:
                // Second ID slot, same pattern as the first, with results returned under IDTWO.
                Intent intentTwo = new Intent(this, OptionPhotoSelectionDialog.class);
                intentTwo.putExtra("type", "1");
                startActivityForResult(intentTwo, IDTWO);
                break;
            case R.id.img_id_two:
                Intent intentTwoShow = new Intent(this, OptionPhotoSelectionDialog.class);
                intentTwoShow.putExtra("type", "2");
                startActivityForResult(intentTwoShow, IDTWO);
                break;
            case R.id.ll_bank_statement:
                // The dialog type depends on which icon of the pair is visible: "1" while the
                // plain icon shows and the selected one is hidden, otherwise "2". The same rule
                // applies to the licence, national ID and passport rows below.
                if (imgBank.getVisibility() == View.VISIBLE && imgBankSelected.getVisibility() == View.GONE) {
                    Intent intentbank = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentbank.putExtra("type", "1");
                    startActivityForResult(intentbank, IDBANK);
                } else {
                    Intent intentBankSelected = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentBankSelected.putExtra("type", "2");
                    startActivityForResult(intentBankSelected, IDBANK);
                }
                break;
            case R.id.bank_img:
                // A tap on the plain bank icon always opens the dialog with type "1".
                Intent intentBank = new Intent(this, OptionPhotoSelectionDialog.class);
                intentBank.putExtra("type", "1");
                startActivityForResult(intentBank, IDBANK);
                break;
            case R.id.ll_driving_license:
                if (imgDrivingLicense.getVisibility() == View.VISIBLE && imgDrivingLicenseSelected.getVisibility() == View.GONE) {
                    Intent intentLicense = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentLicense.putExtra("type", "1");
                    startActivityForResult(intentLicense, IDLICENSE);
                } else {
                    Intent intentLicenseSelected = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentLicenseSelected.putExtra("type", "2");
                    startActivityForResult(intentLicenseSelected, IDLICENSE);
                }
                break;
            case R.id.img_driving_license:
                Intent intentLincense = new Intent(this, OptionPhotoSelectionDialog.class);
                intentLincense.putExtra("type", "1");
                startActivityForResult(intentLincense, IDLICENSE);
                break;
            case R.id.ll_national_id:
                if (imgNationalID.getVisibility() == View.VISIBLE && imgNationalIDSelected.getVisibility() == View.GONE) {
                    Intent intentNationalid = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentNationalid.putExtra("type", "1");
                    startActivityForResult(intentNationalid, IDNATIONALID);
                } else {
                    Intent intentNationalidSelected = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentNationalidSelected.putExtra("type", "2");
                    startActivityForResult(intentNationalidSelected, IDNATIONALID);
                }
                break;
            case R.id.img_national_id:
                Intent intentNationalid = new Intent(this, OptionPhotoSelectionDialog.class);
                intentNationalid.putExtra("type", "1");
                startActivityForResult(intentNationalid, IDNATIONALID);
                break;
            case R.id.ll_passport:
                if (imgPassport.getVisibility() == View.VISIBLE && imgPassportSelelcted.getVisibility() == View.GONE) {
                    Intent intentPassport = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentPassport.putExtra("type", "1");
                    startActivityForResult(intentPassport, IDPASSPORT);
                } else {
                    Intent intentPassportSelecte = new Intent(this, OptionPhotoSelectionDialog.class);
                    intentPassportSelecte.putExtra("type", "2");
                    startActivityForResult(intentPassportSelecte, IDPASSPORT);
                }
                break;
            case R.id.img_passport:
                Intent intentPassport = new Intent(this, OptionPhotoSelectionDialog.class);
                intentPassport.putExtra("type", "1");
                startActivityForResult(intentPassport, IDPASSPORT);
                break;
            case R.id.txt_back:
                // The on-screen Back button shares the same one-step-back logic as the toolbar
                // home button.
                changeViewToOneStepBack();
                break;
            case R.id.ed_city:
                // The city list depends on the state, so a city cannot be picked before a state.
                // The current state and city are passed along so the picker can show them.
                if(TextUtils.isEmpty(edState.getText().toString().trim())){
                    edCity.setError(getString(R.string.please_select_state));
                }
                else {
                    Consts.hideKeyboard(AddBankAccountActivity.this);
                    Intent intentCity = new Intent(this, SelectionActivity.class);
                    intentCity.putExtra("state_value", edState.getText().toString().trim());
                    intentCity.putExtra("selceted_value", edCity.getText().toString().trim());
                    intentCity.putExtra("type", "city");
                    startActivityForResult(intentCity, mSelectCity);
                    overridePendingTransition(R.anim.in, R.anim.out);
                }
                break;
            case R.id.ed_state:
                // Opens the state picker with the current value. A new result clears the city in
                // onActivityResult.
                Consts.hideKeyboard(AddBankAccountActivity.this);
                Intent intentState = new Intent(this, SelectionActivity.class);
                intentState.putExtra("selceted_value", edState.getText().toString().trim());
                intentState.putExtra("type", "state");
                startActivityForResult(intentState, mSelectState);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
        }
    }

    private void changeViewToOneStepBack() {
        // Steps back one panel. On the address step, viewStatus is first rewritten to N − 1 so the
        // chain below lands on the last text step, N − 2. Example with a 5-item list: 6 becomes 4,
        // the branch for 4 shows llThird and sets 3, which is the panel for item 2, the last text
        // field.
        if(viewStatus == 6){
            viewStatus = bankInformationModel.size() - 1;
        }
        // From the document step, return to the address step and restore the Next label.
        if(viewStatus == 7){

            slideRightOut(llseventh);
            slideRightIn(llSixth);
            viewStatus = 6;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
            llFourth.setVisibility(View.GONE);
            llFifth.setVisibility(View.GONE);
            llSixth.setVisibility(View.VISIBLE);
            llseventh.setVisibility(View.GONE);
        }
        else if(viewStatus == 6){

            slideRightOut(llSixth);
            slideRightIn(llFifth);
            viewStatus = 5;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
            llFourth.setVisibility(View.GONE);
            llFifth.setVisibility(View.VISIBLE);
            llSixth.setVisibility(View.GONE);
            llseventh.setVisibility(View.GONE);
        }

        else if(viewStatus == 5){
            slideRightOut(llFifth);
            slideRightIn(llFourth);
            viewStatus = 4;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
            llFourth.setVisibility(View.VISIBLE);
            llFifth.setVisibility(View.GONE);
            llSixth.setVisibility(View.GONE);
            llseventh.setVisibility(View.GONE);
        }

        else if(viewStatus == 4){
            slideRightOut(llFourth);
            slideRightIn(llThird);
            viewStatus = 3;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.VISIBLE);
            llFourth.setVisibility(View.GONE);
            llFifth.setVisibility(View.GONE);
            llSixth.setVisibility(View.GONE);
            llseventh.setVisibility(View.GONE);
        }

        else if(viewStatus == 3){
            slideRightOut(llThird);
            slideRightIn(llSecond);
            viewStatus = 2;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.GONE);
            llSecond.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.GONE);
            llFourth.setVisibility(View.GONE);
            llFifth.setVisibility(View.GONE);
            llSixth.setVisibility(View.GONE);
            llseventh.setVisibility(View.GONE);
        }

        else if(viewStatus == 2){
            slideRightOut(llSecond);
            slideRightIn(llFirst);
            viewStatus = 1;
            isLastStep = false;
            changeView();
            txtNext.setText(getString(R.string.next));
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
            llFourth.setVisibility(View.GONE);
            llFifth.setVisibility(View.GONE);
            llSixth.setVisibility(View.GONE);
            llseventh.setVisibility(View.GONE);
        }

        else if(viewStatus ==1){
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }

    /**
     * Accepts ASCII letters, digits, dot, @, colon, underscore, ampersand, space and hyphen. The *
     * means an empty string also matches, so emptiness is checked separately by the callers.
     */
    private boolean validateInput(String inputStr) {
        return inputStr != null && inputStr.matches("[a-zA-Z0-9.@:_& -]*");
    }


    private void setIDDetails() {

        imageCount = 0;
        if (imgBankSelected.getVisibility() == View.VISIBLE) {
            imageCount = imageCount + 1;
        }
        if (imgDrivingLicenseSelected.getVisibility() == View.VISIBLE) {
            imageCount = imageCount + 1;
        }
        if (imgNationalIDSelected.getVisibility() == View.VISIBLE) {
            imageCount = imageCount + 1;
        }
        if (imgPassportSelelcted.getVisibility() == View.VISIBLE) {
            imageCount = imageCount + 1;
        }
        if (imageCount < 2) {
            showAlert(txtNext, getString(R.string.please_upload_atleast_one_doc_more));
        } else if (new Connection_Detector(mContext).isConnectingToInternet()) {


            // Fixed text parts: stored access token, address, city, state and postal code, each
            // sent as text/plain.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("access_token", createPartFromString(utils.getString("access_token", "")));
            map.put("account_holder_address", createPartFromString(edAddress.getText().toString().trim()));
            map.put("city", createPartFromString(edCity.getText().toString().trim()));
            map.put("state", createPartFromString(edState.getText().toString().trim()));
            map.put("postal_code", createPartFromString(edPostalCode.getText().toString().trim()));
            // The *_selected parts are only added when the flag is "1", so unattached documents
            // send no flag at all.
            if (bankSelected.equalsIgnoreCase("1")) {
                map.put("bank_selected", createPartFromString(bankSelected));
            }
            if (licenseSelected.equalsIgnoreCase("1")) {
                map.put("driving_selected", createPartFromString(licenseSelected));
            }
            if (nationalIdSelected.equalsIgnoreCase("1")) {
                map.put("national_selected", createPartFromString(nationalIdSelected));
            }
            if (passportSelected.equalsIgnoreCase("1")) {
                map.put("passport_selected", createPartFromString(passportSelected));
            }

            // The five text inputs in panel order, with edAddress inserted at index N − 2 so it
            // sits right after the last text field in use. For a 5-item list it lands at index 3,
            // giving [first, second, third, address, fourth, fifth].
            List<EditText> editTexts = new ArrayList<>();
            editTexts.add(edFirst);
            editTexts.add(edSecond);
            editTexts.add(edThird);
            editTexts.add(edFourth);
            editTexts.add(edFifth);
            // ArrayList.add with an index equal to the current size appends. That is what happens
            // for a 7-item list: index 5 on a list of five.
            editTexts.add(bankInformationModel.size() - 2, edAddress);


            // Sends items 0 to N − 2 under each item's field_name. That covers every text step
            // plus the address step, whose key also receives the address text. The last item, the
            // document step, has no input and is skipped.
            for (int i = 0; i < bankInformationModel.size() - 1; i++) {
                map.put(bankInformationModel.get(i).getField_name(), createPartFromString(editTexts.get(i).getText().toString().trim()));
            }

            hitAddAccountAPi(map);
        } else {
            showAlert(llValues, getString(R.string.internet));
        }

    }

    private void navigateToAddressScreen(int size) {
        // The argument is the number of the text step being left; it only chooses which panel to
        // animate out. Visibility is set before the animations, and viewStatus becomes 6 before
        // changeView so the address indicator is highlighted.
        txtNext.setText(getString(R.string.next));
        llFirst.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        llSixth.setVisibility(View.VISIBLE);
        llseventh.setVisibility(View.GONE);
        viewStatus = 6;
        switch (size) {
            case 1:
                slideLeftOut(llFirst);
                slideLeftIn(llSixth);
                changeView();
                break;
            case 2:
                slideLeftOut(llSecond);
                slideLeftIn(llSixth);
                changeView();
                break;
            case 3:
                slideLeftOut(llThird);
                slideLeftIn(llSixth);
                changeView();
                break;
            case 4:
                slideLeftOut(llFourth);
                slideLeftIn(llSixth);
                changeView();
                break;
            case 5:
                slideLeftOut(llFifth);
                slideLeftIn(llSixth);
                changeView();
                break;
        }
    }

    /**
     * Current panel: 1–5 text steps, 6 address, 7 documents. It is read by onClick, changeView and
     * changeViewToOneStepBack.
     */
    int viewStatus = 1;
    /**
     * Set by onClick when the step number equals the last list index, and cleared by every
     * backward move.
     */
    boolean isLastStep = false;

    private void HitGetAccountInformationApi() {
        // Requests the step list with the stored access token, a constant "1", the stored version
        // name and the language code, which defaults to "en". The progress indicator is hidden
        // before any branch of the response is handled.
        showProgress();
        Call<BankInformationModel> call = RetrofitClient.getInstance().bankInfromation(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<BankInformationModel>() {
            @Override
            public void onResponse(Call<BankInformationModel> call, Response<BankInformationModel> response) {
                hideProgress();

                // HTTP 429 is handled before the body is read, with the shared rate-limit message.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    bankInformationModel = response.body().getResponse();

                    // Only lists of 4 to 7 items are used: two to five text steps, plus the
                    // address and document steps that always come last. Any other size leaves the
                    // form hidden.
                    if (bankInformationModel.size() > 3 && bankInformationModel.size() < 8) {
                        SetData(bankInformationModel.size());
                        // Records the index of a step whose placeholder contains "Account number"
                        // (case-sensitive). Later matches overwrite earlier ones, and the field
                        // stays null when nothing matches.
                        for (BankInformationModel.BankDetailStep step : bankInformationModel) {
                            if (step.getPlaceholder().contains("Account number")) {
                                accountNumberPosition = bankInformationModel.indexOf(step);
                            }
                        }

                    } else {
                        hideAllViews();
                    }


                } else {
                    if (response != null && response.body() != null) {

                        // Server error code "421" sends the user to the splash screen; any other
                        // error hides the form and shows the server's message.
                        if(response.body().error.getCode().equals("421")){
                            moveToSplash();
                        }
                        else {
                            hideAllViews();
                            showAlert(llValues, response.body().error.getMessage());
                        }
                    } else {
                        hideAllViews();
                        showAlert(llValues, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<BankInformationModel> call, Throwable t) {
                hideProgress();
                hideAllViews();
                showAlert(llValues, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Index in bankInformationModel of the account number step, set by
     * HitGetAccountInformationApi; null until a matching step is found.
     */
    Integer accountNumberPosition;

    private void SetData(int size) {

        switch (size) {
            // Two text steps: indicators 3–5 hidden, items 0–1 are text, item 2 is the address and
            // item 3 the documents.
            case 4:
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);
                if (bankInformationModel.get(0).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFirst.setText(utils.getString("user_name", ""));
                } else {
                    edFirst.setHint(bankInformationModel.get(0).getPlaceholder());
                }
                txtTitileFirst.setText(bankInformationModel.get(0).getPlaceholder());
                txtDescFirst.setText(bankInformationModel.get(0).getDescription());
                edFirst.setFloatingLabelText(bankInformationModel.get(0).getPlaceholder());


                if (bankInformationModel.get(1).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edSecond.setText(utils.getString("user_name", ""));
                } else {
                    edSecond.setHint(bankInformationModel.get(1).getPlaceholder());
                }
                txtTitleSecond.setText(bankInformationModel.get(1).getPlaceholder());
                txtDescSecond.setText(bankInformationModel.get(1).getDescription());
                edSecond.setFloatingLabelText(bankInformationModel.get(1).getPlaceholder());

                // The address panel shows the item's placeholder as its heading, while the
                // document panel below uses the item's title.
                txtYourAddress.setText(bankInformationModel.get(2).getPlaceholder());
                txtAddressDesc.setText(bankInformationModel.get(2).getDescription());

                txtProvideId.setText(bankInformationModel.get(3).getTitle());
                txtIdDesc.setText(bankInformationModel.get(3).getDescription());

                break;
            // Three text steps: indicators 4–5 hidden, item 3 is the address and item 4 the
            // documents.
            case 5:
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);
                if (bankInformationModel.get(0).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFirst.setText(utils.getString("user_name", ""));
                } else {
                    edFirst.setHint(bankInformationModel.get(0).getPlaceholder());
                }
                txtTitileFirst.setText(bankInformationModel.get(0).getPlaceholder());
                txtDescFirst.setText(bankInformationModel.get(0).getDescription());
                edFirst.setFloatingLabelText(bankInformationModel.get(0).getPlaceholder());


                if (bankInformationModel.get(1).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edSecond.setText(utils.getString("user_name", ""));
                } else {
                    edSecond.setHint(bankInformationModel.get(1).getPlaceholder());
                }
                txtTitleSecond.setText(bankInformationModel.get(1).getPlaceholder());
                txtDescSecond.setText(bankInformationModel.get(1).getDescription());
                edSecond.setFloatingLabelText(bankInformationModel.get(1).getPlaceholder());


                if (bankInformationModel.get(2).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edThird.setText(utils.getString("user_name", ""));
                } else {
                    edThird.setHint(bankInformationModel.get(2).getPlaceholder());
                }
                txtTitleThird.setText(bankInformationModel.get(2).getPlaceholder());
                txtDescThird.setText(bankInformationModel.get(2).getDescription());
                edThird.setFloatingLabelText(bankInformationModel.get(2).getPlaceholder());


                txtYourAddress.setText(bankInformationModel.get(3).getPlaceholder());
                txtAddressDesc.setText(bankInformationModel.get(3).getDescription());

                txtProvideId.setText(bankInformationModel.get(4).getTitle());
                txtIdDesc.setText(bankInformationModel.get(4).getDescription());

                break;
            // Four text steps: indicator 5 hidden, item 4 is the address and item 5 the documents.
            case 6:
                imgFive.setVisibility(View.GONE);
                if (bankInformationModel.get(0).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFirst.setText(utils.getString("user_name", ""));
                } else {
                    edFirst.setHint(bankInformationModel.get(0).getPlaceholder());
                }
                txtTitileFirst.setText(bankInformationModel.get(0).getPlaceholder());
                txtDescFirst.setText(bankInformationModel.get(0).getDescription());
                edFirst.setFloatingLabelText(bankInformationModel.get(0).getPlaceholder());


                if (bankInformationModel.get(1).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edSecond.setText(utils.getString("user_name", ""));
                } else {
                    edSecond.setHint(bankInformationModel.get(1).getPlaceholder());
                }
                txtTitleSecond.setText(bankInformationModel.get(1).getPlaceholder());
                txtDescSecond.setText(bankInformationModel.get(1).getDescription());
                edSecond.setFloatingLabelText(bankInformationModel.get(1).getPlaceholder());


                if (bankInformationModel.get(2).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edThird.setText(utils.getString("user_name", ""));
                } else {
                    edThird.setHint(bankInformationModel.get(2).getPlaceholder());
                }
                txtTitleThird.setText(bankInformationModel.get(2).getPlaceholder());
                txtDescThird.setText(bankInformationModel.get(2).getDescription());
                edThird.setFloatingLabelText(bankInformationModel.get(2).getPlaceholder());


                if (bankInformationModel.get(3).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFourth.setText(utils.getString("user_name", ""));
                } else {
                    edFourth.setHint(bankInformationModel.get(3).getPlaceholder());
                }
                txtTitleFourth.setText(bankInformationModel.get(3).getPlaceholder());
                txtDescFourth.setText(bankInformationModel.get(3).getDescription());
                edFourth.setFloatingLabelText(bankInformationModel.get(3).getPlaceholder());


                txtYourAddress.setText(bankInformationModel.get(4).getPlaceholder());
                txtAddressDesc.setText(bankInformationModel.get(4).getDescription());

                txtProvideId.setText(bankInformationModel.get(5).getTitle());
                txtIdDesc.setText(bankInformationModel.get(5).getDescription());
                break;
            // Five text steps use every panel, so no indicator is hidden. Item 5 is the address
            // and item 6 the documents.
            case 7:
                if (bankInformationModel.get(0).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFirst.setText(utils.getString("user_name", ""));
                } else {
                    edFirst.setHint(bankInformationModel.get(0).getPlaceholder());
                }
                txtTitileFirst.setText(bankInformationModel.get(0).getPlaceholder());
                txtDescFirst.setText(bankInformationModel.get(0).getDescription());
                edFirst.setFloatingLabelText(bankInformationModel.get(0).getPlaceholder());


                if (bankInformationModel.get(1).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edSecond.setText(utils.getString("user_name", ""));
                } else {
                    edSecond.setHint(bankInformationModel.get(1).getPlaceholder());
                }
                txtTitleSecond.setText(bankInformationModel.get(1).getPlaceholder());
                txtDescSecond.setText(bankInformationModel.get(1).getDescription());
                edSecond.setFloatingLabelText(bankInformationModel.get(1).getPlaceholder());


                if (bankInformationModel.get(2).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edThird.setText(utils.getString("user_name", ""));
                } else {
                    edThird.setHint(bankInformationModel.get(2).getPlaceholder());
                }
                txtTitleThird.setText(bankInformationModel.get(2).getPlaceholder());
                txtDescThird.setText(bankInformationModel.get(2).getDescription());
                edThird.setFloatingLabelText(bankInformationModel.get(2).getPlaceholder());


                if (bankInformationModel.get(3).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFourth.setText(utils.getString("user_name", ""));
                } else {
                    edFourth.setHint(bankInformationModel.get(3).getPlaceholder());
                }
                txtTitleFourth.setText(bankInformationModel.get(3).getPlaceholder());
                txtDescFourth.setText(bankInformationModel.get(3).getDescription());
                edFourth.setFloatingLabelText(bankInformationModel.get(3).getPlaceholder());

                if (bankInformationModel.get(4).getField_name().equalsIgnoreCase("account_holder_name")) {
                    edFifth.setText(utils.getString("user_name", ""));
                } else {
                    edFifth.setHint(bankInformationModel.get(4).getPlaceholder());
                }
                txtTitleFifth.setText(bankInformationModel.get(4).getPlaceholder());
                txtDescFifth.setText(bankInformationModel.get(4).getDescription());
                edFifth.setFloatingLabelText(bankInformationModel.get(4).getPlaceholder());

                txtYourAddress.setText(bankInformationModel.get(5).getPlaceholder());
                txtAddressDesc.setText(bankInformationModel.get(5).getDescription());

                txtProvideId.setText(bankInformationModel.get(6).getTitle());
                txtIdDesc.setText(bankInformationModel.get(6).getDescription());


                break;

        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow steps back one panel instead of closing, and only closes from
        // step 1 through changeViewToOneStepBack.
        if (item.getItemId() == android.R.id.home) {
            changeViewToOneStepBack();
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideAllViews() {
        // Used when the step list is unavailable. It hides indicators one to six, all panels and
        // Next; txtBack and imgSeven are left as they are.
        imgOne.setVisibility(View.GONE);
        imgTwo.setVisibility(View.GONE);
        imgThree.setVisibility(View.GONE);
        imgFour.setVisibility(View.GONE);
        imgFive.setVisibility(View.GONE);
        imgSix.setVisibility(View.GONE);
        llFirst.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        llSixth.setVisibility(View.GONE);
        llseventh.setVisibility(View.GONE);
        txtNext.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    void changeView() {

        if (viewStatus == 1) {
            imgOne.setImageResource(R.mipmap.ic_selected_sec);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 2) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_selected_sec);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_section);

        } else if (viewStatus == 3) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_selected_sec);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_section);

        } else if (viewStatus == 4) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_selected_sec);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_section);

        } else if (viewStatus == 5) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_selected_sec);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_section);

        }
        else if (viewStatus == 6) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_selected_sec);
            imgSeven.setImageResource(R.mipmap.ic_section);

        }
        else if (viewStatus == 7) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_selected_sec);

        }
    }


    @Override
    protected Context getContext() {
        return AddBankAccountActivity.this;
    }

    /**
     * Steps returned by the server, in display order. It is null until the first successful load,
     * and onClick and setIDDetails dereference it.
     */
    private List<BankInformationModel.BankDetailStep> bankInformationModel;
    /**
     * Local files chosen for each slot; null means nothing chosen. The four document files decide
     * in hitAddAccountAPi whether a real image part or an empty part is sent.
     */
    private File mFileOne = null, mFileTwo = null, mFileBank = null, mFileNationalId = null, mFilePassport = null, mFileLicense = null;
    /**
     * Paths matching the files above, handed to ViewImageActivity when the user asks to view a
     * chosen image.
     */
    private String imagePathOne = "", imagePathTwo = "", imagePathBank = "", imagePathLicense = "", imagePathPassport = "", imagePathNationalID = "";

    /**
     * "1" when a document file is attached and "2" otherwise. setIDDetails only sends the flags
     * that are "1".
     */
    String bankSelected = "2", licenseSelected = "2", nationalIdSelected = "2", passportSelected = "2";

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        switch (requestCode) {
            case IDONE:
                if (resultCode == RESULT_OK){

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {

                            removeValueOne = "2";
                            mFileOne = null;
                            imagePathOne = "";
                            hideDoc1();
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            // The viewer shows the locally chosen file when there is one,
                            // otherwise the stored user_image value.
                            if (mFileOne != null) {
                                imagePath = imagePathOne;
                            } else
                                imagePath = utils.getString("user_image", "");;


                            // A shared-element transition is used only on API 21 to 23, animating
                            // from imgIdOne; other versions start the viewer with transitions
                            // turned off.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgIdOne, "full_imageview");


                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i, optionsCompat.toBundle());
                            } else {

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);

                            }
                        } else {
                            mFileOne = new File(data.getStringExtra("filePath"));
                            imagePathOne = data.getStringExtra("filePath");
                            removeValueOne = "1";
                            // The picture is resized to the slot's docWidth × docHeight,
                            // centre-cropped, rounded with RoundedTransformation(10, 0) and not
                            // cached in memory, so re-picking a file at the same path reloads it.
                            Picasso.with(mContext).load(mFileOne).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdOne);
                            showDoc1();
                        }




                }
                break;
            case IDTWO:
                if (resultCode == RESULT_OK) {

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {

                            removeValueTwo = "2";
                            mFileTwo = null;
                            imagePathTwo = "";
                            hideDoc2();
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            if (mFileTwo != null) {
                                imagePath = imagePathTwo;
                            } else
                                imagePath = utils.getString("user_image", "");;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgIdTwo, "full_imageview");

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i, optionsCompat.toBundle());
                            } else {
                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                            }

                        } else {
                            mFileTwo = new File(data.getStringExtra("filePath"));
                            imagePathTwo = data.getStringExtra("filePath");
                            removeValueTwo = "1";
                            Picasso.with(mContext).load(mFileTwo).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdTwo);
                            showDoc2();

                        }
                }
                break;
            case IDBANK:
                if (resultCode == RESULT_OK) {

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                            // Clearing resets the file, path and flag and shows the plain icon
                            // again, so setIDDetails no longer counts this document.
                            removeValueBank = "2";
                            bankSelected = "2";
                            mFileBank = null;
                            imagePathBank = "";
                            imgBank.setVisibility(View.VISIBLE);
                            imgBankSelected.setVisibility(View.GONE);
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            if (mFileBank != null) {
                                imagePath = imagePathBank;
                            } else
                                imagePath = utils.getString("user_image", "");;


                            // Here the API 21–23 branch builds transition options, but it starts
                            // the viewer the same way as the other branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgBank, "full_imageview");

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                            }

                        } else {
                            mFileBank = new File(data.getStringExtra("filePath"));
                            imagePathBank = data.getStringExtra("filePath");
                            removeValueBank = "1";
                            // Attaching checks the box, swaps to the selected icon that
                            // setIDDetails counts, and sets the flag sent as bank_selected.
                            if (mFileBank != null && !mFileBank.equals("")) {
                                chkBank.setChecked(true);
                                imgBankSelected.setVisibility(View.VISIBLE);
                                imgBank.setVisibility(View.GONE);
                                bankSelected = "1";
                            } else {
                                chkBank.setChecked(false);
                                imgBankSelected.setVisibility(View.GONE);
                                imgBank.setVisibility(View.VISIBLE);
                                bankSelected = "2";
                            }
                            Log.e("bank image", "" + mFileBank);
                        }

                }
                break;

            case IDLICENSE:
                if (resultCode == RESULT_OK) {

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                            // Licence clearing mirrors the bank row: file and path reset, flag
                            // "2", plain icon shown.
                            removeValueLicense = "2";
                            mFileLicense = null;
                            imagePathLicense = "";
                            licenseSelected = "2";
                            imgDrivingLicense.setVisibility(View.VISIBLE);
                            imgDrivingLicenseSelected.setVisibility(View.GONE);
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            if (mFileLicense != null) {
                                imagePath = imagePathLicense;
                            } else
                                imagePath = utils.getString("user_image", "");;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgDrivingLicense, "full_imageview");

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                            }

                        } else {
                            mFileLicense = new File(data.getStringExtra("filePath"));
                            imagePathLicense = data.getStringExtra("filePath");
                            removeValueLicense = "1";
                            // Attaching the licence checks its box, shows the selected icon and
                            // sets the flag sent as driving_selected.
                            if (mFileLicense != null && !mFileLicense.equals("")) {
                                chkLicense.setChecked(true);
                                licenseSelected = "1";
                                imgDrivingLicense.setVisibility(View.GONE);
                                imgDrivingLicenseSelected.setVisibility(View.VISIBLE);
                            } else {
                                chkLicense.setChecked(false);
                                imgDrivingLicense.setVisibility(View.VISIBLE);
                                imgDrivingLicenseSelected.setVisibility(View.GONE);
                            }
                            Log.e("license image", "" + mFileLicense);
                        }

                }
                break;

            case IDNATIONALID:
                if (resultCode == RESULT_OK){

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                            // National ID clearing resets its flag, icons, file and path.
                            removeValueNationalID = "2";
                            nationalIdSelected = "2";
                            imgNationalID.setVisibility(View.VISIBLE);
                            imgNationalIDSelected.setVisibility(View.GONE);
                            mFileNationalId = null;
                            imagePathNationalID = "";
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            if (mFileNationalId != null) {
                                imagePath = imagePathNationalID;
                            } else
                                imagePath = utils.getString("user_image", "");;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgNationalID, "full_imageview");

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                            }

                        } else {
                            mFileNationalId = new File(data.getStringExtra("filePath"));
                            imagePathNationalID = data.getStringExtra("filePath");
                            removeValueNationalID = "1";

                            // Attaching the national ID sets the flag sent as national_selected
                            // and shows the counted icon.
                            if (mFileNationalId != null && !mFileNationalId.equals("")) {
                                chkNationalID.setChecked(true);
                                imgNationalID.setVisibility(View.GONE);
                                imgNationalIDSelected.setVisibility(View.VISIBLE);
                                nationalIdSelected = "1";
                            } else {
                                chkNationalID.setChecked(false);
                                imgNationalID.setVisibility(View.VISIBLE);
                                imgNationalIDSelected.setVisibility(View.GONE);
                                nationalIdSelected = "2";
                            }
                            Log.e("national id image", "" + mFileNationalId);
                        }

                }

                break;
            case IDPASSPORT:
                if (resultCode == RESULT_OK){

                        if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {
                            // Passport clearing resets its file, path and flag and shows the plain
                            // icon.
                            removeValuePassport = "2";
                            mFilePassport = null;
                            imagePathPassport = "";
                            passportSelected = "2";
                            imgPassport.setVisibility(View.VISIBLE);
                            imgPassportSelelcted.setVisibility(View.GONE);
                        } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                            String imagePath = "";
                            if (mFilePassport != null) {
                                imagePath = imagePathPassport;
                            } else
                                imagePath = utils.getString("user_image", "");;


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imgPassport, "full_imageview");

                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(this, ViewImageActivity.class);
                                i.putExtra("display", "" + imagePath);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                            }


                        } else {
                            mFilePassport = new File(data.getStringExtra("filePath"));
                            imagePathPassport = data.getStringExtra("filePath");
                            removeValuePassport = "1";

                            // Attaching the passport sets the flag sent as passport_selected and
                            // shows the counted icon.
                            if (mFilePassport != null && !mFilePassport.equals("")) {
                                passportSelected = "1";
                                chkPassport.setChecked(true);
                                imgPassport.setVisibility(View.GONE);
                                imgPassportSelelcted.setVisibility(View.VISIBLE);
                            } else {
                                chkPassport.setChecked(false);
                                imgPassport.setVisibility(View.VISIBLE);
                                imgPassportSelelcted.setVisibility(View.GONE);
                            }
                            Log.e("passport image", "" + mFilePassport);
                        }

                }
                break;
            case mSelectState: {
                if (resultCode == RESULT_OK) {
                    // A new state makes any earlier city invalid, so the city is cleared and must
                    // be picked again.
                    edState.setText(data.getStringExtra("selceted_value"));
                    edCity.setText("");
                }
                break;
            }
            case mSelectCity: {
                if (resultCode == RESULT_OK) {
                    edCity.setText(data.getStringExtra("selceted_value"));
                }
                break;
            }
        }

        // The superclass is called after local handling for every request code, including ones
        // this switch does not match.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showDoc1() {
        // Filled state of slot one: placeholder hidden, picture shown, badge switched to the
        // remove icon. hideDoc1 reverses all three.
        llNoIdOne.setVisibility(View.GONE);
        imgIdOne.setVisibility(View.VISIBLE);
        imgAddOne.setImageResource(R.mipmap.ic_remove_photo);
    }

    public void hideDoc1() {
        llNoIdOne.setVisibility(View.VISIBLE);
        imgIdOne.setVisibility(View.GONE);
        imgAddOne.setImageResource(R.mipmap.ic_add_photo);
    }

    public void showDoc2() {
        // Same filled and empty toggling for the second ID slot.
        llNoIdTwo.setVisibility(View.GONE);
        imgIdTwo.setVisibility(View.VISIBLE);
        imgAddTwo.setImageResource(R.mipmap.ic_remove_photo);
    }

    public void hideDoc2() {
        llNoIdTwo.setVisibility(View.VISIBLE);
        imgIdTwo.setVisibility(View.GONE);
        imgAddTwo.setImageResource(R.mipmap.ic_add_photo);
    }


    public void slideLeftOut(View view) {
        // The view is hidden at once while a 300 ms translation moves it one full screen width to
        // the left, for example 0 to −1080 px. slideLeftIn brings the next panel in from the right
        // over the same 300 ms.
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, -mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    public void slideLeftIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    public void slideRightOut(View view) {
        // Mirror of the left slides: out to the right and in from the left, used for backward
        // moves.
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    public void slideRightIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(-mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Pixel size of document images, computed in initUI; both are 0 before initUI runs.
     */
    int docWidth = 0, docHeight = 0;


    private void hitAddAccountAPi(HashMap<String, RequestBody> map) {
        // Turns each of the four documents into a part: a compressed image when a file was chosen,
        // otherwise an empty part under the same name, so the request always carries all four
        // keys. A constant "1", the version name and the language code follow the text map.
        showProgress();
        MultipartBody.Part fileBankPart = mFileBank != null ? prepareImagePart(compressImage(mFileBank), "bank_statement") : prepareStringPart("bank_statement");
        MultipartBody.Part fileLicensePart = mFileLicense != null ? prepareImagePart(compressImage(mFileLicense), "driving_licence") : prepareStringPart("driving_licence");
        MultipartBody.Part fileNationalIdPart = mFileNationalId != null ? prepareImagePart(compressImage(mFileNationalId), "national_id") : prepareStringPart("national_id");
        MultipartBody.Part filePassportPart = mFilePassport != null ? prepareImagePart(compressImage(mFilePassport), "passport") : prepareStringPart("passport");

        Call<DemoModel> call = RetrofitClient.getInstance().addAcountNew(map, fileBankPart, fileLicensePart, fileNationalIdPart, filePassportPart, createPartFromString("1"), createPartFromString(utils.getString("version_name", "")), createPartFromString(utils.getString("current_language_code", "en")));
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // Temp files are deleted as soon as any response arrives, since the request body
                // has already been sent.
                removeTempFiles();

                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {


                    utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                    // On success the account is marked as added. A profile_status of "5" becomes
                    // "4" and the local broadcast "account_added" goes out before this screen
                    // returns RESULT_OK and closes.
                    if (utils.getString("profile_status", "0").equals("5")) {
                        utils.setString("profile_status", "4");
                        Intent finishAll = new Intent("account_added");
                        LocalBroadcastManager.getInstance(AddBankAccountActivity.this).sendBroadcast(finishAll);
                    }

                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);

                    finish();


                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);

                } else {

                    if (response != null && response.body() != null) {
                        // "421" leads to the splash screen; other server errors show a
                        // non-cancelable dialog with the server's message.
                        if(response.body().error.getCode().equals("421")){
                            moveToSplash();
                        }
                        else {
                            showAlert(response.body().error.getMessage());
                        }
                    } else {
                        showAlert(txtNext, getString(R.string.error));
                    }
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                removeTempFiles();
                hideProgress();
                showAlert(txtNext, getString(R.string.error));
            }
        });
    }

    //tempFileNames stores paths of temporary files
    private List<String> tempFileNames = new ArrayList<>();
    private File compressImage(File file) {
        // Decodes the image at reduced size, rotates it upright using its EXIF orientation and
        // writes it as PNG to a new temp file. Any exception, including a failed decode that
        // leaves the bitmap null, is logged and the original file is returned instead.
        try {
            // Create a temporary file
            File tempFile = File.createTempFile("temp", String.valueOf(System.nanoTime()));
            // Add temp file reference into tempFileNames list, we will remove those files later
            tempFileNames.add(tempFile.getAbsolutePath());
            // BitmapFactory options to downsize the image
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes at one eighth of each dimension, one sixty-fourth of the
            // pixels: a 4000 × 3000 photo becomes 500 × 375.
            options.inSampleSize = 8;

            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
            int orientation = getImageOrientation(file.getAbsolutePath());
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // Bakes the rotation into the pixels with filtering, so the uploaded image no longer
            // depends on EXIF data.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // Write the bitmap to the temp file
            OutputStream stream = new BufferedOutputStream(new FileOutputStream(tempFile));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            return tempFile;
        } catch (Exception e) {
            Log.e("Error compress", e.getLocalizedMessage());
        }
        return file;
    }

    private int getImageOrientation(String imagePath) {
        // Maps the EXIF orientation tag to clockwise degrees. Normal, flipped or missing values,
        // and any IOException, all give 0, so the image is left unrotated.
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    private void removeTempFiles() {
        // Deletes every registered temp file that still exists and then forgets all paths, so a
        // second call does nothing.
        for (String path : tempFileNames) {
            File tempFile = new File(path);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        tempFileNames.clear();
    }

    @Override
    protected void onDestroy() {
        // Also clears temp files on destroy, covering an upload still running when the screen
        // closes.
        removeTempFiles();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddBankAccountActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.alert));
        builder.setMessage(message).
                create();
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.show();
    }

    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a string as a text/plain request body for the multipart map and the extra
        // parameters.
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }


    private MultipartBody.Part prepareImagePart(File file, String param) {

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(param, file.getName(), requestFile);
    }

    private MultipartBody.Part prepareStringPart(String param) {

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), "");

        return MultipartBody.Part.createFormData(param, "", requestFile);
    }

}
