/*
 * Shows service categories as cards in a RecyclerView. Each card loads the category image with
 * Picasso into a square sized from the screen width. It shows a sub-service count badge when that
 * count is above zero, and passes taps to the hosting ProductListActivity by row position. The
 * list is kept by reference, not copied, and the context passed in must be a ProductListActivity
 * for the tap cast to succeed.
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
import com.app.oryxre_provider.activities.ProductListActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Public and kept by reference, so the caller can change the list directly; getItemCount and
     * binding read it as it is at that moment.
     */
    public ArrayList<ServiceListModel.ResponseBean> mData;

    Context con;

    /**
     * Screen width in pixels; every size in this adapter is a fraction of it, so cards scale with
     * the device.
     */
    int mScreenWidth;

    public ProductAdapter(Context con, int mScreenWidth, ArrayList<ServiceListModel.ResponseBean> mData) {
        this.con = con;
        this.mData = mData;
        this.mScreenWidth = mScreenWidth;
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

        // A null or empty image URL falls back to the bundled no_media drawable, so every card
        // still gets an image at the same size.
        if (mData.get(position).getCategory_image() != null && !mData.get(position).getCategory_image().isEmpty()) {
            // Target size is 28% of screen width on both sides, e.g. 1080 px wide gives (int)
            // 302.4 = 302 px; centerCrop fills that square without stretching.
            Picasso.with(con)
                    .load(mData.get(position).getCategory_image())
                    .centerCrop()
                    .resize((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28))
                    .into(holder.imageView);
        } else {
            Picasso.with(con)
                    .load(R.drawable.no_media)
                    .centerCrop()
                    .resize((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28))
                    .into(holder.imageView);

        }

        // A count above zero shows the badge with the number; zero or below hides the badge along
        // with the tick and edit icons.
        if (mData.get(position).getmSubServiceCount() > 0) {
            String count = String.valueOf(mData.get(position).getmSubServiceCount());
            holder.txtServiceCount.setVisibility(View.VISIBLE);
            holder.txtServiceCount.setText(count);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        } else {
            holder.txtServiceCount.setVisibility(View.GONE);
            holder.imgSelected.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the edit icon's space in the layout.
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        }

        holder.txtServiceName.setText(mData.get(position).getCategory_name());

        // The row index captured at bind time is passed to adapterItemClickEvent; the cast
        // requires the adapter's context to be a ProductListActivity.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductListActivity) con).adapterItemClickEvent(position);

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
        TextView txtServiceCount;
        CardView llOuter;
        FrameLayout frameLayout;
        ImageView imgEdit, imageView, imgEditInvisible, imgSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llOuter = itemView.findViewById(R.id.ll_outer);
            frameLayout = itemView.findViewById(R.id.ll_main);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);
            txtServiceCount = itemView.findViewById(R.id.txt_service_count);


            // Fixes the inner frame to the same 28% square as the image, with a margin of width/50
            // on each side (21 px at 1080).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            params.setMargins(mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50);

            frameLayout.setLayoutParams(params);

            imgSelected.setPadding(0, 0, mScreenWidth / 64, 0);
            // Text size is set in raw pixels at 3.8% of screen width, e.g. 41 px at 1080, so it
            // follows the width rather than the user's font scale.
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);

        }
    }
}
