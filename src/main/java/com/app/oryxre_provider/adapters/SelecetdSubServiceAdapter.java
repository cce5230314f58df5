/*
 * Lists the sub-services of AddSubServicesActivity as cards in a RecyclerView, reusing the
 * view_selection_service layout with its own width-based sizing. A row whose expected price is set
 * shows the tick and a green name; otherwise it shows a black name without the tick. Tapping the
 * card or its name gives the activity the row position and whether the row already has a year
 * value.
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
import com.app.oryxre_provider.activities.AddSubServicesActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelecetdSubServiceAdapter extends RecyclerView.Adapter<SelecetdSubServiceAdapter.ViewHolder> {

    public ArrayList<ServiceListModel.ResponseBean> mData;

    Context con;
    int mScreenWidth;
    int mScreenHeight;
    Utils utils;
    /**
     * Shared by all rows and recomputed on each click just before it is passed on, so it carries
     * nothing from one click to the next.
     */
    boolean isSelected = false;

    public SelecetdSubServiceAdapter(Context con, int mScreenWidth, int mScreenHeight, ArrayList<ServiceListModel.ResponseBean> mData) {
        this.con = con;
        this.mData = mData;
        utils = new Utils(con);
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_selection_service, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ViewHolder myHolder = ((ViewHolder) holder);
        myHolder.txtServiceName.setText(mData.get(position).getCategory_name());
        // A null or empty expected price counts as not set. Both branches set the tick and the
        // colour, so a recycled holder never keeps the previous row's look.
        if (!TextUtils.isEmpty(mData.get(position).getExpected_price())) {
            myHolder.imgSelected.setVisibility(View.VISIBLE);
            myHolder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.green));
        } else {
            myHolder.imgSelected.setVisibility(View.GONE);
            myHolder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.black));
        }

        ((ViewHolder) holder).txtServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True only when the year is non-null and non-empty; the card listener below
                // computes the same flag.
                if (mData.get(position).getYear() != null &&  ! mData.get(position).getYear().equals("")) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }

                ((AddSubServicesActivity) con).callIntent(position, isSelected);
            }
        });

        ((ViewHolder) holder).llOuter.setOnClickListener(new View.OnClickListener() {
            // The card gets the same handler as the name, so a tap on either area makes the same
            // callIntent call.
            @Override
            public void onClick(View v) {
                if (mData.get(position).getYear() != null && ! mData.get(position).getYear().equals("")) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }

                ((AddSubServicesActivity) con).callIntent(position, isSelected);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtServiceName;
        CardView llOuter;
        ImageView imgEdit, imgEditInvisible, imgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            // The card is 43% of width by 28% of width, e.g. 464 x 302 px at 1080, with a top
            // margin of width/28 (38 px).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.43),(int) (mScreenWidth * 0.28));
            params.setMargins(0, mScreenWidth/28, 0, 0);

            llOuter =  itemView.findViewById(R.id.ll_outer);

            // Inner padding is width/64, 16 px at 1080; the tick gets the same right padding.
            llOuter.setPadding(mScreenWidth/64, mScreenWidth/64, mScreenWidth/64, mScreenWidth/64);
            llOuter.setLayoutParams(params);


            imgEdit = itemView.findViewById(R.id.img_edit);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            imgSelected.setPadding(0, 0, mScreenWidth/64, 0);
            txtServiceName =  itemView.findViewById(R.id.txt_service_name);
            // Name text is in raw pixels at 3.8% of width (41 px at 1080), with width/72 (15 px)
            // padding above and below.
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(mScreenWidth*0.038));
            txtServiceName.setPadding(0, mScreenWidth/72, 0, mScreenWidth/72);


        }
    }
}
