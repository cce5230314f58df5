/*
 * Binds the profile's services to rows that show the category name, an approved price with
 * currency, a verification icon, and an edit or delete icon chosen from the row's document status.
 * Each row also holds a nested list of certificate titles. These titles come from one string split
 * on a separator and are shown through ViewProfileCertificatesAdapter in a nested ListView, which
 * setListViewHeightBasedOnChildren stretches to its full content height. Icon taps call back into
 * the hosting ViewProfileActivity to open an intent or ask for deletion, so the context passed in
 * must be that activity.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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

public class ViewProfileProductsAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    List<ProfileModel.ResponseBean.ProductsBean> mServiceList;
    int mScreenheight, mScreenWidth;
    Utils util;
    /**
     * Replaced by the constructor argument, and placed between the price caption and the converted
     * amount.
     */
    String mCurrency = "";

    public ViewProfileProductsAdapter(Context context, int ScreenWidth, int ScreenHeight, List<ProfileModel.ResponseBean.ProductsBean> serviceList, String mCurrency) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = ScreenWidth;
        this.mScreenheight = ScreenHeight;
        util = new Utils(mContext);
        this.mServiceList = serviceList;
        this.mCurrency = mCurrency;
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
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // The holder type comes from ViewProfileServicesAdapter and is filled with this layout's
        // views. A recycled view must carry such a holder in its tag, because the cast below
        // relies on it.
        ViewProfileServicesAdapter.MyHolder holder;
        if (view == null) {
            holder = new ViewProfileServicesAdapter.MyHolder();
            view = mLayoutInflater.inflate(R.layout.item_service, null);

            holder.llOuter = (LinearLayout) view.findViewById(R.id.ll_outer);
            // Sizes are in pixels relative to screen width: on a 1080 px screen, width / 32 = 33
            // px and width / 64 = 16 px, and a unit 0 text size of 0.035 gives 37 px. They are
            // applied only on inflation.
            holder.llOuter.setPadding(0, 0, 0, (mScreenWidth) / 32);

            holder.llService = (LinearLayout) view.findViewById(R.id.ll_service);
            holder.llService.setPadding((mScreenWidth) / 32, (mScreenWidth) / 64, (mScreenWidth) / 64, (mScreenWidth) / 32);

            holder.txtServiceTitle = (TextView) view.findViewById(R.id.txt_service_tilte);
            holder.txtServiceTitle.setTextSize(0, (int) ((mScreenWidth) * 0.035));
            holder.txtServiceTitle.setPadding(0, (mScreenWidth) / 64, 0, 0);

            holder.txtPerHourPrice = (TextView) view.findViewById(R.id.txt_per_hour_price);
            holder.txtPerHourPrice.setTextSize(0, (int) ((mScreenWidth) * 0.030));
            holder.txtPerHourPrice.setPadding(0, (mScreenWidth) / 64, 0, 0);

            holder.imgEdit = (ImageView) view.findViewById(R.id.img_edit);
            holder.imgEdit.setPadding((mScreenWidth) / 64, (mScreenWidth) / 64, (mScreenWidth) / 64, (mScreenWidth) / 64);

            holder.txtExperience = (TextView) view.findViewById(R.id.txt_experience);
            holder.txtExperience.setTextSize(0, (int) ((mScreenWidth) * 0.035));
            holder.txtExperience.setPadding((mScreenWidth) / 32, (mScreenWidth) / 32, (mScreenWidth) / 32, (0));


            holder.txtExperienceValue = (TextView) view.findViewById(R.id.txt_experience_value);
            holder.txtExperienceValue.setTextSize(0, (int) ((mScreenWidth) * 0.035));
            holder.txtExperienceValue.setPadding((mScreenWidth) / 32, (mScreenWidth) / 64, (mScreenWidth) / 32, (mScreenWidth) / 32);

            holder.vCertification = (View) view.findViewById(R.id.v_certification);

            holder.llCertification = (LinearLayout) view.findViewById(R.id.ll_certification);

            holder.txtCertification = (TextView) view.findViewById(R.id.txt_certification);
            holder.txtCertification.setTextSize(0, (int) ((mScreenWidth) * 0.035));
            holder.txtCertification.setPadding((mScreenWidth) / 32, (mScreenWidth) / 64, (mScreenWidth) / 32, (mScreenWidth) / 64);

            holder.imgVerification = (ImageView) view.findViewById(R.id.img_info);
            holder.imgVerification.setPadding((mScreenWidth) / 64, (mScreenWidth) / 64, (mScreenWidth) / 64, (mScreenWidth) / 64);

            holder.lvCertification = (ListView) view.findViewById(R.id.lv_certification);
            holder.lvCertification.setPadding((mScreenWidth) / 32, 0, 0, 0);

            holder.viewExp = (View) view.findViewById(R.id.viewExp);

            view.setTag(holder);
        } else {
            holder = (ViewProfileServicesAdapter.MyHolder) view.getTag();
        }
        // The experience views are hidden on every bind, even though their value text is still
        // filled below.
        holder.txtExperience.setVisibility(View.GONE);
        holder.txtExperienceValue.setVisibility(View.GONE);
        holder.viewExp.setVisibility(View.GONE);

        holder.txtServiceTitle.setText(mServiceList.get(position).getCategory_name());
        holder.txtPerHourPrice.setText(mContext.getString(R.string.approved_price) + " " + mCurrency + " " + Consts.amountConversion(mServiceList.get(position).getPrice_per_hour()));

        holder.txtExperienceValue.setText(mServiceList.get(position).getExperience_year() + " " + mServiceList.get(position).getExperience_month());
        // Status "2" shows the pending icon and an edit icon. Other statuses hide the verification
        // icon for "0" and show the info icon otherwise.
        if (mServiceList.get(position).getDocument_status().equals("2")) {
            holder.imgVerification.setVisibility(View.VISIBLE);
            holder.imgVerification.setImageResource(R.mipmap.ic_ver_pending);
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgEdit.setImageResource(R.mipmap.ic_edit_ser);
        } else {
            if (mServiceList.get(position).getDocument_status().equals("0")) {
                holder.imgVerification.setVisibility(View.GONE);
            } else {
                holder.imgVerification.setVisibility(View.VISIBLE);
                holder.imgVerification.setImageResource(R.mipmap.ic_info_tab);
            }
            // A delete icon appears only for status "0" rows when more than one service exists, so
            // a lone remaining service never offers delete. For example, with one service in
            // status "0" the edit icon is hidden.
            if (mServiceList.size() > 1) {
                if (mServiceList.get(position).getDocument_status().equals("0")) {

                    holder.imgEdit.setVisibility(View.VISIBLE);
                    holder.imgEdit.setImageResource(R.mipmap.ic_del);
                } else {
                    holder.imgEdit.setVisibility(View.GONE);
                }

            } else {
                holder.imgEdit.setVisibility(View.GONE);
            }
        }

        // Rows without a certificate title hide the nested list, its header and its divider. Every
        // branch sets visibility explicitly because recycled views keep the previous row's state.
        if (TextUtils.isEmpty(mServiceList.get(position).getTitle())) {
            holder.lvCertification.setVisibility(View.GONE);
            holder.llCertification.setVisibility(View.GONE);
            holder.vCertification.setVisibility(View.GONE);
        } else {
            ArrayList<CertificateModel> certificateModels = new ArrayList<CertificateModel>();
            holder.lvCertification.setVisibility(View.VISIBLE);
            holder.llCertification.setVisibility(View.VISIBLE);
            holder.vCertification.setVisibility(View.VISIBLE);

            // Titles are joined by the literal separator $#@#$ (regex metacharacters escaped), so
            // "First aid$#@#$CPR" becomes two certificate rows. String.split drops trailing empty
            // pieces.
            String[] arrTitles = mServiceList.get(position).getTitle().split("\\$#@#\\$");
            for (int i = 0; i < arrTitles.length; i++) {
                CertificateModel model = new CertificateModel();
                model.setTitle(arrTitles[i]);
                certificateModels.add(model);
            }

            // A fresh certificate adapter is built on every bind. The height fix must follow
            // setAdapter, since it reads the adapter back from the list.
            ViewProfileCertificatesAdapter viewProfileCertificatesAdapter = new ViewProfileCertificatesAdapter(mContext, mScreenWidth, mScreenheight, certificateModels);
            holder.lvCertification.setAdapter(viewProfileCertificatesAdapter);
            setListViewHeightBasedOnChildren(holder.lvCertification);
        }


        // The listener is replaced on each bind so it captures the current position, and it
        // reaches the activity by casting the context.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mServiceList.get(position).getDocument_status().equals("2")) {
                    ((ViewProfileActivity) mContext).callIntent(position);
                } else {
                    // For rows not in status "2", deletion is refused with a toast when the row's
                    // category id equals the job_category_id kept in Utils storage, which defaults
                    // to an empty string.
                    if (!util.getString("job_category_id", "").equals(mServiceList.get(position).getCategory_id())) {
                        ((ViewProfileActivity) mContext).showDeleteAlert(position);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.delete_service_alert), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        holder.imgVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The verification icon only shows a toast: the reject message for status "2", and
                // the verification message for any other status where the icon is visible.
                if (mServiceList.get(position).getDocument_status().equals("2")) {
                    Toast.makeText(mContext, mContext.getString(R.string.reject_status), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.verification_status), Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;
    }

    // Sizes the list view to the summed height of all its rows
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int listWidth = listView.getWidth();
        // Before the list is laid out its width is 0, so the screen width stands in. The paddings
        // are then subtracted and clamped at 0 for the AT_MOST width spec.
        if (listWidth == 0) {
            listWidth = listView.getResources().getDisplayMetrics().widthPixels;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, listWidth - listView.getPaddingLeft() - listView.getPaddingRight()), View.MeasureSpec.AT_MOST);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            // Width is bounded by the list's inner width, so wrapped text gives each row its full
            // height.
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 * 2
        // = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    static class MyHolder {
        LinearLayout llOuter, llService, llCertification;
        TextView txtServiceTitle, txtPerHourPrice, txtExperience, txtExperienceValue, txtCertification;
        ListView lvCertification;
        ImageView imgEdit, imgVerification;
        View vCertification;

    }
}
