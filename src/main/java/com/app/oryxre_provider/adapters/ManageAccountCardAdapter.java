/*
 * Shows a user's accounts as RecyclerView cards, each with the account number hidden except its
 * last four characters, a radio icon marking the primary account, a delete action and a
 * pending-approval banner. onBindViewHolder reads each AccountsModel.ResponseBean and sets the
 * icon, the delete visibility and the banner from primary_status and account_status. Clicking a
 * card or delete checks connectivity and then calls back into the hosting ManageAccountsActivity,
 * so the Context passed in must be that activity. All paddings and text sizes are fractions of the
 * screen width given to the constructor.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.ManageAccountsActivity;
import com.app.oryxre_provider.model.AccountsModel;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class ManageAccountCardAdapter extends RecyclerView.Adapter<ManageAccountCardAdapter.ViewHolder> {

    Context con;
    int mScreenWidth, mScreenHeight;
    /**
     * Rows are read from this list by position at bind time and again inside click listeners, so
     * the list must still hold the same rows when a listener fires.
     */
    public ArrayList<AccountsModel.ResponseBean> mData;
    Utils utils;

    /**
     * mScreenWidth is read by every ViewHolder for paddings and pixel text sizes; mScreenHeight is
     * stored but not read in the shown code.
     */
    public ManageAccountCardAdapter(Context con,  int mScreenWidth,int mScreenHeight, ArrayList<AccountsModel.ResponseBean> mData) {
        this.con = con;
        this.mData = mData;
        utils=new Utils(con);
        this.mScreenWidth=mScreenWidth;
        this.mScreenHeight=mScreenHeight;
    }

    @Override
    public ManageAccountCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_manage_account_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ManageAccountCardAdapter.ViewHolder holder, final int position) {
        String cardNumber = "";
        // For "1234567890" (10 chars) this gives "XXXX XXXX 7890". A number of four or fewer
        // characters is appended whole, e.g. "123" becomes "XXXX XXXX 123".
        if (mData.get(position).getAccount_number().length() > 4) {
            cardNumber = "XXXX XXXX " + mData.get(position).getAccount_number().substring((mData.get(position).getAccount_number().length()) - 4);

            Spannable spannableString = new SpannableString(cardNumber);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            // Colors only the last four characters of the combined text black. The
            // exclusive-exclusive flag keeps text inserted at either edge uncolored.
            spannableString.setSpan(foregroundColorSpan, cardNumber.length() - 4, cardNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCardNumber.setText(spannableString);
        } else {
            // The span below still covers the last four characters of the combined text, so for
            // "123" it covers " 123", including the space.
            cardNumber = "XXXX XXXX " + mData.get(position).getAccount_number();

            Spannable spannableString = new SpannableString(cardNumber);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannableString.setSpan(foregroundColorSpan, cardNumber.length() - 4, cardNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtCardNumber.setText(spannableString);
        }

        // Exact match on "1". The primary row gets the checked icon and no delete action, so the
        // primary account cannot be deleted from the list.
        if (mData.get(position).getPrimary_status().equals("1"))
        {
            holder.imgRadioButton.setImageResource(R.mipmap.ic_cheked);
            holder.txtDelete.setVisibility(View.GONE);
        }
        else
        {
            holder.imgRadioButton.setImageResource(R.mipmap.ic_unchecked);
            holder.txtDelete.setVisibility(View.VISIBLE);
        }

        // Any value other than "1", case-insensitively, shows the pending-approval banner.
        if (mData.get(position).getAccount_status().equalsIgnoreCase("1"))
        {
            holder.llpendingApproval.setVisibility(View.GONE);
        }
        else
        {
            holder.llpendingApproval.setVisibility(View.VISIBLE);
        }

        holder.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The banner's visibility, set during bind from account_status, is what decides below
             // whether the account is approved.
             int flag=holder.llpendingApproval.getVisibility();
                // Only rows whose primary_status is exactly "0" respond. A primary row, or any
                // other value, ignores the click.
                if (mData.get(position).getPrimary_status().equals("0")) {
                    if(flag==View.GONE) {
                        if (new Connection_Detector(con).isConnectingToInternet()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(con);
                            // Not cancelable, so the dialog closes only through Yes or No, not by
                            // back press or an outside tap.
                            builder.setCancelable(false);
                            builder.setMessage(con.getResources().getString(R.string.sure_make_primary_account)).create();
                            // Yes asks the activity to make this account primary ("1" plus the
                            // account id). The cast throws ClassCastException if con is any other
                            // Context.
                            builder.setPositiveButton(con.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((ManageAccountsActivity) con).primaryAccountHitApi("1", mData.get(position).getAccount_id());
                                    dialog.dismiss();
                                }
                            });
                            // A null listener means No just dismisses the dialog.
                            builder.setNegativeButton(con.getResources().getString(R.string.no), null);
                            builder.show();
                        } else {
                            // The Snackbar needs a view to find its parent, and the delete text
                            // serves as that anchor.
                            Snackbar.make(holder.txtDelete, con.getString(R.string.internet), Snackbar.LENGTH_LONG).show();

                        }
                  }
                  else
                    {
                        // An account still pending approval cannot become primary, so only a
                        // message is shown.
                        Toast.makeText(con, con.getString(R.string.need_admin_approval_txt), Toast.LENGTH_LONG).show();
                  }
                }
            }
        });

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete view is hidden for primary rows, but this listener still re-checks
                // the data before acting.
                if(mData.get(position).getPrimary_status().equals("1")){
                    Snackbar.make(holder.txtDelete, con.getString(R.string.cannot_delete_primary_account), Snackbar.LENGTH_LONG).show();

                }
                else if(new Connection_Detector(con).isConnectingToInternet()) {
                    ((ManageAccountsActivity) con).showAlert("2", mData.get(position).getAccount_id());
                    }
                else {
                    // With no connection, showAlert is not called at all.
                    Snackbar.make(holder.txtDelete, con.getString(R.string.internet), Snackbar.LENGTH_LONG).show();
                }

            }
        });
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }

    /**
     * Non-static so it can read the adapter's mScreenWidth. Sizing runs once per inflated view,
     * not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtCardNumber;
        TextView txtDelete, txtPendingApproval;
        LinearLayout llCard,llpendingApproval;
        ImageView imgRadioButton;
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            llCard = (LinearLayout) itemView.findViewById(R.id.ll_card);
            // With a width of 1080 px, integer division gives 33 px of horizontal padding and 11
            // px of vertical padding.
            llCard.setPadding(mScreenWidth / 32,
                    mScreenWidth / 96,
                    mScreenWidth / 32,
                    mScreenWidth / 96);

            llpendingApproval = (LinearLayout) itemView.findViewById(R.id.ll_pending);
            llpendingApproval.setPadding(mScreenWidth / 32,
                    0, 0, 0);

            imgRadioButton = (ImageView) itemView.findViewById(R.id.img_radio_button);

            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            llDelete.setPadding(mScreenWidth / 32,
                    0, 0, 0);

            txtCardNumber = (TextView) itemView.findViewById(R.id.txt_card_number);
            // A pixel size of 4% of the width, e.g. 1080 × 0.04 = 43.2, cast to 43 px.
            txtCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * .04));
            txtCardNumber.setPadding(mScreenWidth / 32,
                    mScreenWidth / 96,
                    0,
                    mScreenWidth / 96);

            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
            // 1080 × 0.035 = 37.8, truncated to 37 px by the int cast before it is passed as a
            // float.
            txtDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * .035));
            txtDelete.setPadding(mScreenWidth / 32,
                    mScreenWidth / 64,
                    mScreenWidth / 32,
                    mScreenWidth / 64);

            txtPendingApproval = (TextView) itemView.findViewById(R.id.txt_approval_pending);
            txtPendingApproval.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * .035));
            txtPendingApproval.setPadding(mScreenWidth / 32,
                    mScreenWidth / 64,
                    mScreenWidth / 32,
                    mScreenWidth / 64);
        }
    }
}
