/*
 * Feeds a RecyclerView of wallet transactions grouped under date header rows, using ListAdapter so
 * that list updates are diffed rather than rebuilt. Each WalletAdapterModel carries a type: 1
 * inflates a header row with the date, while 2 or any other value inflates a transaction row with
 * job id, payment text, debit, credit and balance. The KmStickyListener methods let the sticky
 * list view find which header governs a scrolled position and draw a pinned copy of it. Tapping a
 * transaction row opens HistoryDetailActivity for its request, which needs the Context to be a
 * WalletActivity.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.HistoryDetailActivity;
import com.app.oryxre_provider.activities.WalletActivity;
import com.app.oryxre_provider.customviews.StickyListRecyclerView.KmStickyListener;
import com.app.oryxre_provider.model.WalletAdapterModel;
import com.app.oryxre_provider.utils.Consts;

public class WalletAdapter extends ListAdapter<WalletAdapterModel, RecyclerView.ViewHolder> implements KmStickyListener {
    /**
     * Row type codes; they must match the values WalletAdapterModel.getType returns, since
     * getItemViewType passes that value straight through.
     */
    private static final int itemHeader = 1;
    private static final int itemMain = 2;


    /**
     * Screen width in pixels, used for the transaction text sizes.
     */
    int mScreenWidth;
    Context mContext;

    /**
     * A header and a transaction sharing a job id count as different items because type is also
     * compared. Contents are compared with the model's equals, so a row is rebound only when that
     * reports a difference.
     */
    public static final DiffUtil.ItemCallback<WalletAdapterModel> ModelDiffUtilCallback = new DiffUtil.ItemCallback<WalletAdapterModel>() {
        @Override
        public boolean areItemsTheSame(WalletAdapterModel oldItem, WalletAdapterModel newItem) {
            return oldItem.getJobId().equals(newItem.getJobId()) && oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(WalletAdapterModel oldItem, WalletAdapterModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * No list is taken here; rows arrive through ListAdapter's submitList and are read back with
     * getItem.
     */
    public WalletAdapter(Context context, int mScreenWidth) {
        super(ModelDiffUtilCallback);
        this.mScreenWidth = mScreenWidth;
        this.mContext = context;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 gets the header layout; every other type falls through to the transaction
        // layout, which matches the cast in onBindViewHolder.
        if (viewType == itemHeader) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_wallet_adapter, parent, false);
            return new ViewHolderHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_wallet_adapter, parent, false);
            return new ViewHolderMain(v);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class is picked by the same type test as in onCreateViewHolder, so the casts
        // line up.
        if (getItemViewType(position) == itemHeader) {
            ((ViewHolderHeader) holder).bind(getItem(position));
        } else {
            ((ViewHolderMain) holder).bind(getItem(position));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The model's Integer type is unboxed here, so every row needs a non-null type.
        return getItem(position).getType();
    }

    @Override
    public Integer getHeaderPositionForItem(Integer itemPosition) {
        // Example: with headers at 0 and 4, item 6 checks 6, 5 and 4 and returns 4, while item 3
        // checks 3, 2 and 1 and falls back to 0, so the first row is expected to be a header.
        Integer headerPosition = 0;
        int position = itemPosition.intValue();
        // Walks back to the nearest header; position 0 is never checked and is the fallback
        while (position > 0) {
            if (isHeader(Integer.valueOf(position))) {
                headerPosition = Integer.valueOf(position);
                break;
            }
            position--;
        }
        return headerPosition;
    }

    @Override
    public Integer getHeaderLayout(Integer headerPosition) {
        // Every pinned header uses the same layout as the in-list header rows, so bindHeaderData
        // can find txt_date_header in it.
        return R.layout.item_header_wallet_adapter;
    }

    @Override
    public void bindHeaderData(View header, Integer headerPosition) {
        TextView txtDateHeader = header.findViewById(R.id.txt_date_header);
        // Reads the date of the header row itself, not of the item being scrolled.
        txtDateHeader.setText(getItem(headerPosition.intValue()).getDate());
    }

    @Override
    public Boolean isHeader(Integer itemPosition) {
        // Compares the boxed type with 1 by value.
        return getItem(itemPosition).getType().equals(itemHeader);
    }


    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView txtDateHeader;

        public ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            txtDateHeader = itemView.findViewById(R.id.txt_date_header);
        }

        public void bind(WalletAdapterModel item) {

            txtDateHeader.setText(item.getDate());
        }
    }


    /**
     * Non-static so the holder can read the adapter's screen width and Context.
     */
    public class ViewHolderMain extends RecyclerView.ViewHolder {
        TextView txtBalance, txtPayment, txtDebit, txtCredit, txtJobId;
        LinearLayout llDataRow;

        public ViewHolderMain(@NonNull View itemView) {
            super(itemView);
            txtJobId = itemView.findViewById(R.id.txt_job_id);
            txtPayment = itemView.findViewById(R.id.txt_payment);
            txtDebit = itemView.findViewById(R.id.txt_debit);
            txtCredit = itemView.findViewById(R.id.txt_credit);
            txtBalance = itemView.findViewById(R.id.txt_balance);
            llDataRow = itemView.findViewById(R.id.ll_data_row);

            // Sizes are applied once per holder in raw pixels: 1080 * 0.032 = 34.56 px.
            txtJobId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtPayment.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
        }

        public void bind(WalletAdapterModel item) {

            txtJobId.setText("" + item.getJobId());
            txtBalance.setText(Consts.roundOffValue("" + item.getBalance()));

            // Debit text turns red when the payment description contains "refund" in any letter
            // case; both branches set a colour so that a recycled holder loses its previous one.
            if ((item.getPayment().toLowerCase()).contains("refund")) {
                txtDebit.setTextColor(mContext.getResources().getColor(R.color.red_color));
            } else {
                txtDebit.setTextColor(mContext.getResources().getColor(R.color.black_opaque));
            }

            txtPayment.setText(item.getPayment());


            // The sign is read from the first character of the amount string. Example: "-12.5"
            // shows debit "-" plus the rounded "12.5" and a dash in credit; "12.5" shows credit
            // "+" plus the rounded value in green and a dash in debit.
            if ((item.getAmount().toCharArray()[0] + "").equalsIgnoreCase("-")) {
                txtDebit.setText("-" + Consts.roundOffValue("" + item.getAmount().replace("-", "")));
                txtCredit.setText("-");
                txtCredit.setTextColor(mContext.getResources().getColor(R.color.black_opaque));

            } else {
                txtCredit.setText("+" + Consts.roundOffValue("" + item.getAmount().replace("-", "")));
                txtDebit.setText("-");
                txtCredit.setTextColor(mContext.getResources().getColor(R.color.green_color));
            }


            // The row and each of its five text views get the same handler, so a tap anywhere on
            // the row opens the same detail screen; the request id is passed as a string extra.
            llDataRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with no request id, or with an id of 0, do nothing when tapped.
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });


            txtJobId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });
            txtBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });
            txtPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });
            txtDebit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });
            txtCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getRequestId() != null && item.getRequestId() != 0) {
                        Intent intent = new Intent(mContext, HistoryDetailActivity.class);
                        intent.putExtra("request_id", "" + item.getRequestId());
                        mContext.startActivity(intent);
                        ((WalletActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            });
        }
    }

}
