/*
 * Fills a ListView with payout rows, either pending service charges or paid transactions, chosen
 * by the type fixed in the constructor. Type 1 counts and shows pending entries, and type 2 shows
 * paid entries. getView inflates and sizes a row only when no recycled view is offered, then
 * caches its views in a MyHolder tag. Amounts are parsed as doubles and formatted by
 * Consts.roundOffValue, and dates by Consts.showTime.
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
import com.app.oryxre_provider.model.PayoutsModel;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PayoutsAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Both lists are replaced by the constructor. Only one of them is read, depending on mType.
     */
    public List<PayoutsModel.ResponseBean.PendingBean> mPending = new ArrayList<>();
    public List<PayoutsModel.ResponseBean.PaidBean> mPaid = new ArrayList<>();
    int mType;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    Utils util;

    public PayoutsAdapter(Context mContext, int mScreenWidth, int mScreenheight, List<PayoutsModel.ResponseBean.PendingBean> mPending, List<PayoutsModel.ResponseBean.PaidBean> mPaid, int mType) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = mScreenWidth;
        this.mScreenheight = mScreenheight;
        util = new Utils(this.mContext);

        this.mPending = mPending;
        this.mPaid = mPaid;
        this.mType = mType;
    }

    @Override
    public int getCount() {
        // Type 1 counts pending entries and any other type counts paid ones. getView instead shows
        // paid rows only for type 2.
        return (mType == 1) ? mPending.size() : mPaid.size();
    }

    @Override
    public Object getItem(int position) {
        return (mType == 1) ? mPending.get(position) : mPaid.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list has no distinct item ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyHolder mHolder;
        // Text sizes, margins and paddings are applied only when a row is first inflated. A
        // recycled row reuses them through the holder stored with setTag.
        if (convertView == null) {
            mHolder = new MyHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_service_detail, null);
            mHolder.llMain = (LinearLayout) convertView.findViewById(R.id.ll_main_item_service_detail);

            mHolder.txtServiceId = (TextView) convertView.findViewById(R.id.txt_service_id);
            mHolder.txtServiceName = (TextView) convertView.findViewById(R.id.txt_service_profession);
            mHolder.txtServiceDate = (TextView) convertView.findViewById(R.id.txt_service_date);
            mHolder.txtAmount = (TextView) convertView.findViewById(R.id.txt_amount);

            // Pixel sizes from the width, e.g. 1080 × 0.032 = 34.56 px for the id and 1080 × 0.035
            // = 37.8 px for the rest.
            mHolder.txtServiceId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .032));
            mHolder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .035));
            mHolder.txtServiceDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .035));
            mHolder.txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .035));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The bottom margin separates rows, e.g. 1080 / 40 = 27 px.
            layoutParams.setMargins(0, 0, 0, mScreenWidth / 40);
            mHolder.llMain.setLayoutParams(layoutParams);

            mHolder.txtServiceId.setPadding(mScreenWidth / 32,
                    mScreenWidth / 32,
                    0,
                    0);

            mHolder.txtServiceName.setPadding(0,
                    mScreenWidth / 32,
                    mScreenWidth / 32,
                     0);

            mHolder.txtServiceDate.setPadding(mScreenWidth / 32,
                    mScreenWidth / 32,
                    0,
                    mScreenWidth / 32);

            mHolder.txtAmount.setPadding(0,
                    mScreenWidth / 32,
                    mScreenWidth / 32,
                    mScreenWidth / 32);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }


        // Paid rows hide the service name and show the transaction id in its place. The pending
        // branch never sets the name visible again.
        if (mType == 2) {
            mHolder.txtServiceName.setVisibility(View.GONE);
            mHolder.txtServiceId.setText(mContext.getString(R.string.Transaction_id) + " " + mPaid.get(position).getTransaction_id());
            String showDate = Consts.showTime(mPaid.get(position).getCreated_at());
            mHolder.txtServiceDate.setText(showDate);

            // Double.parseDouble throws on a non-numeric amount. The number is turned back into
            // text, e.g. "100" becomes 100.0 and then "100.0", before rounding.
            double amount = Double.parseDouble(mPaid.get(position).getAmount());
             mHolder.txtAmount.setText(mPaid.get(position).getCurrency_name() + " " + Consts.roundOffValue(amount + ""));
        } else {
            // Pending rows show the entry id, its service charge, category name and creation date.
            mHolder.txtServiceId.setText(mContext.getString(R.string.id) + " " + mPending.get(position).getId());

            double amount = Double.parseDouble(mPending.get(position).getService_charge());
             mHolder.txtAmount.setText(mPending.get(position).getCurrency_name() + " " + Consts.roundOffValue(amount + ""));
            mHolder.txtServiceName.setText(mPending.get(position).getCategory_name());
            String showDate = Consts.showTime(mPending.get(position).getCreated_at());
            mHolder.txtServiceDate.setText(showDate);
        }

        return convertView;
    }

    /**
     * Static and caching only view references, so one holder per inflated row avoids repeated
     * findViewById calls.
     */
    static class MyHolder {
        LinearLayout llMain;
        TextView txtServiceId;
        TextView txtServiceName;
        TextView txtServiceDate;
        TextView txtAmount;
     }
}
