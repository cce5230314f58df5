/*
 * Supplies the rows of a single-choice country list. Text size and padding are scaled from the
 * screen width passed in. getView inflates each row once, caches its views in a holder stored as
 * the view's tag, and fills the name on every call. It shows a filled or empty check icon by
 * comparing the row's country name with the static selection kept on SelectCountryActivity.
 * Tapping a row either clears that shared selection (name, id, currency, code) or replaces it with
 * the row's values, then redraws the list.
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
import com.app.oryxre_provider.activities.SelectCountryActivity;
import com.app.oryxre_provider.model.CountryListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class SelectCountryAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    Utils util;
    ArrayList<CountryListModel.ResponseBean> mCountryList;

    public SelectCountryAdapter(Context mContext, int mScreenWidth, int mScreenheight, ArrayList<CountryListModel.ResponseBean> mCountryList) {
        this.mContext = mContext;
        this.mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth=mScreenWidth;
        this.mScreenheight=mScreenheight;
        this.util=new Utils(mContext);
        this.mCountryList=mCountryList;
        }

    @Override
    public int getCount() {
        // The count follows whatever list was passed in, since the adapter keeps that same list
        // rather than a copy of its items.
        return mCountryList.size();
    }

    @Override
    public Object getItem(int i) {

        return mCountryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyHolder myHolder=null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up and sized once. For a 1080 px wide screen this gives 27 px outer
        // padding (1080/40), 43 px text (1080 × 0.04 = 43.2, truncated) and 33 px text padding
        // (1080/32 = 33.75, integer division).
        if (convertView==null){
            myHolder=new MyHolder();
            convertView=mLayoutInflater.inflate(R.layout.view_select_country,null);
            myHolder.llOuter=(LinearLayout)convertView.findViewById(R.id.ll_outer);
            myHolder.llOuter.setPadding(0,mScreenWidth/40,0,mScreenWidth/40);

            myHolder.txtServiceName=(TextView)convertView.findViewById(R.id.txt_service_name);
            myHolder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)((double)mScreenWidth*0.04));
            myHolder.txtServiceName.setPadding(0,mScreenWidth/32,0,mScreenWidth/32);
            myHolder.imgTic=(ImageView)convertView.findViewById(R.id.img_tic);
            convertView.setTag(myHolder);
        }else {
            myHolder=(MyHolder)convertView.getTag();
                   }


        // Name and check state are set on every call, not only when inflating, because a recycled
        // row still shows the data of the position it last held.
        myHolder.txtServiceName.setText(mCountryList.get(position).getCountry_name());


        // Matching is by country name, not id, so the check state depends only on the static name
        // held in SelectCountryActivity.
        if (mCountryList.get(position).getCountry_name().equals(SelectCountryActivity.mSelectedCountry)){
            myHolder.imgTic.setBackgroundResource(R.mipmap.ic_fill_check);
            }else {
            myHolder.imgTic.setBackgroundResource(R.mipmap.ic_check_mark);

        }


        // A new listener is attached on each bind so that it captures this call's position; the
        // old one would act on the row's previous position.
        myHolder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the currently chosen country resets all four shared fields to empty
                // strings and id 0. Tapping any other row overwrites them with that row's values.
                if (SelectCountryActivity.mSelectedCountry.equals(mCountryList.get(position).getCountry_name())) {
                    SelectCountryActivity.mSelectedCountry = "";
                    SelectCountryActivity.mSelectedCountryId= 0;
                    SelectCountryActivity.mSelectedCountryCurrency= "";
                    SelectCountryActivity.mSelectedCountryCode= "";
                } else {
                    SelectCountryActivity.mSelectedCountry = mCountryList.get(position).getCountry_name();
                    SelectCountryActivity.mSelectedCountryId=mCountryList.get(position).getId();
                    SelectCountryActivity.mSelectedCountryCurrency=mCountryList.get(position).getCurrency();
                    SelectCountryActivity.mSelectedCountryCode=mCountryList.get(position).getCode();

                }
                // Redrawing the rows is what moves the check: the previously checked row no longer
                // matches the new name and switches back to the empty icon.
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
