/*
 * Builds one row per past job for a list view, reading each row's data from a shared list of
 * HistoryModel.ResponseBean items. The constructor turns the passed screen width into pixel sizes,
 * and getView inflates view_history once per recycled row, sizes its children from that width and
 * then fills in the job's fields on every call. A row tap opens HistoryDetailActivity for the
 * job's request_id, and the options icon opens HistoryDetailOptionsDialog with the job's block,
 * user, dispute and id values. Rows read the caller's list directly by position.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.HistoryActivity;
import com.app.oryxre_provider.activities.HistoryDetailActivity;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.dialogs.HistoryDetailOptionsDialog;
import com.app.oryxre_provider.model.HistoryModel;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    Utils util;
    /**
     * Screen size in pixels as passed in; the width is what scales every text size, padding and
     * picture size in a row.
     */
    int mScreenWidth, mScreenheight;
    /**
     * Side of the square user picture, 12% of screen width truncated to int; for example, width
     * 1080 gives (int) 129.6 = 129 px, used both for the image's layout params and the Picasso
     * resize.
     */
    int picSize = 0;
    ArrayList<HistoryModel.ResponseBean> mHistoryList;

    public HistoryAdapter(Context context, int width, int height, ArrayList<HistoryModel.ResponseBean> list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mScreenWidth = width;
        mScreenheight = height;
        util = new Utils(mContext);
        // The list is stored as the same reference, not copied, so getCount and getView index
        // whatever the caller keeps in it.
        mHistoryList = list;
        picSize = (int) (mScreenWidth * 0.12);
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder holder = null;
        // Sizes and paddings are applied only when a row is first inflated; a recycled view brings
        // back its MyHolder from the tag and keeps those settings.
        if (view == null) {
            holder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.view_history, null);

            holder.llOuter = (LinearLayout) view.findViewById(R.id.ll_outer);
            holder.txtServiceName = (TextView) view.findViewById(R.id.txt_service_name);
            // Text sizes are raw pixels from the width: at 1080 this gives (int) 32.4 = 32 px, and
            // mScreenWidth / 40 gives a 27 px top padding.
            holder.txtServiceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtServiceName.setPadding(0, mScreenWidth / 40, 0, 0);
            // The picture becomes a picSize square with width/64 margins above and below, which is
            // 16 px each at width 1080.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picSize, picSize);
            params.setMargins(0, mScreenWidth / 64, 0, mScreenWidth / 64);
            holder.imgPic = (ImageView) view.findViewById(R.id.img_pic);
            holder.imgPic.setLayoutParams(params);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
            holder.ratingBar.setPadding(0, 0, 0, mScreenWidth / 40);
            holder.txtCancelled = (TextView) view.findViewById(R.id.txt_cancelled);
            holder.txtCancelled.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.032));
            holder.txtCancelled.setPadding(0, 0, 0, mScreenWidth / 40);
            holder.txtId = (TextView) view.findViewById(R.id.txt_id);
            holder.txtId.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtId.setPadding(mScreenWidth / 32, mScreenWidth / 40, 0, mScreenWidth / 40);
            holder.txtDateTime = (TextView) view.findViewById(R.id.txt_date_time);
            holder.txtDateTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtDateTime.setPadding(mScreenWidth / 32, 0, 0, 0);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            holder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtName.setPadding(mScreenWidth / 32, mScreenWidth / 96, 0, mScreenWidth / 96);
            holder.txtAmount = (TextView) view.findViewById(R.id.txt_amount);
            holder.txtAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtAmount.setPadding(mScreenWidth / 32, 0, 0, mScreenWidth / 64);
            holder.txtAddress = (TextView) view.findViewById(R.id.txt_address);
            holder.txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            holder.txtAddress.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
            holder.txtPaymentType = (TextView) view.findViewById(R.id.txt_payment_type);
            holder.txtPaymentType.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            holder.txtPaymentType.setPadding(mScreenWidth / 40, 0, mScreenWidth / 98, mScreenWidth / 64);
            holder.imgOptions = (ImageView) view.findViewById(R.id.img_options);
            holder.imgOptions.setPadding(mScreenWidth / 32, mScreenWidth / 45, mScreenWidth / 98, mScreenWidth / 32);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        // From here on everything runs on every call, recycled rows included, so each visibility
        // is set in both branches to clear what the previous item left behind.
        holder.txtServiceName.setText(mHistoryList.get(position).getCategory_name());

        Picasso.with(mContext).load(R.drawable.light_grey_circle).into(holder.imgPic);
        // An empty user image URL shows the grey circle drawable; otherwise Picasso loads the URL,
        // crops it round with CircleTransform, resizes it to picSize and shows the grey circle
        // while loading and on error, and NO_CACHE skips the memory-cache lookup so the image is
        // fetched again on each bind.
        if (TextUtils.isEmpty(mHistoryList.get(position).getUser_image())) {
            holder.imgPic.setImageResource(R.drawable.light_grey_circle);
        } else {
            Picasso.with(mContext).load(mHistoryList.get(position).getUser_image()).
                    transform(new CircleTransform()).
                    placeholder(ContextCompat.getDrawable(mContext, R.drawable.light_grey_circle)).
                    resize(picSize, picSize).
                    error(ContextCompat.getDrawable(mContext, R.drawable.light_grey_circle)).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    into(holder.imgPic);
        }

        // The options icon is shown only when dispute_disable is exactly the string "1"; any other
        // value hides it.
        if (mHistoryList.get(position).getDispute_disable().equals("1")){
            holder.imgOptions.setVisibility(View.VISIBLE);
        }else {
            holder.imgOptions.setVisibility(View.GONE);
        }

        // job status "5": completed job, show its rating
        if (mHistoryList.get(position).getJob_status().equals("5")) {
            holder.txtCancelled.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            // For completed jobs average_rating has to be a numeric string, for example "4.5" sets
            // 4.5 stars.
            holder.ratingBar.setRating(Float.parseFloat(mHistoryList.get(position).getAverage_rating()));
        } else {
            holder.txtCancelled.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
        }
        // The id line is the localized id label, one space, then job_id.
        holder.txtId.setText(mContext.getResources().getString(R.string.id) + " " + mHistoryList.get(position).getJob_id());
        holder.txtDateTime.setText(Consts.showTime(mHistoryList.get(position).getCreated_at()));
        holder.txtName.setText(mHistoryList.get(position).getUsername());

        // A non-empty fixed price still shows job_amount, with a fixed-price label. Here an
        // empty job_amount is shown as zero.
        if (!TextUtils.isEmpty(mHistoryList.get(position).getFixed_price())) {
            // The amount goes to roundOffValue as the double's string form, so "12.5" parses to
            // 12.5 and is passed as "12.5", with the localized fixed-price label added in
            // parentheses.
            double amount = TextUtils.isEmpty(mHistoryList.get(position).getJob_amount()) ? 0 : Double.parseDouble(mHistoryList.get(position).getJob_amount());
            holder.txtAmount.setText(mHistoryList.get(position).getCurrency() + " " + Consts.roundOffValue(amount + "") + " (" + mContext.getResources().getString(R.string.fixed_price) + ")");
        } else if (mHistoryList.get(position).getJob_type() != null && mHistoryList.get(position).getJob_type() == 1) {
            // An empty amount shows the literal "0.00" after the currency without passing through
            // roundOffValue.
            if (TextUtils.isEmpty(mHistoryList.get(position).getJob_amount()))
                holder.txtAmount.setText(mHistoryList.get(position).getCurrency() + " " + "0.00");
            else {
                double amount = Double.parseDouble(mHistoryList.get(position).getJob_amount());
                holder.txtAmount.setText(mHistoryList.get(position).getCurrency() + " " + Consts.roundOffValue(amount + ""));
            }
        } else {
            if (TextUtils.isEmpty(mHistoryList.get(position).getJob_amount()))
                holder.txtAmount.setText(mHistoryList.get(position).getCurrency() + " " + "0.00");
            else {
                double amount = Double.parseDouble(mHistoryList.get(position).getJob_amount());
                holder.txtAmount.setText(mHistoryList.get(position).getCurrency() + " " + Consts.roundOffValue(amount + ""));
            }
        }


        holder.txtAddress.setText(mHistoryList.get(position).getAddress());

        // Both listeners are replaced on each bind and capture this call's position, so a recycled
        // row always acts on the item it currently shows.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets only request_id; the transition call after startActivity
                // casts mContext, so the adapter's context has to be a HistoryActivity for a row
                // tap to work.
                Intent in = new Intent(mContext, HistoryDetailActivity.class);
                in.putExtra("request_id", mHistoryList.get(position).getRequest_id());
                mContext.startActivity(in);
                ((HistoryActivity) mContext).overridePendingTransition(R.anim.in, R.anim.out);
            }
        });

        holder.imgOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is started as an activity and gets block_status, user_id, the dispute
                // flag under the key "disable", and job_id.
                HistoryModel.ResponseBean responseBean = mHistoryList.get(position);
                Intent intent = new Intent(mContext, HistoryDetailOptionsDialog.class);
                intent.putExtra("block_status",responseBean.getBlock_status());
                intent.putExtra("user_id",responseBean.getUser_id());
                intent.putExtra("disable",responseBean.getDispute_disable());
                intent.putExtra("job_id",responseBean.getJob_id());
                mContext.startActivity(intent);
            }
        });


        // A payment_method of "1" shows the cash label; every other value shows card.
        if (mHistoryList.get(position).getPayment_method().equals("1")) {
            holder.txtPaymentType.setText(mContext.getString(R.string.cash));
        } else {
            holder.txtPaymentType.setText(mContext.getString(R.string.card));
        }


        return view;
    }

    /**
     * Holds the child views found at inflation so later binds skip findViewById; it travels with
     * the row as the view's tag.
     */
    static class MyHolder {
        ImageView imgPic, imgOptions;
        TextView txtName, txtId, txtServiceName, txtCancelled, txtAmount, txtAddress, txtDateTime, txtPaymentType;
        RatingBar ratingBar;
        LinearLayout llOuter;
    }
}
