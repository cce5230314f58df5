/*
 * Shows the user's bank accounts in a RecyclerView, fetched from the server, with a "no card"
 * panel when the list is empty, and opens an add-account screen. The BaseActivity hooks size views
 * from the screen width, set up the list, fetch it when online and register click handlers.
 * hitApi, deleteAccountHitApi and primaryAccountHitApi each post a request. On a 200 reply they
 * replace the shared mCards with the server's list. An error code "421" sends the user to the
 * splash screen, and HTTP 429 shows the API-limit error. When the add screen returns RESULT_OK,
 * the list is fetched again after a two-second delay.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.ManageAccountCardAdapter;
import com.app.oryxre_provider.model.AccountsModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageAccountsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.txt_no_card)
    TextView txtNoCard;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;
    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.ll_card)
    CardView cardView;
    @BindView(R.id.rl_add_new_account)
    LinearLayout rlAddNewAccount;
    @BindView(R.id.txt_add_new_account)
    TextView txtAddNewAccount;

    /**
     * The one list of accounts shown on screen; every successful reply clears it and refills it in
     * place before it is handed to a new adapter.
     */
    ArrayList<AccountsModel.ResponseBean> mCards = new ArrayList<>();
    /**
     * Request code for the add-account screen; onActivityResult matches it to decide whether to
     * reload.
     */
    final int ADD_ACCOUNT = 50;
    /**
     * Stays null until the first successful reply that builds an adapter.
     */
    ManageAccountCardAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_manage_accounts;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // All sizes are fractions of the screen width in pixels, with integer division; on a
        // 1080-px-wide screen this padding is 1080/48 = 22 px.
        imgBack.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        // Text size in raw pixels, e.g. 1080 * 0.05 = 54 px.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtHeading.setPadding(mScreenWidth / 32, 0, 0, 0);
        imgDelete.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

        txtNoCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtNoCard.setPadding(0, mScreenWidth / 28, 0, 0);

        // Replaces the card's layout params with full-width, wrap-height params whose top and
        // bottom margins are width/32, e.g. 33 px at 1080.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(layoutParams);

        rlAddNewAccount.setPadding(mScreenWidth / 28, 0, mScreenWidth / 28, 0);
        txtAddNewAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtAddNewAccount.setPadding(mScreenWidth / 32, mScreenWidth / 28, 0, mScreenWidth / 28);
    }

    @Override
    protected void onCreateStuff() {
        // Without a layout manager the RecyclerView lays out no rows, so it is set before any
        // adapter arrives.
        mLayoutManager = new LinearLayoutManager(this);
        rvCards.setLayoutManager(mLayoutManager);
        rvCards.setItemAnimator(new DefaultItemAnimator());
        Connection_Detector con = new Connection_Detector(this);

        // The progress indicator appears only when a request is actually sent. When offline, the
        // list stays empty and only the internet alert shows.
        if (con.isConnectingToInternet()) {
            showProgress();
            hitApi();
        } else {
            showAlert(txtHeading, getString(R.string.internet));
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        rlAddNewAccount.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the soft keyboard stays hidden on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.rl_add_new_account:
                // A stored "mena_user" of "1", compared ignoring case, opens the add screen from
                // the orxyMena package. Any other value, including the default "", opens the one
                // in this package.
                if (utils.getString("mena_user", "").equalsIgnoreCase("1")) {
                    intent = new Intent(ManageAccountsActivity.this, com.app.oryxre_provider.activities.orxyMena.AddBankAccountActivity.class);
                } else {

                    intent = new Intent(ManageAccountsActivity.this, AddBankAccountActivity.class);
                }

                // Tells the add screen whether accounts already exist: "0" when at least one is
                // listed, "1" when the list is empty, so a first account is sent with "1".
                if (mCards.size() > 0)
                    intent.putExtra("status", "0");
                else
                    intent.putExtra("status", "1");
                // The add screen's result returns through onActivityResult under ADD_ACCOUNT.
                startActivityForResult(intent, ADD_ACCOUNT);
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same slide-out transition as the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Sends the stored access token, a fixed "1", the stored version name and the language code,
     * which defaults to "en".
     */
    void hitApi() {
        RetrofitClient.getInstance().getAccountList(utils.getString("access_token", ""), "1",
                        utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AccountsModel>() {
                    @Override
                    public void onResponse(Call<AccountsModel> call, Response<AccountsModel> response) {
                        hideProgress();
                        // The 429 status is checked before the body is read, so rate limiting gets
                        // its own message rather than a server error text.
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else if (response != null && response.body() != null && response.body().getResponse() != null
                                && response.body().getCode() == 200) {

                            // Clearing and notifying the current adapter empties the visible rows
                            // first. On an empty reply no new adapter is built, so this notify is
                            // what removes the old rows.
                            mCards.clear();
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                            if (response.body().getResponse().size() > 0) {
                                // Records that an account exists; this method only ever writes "1"
                                // and never resets the flag when the list comes back empty.
                                utils.setString("IS_BANK_ACCOUNT_ADDED", "1");
                                llNoCard.setVisibility(View.GONE);
                                mCards.addAll(response.body().getResponse());
                                mAdapter = new ManageAccountCardAdapter(ManageAccountsActivity.this, mScreenWidth,mScreenHeight, mCards);
                                rvCards.setAdapter(mAdapter);
                            } else
                                llNoCard.setVisibility(View.VISIBLE);
                        } else {
                            if (response != null && response.body() != null) {
                                // A server error code of "421" sends the user to the splash screen
                                // through moveToSplash; any other code shows the server's own
                                // message.
                                if (response.body().error.getCode().equals("421")) {
                                    moveToSplash();
                                } else {
                                    showAlert(txtHeading, response.body().error.getMessage());
                                }
                            } else {
                                // With no parsed body there is no server message to show, so a
                                // generic connection failure is reported.
                                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountsModel> call, Throwable t) {
                        // Runs when the call fails to complete or its reply cannot be converted;
                        // the progress indicator is hidden either way.
                        hideProgress();
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /*Shows the confirmation alert before deleting an account*/
    public void showAlert(String stus, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ManageAccountsActivity.this);
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.sure_delete_account)).create();
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                deleteAccountHitApi(stus, id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), null);

        builder.show();
    }

    /**
     * Unlike hitApi, this always builds a new adapter after a 200 reply, even when the list comes
     * back empty, so deleting the last account leaves an empty list attached.
     */
    void deleteAccountHitApi(String status, String bankAccountId) {
        // Shows its own progress indicator, because the confirmation dialog shows none.
        showProgress();
        RetrofitClient.getInstance().deleteAccount(utils.getString("access_token", ""), status, bankAccountId, "1",
                        utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AccountsModel>() {
                    @Override
                    public void onResponse(Call<AccountsModel> call, Response<AccountsModel> response) {
                        hideProgress();
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                            mCards.clear();
                            if (response.body().getResponse().size() > 0) {
                                llNoCard.setVisibility(View.GONE);
                                mCards.addAll(response.body().getResponse());
                            } else
                                llNoCard.setVisibility(View.VISIBLE);

                            mAdapter = new ManageAccountCardAdapter(ManageAccountsActivity.this, mScreenWidth,mScreenHeight, mCards);
                            rvCards.setAdapter(mAdapter);
                        } else {
                            if (response != null && response.body() != null) {
                                if (response.body().error.getCode().equals("421")) {
                                    moveToSplash();
                                } else {
                                    showAlert(txtHeading, response.body().error.getMessage());
                                }
                            } else {
                                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountsModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * Calls the same deleteAccount endpoint as deletion, differing only in the status and id the
     * caller passes. On an empty reply it shows the "no card" panel but keeps the current adapter.
     */
    public void primaryAccountHitApi(String status, String bankAccountId) {
        showProgress();
        RetrofitClient.getInstance().deleteAccount(utils.getString("access_token", ""), status, bankAccountId, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AccountsModel>() {
                    @Override
                    public void onResponse(Call<AccountsModel> call, Response<AccountsModel> response) {
                        hideProgress();
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else if (response != null && response.body() != null
                                && response.body().getResponse() != null && response.body().getCode() == 200) {

                            // mCards is cleared here without a notify, so on an empty reply the
                            // attached adapter is not told that its list changed.
                            mCards.clear();
                            if (response.body().getResponse().size() > 0) {
                                llNoCard.setVisibility(View.GONE);
                                mCards.addAll(response.body().getResponse());
                                mAdapter = new ManageAccountCardAdapter(ManageAccountsActivity.this, mScreenWidth,mScreenHeight, mCards);
                                rvCards.setAdapter(mAdapter);
                            } else
                                llNoCard.setVisibility(View.VISIBLE);
                        } else {
                            if (response != null && response.body() != null) {
                                if (response.body() != null && response.body().error.getCode().equals("421")) {
                                    moveToSplash();
                                } else {
                                    showAlert(txtHeading, response.body().error.getMessage());
                                }
                            } else {
                                showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountsModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == ADD_ACCOUNT) {
            Connection_Detector con = new Connection_Detector(ManageAccountsActivity.this);
            if (con.isConnectingToInternet()) {
                showProgress();
                // Waits 2000 ms on the main thread before refetching; the progress indicator stays
                // up meanwhile and hitApi's callback hides it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hitApi();
                    }
                },2000);
            } else {
                // When offline, no reload is attempted; the list keeps what it showed before the
                // add screen opened.
                showAlert(txtHeading, getString(R.string.internet));
            }
        }
    }
}
