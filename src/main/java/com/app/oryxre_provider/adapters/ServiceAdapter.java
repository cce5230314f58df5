/*
 * Shows service categories as square image cells in a RecyclerView, each sized from the screen
 * width passed to the constructor, with the category name and a Picasso-loaded image. A
 * sub-service count badge appears only when the category's count is positive and its id is in the
 * hosting ServicesActivity's ids. A tap on either the name or the card calls the activity's
 * callIntent, then sets isItemClicked so further taps are ignored, and records the row in
 * selectedPos. setCount later writes a new count into that remembered row and redraws it. The
 * context is cast to ServicesActivity while binding and on clicks, so it must be that activity.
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
import com.app.oryxre_provider.activities.ServicesActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder>
{
    /**
     * Cast to ServicesActivity in onBindViewHolder and in both click listeners, so any other
     * context type throws ClassCastException there.
     */
    Context con;
    public ArrayList<ServiceListModel.ResponseBean> mData;
    Utils utils;
    int mScreenWidth, mScreenHeight;
    final int code = 50;
    /**
     * -1 means no row has been tapped yet; the click handlers set it and setCount reads it.
     */
    int selectedPos = -1;
    /**
     * Once true, both click listeners ignore taps; nothing in this class sets it back to false.
     */
    boolean isItemClicked = false;

    public ServiceAdapter(Context context, int screenWidth, int screenHeight, ArrayList<ServiceListModel.ResponseBean> mData)
    {
        con = context;

        this.mData = mData;
        utils = new Utils(con);
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_selection_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // Holders are recycled, so each branch sets the badge visibility explicitly rather than
        // relying on the inflated defaults; a count of 0 always hides the badge, whatever ids
        // holds.
        if (mData.get(position).getmSubServiceCount() > 0)
        {
            // A positive count is shown only for categories the activity has listed in ids; the
            // badge shows the raw count, e.g. 3 becomes "3".
            if (((ServicesActivity) con).ids.contains(mData.get(position).getCategory_id()))
            {
                String name = String.valueOf(mData.get(position).getmSubServiceCount());

                holder.txtServiceCount.setVisibility(View.VISIBLE);
                holder.txtServiceCount.setText(name);
                holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            } else
            {
                holder.txtServiceCount.setVisibility(View.GONE);
                holder.imgEdit.setVisibility(View.INVISIBLE);
                holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
            }
        } else
        {
            holder.txtServiceCount.setVisibility(View.GONE);
            holder.imgSelected.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        }

        // A null or empty URL falls back to the no_media drawable. Both paths crop to the same
        // square: a 1080 px wide screen gives (int)(1080 * .28) = 302 px per side.
        if (mData.get(position).getCategory_image() != null && !mData.get(position).getCategory_image().equals(""))
        {
            Picasso.with(con).load(mData.get(position).getCategory_image()).centerCrop().resize((int) (mScreenWidth * .28), (int) (mScreenWidth * .28)).into(holder.imageView);
        } else
        {
            Picasso.with(con).load(R.drawable.no_media).centerCrop().resize((int) (mScreenWidth * .28), (int) (mScreenWidth * .28)).into(holder.imageView);
        }


        holder.txtServiceName.setText(mData.get(position).getCategory_name());
        // The position is captured when the row is bound, so the click acts on the item that was
        // at that index at bind time.
        holder.txtServiceName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!isItemClicked)
                {
                    isItemClicked = true;
                    ((ServicesActivity) con).callIntent(mData.get(position).getCategory_id(), position,mData.get(position).getCategory_name());
                    selectedPos = position;
                }
            }
        });
        // Tapping the card behaves exactly like tapping the name, sharing the same isItemClicked
        // guard.
        holder.llOuter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                if (!isItemClicked)
                {
                    isItemClicked = true;
                    ((ServicesActivity) con).callIntent(mData.get(position).getCategory_id(), position, mData.get(position).getCategory_name());
                    selectedPos = position;
                }
            }
        });
    }

    /**
     * Uses selectedPos, not the position argument, to pick the row. It does nothing when no row
     * was tapped (-1) or when selectedPos is beyond the current list, e.g. after mData shrank.
     */
    public void setCount(int count, int position)
    {
        if (selectedPos <= mData.size() - 1 && selectedPos != -1)
        {
            mData.get(selectedPos).setmSubServiceCount(count);
            notifyItemChanged(selectedPos);
        }
    }


    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    /**
     * Non-static so it can read the adapter's mScreenWidth. Sizes are computed once per holder: on
     * a 1080 px screen the frame is 302 px square with 21 px margins (1080 / 50), the tick gets 16
     * px right padding (1080 / 64), and the name text is (int)(1080 * 0.038) = 41 px.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView llOuter;
        FrameLayout frameLayout;
        ImageView imgEdit, imageView, imgEditInvisible, imgSelected;
        TextView txtServiceName, txtServiceCount;

        public ViewHolder(View itemView)
        {
            super(itemView);
            llOuter = itemView.findViewById(R.id.ll_outer);
            frameLayout = itemView.findViewById(R.id.ll_main);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);
            txtServiceCount = itemView.findViewById(R.id.txt_service_count);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            params.setMargins(mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50);
            // ll_main gets LinearLayout params, so its parent in view_selection_service is
            // expected to be a LinearLayout.
            frameLayout.setLayoutParams(params);

            imgSelected.setPadding(0, 0, mScreenWidth / 64, 0);
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);

        }
    }
}
