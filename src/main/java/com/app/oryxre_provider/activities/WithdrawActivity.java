/*
 * Submits a withdrawal of the amount passed in the launching intent to a chosen bank account. On
 * creation it reads amount, currency, minimum and fee from the intent, sizes views in pixels
 * scaled from mScreenWidth, and loads the account list through hitApi. Adding an account returns
 * through onActivityResult and reloads the list. Send checks that cardId is set, the network is up
 * and the amount meets the minimum, then asks for confirmation; Yes shows progress and runs
 * GetCurrency, whose onPostExecute calls withdrawHitApi, which on success finishes with RESULT_OK.
 * Each Retrofit callback hides progress first, treats HTTP 429 as an API limit, and sends error
 * code "421" to moveToSplash.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.CardAdapter;
import com.app.oryxre_provider.model.AccountsModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.GetData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends BaseActivity {

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Request code shared by both add-account launches; onActivityResult matches it to reload the
     * list.
     */
    final int ADD_ACCOUNT = 50;
    CardAdapter mAdapter;
    @BindView(R.id.toolbar_withdraw)
    Toolbar toolbarWithdraw;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.txt_processing_fee)
    TextView txtProcessingFee;
    @BindView(R.id.ll_upper)
    LinearLayout llUpper;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ll_info_window)
    LinearLayout llInfoWindow;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.txt_select_bank_account)
    TextView txtSelectBankAccount;
    @BindView(R.id.txt_add_new_account)
    TextView txtAddNewAccount;
    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.txt_add_new_account_button)
    TextView txtAddNewAccountButton;
    @BindView(R.id.rl_add_new_account)
    RelativeLayout rlAddNewAccount;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.txt_no_card)
    TextView txtNoCard;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;
    @BindView(R.id.ll_processing_fee)
    LinearLayout llProcessingFee;
    /**
     * Cards from the last successful list response; cleared before each refill so repeated loads
     * don't duplicate entries.
     */
    ArrayList<AccountsModel.ResponseBean> mCards = new ArrayList<>();
    /**
     * Static, so the selection outlives this instance and is shared by every instance; Send
     * refuses to go on while it is null or empty.
     */
    public static String cardId = "";

    /**
     * Filled from intent extras in onCreateStuff; amount and minimumAmount are parsed as doubles
     * when Send is pressed, so they must be numeric strings by then.
     */
    String amount = "";
    String currency = "";
    String minimumAmount = "";
    String processingFee = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected Context getContext() {
        return WithdrawActivity.this;
    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolbarWithdraw);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Sizes are pixels derived from screen width: for mScreenWidth 1080 the heading is 0.05 ×
        // 1080 = 54 px, and a width/28 padding is 38 px after integer division.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (0.05 * mScreenWidth));
        txtNoCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (0.05 * mScreenWidth));
        txtNoCard.setPadding(0, mScreenWidth / 28, 0, 0);
        llUpper.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 64);
        rlTip.setPadding(mScreenWidth / 32, 0, mScreenWidth / 32, 0);
        imgInfo.setPadding(mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40);
        txtProcessingFee.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        llInfoWindow.setPadding(mScreenWidth / 64, mScreenWidth / 96, mScreenWidth / 64, mScreenWidth / 96);
        imgClose.setPadding(mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40, mScreenWidth / 40);
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtSelectBankAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSelectBankAccount.setPadding(mScreenWidth / 32, mScreenWidth / 40, mScreenWidth / 32, mScreenWidth / 40);
        txtAddNewAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtAddNewAccount.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        // The add-account box spans 92% of the width, e.g. (int)(0.92 × 1080) = 993 px, with
        // width/32 margins above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.92), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        rlAddNewAccount.setLayoutParams(layoutParams);
        rlAddNewAccount.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, 0);
        txtAddNewAccountButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtAddNewAccountButton.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        // A separate LayoutParams instance gives Send the same 92% width and margins.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.92), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        txtSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtSend.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        txtSend.setLayoutParams(layoutParams1);
    }

    @Override
    protected void onCreateStuff() {
        // The launching intent must carry extras for currency, amount, processing_fee and
        // minimum_amount; getExtras() yields null when there are no extras, and these calls would
        // then throw.
        currency = getIntent().getExtras().getString("currency");
        amount = getIntent().getExtras().getString("amount");
        processingFee = getIntent().getExtras().getString("processing_fee");
        minimumAmount = getIntent().getExtras().getString("minimum_amount");
        txtProcessingFee.setText(getString(R.string.processing_fee));
        // The card list is laid out vertically; an adapter is attached only after hitApi receives
        // cards.
        mLayoutManager = new LinearLayoutManager(WithdrawActivity.this);
        rvCards.setLayoutManager(mLayoutManager);
        rvCards.setItemAnimator(new DefaultItemAnimator());
        // Without a connection the list is not requested and the user only sees the internet
        // alert.
        if (new Connection_Detector(this).isConnectingToInternet())
            hitApi();
        else
            showAlert(txtHeading, getString(R.string.internet));
    }

    @Override
    protected void initListener() {
        imgInfo.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        txtAddNewAccount.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        rlAddNewAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_info:
                showAlert(txtHeading, getString(R.string.processing_fee_detail));
                break;

            case R.id.img_close:
                llInfoWindow.setVisibility(View.INVISIBLE);
                llProcessingFee.setVisibility(View.VISIBLE);
                break;

            case R.id.txt_add_new_account:
                Intent intent = new Intent(this, AddBankAccountActivity.class);
                // Both add-account entries open the same screen under ADD_ACCOUNT, differing only
                // in the status extra, "0" here and "1" below.
                intent.putExtra("status", "0");
                startActivityForResult(intent, ADD_ACCOUNT);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.rl_add_new_account:
                Intent intent1 = new Intent(this, AddBankAccountActivity.class);
                intent1.putExtra("status", "1");
                startActivityForResult(intent1, ADD_ACCOUNT);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;

            case R.id.txt_send:
                // Checks run in order: a selected card, then connectivity, then the minimum; only
                // when all pass does the confirmation dialog appear.
                if (TextUtils.isEmpty(cardId)) {
                    showAlert(txtHeading, getString(R.string.select_card));
                } else {
                    if (new Connection_Detector(this).isConnectingToInternet()) {
                        // Compares as doubles: amount "40" against minimumAmount "50" gives 40 <
                        // 50, so the alert names the currency and the 50 minimum instead of
                        // withdrawing.
                        if (Double.parseDouble(amount) < Double.parseDouble(minimumAmount)) {
                            showAlert(txtHeading, getString(R.string.minimum) + " " + currency + " " + minimumAmount + " " + getString(R.string.to_withdraw));
                        } else {
                            withdrawAlert();
                        }
                    } else {
                        showAlert(txtHeading, getString(R.string.internet));
                    }
                }
                break;

            default:

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow closes the screen with the slide-right transition; the call
            // still falls through to the superclass.
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applied after finish so the exit uses the same slide-right animation as the up arrow.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    void hitApi() {
        // The progress shown here is hidden at the start of every callback, whichever branch runs.
        showProgress();
        // Sends the stored access token and version name and the language code, which defaults to
        // "en" when none is saved.
        Call<AccountsModel> demoModelCall = RetrofitClient.getInstance().getAccountList(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code","en"));
        demoModelCall.enqueue(new Callback<AccountsModel>() {
            @Override
            public void onResponse(
                    Call<AccountsModel> call, Response<AccountsModel> response) {
                hideProgress();
                // HTTP 429 is checked before the body, so a rate-limited reply shows the limit
                // error without reading its body.
                if (response.code()==429)
                    showApiLimitError();
                else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    // A 200 body with a non-null list replaces mCards and switches between the
                    // list with Send and the empty state with the add-account box.
                    mCards.clear();
                    if (response.body().getResponse().size() > 0) {
                        llData.setVisibility(View.VISIBLE);
                        llNoCard.setVisibility(View.GONE);
                        rlAddNewAccount.setVisibility(View.GONE);
                        txtSend.setVisibility(View.VISIBLE);
                        mCards.addAll(response.body().getResponse());
                        // A fresh CardAdapter is built on each successful load rather than
                        // notifying the old one.
                        mAdapter = new CardAdapter(WithdrawActivity.this, mScreenWidth, mScreenHeight, mCards);
                        rvCards.setAdapter(mAdapter);
                    } else {
                        llData.setVisibility(View.GONE);
                        llNoCard.setVisibility(View.VISIBLE);
                        rlAddNewAccount.setVisibility(View.VISIBLE);
                        txtSend.setVisibility(View.GONE);
                    }
                } else if (response != null && response.body() != null) {
                    // A body without success is read as an error: code "421" goes to moveToSplash,
                    // and any other code shows the server's message.
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtHeading, response.body().error.getMessage());
                    }
                } else {
                    // Reached when there is no body to read.
                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<AccountsModel> call, Throwable t) {
                hideProgress();
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }

    void withdrawHitApi(String rate) {
        // Sends amount, currency and the selected cardId; progress is already showing from the Yes
        // button, this method does not show it again, and each callback hides it.
        Call<DemoModel> demoModelCall = RetrofitClient.getInstance().withdrawAmount(utils.getString("access_token", ""), amount, currency, cardId, "1", "2", "1",utils.getString("version_name", ""), utils.getString("current_language_code","en"));
        demoModelCall.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(
                    Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                if (response.code()==429)
                    showApiLimitError();
                else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    Intent intent = new Intent();
                    // Returns RESULT_OK with an empty intent to the caller, then closes the
                    // screen.
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response != null && response.body() != null) {
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtHeading, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the ADD_ACCOUNT launch triggers a reload; cancelled or other results
        // change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_ACCOUNT:
                    if (new Connection_Detector(this).isConnectingToInternet())
                        hitApi();
                    else
                        showAlert(txtHeading, getString(R.string.internet));
                    break;
            }
        }
    }

    void withdrawAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.withdraw_amount_alert)).create();
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showProgress();
                // GetCurrency's result goes on to withdrawHitApi, which hides this progress; on a
                // JSON error GetCurrency hides it itself.
                new GetCurrency().execute("");
                dialogInterface.dismiss();
            }
        });
        // A null listener means No just dismisses the dialog and nothing is sent.
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

    // Fetches the USD quote for the withdrawal currency, then submits the withdrawal.
    class GetCurrency extends AsyncTask {
        /**
         * Built once when the task is created, from the currency at that moment, URL-encoded so
         * spaces or symbols can't break the query.
         */
        String url = "https://www.apilayer.net/api/live?access_key=YOUR_APILAYER_ACCESS_KEY&source=USD&currencies=" + encodeQueryValue(currency) + "&format=1";

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the main thread; the raw reply is handed to onPostExecute on the main
            // thread.
            return new GetData().makeServiceCall(url);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // String.valueOf turns a null reply into the text "null", which is not a JSON
                // object and so lands in the catch.
                JSONObject jsonObject = new JSONObject(String.valueOf(o));
                jsonObject = jsonObject.getJSONObject("quotes");
                Log.d("hit currency", "api response " + jsonObject.names() + " " + jsonObject.keys());
                // Takes the value of the first key in quotes: for {"quotes":{"K":1.25}} the rate
                // is 1.25, passed on as the string "1.25".
                double value = Double.parseDouble(jsonObject.getString(jsonObject.keys().next()));
                withdrawHitApi(value + "");
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(WithdrawActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        }
    }

    private static String encodeQueryValue(String value) {
        try {
            // Null becomes an empty value, and UTF-8 encoding turns a space into "+" and "&" into
            // "%26".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this wrap only satisfies the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls deleteAccount with the given card and type, and on success rebuilds the card list from
     * the response. When the list comes back empty, it hides the list and Send and shows the
     * no-card view and add button, as hitApi does.
     */
    public void primaryAccountHitApi(String cardId, String type) {
        // Same flow as hitApi; the cardId parameter shadows the static field, so the field is
        // neither read nor changed here.
        showProgress();
        Call<AccountsModel> demoModelCall = RetrofitClient.getInstance().deleteAccount(utils.getString("access_token", ""), cardId, type, "1",utils.getString("version_name", ""), utils.getString("current_language_code","en"));
        demoModelCall.enqueue(new Callback<AccountsModel>() {
            @Override
            public void onResponse(
                    Call<AccountsModel> call, Response<AccountsModel> response) {
                hideProgress();
                if (response.code()==429)
                    showApiLimitError();
                else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                    mCards.clear();
                    // A non-empty list only hides the no-card view, leaving the visibility of the
                    // list, Send and the add box as it was.
                    if (response.body().getResponse().size() > 0) {
                        llNoCard.setVisibility(View.GONE);
                        mCards.addAll(response.body().getResponse());
                        mAdapter = new CardAdapter(WithdrawActivity.this, mScreenWidth, mScreenHeight, mCards);
                        rvCards.setAdapter(mAdapter);
                    } else {
                        // mCards was cleared above, so any existing adapter is told the data
                        // changed before the empty state is shown.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        llData.setVisibility(View.GONE);
                        llNoCard.setVisibility(View.VISIBLE);
                        rlAddNewAccount.setVisibility(View.VISIBLE);
                        txtSend.setVisibility(View.GONE);
                    }
                } else if (response != null && response.body() != null) {
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtHeading, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<AccountsModel> call, Throwable t) {
                hideProgress();
                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
            }
        });
    }
}
