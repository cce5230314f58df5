/*
 * Lists the user's saved accounts in a RecyclerView, each shown as a masked number keeping only
 * its last four characters, with a radio-style icon marking the primary account. Binding a primary
 * row also writes its account id into the static WithdrawActivity.cardId, state shared with that
 * activity. Tapping a non-primary row asks the hosting WithdrawActivity to make that account
 * primary when a connection is available, and shows a Snackbar otherwise. The context must
 * therefore be a WithdrawActivity.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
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

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.WithdrawActivity;
import com.app.oryxre_provider.model.AccountsModel;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    public ArrayList<AccountsModel.ResponseBean> mData;
    Context con;
    int mScreenWidth, mScreenHeight;
    Utils utils;
    public CardAdapter(Context con,int screenWidth, int screenHeight, ArrayList<AccountsModel.ResponseBean> mAccountData) {
        super();
        this.con = con;
        this.mData = mAccountData;
        this.utils = new Utils(con);
        this.mScreenWidth = screenWidth;
        this.mScreenHeight = screenHeight;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {

        String cardNumberStar="";
        // Keeps the last four characters of the account number, so the number needs at least four;
        // e.g. "12345678" becomes "XXXX XXXX XXXX 5678", and a shorter or null number makes this
        // line throw.
        cardNumberStar="XXXX XXXX XXXX "+ mData.get(position).getAccount_number().substring(mData.get(position).getAccount_number().length()-4);
        Spannable mSpannable=new SpannableString(cardNumberStar);
        ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.BLACK);
        // Colours only the last four characters black; in the 19-character example above that is
        // the range 15 to 19, with the end exclusive.
        mSpannable.setSpan(mForegroundColorSpan,cardNumberStar.length()-4,cardNumberStar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.txtCardNumber.setText(mSpannable);

        // Primary status is compared as the string "1"; any other value shows the unchecked icon,
        // and a null status would throw.
        if(mData.get(position).getPrimary_status().equals("1")){
            holder.imgRadioButton.setImageResource(R.mipmap.ic_cheked);
            WithdrawActivity.cardId =mData.get(position).getAccount_id();

        }else {
            holder.imgRadioButton.setImageResource(R.mipmap.ic_unchecked);
        }

        holder.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawActivity.cardId = mData.get(position).getAccount_id();
                notifyDataSetChanged();
            }
        });

        holder.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row whose status is exactly "0" reacts, so tapping the current primary
                // account does nothing.
                if(mData.get(position).getPrimary_status().equals("0")){
                    if (new Connection_Detector(con).isConnectingToInternet()) {
                        ((WithdrawActivity)con).primaryAccountHitApi("1", mData.get(position).getAccount_id());
                    }else{
                        Snackbar.make(holder.txtCardNumber, con.getString(R.string.internet), Snackbar.LENGTH_LONG).show();
                    }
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
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llCard;
        TextView txtCardNumber;
        ImageView imgRadioButton;
        public ViewHolder(View itemView) {
            super(itemView);
            llCard = itemView.findViewById(R.id.ll_card);
            // For a 1080 px screen the card gets 33 px side and 16 px vertical padding, and the
            // number gets 43 px text with 33 px left and 22 px vertical padding.
            llCard.setPadding(mScreenWidth/32, mScreenWidth/64, mScreenWidth/32, mScreenWidth/64);
            imgRadioButton=itemView.findViewById(R.id.img_radio_button);
            llCard=itemView.findViewById(R.id.ll_card);
            txtCardNumber=itemView.findViewById(R.id.txt_card_number);
            txtCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            txtCardNumber.setPadding(mScreenWidth/32, mScreenWidth/48, 0, mScreenWidth/48);


        }
    }

}
