/*
 * Fills a grid of sub-category tiles, each showing a name and a square image, and marks a tile
 * with a tick when its year value is non-empty. The constructor's context is taken as the hosting
 * AddSubServicesActivity. A tap on a tile's text or frame reports the row position and that ticked
 * state to the activity's callIntent. The activity's isItemClicked flag is shared by all tiles, so
 * once a tap is accepted, further taps do nothing while the flag stays true. The screen width
 * supplied by the caller sets every size, margin and text size in the holder.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.AddSubServicesActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for show category in recylerview
 */
public class AdapterSubService extends RecyclerView.Adapter<AdapterSubService.InnerServiceClass> {
    /**
     * Rows are read by bound position, and the list is held by reference, so changes made through
     * this field show up after a notify call.
     */
    public ArrayList<SubCategoryModel.Response> mData;
    public ArrayList<ServiceListModel.ResponseBean> mSelectedData;
    Context con;
    Utils utils;
    int mScreenWidth, mScreenHeight;
    /**
     * All rows share this field, and each tap overwrites it just before it goes to callIntent, so
     * it only reflects the most recent tap.
     */
    boolean isSelected = false;
    AddSubServicesActivity mActivity;

    public AdapterSubService(Context con, int mScreenWidth, int mScreenHeight, ArrayList<SubCategoryModel.Response> mData) {
        this.mData = mData;
        this.con = con;
        utils = new Utils(con);
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
        // The context must be an AddSubServicesActivity, or this cast throws ClassCastException
        // when the adapter is built.
        mActivity = (AddSubServicesActivity) con;
    }

    @NonNull
    @Override
    public InnerServiceClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(con).inflate(R.layout.item_sub_service_layout, parent, false);
        return new InnerServiceClass(itemView);

    }

    @Override
    public void
    onBindViewHolder(@NonNull InnerServiceClass holder, final int position) {

        holder.txtServiceName.setText(mData.get(position).getSubCategoryName());
        // A row is ticked when getYear() is neither null nor empty. Both branches keep the edit
        // icon INVISIBLE, so it still takes up space, while an unticked row's tick is GONE.
        if (mData.size() > 0) {
            if (mData.get(position).getYear() != null && !mData.get(position).getYear().equals("")) {
                holder.imgSelected.setVisibility(View.VISIBLE);
                holder.imgEdit.setVisibility(View.INVISIBLE);
                holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            } else {
                holder.imgSelected.setVisibility(View.GONE);
                holder.imgEdit.setVisibility(View.INVISIBLE);
                holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            }
        }
        // Images are center-cropped to a square 28% of the screen width, e.g. a 1080 px screen
        // gives 302 x 302 px. A null or empty URL loads the no_media drawable instead.
        if (mData.get(position).getSubCategoryImage() != null && !mData.get(position).getSubCategoryImage().equals(
                "")) {
            Picasso.with(con).load(mData.get(position).getSubCategoryImage()).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        } else {
            Picasso.with(con).load(R.drawable.no_media).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        }
        // The listener keeps the position from bind time and works out the ticked state again from
        // that row when tapped.
        holder.txtServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getYear() != null && !mData.get(position).getYear().equals("")) {
                    isSelected = true;

                } else {
                    isSelected = false;
                }
                // isItemClicked is set before callIntent runs, so a double tap opens only one
                // screen.
                if (!mActivity.isItemClicked) {
                    mActivity.isItemClicked = true;
                    mActivity.callIntent(position, isSelected);
                }
            }
        });
        // This follows the same rule as the text tap, but it also rebinds every row afterwards.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getYear() != null && !mData.get(position).getYear().equals("")) {
                    isSelected = true;

                } else {
                    isSelected = false;
                }
                if (!mActivity.isItemClicked) {
                    mActivity.isItemClicked = true;
                    mActivity.callIntent(position, isSelected);
                }
                notifyDataSetChanged();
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

    public class InnerServiceClass extends RecyclerView.ViewHolder {
        ImageView imageView, imgEdit, imgEditInvisible, imgSelected;
        CardView cardView;
        TextView txtServiceName;
        FrameLayout llOuter;

        public InnerServiceClass(View itemView) {
            super(itemView);
            llOuter=itemView.findViewById(R.id.ll_main);
            cardView=itemView.findViewById(R.id.ll_card);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);

            // On a 1080 px screen the frame is 302 x 302 px, with 21 px margins on each side (1080
            // / 50, integer division).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            layoutParams.setMargins(mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50);
            llOuter.setLayoutParams(layoutParams);

            // On a 1080 px screen, 1080 / 64 gives 16 px of tick padding. The name's text size is
            // 0.038 of the width in raw pixels, here 41 px.
            imgSelected.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);

        }
    }
}
