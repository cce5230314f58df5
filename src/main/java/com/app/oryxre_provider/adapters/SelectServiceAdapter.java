/*
 * Supplies the rows of a multi-choice list of service categories, sized from the screen width.
 * getView builds each row once and keeps its views in a holder stored as the tag. On every call it
 * shows the category name, plus a filled or empty check depending on whether the row's category id
 * is in the static mServiceIds collection on SelectServiceActivity. Tapping a row adds or removes
 * that id in the same collection and redraws, so the collection, not this adapter, holds the
 * selection.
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
import com.app.oryxre_provider.activities.SelectServiceActivity;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelectServiceAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    Utils util;
    ArrayList<ServiceListModel.ResponseBean> mServiceList;



    public SelectServiceAdapter(Context mContext, int mScreenWidth, int mScreenheight, ArrayList<ServiceListModel.ResponseBean> mServiceList) {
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
        // All rows report id 0, so ids cannot distinguish categories.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyHolder myHolder=null;
        if (convertView==null){
            myHolder=new MyHolder();
            convertView=mLayoutInflater.inflate(R.layout.view_select_service,null);
            myHolder.llOuter=(LinearLayout)convertView.findViewById(R.id.ll_outer);
            myHolder.txtServiceName=(TextView)convertView.findViewById(R.id.txt_service_name);
            myHolder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)((double)mScreenWidth*0.04));
            // For a 1080 px wide screen the name gets 33 px left padding (1080/32) and 41 px top
            // and bottom (1080/26 = 41.5, truncated).
            myHolder.txtServiceName.setPadding((mScreenWidth/32),(mScreenWidth/26),0,(mScreenWidth/26));
            myHolder.imgTic=(ImageView)convertView.findViewById(R.id.img_tic);
            convertView.setTag(myHolder);
        }else {
            myHolder=(MyHolder)convertView.getTag();
                   }


        myHolder.txtServiceName.setText(mServiceList.get(position).getCategory_name());


        // Selection is looked up on every bind because a recycled row still carries the icon of
        // its previous position.
        if (SelectServiceActivity.mServiceIds.contains(mServiceList.get(position).getCategory_id())){
            myHolder.imgTic.setImageResource(R.mipmap.ic_fill_check);

            }else {
            myHolder.imgTic.setImageResource(R.mipmap.ic_check_mark);

        }


        myHolder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap toggles this row's category id: it is added when absent and removed when
                // present.
                if (SelectServiceActivity.mServiceIds.contains(mServiceList.get(position).getCategory_id())) {
                    SelectServiceActivity.mServiceIds.remove(mServiceList.get(position).getCategory_id());
                } else {
                    SelectServiceActivity.mServiceIds.add(mServiceList.get(position).getCategory_id());
                }
                // Redrawing makes every visible row recheck mServiceIds, so the tapped row's icon
                // updates at once.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class  MyHolder{
        LinearLayout llOuter;
        TextView txtServiceName;
        ImageView imgTic;
    }
}
