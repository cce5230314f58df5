/*
 * Lists a provider's withdrawal requests in a RecyclerView, one row each with the request date,
 * amount, transaction fee and a coloured status. The adapter holds the caller's list itself, and
 * both the count and each row are read from it at bind time.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.PendingRequestModel;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class WithdrawRequestAdapter extends RecyclerView.Adapter<WithdrawRequestAdapter.ViewHolder> {
    ArrayList<PendingRequestModel.Response> mRecordList;
    Context mContext;
    Utils util;
    int mScreenWidth, mScreenheight;

    public WithdrawRequestAdapter(Context mContext, int screenwidth, int screenheight, ArrayList<PendingRequestModel.Response> mRecordList) {
        this.mContext = mContext;
        this.mRecordList = mRecordList;
        this.mScreenWidth = screenwidth;
        this.mScreenheight = screenheight;
        util = new Utils(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated against the parent without attaching, so the layout's own parameters
        // apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_request, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every field is rebound on each call, so a recycled holder shows only this position's
        // values.
        holder.txtDate.setText(Consts.getTimeWithdrawRequest(mRecordList.get(position).getCreated_at()));
        holder.txtAmount.setText(Consts.roundOffValue(mRecordList.get(position).getAmount()));
        holder.txtCharges.setText(Consts.roundOffValue(mRecordList.get(position).getTransaction_fee()) );

        // Status 0 is shown as pending in red and 1 as approved in green; any other value is shown
        // as rejected in yellow. Each branch sets both colour and text, so a recycled row keeps
        // neither from its last item.
        if (mRecordList.get(position).getWithdraw_status() == 0) {
            holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
            holder.txtStatus.setText(mContext.getString(R.string.pending));
        } else if (mRecordList.get(position).getWithdraw_status() == 1) {
            holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.txtStatus.setText(mContext.getString(R.string.approved));
        } else {
            holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_color));
            holder.txtStatus.setText(mContext.getString(R.string.rejected));
        }

    }


    @Override
    public int getItemCount() {
        return mRecordList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, since the base class returns 0 for every position.
        return super.getItemViewType(position);
    }

    /**
     * Caches the four text views of item_withdraw_request once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate, txtAmount, txtCharges, txtStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtAmount = itemView.findViewById(R.id.txt_amount);
            txtCharges = itemView.findViewById(R.id.txt_charges);
            txtStatus = itemView.findViewById(R.id.txt_status);
        }
    }
}
