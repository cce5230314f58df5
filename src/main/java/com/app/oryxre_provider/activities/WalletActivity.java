/*
 * Shows the provider's wallet ledger: it fetches the balance and a page of transactions from the
 * ledger API, shows the balance, the pending-withdrawal count and a list grouped by day, and lets
 * the user change the filter or request a withdrawal. onCreateStuff wires the RecyclerView and
 * makes the first hitApi call; the scroll listener raises pageNumber and calls hitApi again.
 * hitApi updates the header views and passes transactions to sortTransactionsData, which writes
 * into mList, the list the adapter displays. A filter change or a successful withdrawal resets
 * pageNumber to 1 before reloading, so the list is replaced instead of extended. isLoading is set
 * while a request is in flight, and the scroll listener checks it before asking for another page.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.WalletAdapter;
import com.app.oryxre_provider.customviews.StickyListRecyclerView.KmHeaderItemDecoration;
import com.app.oryxre_provider.customviews.StickyListRecyclerView.KmRecyclerView;
import com.app.oryxre_provider.dialogs.FilterDialog;
import com.app.oryxre_provider.dialogs.WithdrawRequestsDialog;
import com.app.oryxre_provider.model.DefaultModel;
import com.app.oryxre_provider.model.LedgerApiModel;
import com.app.oryxre_provider.model.WalletAdapterModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.LinearRecyclerItemDecorator;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.txt_e_wallet)
    TextView txtE_Wallet;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rv)
    KmRecyclerView rv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.txt_pending_request)
    TextView txtPendingRequest;
    @BindView(R.id.txt_withdraw)
    TextView txtWithdraw;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.txt_balance_heading)
    TextView txtBalanceHeading;
    @BindView(R.id.txt_balance_as_of)
    TextView txtBalanceAsOf;
    @BindView(R.id.ll_headers)
    LinearLayout llHeaders;
    @BindView(R.id.txt_job_id)
    TextView txtJobId;
    @BindView(R.id.txt_payment)
    TextView txtPayment;
    @BindView(R.id.txt_debit)
    TextView txtDebit;
    @BindView(R.id.txt_credit)
    TextView txtCredit;
    @BindView(R.id.txt_balance)
    TextView txtBalance;

    /**
     * The same list object is passed to the adapter through submitList and then changed in place
     * by sortTransactionsData and hitApi, each followed by notifyDataSetChanged.
     */
    public List<WalletAdapterModel> mList = new ArrayList<>();
    /**
     * Sent as a string to the ledger API and passed to FilterDialog as "filter_type"; it is
     * replaced only by a different "filter" value returned from that dialog.
     */
    public int filterType = 4;
    /**
     * Request code for FilterDialog; onActivityResult acts only on results carrying this code.
     */
    private final int mFilter = 51;
    /**
     * One-based page index read by hitApi; page 1 means the response replaces mList, and any
     * higher page appends to it.
     */
    private int pageNumber = 1;
    /**
     * Set true when a ledger or withdraw request starts and cleared on every response or failure
     * path, so scrolling to the bottom cannot start a second page load meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Count of pending withdrawals from the last ledger response; tapping the pending-request text
     * opens WithdrawRequestsDialog only when it is above zero.
     */
    private int mPendingRequest = 0;
    /**
     * Transaction fee text from the last ledger response; showAlert picks the no-fee message when
     * it equals "0" and otherwise puts this value into the message.
     */
    private String mPercentage = "";
    /**
     * True only when the last balance string did not start with "-" and parsed above zero; it
     * gates the withdraw tap.
     */
    private boolean mCanWithdraw = false;

    private KmHeaderItemDecoration kmHeaderItemDecoration;
    WalletAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * View types stored in each WalletAdapterModel: a day header row versus a transaction row.
     */
    private static final int itemHeader = 1;
    private static final int itemMain = 2;

    @Override
    protected int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initUI() {
        // All sizes scale with mScreenWidth in pixels; for a 1080 px screen, integer division
        // gives 22 px padding here, the title text is 1080 * 0.05 = 54 px and the divider below is
        // 1080 / 300 = 3 px high.
        imgBack.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        txtE_Wallet.setPadding(mScreenWidth / 32, 0, 0, 0);
        imgFilter.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
        txtBalanceHeading.setPadding(mScreenWidth / 32, mScreenWidth / 32, 0, 0);
        txtBalanceAsOf.setPadding(mScreenWidth / 32, mScreenWidth / 128, 0, 0);
        txtPendingRequest.setPadding(0, mScreenWidth / 128, mScreenWidth / 32, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mScreenWidth / 300);
        params.setMargins(0, mScreenWidth / 22, 0, mScreenWidth / 28);
        viewDivider.setLayoutParams(params);
        llHeaders.setPadding(0, 0, 0, mScreenWidth / 28);
        txtE_Wallet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtBalanceHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.07));
        txtBalanceAsOf.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtPendingRequest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        txtJobId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtPayment.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtNoData.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
    }

    @Override
    protected void onCreateStuff() {
        // The adapter is created before KmHeaderItemDecoration because the decoration is built
        // from it.
        adapter = new WalletAdapter(this, mScreenWidth);
        layoutManager = new LinearLayoutManager(WalletActivity.this);
        rv.setLayoutManager(layoutManager);
        kmHeaderItemDecoration = new KmHeaderItemDecoration(adapter);
        rv.addItemDecoration(new LinearRecyclerItemDecorator(0, 0, mScreenWidth / 22, 0, 0, WalletActivity.this));
        rv.setAdapter(adapter);
        adapter.submitList(mList);
        // The first page loads only when a connection is present; otherwise the list stays empty
        // and an alert is shown.
        if (connectedToInternet()) {
            hitApi(0);
        } else {
            showInternetAlert(llToolbar);
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        txtWithdraw.setOnClickListener(this);
        txtPendingRequest.setOnClickListener(this);


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the end of the list is reached
                if (layoutManager.findLastVisibleItemPosition() == mList.size() - 1) {
                    // canScrollVertically(1) is false once the bottom has been reached, and the
                    // isLoading check stops repeated scroll events from requesting the same page
                    // again.
                    if (!rv.canScrollVertically(1) && !isLoading) {
                        if (connectedToInternet()) {
                            // pageNumber is raised before the call because hitApi reads it when
                            // building the request.
                            pageNumber = pageNumber + 1;
                            hitApi(0);
                        } else {
                            showInternetAlert(llToolbar);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the four views registered in initListener; any other view ID does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_filter:
                Intent intent = new Intent(WalletActivity.this, FilterDialog.class);
                intent.putExtra("filter_type", filterType);
                // The chosen filter comes back through onActivityResult under the mFilter request
                // code.
                startActivityForResult(intent, mFilter);
                break;
            case R.id.txt_withdraw:
                // When the last balance was zero or negative, the dimmed withdraw button ignores
                // taps.
                if (mCanWithdraw) {
                    showAlert();
                }
                break;
            case R.id.txt_pending_request:
                if (mPendingRequest > 0) {
                    Intent intent2 = new Intent(WalletActivity.this, WithdrawRequestsDialog.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * mWithdraw 0 shows the progress indicator here; 1 is passed from hitWithdrawApi, which has
     * already shown it, so it is not shown twice. Both cases hide it at the start of onResponse.
     */
    private void hitApi(int mWithdraw) {
        if (mWithdraw == 0) {
            showProgress();
        }
        isLoading = true;
        // Parameters are the stored access token, the filter type, the page number and the current
        // language code, with "en" as the default.
        Call<LedgerApiModel> call = RetrofitClient.getInstance().getLedgerdata(utils.getString("access_token", ""), String.valueOf(filterType), String.valueOf(pageNumber), utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<LedgerApiModel>() {
            @Override
            public void onResponse(Call<LedgerApiModel> call, Response<LedgerApiModel> response) {
                hideProgress();
                // HTTP 429 shows the rate-limit error and clears isLoading without touching the
                // displayed data.
                if (response.code() == 429) {
                    showApiLimitError();
                    isLoading = false;
                } else {
                    // Success needs a body, a non-null response object and the string code "200";
                    // anything else goes to the error branch.
                    if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode().equals("200")) {
                        mPendingRequest = response.body().getResponse().getPending_withdraws();
                        mPercentage = response.body().getResponse().getTransaction_fee();

                        // The server time is read as "yyyy-MM-dd HH:mm" and shown only as day,
                        // short month and year.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                        Date dateii = null;
                        try {
                            dateii = sdf.parse(response.body().getResponse().getCurrentTime());
                            SimpleDateFormat sdff2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                            // For the "hi" language code the date comes before the balance label;
                            // every other language puts the label first.
                            if(util.getString("current_language_code","").equals("hi"))
                            txtBalanceAsOf.setText(sdff2.format(dateii)+" "+getString(R.string.balance_as_of));
                            else
                            txtBalanceAsOf.setText(getString(R.string.balance_as_of)+" "+sdff2.format(dateii));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // A time that cannot be parsed leaves the label empty, but the views
                            // below are still made visible.
                            txtBalanceAsOf.setText("");
                        }

                        txtBalanceAsOf.setVisibility(View.VISIBLE);
                        txtBalanceHeading.setVisibility(View.VISIBLE);
                        llWithdraw.setVisibility(View.VISIBLE);

                        // The whole text, such as "2 " followed by the pending-request string, is
                        // underlined, since the view works as a link when the count is positive.
                        SpannableString content = new SpannableString(mPendingRequest + " " + getString(R.string.pending_request));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        txtPendingRequest.setText(content);
                        // The balance string has to parse as a double here, since the parsed value
                        // is used below for rounding and for the zero check.
                        double balance = Double.parseDouble(response.body().getResponse().getBalance());

                        // The sign is taken from the first character of the raw string, not from
                        // the parsed value; a negative balance always disables withdrawal and
                        // turns the amount red.
                        if (("" + response.body().getResponse().getBalance().toCharArray()[0]).equalsIgnoreCase("-")) {
                            mCanWithdraw = false;
                            txtWithdraw.setAlpha(.5f);
                            txtWithdraw.setBackground(getDrawable(R.drawable.disable_grey_button));
                            txtBalanceHeading.setTextColor(getResources().getColor(R.color.red_color));
                            // Magnitudes above 999 are cut to a long and shortened; for "-1530.75"
                            // withSuffix(1530) gives "1.5 k", shown as "-" plus currency plus "
                            // 1.5 k".
                            if (Double.parseDouble(response.body().getResponse().getBalance().replace("-", "")) > 999) {
                                String dollars = "";
                                try {
                                    dollars = withSuffix((long) Double.parseDouble(response.body().getResponse().getBalance().replace("-", "")));
                                } catch (Exception ex) {
                                    // If shortening throws, the text falls back to
                                    // Consts.roundOffValue of the parsed balance with its minus
                                    // sign removed.
                                    dollars = Consts.roundOffValue(balance + "").replace("-", "");
                                }
                                txtBalanceHeading.setText("-" + response.body().getResponse().getCurrency() + " " + dollars);
                            } else {
                                txtBalanceHeading.setText("-" + response.body().getResponse().getCurrency() + " " + Consts.roundOffValue(balance + "").replace("-", ""));
                            }
                        } else {
                            // A non-negative balance allows withdrawal only when it is strictly
                            // above zero; exactly zero keeps the button dimmed.
                            if (balance <= 0) {
                                mCanWithdraw = false;
                                txtWithdraw.setAlpha(.5f);
                                txtWithdraw.setBackground(getDrawable(R.drawable.disable_grey_button));
                            } else {
                                mCanWithdraw = true;
                                txtWithdraw.setAlpha(1f);
                                txtWithdraw.setBackground(getDrawable(R.drawable.white_background_card));
                            }
                            txtBalanceHeading.setTextColor(getResources().getColor(R.color.green_color));
                            // Same shortening as the negative branch, but with no sign prefix and
                            // in green.
                            if (Double.parseDouble(response.body().getResponse().getBalance().replace("-", "")) > 999) {
                                String dollars = "";
                                try {
                                    dollars = withSuffix((long) Double.parseDouble(response.body().getResponse().getBalance().replace("-", "")));
                                } catch (Exception ex) {
                                    dollars = Consts.roundOffValue(balance + "").replace("-", "");
                                }
                                txtBalanceHeading.setText(response.body().getResponse().getCurrency() + " " + dollars);
                            } else {
                                txtBalanceHeading.setText(response.body().getResponse().getCurrency() + " " + Consts.roundOffValue(balance + "").replace("-", ""));
                            }
                        }


                        // On the first page, a null or empty transaction list shows the no-data
                        // view and clears any rows already shown.
                        if (response.body().getResponse().getTransactionDetails() == null || response.body().getResponse().getTransactionDetails().size() <= 0) {
                            // A later page that comes back empty only ends loading; rows from
                            // earlier pages stay on screen.
                            isLoading = false;
                            if (pageNumber == 1) {
                                llNoData.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                                if (mList.size() > 0) {
                                    mList.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            llNoData.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                            // sortTransactionsData clears isLoading and refreshes the adapter on
                            // this path.
                            sortTransactionsData(response.body().getResponse().getTransactionDetails());
                        }
                    } else {
                        // Failure branch: error code "421" sends the user to the splash screen,
                        // and any other error body shows its message. This reads body().error, so
                        // an error body is expected whenever the success test fails.
                        isLoading = false;
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(llToolbar, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(llToolbar, getString(R.string.failed_to_connect_server));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<LedgerApiModel> call, Throwable t) {
                // Network failure also clears isLoading, so scrolling can retry the same
                // pageNumber later.
                hideProgress();
                isLoading = false;
                showAlert(llToolbar, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * exp is the whole number of thousands groups, and letters k, M, B, T, P, E stand for groups 1
     * to 6; 2500000 gives exp 2, 2.5 and 'M', so "2.5 M". Values below 1000, negatives included,
     * come back unchanged. Long.MAX_VALUE gives exp 6, the last letter.
     */
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format(Locale.US, "%.1f %c", count / Math.pow(1000, exp), "kMBTPE".charAt(exp - 1));
    }

    /**
     * Parses the string as a double and formats it with US grouping; "1234.5" becomes "1,234.50".
     * A string that is not numeric makes Double.parseDouble throw.
     */
    public String addComma(String str) {
        // Grouped number with exactly two decimal places
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(Double.parseDouble(str));
    }


    /**
     * Adds the given transactions to mList. On the first page it clears mList first, so only these
     * transactions remain afterwards. A header row is added whenever the day changes from the
     * previous header's day.
     */
    public void sortTransactionsData(List<LedgerApiModel.TransactionDetail> transactionDetails) {
        // Input format matches the transaction date from the API; headers show the weekday, day,
        // short month and year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat sdff2 = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        // Page 1 replaces the list, which happens on first load, after a filter change or after a
        // withdrawal.
        if (pageNumber == 1 && mList.size() > 0) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        // Group transactions by day, inserting a header item before each new day
        Date dateii = null;
        // dateii holds the day of the current header and starts null on each call, so the first
        // transaction of every page gets a header, even when it falls on the same day as the
        // previous page's last row.
        for (LedgerApiModel.TransactionDetail data : transactionDetails) {
            if (dateii == null) {
                try {
                    dateii = sdf.parse(data.getTransactionDate());
                    // The header row carries the formatted day and the job id, with a null request
                    // id and empty amount fields.
                    WalletAdapterModel item = new WalletAdapterModel(sdff2.format(dateii), itemHeader, data.getJobId(), null, "", "", "");
                    mList.add(item);
                    WalletAdapterModel item2 = new WalletAdapterModel(sdff2.format(dateii), itemMain, data.getJobId(), data.getRequestId(), data.getPaymentType(), data.getTransactionAmount(), data.getSpBalance());
                    mList.add(item2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Date date = sdf.parse(data.getTransactionDate());
                    Calendar cal1 = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();
                    cal1.setTime(dateii);
                    cal2.setTime(date);
                    // Days are compared by year and day of year in the device's calendar, so 23:50
                    // and 00:10 on the next day produce two headers.
                    boolean sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
                    if (sameDay) {
                        // The label uses the header's date; on the same day it formats to the same
                        // text as the transaction's own date.
                        WalletAdapterModel item2 = new WalletAdapterModel(sdff2.format(dateii), itemMain, data.getJobId(), data.getRequestId(), data.getPaymentType(), data.getTransactionAmount(), data.getSpBalance());
                        mList.add(item2);
                    } else {
                        // A new day moves dateii forward, so later rows are compared with this day
                        // and not the first one.
                        dateii = date;
                        WalletAdapterModel item = new WalletAdapterModel(sdff2.format(dateii), itemHeader, data.getJobId(), null, "", "", "");
                        mList.add(item);
                        WalletAdapterModel item2 = new WalletAdapterModel(sdff2.format(dateii), itemMain, data.getJobId(), data.getRequestId(), data.getPaymentType(), data.getTransactionAmount(), data.getSpBalance());
                        mList.add(item2);
                    }
                } catch (ParseException e) {
                    // Same as above: an unparseable date is skipped, and grouping continues from
                    // the last header's day.
                    e.printStackTrace();
                }

            }

        }
        // This is where the success path with transactions clears isLoading.
        isLoading = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == mFilter) {
            int mFilterType = data.getExtras().getInt("filter");
            if (filterType != mFilterType) {
                if (connectedToInternet()) {
                    // Resetting to page 1 makes sortTransactionsData clear the list instead of
                    // appending rows from the new filter.
                    pageNumber = 1;
                    filterType = mFilterType;
                    hitApi(0);
                } else {
                    showInternetAlert(llToolbar);
                }
            }

        }
    }

    /**
     * A confirmation that cannot be cancelled by tapping outside; a fee of "0" uses the plain
     * message, and any other fee is placed between the two message parts. Only OK sends the
     * withdraw request.
     */
    void showAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        if (mPercentage.equals("0")) {
            builder.setMessage("" + getResources().getString(R.string.withdraw_msg_type_two)).create();
        } else {
            builder.setMessage("" + getResources().getString(R.string.withdraw_msg_part_one) + " " + mPercentage + getResources().getString(R.string.withdraw_msg_part_two)).create();
        }
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                hitWithdrawApi();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.show();
    }


    /**
     * Shows progress and marks loading, then on a "200" response resets to page 1 and reloads the
     * ledger with hitApi(1), which reuses the progress already shown and hides it when the ledger
     * responds. The error branches mirror hitApi, with "421" leading to the splash screen.
     */
    private void hitWithdrawApi() {
        showProgress();
        isLoading = true;
        Call<DefaultModel> call = RetrofitClient.getInstance().withdrawRequest(utils.getString("access_token", ""));
        call.enqueue(new Callback<DefaultModel>() {
            @Override
            public void onResponse(Call<DefaultModel> call, Response<DefaultModel> response) {
                if (response.code() == 429) {
                    showApiLimitError();
                    isLoading = false;
                } else {
                    if (response != null && response.body() != null && response.body().response != null && response.body().response.getCode().equals("200")) {
                        pageNumber = 1;
                        hitApi(1);
                    } else {
                        hideProgress();
                        isLoading = false;
                        if (response != null && response.body() != null) {
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(llToolbar, response.body().error.getMessage());
                            }
                        } else {
                            showAlert(llToolbar, getString(R.string.failed_to_connect_server));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DefaultModel> call, Throwable t) {
                hideProgress();
                isLoading = false;
                showAlert(llToolbar, getString(R.string.failed_to_connect_server));
            }
        });
    }
}
