/*
 * Supplies one row per certificate in a list, each inflated from the certificate item layout and
 * showing only the certificate's title. Text sizes and paddings scale with the screen width passed
 * in, and views are recycled through a holder kept in the view tag.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class ViewProfileCertificatesAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<CertificateModel> mCertificatesList;
    int mScreenheight, mScreenWidth;
    Utils util;

    public ViewProfileCertificatesAdapter(Context context, int ScreenWidth, int ScreenHeight, ArrayList<CertificateModel> certificatesList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = ScreenWidth;
        this.mScreenheight = ScreenHeight;
        util = new Utils(mContext);
        this.mCertificatesList = certificatesList;
    }

    @Override
    public int getCount() {
        return mCertificatesList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCertificatesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell certificates apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            holder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.item_certificates, null);
            holder.txtTitle = (TextView) view.findViewById(R.id.txt_tilte);
            // Unit 0 is pixels, so on a 1080 px wide screen the title is (int)(1080 * 0.035) = 37
            // px and its bottom padding 1080 / 32 = 33 px. This sizing runs only when a view is
            // first inflated, and recycled views keep it.
            holder.txtTitle.setTextSize(0, (int) ((mScreenWidth) * 0.035));
            holder.txtTitle.setPadding(0, 0, 0, (mScreenWidth) / 32);
            holder.txtUrl = (TextView) view.findViewById(R.id.txt_url);
            holder.txtUrl.setTextSize(0, (int) ((mScreenWidth) * 0.032));
            holder.txtUrl.setPadding(0, 0, 0, (mScreenWidth) / 32);
            // The URL view is hidden and never filled, so only the title shows.
            holder.txtUrl.setVisibility(View.GONE);


            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        holder.txtTitle.setText(mCertificatesList.get(position).getTitle());
        return view;
    }

    static class MyHolder {
        TextView txtTitle, txtUrl;
    }
}
