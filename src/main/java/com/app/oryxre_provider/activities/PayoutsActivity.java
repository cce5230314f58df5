/*
 * Shows the provider's wallet: balance, total earnings and amount received, plus a paged list of
 * transactions loaded from the e-wallet history endpoint. initUI scales paddings, margins and text
 * sizes from mScreenWidth. onCreateStuff requests the first page, the list's load-more listener
 * requests each later page, and a result from FilterDialog reloads from page one. hitApi and its
 * callback share offset, filterType, mData and adapter: offset 1 means a first page, which shows
 * the progress dialog, replaces the list and builds a new adapter, while a later page appends and
 * notifies the adapter. A failed later page rolls offset back so the same page is asked for again.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.EWalletAdapter;
import com.app.oryxre_provider.dialogs.FilterDialog;
import com.app.oryxre_provider.model.EWalletModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.costum.android.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayoutsActivity extends BaseActivity {

  @BindView(R.id.ll_toolbar)
  LinearLayout llToolbar;
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.txt_e_wallet)
  TextView txtE_Wallet;
  @BindView(R.id.img_filter)
  ImageView imgFilter;
  @BindView(R.id.ll_container)
  LinearLayout llContainer;
  @BindView(R.id.ll_balance)
  LinearLayout llBalance;
  @BindView(R.id.txt_balance)
  TextView txtBalance;
  @BindView(R.id.txt_balance_amount)
  TextView txtBalanceAmount;
  @BindView(R.id.txt_balance_currency)
  TextView txtBalanceCurrency;
  @BindView(R.id.ll_sub_container)
  LinearLayout llSubContainer;
  @BindView(R.id.ll_earnings)
  LinearLayout llEarnings;
  @BindView(R.id.txt_total_earnings)
  TextView txtTotalEarnings;
  @BindView(R.id.txt_earning_amount)
  TextView txtTotalEarningsAmount;
  @BindView(R.id.txt_my_earning_currency)
  TextView txtEarningCurrency;
  @BindView(R.id.ll_received)
  LinearLayout llReceived;
  @BindView(R.id.txt_received)
  TextView txtReceived;
  @BindView(R.id.txt_received_amount)
  TextView txtReceivedAmount;
  @BindView(R.id.txt_received_currency)
  TextView txtReceivedCurrency;
  @BindView(R.id.txt_transaction_detail)
  TextView txtTransactionDetails;
  @BindView(R.id.load_More_ListView)
  LoadMoreListView loadMoreListView;
  @BindView(R.id.ll_no_data)
  LinearLayout llNoData;
  @BindView(R.id.img_no_data)
  ImageView imgNoData;

  /**
   * Filter id sent to the server as a string and handed to FilterDialog so it can show the current
   * choice; it changes only when a different filter comes back while online.
   */
  public int filterType = 2; // Default
  /**
   * Request code that matches the FilterDialog result in onActivityResult.
   */
  private final int mFilter = 51;
  private EWalletAdapter adapter;
  /**
   * One-based page number sent with each request; 1 marks a fresh load that replaces the list.
   */
  public int offset = 1;

  /**
   * Backing list shared with the adapter; it is cleared only when a first page returns entries, so
   * an empty first page leaves the old rows in memory but hidden.
   */
  public List<EWalletModel.TransactionDetails> mData =new ArrayList<>();

  @Override
  protected int getContentView() {
    return R.layout.activity_payouts;
  }

  @Override
  protected void initUI() {
    // Sizes are fractions of the screen width so the layout scales with the device; on a 1080 px
    // wide screen, mScreenWidth / 48 gives 22 px of padding and mScreenWidth / 32 gives 33 px.
    imgBack.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
    txtE_Wallet.setPadding(mScreenWidth / 32, 0, 0, 0);
    imgFilter.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

    llContainer.setPadding(mScreenWidth / 48, mScreenWidth / 78, mScreenWidth / 48, mScreenWidth / 48);

    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llBalance.getLayoutParams();
    layoutParams1.setMargins(0, mScreenWidth / 68, 0, 0);
    llBalance.setLayoutParams(layoutParams1);

    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams2.setMargins(0, mScreenWidth / 32, 0, mScreenWidth / 22);
    llSubContainer.setLayoutParams(layoutParams2);

    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) llEarnings.getLayoutParams();
    layoutParams3.setMargins(0, 0, mScreenWidth / 32, 0);
    llEarnings.setLayoutParams(layoutParams3);

    LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) llReceived.getLayoutParams();
    layoutParams4.setMargins(mScreenWidth / 32, 0, 0, 0);
    llReceived.setLayoutParams(layoutParams4);

    txtTotalEarnings.setPadding(0, 0, 0, mScreenWidth / 68);
    txtReceived.setPadding(0, 0, 0, mScreenWidth / 68);

    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams5.setMargins(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
    txtTransactionDetails.setLayoutParams(layoutParams5);

    LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) loadMoreListView.getLayoutParams();
    layoutParams6.setMargins(mScreenWidth / 48, 0, mScreenWidth / 48, 0);
    loadMoreListView.setLayoutParams(layoutParams6);

    // Text sizes are set in raw pixels from the width; at 1080 px the title is 1080 * .05 = 54 px
    // and the amounts 1080 * .038 = 41 px.
    txtE_Wallet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .05));
    txtBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .038));
    txtBalanceCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .028));
    txtBalanceAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .038));

    txtTotalEarnings.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .032));
    txtEarningCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .028));
    txtTotalEarningsAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .038));

    txtReceived.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .032));
    txtReceivedCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .028));
    txtReceivedAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .038));
    txtTransactionDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .032));
  }

  @Override
  protected void onCreateStuff() {
    // The first page is only requested when online; otherwise the list stays empty until a filter
    // change or load-more triggers a request.
    if (connectedToInternet()) {
      hitApi();
    } else {
      showInternetAlert(llToolbar);
    }
  }

  @Override
  protected void initListener() {
    imgBack.setOnClickListener(this);
    imgFilter.setOnClickListener(this);

    loadMoreListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
      public void onLoadMore() {
        if (new Connection_Detector(PayoutsActivity.this).isConnectingToInternet()) {
          // offset is raised before the request so hitApi sends the next page; onFailure lowers it
          // again.
          offset++;
          hitApi();
        } else {
          // Ends the pending load-more without changing offset, since no request was sent.
          loadMoreListView.onLoadMoreComplete();
          showInternetAlert(llToolbar);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        // The slide animation must be set right after finish so it applies to this exit;
        // onBackPressed does the same.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        break;
      case R.id.img_filter:
        Intent intent = new Intent(this, FilterDialog.class);
        intent.putExtra("filter_type", filterType);
        startActivityForResult(intent, mFilter);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (resultCode == RESULT_OK && requestCode == mFilter) {
      int filter = intent.getExtras().getInt("filter");
      // Nothing reloads when the dialog returns the filter already in use; otherwise offset goes
      // back to 1 so the new results replace the list instead of appending to it.
      if (filterType != filter) {
        if (connectedToInternet()) {
          offset = 1;
          filterType = filter;
          hitApi();
        } else {
          showInternetAlert(llToolbar);
        }
      }
    }
  }

  private void hitApi() {
    // Only a first page shows the blocking progress dialog; later pages rely on the list's own
    // load-more state.
    if (offset == 1) {
      showProgress();
    }
    // Sends the stored access token, the filter, the page and the language code, which defaults to
    // "en" when none is stored.
    Call<EWalletModel> call = RetrofitClient.getInstance().getEwalletHistory(utils.getString("access_token", ""), String.valueOf(filterType), String.valueOf(offset), utils.getString("current_language_code", "en"));
    call.enqueue(new Callback<EWalletModel>() {
      @Override
      public void onResponse(Call<EWalletModel> call, Response<EWalletModel> response) {
        if (offset == 1) {
          hideProgress();
        }
        // Later pages end the load-more state here, whatever the response turns out to be.
        if (offset != 1) {
          loadMoreListView.onLoadMoreComplete();
        }
        // A 429 status is handled before the body is looked at.
        if (response.code() == 429) {
          showApiLimitError();
        } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
          // Amounts arrive as strings and are parsed to double; values over 999 are shortened by
          // withSuffix after dropping the fraction, smaller ones are rounded by
          // Consts.roundOffValue, which is also the fallback if formatting throws.
          double mTotalEarings = Double.parseDouble(response.body().getResponse().getTotal_earnings());
          txtEarningCurrency.setText(response.body().getResponse().getCurrency() + " ");
          String mString = "";
          if(mTotalEarings > 999){
            try {
              mString = withSuffix((long) mTotalEarings);
            } catch (Exception e) {
              mString = Consts.roundOffValue(mTotalEarings+"");
            }
            txtTotalEarningsAmount.setText(mString);
          }else {
            txtTotalEarningsAmount.setText(Consts.roundOffValue(mTotalEarings+""));
          }

          double mReceived = Double.parseDouble(response.body().getResponse().getReceived());
          txtReceivedCurrency.setText(response.body().getResponse().getCurrency() + " ");
          if(mReceived > 999){
            try {
              mString = withSuffix((long) mReceived);
            } catch (Exception e) {
              mString = Consts.roundOffValue(mReceived+"");
            }
            txtReceivedAmount.setText(mString);
          }else {
            txtReceivedAmount.setText(Consts.roundOffValue(mReceived+""));
          }

          double mBalance = Double.parseDouble(response.body().getResponse().getBalance());
          // The sign comes from the first character of the balance string; a negative balance is
          // shown in red with the minus moved in front of the currency and stripped from the
          // amount. Example: "-1500.5" gives currency "-" + currency + " " and amount
          // withSuffix(1500) = "1.5 k".
          char minus = response.body().getResponse().getBalance().toCharArray()[0];
          if ((minus + "").equalsIgnoreCase("-")) {
            txtBalanceAmount.setTextColor(getResources().getColor(R.color.red_color));
            txtBalanceCurrency.setTextColor(getResources().getColor(R.color.red_color));
            txtBalanceCurrency.setText("-" + response.body().getResponse().getCurrency() + " ");
            if(Double.parseDouble(response.body().getResponse().getBalance().replace("-","")) > 999){
              try {
                mString = withSuffix((long) Double.parseDouble(response.body().getResponse().getBalance().replace("-","")));
              } catch (Exception e) {
                mString = Consts.roundOffValue(mBalance+"").replace("-","");
              }
              txtBalanceAmount.setText(mString);
            }else {
              txtBalanceAmount.setText(Consts.roundOffValue(mBalance+"").replace("-",""));
            }
          } else {
            txtBalanceAmount.setTextColor(getResources().getColor(R.color.green_color));
            txtBalanceCurrency.setTextColor(getResources().getColor(R.color.green_color));
            txtBalanceCurrency.setText(response.body().getResponse().getCurrency() + " ");
            if(Double.parseDouble(response.body().getResponse().getBalance().replace("-","")) > 999){
              try {
                mString = withSuffix((long) Double.parseDouble(response.body().getResponse().getBalance().replace("-","")));
              } catch (Exception e) {
                mString = Consts.roundOffValue(mBalance+"").replace("-","");
              }
              txtBalanceAmount.setText(mString);
            }else {
              txtBalanceAmount.setText(Consts.roundOffValue(mBalance+"").replace("-",""));
            }
          }

          // A page with entries appends to mData; on the first page the list is cleared, made
          // visible and given a new adapter that also carries the currency, while later pages only
          // notify the existing adapter.
          if (response.body().getResponse().getTransaction_details().size() > 0) {
            if (offset == 1) {
              mData.clear();
              llNoData.setVisibility(View.GONE);
              loadMoreListView.setVisibility(View.VISIBLE);
            }
            mData.addAll(response.body().getResponse().getTransaction_details());
            if (offset == 1) {
              adapter = new EWalletAdapter(PayoutsActivity.this, mScreenWidth, mData, response.body().getResponse().getCurrency());
              loadMoreListView.setAdapter(adapter);
            } else {
              adapter.notifyDataSetChanged();
            }
          } else {
            // An empty first page swaps the list for the no-data view; an empty later page leaves
            // the screen unchanged, which is how the end of the history is reached.
            if (offset == 1) {
              llNoData.setVisibility(View.VISIBLE);
              loadMoreListView.setVisibility(View.GONE);
            }
          }
        } else if (response != null && response.body() != null) {
          // Error code "421" sends the user back to the splash screen; any other error message is
          // shown as an alert.
          if (response.body().error.getCode().equals("421")) {
            moveToSplash();
          } else {
            showAlert(llToolbar, response.body().error.getMessage());
          }
        } else {
          showAlert(llToolbar, getString(R.string.failed_to_connect_server));
        }
      }

      @Override
      public void onFailure(Call<EWalletModel> call, Throwable t) {
        // hideProgress is called for every failure, since the progress dialog may be up for a
        // first page.
        hideProgress();
        if (offset != 1) {
          loadMoreListView.onLoadMoreComplete();
          // Rolls back the increment made in onLoadMore so the next load-more retries the same
          // page.
          offset--;
        }
        showAlert(llToolbar, getString(R.string.failed_to_connect_server));
      }
    });
  }

  @Override
  public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
  }

  @Override
  protected Context getContext() {
    return PayoutsActivity.this;
  }

  /**
   * Shortens a count with a one-decimal mantissa and a letter: exp is the whole number of
   * thousands powers, so 1500 gives exp 1 and "1.5 k", and 2,500,000 gives exp 2 and "2.5 M".
   * Counts below 1000 are returned as plain digits. String.format uses the default locale, so the
   * decimal separator may differ.
   */
  public static String withSuffix(long count) {
    if (count < 1000) return "" + count;
    int exp = (int) (Math.log(count) / Math.log(1000));
    return String.format("%.1f %c", count / Math.pow(1000, exp), "kMBTPE".charAt(exp - 1));
  }
}
