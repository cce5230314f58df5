/*
 * Runs a bank-account setup wizard. It fetches four to seven step definitions from the server and
 * shows each leading step as a text field, followed by an address page and a document-upload page.
 * Everything is then posted as one multipart request. The current page is held in viewStatus: 1 to
 * 5 for field steps, 6 for address and 7 for documents. onClick, changeViewToOneStepBack and
 * navigateToAddressScreen move it, and changeView repaints the step indicators. Photo picks return
 * through onActivityResult, which records files and selection flags for setIDDetails and
 * hitAddAccountAPi; a skip action stores a returned profile instead.
 */
package com.app.oryxre_provider.activities.orxyMena;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.BaseActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.SelectionActivity;
import com.app.oryxre_provider.activities.ViewImageActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.BankInformationModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.facebook.appevents.AppEventsLogger;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on BaseActivity, whose superclass chain supplies mScreenWidth, mScreenHeight,
 * typefaceMedium, utils (a string/int/boolean preference store), mContext, and the progress, alert
 * and connectivity helpers used throughout. The overridden getContentView, getContext, initUI,
 * onCreateStuff and initListener fill in that superclass's hooks.
 */
public class AccountActivity extends BaseActivity {
    //region variables
    @BindView(R.id.swift_bic)
    TextView txtSwiftBic;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    /**
     * llOne and llTwo share one square LayoutParams object with txtThree in initUI. A click on
     * llTwo closes the screen with a slide-right transition.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    /**
     * imgOne to imgSeven are the step indicators. changeView gives the one matching viewStatus the
     * selected icon, and SetData hides those beyond the server's step count. Tapping imgOne to
     * imgSix jumps back to that step.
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
    @BindView(R.id.img_six)
    ImageView imgSix;
    @BindView(R.id.img_seven)
    ImageView imgSeven;
    @BindView(R.id.img_national_id)
    ImageView imgNationalID;
    @BindView(R.id.img_driving_license)
    ImageView imgDrivingLicense;
    @BindView(R.id.img_passport)
    ImageView imgPassport;
    /**
     * Each document has an add icon and a selected icon, and the code keeps exactly one of the
     * pair visible. setIDDetails counts the visible selected icons to check the minimum, and a row
     * click reads the pair to pick the dialog type.
     */
    @BindView(R.id.bank_img)
    ImageView imgBank;
    @BindView(R.id.bank_img_selected)
    ImageView imgBankSelected;
    @BindView(R.id.img_national_id_selected)
    ImageView imgNationalIDSelected;
    @BindView(R.id.img_driving_license_selected)
    ImageView imgDrivingLicenseSelected;
    @BindView(R.id.img_passport_selected)
    ImageView imgPassportSelelcted;
    /**
     * The four checkboxes are ticked by onActivityResult when a file path comes back for that
     * document.
     */
    @BindView(R.id.chk_bank_statemnt)
    CheckBox chkBank;
    @BindView(R.id.chk_license)
    CheckBox chkLicense;
    @BindView(R.id.chk_nationala_id)
    CheckBox chkNationalID;
    @BindView(R.id.chk_passport)
    CheckBox chkPassport;
    /**
     * showDoc1/showDoc2 set these to the remove icon and hideDoc1/hideDoc2 set them back to the
     * add icon, following whether a preview image is shown.
     */
    @BindView(R.id.img_add_one)
    ImageView imgAddOne;
    @BindView(R.id.img_add_two)
    ImageView imgAddTwo;
    @BindView(R.id.img_id_one)
    ImageView imgIdOne;
    @BindView(R.id.img_id_two)
    ImageView imgIdTwo;
    @BindView(R.id.txt_bank_statement)
    TextView txtBank;
    @BindView(R.id.txt_driving_license)
    TextView txtDrivingLicense;
    @BindView(R.id.txt_national_id)
    TextView txtNationalID;
    @BindView(R.id.txt_passport)
    TextView txtPassport;
    @BindView(R.id.txt_upload_doc)
    TextView txtUploadDoc;
    @BindView(R.id.ed_address)
    MaterialEditText edAddress;
    @BindView(R.id.ed_state)
    MaterialEditText edState;
    @BindView(R.id.ed_city)
    MaterialEditText edCity;
    @BindView(R.id.ed_postal_code)
    MaterialEditText edPostalCode;
    /**
     * Placeholders shown in place of imgIdOne/imgIdTwo when no image is picked. Both share the
     * docWidth by docHeight size from initUI, so swapping them does not shift the layout.
     */
    @BindView(R.id.ll_no_id_one)
    LinearLayout llNoIdOne;
    @BindView(R.id.ll_no_id_two)
    LinearLayout llNoIdTwo;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iban)
    TextView txtIban;
    @BindView(R.id.txt_payment_info)
    TextView txtPaymentInfo;
    @BindView(R.id.ed_account_iban)
    MaterialEditText edIban;
    @BindView(R.id.ed_account_swift_bic)
    MaterialEditText edSwiftBic;
    @BindView(R.id.txt_address_desc)
    TextView txtAddressDesc;
    /**
     * Request codes for the two preview-image pickers. onActivityResult switches on them, so they
     * must stay distinct from every other request code here.
     */
    final int IDONE = 31, IDTWO = 32;
    /**
     * Request codes for the four document pickers. Each is read back in onActivityResult to decide
     * which document's file, path and flag to update.
     */
    final int IDBANK = 331, IDLICENSE = 332, IDNATIONALID = 333, IDPASSPORT = 334;
    @BindView(R.id.ll_bank_statement)
    LinearLayout llBankStatement;
    @BindView(R.id.ll_driving_license)
    LinearLayout llDrivingLicense;
    @BindView(R.id.ll_national_id)
    LinearLayout llNationalID;
    @BindView(R.id.ll_passport)
    LinearLayout llPassport;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.ll_fifth)
    LinearLayout llFifth;
    @BindView(R.id.ll_sixth)
    LinearLayout llSixth;
    @BindView(R.id.ll_seventh)
    LinearLayout llseventh;
    /**
     * The five field panels each have a title, a description and an edit text, filled by SetData
     * from list entries 0 to 4. The edit text's value is later sent under that entry's field name.
     */
    @BindView(R.id.txt_title_first)
    TextView txtTitileFirst;
    @BindView(R.id.txt_desc_first)
    TextView txtDescFirst;
    @BindView(R.id.ed_first)
    MaterialEditText edFirst;
    @BindView(R.id.txt_title_second)
    TextView txtTitleSecond;
    @BindView(R.id.txt_desc_second)
    TextView txtDescSecond;
    @BindView(R.id.ed_second)
    MaterialEditText edSecond;
    @BindView(R.id.txt_title_third)
    TextView txtTitleThird;
    @BindView(R.id.txt_desc_third)
    TextView txtDescThird;
    @BindView(R.id.ed_third)
    MaterialEditText edThird;
    @BindView(R.id.txt_title_fourth)
    TextView txtTitleFourth;
    @BindView(R.id.txt_desc_fourth)
    TextView txtDescFourth;
    @BindView(R.id.ed_fourth)
    MaterialEditText edFourth;
    @BindView(R.id.txt_title_fifth)
    TextView txtTitleFifth;
    @BindView(R.id.txt_desc_fifth)
    TextView txtDescFifth;
    @BindView(R.id.ed_fifth)
    MaterialEditText edFifth;
    @BindView(R.id.txt_title_account)
    TextView txtTitleAccount;
    @BindView(R.id.txt_desc_account)
    TextView txtDescAccount;
    @BindView(R.id.txt_your_address)
    TextView txtYourAddress;
    @BindView(R.id.txt_provide_id)
    TextView txtProvideId;
    @BindView(R.id.txt_id_desc)
    TextView txtIdDesc;
    /**
     * Created in onCreateStuff. logCompletedRegistrationEvent and logAddedPaymentInfoEvent use it,
     * so those must not run before onCreateStuff.
     */
    AppEventsLogger logger;
    /**
     * Request codes for the state and city pickers. The city picker is only opened once a state is
     * set, and picking a new state clears the city.
     */
    final int mSelectState = 33, mSelectCity = 34;
    /**
     * Step definitions returned by HitGetAccountInformationApi, and null until that call succeeds.
     * In a list of size n, entries 0 to n-3 are text-field steps, entry n-2 is the address step
     * and entry n-1 is the document step.
     */
    private List<BankInformationModel.BankDetailStep> bankInformationModel;

    /**
     * Recomputed in setIDDetails as the number of visible selected document icons. Submission
     * needs at least 2.
     */
    int imageCount = 0;
    //endregion
    //region allVariables
    String removeValueOne = "0",
            removeValueTwo = "0",
            removeValueBank = "0",
            removeValueLicense = "0",
            removeValueNationalID = "0",
            removeValuePassport = "0",
            bankSelected = "2",
            licenseSelected = "2",
            nationalIdSelected = "2",
            passportSelected = "2";

    /**
     * Preview size in pixels, set in initUI to 65% of screen width and 18% of screen height. On a
     * 1080 by 1920 screen that gives 702 by 345. Picasso resizes previews to the same size.
     */
    int docWidth = 0, docHeight = 0;
    /**
     * Current page: 1 to 5 are field steps, 6 is always the address page and 7 the document page.
     * The number of field steps varies, so status jumps straight from the last field step to 6.
     */
    int viewStatus = 1;
    /**
     * Set by the Next handler when viewStatus equals the list size minus 1, and cleared by every
     * backward move.
     */
    boolean isLastStep = false;


    /**
     * Picked document files. Null means nothing is picked, so hitAddAccountAPi sends an empty part
     * under that document's name instead of an image.
     */
    private File mFileBank = null, mFileNationalId = null, mFilePassport = null, mFileLicense = null;
    /**
     * String forms of the picked document paths. A "show" result previews this path when the
     * matching file is set, and otherwise previews the stored user_image.
     */
    private String imagePathBank = "", imagePathLicense = "", imagePathPassport = "", imagePathNationalID = "";

    /**
     * Paths for the two preview pickers, used the same way as the document paths when "show" is
     * returned.
     */
    private String imagePathOne = "", imagePathTwo = "";
    /**
     * Absolute paths of temporary files created by compressImage. removeTempFiles deletes them
     * after each upload response and in onDestroy.
     */
    private List<String> tempFileNames = new ArrayList<>();

    /**
     * Files behind the two preview images. They are set on a pick, nulled on removal, and only
     * decide which path a "show" preview opens.
     */
    private File mFileOne = null, mFileTwo = null;
    //endregion

    @Override
    protected int getContentView() {
        // ButterKnife needs every @BindView id above to exist in this layout.
        return R.layout.activity_account_mena;
    }

    @Override
    protected Context getContext() {
        // Returns this activity as the Context the superclass asks for.
        return AccountActivity.this;
    }

    @Override
    protected void initUI() {
        // Every size below is derived from the screen size, so the layout scales with the device.
        // setTextSize unit 0 is COMPLEX_UNIT_PX. On a 1080-pixel-wide screen, 0.05 gives 54 px
        // titles, 0.04 gives 43.2 px descriptions and 0.045 gives 48.6 px inputs.
        docWidth = (int) (mScreenWidth * 0.65);
        docHeight = (int) (mScreenHeight * 0.18);
        txtPaymentInfo.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtPaymentInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        txtSkip.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtSkip.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);
        // One LayoutParams instance is shared by llOne, llTwo and txtThree, making each a square
        // 10% of screen width wide (108 px at 1080 wide).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.1));
        llOne.setLayoutParams(layoutParams);
        llTwo.setLayoutParams(layoutParams);
        txtThree.setTextSize(0, (float) (mScreenWidth * 0.04));
        txtThree.setLayoutParams(layoutParams);

        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);

        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgThree.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFour.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFive.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgSix.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);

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

        // Each document row is full width and 15% of screen width tall, with a margin of 1/48 of
        // the width on all sides. The four rows share one LayoutParams object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mScreenWidth * 0.15));
        params.setMargins(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        llBankStatement.setLayoutParams(params);
        llNationalID.setLayoutParams(params);
        llDrivingLicense.setLayoutParams(params);
        llPassport.setLayoutParams(params);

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

        // Each preview frame is the document size plus half the add-photo icon's intrinsic width
        // on both axes. With a 702 by 345 document and a 96 px icon, the frame is 750 by 393.
        int iconWidth = getResources().getDrawable(R.mipmap.ic_add_photo).getIntrinsicWidth();
        LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(docWidth + iconWidth / 2, docHeight + iconWidth / 2);
        rlOne.setLayoutParams(rlParams);
        rlTwo.setLayoutParams(rlParams);

        // The image and its placeholder get the same size and bottom margin, so either can stand
        // in the frame without changing its measured height.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(docWidth, docHeight);
        imgParams.setMargins(0, 0, 0, mScreenWidth / 26);
        imgIdOne.setLayoutParams(imgParams);
        llNoIdOne.setLayoutParams(imgParams);
        imgIdTwo.setLayoutParams(imgParams);
        llNoIdTwo.setLayoutParams(imgParams);

        txtNext.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(0, (float) (mScreenWidth * 0.05));
        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

    }

    @Override
    protected void onCreateStuff() {
        // The logger is created first, because both Facebook event methods depend on it. The later
        // network branch may leave the screen without data.
        logger = AppEventsLogger.newLogger(this);
        // Without a connection the step list is never fetched, so every step view is hidden and
        // only the alert, back and skip remain usable.
        if (connectedToInternet()) {
            HitGetAccountInformationApi();
        } else {
            hideAllViews();
            showInternetAlert(llValues);
        }

    }

    @Override
    protected void initListener() {
        // All clicks route to onClick, which switches on the view id. A registered view with no
        // matching case does nothing when clicked.
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);

        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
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

        txtSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // llTwo leaves the wizard at once, with the same transition that
            // changeViewToOneStepBack uses when leaving from the first step.
            case R.id.ll_two:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            // Type "1" is sent from the empty placeholder and type "2" from the shown image. Both
            // use request code IDONE, so onActivityResult handles every outcome for preview one
            // the same way.
            case R.id.ll_no_id_one:
                Intent i5 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i5.putExtra("type", "1");
                startActivityForResult(i5, IDONE);
                break;

            case R.id.img_id_one:
                Intent i1 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i1.putExtra("type", "2");
                startActivityForResult(i1, IDONE);
                break;

            case R.id.ll_no_id_two:
                Intent i6 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i6.putExtra("type", "1");
                startActivityForResult(i6, IDTWO);
                break;

            case R.id.img_id_two:
                Intent i2 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i2.putExtra("type", "2");
                startActivityForResult(i2, IDTWO);
                break;

            // Handles the Next/Submit button. On the document page it submits; otherwise it
            // validates the current page and advances, either to the next field step or, after the
            // last field step, to the address page.
            case R.id.txt_next:
                Consts.hideKeyboard(AccountActivity.this);


                // isLastStep can only be reached at status 6 when the list has 7 entries (6 == 7 -
                // 1). For shorter lists status skips from the last field step to 6, which never
                // equals size minus 1. Either way, the address is checked by identical validation.
                if (viewStatus == (bankInformationModel.size() - 1)) {
                    isLastStep = true;

                }
                // The button text switches to submit only on reaching page 7. So comparing the
                // text decides whether this press uploads or navigates, without checking
                // viewStatus.
                if (txtNext.getText().equals(getString(R.string.submit))) {
                    setIDDetails();

                } else if (isLastStep) {
                    // The address checks run in order and stop at the first failure, which sets an
                    // error on that field. For example, an address "A" fails the 2-character
                    // minimum before the postal code is looked at.
                    if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                        edAddress.setError(getString(R.string.enter_address));
                    } else if (edAddress.getText().toString().trim().length() < 2) {
                        edAddress.setError(getString(R.string.address_greater_2));
                    } else if (TextUtils.isEmpty(edPostalCode.getText().toString().trim())) {
                        edPostalCode.setError(getString(R.string.postal_enter));
                    } else if (edPostalCode.getText().toString().trim().length() < 2) {
                        edPostalCode.setError(getString(R.string.postal_greater_2));
                    } else if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                        edState.setError(getString(R.string.select_state));
                    } else if (TextUtils.isEmpty(edCity.getText().toString().trim())) {
                        edCity.setError(getString(R.string.select_city));
                    } else {
                        // Moves from the address page to the document page, relabels the button as
                        // submit, and forces exactly one panel visible.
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
                } else {
                    if (viewStatus == 1) {
                        // A field step is rejected when it is empty after trimming, longer than 60
                        // characters before trimming, or has a character outside validateInput's
                        // set. The error names the step by its server placeholder.
                        if (TextUtils.isEmpty(edFirst.getText().toString().trim()) || edFirst.getText().length() > 60 || !validateInput(edFirst.getText().toString().trim())) {
                            edFirst.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(0).getPlaceholder());
                        } else {
                            // Field step k (viewStatus k) is the last field step when the list
                            // size minus 1 equals k + 1. For example, with 4 entries, step 1 goes
                            // to step 2, and step 2 goes to the address page because 4 - 1 == 3.
                            if ((bankInformationModel.size() - 1) == 2) {
                                navigateToAddressScreen(1);
                            } else {

                                // The explicit visibility calls after the slide leave only the
                                // target panel showing, whatever the animation helpers set.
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
                        }
                    } else if (viewStatus == 2) {
                        if (TextUtils.isEmpty(edSecond.getText().toString().trim()) || edSecond.getText().length() > 60 || !validateInput(edSecond.getText().toString().trim())) {
                            edSecond.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(1).getPlaceholder());
                        } else {
                            // With 4 entries, step 2 is the last field step, so the flow jumps to
                            // the address page.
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
                        }
                    } else if (viewStatus == 3) {
                        if (TextUtils.isEmpty(edThird.getText().toString().trim()) || edThird.getText().length() > 60 || !validateInput(edThird.getText().toString().trim())) {
                            edThird.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(2).getPlaceholder());
                        } else {
                            // With 5 entries, step 3 is the last field step, so the flow jumps to
                            // the address page.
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
                        }
                    } else if (viewStatus == 4) {
                        if (TextUtils.isEmpty(edFourth.getText().toString().trim()) || edFourth.getText().length() > 60 || !validateInput(edFourth.getText().toString().trim())) {
                            edFourth.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(3).getPlaceholder());
                        } else {
                            // With 6 entries, step 4 is the last field step, so the flow jumps to
                            // the address page.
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
                        }
                    } else if (viewStatus == 5) {
                        if (TextUtils.isEmpty(edFifth.getText().toString().trim()) || edFifth.getText().length() > 60 || !validateInput(edFifth.getText().toString().trim())) {
                            edFifth.setError(getString(R.string.Enter_valid) + " " + bankInformationModel.get(4).getPlaceholder());
                        } else {
                            // With 7 entries, step 5 is the last field step, so the flow moves to
                            // the address page.
                            if ((bankInformationModel.size() - 1) == 6) {
                                navigateToAddressScreen(5);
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
                        }
                    } else if (viewStatus == 6) {
                        // Address page for lists shorter than 7 entries, where isLastStep stays
                        // false. The checks and the move to page 7 match the isLastStep branch.
                        if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                            edAddress.setError(getString(R.string.enter_address));
                        } else if (edAddress.getText().toString().trim().length() < 2) {
                            edAddress.setError(getString(R.string.address_greater_2));
                        } else if (TextUtils.isEmpty(edPostalCode.getText().toString().trim())) {
                            edPostalCode.setError(getString(R.string.postal_enter));
                        } else if (edPostalCode.getText().toString().trim().length() < 2) {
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

            case R.id.txt_back:
                changeViewToOneStepBack();
                break;

            // Skip sends the account choice to the server without entering bank details; see
            // HitSkipAccountApi.
            case R.id.txt_skip:
                HitSkipAccountApi();
                break;

            // Indicator taps only ever move backwards: the guard ignores a tap on the current step
            // or a later one. The panel slid out may not be the one on screen (from status 6 only
            // llSixth shows), so the visibility calls settle the final state.
            case R.id.img_one:
                if (viewStatus > 1) {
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
                break;
            case R.id.img_two:
                if (viewStatus > 2) {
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
                break;
            case R.id.img_three:
                if (viewStatus > 3) {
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
                break;
            case R.id.img_four:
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
                // Only reachable from page 7, returning to the address page and restoring the Next
                // label.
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

            // The city list depends on the state, so a city cannot be chosen before a state. The
            // current state and city are passed so the picker can show the current choice.
            case R.id.ed_city:
                if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                    edCity.setError(getString(R.string.please_select_state));
                } else {
                    Consts.hideKeyboard(AccountActivity.this);
                    Intent intent = new Intent(AccountActivity.this, SelectionActivity.class);
                    intent.putExtra("state_value", edState.getText().toString().trim());
                    intent.putExtra("selceted_value", edCity.getText().toString().trim());
                    intent.putExtra("type", "city");
                    startActivityForResult(intent, mSelectCity);
                    overridePendingTransition(R.anim.in, R.anim.out);
                }
                break;

            // The state picker result arrives under mSelectState, and onActivityResult then clears
            // the city, since the old city may not belong to the new state.
            case R.id.ed_state:
                Consts.hideKeyboard(AccountActivity.this);
                Intent intent = new Intent(AccountActivity.this, SelectionActivity.class);
                intent.putExtra("selceted_value", edState.getText().toString().trim());
                intent.putExtra("type", "state");
                startActivityForResult(intent, mSelectState);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            // Tapping the add icon always asks for a new pick (type "1"), even if a file was
            // already chosen.
            case R.id.bank_img:
                Intent i7 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i7.putExtra("type", "1");
                startActivityForResult(i7, IDBANK);
                break;

            case R.id.img_national_id:
                Intent i8 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i8.putExtra("type", "1");
                startActivityForResult(i8, IDNATIONALID);
                break;

            case R.id.img_driving_license:
                Intent i9 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i9.putExtra("type", "1");
                startActivityForResult(i9, IDLICENSE);
                break;

            case R.id.img_passport:
                Intent i10 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                i10.putExtra("type", "1");
                startActivityForResult(i10, IDPASSPORT);
                break;

            // A row click asks for a new pick (type "1") while only the add icon shows. Once a
            // document is selected, it asks with type "2", whose results include "null" to remove
            // and "show" to preview.
            case R.id.ll_bank_statement:
                if (imgBank.getVisibility() == View.VISIBLE && imgBankSelected.getVisibility() == View.GONE) {
                    Intent i4 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i4.putExtra("type", "1");
                    startActivityForResult(i4, IDBANK);
                } else {
                    Intent i4 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i4.putExtra("type", "2");
                    startActivityForResult(i4, IDBANK);
                }
                break;

            case R.id.ll_national_id:
                if (imgNationalID.getVisibility() == View.VISIBLE && imgNationalIDSelected.getVisibility() == View.GONE) {
                    Intent i = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i.putExtra("type", "1");
                    startActivityForResult(i, IDNATIONALID);
                } else {
                    Intent i = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i.putExtra("type", "2");
                    startActivityForResult(i, IDNATIONALID);
                }
                break;

            case R.id.ll_driving_license:
                if (imgDrivingLicense.getVisibility() == View.VISIBLE && imgDrivingLicenseSelected.getVisibility() == View.GONE) {
                    Intent i3 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i3.putExtra("type", "1");
                    startActivityForResult(i3, IDLICENSE);
                } else {
                    Intent i3 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i3.putExtra("type", "2");
                    startActivityForResult(i3, IDLICENSE);
                }
                break;

            case R.id.ll_passport:
                if (imgPassport.getVisibility() == View.VISIBLE && imgPassportSelelcted.getVisibility() == View.GONE) {
                    Intent i11 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i11.putExtra("type", "1");
                    startActivityForResult(i11, IDPASSPORT);
                } else {
                    Intent i11 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                    i11.putExtra("type", "2");
                    startActivityForResult(i11, IDPASSPORT);
                }
                break;
        }

    }

    /**
     * Steps back one page, or closes the screen from step 1. From the address page it first sets
     * viewStatus to the list size minus 1. That status is one past the last field step, so the
     * next branch lands on the last field step.
     */
    private void changeViewToOneStepBack() {
        if (viewStatus == 6) {
            // Worked case for 5 entries: status 6 becomes 4. The viewStatus == 4 branch then shows
            // llThird and sets status 3, the last of the three field steps. With 7 entries, status
            // stays 6 and goes to step 5.
            viewStatus = bankInformationModel.size() - 1;
        }
        // This check comes after the remap above, so going back from page 7 lands on the address
        // page (status 6) without being remapped in the same call.
        if (viewStatus == 7) {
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
        } else if (viewStatus == 6) {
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
        } else if (viewStatus == 5) {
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
        } else if (viewStatus == 4) {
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
        } else if (viewStatus == 3) {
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
        } else if (viewStatus == 2) {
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
        } else if (viewStatus == 1) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }

    /**
     * Accepts only ASCII letters, digits, and the characters dot, @, colon, underscore, ampersand,
     * space and hyphen. The hyphen is last in the class, so it is literal. "John Smith-Jr" passes
     * and "José" fails. An empty string matches, so callers check emptiness separately.
     */
    private boolean validateInput(String number) {
        return number != null && number.matches("[a-zA-Z0-9.@:_& -]*");
    }

    /**
     * Final submit. It needs at least two documents selected and a connection. It then collects
     * the address, the selection flags and every field step's value into text parts keyed by name,
     * and hands them to hitAddAccountAPi.
     */
    private void setIDDetails() {
        imageCount = 0;
        // Selection is read from the visible selected icons rather than the file fields, so the
        // count follows what the user sees.
        if (imgBankSelected.getVisibility() == View.VISIBLE) {
            imageCount++;
        }
        if (imgDrivingLicenseSelected.getVisibility() == View.VISIBLE) {
            imageCount++;
        }
        if (imgNationalIDSelected.getVisibility() == View.VISIBLE) {
            imageCount++;
        }
        if (imgPassportSelelcted.getVisibility() == View.VISIBLE) {
            imageCount++;
        }

        // One document or none shows an alert and sends nothing. For example, with only a passport
        // picked, imageCount is 1 and the upload is refused.
        if (imageCount < 2) {
            showAlert(txtNext, getString(R.string.please_upload_atleast_one_doc_more));
        } else {

            if (new Connection_Detector(mContext).isConnectingToInternet()) {
                Map<String, RequestBody> parameters = new HashMap<>();
                // Fixed keys sent with every submit. The access token comes from the preference
                // store and the address fields are trimmed.
                parameters.put("access_token", createPartFromString(utils.getString("access_token", "")));
                parameters.put("account_holder_address", createPartFromString(edAddress.getText().toString().trim()));
                parameters.put("city", createPartFromString(edCity.getText().toString().trim()));
                parameters.put("state", createPartFromString(edState.getText().toString().trim()));
                parameters.put("postal_code", createPartFromString(edPostalCode.getText().toString().trim()));
                // A document flag is added only when its selection value is "1". Unpicked or
                // removed documents hold "2" and are left out of the map.
                if (bankSelected.equalsIgnoreCase("1")) {
                    parameters.put("bank_selected", createPartFromString(bankSelected));
                }
                if (licenseSelected.equalsIgnoreCase("1")) {
                    parameters.put("driving_selected", createPartFromString(licenseSelected));
                }
                if (nationalIdSelected.equalsIgnoreCase("1")) {
                    parameters.put("national_selected", createPartFromString(nationalIdSelected));
                }
                if (passportSelected.equalsIgnoreCase("1")) {
                    parameters.put("passport_selected", createPartFromString(passportSelected));
                }
                // ed lists the five field edit texts in page order. Inserting edAddress at index
                // size-2 puts it where the address step sits in the server list.
                List<EditText> ed = new ArrayList<>();
                ed.add(edFirst);
                ed.add(edSecond);
                ed.add(edThird);
                ed.add(edFourth);
                ed.add(edFifth);
                // Worked case for 5 entries: edAddress goes in at index 3, giving [edFirst,
                // edSecond, edThird, edAddress, edFourth, edFifth]. The loop below reads indexes 0
                // to 3, so the address step's field name receives the address text.
                ed.add(bankInformationModel.size() - 2, edAddress);

                // Sends one value for every step except the last (the ID step). Each value is
                // keyed by the step's server-defined field name and read from the edit text at the
                // same position in ed, where edAddress stands at the address step's position.
                // HashMap.put replaces an existing key, so a step whose field name equals one of the
                // fixed keys above overrides that value.
                for (int i = 0; i < bankInformationModel.size() - 1; i++) {
                    parameters.put(bankInformationModel.get(i).getField_name(), createPartFromString(ed.get(i).getText().toString().trim()));
                }
                hitAddAccountAPi(parameters);
            } else {
                showAlert(llValues, getString(R.string.internet));
            }
        }
    }

    /**
     * Jumps from field step i to the address page. The panels and viewStatus are set first, then
     * panel i slides left out and llSixth slides in. Page 6 is used for the address no matter how
     * many field steps the list has.
     */
    private void navigateToAddressScreen(int i) {
        txtNext.setText(getString(R.string.next));
        llFirst.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        llSixth.setVisibility(View.VISIBLE);
        llseventh.setVisibility(View.GONE);
        viewStatus = 6;
        // i picks which panel animates out. It is the status of the step just validated, from 1 to
        // 5, so it matches the panel on screen.
        switch (i) {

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
     * Loads the step definitions. The screen is set up only when the call succeeds with 4 to 7
     * entries. Every other outcome hides the step views, leaving back and skip, or redirects on
     * session error 421.
     */
    private void HitGetAccountInformationApi() {
        showProgress();
        Call<BankInformationModel> call = RetrofitClient.getInstance().bankInfromation(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));

        call.enqueue(new Callback<BankInformationModel>() {
            @Override
            public void onResponse(Call<BankInformationModel> call, Response<BankInformationModel> response) {
                hideProgress();
                // A 429 status is checked before the body, so rate limiting gets its own message,
                // and the step views are not hidden in that case.
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // The list is stored before the size check, so the Next and Back handlers
                        // see it even when its size is outside 4 to 7.
                        bankInformationModel = response.body().getResponse();

                        if (bankInformationModel.size() > 3 && bankInformationModel.size() < 8) {
                            SetData(bankInformationModel.size());
                        } else {
                            hideAllViews();

                        }

                    } else if (response != null && response.body() != null) {
                        // Server error code 421 leads to moveToSplash; every other error's message
                        // is shown in an alert.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            hideAllViews();
                            showAlert(txtSkip, response.body().error.getMessage());
                        }
                    } else {
                        hideAllViews();
                        showAlert(txtSkip, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<BankInformationModel> call, Throwable t) {
                hideProgress();
                hideAllViews();
                showAlert(txtSkip, getString(R.string.failed_to_connect_server));

            }
        });
    }

    /**
     * Fills the views for a list of size entries: each field step's title, description, hint or
     * prefill, then the address texts from entry size-2 and the document texts from entry size-1.
     * Indicators for unused field steps are hidden so the row shows one dot per page.
     */
    private void SetData(int size) {
        switch (size) {
            case 4:
                // With 4 entries there are two field steps, so the third to fifth indicators go.
                // The remaining dots are one, two, six (address) and seven (documents).
                imgThree.setVisibility(View.GONE);
                imgFour.setVisibility(View.GONE);
                imgFive.setVisibility(View.GONE);

                // A step whose field name is account_holder_name, in any letter case, is prefilled
                // with the stored user_name. Other steps only get the placeholder as hint, so the
                // user starts with an empty field.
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

                // The address page takes its heading from the placeholder of entry size-2, while
                // the document page takes its heading from the title of entry size-1.
                txtYourAddress.setText(bankInformationModel.get(2).getPlaceholder());
                txtAddressDesc.setText(bankInformationModel.get(2).getDescription());
                txtProvideId.setText(bankInformationModel.get(3).getTitle());
                txtIdDesc.setText(bankInformationModel.get(3).getDescription());
                break;
            case 5:
                // With 5 entries there are three field steps, so only the fourth and fifth
                // indicators are hidden.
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
            case 6:
                // With 6 entries only the fifth field step is unused.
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
            case 7:

                // With 7 entries all five field steps are used, so no indicator is hidden.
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

    /**
     * Tells the server the account step is skipped (argument 2) and, on success, copies the
     * returned profile into the preference store. When the profile status is 4 or more, it clears
     * the task and opens LandingActivity with the account marked as not added.
     */
    private void HitSkipAccountApi() {
        showProgress();
        Call<SignupModel> call = RetrofitClient.getInstance().selectWithdrawalType(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), 2, utils.getString("current_language_code", "en"));

        call.enqueue(new Callback<SignupModel>() {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response) {
                hideProgress();
                if (response.code() == 429) {
                    showApiLimitError();
                } else {
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                        // Consts.mIds is shared static state, so it is cleared before the new
                        // profile is stored.
                        if (Consts.mIds != null) {
                            Consts.mIds.clear();
                        }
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
                        // service_count stores the size of the returned service list, which must
                        // not be null here.
                        utils.setInt("service_count", response.body().getResponse().getServices().size());
                        utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                        utils.setString("country_id", response.body().getResponse().getCountry_id());
                        utils.setString("tax", response.body().getResponse().getTax());
                        utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                        utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                        utils.setString("certificate_message", response.body().getResponse().getMessage());
                        utils.setString("code", response.body().getResponse().getCode());


                        // Only the first service with id "0" sets other_service and its name. The
                        // loop stops there, and no flag is written when none matches.
                        for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                            if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                                utils.setBoolean("other_service", true);
                                utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                                break;
                            }
                        }
                        // profile_status arrives as a string and is parsed as an integer. Below 4
                        // the profile is stored but the screen stays open.
                        int profileStatus = Integer.parseInt(response.body().getResponse().getProfile_status());
                        if (profileStatus >= 4) {
                            utils.setString("IS_BANK_ACCOUNT_ADDED", "0");
                            // The second setFlags call replaces the flags set by the first, so the
                            // intent carries only NEW_TASK and CLEAR_TASK, which still clears the
                            // existing task.
                            AccountActivity.this.startActivity(new Intent(AccountActivity.this, LandingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    } else if (response != null && response.body() != null) {
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            AccountActivity.this.showAlert(txtSkip, response.body().error.getMessage());
                        }
                    } else {
                        AccountActivity.this.showAlert(txtSkip, getString(R.string.failed_to_connect_server));
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupModel> call, Throwable t) {
                hideProgress();
                AccountActivity.this.showAlert(txtSkip, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Hides every indicator, step panel and the Next button, so no step can be entered without
     * loaded data. txtBack and txtSkip stay visible.
     */
    public void hideAllViews() {
        imgOne.setVisibility(View.GONE);
        imgTwo.setVisibility(View.GONE);
        imgThree.setVisibility(View.GONE);
        imgFour.setVisibility(View.GONE);
        imgFive.setVisibility(View.GONE);
        imgSix.setVisibility(View.GONE);
        imgSeven.setVisibility(View.GONE);
        llFirst.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);
        llThird.setVisibility(View.GONE);
        llFourth.setVisibility(View.GONE);
        llFifth.setVisibility(View.GONE);
        llSixth.setVisibility(View.GONE);
        llseventh.setVisibility(View.GONE);
        txtNext.setVisibility(View.GONE);
    }

    /**
     * Marks the indicator for viewStatus with the selected icon and resets the other six. A status
     * outside 1 to 7 leaves the icons as they are, so callers set viewStatus before calling.
     */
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
        } else if (viewStatus == 6) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_selected_sec);
            imgSeven.setImageResource(R.mipmap.ic_section);
        } else if (viewStatus == 7) {
            imgOne.setImageResource(R.mipmap.ic_section);
            imgTwo.setImageResource(R.mipmap.ic_section);
            imgThree.setImageResource(R.mipmap.ic_section);
            imgFour.setImageResource(R.mipmap.ic_section);
            imgFive.setImageResource(R.mipmap.ic_section);
            imgSix.setImageResource(R.mipmap.ic_section);
            imgSeven.setImageResource(R.mipmap.ic_selected_sec);
        }

    }

    /**
     * Handles results from the photo, state and city pickers. A cancelled result changes nothing.
     * For a photo, the filePath extra "null" removes the pick, "show" opens a preview, and
     * anything else is stored as the new file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        switch (requestCode) {
            case IDBANK:
                if (resultCode == Activity.RESULT_OK) {
                    // Removal resets the bank document to unpicked: flag "2", no file or path, and
                    // the add icon shown. setIDDetails then stops counting it and no flag key is
                    // sent.
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueBank = "2";
                        bankSelected = "2";
                        mFileBank = null;
                        imagePathBank = "";
                        imgBank.setVisibility(View.VISIBLE);
                        imgBankSelected.setVisibility(View.GONE);
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        // The preview shows the picked file if there is one, and otherwise the
                        // stored user_image path.
                        String imagePath = utils.getString("user_image", "");
                        if (mFileBank != null) {
                            imagePath = imagePathBank;
                        }
                        // On API levels 21 to 23 a shared-element options object is built for the
                        // image view. Later versions open the viewer with no transition through
                        // overridePendingTransition(0, 0).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgBank, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // A picked path is kept both as a File, uploaded later after compression,
                        // and as a string, used for "show" previews. The document is then marked
                        // selected: box ticked, selected icon shown, flag "1".
                        mFileBank = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathBank = imageReturnedIntent.getStringExtra("filePath");
                        removeValueBank = "1";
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
                if (resultCode == Activity.RESULT_OK) {
                    // Same removal as for the bank document: flag "2", file cleared and add icon
                    // shown.
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueLicense = "2";
                        mFileLicense = null;
                        imagePathLicense = "";
                        licenseSelected = "2";
                        imgDrivingLicense.setVisibility(View.VISIBLE);
                        imgDrivingLicenseSelected.setVisibility(View.GONE);
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        String imagePath = utils.getString("user_image", "");
                        if (mFileLicense != null) {
                            imagePath = imagePathLicense;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgDrivingLicense, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // Stores the licence file and path and marks the licence selected.
                        mFileLicense = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathLicense = imageReturnedIntent.getStringExtra("filePath");
                        removeValueLicense = "1";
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
                if (resultCode == Activity.RESULT_OK) {
                    // Resets the national ID to unpicked.
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueNationalID = "2";
                        nationalIdSelected = "2";
                        imgNationalID.setVisibility(View.VISIBLE);
                        imgNationalIDSelected.setVisibility(View.GONE);
                        mFileNationalId = null;
                        imagePathNationalID = "";
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        String imagePath = utils.getString("user_image", "");
                        if (mFileNationalId != null) {
                            imagePath = imagePathNationalID;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgNationalID, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // Stores the national ID file and path and marks it selected.
                        mFileNationalId = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathNationalID = imageReturnedIntent.getStringExtra("filePath");
                        removeValueNationalID = "1";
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
                if (resultCode == Activity.RESULT_OK) {
                    // Resets the passport to unpicked.
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValuePassport = "2";
                        mFilePassport = null;
                        imagePathPassport = "";
                        passportSelected = "2";
                        imgPassport.setVisibility(View.VISIBLE);
                        imgPassportSelelcted.setVisibility(View.GONE);
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        String imagePath = utils.getString("user_image", "");
                        if (mFilePassport != null) {
                            imagePath = imagePathPassport;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgPassport, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // Stores the passport file and path and marks it selected.
                        mFilePassport = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathPassport = imageReturnedIntent.getStringExtra("filePath");
                        removeValuePassport = "1";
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

            case IDONE:
                if (resultCode == Activity.RESULT_OK) {
                    // Removing preview one clears its file and path and swaps the image back to
                    // the placeholder.
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueOne = "2";
                        mFileOne = null;
                        imagePathOne = "";
                        hideDoc1();
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        String imagePath = utils.getString("user_image", "");
                        if (mFileOne != null) {
                            imagePath = imagePathOne;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgIdOne, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            // Unlike the four document previews, the two preview pickers pass the
                            // transition options bundle to startActivity.
                            startActivity(intent, options.toBundle());
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        mFileOne = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathOne = imageReturnedIntent.getStringExtra("filePath");
                        removeValueOne = "1";
                        // NO_CACHE makes Picasso skip the memory cache on read and write, so a
                        // file re-picked at the same path is decoded again. The image is
                        // center-cropped to the docWidth by docHeight preview size.
                        Picasso.with(mContext).load(mFileOne).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdOne);
                        showDoc1();
                    }
                }
                break;
            case IDTWO:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("null")) {
                        removeValueTwo = "2";
                        mFileTwo = null;
                        imagePathTwo = "";
                        hideDoc2();
                    } else if (imageReturnedIntent.getStringExtra("filePath").equalsIgnoreCase("show")) {
                        String imagePath = utils.getString("user_image", "");
                        if (mFileTwo != null) {
                            imagePath = imagePathTwo;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgIdTwo, "full_imageview");
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent, options.toBundle());
                        } else {
                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", "" + imagePath);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        mFileTwo = new File(imageReturnedIntent.getStringExtra("filePath"));
                        imagePathTwo = imageReturnedIntent.getStringExtra("filePath");
                        removeValueTwo = "1";
                        Picasso.with(mContext).load(mFileTwo).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdTwo);
                        showDoc2();
                    }
                }
                break;
            case mSelectState:
                if (resultCode == Activity.RESULT_OK) {
                    // A new state invalidates the city, which is why it is blanked. The city
                    // picker is also blocked until a state is present.
                    edState.setText(imageReturnedIntent.getStringExtra("selceted_value"));
                    edCity.setText("");
                }
                break;
            case mSelectCity:
                if (resultCode == Activity.RESULT_OK) {
                    edCity.setText(imageReturnedIntent.getStringExtra("selceted_value"));
                }
                break;
        }
        // The superclass still receives every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Hides the view, then plays a 300 ms slide from its place to one screen width left. Forward
     * navigation pairs it with slideLeftIn on the incoming panel.
     */
    public void slideLeftOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0, -mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Shows the view and slides it in from one screen width to the right over 300 ms.
     */
    public void slideLeftIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                mScreenWidth, 0, 0, 0
        );
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideLeftOut, sliding toward the right, used when moving backwards.
     */
    public void slideRightOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0, mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideLeftIn: the view enters from the left edge over 300 ms.
     */
    public void slideRightIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                -mScreenWidth, 0, 0, 0
        );
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Shows the picked image for slot one instead of the placeholder and switches the corner icon
     * to remove.
     */
    public void showDoc1() {
        llNoIdOne.setVisibility(View.GONE);
        imgIdOne.setVisibility(View.VISIBLE);
        imgAddOne.setImageResource(R.mipmap.ic_remove_photo);
    }

    /**
     * Restores the empty state for slot one: placeholder visible, image hidden, add icon.
     */
    public void hideDoc1() {
        llNoIdOne.setVisibility(View.VISIBLE);
        imgIdOne.setVisibility(View.GONE);
        imgAddOne.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Same as showDoc1 for slot two.
     */
    public void showDoc2() {
        llNoIdTwo.setVisibility(View.GONE);
        imgIdTwo.setVisibility(View.VISIBLE);
        imgAddTwo.setImageResource(R.mipmap.ic_remove_photo);
    }

    /**
     * Same as hideDoc1 for slot two.
     */
    public void hideDoc2() {
        llNoIdTwo.setVisibility(View.VISIBLE);
        imgIdTwo.setVisibility(View.GONE);
        imgAddTwo.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Sends the collected text parts plus one part per document. A picked document is compressed
     * and attached as an image; an unpicked one becomes an empty part with an empty filename, so
     * all four names are always present. Success or server code 632 marks the account added and
     * opens LandingActivity.
     */
    private void hitAddAccountAPi(Map<String, RequestBody> parameter) {
        showProgress();

        MultipartBody.Part body = null, body1 = null, body2 = null, body3 = null;


        if (mFileBank != null) {
            body = prepareImagePart(compressImage(mFileBank), "bank_statement");
        } else {
            body = prepareStringPart("bank_statement");
        }
        if (mFileLicense != null) {
            body1 = prepareImagePart(compressImage(mFileLicense), "driving_licence");

        } else {
            body1 = prepareStringPart("driving_licence");

        }
        if (mFileNationalId != null) {
            body2 = prepareImagePart(compressImage(mFileNationalId), "national_id");
        } else {
            body2 = prepareStringPart("national_id");
        }
        if (mFilePassport != null) {
            body3 = prepareImagePart(compressImage(mFilePassport), "passport");
        } else {
            body3 = prepareStringPart("passport");
        }

        // The literal "1" and the stored version name and language code are added as extra text
        // parts, matching the values sent with the other calls in this class.
        Call<DemoModel> al = RetrofitClient.getInstance().addAcountNew(parameter, body, body1, body2, body3, createPartFromString("1"), createPartFromString(utils.getString("version_name", "")), createPartFromString(utils.getString("current_language_code", "en")));

        al.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                // Temporary compressed files are deleted first in both callbacks, so they are gone
                // whatever the outcome.
                removeTempFiles();
                if (response.code() == 429) {
                    showApiLimitError();
                } else {

                    // Success here is read from the code inside the response object, not a
                    // top-level code as in the other calls.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {

                        if (Consts.mIds != null) {
                            Consts.mIds.clear();
                        }
                        utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                        utils.setString("profile_status", "4");
                        logCompletedRegistrationEvent(utils.getString("email", ""));
                        logAddedPaymentInfoEvent(true);
                        // Clears the task and makes LandingActivity the new root. finish() also
                        // ends this screen with the custom transition.
                        startActivity(new Intent(AccountActivity.this, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else if (response != null && response.body() != null) {
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else if (response.body().error.getCode().equals("632")) {
                            utils.setString("profile_status", "4");
                            logCompletedRegistrationEvent(utils.getString("email", ""));
                            logAddedPaymentInfoEvent(true);
                            utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                            startActivity(new Intent(AccountActivity.this, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                            overridePendingTransition(R.anim.in, R.anim.out);
                        } else {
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

    /**
     * Makes a smaller, upright copy of an image for upload. It decodes at 1/8 scale, rotates by
     * the EXIF orientation and writes a PNG to a new temp file. On any exception it returns the
     * input file unchanged, so the upload still has something to send.
     */
    private File compressImage(File mFileBank) {

        try {
            // The temp file is named with prefix "temp" and the current nanoTime as suffix in the
            // platform temp directory. Its path is recorded right away, so removeTempFiles deletes
            // it even if a later step throws.
            File outputDir = File.createTempFile("temp", String.valueOf(System.nanoTime()));


            tempFileNames.add(outputDir.getAbsolutePath());


            BitmapFactory.Options options = new BitmapFactory.Options();

            // inSampleSize 8 divides each side by 8. A 4000 by 3000 photo decodes to 500 by 375,
            // about 1/64 of the pixels.
            options.inSampleSize = 8;

            Bitmap original;

            // decodeFile returns null if the file cannot be decoded. The getWidth call below then
            // throws, and the catch returns the original file.
            original = BitmapFactory.decodeFile(mFileBank.getAbsolutePath(), options);

            int orientation = getImageOrientation(mFileBank.getAbsolutePath());
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // The rotation is baked into the pixels because the written PNG keeps no EXIF
            // orientation. For a ROTATE_90 photo decoded at 500 by 375, the result is 375 by 500.
            Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            original = rotatedBitmap;


            OutputStream outStream = new BufferedOutputStream(new FileOutputStream(outputDir));
            // PNG is lossless, so the quality value 100 has no effect. The saving comes from the
            // 1/8 downsampling.
            original.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();

            return outputDir;

        } catch (Exception e) {
            Log.e("Error compress", e.getLocalizedMessage());
            return mFileBank;
        }
    }

    /**
     * Reads the EXIF orientation tag and returns the clockwise rotation in degrees: 90, 180 or
     * 270. Normal, flipped or transposed tags and read errors all give 0.
     */
    private int getImageOrientation(String absolutePath) {
        int rotation = 0;
        try {
            File imageFile = new File(absolutePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    /**
     * Deletes every recorded temp file that still exists and empties the list, so a second call
     * does nothing. A failed delete is ignored.
     */
    private void removeTempFiles() {
        if (tempFileNames.size() > 0) {
            for (String path : tempFileNames) {
                File tempFile = new File(path);
                if (tempFile.exists()) {
                    tempFile.delete();

                }
            }
            tempFileNames.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Temp files from an upload still in flight are removed when the screen is destroyed.
        removeTempFiles();
        super.onDestroy();
    }

    /**
     * Logs a Facebook app event "Complete Registration" with the given string under "Registration
     * Method". Callers pass the stored email.
     */
    public void logCompletedRegistrationEvent(String method) {
        Bundle params = new Bundle();
        params.putString("Registration Method", method);
        logger.logEvent("Complete Registration", params);
    }

    /**
     * Logs a Facebook "Add Payment Info" event, with Success stored as 1 for true and 0 for false.
     */
    public void logAddedPaymentInfoEvent(boolean success) {
        Bundle params = new Bundle();
        params.putInt("Success", success ? 1 : 0);
        logger.logEvent("Add Payment Info", params);
    }

    /**
     * Shows a modal dialog with an OK button that only dismisses it; setCancelable(false) blocks
     * back and outside taps. The two-argument showAlert calls elsewhere come from the superclass.
     */
    void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.alert));
        builder.setMessage(message).create();
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Wraps a string as a text/plain body for a multipart text part.
     */
    private RequestBody createPartFromString(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    private MultipartBody.Part prepareImagePart(File imageFile, String partName) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), (imageFile));
        return MultipartBody.Part.createFormData(partName, imageFile.getName(), requestFile);
    }

    private MultipartBody.Part prepareStringPart(String partName) {
        String path_ = "";
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), path_);
        return MultipartBody.Part.createFormData(partName, "", requestFile);
    }

}
