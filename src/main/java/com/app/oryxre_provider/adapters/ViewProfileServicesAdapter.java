/*
 * Shows each of a provider's services as a ListView row with its category, approved hourly price,
 * experience and certificate titles. Each row also has a status icon and an edit-or-delete icon.
 * getView inflates a row once, keeps its views in a MyHolder tag and sizes text and padding from
 * the screen width; on every call it then rebinds text, icon visibility and click handlers for the
 * current position. Certificate titles are split out of one string into a nested ListView whose
 * height is set after it is filled. Clicks are handed to the hosting ViewProfileActivity, so the
 * Context passed in must be that activity.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.ViewProfileActivity;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.model.ProfileModel;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter is used to show the service List
 */

public class ViewProfileServicesAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * Reads the stored job_category_id when a delete is requested.
     */
    Utils util;
    /**
     * Screen size in pixels; every text size and padding is a fraction of the width, and both
     * values are passed on to the certificate adapter.
     */
    int mScreenWidth, mScreenheight;
    /**
     * Backing list, read by position on every call; getCount follows its current size.
     */
    List<ProfileModel.ResponseBean.ServicesBean> mServiceList;
    String mCurrency = "";

    public ViewProfileServicesAdapter(Context context, int screenWidth, int screenheight, List<ProfileModel.ResponseBean.ServicesBean> serviceList, String currency) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mScreenWidth = screenWidth;
        mScreenheight = screenheight;
        util = new Utils(mContext);
        mServiceList = serviceList;
        mCurrency = currency;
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
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MyHolder holder;
        // Only a freshly inflated row is sized; recycled rows keep the sizes and the MyHolder set
        // when they were first inflated.
        if (view == null) {
            holder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.item_service, null);

            holder.llOuter = view.findViewById(R.id.ll_outer);
            // Pixel values come from integer division of the width: at 1080 px, width/32 is 33 and
            // width/64 is 16 (16.875 truncated).
            holder.llOuter.setPadding(0, 0, 0, mScreenWidth / 32);

            holder.llService = view.findViewById(R.id.ll_service);
            holder.llService.setPadding(mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 32);

            holder.txtServiceTitle = view.findViewById(R.id.txt_service_tilte);
            // Text size is set in raw pixels: 1080 * 0.035 = 37.8, cast to 37 px.
            holder.txtServiceTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtServiceTitle.setPadding(0, mScreenWidth / 64, 0, 0);

            holder.txtPerHourPrice = view.findViewById(R.id.txt_per_hour_price);
            holder.txtPerHourPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtPerHourPrice.setPadding(0, mScreenWidth / 64, 0, 0);

            holder.imgEdit = view.findViewById(R.id.img_edit);
            holder.imgEdit.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);

            holder.txtExperience = view.findViewById(R.id.txt_experience);
            holder.txtExperience.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtExperience.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, 0);

            holder.txtExperienceValue = view.findViewById(R.id.txt_experience_value);
            holder.txtExperienceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtExperienceValue.setPadding(mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 32);

            holder.vCertification = view.findViewById(R.id.v_certification);
            holder.llCertification = view.findViewById(R.id.ll_certification);

            holder.txtCertification = view.findViewById(R.id.txt_certification);
            holder.txtCertification.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtCertification.setPadding(mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64);

            holder.imgVerification = view.findViewById(R.id.img_info);
            holder.imgVerification.setPadding(mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64, mScreenWidth / 64);


            holder.lvCertification = view.findViewById(R.id.lv_certification);
            holder.lvCertification.setPadding(mScreenWidth / 32, 0, 0, 0);


            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        // Everything below runs for new and recycled rows alike, so each branch must set every
        // view it touches, or a recycled row would keep the previous item's state.
        holder.txtServiceTitle.setText(mServiceList.get(i).getCategory_name());
        holder.txtPerHourPrice.setText(mContext.getString(R.string.approved_price) + " " + mCurrency + " " + Consts.amountConversion(mServiceList.get(i).getPrice_per_hour()) + " " + mContext.getString(R.string.per_hour));
        // The year and month values are joined with a single space; no unit text is added here.
        holder.txtExperienceValue.setText(mServiceList.get(i).getExperience_year() + " " + mServiceList.get(i).getExperience_month());

        // Status "2" shows the pending-verification icon and the edit icon, whose click opens the
        // activity's edit flow; the delete icon never appears in this state.
        if (mServiceList.get(i).getDocument_status().equals("2")) {
            holder.imgVerification.setVisibility(View.VISIBLE);
            holder.imgVerification.setImageResource(R.mipmap.ic_ver_pending);
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgEdit.setImageResource(R.mipmap.ic_edit_ser);
        } else {

            // Status "0" hides the info icon; every other status except "2" shows it.
            if (mServiceList.get(i).getDocument_status().equals("0")) {
                holder.imgVerification.setVisibility(View.GONE);
            } else {
                holder.imgVerification.setVisibility(View.VISIBLE);
                holder.imgVerification.setImageResource(R.mipmap.ic_info_tab);
            }

            // Deleting is offered only while more than one service exists and only for status "0",
            // so a sole service never shows the icon. Example: two services with statuses "0" and
            // "1" give a delete icon on the first row and none on the second.
            if (mServiceList.size() > 1) {

                if (mServiceList.get(i).getDocument_status().equals("0")) {
                    holder.imgEdit.setVisibility(View.VISIBLE);
                    holder.imgEdit.setImageResource(R.mipmap.ic_del);
                } else {
                    holder.imgEdit.setVisibility(View.GONE);
                }

            } else {
                holder.imgEdit.setVisibility(View.GONE);
            }

        }


        // An empty or null title means no certificates, so the list, its label block and the
        // separator view are all hidden.
        if (TextUtils.isEmpty(mServiceList.get(i).getTitle())) {
            holder.lvCertification.setVisibility(View.GONE);
            holder.llCertification.setVisibility(View.GONE);
            holder.vCertification.setVisibility(View.GONE);

        } else {

            ArrayList<CertificateModel> mCertificateList = new ArrayList<CertificateModel>();

            holder.lvCertification.setVisibility(View.VISIBLE);
            holder.llCertification.setVisibility(View.VISIBLE);
            holder.vCertification.setVisibility(View.VISIBLE);


            // Titles are stored in one string separated by the literal sequence $#@#$, with the
            // regex escaping the dollar signs; "A$#@#$B" yields the rows "A" and "B".
            String data[] = mServiceList.get(i).getTitle().split("\\$#@#\\$");

            for (int j = 0; j < data.length; j++) {
                CertificateModel certificateModel = new CertificateModel();
                certificateModel.setTitle(data[j]);
                mCertificateList.add(certificateModel);
            }


            // A new certificate adapter is built on every bind, so the nested list always shows
            // this position's titles.
            ViewProfileCertificatesAdapter profileCertificatesAdapter = new ViewProfileCertificatesAdapter(mContext, mScreenWidth, mScreenheight, mCertificateList);
            holder.lvCertification.setAdapter(profileCertificatesAdapter);

            // Sizing must come after setAdapter because it measures the rows of the adapter just
            // attached.
            setListViewHeightBasedOnChildren(holder.lvCertification);


        }


        // Listeners are replaced on every bind so that the captured position i matches the row now
        // shown. Status "2" asks the activity to open the edit screen for i. Otherwise deletion is
        // refused with a toast when the service's category_id equals the stored job_category_id,
        // and the activity's delete confirmation is shown for any other category.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceList.get(i).getDocument_status().equals("2")) {
                    ((ViewProfileActivity) mContext).callIntent(i);
                } else {
                    if(!util.getString("job_category_id", "").equals(mServiceList.get(i).getCategory_id()))
                    ((ViewProfileActivity) mContext).showDeleteAlert(i);
                    else Toast.makeText(mContext, mContext.getString(R.string.delete_service_alert), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The toast text depends only on whether the status is "2"; with status "0" the icon is
        // hidden and cannot be tapped.
        holder.imgVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceList.get(i).getDocument_status().equals("2")) {
                    Toast.makeText(mContext, mContext.getString(R.string.reject_status), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.verification_status), Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;
    }

    /*** Method for Setting the Height of the ListView dynamically: sum of the measured item heights plus dividers ***/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // The product rows' lists are sized the same way, with rows measured within the list's
        // inner width.
        ViewProfileProductsAdapter.setListViewHeightBasedOnChildren(listView);
    }


    /**
     * Holds the view references looked up once per inflated row and kept as the row's tag, so
     * rebinding avoids repeated findViewById calls.
     */
    static class MyHolder {

        LinearLayout llOuter, llService;
        TextView txtServiceTitle;
        TextView txtPerHourPrice;
        TextView txtExperience;
        TextView txtExperienceValue;
        ImageView imgEdit, imgVerification;
        View viewExp;
        View vCertification;
        TextView txtCertification;
        LinearLayout llCertification;
        ListView lvCertification;


    }
}
