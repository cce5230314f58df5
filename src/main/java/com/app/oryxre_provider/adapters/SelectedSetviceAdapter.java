/*
 * RecyclerView adapter that shows service categories as cards sized from the screen width. A
 * card's name turns green and shows a tick when the category's expected price is non-empty;
 * otherwise the name is black and the tick is hidden. One count, set in the constructor and
 * replaceable through setCount, is shown as a badge on each card bound while it is positive and is
 * hidden otherwise. setCount asks for only the card at viewPosition to be rebound.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.cardview.widget.CardView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelectedSetviceAdapter extends RecyclerView.Adapter<SelectedSetviceAdapter.ViewHolder> {
    Context con;
    public ArrayList<ServiceListModel.ResponseBean> mData;
    Utils utils;
    /**
     * mServiceCount is a single badge value shared by all rows, and viewPosition is the only
     * position that setCount refreshes.
     */
    int mScreenWidth, mScreenHeight, mServiceCount, viewPosition;
    public SelectedSetviceAdapter(Context con, int mScreenWidth, int mScreenHeight, ArrayList<ServiceListModel.ResponseBean> mData, int mServiceCount, int viewPosition) {
        this.con = con;
        this.mData = mData;
        this.utils = new Utils(con);
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
        this.mServiceCount = mServiceCount;
        this.viewPosition = viewPosition;

    }

    @Override
    public SelectedSetviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating against the parent with attachToRoot false lets the layout's XML params be
        // resolved for the RecyclerView, while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_selection_service, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(SelectedSetviceAdapter.ViewHolder holder, int position) {

        // The badge does not depend on position. Every bound card gets the current mServiceCount,
        // so cards bound before and after a setCount can show different numbers until they are
        // rebound.
        int i = mServiceCount;
        String value;

        // A count of 3 shows "3". A count of 0 or below hides the badge with GONE, so it takes no
        // space.
        if (i > 0) {
            value = String.valueOf(i);
            holder.txtServiceCount.setVisibility(View.VISIBLE);
            holder.txtServiceCount.setText(value);

        } else {
            holder.txtServiceCount.setVisibility(View.GONE);

        }


        holder.txtServiceName.setText(mData.get(position).getCategory_name());


        // TextUtils.isEmpty treats null and "" alike, so a missing price gives the black, unticked
        // state.
        if (!TextUtils.isEmpty(mData.get(position).getExpected_price())) {
            holder.imgSelected.setVisibility(View.VISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con,R.color.green));
        } else {
            holder.imgSelected.setVisibility(View.GONE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con,R.color.black));

        }

        holder.txtServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



    }



    /**
     * Only the card at viewPosition is rebound with the new count; other visible cards keep their
     * old badge until something else rebinds them.
     */
    public void setCount(int count) {
        mServiceCount=count;
        notifyItemChanged(viewPosition);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type (0) is used, so any recycled holder fits any position.
        return 0;
    }

    /**
     * The holder is an inner class so its constructor can read the adapter's mScreenWidth. Sizing
     * therefore happens once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView llOuter;
        TextView txtServiceName;
        TextView txtServiceCount;
        ImageView imgEditInvisible;
        ImageView imgEdit;
        ImageView imgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            // For a 1080 px wide screen the card is 464 × 302 px (1080 × 0.43 = 464.4 and × 0.28 =
            // 302.4, truncated). It gets a 38 px top margin (1080/28) and 16 px padding on each
            // side (1080/64).
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) ((double) mScreenWidth * 0.43), (int) ((double) mScreenWidth * 0.28));
            mParams.setMargins(0, mScreenWidth / 28, 0, 0);
            llOuter = itemView.findViewById(R.id.ll_outer);
            llOuter.setPadding((mScreenWidth / 64), (mScreenWidth / 64), (mScreenWidth / 64), (mScreenWidth / 64));
            llOuter.setLayoutParams(mParams);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            imgSelected.setPadding(0, 0, (mScreenWidth / 64), 0);
            txtServiceName = (TextView) itemView.findViewById(R.id.txt_service_name);
            txtServiceCount = (TextView) itemView.findViewById(R.id.txt_service_count);
            // The name text is 41 px on a 1080 px wide screen (1080 × 0.038 = 41.04, truncated).
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);


        }


    }

}
