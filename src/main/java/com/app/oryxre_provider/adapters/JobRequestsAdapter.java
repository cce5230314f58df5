package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.JobRequestsActivity;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.customviews.CircularProgressBar;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.services.DeclineJob;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;

public class JobRequestsAdapter extends RecyclerView.Adapter<JobRequestsAdapter.ViewHolder> {

    public ArrayList<JobRequestsModel.ResponseBean> mData;
    int picSize = 0;
    long maxTime = 120000;
    CountDownTimer counter;
    Context mContext;
    int mScreenWidth, mScreenHeight;
    Utils utils;
    public AlertDialog dialog;
    public String jobIdDescriptionVisible = "";

    public JobRequestsAdapter(Context context, int screenWidth, int screenHeight, ArrayList<JobRequestsModel.ResponseBean> data) {
        this.mContext = context;
        this.mData = data;
        this.utils = new Utils(context);
        this.mScreenWidth = screenWidth;
        this.mScreenHeight = screenHeight;
        // The avatar side is 10% of the screen width. For a 1080 px wide screen that is 108 px.
        this.picSize = (int) (mScreenWidth * 0.1);
        startCounter();
    }

    @Override
    public JobRequestsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_job_request, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // An empty image URL uses the grey circle directly. Otherwise the image is cropped to a
        // circle and resized to picSize × picSize, with the grey circle shown while it loads.
        if (TextUtils.isEmpty(mData.get(position).getUser_image())) {
            Picasso.with(mContext).cancelRequest(holder.imgPic);
            holder.imgPic.setImageResource(R.drawable.light_grey_circle);
        } else {
            Picasso.with(mContext).load(mData.get(position).getUser_image())
                    .transform(new CircleTransform())
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.light_grey_circle))
                    .resize(picSize, picSize)
                    .into(holder.imgPic);
        }

        holder.txtName.setText(mData.get(position).getUsername());
        // Float.parseFloat throws if average_rating is null or not a number, which aborts binding
        // of this row.
        holder.rb.setRating(Float.parseFloat(mData.get(position).getAverage_rating()));
        holder.txtServiceCategory.setText(mContext.getString(R.string.Requesting) + " " + mData.get(position).getCategory_name());
        holder.txtAddress.setText(Consts.getAddressFromRegex(mData.get(position).getAddress()));

        if (TextUtils.isEmpty(mData.get(position).getNotes())) {
            holder.llNotes.setVisibility(View.GONE);
            holder.vNotes.setVisibility(View.GONE);
        } else {
            holder.llNotes.setVisibility(View.VISIBLE);
            holder.vNotes.setVisibility(View.VISIBLE);
            holder.txtNotes.setText(mData.get(position).getNotes());
        }

        // An empty ETA shows a spinner in place of the time text.
        if (TextUtils.isEmpty(mData.get(position).getEtaTime())) {
            holder.pbGettingEta.setVisibility(View.VISIBLE);
            holder.txtTime.setVisibility(View.GONE);
        } else {
            holder.pbGettingEta.setVisibility(View.GONE);
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setText(mData.get(position).getEtaTime());
        }
        // job_type is a boxed value, so it is null-checked before comparing with 1. Type 1 shows
        // "Price: <currency> <amount>". Any other value, including null, shows "<currency>
        // <amount> per hour".
        if (mData.get(position).getJob_type() != null && mData.get(position).getJob_type() == 1) {
            holder.txtPerHour.setText(mContext.getResources().getString(R.string.Price) + ": " + mData.get(position).getCurrency_name() + " " + Consts.roundOffValue(mData.get(position).getPrice_per_hour()));
        } else {
            holder.txtPerHour.setText(mData.get(position).getCurrency_name() + " " + Consts.roundOffValue(mData.get(position).getPrice_per_hour()) + " " + mContext.getResources().getString(R.string.per_hour));
        }

        // This shows expire_in minus elapsed seconds. For example, expire_in "60" with endTime 15
        // shows "45". Integer.parseInt throws if expire_in is null or not numeric.
        holder.txtTimer.setText("" + (Integer.parseInt(mData.get(position).getExpire_in()) - mData.get(position).getEndTime()));
        holder.cpbTimer.setProgress(mData.get(position).getEndTime());


        // For service_type 1 the product block is shown and the category line is hidden, because
        // the product name already shows category_name.
        if (mData.get(position).getService_type() != null && mData.get(position).getService_type() == 1) {

            holder.txtRequestType.setText(mContext.getResources().getString(R.string.product_request));

            holder.viewProduct.setVisibility(View.VISIBLE);
            holder.llProductDetails.setVisibility(View.VISIBLE);

            holder.txtProductName.setText(mData.get(position).getCategory_name());
            holder.txtProductDescription.setText(mData.get(position).getDescription());
            Picasso.with(mContext).load(mData.get(position).getCategory_image()).into(holder.imgProduct);
            holder.txtServiceCategory.setVisibility(View.GONE);
        } else {
            holder.txtRequestType.setText(mContext.getResources().getString(R.string.service_request));

            holder.viewProduct.setVisibility(View.GONE);
            holder.llProductDetails.setVisibility(View.GONE);

            holder.txtServiceCategory.setVisibility(View.VISIBLE);
        }


        // The click handlers capture the position from this bind. They stay correct only because
        // every removal calls notifyDataSetChanged, which rebinds all rows with fresh positions.
        holder.txtDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is removed locally right after asking the activity to decline, without
                // waiting for the server result. When offline the row stays and only a Snackbar is
                // shown.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    ((JobRequestsActivity) mContext).declineJobHitApi("" + mData.get(position).getRequest_id(), "" + mData.get(position).getJob_id());
                    mData.remove(position);
                    notifyDataSetChanged();
                } else {
                    Snackbar.make(holder.txtDecline, mContext.getString(R.string.internet), BaseTransientBottomBar.LENGTH_SHORT).show();
                }
            }
        });


        holder.txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, accepting does not retry. It shows a toast, calls GetJobs and
                // closes the screen.
                if (new Connection_Detector(mContext).isConnectingToInternet()) {
                    ((JobRequestsActivity) mContext).acceptRequestHitApi(mData.get(position).getRequest_id(), mData.get(position).getJob_id());
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.internet), Toast.LENGTH_LONG).show();
                    new GetJobs().getInstance(mContext.getApplicationContext());
                    ((JobRequestsActivity) mContext).finish();
                }
            }
        });
        holder.txtViewDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog is shown for an empty description, so jobIdDescriptionVisible keeps
                // its previous value in that case.
                if (!TextUtils.isEmpty(mData.get(position).getDescription())) {
                    // jobIdDescriptionVisible holds the job id only while the description dialog
                    // is open. The Done button resets it to "".
                    jobIdDescriptionVisible = mData.get(position).getJob_id();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mData.get(position).getDescription());
                    builder.setPositiveButton(mContext.getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            jobIdDescriptionVisible = "";
                        }
                    });
                    dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * This dialog cannot be dismissed without pressing OK. Pressing OK declines and removes the
     * request at the given position.
     */
    void showAlert(String message, String title, final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder
                .setMessage(message)
                .create();
        alertDialogBuilder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((JobRequestsActivity) mContext).declineJobHitApi("" + mData.get(position).getRequest_id(), "" + mData.get(position).getJob_id());
                mData.remove(position);
                notifyDataSetChanged();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Restarts the countdown from a caller-supplied duration. startCounter still subtracts 1000,
     * so callCounter(60000) runs for 59000 ms.
     */
    public void callCounter(long remainingTime) {
        maxTime = remainingTime;
        startCounter();
    }

    // Ticks every second: ages each request, auto-declines expired ones and closes the screen when none are left.
    void startCounter() {
        // Only one timer may run. A second live timer would age every request twice per second.
        if (counter != null)
            counter.cancel();
        // The decrement writes back into maxTime, so every start runs one second shorter than the
        // stored value and leaves maxTime lowered. With the default 120000 the first timer runs
        // 119000 ms and fires about 119 ticks. A second start without callCounter would run 118000
        // ms.
        counter = new CountDownTimer(maxTime -= 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // endTime counts elapsed seconds (+1 per tick), while timeRemaining counts
                // milliseconds (-1000 per tick). Both are advanced together so the on-screen
                // countdown and the expiry check stay in step.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setEndTime(mData.get(i).getEndTime() + 1);
                    mData.get(i).setTimeRemaining(mData.get(i).getTimeRemaining() - 1000);
                }
                // Removal goes through the iterator because removing from mData inside a for-each
                // over it would throw ConcurrentModificationException.
                Iterator<JobRequestsModel.ResponseBean> iter = mData.iterator();
                while (iter.hasNext()) {
                    JobRequestsModel.ResponseBean model = iter.next();
                    if (model.getTimeRemaining() <= 0) {
                        iter.remove();
                        // Each expired request is sent to DeclineJob after it is already gone from
                        // the list, so a failed decline does not bring it back.
                        new DeclineJob(mContext, model.getRequest_id() + "", model.getJob_id() + "");
                        if (mData.size() > 0) {
                            // do nothing
                        } else {
                            // The screen only closes while JobRequestsActivity.apiStatus is 0. Any
                            // other value keeps the activity open even with an empty list.
                            if (JobRequestsActivity.apiStatus == 0) {
                                new GetJobs().getInstance(mContext.getApplicationContext());
                                ((JobRequestsActivity) mContext).finish();
                            }
                        }
                    }
                }
                // This repeats the empty check after the loop so that a list that was already
                // empty before this tick also closes the screen.
                if (mData.size() > 0) {
                    // do nothing
                } else {
                    if (JobRequestsActivity.apiStatus == 0) {
                        new GetJobs().getInstance(mContext.getApplicationContext());
                        ((JobRequestsActivity) mContext).finish();
                    }
                }
                notifyDataSetChanged();
            }

            // When the whole countdown ends, only the first remaining request is passed to
            // DeclineJob. Every entry is then dropped from the list.
            public void onFinish() {
                if (mData.size() > 0) {
                    new DeclineJob(mContext, mData.get(0).getRequest_id() + "", mData.get(0).getJob_id() + "");
                }
                mData.clear();
                if (JobRequestsActivity.apiStatus == 0) {
                    new GetJobs().getInstance(mContext.getApplicationContext());
                    ((JobRequestsActivity) mContext).finish();
                }
                notifyDataSetChanged();

            }

        }.start();
    }

    /**
     * Every row uses the same layout, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llOuter;
        LinearLayout llProfile;
        ImageView imgPic;
        TextView txtName;
        RatingBar rb;
        TextView txtServiceCategory;
        TextView txtPerHour;
        TextView txtMyEarning;
        TextView txtMyEarningAmount;
        TextView txtEta;
        ProgressBar pbGettingEta;
        TextView txtTime;
        LinearLayout llNotes;
        TextView txtNotesHeading;
        TextView txtNotes;
        View vNotes;
        TextView txtAddress;
        RelativeLayout rlAccept;
        TextView txtAccept;
        RelativeLayout rlTimer;
        CircularProgressBar cpbTimer;
        TextView txtTimer;
        TextView txtDecline;
        View viewProduct;
        LinearLayout llProductDetails;
        CardView cardImg;
        ImageView imgProduct;
        TextView txtProductName, txtProductDescription, txtViewDescription;
        TextView txtRequestType;

        public ViewHolder(View view) {
            super(view);

            llOuter = (LinearLayout) view.findViewById(R.id.ll_outer);
            // Paddings scale with the screen width using integer division. On a 1080 px screen,
            // /32 gives 33 px and /64 gives 16 px.
            llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 64, mScreenWidth / 32, mScreenWidth / 64);
            llProfile = (LinearLayout) view.findViewById(R.id.ll_profile);
            llProfile.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

            imgPic = (ImageView) view.findViewById(R.id.img_pic);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picSize, picSize);
            params.setMargins(0, 0, mScreenWidth / 32, 0);
            imgPic.setLayoutParams(params);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            // Text sizes are given in raw pixels as a share of the screen width, so they ignore
            // the user's font scaling. For example, 1080 × 0.04 gives 43 px.
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            rb = (RatingBar) view.findViewById(R.id.rating_bar);

            txtServiceCategory = (TextView) view.findViewById(R.id.txt_service_category);
            txtServiceCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            txtPerHour = (TextView) view.findViewById(R.id.txt_per_hour_rate);
            txtPerHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            txtMyEarning = (TextView) view.findViewById(R.id.txt_my_earning);
            txtMyEarning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.027));
            txtMyEarningAmount = (TextView) view.findViewById(R.id.txt_my_earning_amount);
            txtMyEarningAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));

            txtEta = (TextView) view.findViewById(R.id.txt_eta);
            txtEta.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(mScreenWidth / 26, mScreenWidth / 26);
            pbGettingEta = (ProgressBar) view.findViewById(R.id.pb_getting_eta);
            pbGettingEta.setLayoutParams(params1);

            txtTime = (TextView) view.findViewById(R.id.txt_time);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            llNotes = (LinearLayout) view.findViewById(R.id.ll_notes);
            llNotes.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
            txtNotesHeading = (TextView) view.findViewById(R.id.txt_notes_heading);
            txtNotesHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            txtNotes = (TextView) view.findViewById(R.id.txt_notes);
            txtNotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            vNotes = view.findViewById(R.id.v_notes);

            txtAddress = (TextView) view.findViewById(R.id.txt_address);
            txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));
            txtAddress.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

            rlAccept = (RelativeLayout) view.findViewById(R.id.ll_accept);
            txtAccept = (TextView) view.findViewById(R.id.txt_accept);
            txtAccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            txtAccept.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            params2.setMargins(0, 0, mScreenWidth / 72, 0);
            rlTimer = (RelativeLayout) view.findViewById(R.id.rl_timer);
            rlTimer.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (mScreenWidth * 0.09), (int) (mScreenWidth * 0.09));
            cpbTimer = (CircularProgressBar) view.findViewById(R.id.cpb_timer);
            cpbTimer.setLayoutParams(params3);
            txtTimer = (TextView) view.findViewById(R.id.txt_timer);
            txtTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));

            txtDecline = (TextView) view.findViewById(R.id.txt_decline);
            txtDecline.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));
            txtDecline.setPadding(mScreenWidth / 32, mScreenWidth / 40, mScreenWidth / 32, mScreenWidth / 40);


            viewProduct = view.findViewById(R.id.viewProduct);
            llProductDetails = (LinearLayout) view.findViewById(R.id.llProductDetails);
            llProductDetails.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);

            // The product image card is square at width / 6.85, which is about 157 px on a 1080 px
            // screen.
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams((int) (mScreenWidth / 6.85), (int) (mScreenWidth / 6.85));
            params4.setMargins(0, 0, mScreenWidth / 32, 0);
            cardImg=(CardView) view.findViewById(R.id.cardImg);
            cardImg.setLayoutParams(params4);
            imgProduct = (ImageView) view.findViewById(R.id.imgProduct);


            txtProductName = (TextView) view.findViewById(R.id.txtProductName);
            txtProductName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.032));
            txtProductDescription = (TextView) view.findViewById(R.id.txtProductDescription);
            txtProductDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.028));
            txtViewDescription = (TextView) view.findViewById(R.id.txtViewDescription);
            txtViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.032));
            txtRequestType = (TextView) view.findViewById(R.id.txtRequestType);
            txtRequestType.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.032));
            txtRequestType.setPadding(0, mScreenWidth / 32, 0, 0);
        }
    }
}
