/*
 * Lists professional categories as cards that show only a name. A card whose expected price is set
 * shows a tick and green text. The cards are wider than they are tall, 43% by 28% of the screen
 * width, with spacing only above each card.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.cardview.widget.CardView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

/*
Professional Adapter
 */
public class AddProfessionalAdapter extends RecyclerView.Adapter<AddProfessionalAdapter.ViewHolder> {
    public ArrayList<ServiceListModel.ResponseBean> mData;
    Context con;
    Utils utils;
    int mScreenWidth, mScreenHeight;

    /**
     * The context is used for colors when binding and is passed to Utils. It is not cast to any
     * activity, so any context works.
     */
    public AddProfessionalAdapter(Context con, int mScreenWidth, int mScreenHeight, ArrayList<ServiceListModel.ResponseBean> mData) {
        this.mData = mData;
        this.con = con;
        utils = new Utils(con);
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_selection_service, parent, false);
        return new AddProfessionalAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddProfessionalAdapter.ViewHolder holder, final int position) {

        holder.txtServiceName.setText(mData.get(position).getCategory_name());
        // TextUtils.isEmpty treats null and "" the same, so either one shows the row unticked with
        // black text. Any other price shows the tick with green text.
        if (!TextUtils.isEmpty(mData.get(position).getExpected_price())) {
            holder.imgSelected.setVisibility(View.VISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.green));
        } else {
            holder.imgSelected.setVisibility(View.GONE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.black));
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

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgEdit, imgEditInvisible, imgSelected;
        CardView llOuter;
        TextView txtServiceName;

        public ViewHolder(View itemView) {
            super(itemView);
            // On a 1080 px screen the card is 464 x 302 px. It has a 38 px top margin (1080 / 28)
            // and 16 px of padding on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.43), (int) (mScreenWidth * 0.28));
            layoutParams.setMargins(0, mScreenWidth / 28, 0, 0);
            llOuter = itemView.findViewById(R.id.ll_outer);
            llOuter.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);
            llOuter.setLayoutParams(layoutParams);
            imgEdit = itemView.findViewById(R.id.img_edit);

            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            imgSelected.setPadding(0, 0, mScreenWidth / 64, 0);
            // The text size is 0.038 of the width in raw pixels, 41 px on a 1080 px screen, and
            // the name gets 15 px of padding above and below (1080 / 72).
            txtServiceName = itemView.findViewById(R.id.txt_service_name);
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, mScreenWidth / 72, 0, mScreenWidth / 72);

        }
    }
}
