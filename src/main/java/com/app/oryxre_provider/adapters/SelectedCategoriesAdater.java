/*
 * Supplies read-only rows that pair each service category's name with its expected price, sized
 * from the screen width. Rows are inflated once and their two text views are cached in a holder
 * stored as the tag. On every getView call they are filled with the current position's name and
 * price. There are no click handlers and no shared selection state.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelectedCategoriesAdater extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    Utils util;
    ArrayList<ServiceListModel.ResponseBean> mServiceList;


    public SelectedCategoriesAdater(Context mContext, int mScreenWidth, int mScreenheight, ArrayList<ServiceListModel.ResponseBean> mServiceList) {
        this.mContext = mContext;
        this.mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth=mScreenWidth;
        this.mScreenheight=mScreenheight;
        this.util=new Utils(mContext);
        this.mServiceList=mServiceList;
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
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyHolder myHolder=null;
        if (convertView==null){
            myHolder=new MyHolder();
            convertView=mLayoutInflater.inflate(R.layout.view_selected_categories,null);

            myHolder.txtServiceName=(TextView)convertView.findViewById(R.id.txt_service_name);
            myHolder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)((double)mScreenWidth*0.04));
            // For a 1080 px wide screen both texts are 43 px (1080 × 0.04, truncated). The name
            // gets 33 px top and bottom padding (1080/32), and the amount gets 11 px bottom
            // padding (1080/96 = 11.25).
            myHolder.txtServiceName.setPadding(0,(mScreenWidth/32),0,(mScreenWidth/32));

            myHolder.txtServiceAmount=(TextView)convertView.findViewById(R.id.txt_service_amount);
            myHolder.txtServiceAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)((double)mScreenWidth*0.04));
            myHolder.txtServiceAmount.setPadding(0,0,0,(mScreenWidth/96));

            convertView.setTag(myHolder);
        }else {
            myHolder=(MyHolder)convertView.getTag();
                   }


        // Both texts are rewritten on every call because a recycled row still holds the previous
        // position's values.
        myHolder.txtServiceName.setText(mServiceList.get(position).getCategory_name());
        myHolder.txtServiceAmount.setText(mServiceList.get(position).getExpected_price());





        return convertView;
    }

    static class  MyHolder{
        TextView txtServiceName;
        TextView txtServiceAmount;

    }
}
