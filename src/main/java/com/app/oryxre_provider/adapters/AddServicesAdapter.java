/*
 * Shows service categories as square tiles. A tap calls AddServicesActivity.callIntent with the
 * category id, position, name and the tapped view. The adapter keeps the position of the last
 * accepted tap in selectedPos. The activity later reports back through setCount, which stores a
 * new sub-service count on that row and redraws it. A row's count badge shows only when its count
 * is above zero and the activity's ids list holds its category id. Taps depend on the activity's
 * shared isItemClicked flag, and while it is true further taps are ignored.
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
import com.app.oryxre_provider.activities.AddServicesActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for show category in recylerview
 */
public class AddServicesAdapter extends RecyclerView.Adapter<AddServicesAdapter.ViewHolder> {
    public ArrayList<ServiceListModel.ResponseBean> mData;
    int mScreenWidth, mScreenHeight;
    Context con;
    Utils utils;
    AddServicesActivity mActivity;
    /**
     * -1 means no tile has been tapped yet. It is set only after callIntent has run for an
     * accepted tap.
     */
    int selectedPos = -1;

    public AddServicesAdapter(Context con, int mScreenWidth, int mScreenHeight, ArrayList<ServiceListModel.ResponseBean> mData) {
        this.mData = mData;
        this.con = con;
        utils = new Utils(con);
        this.mScreenWidth = mScreenWidth;
        this.mScreenHeight = mScreenHeight;
        // The context must be an AddServicesActivity, or this cast throws ClassCastException when
        // the adapter is built.
        mActivity = (AddServicesActivity) con;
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
        // There are three outcomes. A positive count whose id is in the activity's ids shows the
        // badge. A positive count without the id hides the badge and edit icon and leaves the tick
        // as it is. A zero count hides the badge, tick and edit icon. The name is white in all
        // three.
        if (mData.get(position).getmSubServiceCount()>0) {
            if(((AddServicesActivity)con).ids.contains(mData.get(position).getCategory_id())){
            String count = String.valueOf(mData.get(position).getmSubServiceCount());
            holder.txtServiceCount.setVisibility(View.VISIBLE);
            holder.txtServiceCount.setText(count);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            }else{
                holder.txtServiceCount.setVisibility(View.GONE);
                holder.imgEdit.setVisibility(View.INVISIBLE);
                holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            }
        } else {
            holder.txtServiceCount.setVisibility(View.GONE);
            holder.imgSelected.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        }

        // A null or empty URL loads no_media. Either image is center-cropped to 28% of the screen
        // width, 302 px on a 1080 px screen.
        if (mData.get(position).getCategory_image() != null && !mData.get(position).getCategory_image().equals(
                "")) {
            Picasso.with(con).load(mData.get(position).getCategory_image()).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        } else {
            Picasso.with(con).load(R.drawable.no_media).centerCrop().resize((int)(mScreenWidth*0.28), (int)(mScreenWidth*0.28)).into(holder.imageView);
        }
        holder.txtServiceName.setText(mData.get(position).getCategory_name());
        holder.txtServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before callIntent, so a quick second tap on any tile is ignored.
                // The tapped text view is passed along with the id, position and name.
                if (!mActivity.isItemClicked) {
                    mActivity.isItemClicked = true;

                    ((AddServicesActivity) con).callIntent(mData.get(position).getCategory_id(),position,mData.get(position).getCategory_name(),holder.txtServiceName);
                    // This is recorded only for an accepted tap, and it is the row that setCount
                    // updates later.
                    selectedPos=position;
                }
            }
        });

        // This works like the text tap, except that the card view is passed as the tapped view.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.isItemClicked) {
                    mActivity.isItemClicked = true;
                    ((AddServicesActivity) con).callIntent(mData.get(position).getCategory_id(),position,mData.get(position).getCategory_name(),holder.llOuter);
                    selectedPos=position;
                }
            }
        });
    }

    /**
     * The row that gets updated is the one stored in the field this.selectedPos by the last
     * accepted tap. Only that row is redrawn, through notifyItemChanged. With 5 rows the check
     * accepts stored positions up to 4.
     */
    public void setCount(int count,int selectedPos){
        if(this.selectedPos<=mData.size()-1){
            mData.get(this.selectedPos).setmSubServiceCount(count);
            notifyItemChanged(this.selectedPos);
        }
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
        FrameLayout  linearLayout;
        TextView txtServiceName,txtServiceCount;
        CardView llOuter;

        public ViewHolder(View itemView) {
            super(itemView);
            // On a 1080 px screen the frame is 302 x 302 px with 21 px margins. The tick gets 16
            // px of right padding, and the name gets 15 px above and below (1080 / 72) with 41 px
            // text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            layoutParams.setMargins(mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50,mScreenWidth / 50);
            llOuter=itemView.findViewById(R.id.ll_outer);
            linearLayout=itemView.findViewById(R.id.ll_main);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);
            txtServiceCount = itemView.findViewById(R.id.txt_service_count);
            linearLayout.setLayoutParams(layoutParams);
            imgSelected.setPadding(0, 0, mScreenWidth / 64, 0);
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, mScreenWidth / 72, 0, mScreenWidth / 72);

        }
    }

}
