/*
 * Runs a step-by-step bank account form: account number, sort code or transit number, address, an
 * SSN/SIN step shown only for USD or CAD, and two ID photos. The int viewStatus (1 to 5) names the
 * visible step. Next checks the current step and slides forward, while Back and the indicator
 * images slide backward, and changeView keeps the indicator icons in step with viewStatus. State
 * and city come from SelectionActivity and ID photos from OptionPhotoSelectionDialog, all returned
 * through onActivityResult. The last step uploads everything as a multipart Retrofit request in
 * hitApi, while Skip calls skipAccountApi; both write results to utils preferences and may restart
 * into LandingActivity.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.dialogs.OptionPhotoSelectionDialog;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.facebook.appevents.AppEventsLogger;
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
 * Extends BaseActivity, whose inherited members (mScreenWidth, mScreenHeight, typefaceMedium,
 * utils, mContext and the progress and alert helpers) are used throughout. This class supplies the
 * layout, sizing, listeners and step flow through the overridden hooks.
 */
public class AccountActivity extends BaseActivity
{

    /**
     * Butter Knife fills each of these from the matching R.id in the layout. Each is null until
     * binding has run, so every hook below depends on binding happening first.
     */
    @BindView(R.id.txt_payment_info)
    TextView txtPaymentInfo;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.ll_positions)
    LinearLayout llPositions;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.txt_provide_account_number)
    TextView txtProvideAccountNumber;
    @BindView(R.id.txt_account_number_desc)
    TextView txtAccountNumberDesc;
    @BindView(R.id.txt_provide_sort_code)
    TextView txtProvideSortCode;
    @BindView(R.id.txt_sort_code_desc)
    TextView txtSortCodeDesc;
    @BindView(R.id.txt_your_address)
    TextView txtYourAddress;
    @BindView(R.id.txt_address_desc)
    TextView txtAddressDesc;

    @BindView(R.id.txt_provide_id)
    TextView txtProvideId;

    @BindView(R.id.txt_id_desc)
    TextView txtIdDesc;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_next)
    TextView txtNext;
    /**
     * Input fields for the steps. Their trimmed text is what Next checks and what hitApi sends.
     */
    @BindView(R.id.ed_account_number)
    MaterialEditText edAccountNumber;
    @BindView(R.id.ed_sort_code)
    MaterialEditText edSortCode;
    @BindView(R.id.ed_address)
    MaterialEditText edAddress;
    @BindView(R.id.ed_postal_code)
    MaterialEditText edPostalCode;
    @BindView(R.id.ed_state)
    MaterialEditText edState;
    @BindView(R.id.ed_city)
    MaterialEditText edCity;
    /**
     * Each ID slot pairs an image view with a placeholder layout. showDocN and hideDocN keep
     * exactly one of the two visible, and the submit step treats a visible placeholder as a
     * missing photo.
     */
    @BindView(R.id.img_id_one)
    ImageView imgIdOne;
    @BindView(R.id.ll_no_id_one)
    LinearLayout llNoIdOne;
    @BindView(R.id.txt_ssn_desc)
    TextView txtSSNDesc;
    @BindView(R.id.ed_ssn)
    MaterialEditText edSSN;
    @BindView(R.id.img_id_two)
    ImageView imgIdTwo;
    @BindView(R.id.ll_no_id_two)
    LinearLayout llNoIdTwo;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    /**
     * The corner icon of each slot switches between the add and remove drawables with the slot's
     * state.
     */
    @BindView(R.id.img_add_one)
    ImageView imgAddOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.img_add_two)
    ImageView imgAddTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    /**
     * Section containers, one per step. onClick and changeViewToOneStepBack set all five
     * visibilities after each move, so only the section matching viewStatus stays VISIBLE.
     */
    @BindView(R.id.ll_account_number)
    LinearLayout llAccountNumber;
    @BindView(R.id.ll_sort_code)
    LinearLayout llSortCode;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_ssn)
    LinearLayout llSSN;
    @BindView(R.id.txt_provide_ssn)
    TextView txtProvideSSN;

    /**
     * Request codes for startActivityForResult. The four values differ so that onActivityResult
     * can tell the two ID slots and the two pickers apart.
     */
    final int IDONE = 31;
    final int IDTWO = 32;
    final int mSelectState = 33;
    final int mSelectCity = 34;
    /**
     * Created in onCreateStuff. The two log methods near the end use it, so they must not run
     * before that.
     */
    AppEventsLogger logger;
    /**
     * Document preview size in pixels, set in initUI to 65% of screen width and 18% of screen
     * height. For 1080x1920 that gives 702x345, because the int cast truncates 345.6.
     */
    int docWidth = 0;
    int docHeight = 0;
    /**
     * Slot state code: "0" at start, "1" after a photo is picked and "2" after it is removed.
     */
    String removeValueOne = "0";
    /**
     * Picked file and its path for the first ID slot. hitApi chooses between real image parts and
     * empty parts by whether mFileOne is null.
     */
    private File mFileOne = null;
    private String imagePathOne = "";
    String removeValueTwo = "0";
    private File mFileTwo = null;
    private String imagePathTwo = "";
    /**
     * Current step, 1 to 5: account number, sort code, address, SSN/SIN and ID photos. Step 4 is
     * only ever entered when showSSN is 1.
     */
    int viewStatus = 1;
    /**
     * Set to 1 when the stored currency is USD or CAD, which adds the SSN/SIN step. At 0, Next
     * jumps from step 3 straight to 5.
     */
    int showSSN = 0;

    /**
     * Gives BaseActivity this activity as its context.
     */
    @Override
    protected Context getContext()
    {
        return AccountActivity.this;
    }

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    protected int getContentView()
    {
        return R.layout.activity_account;
    }


    /**
     * Sizes text and spacing as fractions of the screen in pixels, so mScreenWidth and
     * mScreenHeight must already hold the screen size. On a 1080-wide screen the 0.05 titles are
     * 54px, the 0.045 fields 48.6px and the 0.04 descriptions 43.2px.
     */
    @Override
    protected void initUI()
    {
        docWidth = (int) (mScreenWidth * (0.65));
        docHeight = (int) (mScreenHeight * (0.18));
        txtPaymentInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));

        // These integer divisions truncate: with width 1080, /22 gives 49, /20 gives 54 and /32
        // gives 33.
        txtPaymentInfo.setPadding(mScreenWidth / 22, mScreenWidth / 20, mScreenWidth / 32, 0);
        txtSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));

        txtSkip.setPadding(0, mScreenWidth / 20, mScreenWidth / 32, 0);

        llPositions.setPadding(mScreenWidth / 22, 0, mScreenWidth / 22, 0);

        // One square params object, 10% of width per side (108px at 1080), sizes llOne, llTwo and
        // txtThree alike.
        LinearLayout.LayoutParams layoutParamsQ = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.1), (int) (mScreenWidth * 0.1));

        llOne.setLayoutParams(layoutParamsQ);
        llTwo.setLayoutParams(layoutParamsQ);
        txtThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtThree.setLayoutParams(layoutParamsQ);
        llOuter.setPadding(mScreenWidth / 28, mScreenWidth / 48, mScreenWidth / 28, mScreenWidth / 28);

        // All five indicator images get the same padding so they line up. At width 1080 that is
        // 16px left and right and 33px top and bottom.
        imgOne.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgTwo.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgThree.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFour.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);
        imgFive.setPadding(mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32);

        llValues.setPadding(0, (mScreenWidth / 32), mScreenWidth / 64, (mScreenWidth / 32));
        llAccountNumber.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtAccountNumberDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtAccountNumberDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);

        edAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edAccountNumber.setTypeface(typefaceMedium);


        llSortCode.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideSortCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtSortCodeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtSortCodeDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);

        edSortCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edSortCode.setTypeface(typefaceMedium);

        llSSN.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideSSN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtSSNDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtSSNDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);

        edSSN.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edSSN.setTypeface(typefaceMedium);

        llAddress.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtYourAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtAddressDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtAddressDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 16);

        edAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edAddress.setTypeface(typefaceMedium);

        edPostalCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edPostalCode.setTypeface(typefaceMedium);

        edState.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edState.setTypeface(typefaceMedium);

        edCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.045)));
        edCity.setTypeface(typefaceMedium);


        llId.setPadding(mScreenWidth / 64, 0, mScreenWidth / 64, 0);
        txtProvideId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtIdDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.04)));
        txtIdDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 14);
        // Intrinsic width of the add-photo icon in pixels. Half of it is added to the frame size
        // below.
        int addPhoto = getResources().getDrawable(R.mipmap.ic_add_photo).getIntrinsicWidth();

        // The outer slot layouts exceed the preview by half the icon width in each direction. A
        // 96px icon with a 702x345 preview gives 750x393.
        LinearLayout.LayoutParams layoutParamsIdFirst = new LinearLayout.LayoutParams(docWidth + (addPhoto / 2), docHeight + (addPhoto / 2));

        rlOne.setLayoutParams(layoutParamsIdFirst);
        rlTwo.setLayoutParams(layoutParamsIdFirst);

        // The preview image and its placeholder share one size and bottom margin, so swapping them
        // in showDocN and hideDocN does not shift the layout.
        LinearLayout.LayoutParams layoutParamsId = new LinearLayout.LayoutParams(docWidth, docHeight);
        layoutParamsId.setMargins(0, 0, 0, mScreenWidth / 26);

        imgIdOne.setLayoutParams(layoutParamsId);
        llNoIdOne.setLayoutParams(layoutParamsId);

        imgIdTwo.setLayoutParams(layoutParamsId);
        llNoIdTwo.setLayoutParams(layoutParamsId);


        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * (0.05)));

        txtBack.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

    }


    /**
     * Reads the "currency" preference, compared without case, to set the currency-dependent parts
     * of the flow. USD and CAD enable the SSN step and its indicator. CAD alone swaps the labels
     * to transit/institution and SIN wording.
     */
    @Override
    protected void onCreateStuff()
    {
        logger = AppEventsLogger.newLogger(this);

        if (utils.getString("currency", "").equalsIgnoreCase("USD") || utils.getString("currency", "").equalsIgnoreCase("CAD")) {
            showSSN = 1;
            // Hiding imgFour leaves indicators one, two, three and five for the four steps that
            // will be shown.
            imgFour.setVisibility(View.VISIBLE);
        } else {
            showSSN = 0;
            imgFour.setVisibility(View.GONE);
        }

        // CAD gets its own labels and hints. Every other currency, USD included, keeps the sort
        // code and SSN texts.
        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {
            txtProvideSortCode.setText(getString(R.string.transit_institution));
            txtSortCodeDesc.setText(getString(R.string.transit_desc));

            edSortCode.setHint(getString(R.string.transit_institution));
            edSortCode.setFloatingLabelText(getString(R.string.transit_institution));

            txtProvideSSN.setText(getString(R.string.provide_sin));
            txtSSNDesc.setText(getString(R.string.sin_desc));

            edSSN.setHint(getString(R.string.sin));
            edSSN.setFloatingLabelText(getString(R.string.sin));
        } else {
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

    /**
     * Points clicks on all these views at this activity. Only ids with a case in onClick's switch
     * have any effect.
     */
    @Override
    protected void initListener()
    {
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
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
        txtSkip.setOnClickListener(this);

        llAccountNumber.setOnClickListener(this);
        llSortCode.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llSSN.setOnClickListener(this);
        llId.setOnClickListener(this);

    }

    /**
     * Dispatches by view id. Indicator images jump back, the state and city fields open the
     * picker, and the ID slots open the photo dialog. Back and Next move one step, and Skip calls
     * skipAccountApi.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {

            // Leaves the screen, sliding out to the right.
            case R.id.ll_two:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;

            // Indicator taps only move backwards. The viewStatus > n test ignores taps on the
            // current or a later step, so steps that have not been checked cannot be reached this
            // way.
            case R.id.img_one:

                if (viewStatus > 1) {
                    // Only the step-2 section is animated out, but the visibility lines below hide
                    // every other section too. Jumping back from step 3, 4 or 5 therefore still
                    // leaves only the account number visible.
                    slideRightOut(llSortCode);
                    slideRightIn(llAccountNumber);
                    viewStatus = 1;
                    changeView();
                    // Resets the button label, which reads submit at step 5.
                    txtNext.setText(getString(R.string.next));
                    llAccountNumber.setVisibility(View.VISIBLE);
                    llSortCode.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    llSSN.setVisibility(View.GONE);
                    llId.setVisibility(View.GONE);
                }
                break;

            case R.id.img_two:

                if (viewStatus > 2) {
                    slideRightOut(llAddress);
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

                if (viewStatus > 3) {

                    if (showSSN == 1) {
                        // From step 5 the ID section is the one leaving; from step 4 it is the SSN
                        // section.
                        slideRightOut(viewStatus == 5 ? llId : llSSN);
                        slideRightIn(llAddress);
                        viewStatus = 3;
                        changeView();
                        txtNext.setText(getString(R.string.next));
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);

                    } else {
                        // Without the SSN step, viewStatus above 3 can only be 5, so the ID
                        // section is the one leaving.
                        slideRightOut(llId);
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

                // imgFour is only visible when showSSN is 1, and viewStatus above 4 means step 5,
                // so this always returns from the ID step.
                if (viewStatus > 4) {
                    slideRightOut(llId);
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

            case R.id.ed_state:

                // Closes the keyboard and passes the current value and type "state" to
                // SelectionActivity. The result comes back under mSelectState.
                Consts.hideKeyboard(AccountActivity.this);

                Intent iState = new Intent(AccountActivity.this, SelectionActivity.class);
                iState.putExtra("selceted_value", edState.getText().toString().trim());
                iState.putExtra("type", "state");
                startActivityForResult(iState, mSelectState);
                overridePendingTransition(R.anim.in, R.anim.out);

                break;

            case R.id.ed_city:


                // City requires a state first. With an empty state, the error is set on the city
                // field and no picker opens.
                if (TextUtils.isEmpty(edState.getText().toString().trim())) {
                    edCity.setError(getString(R.string.please_select_state));
                } else {


                    Consts.hideKeyboard(AccountActivity.this);

                    Intent iCity = new Intent(AccountActivity.this, SelectionActivity.class);
                    // Passes the chosen state under state_value along with the current city, and
                    // the result returns under mSelectCity.
                    iCity.putExtra("state_value", edState.getText().toString().trim());
                    iCity.putExtra("selceted_value", edCity.getText().toString().trim());
                    iCity.putExtra("type", "city");
                    startActivityForResult(iCity, mSelectCity);
                    overridePendingTransition(R.anim.in, R.anim.out);
                }
                break;


            case R.id.ll_no_id_one:

                // Both ID slots open the same dialog. Type "1" is sent from the empty placeholder
                // and "2" from an existing image, and only the request code tells onActivityResult
                // which slot to update.
                Intent iOne = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                iOne.putExtra("type", "1");
                startActivityForResult(iOne, IDONE);
                break;

            case R.id.img_id_one:

                Intent iOne2 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                iOne2.putExtra("type", "2");
                startActivityForResult(iOne2, IDONE);
                break;

            case R.id.ll_no_id_two:

                Intent iTwo = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                iTwo.putExtra("type", "1");
                startActivityForResult(iTwo, IDTWO);
                break;

            case R.id.img_id_two:

                Intent iTwo2 = new Intent(AccountActivity.this, OptionPhotoSelectionDialog.class);
                iTwo2.putExtra("type", "2");
                startActivityForResult(iTwo2, IDTWO);
                break;

            case R.id.txt_back:

                // Back is handled by changeViewToOneStepBack, which leaves the screen at step 1.
                changeViewToOneStepBack();

                break;

            case R.id.txt_next:

                // Next checks only the current step. The first failing check sets an error on its
                // field and the step stays put.
                Consts.hideKeyboard(AccountActivity.this);

                if (viewStatus == 1) {
                    // Trimmed text must be non-empty and at least 2 characters. For example, " a"
                    // trims to "a" and fails the length check.
                    if (TextUtils.isEmpty(edAccountNumber.getText().toString().trim())) {
                        edAccountNumber.setError(getString(R.string.account_iban_enter));
                    } else if (edAccountNumber.getText().toString().trim().length() < 2) {
                        edAccountNumber.setError(getString(R.string.account_number_greater_2));
                    } else {

                        slideLeftOut(llAccountNumber);
                        slideLeftIn(llSortCode);
                        viewStatus = 2;
                        changeView();
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);
                    }
                } else if (viewStatus == 2) {

                    if (TextUtils.isEmpty(edSortCode.getText().toString().trim())) {


                        // The error text depends on CAD because there the same field holds a
                        // transit/institution number.
                        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSortCode.setError(getString(R.string.transit_institution_enter));
                        } else {
                            edSortCode.setError(getString(R.string.sort_code_bic_enter));
                        }

                    } else if (edSortCode.getText().toString().trim().length() < 2) {

                        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSortCode.setError(getString(R.string.transit_institution_greater_2));
                        } else {
                            edSortCode.setError(getString(R.string.sort_code_greater_2));
                        }

                    } else {

                        // CAD adds a stricter minimum of 8 characters. "1234567" passes the
                        // 2-character check but fails here, and the transit_institution_greater_2
                        // message is shown again.
                        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {

                            if (edSortCode.getText().toString().trim().length() < 8) {
                                edSortCode.setError(getString(R.string.transit_institution_greater_2));
                            } else {
                                slideLeftOut(llSortCode);
                                slideLeftIn(llAddress);
                                viewStatus = 3;
                                changeView();
                                llAccountNumber.setVisibility(View.GONE);
                                llSortCode.setVisibility(View.GONE);
                                llAddress.setVisibility(View.VISIBLE);
                                llSSN.setVisibility(View.GONE);
                                llId.setVisibility(View.GONE);
                            }

                        } else {

                            slideLeftOut(llSortCode);
                            slideLeftIn(llAddress);
                            viewStatus = 3;
                            changeView();
                            llAccountNumber.setVisibility(View.GONE);
                            llSortCode.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            llSSN.setVisibility(View.GONE);
                            llId.setVisibility(View.GONE);

                        }
                    }
                } else if (viewStatus == 3) {
                    // Fields are checked in screen order: address, postal code, state, then city.
                    // Only the first problem is reported per tap.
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

                        // With showSSN 0, step 4 is skipped and the ID step becomes the last one,
                        // so the label changes to submit here.
                        if (showSSN == 1) {
                            slideLeftOut(llAddress);
                            slideLeftIn(llSSN);
                            viewStatus = 4;
                            changeView();
                            llAccountNumber.setVisibility(View.GONE);
                            llSortCode.setVisibility(View.GONE);
                            llAddress.setVisibility(View.GONE);
                            llSSN.setVisibility(View.VISIBLE);
                            llId.setVisibility(View.GONE);
                        } else {
                            slideLeftOut(llAddress);
                            slideLeftIn(llId);
                            viewStatus = 5;
                            changeView();
                            txtNext.setText(getString(R.string.submit));
                            llAccountNumber.setVisibility(View.GONE);
                            llSortCode.setVisibility(View.GONE);
                            llAddress.setVisibility(View.GONE);
                            llSSN.setVisibility(View.GONE);
                            llId.setVisibility(View.VISIBLE);
                        }
                    }


                } else if (viewStatus == 4) {


                    // The SSN or SIN must be at least 9 characters after trimming: "12345678"
                    // fails and "123456789" passes.
                    if (TextUtils.isEmpty(edSSN.getText().toString().trim())) {
                        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSSN.setError(getString(R.string.sin_enter));
                        } else {
                            edSSN.setError(getString(R.string.ssn_enter));
                        }

                    } else if (edSSN.getText().toString().trim().length() < 9) {

                        if (utils.getString("currency", "").equalsIgnoreCase("CAD")) {
                            edSSN.setError(getString(R.string.sin_greater_2));
                        } else {
                            edSSN.setError(getString(R.string.ssl_greater_2));
                        }

                    } else {

                        slideLeftOut(llSSN);
                        slideLeftIn(llId);
                        viewStatus = 5;
                        changeView();
                        txtNext.setText(getString(R.string.submit));
                        llAccountNumber.setVisibility(View.GONE);
                        llSortCode.setVisibility(View.GONE);
                        llAddress.setVisibility(View.GONE);
                        llSSN.setVisibility(View.GONE);
                        llId.setVisibility(View.VISIBLE);
                    }
                } else {

                    // A visible placeholder means that slot has no photo. Both slots must show a
                    // picked image before anything is sent.
                    if (llNoIdOne.getVisibility() == View.VISIBLE || llNoIdTwo.getVisibility() == View.VISIBLE) {
                        showAlert((txtNext), getString(R.string.please_provide_your_ids));
                    } else {
                        // Connectivity is checked before any request starts. The routing number
                        // and swift code are always sent empty, and edSSN's text is sent even when
                        // the SSN step was skipped.
                        if (new Connection_Detector(mContext).isConnectingToInternet()) {
                            hitApi(edAddress.getText().toString().trim(), edCity.getText().toString().trim(), edState.getText().toString().trim(), edPostalCode.getText().toString().trim(), edSortCode.getText().toString().trim(), "", "", edSSN.getText().toString().trim(), edAccountNumber.getText().toString().trim());
                        } else {
                            showAlert((txtNext), getString(R.string.internet));
                        }

                    }
                }
                break;

            case R.id.txt_skip:
                // Skip works from any step and does not check the form.
                skipAccountApi();
                break;
        }
    }

    /**
     * Reverses Next one step at a time. Step 5 goes to 4 when the SSN step exists and to 3 when it
     * does not; 4 goes to 3, 3 to 2 and 2 to 1. From step 1 the activity finishes.
     */
    private void changeViewToOneStepBack()
    {

        if (viewStatus == 5 && showSSN == 1) {

            slideRightOut(llId);
            slideRightIn(llSSN);
            viewStatus = 4;
            changeView();
            txtNext.setText(getString(R.string.next));
            llAccountNumber.setVisibility(View.GONE);
            llSortCode.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.VISIBLE);
            llId.setVisibility(View.GONE);
        } else if (viewStatus == 4 || viewStatus == 5) {

            // When showSSN is 1 this is step 4, because step 5 with SSN was handled above. With
            // showSSN 0 it is step 5, so the submit label is reset.
            if (showSSN == 1) {

                slideRightOut(llSSN);
                slideRightIn(llAddress);
                viewStatus = 3;
                changeView();
                llAccountNumber.setVisibility(View.GONE);
                llSortCode.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                llSSN.setVisibility(View.GONE);
                llId.setVisibility(View.GONE);
            } else {
                slideRightOut(llId);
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

        } else if (viewStatus == 3) {

            slideRightOut(llAddress);
            slideRightIn(llSortCode);
            viewStatus = 2;
            changeView();
            llAccountNumber.setVisibility(View.GONE);
            llSortCode.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.GONE);
            llId.setVisibility(View.GONE);

        } else if (viewStatus == 2) {

            slideRightOut(llSortCode);
            slideRightIn(llAccountNumber);
            viewStatus = 1;
            changeView();
            llAccountNumber.setVisibility(View.VISIBLE);
            llSortCode.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llSSN.setVisibility(View.GONE);
            llId.setVisibility(View.GONE);

        } else if (viewStatus == 1) {
            // At the first step, Back leaves the screen with the same slide as ll_two.
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }

    /**
     * Tells the server the bank step is skipped. On a 200 code it copies the returned profile into
     * utils preferences and, if profile_status is 4 or more, restarts into LandingActivity.
     */
    private void skipAccountApi()
    {
        showProgress();
        // Sends the stored access token, the fixed flag "1", the version name and the language
        // code, which defaults to "en".
        Call<com.app.oryxre_provider.model.SignupModel> call = RetrofitClient.getInstance().skipAccount(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<SignupModel>()
        {
            @Override
            public void onResponse(Call<SignupModel> call, Response<SignupModel> response)
            {
                hideProgress();
                // HTTP 429 is handled before the body is read, through its own helper.
                if (response.code() == 429) {

                    showApiLimitError();

                } else if (response != null && response.body() != null && response.body().getCode() == 200) {
                    // Consts.mIds is emptied, when it is non-null, before the profile is saved.
                    if (Consts.mIds != null) {
                        Consts.mIds.clear();
                    }
                    // Each key is written over its previous value. Later reads use these keys,
                    // including currency, which onCreateStuff uses to choose the steps.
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
                    // Stores only the number of services; the list itself is scanned next.
                    utils.setInt("service_count", response.body().getResponse().getServices().size());
                    utils.setString("sign_up_type", response.body().getResponse().getSignup_type());
                    utils.setString("country_id", response.body().getResponse().getCountry_id());
                    utils.setString("tax", response.body().getResponse().getTax());
                    utils.setString("currency_markup", response.body().getResponse().getCurrency_markup());
                    utils.setString("convience_fee", response.body().getResponse().getConvience_fee());
                    utils.setString("certificate_message", response.body().getResponse().getMessage());
                    utils.setString("code", response.body().getResponse().getCode());


                    // Finds the first service whose id is "0" and records its category name as the
                    // other service. The loop stops at that match, so later matches are ignored,
                    // and if none matches, other_service keeps its earlier value.
                    for (int i = 0; i < response.body().getResponse().getServices().size(); i++) {
                        if (response.body().getResponse().getServices().get(i).getId().equals("0")) {
                            utils.setBoolean("other_service", true);
                            utils.setString("other_service_name", response.body().getResponse().getServices().get(i).getCategory_name());
                            break;
                        }
                    }
                    // profile_status is parsed as an int. For "4" the app moves to LandingActivity
                    // with IS_BANK_ACCOUNT_ADDED set to "0". For "3" the data is saved and this
                    // screen stays open.
                    if (Integer.parseInt(response.body().getResponse().getProfile_status()) >= 4) {
                        utils.setString("IS_BANK_ACCOUNT_ADDED", "0");
                        Intent i = new Intent(AccountActivity.this, LandingActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }


                } else if (response != null && response.body() != null) {
                    // Error code "421" is handled by moveToSplash. Any other code shows the
                    // server's message.
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(response.body().error.getMessage());
                    }
                } else {
                    // With no body, as Retrofit gives for a non-2xx status other than 429, the
                    // generic error is shown.
                    showAlert(txtNext, getString(R.string.error));
                }
            }


            @Override
            public void onFailure(Call<SignupModel> call, Throwable t)
            {
                hideProgress();
                // Network and parsing failures land here. String.valueOf keeps the log call
                // working when the message is null.
                Log.e("on Faliure", String.valueOf(t.getMessage()));
                showAlert(txtNext, getString(R.string.error));
            }
        });
    }


    /**
     * Marks the indicator for viewStatus with ic_selected_sec and resets the other four to
     * ic_section. Callers set viewStatus first and then call this; a value outside 1 to 5 leaves
     * the icons unchanged.
     */
    void changeView()
    {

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
     * Routes results by request code. Non-OK results, such as a cancelled picker, change nothing,
     * and super runs after every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        switch (requestCode) {

            case mSelectState:
                if (resultCode == RESULT_OK) {
                    edState.setText(data.getStringExtra("selceted_value"));
                    // Choosing a state clears the city, because a city is picked for a given
                    // state.
                    edCity.setText("");
                }
                break;

            case mSelectCity:
                if (resultCode == RESULT_OK) {
                    edCity.setText(data.getStringExtra("selceted_value"));
                }
                break;

            case IDONE:
                if (resultCode == RESULT_OK) {
                    // The dialog reports through filePath. "null" means remove, "show" means view
                    // the current image, and anything else is a new file path.
                    if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {

                        // Removal clears the file and path and brings back the placeholder, which
                        // blocks submit until a new photo is picked.
                        removeValueOne = "2";
                        mFileOne = null;
                        imagePathOne = "";
                        hideDoc1();

                    } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {


                        String imagePath = "";
                        // Shows the picked path when a file is set, otherwise the stored
                        // user_image preference.
                        if (mFileOne != null)
                            imagePath = imagePathOne;
                        else
                            imagePath = utils.getString("user_image", "");


                        // The shared-element transition from imgIdOne is used only on API 21 to
                        // 23. Other versions start ViewImageActivity with no animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 24) {

                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgIdOne, "full_imageview");

                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", imagePath + "");
                            startActivity(intent, options.toBundle());


                        } else {

                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", imagePath + "");
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }

                    } else {
                        // A new path replaces the previous file. Picasso loads it at the preview
                        // size, center-cropped with rounded corners and without the memory cache,
                        // and the slot switches to its image view.
                        mFileOne = new File(data.getStringExtra("filePath"));
                        imagePathOne = data.getStringExtra("filePath");
                        removeValueOne = "1";
                        Picasso.with(mContext).load(mFileOne).resize(docWidth, docHeight).memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().transform(new RoundedTransformation(10, 0)).into(imgIdOne);
                        showDoc1();
                    }

                }
                break;

            case IDTWO:
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("filePath").equalsIgnoreCase("null")) {

                        // Same handling as IDONE, applied to the second slot's fields and views.
                        removeValueTwo = "2";
                        mFileTwo = null;
                        imagePathTwo = "";
                        hideDoc2();

                    } else if (data.getStringExtra("filePath").equalsIgnoreCase("show")) {

                        String imagePath = "";
                        if (mFileTwo != null)
                            imagePath = imagePathTwo;
                        else
                            imagePath = utils.getString("user_image", "");


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 24) {

                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AccountActivity.this, imgIdTwo, "full_imageview");

                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", imagePath + "");
                            startActivity(intent, options.toBundle());

                        } else {

                            Intent intent = new Intent(AccountActivity.this, ViewImageActivity.class);
                            intent.putExtra("display", imagePath + "");
                            startActivity(intent);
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

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Swaps the first slot from placeholder to image and turns its corner icon into the remove
     * icon. hideDoc1 reverses all three changes.
     */
    public void showDoc1()
    {
        llNoIdOne.setVisibility(View.GONE);
        imgIdOne.setVisibility(View.VISIBLE);
        imgAddOne.setImageResource(R.mipmap.ic_remove_photo);
    }

    public void hideDoc1()
    {
        llNoIdOne.setVisibility(View.VISIBLE);
        imgIdOne.setVisibility(View.GONE);
        imgAddOne.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Second-slot version of showDoc1; hideDoc2 reverses it.
     */
    public void showDoc2()
    {
        llNoIdTwo.setVisibility(View.GONE);
        imgIdTwo.setVisibility(View.VISIBLE);
        imgAddTwo.setImageResource(R.mipmap.ic_remove_photo);
    }

    public void hideDoc2()
    {
        llNoIdTwo.setVisibility(View.VISIBLE);
        imgIdTwo.setVisibility(View.GONE);
        imgAddTwo.setImageResource(R.mipmap.ic_add_photo);
    }

    /**
     * Used for forward moves. The leaving view goes GONE at once and is animated from its place
     * one screen width to the left over 300ms.
     */
    public void slideLeftOut(View view)
    {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, -mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * The arriving view is made VISIBLE first and animated in from one screen width on the right.
     * Paired with slideLeftOut it makes the forward slide.
     */
    public void slideLeftIn(View view)
    {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Backward counterpart of slideLeftOut, moving toward the right over the same 300ms.
     */
    public void slideRightOut(View view)
    {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(0, mScreenWidth, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }

    /**
     * Backward counterpart of slideLeftIn, coming in from one screen width on the left.
     */
    public void slideRightIn(View view)
    {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(-mScreenWidth, 0, 0, 0);
        animate.setDuration(300);
        view.startAnimation(animate);
    }


    /**
     * Builds a multipart addAccount request from the given form values and stored profile fields:
     * token, names, dob, code, country, lower-cased currency, version and language. It adds two
     * image parts, then handles the reply on the Retrofit callback.
     */
    void hitApi(String address, String city, String state, String postCode, String sortCode, String routingNumber, String swiftcode, String ssn, String accountNumber)
    {

        showProgress();
        Call<DemoModel> call = null;
        if (mFileOne != null) {
            MultipartBody.Part body1 = prepareImagePart(mFileOne, "front_image");
            MultipartBody.Part body2 = prepareImagePart(mFileTwo, "back_image");

            // Arguments are positional, so their order must match the addAccount declaration. The
            // fixed "2" and "1" strings are sent as they stand.
            call = RetrofitClient.getInstance().addAccount(createPartFromString(utils.getString("access_token", "")), (createPartFromString(utils.getString("first_name", ""))), (createPartFromString(utils.getString("last_name", ""))),
                    (createPartFromString(utils.getString("dob", ""))),
                    (createPartFromString(address)),
                    (createPartFromString(utils.getString("code", ""))),
                    (createPartFromString("2")),
                    (createPartFromString(city)),
                    (createPartFromString(state)),
                    (createPartFromString(postCode)),
                    (createPartFromString(utils.getString("country", ""))),
                    (createPartFromString(utils.getString("currency", "").toLowerCase())),
                    (createPartFromString(sortCode)),
                    (createPartFromString(routingNumber)),
                    (createPartFromString(swiftcode)),
                    (createPartFromString(ssn)),
                    (createPartFromString(accountNumber)),
                    (body1),
                    (body2),
                    (createPartFromString("1")),
                    (createPartFromString(utils.getString("version_name", ""))),
                    (createPartFromString(utils.getString("current_language_code", "en"))));

        } else {

            MultipartBody.Part body1 = prepareStringPart("front_image");
            MultipartBody.Part body2 = prepareStringPart("back_image");

            call = RetrofitClient.getInstance().addAccount(createPartFromString(utils.getString("access_token", "")), (createPartFromString(utils.getString("first_name", ""))), (createPartFromString(utils.getString("last_name", ""))),
                    (createPartFromString(utils.getString("dob", ""))),
                    (createPartFromString(address)),
                    (createPartFromString(utils.getString("code", ""))),
                    (createPartFromString("2")),
                    (createPartFromString(city)),
                    (createPartFromString(state)),
                    (createPartFromString(postCode)),
                    (createPartFromString(utils.getString("country", ""))),
                    (createPartFromString(utils.getString("currency", "").toLowerCase())),
                    (createPartFromString(sortCode)),
                    (createPartFromString(routingNumber)),
                    (createPartFromString(swiftcode)),
                    (createPartFromString(ssn)),
                    (createPartFromString(accountNumber)),
                    (body1),
                    (body2),
                    (createPartFromString("1")),
                    (createPartFromString(utils.getString("version_name", ""))),
                    (createPartFromString(utils.getString("current_language_code", "en"))));

        }


        call.enqueue(new Callback<DemoModel>()
        {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response)
            {
                hideProgress();
                // 429 is checked first; after that, a 200 code inside the response object counts
                // as success.
                if (response.code() == 429) {

                    showApiLimitError();

                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    if (Consts.mIds != null) {
                        Consts.mIds.clear();
                    }
                    // On success, profile_status is set to "4", both analytics events are logged
                    // and IS_BANK_ACCOUNT_ADDED is set to "1". The app then restarts into
                    // LandingActivity with the old task cleared and finishes this screen.
                    utils.setString("profile_status", "4");

                    logCompletedRegistrationEvent(utils.getString("email", ""));
                    logAddedPaymentInfoEvent(true);
                    utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                    Intent intent = new Intent(AccountActivity.this, LandingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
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
                        Intent intent = new Intent(AccountActivity.this, LandingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else {
                        // Other error codes show the server's message in a dialog that only OK
                        // closes.
                        showAlert(response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtNext, getString(R.string.error));
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t)
            {
                hideProgress();
                // A failure only shows the generic error. The form stays on the ID step with its
                // values, so submit can be tapped again.
                showAlert(txtNext, getString(R.string.error));
            }
        });
    }


    /**
     * Logs a Complete Registration event through AppEventsLogger, with the argument under
     * Registration Method; hitApi passes the saved email.
     */
    public void logCompletedRegistrationEvent(String RegMethod)
    {
        Bundle params = new Bundle();
        params.putString("Registration Method", RegMethod);

        logger.logEvent("Complete Registration", params);
    }

    /**
     * The boolean becomes 1 or 0 under Success; both callers in hitApi pass true.
     */
    public void logAddedPaymentInfoEvent(boolean currency)
    {
        Bundle params = new Bundle();
        params.putInt("Success", currency ? 1 : 0);

        logger.logEvent("Add Payment Info", params);
    }

    /**
     * Shows msg in a dialog that back presses and outside taps cannot close; only OK dismisses it.
     */
    void showAlert(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(msg).create();

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        builder.show();
    }


    /**
     * Wraps a plain string as a text/plain body, the form every non-file multipart field in hitApi
     * takes.
     */
    private RequestBody createPartFromString(String descriptionString)
    {
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }


    private MultipartBody.Part prepareImagePart(File file, String key)
    {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    private MultipartBody.Part prepareStringPart(String key)
    {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
        return MultipartBody.Part.createFormData(key, "", requestFile);
    }
}
