/*
 * Supplies plain text rows for a list of strings, reusing the country-row layout with its check
 * icon hidden. Rows are inflated once, their views are cached in a holder stored as the tag, and
 * the text is rewritten for the current position on every getView call. There is no click handling
 * and no selection state.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelectionAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    Utils util;
    ArrayList<String> mList;

    public SelectionAdapter(Context mContext, int mScreenWidth, int mScreenheight, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = mScreenWidth;
        this.mScreenheight = mScreenheight;
        this.util = new Utils(mContext);
        this.mList = mList;
}

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {

        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyHolder myHolder=null;
        if (convertView==null){
            myHolder=new MyHolder();
            convertView=mLayoutInflater.inflate(R.layout.view_select_country,null);
            myHolder.llOuter=(LinearLayout)convertView.findViewById(R.id.ll_outer);
            // Sizes match the country rows: on a 1080 px wide screen that is 27 px row padding, 43
            // px text and 33 px text padding.
            myHolder.llOuter.setPadding(0,mScreenWidth/40,0,mScreenWidth/40);

            myHolder.txtServiceName=(TextView)convertView.findViewById(R.id.txt_service_name);
            myHolder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)((double)mScreenWidth*0.04));
            myHolder.txtServiceName.setPadding(0,mScreenWidth/32,0,mScreenWidth/32);
            myHolder.imgTic=(ImageView)convertView.findViewById(R.id.img_tic);
            // Hiding the icon when the row is built is enough, because nothing in this adapter
            // makes it visible again, so recycled rows keep it hidden.
            myHolder.imgTic.setVisibility(View.GONE);
            convertView.setTag(myHolder);
        }else {
            myHolder=(MyHolder)convertView.getTag();
                   }


        // The text is set on every call because a recycled row still shows the string of its
        // previous position.
        myHolder.txtServiceName.setText(mList.get(position));



        return convertView;
    }

    static class  MyHolder{
        LinearLayout llOuter;
        TextView txtServiceName;
        ImageView imgTic;
    }
}
