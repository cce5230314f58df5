/*
 * Shows product categories as square tiles with an image, a name and, when a category has
 * sub-services, a badge with their count. Tapping a tile's card passes its position to
 * AddProductActivity.adapterItemClickEvent, so the host must be that activity. All sizes scale
 * from the screen width passed to the constructor.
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
import com.app.oryxre_provider.activities.AddProductActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AddProductAdapter extends RecyclerView.Adapter<AddProductAdapter.ViewHolder> {
    /**
     * The list is held by reference, and counts, names and images are read from these beans each
     * time a row is bound.
     */
    public ArrayList<ServiceListModel.ResponseBean> mData;
    Context con;
    int mScreenWidth;

    public AddProductAdapter(Context con, int mScreenWidth, ArrayList<ServiceListModel.ResponseBean> mData) {
        this.mData = mData;
        this.con = con;
        this.mScreenWidth = mScreenWidth;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_selection_service, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A null or empty image URL falls back to the no_media drawable. Either way the image is
        // cropped to a square 28% of the screen width.
        if (mData.get(position).getCategory_image() != null && !mData.get(position).getCategory_image().equals(
                "")) {
            Picasso.with(con).load(mData.get(position).getCategory_image()).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        } else {
            Picasso.with(con).load(R.drawable.no_media).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        }
        // A count above zero shows the badge with that number. Zero or less hides the badge and
        // the tick and sets the edit icon to INVISIBLE. The name is white in both cases.
        if (mData.get(position).getmSubServiceCount()>0) {
            String COUNT = String.valueOf(mData.get(position).getmSubServiceCount());
            holder.txtServiceCount.setVisibility(View.VISIBLE);
            holder.txtServiceCount.setText(COUNT);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        } else {
            holder.txtServiceCount.setVisibility(View.GONE);
            holder.imgSelected.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        }

        holder.txtServiceName.setText(mData.get(position).getCategory_name());
        // The position comes from bind time. The context is cast to AddProductActivity only when a
        // tap happens, so a different host fails at the first tap, not when the adapter is built.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddProductActivity)con).adapterItemClickEvent(position);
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

        ImageView imageView, imgEdit, imgEditInvisible, imgSelected;
        FrameLayout frameLayout;
        CardView llOuter;
        TextView txtServiceName,txtServiceCount;

        public ViewHolder(View itemView) {
            super(itemView);
            llOuter=itemView.findViewById(R.id.ll_outer);
            frameLayout=itemView.findViewById(R.id.ll_main);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);
            txtServiceCount = itemView.findViewById(R.id.txt_service_count);

            // The square size goes on the frame, not the card. On a 1080 px screen that is 302 px
            // per side, with 21 px margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            layoutParams.setMargins(mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50);
            frameLayout.setLayoutParams(layoutParams);

            // Only the tick's right side gets padding, 1080 / 64 = 16 px on that screen.
            imgSelected.setPadding(0, 0, mScreenWidth / 64, 0);
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);
        }
    }
}
