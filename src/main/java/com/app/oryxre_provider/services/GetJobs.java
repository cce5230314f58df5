/*
 * Polls the server for pending job requests every five seconds while an access token is saved, and
 * routes each reply. getInstance starts one loop, with the static mGetJobs marking that a loop
 * runs; each path that stops polling sets it back to null so that a later getInstance call can
 * start again. hitApi sends a request and then either schedules itself again after five seconds or
 * stops. Replies go into DataHolder's job list, open JobRequestsActivity when the "fourground"
 * flag is set, or post a notification through showNewRequestNotification otherwise. Duty-off and
 * blocked replies are sent out as local "duty_off" or "sp_block" broadcasts.
 */
package com.app.oryxre_provider.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.JobRequestsActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.receivers.DismissReceiver;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetJobs {

    /**
     * Non-null while a polling loop is running, so getInstance does not start a second one.
     */
    public static GetJobs mGetJobs;

    /**
     * Holds 1 from the moment hitApi sends a request until its reply or failure sets it back to 0;
     * GetRequest's delayed first call only fires when it is 0.
     */
    int state = 0;

    Utils util;

    Context mContext;

    /**
     * Becomes "1" and is saved under "mPopup" when the invalid-token alert is launched; the saved
     * value, not this field, decides whether the alert opens again.
     */
    String mPopup="0";
    /**
     * Binds the context and Utils to this instance first, because GetRequest and hitApi run on
     * this instance; the returned object only marks the running loop. Without a saved token it
     * returns null and starts nothing.
     */
    public GetJobs getInstance(Context mContext) {
        this.mContext=mContext;
        util=new Utils(mContext);
        // Clearing mContext here means any poll still scheduled on this instance reaches hitApi's
        // else branch and ends the loop.
        if (TextUtils.isEmpty(util.getString("access_token", "")))
        {
            mGetJobs=null;
            this.mContext=null;
        }else
        if (mGetJobs == null) {
            mGetJobs = new GetJobs();
            GetRequest();
        }
        return mGetJobs;
    }


    /**
     * Schedules the first poll five seconds later on the calling thread's Looper, and skips it if
     * the token has gone or a request is already in flight.
     */
    public void GetRequest()
    {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (!TextUtils.isEmpty(util.getString("access_token", ""))) {
                if (state == 0) {
                    hitApi();
                }
            }
            }
        }, 5000);
    }

    /**
     * Sends one poll. The reply handler decides whether another poll follows, so the loop goes on
     * only through the postDelayed calls below.
     */
    public void hitApi() {
        if (mContext!=null) {
            state = 1;
            // Sends the saved token, the literal "1", the saved version name and the language
            // code, which defaults to "en".
            Call<JobRequestsModel> call = RetrofitClient.getInstance().getJobs(util.getString("access_token", ""),
                    "1",
                    util.getString("version_name", ""),
                    util.getString("current_language_code", "en"));
            call.enqueue(new Callback<JobRequestsModel>() {
                @Override
                public void onResponse(Call<JobRequestsModel> call, Response<JobRequestsModel> response) {
                    // 429 shows a toast: state stays 1 and nothing is rescheduled, so this loop
                    // stops, and the marker is cleared so that a later getInstance starts a new one.
                    if (response.code() == 429) {
                        mGetJobs = null;
                        Toast.makeText(mContext,mContext.getString(R.string.error_api_limiter),Toast.LENGTH_SHORT).show();
                    }else {
                        // Every reply except 429 frees the in-flight guard, so that GetRequest or
                        // a retry can poll again.
                        state = 0;
                        // Success needs a body, a non-null job list and a body code of 200;
                        // anything else falls through to the error branch further down.
                        if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                            // Any value other than "0" takes the branch that saves "block_message"
                            // and broadcasts "sp_block".
                            if (response.body().getSp_block().equals("0")) {
                                // "1" clears the duty-off flag and handles the jobs; any other
                                // value ends polling and broadcasts "duty_off".
                                if (response.body().getDuty_available().equals("1")) {
                                    util.setBoolean(Consts.is_duty_off, false);
                                    ArrayList<JobRequestsModel.ResponseBean> mJobRequestsList = new ArrayList<>();
                                    // A non-empty list is published as-is. An empty one also stops
                                    // the sound and cancels notification 4, which is the id
                                    // showNewRequestNotification posts under.
                                    if (response.body().getResponse().size() > 0) {
                                        mJobRequestsList.addAll(response.body().getResponse());
                                        DataHolder.getDataHolder().setJobsList(mJobRequestsList);
                                    } else {
                                        DataHolder.getDataHolder().stopSound();
                                        if (mContext != null) {
                                            NotificationManager notificationManagerCompat = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                            notificationManagerCompat.cancel(4);
                                        }
                                        DataHolder.getDataHolder().setJobsList(mJobRequestsList);
                                    }
                                    // In the foreground, pending jobs open the request screen and
                                    // polling stops. In the background, a notification is shown
                                    // and polling goes on.
                                    if (util.getBoolean("fourground", false)) {
                                        if (response.body().getResponse().size() > 0) {
                                            // Nothing is rescheduled on this path, so clearing the
                                            // marker ends the loop until getInstance is called
                                            // again.
                                            mGetJobs = null;
                                            // The activity is opened only when
                                            // "request_forground_for_job" is false and no "job_id"
                                            // is saved.
                                            if (!util.getBoolean("request_forground_for_job", false)) {
                                                if (response.body().getDuty_available().equals("1")) {
                                                    if (TextUtils.isEmpty(util.getString("job_id", ""))) {
                                                        Intent intent = new Intent(mContext, JobRequestsActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        mContext.startActivity(intent);
                                                    }
                                                }else {
                                                    ArrayList<JobRequestsModel.ResponseBean> mJobRequestsListt = new ArrayList<JobRequestsModel.ResponseBean>();
                                                    DataHolder.getDataHolder().setJobsList(mJobRequestsListt);
                                                }
                                            }

                                        } else {
                                            // Clearing this lets the next job that shows up be
                                            // announced again.
                                            util.setBoolean("new_job_show_push", false);
                                            if (response.body().getDuty_available().equals("0")) {
                                                mGetJobs = null;
                                                Intent intent = new Intent("duty_off");
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                                ArrayList<JobRequestsModel.ResponseBean> mJobRequestsListt = new ArrayList<JobRequestsModel.ResponseBean>();
                                                DataHolder.getDataHolder().setJobsList(mJobRequestsListt);
                                            } else {
                                                DataHolder.getDataHolder().stopSound();
                                                // In the foreground with no jobs, polling keeps
                                                // going every five seconds.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hitApi();
                                                    }
                                                }, 5000);
                                            }
                                        }
                                    } else {
                                        // Saves the first job's request and job ids. A
                                        // notification is posted only while "new_job_show_push" is
                                        // false. For example: poll 1 sees job A and notifies,
                                        // which sets the flag; poll 2 still sees A and stays
                                        // silent; poll 3 is empty and clears the flag; poll 4 sees
                                        // job B and notifies.
                                        if (response.body().getResponse().size() > 0) {
                                            util.setString("request_id", response.body().getResponse().get(0).getRequest_id());
                                            util.setString("push_job_id", response.body().getResponse().get(0).getJob_id());
                                            if (!util.getBoolean("new_job_show_push", false)) {
                                                // Replaces the literal text "service_name" in the
                                                // server's message template with the first job's
                                                // category name.
                                                String message = response.body().getPush_message().replace("service_name", response.body().getResponse().get(0).getCategory_name());
                                                showNewRequestNotification(mContext,
                                                        response.body().getPush_title(),
                                                        message,
                                                        response.body().getResponse().get(0).getRequest_id(), response.body().getResponse().get(0).getJob_id());
                                            }
                                        } else {
                                            util.setBoolean("new_job_show_push", false);
                                        }
                                        if (!response.body().getDuty_available().equals("0")) {
                                            // Background polling goes on every five seconds.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hitApi();
                                                }
                                            }, 5000);
                                        }
                                    }
                                } else {

                                    // Duty is off: stop the sound, cancel notification 4, set the
                                    // duty-off flag, end the loop, tell local listeners and
                                    // publish an empty list.
                                    DataHolder.getDataHolder().stopSound();
                                    if (mContext != null) {
                                        NotificationManager notificationManagerCompat = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManagerCompat.cancel(4);
                                    }
                                    util.setBoolean(Consts.is_duty_off, true);
                                    mGetJobs = null;
                                    Intent intent = new Intent("duty_off");
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    ArrayList<JobRequestsModel.ResponseBean> mJobRequestsListt = new ArrayList<JobRequestsModel.ResponseBean>();
                                    DataHolder.getDataHolder().setJobsList(mJobRequestsListt);
                                }
                            } else {
                                // Same clean-up as duty-off, but the server's message is saved
                                // under "block_message" before the "sp_block" broadcast is sent.
                                DataHolder.getDataHolder().stopSound();
                                if (mContext != null) {
                                    NotificationManager notificationManagerCompat = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManagerCompat.cancel(4);
                                }
                                util.setBoolean(Consts.is_duty_off, true);
                                mGetJobs = null;
                                util.setString("block_message", response.body().getMessage());
                                Intent intent = new Intent("sp_block");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                ArrayList<JobRequestsModel.ResponseBean> mJobRequestsListt = new ArrayList<JobRequestsModel.ResponseBean>();
                                DataHolder.getDataHolder().setJobsList(mJobRequestsListt);
                            }
                        } else {
                            state = 0;
                            if (response != null) {
                                // Error code "421" ends polling. In the foreground it also opens
                                // InvalidAccessTokenAlert, and only once while the saved "mPopup"
                                // is "1".
                                if (response.body() != null && response.body().error.getCode().equals("421")) {
                                    DataHolder.getDataHolder().stopSound();
                                    if (mContext != null) {
                                        NotificationManager notificationManagerCompat = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManagerCompat.cancel(4);
                                    }
                                    mGetJobs = null;
                                    if (util.getBoolean("fourground", false))
                                    {
                                        // The value is saved before the activity starts, so later
                                        // 421 replies do not open the alert again.
                                        if (!util.getString("mPopup","").equalsIgnoreCase("1")) {
                                            mPopup="1";
                                            util.setString("mPopup",mPopup);
                                            Intent intent = new Intent(mContext.getApplicationContext(), InvalidAccessTokenAlert.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                } else
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hitApi();
                                        }
                                    }, 5000);
                            } else
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hitApi();
                                    }
                                }, 5000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JobRequestsModel> call, Throwable t) {
                    // Network failures free the guard and retry every five seconds, with no limit
                    // on the number of attempts.
                    state = 0;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hitApi();
                        }
                    }, 5000);
                }
            });
        }else {
            // With no context, no request is sent and the marker is cleared, which ends the loop.
            mGetJobs = null;
        }
    }



    /**
     * Does nothing while the "fourground" flag is set. Otherwise it plays DataHolder's sound and
     * posts an ongoing, high-priority notification with a Dismiss action, which opens
     * JobRequestsActivity when "request_forground" is true and LandingActivity otherwise. Any
     * exception is caught and ignored, so "new_job_show_push" stays false and the next poll tries
     * again.
     */
    void showNewRequestNotification(Context mContext, String title, String message, String requestId, String job_id) {
        try {
            // The same id that hitApi cancels when jobs go away, duty ends or the provider is
            // blocked.
            int NOTIFICATION_ID = 4;
            String CHANNEL_ID = String.valueOf(NOTIFICATION_ID);// The id of the channel.
            CharSequence name = "NOTIFICATION_CHANNEL_NAME";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            int iconNotification = R.drawable.notification_icon;
            // Both tests hold only below Lollipop, so only those releases use the app icon as the
            // small icon.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                iconNotification = R.mipmap.app_icon;

            if (!util.getBoolean("fourground", false)) {


                DataHolder.getDataHolder().playSound(mContext.getApplicationContext());

                if (util.getBoolean("request_forground", false)) {

                    Intent intent = new Intent(mContext, JobRequestsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    Intent mIntent;
                    PendingIntent mPendingIntent;
                    // From Oreo an explicit intent to DismissReceiver is used; older releases send
                    // the implicit "dismiss_request" action instead.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mIntent = new Intent(mContext, DismissReceiver.class);
                    } else {
                        mIntent = new Intent("dismiss_request");
                    }
                    mPendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, mIntent, 0);

                    Notification.Builder mBuilder = new Notification.Builder(mContext);
                    mBuilder.setSmallIcon(iconNotification);

                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(Notification.PRIORITY_HIGH);
                    mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                    mBuilder.setContentTitle(title);
                    mBuilder.setContentText(message);
                    // setOngoing(true) stops the user from swiping the notification away, so it
                    // goes only through the Dismiss action or a cancel(4) call.
                    mBuilder.addAction(0, mContext.getResources().getString(R.string.dismiss), mPendingIntent).setOngoing(true);
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mBuilder.setColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.black));

                    mBuilder.setContentIntent(pendingIntent);
                    NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Oreo and later need channel "4" to exist before notify; creating an existing
                    // channel again does not reset the importance the user chose.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        mChannel.enableVibration(true);
                        mBuilder.setChannelId(CHANNEL_ID);
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                } else {
                    // Without "request_forground" a tap opens LandingActivity with a "new_request"
                    // extra.
                    Intent intent = new Intent(mContext, LandingActivity.class);
                    intent.putExtra("new_request", "new request");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    Intent mIntent;
                    PendingIntent mPendingIntent;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mIntent = new Intent(mContext, DismissReceiver.class);
                    } else {
                        mIntent = new Intent("dismiss_request");
                    }
                    mPendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, mIntent, 0);

                    Notification.Builder mBuilder = new Notification.Builder(mContext);
                    mBuilder.setSmallIcon(iconNotification);

                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(Notification.PRIORITY_HIGH);
                    mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                    mBuilder.setContentTitle(title);
                    mBuilder.setContentText(message);
                    mBuilder.addAction(0, mContext.getResources().getString(R.string.dismiss), mPendingIntent).setOngoing(true);
                    mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mBuilder.setColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.black));

                    mBuilder.setContentIntent(pendingIntent);
                    NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                        mChannel.enableLights(true);
                        mChannel.setLightColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        mChannel.enableVibration(true);
                        mBuilder.setChannelId(CHANNEL_ID);
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                }

                // Set only once a notification has been posted, so later polls for the same job do
                // not notify again.
                util.setBoolean("new_job_show_push", true);
            }
        } catch (Exception e) {

        }
    }
}
