/*
 * Shows sub-categories as square image cells in a RecyclerView, with the name and a Picasso-loaded
 * image for each. A tick mark appears on items that already have a non-empty expected price. Taps
 * pass the bound position to SubProductListActivity.adapterItemClickEvent, which decides what
 * happens next. All sizes derive from the screen width given to the constructor, as in the service
 * grid.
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
import com.app.oryxre_provider.activities.SubProductListActivity;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductAdapter.InnerServiceClass>
{

    public ArrayList<SubCategoryModel.Response> mData;
    Context con;
    Utils utils;
    int mScreenWidth;
    /**
     * Cast in the constructor, so passing any context other than SubProductListActivity throws
     * ClassCastException when the adapter is created.
     */
    SubProductListActivity mActivity;


    public SubProductAdapter(Context activity, int screenWidth, ArrayList<SubCategoryModel.Response> mData)
    {
        con = activity;
        this.mData = mData;
        utils = new Utils(con);
        mScreenWidth = screenWidth;
        mActivity = (SubProductListActivity) con;
    }

    @Override
    public InnerServiceClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's context rather than the parent's, with attachToRoot false as
        // RecyclerView requires.
        View v = LayoutInflater.from(con).inflate(R.layout.item_sub_service_layout, parent, false);
        InnerServiceClass sh = new InnerServiceClass(v);
        return sh;
    }

    @Override
    public void onBindViewHolder(@NonNull final InnerServiceClass holder, final int position)
    {
        // A null or empty image URL falls back to no_media; either way the image is cropped to
        // (int)(width * .28), e.g. 302 px on a 1080 px screen.
        if (mData.get(position).getSubCategoryImage() != null && !mData.get(position).getSubCategoryImage().equals(""))
        {
            Picasso.with(con).load(mData.get(position).getSubCategoryImage()).centerCrop().resize((int) (mScreenWidth * .28), (int) (mScreenWidth * .28)).into(holder.imageView);
        } else
        {
            Picasso.with(con).load(R.drawable.no_media).centerCrop().resize((int) (mScreenWidth * .28), (int) (mScreenWidth * .28)).into(holder.imageView);
        }


        holder.txtServiceName.setText(mData.get(position).getSubCategoryName());

        // A non-null, non-empty expected price marks the item as already set up and shows the
        // tick. Both branches set every toggled view, so a recycled holder does not keep the
        // previous item's tick.
        if (mData.get(position).getExpectedPrice() != null && !mData.get(position).getExpectedPrice().equals(""))
        {
            holder.imgSelected.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        } else
        {
            holder.imgSelected.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.txtServiceName.setTextColor(ContextCompat.getColor(con, R.color.white));
        }

        // The position captured at bind time is what the activity receives; the listener is
        // replaced on every bind so it follows the current row.
        holder.llOuter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                mActivity.adapterItemClickEvent(position);
            }
        });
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
     * Non-static so it can read mScreenWidth; sizes are applied once per holder.
     */
    public class InnerServiceClass extends RecyclerView.ViewHolder
    {
        FrameLayout llOuter;
        CardView cardView;
        ImageView imgEdit, imageView, imgEditInvisible, imgSelected;
        TextView txtServiceName;

        public InnerServiceClass(View itemView)
        {
            super(itemView);
            // ll_main is a FrameLayout but receives LinearLayout params, so its parent in
            // item_sub_service_layout is expected to be a LinearLayout.
            llOuter = itemView.findViewById(R.id.ll_main);
            cardView = itemView.findViewById(R.id.ll_card);
            imgEdit = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.image_view);
            imgEditInvisible = itemView.findViewById(R.id.img_edit_invisible);
            imgSelected = itemView.findViewById(R.id.img_tic);
            txtServiceName = itemView.findViewById(R.id.txt_service_name);

            // On a 1080 px screen this gives a 302 px square with 21 px margins (1080 / 50).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mScreenWidth * 0.28), (int) (mScreenWidth * 0.28));
            params.setMargins(mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50, mScreenWidth / 50);
            llOuter.setLayoutParams(params);

            // Padding of 1080 / 64 = 16 px on all four sides of the tick.
            imgSelected.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);

            // Text size is in raw pixels, (int)(1080 * 0.038) = 41 px, so it scales with screen
            // width rather than with the user's font setting.
            txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.038));
            txtServiceName.setPadding(0, 0, 0, 0);


        }
    }
}
