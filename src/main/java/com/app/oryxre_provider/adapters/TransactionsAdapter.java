/*
 * ListView adapter that renders money transactions, reusing row views through a holder kept in
 * each row's tag. Rows with status "1" show the service category name. Other rows show a masked
 * card number with only the last four digits in black. Every row shows the transaction id, the
 * formatted time, the amount with its currency, and a withdraw-state label whose text and colour
 * follow withdraw_status. Tapping the label on a rejected row opens ShowAlertActivity with that
 * transaction's message.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.MyMoneyModel;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.ShowAlertActivity;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class TransactionsAdapter extends BaseAdapter
{

    LayoutInflater mLayoutInflater;
    Context mContext;
    public ArrayList<MyMoneyModel.ResponseBean.TransactionsBean> mTransaction;
    /**
     * buttonSize is 22% of screen width and sets the fixed width of the withdraw-state label, e.g.
     * (int)(1080 * .22) = 237 px.
     */
    int mScreenWidth, mScreenheight, buttonSize = 0;
    Utils util;

    public TransactionsAdapter(Context context, int screenWidth, int screenHeight, ArrayList<MyMoneyModel.ResponseBean.TransactionsBean> transaction)
    {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mScreenWidth = screenWidth;
        mScreenheight = screenHeight;
        util = new Utils(mContext);
        mTransaction = transaction;
        buttonSize = (int) (mScreenWidth * .22);
    }

    @Override
    public int getCount()
    {
        return mTransaction.size();
    }

    @Override
    public Object getItem(int i)
    {
        return mTransaction.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {

        View row = convertView;

        MyHolder holder;
        // Views are looked up and sized only when a new row is inflated; reused rows keep those
        // sizes and only their contents are rebound below.
        if (row == null)
        {
            holder = new MyHolder();
            // Inflated without a parent, so layout params from the root of view_transaction are
            // not applied.
            row = mLayoutInflater.inflate(R.layout.view_transaction, null);

            holder.llOuter = row.findViewById(R.id.ll_outer);
            // Padding on a 1080 px screen: 33 px left and right (1080 / 32), 16 px top (1080 /
            // 64), 22 px bottom (1080 / 48).
            holder.llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 48);

            holder.txtId = row.findViewById(R.id.txt_id);
            holder.txtId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            holder.txtTime = row.findViewById(R.id.txt_time);
            holder.txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            holder.txtTime.setPadding(0, 0, 0, mScreenWidth / 64);

            holder.txtServiceCategory = row.findViewById(R.id.txt_service_category);
            holder.txtServiceCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.045));

            holder.llCard = row.findViewById(R.id.ll_card);

            holder.txtCardNumber = row.findViewById(R.id.txt_card_number);
            holder.txtCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.045));
            holder.txtCardNumber.setPadding(mScreenWidth / 32, 0, 0, 0);

            holder.txtAmount = row.findViewById(R.id.txt_amount);
            holder.txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.045));
            holder.txtAmount.setPadding(0, 0, 0, mScreenWidth / 64);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.txtEarned = row.findViewById(R.id.txt_earned);
            holder.txtEarned.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtEarned.setPadding(0, mScreenWidth / 64, 0, mScreenWidth / 64);
            holder.txtEarned.setLayoutParams(params);
            // The holder travels with the row, so the else branch can recover its views without
            // calling findViewById again.
            row.setTag(holder);

        } else
        {
            holder = (MyHolder) row.getTag();
        }


        holder.txtId.setText(mContext.getString(R.string.id) + " " + mTransaction.get(position).getTransaction_id());
        // Consts.showTime formats the raw created_at value for display.
        holder.txtTime.setText(Consts.showTime(mTransaction.get(position).getCreated_at()));

        // status and withdraw_status are compared with equals on the value itself, so both must be
        // non-null or binding throws NullPointerException.
        if (mTransaction.get(position).getStatus().equals("1"))
        {
            holder.txtServiceCategory.setVisibility(View.VISIBLE);
            holder.llCard.setVisibility(View.GONE);

            holder.txtServiceCategory.setText(mTransaction.get(position).getCategory_name());
            holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));

            // Withdraw status: 1 => withdrawn, 0 => processing, 2 => rejected
            if (mTransaction.get(position).getWithdraw_status().equals("1"))
            {
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.withdrawn));
            } else if (mTransaction.get(position).getWithdraw_status().equals("0"))
            {
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.processing));
            } else if (mTransaction.get(position).getWithdraw_status().equals("2"))
            {
                // Only the rejected state uses red. A withdraw_status other than "0", "1" or "2"
                // leaves the label's text and colour as they were, which on a reused row are those
                // of the previous transaction.
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.rejected));
            }

        } else
        {
            holder.txtServiceCategory.setVisibility(View.GONE);
            holder.llCard.setVisibility(View.VISIBLE);
            // Keeps only the last four characters of the card number, e.g. "98765432" becomes
            // "XXXX XXXX XXXX 5432". A card number shorter than four characters makes substring
            // throw.
            String cardNumberValue = "XXXX XXXX XXXX " + mTransaction.get(position).getCard_number().substring(mTransaction.get(position).getCard_number().length() - 4);

            Spannable spanText = new SpannableString(cardNumberValue);
            // The masked string is 19 characters, so the span covers indices 15 to 19 and turns
            // only the four real digits black; the mask keeps the TextView's own colour.
            spanText.setSpan(new ForegroundColorSpan(Color.BLACK), cardNumberValue.length() - 4, cardNumberValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCardNumber.setText(spanText);

            // Same status-to-label mapping as the status "1" branch, including red only for
            // rejected.
            if (mTransaction.get(position).getWithdraw_status().equals("1"))
            {
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.withdrawn));
            } else if (mTransaction.get(position).getWithdraw_status().equals("0"))
            {
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.processing));
            } else if (mTransaction.get(position).getWithdraw_status().equals("2"))
            {
                holder.txtEarned.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
                holder.txtEarned.setText(mContext.getResources().getString(R.string.rejected));
            }
        }

        // job_amount must parse as a number; a non-numeric value throws NumberFormatException and
        // a null throws NullPointerException. Consts.roundOffValue then formats the amount's
        // string form.
        Double amount = Double.parseDouble(mTransaction.get(position).getJob_amount());
        holder.txtAmount.setText(mTransaction.get(position).getCurrency_name() + " " + Consts.roundOffValue(amount + ""));

        // Set again on every bind so the handler reads the transaction now at this position, not
        // the one the reused row showed before.
        holder.txtEarned.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only rejected withdrawals react to a tap; for other states the click does
                // nothing.
                if (mTransaction.get(position).getWithdraw_status().equals("2"))
                {
                    Intent ia = new Intent(mContext, ShowAlertActivity.class);
                    ia.putExtra("message", mTransaction.get(position).getMessage());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity.
                    ia.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(ia);
                }
            }
        });

        return row;
    }

    static class MyHolder
    {
        LinearLayout llOuter, llCard;
        TextView txtId, txtTime, txtServiceCategory, txtCardNumber, txtAmount, txtEarned;
    }
}
