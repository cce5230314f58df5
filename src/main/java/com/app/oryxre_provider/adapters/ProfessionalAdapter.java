/*
 * Fills a ListView of service categories for the professional-info screen, one row per
 * ServiceListModel.ResponseBean with the category name, an arrow or verified icon and an info
 * line. The icon depends on whether the row has a year value, and the info line depends on its
 * document status. Taps send the row position to ProfessionalInfoActivity, which must be the
 * context passed in.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.ProfessionalInfoActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class ProfessionalAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied; every getView reads the current contents.
     */
    ArrayList<ServiceListModel.ResponseBean> mServiceList;
    LayoutInflater mLayoutInflater;
    Utils util;
    int mScreenWidth, mScreenheight;
    Context mContext;

    public ProfessionalAdapter(Context context, int screenWidth, int screenheight, ArrayList<ServiceListModel.ResponseBean> documentList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = screenWidth;
        this.mScreenheight = screenheight;
        util = new Utils(mContext);
        this.mServiceList = documentList;
    }

    @Override
    public int getCount() {
        return mServiceList.size();
    }

    @Override
    public Object getItem(int i) {
        return mServiceList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MyHolder holder;
        // Views are inflated and sized once, then reused through the holder kept in the tag.
        if (view == null) {
            holder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.view_professional_info, null);
            holder.llOuter = view.findViewById(R.id.ll_outer);
            // Padding and text sizes are fractions of screen width in raw pixels: at 1080 px the
            // row padding is 27 px, the name 43 px and the info text 32 px.
            holder.llOuter.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);
            holder.llInfo = view.findViewById(R.id.ll_info);
            holder.txtServiceName = view.findViewById(R.id.txt_service_name);
            holder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            holder.txtServiceName.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);

            holder.txt_info = view.findViewById(R.id.txt_info);
            holder.txt_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txt_info.setPadding(3, 0, 0, mScreenWidth / 32);

            holder.imgNext = view.findViewById(R.id.img_next);

            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        // A null or empty year shows the plain next arrow; any other year shows the verified icon.
        if (TextUtils.isEmpty(mServiceList.get(position).getYear())) {
            holder.imgNext.setImageResource(R.mipmap.ic_next_black);
        } else {
            holder.imgNext.setImageResource(R.mipmap.ic_verified);
        }

        // An exact string match on "0" hides the info line and any other status shows it; a null
        // status would throw here, so getDocument_status must return a value.
        if (mServiceList.get(position).getDocument_status().equals("0")) {
            holder.llInfo.setVisibility(View.GONE);
        } else {
            holder.llInfo.setVisibility(View.VISIBLE);
        }

        holder.txtServiceName.setText(mServiceList.get(position).getCategory_name());

        // callIntent receives the position captured when this row was bound.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfessionalInfoActivity) mContext).callIntent(position);
            }
        });
        return view;
    }

    static class MyHolder {
        LinearLayout llOuter, llInfo;
        TextView txtServiceName, txt_info;
        ImageView imgNext;
    }
}
