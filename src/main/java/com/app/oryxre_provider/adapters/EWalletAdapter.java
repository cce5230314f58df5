/*
 * Shows a wallet's transaction list with one of two row layouts, chosen by each item's payment
 * type. Type "3" rows show a settled payout with its amount and date. All other rows show a job
 * with its id, the received amount, the earnings, the fee, and a cash or card label. Each amount
 * is parsed as a double and formatted by Consts.roundOffValue after the currency text. The date
 * and time both come from updated_at.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.EWalletModel;
import com.app.oryxre_provider.utils.Consts;

import java.util.ArrayList;
import java.util.List;

public class EWalletAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor, which stores the caller's list itself, so
     * changes the caller makes to that list are what the adapter shows.
     */
    private List<EWalletModel.TransactionDetails> mData = new ArrayList<>();
    private Context mContext;
    LayoutInflater mLayoutInflater;

    int mScreenWidth;
    /**
     * Put before every amount, followed by a single space.
     */
    private String mCurrency = "";

    public EWalletAdapter(Context mContext, int mScreenWidth, List<EWalletModel.TransactionDetails> transactionDetails, String currency) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = mScreenWidth;
        this.mData = transactionDetails;
        this.mCurrency = currency;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        // payment_type must not be null; the "3" check ignores case and sends the row to the
        // settled payout layout.
        if (mData.get(i).getPayment_type().equalsIgnoreCase("3")) {
            PayoutSetteldHolder payoutSetteldHolder = new PayoutSetteldHolder();
            view = mLayoutInflater.inflate(R.layout.item_payout_setteled, null);

            payoutSetteldHolder.llMain = view.findViewById(R.id.ll_main);
            payoutSetteldHolder.llSub = view.findViewById(R.id.ll_sub);
            payoutSetteldHolder.txtPayout = view.findViewById(R.id.txt_payout);
            payoutSetteldHolder.txtAmount = view.findViewById(R.id.txt_amount);
            payoutSetteldHolder.txtDate = view.findViewById(R.id.txt_date);
            payoutSetteldHolder.txtSettled = view.findViewById(R.id.txt_setteled);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Rows are separated by a bottom margin of w/40, which is 27 px on a 1080 px wide
            // screen.
            params.setMargins(0, 0, 0, mScreenWidth / 40);
            payoutSetteldHolder.llMain.setLayoutParams(params);

            LinearLayout.LayoutParams paramsSub = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The inner block gets a margin of w/32 on all four sides, which is 33 px at a width
            // of 1080.
            paramsSub.setMargins(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
            payoutSetteldHolder.llSub.setLayoutParams(paramsSub);

            LinearLayout.LayoutParams paramsSetteled = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsSetteled.setMargins(mScreenWidth / 32, 0, mScreenWidth / 32, mScreenWidth / 28);
            payoutSetteldHolder.txtSettled.setLayoutParams(paramsSetteled);

            payoutSetteldHolder.txtPayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.042));
            payoutSetteldHolder.txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            payoutSetteldHolder.txtDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));
            payoutSetteldHolder.txtSettled.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));

            view.setTag(payoutSetteldHolder);

            // job_amount must be numeric text, or parseDouble throws. The double is turned back
            // into a string, so "150" reaches roundOffValue as "150.0".
            double ddAmount = Double.parseDouble(mData.get(i).getJob_amount());
            payoutSetteldHolder.txtAmount.setText(mCurrency + " " + Consts.roundOffValue("" + ddAmount));

            // Date and time are both taken from the same updated_at value and shown as "date,
            // time".
            String date = Consts.getDatePayouts(mData.get(i).getUpdated_at());
            String time = Consts.getTimePayouts(mData.get(i).getUpdated_at());

            payoutSetteldHolder.txtDate.setText(date + ", " + time);
        }else{
            MyHolder myHolder = new MyHolder();

            view = mLayoutInflater.inflate(R.layout.item_payouts, null);
            myHolder.txtJobId = view.findViewById(R.id.txt_job_id);
            myHolder.txtReceivedBy = view.findViewById(R.id.txt_received_by);
            myHolder.txtReceivedAmount = view.findViewById(R.id.txt_received_amount);

            myHolder.txtJobTime = view.findViewById(R.id.txt_job_time);
            myHolder.txtEarnings = view.findViewById(R.id.txt_earnings);
            myHolder.txtEarningsAmount = view.findViewById(R.id.txt_earnings_amount);

            myHolder.llMain = view.findViewById(R.id.ll_main);
            myHolder.llTop = view.findViewById(R.id.ll_top);
            myHolder.llCenter = view.findViewById(R.id.ll_center);
            myHolder.txtOryxHub = view.findViewById(R.id.txt_oryxhub_fee);
            myHolder.txtOryxHubFee = view.findViewById(R.id.txt_oryxhub_fee_amount);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, mScreenWidth / 40);
            myHolder.llMain.setLayoutParams(params);
            myHolder.llMain.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

            // Unlike llMain, which gets new params, this changes the params from the inflated
            // layout, so their width, height and weight set in the layout stay as they are.
            LinearLayout.LayoutParams paramsTop = (LinearLayout.LayoutParams) myHolder.llTop.getLayoutParams();
            paramsTop.setMargins(0, 0, 0, mScreenWidth / 32);
            myHolder.llTop.setLayoutParams(paramsTop);

            LinearLayout.LayoutParams paramsCenter = (LinearLayout.LayoutParams) myHolder.llCenter.getLayoutParams();
            // The side margins are w/78, which is 13 px at a width of 1080.
            paramsCenter.setMargins(mScreenWidth / 78, 0, mScreenWidth / 78, 0);
            myHolder.llCenter.setLayoutParams(paramsCenter);

            // A w/98 top padding (11 px at a width of 1080) separates each amount from its label.
            myHolder.txtReceivedAmount.setPadding(0, mScreenWidth / 98, 0, 0);
            myHolder.txtEarningsAmount.setPadding(0, mScreenWidth / 98, 0, 0);
            myHolder.txtOryxHubFee.setPadding(0, mScreenWidth / 98, 0, 0);

            myHolder.txtJobId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));
            myHolder.txtJobTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));

            myHolder.txtReceivedBy.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));

            myHolder.txtReceivedAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            myHolder.txtEarnings.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));
            myHolder.txtEarningsAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));

            myHolder.txtOryxHub.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.028));
            myHolder.txtOryxHubFee.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));

            view.setTag(myHolder);
            myHolder.txtJobId.setText(mContext.getString(R.string.job_id) + " " + mData.get(i).getId());

            // job_amount, sp_earnings and oryxhub_earning must each hold numeric text; each is
            // parsed and formatted the same way as the settled amount.
            double dbAmount = Double.parseDouble(mData.get(i).getJob_amount());
            myHolder.txtReceivedAmount.setText(mCurrency + " " + Consts.roundOffValue("" + dbAmount));

            double dbAmountEarning = Double.parseDouble(mData.get(i).getSp_earnings());
            myHolder.txtEarningsAmount.setText(mCurrency + " " + Consts.roundOffValue("" + dbAmountEarning));

            double dbOryxHub = Double.parseDouble(mData.get(i).getOryxhub_earning());
            myHolder.txtOryxHubFee.setText(mCurrency + " " + Consts.roundOffValue("" + dbOryxHub));

            // Only "1" is shown as cash; any other type that reaches this branch, including an
            // empty one, is shown as card.
            if (mData.get(i).getPayment_type().equalsIgnoreCase("1")) {
                myHolder.txtReceivedBy.setText(mContext.getString(R.string.received_by_cash));
            } else {
                myHolder.txtReceivedBy.setText(mContext.getString(R.string.received_by_card));
            }

            String date = Consts.getDatePayouts(mData.get(i).getUpdated_at());
            String time = Consts.getTimePayouts(mData.get(i).getUpdated_at());

            myHolder.txtJobTime.setText(date + ", " + time);
        }
        return view;
    }

    /**
     * View references for a job payment row.
     */
    static class MyHolder {
        LinearLayout llMain;
        LinearLayout llTop;
        LinearLayout llCenter;
        TextView txtJobId;
        TextView txtReceivedBy;
        TextView txtReceivedAmount;
        TextView txtJobTime;
        TextView txtEarnings;
        TextView txtEarningsAmount;
        TextView txtOryxHub;
        TextView txtOryxHubFee;
    }
    /**
     * View references for a settled payout row.
     */
    static class PayoutSetteldHolder {
        LinearLayout llMain;
        LinearLayout llSub;
        TextView txtPayout;
        TextView txtAmount;
        TextView txtDate;
        TextView txtSettled;
    }
}
