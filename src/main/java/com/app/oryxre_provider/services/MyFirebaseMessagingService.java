/*
 * Turns each incoming Firebase data push into an in-app reaction for the provider app. The
 * reaction is a local broadcast, an alert screen started at once, a system notification, or a mix
 * of these. onMessageReceived creates the helpers and sends push_type 1001 to handleChatPushData;
 * every other message goes to sendNotification. sendNotification branches on push_type and on
 * values stored through Utils, such as fourground, landing_forground, access_token and job_id. Two
 * static listeners, one for chat screens and one for email verification, let registered screens
 * react directly. Each notifying branch posts under a fixed notification id, so a repeat push of
 * the same type replaces the earlier tray entry instead of adding another.
 */
package com.app.oryxre_provider.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.CreateProfileActivity;
import com.app.oryxre_provider.activities.JobRequestsActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.LoginRegisterSelectionActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.database.Db;
import com.app.oryxre_provider.interfaces.NotificationInterfaces;
import com.app.oryxre_provider.receivers.DismissReceiver;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.ShowAlertActivity;
import com.app.oryxre_provider.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Registered as a FirebaseMessagingService, so the platform calls onMessageReceived for each
 * message that reaches the app. That callback runs on a background thread, not the main thread.
 * Each message is handled on its own; nothing is queued or retried here.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * A process-wide hook to the chat screen registered most recently. Push types 16 and 67 call
     * its endChatActivity before they compare job ids. Because the field is static, it outlives
     * service instances and keeps its reference until removeChatActivityListener runs or a new
     * listener replaces it.
     */
    private static NotificationInterfaces.jobListernerChatActivity chatListerner;

    /**
     * Stores the email-verification callback in a static field shared by every service instance.
     * Push type 1 posts its onNotificationReceive to the main thread whenever this field is
     * non-null. Passing null switches the callback off, so only the broadcast and the notification
     * remain.
     */
    public static void setEmailVerificationInterface(NotificationInterfaces.EmailVerificationNotification emailVerificationInterface) {
        MyFirebaseMessagingService.emailVerificationInterface = emailVerificationInterface;
    }

    // Listener for email verification events
    static NotificationInterfaces.EmailVerificationNotification emailVerificationInterface;

    /**
     * Replaces any earlier registration, so only one chat listener is held at a time. A second
     * chat screen that registers takes over the cancel and completion calls from the first.
     */
    public static void setChatActivityListener(NotificationInterfaces.jobListernerChatActivity chatActivityListener) {
        chatListerner = chatActivityListener;

    }

    /**
     * Clears the chat hook, so later cancel (type 16) and admin-completion (type 67) pushes reach
     * no chat screen. Until this runs, the static field keeps the last registered listener
     * reachable.
     */
    public static void removeChatActivityListener() {
        chatListerner = null;
    }

    /**
     * Reopened on every message from the private preferences file named after the package.
     */
    SharedPreferences sp;
    /**
     * The helper through which this class reads and writes every stored flag and value, including
     * fourground, access_token, job_id and profile_status. It is assigned in onMessageReceived, so
     * sendNotification and handleChatPushData work only after that assignment has run for the
     * current message.
     */
    Utils util;
    MediaPlayer mp;
    /**
     * A database helper created anew for each incoming message, using the application context.
     */
    Db mDb;


    /**
     * Rebuilds the preferences, Utils and Db helpers on every call before dispatching, so both
     * handlers see objects from the current message. A message whose data map is empty, such as
     * one carrying only a notification payload, ends here with nothing done.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        util = new Utils(getApplicationContext());
        mDb = new Db(getApplicationContext());
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> data = remoteMessage.getData();

            // Logs the push type at error level under the tag "Push data". When push_type is
            // missing, the string concatenation prints the text null instead of throwing.
            Log.e("Push data", "" + data.get("push_type"));

            // TextUtils.isEmpty guards this test against a missing or empty push_type, so only an
            // explicit 1001 reaches the chat handler. Every other case goes to sendNotification,
            // including a missing type. There the first equals call on push_type throws, and the
            // catch at the end of that method absorbs it.
            if (!TextUtils.isEmpty(data.get("push_type")) && data.get("push_type").equals("1001")) {
                handleChatPushData(data);
            } else
                sendNotification(data);
        }
    }

    /**
     * Dispatches one non-chat push through a single if/else chain on push_type; a type that no
     * branch names falls through with no effect. Type 20 is tested first, before any session
     * check. Every other type is handled only when the push's access_token equals the stored one.
     * The whole body sits in one try block, so any thrown exception abandons the push after the
     * stack trace is printed.
     */
    private void sendNotification(Map<String, String> data) {
        try {

            PendingIntent pendingIntent;
            int icon;
            // The condition is true from API 21 up, because the first clause implies the second.
            // Those devices get the notification_icon drawable and older ones get the launcher
            // mipmap. Example: API 19 fails both clauses and uses app_icon; API 26 passes the
            // first clause and uses notification_icon. The chosen icon is shared by every branch
            // below.
            if (android.os.Build.VERSION.SDK_INT > 23 || android.os.Build.VERSION.SDK_INT >= 21) {
                icon = R.drawable.notification_icon;
            } else {
                icon = R.mipmap.app_icon;
            }
            // Type 20 is handled whether or not a session exists, because it is checked before the
            // access_token comparison. In the foreground it opens an alert with the push title and
            // message. Otherwise it posts notification 20, whose tap screen depends on whether an
            // access token is stored.
            if (data.get("push_type").equals("20")) {

                // When the stored fourground flag is true, the alert screen is started directly
                // from the service. FLAG_ACTIVITY_NEW_TASK is required for startActivity from a
                // non-Activity context such as this service. Without it the platform rejects the
                // launch, and the exception would be swallowed by the catch below.
                if (util.getBoolean("fourground", false)) {
                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                    intent.putExtra("title", data.get("title"));
                    intent.putExtra("message", data.get("message"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                } else {
                    Intent intent;
                    // An empty or absent stored access_token sends the tap to
                    // LoginRegisterSelectionActivity; any stored token sends it to
                    // LandingActivity. Both intents then receive the same flags and the extras
                    // broad_cast=push, title and message, so the opened screen gets the push text
                    // as well.
                    if (TextUtils.isEmpty(util.getString("access_token",""))) {
                        intent = new Intent(getApplicationContext(), LoginRegisterSelectionActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), LandingActivity.class);
                    }

                    // NEW_TASK together with CLEAR_TOP brings the target forward: if an instance
                    // of it already sits in the task, the activities above it are finished, rather
                    // than a second copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("broad_cast", "push");
                    intent.putExtra("title", data.get("title"));
                    intent.putExtra("message", data.get("message"));


                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                    // Request code 10 is also used by types 117, 118, 132 and by chat pushes. With
                    // FLAG_UPDATE_CURRENT, a later PendingIntent with code 10 and the same target
                    // activity rewrites the extras that this one delivers. Extras do not count
                    // when the system matches PendingIntents. FLAG_ONE_SHOT lets the PendingIntent
                    // fire only once.
                    pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(icon);
                    // PRIORITY_MAX, the sound and the vibrate default set on the builder take
                    // effect only below Android O. From O on, the channel's importance and
                    // settings decide how the notification alerts, which is why each branch also
                    // configures a channel.
                    builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setContentTitle(data.get("title"));
                    builder.setContentText(data.get("message"));
                    builder.setContentIntent(pendingIntent);


                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The accent color for the small icon is set only on Lollipop and later,
                        // the first level whose builder offers setColor. Every branch below uses
                        // the same black color resource.
                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // From Android O a notification is shown only if its channel id names an
                    // existing channel. So the channel is created here, or refreshed if it already
                    // exists, and the builder is pointed at it before notify runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME_";

                        int importance = NotificationManager.IMPORTANCE_HIGH;

                        // Channel 20 is also created by types 117, 118 and 132, under the name
                        // NOTIFICATION_CHANNEL. Re-creating an existing channel updates only its
                        // user-visible name and description. The name shown in system settings
                        // therefore follows whichever branch ran last, while the importance and
                        // lights stay as they were first set.
                        NotificationChannel notificationChannel = new NotificationChannel("20", NOTIFICATION_CHANNEL_NAME, importance);

                        // Configure the notification channel.
                        notificationChannel.enableLights(true);

                        notificationChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));

                        notificationChannel.enableVibration(true);

                        builder.setChannelId("20");

                        // assert takes effect only when assertions are enabled for the process.
                        // Otherwise a null manager would surface as a NullPointerException, which
                        // the catch at the end of the method absorbs.
                        assert notificationManager != null;
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    assert notificationManager != null;
                    // Fixed id 20: a newer type 20 push replaces the one still in the tray rather
                    // than adding a second entry.
                    notificationManager.notify(20, builder.build());
                }
            } else {
                // Every type below this point requires the push's access_token to equal the stored
                // one; pushes meant for another login are dropped here. On any mismatch the empty
                // branch ends the push with nothing shown and nothing stored. A push with no
                // access_token key fails this test whenever a token is stored.
                if (!util.getString("access_token", "").equals(data.get("access_token"))) {
                    // pushes for another session are ignored
                }
                else if (data.get("push_type").equals("1")) {
                    /* Email verification message received*/

                    util.setString("email_verify", "1");
                    // The email_verify value is stored as 1 before this local broadcast goes out,
                    // so any receiver that reads it through Utils sees the new value. The
                    // broadcast is sent whatever the foreground state.
                    Intent intent = new Intent("email_verify");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    // The callback is posted to the main looper because this method runs off the
                    // main thread, and UI work in the listener needs the main thread. With no
                    // callback registered, only the broadcast and the notification remain.
                    if (emailVerificationInterface != null)
                        new Handler(Looper.getMainLooper()).post(emailVerificationInterface::onNotificationReceive);


                    Intent notificationIntent;
                    // The tap screen depends on onboarding state only when the app is in the
                    // background. profile_status 0 with number_verified 0 opens
                    // RegisterNumberActivity. Status 0 with a verified number, or status 1 or 3,
                    // opens CreateProfileActivity. Any other status, for example 2 or 4, opens
                    // LandingActivity.
                    if (!util.getBoolean("fourground", false)) {

                        if (util.getString("profile_status", "0").equals("0")) {
                            if (util.getString("number_verified", "0").equals("0")) {
                                notificationIntent = new Intent(this, RegisterNumberActivity.class);
                            } else {
                                notificationIntent = new Intent(this, CreateProfileActivity.class);
                            }
                        } else if (util.getString("profile_status", "0").equals("1")) {

                            notificationIntent = new Intent(this, CreateProfileActivity.class);

                        } else if (util.getString("profile_status", "0").equals("3")) {
                            notificationIntent = new Intent(this, CreateProfileActivity.class);
                        } else {
                            notificationIntent = new Intent(this, LandingActivity.class);
                        }
                        // CLEAR_TASK with NEW_TASK clears the existing task first, so the chosen
                        // onboarding or landing screen starts as the only activity in it, with no
                        // back stack beneath.
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {

                        // In the foreground the notification still appears, but its PendingIntent
                        // wraps an Intent with no component or action. A tap names no screen to
                        // open and only clears the entry through auto-cancel.
                        notificationIntent = new Intent();
                    }

                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent
                    // with code 0 whose Intent matches this one, extras aside, and issues a fresh
                    // one. Many branches below use code 0 with LandingActivity, so posting one of
                    // them leaves an older notification built the same way holding a cancelled
                    // PendingIntent.
                    pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT);

                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(icon);
                    builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setContentTitle(data.get("title"));
                    builder.setContentText(data.get("message"));
                    builder.setContentIntent(pendingIntent);
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Channel 1 and notification id 1 are used by the email-verification push
                        // alone, so its tray entry never replaces another type's.
                        NotificationChannel chan1 = new NotificationChannel("1", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                        chan1.enableLights(true);
                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                        chan1.enableVibration(true);

                        builder.setChannelId("1");
                        assert notificationManager != null;
                        notificationManager.createNotificationChannel(chan1);
                    }
                    assert notificationManager != null;
                    // Fixed id 1: a repeated verification push replaces the earlier one in the
                    // tray.
                    notificationManager.notify(1, builder.build());
                } else if (data.get("push_type").equals("8")) {
                                /*
                                         certificate verified
                                     */
                    if (util.getBoolean("fourground", false)) {
                        // For type 8 in the foreground, only the push message is passed to the
                        // alert screen, with no title. The certificate_change_happen broadcast is
                        // then sent. In the background only a notification is posted, so that
                        // broadcast is not sent on that path.
                        Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                        intent.putExtra("message", data.get("message"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent i = new Intent("certificate_change_happen");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                    } else {

                        // The certificate_verify=push extra and the message reach LandingActivity
                        // only when the user taps the notification, not when it is posted.
                        Intent intent = new Intent(this, LandingActivity.class);
                        intent.putExtra("certificate_verify", "push");
                        intent.putExtra("message", data.get("message"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Code 0 with FLAG_CANCEL_CURRENT on a LandingActivity intent: this
                        // cancels the tap action of any older code-0 LandingActivity notification
                        // still showing, as described for the email branch.
                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                        builder.setAutoCancel(true);
                        builder.setSmallIcon(icon);
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setContentTitle(data.get("title"));
                        builder.setContentText(data.get("message"));

                        builder.setContentIntent(pendingIntent);

                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        if (Build.VERSION.SDK_INT >= 21) {
                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                        }

                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Channel 2 and id 2 belong to certificate approval, keeping it
                            // separate from the rejection entry that uses 3.
                            NotificationChannel chan1 = new NotificationChannel("2", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                            chan1.enableLights(true);
                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                            chan1.enableVibration(true);

                            builder.setChannelId("2");
                            assert notificationManager != null;
                            notificationManager.createNotificationChannel(chan1);
                        }
                        assert notificationManager != null;
                        // A repeated approval push replaces the earlier entry under id 2.
                        notificationManager.notify(2, builder.build());
                    }
                } else if (data.get("push_type").equals("9")) {
                                /*
                                    certificate rejected
                                 */
                                if (util.getBoolean("fourground", false)) {
                                    // Type 9 mirrors type 8. In the foreground it shows an alert
                                    // with the message and broadcasts certificate_change_happen.
                                    // In the background it posts a notification to LandingActivity
                                    // with certificate_reject=push. It uses id and channel 3.
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Intent i = new Intent("certificate_change_happen");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                } else {

                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.putExtra("certificate_reject", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // Same request code and cancel-current rule as the other
                                    // LandingActivity branches, so the newest of these
                                    // notifications holds the live PendingIntent.
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);
                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setContentIntent(pendingIntent);

                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }


                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Channel 3 serves only certificate rejection; re-creating
                                        // it on each push refreshes its name and leaves its
                                        // importance unchanged.
                                        NotificationChannel chan1 = new NotificationChannel("3", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("3");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }
                                    assert notificationManager != null;
                                    notificationManager.notify(3, builder.build());
                                }
                            } else if (data.get("push_type").equals("2")) {
                                /*
                                                 job request
                                */
                                if (!util.getBoolean("fourground", false)) {

                                    // Job requests are acted on only when fourground is false; in
                                    // the foreground this branch does nothing at all. DataHolder's
                                    // playSound runs first with the app context. Then request_id,
                                    // push_job_id and the new_job_show_push flag are stored before
                                    // the notification is built. A missing request_id or job_id is
                                    // passed to Utils as null.
                                    DataHolder.getDataHolder().playSound(getApplicationContext());
                                    util.setString("request_id", data.get("request_id"));
                                    util.setString("push_job_id", data.get("job_id"));
                                    util.setBoolean("new_job_show_push",true);
                                    // request_forground picks the tap screen. When it is true the
                                    // tap opens JobRequestsActivity with no extras. When it is
                                    // false the next branch targets LandingActivity with a
                                    // new_request extra.
                                    if (util.getBoolean("request_forground", false)) {
                                        Intent intent = new Intent(this, JobRequestsActivity.class);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                                PendingIntent.FLAG_CANCEL_CURRENT);

                                        Intent dismissIntent;
                                        // From Android O the dismiss broadcast names
                                        // DismissReceiver explicitly, since manifest-registered
                                        // receivers no longer receive most implicit broadcasts
                                        // there. Below O it is the implicit action
                                        // dismiss_request, delivered to any receiver registered
                                        // for that action.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            dismissIntent = new Intent(this, DismissReceiver.class);
                                        } else {
                                            dismissIntent = new Intent("dismiss_request");
                                        }


                                        // Flags 0 with request code 0 return an existing matching
                                        // broadcast PendingIntent unchanged, or create one. Both
                                        // job-request branches build the same Intent, so they
                                        // share this PendingIntent.
                                        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, 0);

                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setSmallIcon(icon);
                                        builder.setAutoCancel(true);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            // The message category is set only on API 21 and up,
                                            // where it helps the system rank the entry among other
                                            // notifications.
                                            builder.setCategory(Notification.CATEGORY_MESSAGE);
                                        }
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));
                                        // The Dismiss action fires the broadcast above.
                                        // setOngoing(true) stops the user from swiping the entry
                                        // away, and a tap still clears it through auto-cancel.
                                        builder.addAction(0, getResources().getString(R.string.dismiss), dismissPendingIntent).setOngoing(true);
                                        // Neither job-request branch calls setSound. Below O the
                                        // tray entry gets only the vibrate default; from O the
                                        // channel settings decide.
                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }

                                        builder.setContentIntent(pendingIntent);
                                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel chan1 = new NotificationChannel("4", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);

                                            // Both job-request branches use channel 4 and id 4, so
                                            // a newer request replaces the one still shown,
                                            // whichever screen its tap opens.
                                            builder.setChannelId("4");
                                            assert mNotifyMgr != null;
                                            mNotifyMgr.createNotificationChannel(chan1);
                                        }
                                        assert mNotifyMgr != null;
                                        mNotifyMgr.notify(4, builder.build());

                                    } else {

                                        // The landing screen receives new_request with a fixed
                                        // text value, which marks the launch as coming from a
                                        // job-request notification.
                                        Intent intent = new Intent(this, LandingActivity.class);
                                        intent.putExtra("new_request", "new request");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                                PendingIntent.FLAG_CANCEL_CURRENT);

                                        Intent dismissIntent;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            dismissIntent = new Intent(this, DismissReceiver.class);
                                        } else {
                                            dismissIntent = new Intent("dismiss_request");
                                        }

                                        // The same Intent and request code as the other branch, so
                                        // flags 0 hand back the identical dismiss PendingIntent if
                                        // it already exists.
                                        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, 0);

                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setSmallIcon(icon);
                                        builder.setAutoCancel(true);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setCategory(Notification.CATEGORY_MESSAGE);
                                        }
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));
                                        builder.addAction(0, getResources().getString(R.string.dismiss), dismissPendingIntent).setOngoing(true);

                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }

                                        builder.setContentIntent(pendingIntent);
                                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel chan1 = new NotificationChannel("4", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);

                                            builder.setChannelId("4");
                                            assert mNotifyMgr != null;
                                            mNotifyMgr.createNotificationChannel(chan1);
                                        }
                                        assert mNotifyMgr != null;
                                        // The same id 4 as the JobRequestsActivity branch:
                                        // whichever branch ran last owns the single job-request
                                        // entry.
                                        mNotifyMgr.notify(4, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("14")) {

                                /*
                                        fix price accepted
                                 */
                                if (data.get("job_id").equals(util.getString("job_id", ""))) {
                                    // Fix-price results count only when the push's job_id equals
                                    // the stored job_id. A push without job_id throws on equals
                                    // and is dropped by the catch. On a match the
                                    // fix_price_accepted broadcast goes out whatever the
                                    // foreground state, before the alert or notification.
                                    Intent i = new Intent("fix_price_accepted");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                    // The price is stored as the concatenation of an empty string
                                    // and the value, so an absent fixed_price is saved as the text
                                    // null rather than throwing.
                                    util.setString("fixed_price","" + data.get("fixed_price"));
                                    if (util.getBoolean("fourground", false)) {
                                        Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                        // The alert text is built from resources, not taken from
                                        // the push message. It joins the consumer string, the push
                                        // username and the fix_price_accepted string with single
                                        // spaces. Example: username U gives consumer-text, a
                                        // space, U, a space, accepted-text; an absent username
                                        // appears as null.
                                        intent.putExtra("message", getResources().getString(R.string.consumer) + " " + data.get("username") + " " + getResources().getString(R.string.fix_price_accepted));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    } else {
                                        // In the background the landing screen receives
                                        // price_accept=accepted and the raw fixed_price. Only the
                                        // tap delivers these, through notification id 5 on channel
                                        // 5.
                                        Intent intent = new Intent(this, LandingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("price_accept", "accepted");
                                        intent.putExtra("fixed_price",data.get("fixed_price"));
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                                PendingIntent.FLAG_CANCEL_CURRENT);
                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(icon);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));

                                        builder.setContentIntent(pendingIntent);

                                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }

                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel chan1 = new NotificationChannel("5", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);

                                            builder.setChannelId("5");
                                            assert notificationManager != null;
                                            notificationManager.createNotificationChannel(chan1);
                                        }
                                        assert notificationManager != null;
                                        notificationManager.notify(5, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("15")) {

                                /*
                                        fix price rejected
                                 */
                                if (data.get("job_id").equals(util.getString("job_id", ""))) {
                                    // Type 15 applies the same job_id match as type 14 and
                                    // broadcasts fix_price_rejected in either state. Unlike type
                                    // 14 it stores no price.
                                    Intent i = new Intent("fix_price_rejected");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                    if (util.getBoolean("fourground", false)) {
                                        Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                        // The rejection alert is assembled the same way as the
                                        // acceptance alert, from the consumer string, the push
                                        // username and fix_price_declined, joined by spaces.
                                        intent.putExtra("message", getResources().getString(R.string.consumer) + " " + data.get("username") + " " + getResources().getString(R.string.fix_price_declined));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    } else {

                                        // The background tap carries only price_reject=rejected;
                                        // notification id 6 and channel 6 are used by this type
                                        // alone.
                                        Intent intent = new Intent(this, LandingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("price_reject", "rejected");
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(icon);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));

                                        builder.setContentIntent(pendingIntent);

                                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }

                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel chan1 = new NotificationChannel("6", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);

                                            builder.setChannelId("6");
                                            assert notificationManager != null;
                                            notificationManager.createNotificationChannel(chan1);
                                        }

                                        assert notificationManager != null;
                                        notificationManager.notify(6, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("16")) {
                                /*
                                        job request cancel
                                 */

                                if (chatListerner != null) {
                                    // The chat hook is told to end before the job-id comparison.
                                    // So any cancellation push that passes the session check
                                    // closes a registered chat screen, even when the push names a
                                    // job other than the stored one.
                                    chatListerner.endChatActivity();
                                }
                                // On a match the stored job_id and job_category_id are blanked.
                                // Afterwards, type 14, 15, 65 and 67 pushes for that job fail
                                // their own job_id comparison and are ignored.
                                if (data.get("job_id").equals(util.getString("job_id", ""))) {
                                    util.setString("job_id", "");
                                    util.setString("job_category_id", "");

                                    // contact_forground is tested first, so when it and
                                    // fix_price_forground are both set, only contact_screen_open
                                    // is broadcast. request_canceled is broadcast in every
                                    // matching case, after those screen-specific broadcasts.
                                    if (util.getBoolean("contact_forground", false)) {
                                        Intent i = new Intent("contact_screen_open");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                    } else if (util.getBoolean("fix_price_forground", false)) {
                                        Intent i = new Intent("fix_price_screen_open");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                    }
                                    Intent i = new Intent("request_canceled");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                    // The alert replaces the notification only when fourground and
                                    // landing_forground are both true. Its text is the
                                    // job_declined resource, not the push message. Any other
                                    // combination posts notification 7, which opens
                                    // LandingActivity with request_cancel=cancel.
                                    boolean ifservice_showing_alert = false;
                                    if (util.getBoolean("fourground", false)) {
                                        if (util.getBoolean("landing_forground", false)) {
                                            Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                            intent.putExtra("message", getResources().getString(R.string.job_declined));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            ifservice_showing_alert = true;
                                        }
                                    }

                                    if (!ifservice_showing_alert) {
                                        Intent intent = new Intent(this, LandingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("request_cancel", "cancel");
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(icon);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));

                                        builder.setContentIntent(pendingIntent);


                                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }

                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            NotificationChannel chan1 = new NotificationChannel("7", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);

                                            builder.setChannelId("7");
                                            assert notificationManager != null;
                                            notificationManager.createNotificationChannel(chan1);
                                        }
                                        assert notificationManager != null;
                                        notificationManager.notify(7, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("65")) {

                                /*
                                    when admin start job
                                 */

                                if (data.get("job_id").equals(util.getString("job_id", ""))) {
                                    // With fourground and landing_forground both set, the landing
                                    // screen is told through job_started_by_admin and nothing is
                                    // posted. Otherwise the Consts.job_started_by_admin flag is
                                    // stored as true, and notification 65 opens SplashActivity
                                    // without extras.
                                    if (util.getBoolean("fourground", false) && util.getBoolean("landing_forground", false)) {
                                        Intent i = new Intent("job_started_by_admin");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                    } else {
                                        // The stored flag records the start for the background
                                        // path only; the foreground-landing path relies on the
                                        // broadcast alone and does not set it.
                                        util.setBoolean(Consts.job_started_by_admin, true);
                                        Intent intent = new Intent(this, SplashActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(icon);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));
                                        builder.setContentIntent(pendingIntent);
                                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }
                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // Channel 65 and id 65 are used by this type only.
                                            NotificationChannel chan1 = new NotificationChannel("65", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);
                                            builder.setChannelId("65");
                                            assert notificationManager != null;
                                            notificationManager.createNotificationChannel(chan1);
                                        }
                                        assert notificationManager != null;
                                        notificationManager.notify(65, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("67")) {
                                /*
                                    when admin complete job
                                 */

                                if (chatListerner != null) {
                                    // As with type 16, the chat screen is ended before the job
                                    // check, so any admin-completion push that passes the session
                                    // check closes it.
                                    chatListerner.endChatActivity();
                                }
                                // Same structure as the admin start: a broadcast when both
                                // foreground flags are true. Otherwise
                                // Consts.job_completed_by_admin is stored as true and notification
                                // 67 opens SplashActivity.
                                if (data.get("job_id").equals(util.getString("job_id", ""))) {
                                    if (util.getBoolean("fourground", false) && util.getBoolean("landing_forground", false)) {
                                        Intent i = new Intent("job_completed_by_admin");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                    } else {
                                        util.setBoolean(Consts.job_completed_by_admin, true);
                                        Intent intent = new Intent(this, SplashActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                        Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                        builder.setAutoCancel(true);
                                        builder.setSmallIcon(icon);
                                        builder.setPriority(Notification.PRIORITY_MAX);
                                        builder.setContentTitle(data.get("title"));
                                        builder.setContentText(data.get("message"));
                                        builder.setContentIntent(pendingIntent);
                                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        }
                                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // Channel 67 is also reused by type 116, so both share
                                            // one set of channel settings on Android O and later,
                                            // while their notification ids stay distinct.
                                            NotificationChannel chan1 = new NotificationChannel("67", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                            chan1.enableLights(true);
                                            chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                            chan1.enableVibration(true);
                                            builder.setChannelId("67");
                                            assert notificationManager != null;
                                            notificationManager.createNotificationChannel(chan1);
                                        }
                                        assert notificationManager != null;
                                        notificationManager.notify(67, builder.build());
                                    }
                                }
                            } else if (data.get("push_type").equals("31")) {
                                // Type 31 posts notification 8 in both states; the states differ
                                // only in the tap. In the foreground the PendingIntent wraps an
                                // empty Intent, so the tap names no screen. In the background it
                                // opens LandingActivity with no extras.
                                if (util.getBoolean("fourground", false)) {
                                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));

                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }
                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("8", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("8");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }
                                    assert notificationManager != null;
                                    notificationManager.notify(8, builder.build());

                                } else {
                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Both type-31 branches create channel 8 and post id 8, so
                                        // the newest entry replaces the older one whichever state
                                        // produced it.
                                        NotificationChannel chan1 = new NotificationChannel("8", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);
                                        builder.setChannelId("8");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }
                                    assert notificationManager != null;
                                    notificationManager.notify(8, builder.build());
                                }
                            } else if (data.get("push_type").equals("30")) {

                                /*
                                        duty on
                                 */

                                if (util.getBoolean("fourground", false)) {
                                    // duty_on is broadcast in both states; only the background
                                    // path adds notification 9, which opens LandingActivity.
                                    Intent i = new Intent("duty_on");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                } else {
                                    Intent i = new Intent("duty_on");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));

                                    builder.setContentIntent(pendingIntent);


                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Channel and id 9 belong to the duty-on push alone.
                                        NotificationChannel chan1 = new NotificationChannel("9", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("9");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(9, builder.build());
                                }
                            } else if (data.get("push_type").equals("28")) {
                                /*
                                     withdrawal request accepted
                                 */

                                if (util.getBoolean("fourground", false)) {
                                    // Type 28 in the foreground shows an alert with just the push
                                    // message. In the background it posts notification 11, whose
                                    // tap gives LandingActivity withraw_accept=push and the
                                    // message. The extra key must be spelled exactly as the
                                    // landing screen reads it.
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                } else {

                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("withraw_accept", "push");
                                    intent.putExtra("message", data.get("message"));
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));

                                    builder.setContentIntent(pendingIntent);


                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Channel 11 and id 11 serve only withdrawal approval.
                                        NotificationChannel chan1 = new NotificationChannel("11", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("11");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(11, builder.build());
                                }
                            } else if (data.get("push_type").equals("29")) {

                                /*
                                        withdrawal request rejected
                                 */

                                if (util.getBoolean("fourground", false)) {
                                    // Type 29 follows type 28: an alert in the foreground, or
                                    // notification 12 with withraw_reject=push and the message in
                                    // the background.
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("withraw_reject", "push");
                                    intent.putExtra("message", data.get("message"));
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);
                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("12", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("12");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }
                                    assert notificationManager != null;
                                    notificationManager.notify(12, builder.build());
                                }
                            } else if (data.get("push_type").equals("22")) {
                                /*
                                    document verified
                                 */
                                Intent i = new Intent("document_verify");
                                // document_verify is broadcast in every case. The local flag below
                                // only decides whether to skip the notification, and no alert
                                // screen is started. With fourground and landing_forground both
                                // true nothing else happens; otherwise notification 13 opens
                                // LandingActivity without extras.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                boolean ifservice_showing_alert = false;
                                if (util.getBoolean("fourground", false)) {
                                    if (util.getBoolean("landing_forground", false)) {

                                        ifservice_showing_alert = true;
                                    }
                                }

                                if (!ifservice_showing_alert) {

                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));

                                    builder.setContentIntent(pendingIntent);


                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("13", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("13");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(13, builder.build());
                                }
                            } else if (data.get("push_type").equals("35")) {

                                /*
                                        duty off
                                */
                                if (util.getBoolean("fourground", false)) {
                                    // Type 35 shows an alert with the message in the foreground.
                                    // In the background it posts notification 14, which opens
                                    // LandingActivity with duty_off_push=push and the message.
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {


                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.putExtra("duty_off_push", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);
                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("14", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("14");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }
                                    assert notificationManager != null;
                                    notificationManager.notify(14, builder.build());
                                }
                            } else if (data.get("push_type").equals("48")) {
                                /*
                                    job amount paid by user
                                 */

                                Intent i = new Intent("user_paid_job_amount");
                                // user_paid_job_amount is broadcast before the state check, so
                                // listeners hear about the payment in both states. The alert or
                                // notification 15 with payment_success follows.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);


                                if (util.getBoolean("fourground", false)) {
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, LandingActivity.class);
                                    intent.putExtra("payment_success", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("15", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("15");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(15, builder.build());
                                }
                            } else if (data.get("push_type").equals("51")) {
                                /*
                                    new service added
                                 */
                                Intent intent;
                                // Type 51 posts notification 16 in both states. In the foreground
                                // its tap wraps an empty Intent. In the background it opens
                                // LandingActivity with new_service=push and the message. Both
                                // paths create channel 16.
                                if (util.getBoolean("fourground", false)) {

                                    intent = new Intent();


                                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));

                                    builder.setContentIntent(pendingIntent);


                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }


                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("16", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("16");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(16, builder.build());

                                } else {
                                    intent = new Intent(this, LandingActivity.class);
                                    intent.putExtra("new_service", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        NotificationChannel chan1 = new NotificationChannel("16", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                        chan1.enableLights(true);
                                        chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                        chan1.enableVibration(true);

                                        builder.setChannelId("16");
                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(chan1);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(16, builder.build());
                                }
                            } else if (data.get("push_type").equals("56")) {
                                /*
                                    bank account declined
                                 */
                                Intent intent;


                                // When fourground and landing_forground are both true,
                                // declined_bank_account is broadcast with the push's
                                // is_bank_account_added, and the notification's tap becomes an
                                // empty Intent. Otherwise no broadcast is sent and the tap opens
                                // LandingActivity. Notification 56 is posted in both cases.
                                boolean ifservice_showing_alert = false;
                                if (util.getBoolean("fourground", false)) {
                                    if (util.getBoolean("landing_forground", false)) {
                                        Intent i = new Intent("declined_bank_account");
                                        i.putExtra("is_bank_account_added", data.get("is_bank_account_added"));
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                        ifservice_showing_alert = true;
                                    }
                                }

                                if (!ifservice_showing_alert) {
                                    intent = new Intent(this, LandingActivity.class);
                                    // The background tap reuses the new_service extra key also set
                                    // by type 51, so the landing screen sees the same key for both
                                    // push kinds.
                                    intent.putExtra("new_service", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }else {
                                    intent = new Intent();
                                }

                                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                        PendingIntent.FLAG_CANCEL_CURRENT);

                                Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                builder.setAutoCancel(true);
                                builder.setSmallIcon(icon);
                                builder.setPriority(Notification.PRIORITY_MAX);
                                builder.setContentTitle(data.get("title"));
                                builder.setContentText(data.get("message"));
                                builder.setContentIntent(pendingIntent);

                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                }

                                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Channel 56 and id 56 are used by the bank-account rejection
                                    // push alone.
                                    NotificationChannel chan1 = new NotificationChannel("56", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                    chan1.enableLights(true);
                                    chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                    chan1.enableVibration(true);

                                    builder.setChannelId("56");
                                    assert notificationManager != null;
                                    notificationManager.createNotificationChannel(chan1);
                                }

                                assert notificationManager != null;
                                notificationManager.notify(56, builder.build());


                            } else if (data.get("push_type").equals("55")) {

                                /*
                                    bank account verified
                                 */

                                Intent intent;


                                // Type 55 has the same shape as type 56. It broadcasts
                                // verify_bank_account with is_bank_account_added only when both
                                // foreground flags are true, and always posts notification 55.
                                boolean ifservice_showing_alert = false;
                                if (util.getBoolean("fourground", false)) {
                                    if (util.getBoolean("landing_forground", false)) {
                                        Intent i = new Intent("verify_bank_account");
                                        i.putExtra("is_bank_account_added", data.get("is_bank_account_added"));
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                                        ifservice_showing_alert = true;
                                    }
                                }

                                if (!ifservice_showing_alert) {
                                    intent = new Intent(this, LandingActivity.class);
                                    intent.putExtra("new_service", "push");
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }else {
                                    intent = new Intent();
                                }

                                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                        PendingIntent.FLAG_CANCEL_CURRENT);

                                Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                builder.setAutoCancel(true);
                                builder.setSmallIcon(icon);
                                builder.setPriority(Notification.PRIORITY_MAX);
                                builder.setContentTitle(data.get("title"));
                                builder.setContentText(data.get("message"));
                                builder.setContentIntent(pendingIntent);

                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                }

                                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel chan1 = new NotificationChannel("55", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                    chan1.enableLights(true);
                                    chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                    chan1.enableVibration(true);

                                    builder.setChannelId("55");
                                    assert notificationManager != null;
                                    notificationManager.createNotificationChannel(chan1);
                                }

                                assert notificationManager != null;
                                notificationManager.notify(55, builder.build());

                            } else if (data.get("push_type").equals("112")) {
                                /*
                                    connected to user
                                 */
                                Intent i = new Intent("connected_to_user");
                                // Types 112 and 114 both send only the connected_to_user broadcast
                                // and post nothing; the two branches differ only in the type
                                // number.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                            } else if (data.get("push_type").equals("114")) {
                                Intent i = new Intent("connected_to_user");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                            } else if (data.get("push_type").equals("116")) {
                                /*
                                    sp got free by admin
                                 */
                                Intent i = new Intent("sp_got_free_by_admin");
                                // sp_got_free_by_admin is broadcast and notification 116 is posted
                                // in every case, whatever the foreground flags say.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                                Intent intent = new Intent(this, SplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                builder.setAutoCancel(true);
                                builder.setSmallIcon(icon);
                                builder.setPriority(Notification.PRIORITY_MAX);
                                builder.setContentTitle(data.get("title"));
                                builder.setContentText(data.get("message"));

                                // The tap action opens SplashActivity whether the app is in the
                                // foreground or the background.
                                builder.setContentIntent(pendingIntent);
                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                }

                                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Channel 67 is shared with the admin-completion push, but id
                                    // 116 keeps this entry separate from notification 67 in the
                                    // tray.
                                    NotificationChannel chan1 = new NotificationChannel("67", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                                    chan1.enableLights(true);
                                    chan1.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                    chan1.enableVibration(true);
                                    builder.setChannelId("67");
                                    assert notificationManager != null;
                                    notificationManager.createNotificationChannel(chan1);

                                }
                                assert notificationManager != null;
                                notificationManager.notify(116, builder.build());

                            } else if (data.get("push_type").equals("117")) {
                                // Type 117 handles pushes like type 20 but only after the
                                // access_token check passes. In the foreground it opens an alert
                                // with the title and message. In the background it posts
                                // notification 117 on channel 20.
                                if (util.getBoolean("fourground", false)) {
                                    Intent intent = new Intent(getApplicationContext(), ShowAlertActivity.class);
                                    intent.putExtra("title", data.get("title"));
                                    intent.putExtra("message", data.get("message"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    startActivity(intent);
                                } else {
                                    Intent intent;
                                    if (TextUtils.isEmpty(util.getString("access_token", "")))
                                        intent = new Intent(getApplicationContext(), LoginRegisterSelectionActivity.class);
                                    else
                                        intent = new Intent(getApplicationContext(), LandingActivity.class);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("broad_cast", "push");
                                    intent.putExtra("title", data.get("title"));
                                    intent.putExtra("message", data.get("message"));


                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    // Request code 10 with update-current: if a type 20, 118, 132
                                    // or chat PendingIntent to the same activity is still held,
                                    // this one rewrites its extras.
                                    pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL";

                                        int importance = NotificationManager.IMPORTANCE_HIGH;

                                        // The same channel id 20 as type 20 but the name
                                        // NOTIFICATION_CHANNEL; creating it here renames the
                                        // existing channel and leaves its importance as first set.
                                        NotificationChannel notificationChannel = new NotificationChannel("20", NOTIFICATION_CHANNEL_NAME, importance);

                                        // Configure the notification channel.
                                        notificationChannel.enableLights(true);

                                        notificationChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));

                                        notificationChannel.enableVibration(true);

                                        builder.setChannelId("20");

                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(notificationChannel);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(117, builder.build());
                                }
                            } else if (data.get("push_type").equals("118")) {
                                // Type 118 acts only in the background, posting notification 118;
                                // in the foreground nothing happens. The tap screen follows the
                                // stored access token as for type 20, but no title, message or
                                // broad_cast extras are attached.
                                if (!util.getBoolean("fourground", false)) {
                                    Intent intent;
                                    if (TextUtils.isEmpty(util.getString("access_token", "")))
                                        intent = new Intent(getApplicationContext(), LoginRegisterSelectionActivity.class);
                                    else
                                        intent = new Intent(getApplicationContext(), LandingActivity.class);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                    pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);
                                    builder.setAutoCancel(true);
                                    builder.setSmallIcon(icon);
                                    builder.setPriority(Notification.PRIORITY_MAX);
                                    builder.setContentTitle(data.get("title"));
                                    builder.setContentText(data.get("message"));
                                    builder.setContentIntent(pendingIntent);

                                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                    }

                                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL";

                                        int importance = NotificationManager.IMPORTANCE_HIGH;

                                        NotificationChannel notificationChannel = new NotificationChannel("20", NOTIFICATION_CHANNEL_NAME, importance);

                                        // Configure the notification channel.
                                        notificationChannel.enableLights(true);

                                        notificationChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));

                                        notificationChannel.enableVibration(true);

                                        builder.setChannelId("20");

                                        assert notificationManager != null;
                                        notificationManager.createNotificationChannel(notificationChannel);
                                    }

                                    assert notificationManager != null;
                                    notificationManager.notify(118, builder.build());
                                }
                            } else if (data.get("push_type").equals("132")) {
                                /*
                                   job from admin
                                 */
                                PendingIntent pendingIntent1;
                                // In the foreground LandingActivity is started at once with an
                                // empty-string admin_job extra, and the notification's tap wraps
                                // an empty Intent. In the background job_from_admin is stored as
                                // 1, and the tap opens LandingActivity with CLEAR_TASK, replacing
                                // the current task. Notification 132 is posted either way.
                                if (util.getBoolean("fourground", false)) {

                                    Intent intent = new Intent(getApplicationContext(), LandingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("admin_job", "");
                                    startActivity(intent);

                                    // A separate local holds this PendingIntent so both branches
                                    // reach the shared builder code; request code 10 follows the
                                    // same update-current rule as types 20 and 117.
                                    pendingIntent1 = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);
                                } else {
                                    util.setString("job_from_admin","1");
                                    Intent intent1 = new Intent(getApplicationContext(), LandingActivity.class);
                                    intent1.putExtra("admin_job", "");
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    pendingIntent1 = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, intent1, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);

                                }
                                Notification.Builder builder = new Notification.Builder(MyFirebaseMessagingService.this);
                                builder.setAutoCancel(true);
                                builder.setSmallIcon(icon);
                                builder.setPriority(Notification.PRIORITY_MAX);
                                builder.setContentTitle(data.get("title"));
                                builder.setContentText(data.get("message"));
                                builder.setContentIntent(pendingIntent1);
                                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                }
                                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL";
                                    int importance = NotificationManager.IMPORTANCE_HIGH;
                                    NotificationChannel notificationChannel = new NotificationChannel("20", NOTIFICATION_CHANNEL_NAME, importance);
                                    // Configure the notification channel.
                                    notificationChannel.enableLights(true);
                                    notificationChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                                    notificationChannel.enableVibration(true);
                                    builder.setChannelId("20");
                                    assert notificationManager != null;
                                    notificationManager.createNotificationChannel(notificationChannel);
                                }
                                assert notificationManager != null;
                                // Id 132 is fixed, so a second admin job push replaces the first
                                // entry in the tray.
                                notificationManager.notify(132, builder.build());

                            }

            }



        } catch (Exception e) {

            // Any exception ends up here, such as a missing key that is dereferenced, a resource
            // lookup, or a notification call. The stack trace is printed and the push is
            // abandoned, with no retry and no partial rollback of values already stored.
            e.printStackTrace();
        }
    }

    /**
     * Posts the chat notification for push_type 1001 with no access_token check and no foreground
     * check. It reads util, so onMessageReceived must have assigned it first. Every exception is
     * caught and printed.
     */
    private void handleChatPushData(Map<String, String> data) {
        try {
            Notification.Builder notificationBuilder;
            Intent intent;
            NotificationManager notificationManager;
            int icon;
            // The same icon rule as sendNotification: notification_icon from API 21, app_icon
            // below.
            if (android.os.Build.VERSION.SDK_INT > 23 || android.os.Build.VERSION.SDK_INT >= 21) {
                icon = R.drawable.notification_icon;
            } else {
                icon = R.mipmap.app_icon;
            }
            String title = data.get("title");
            String message = data.get("message");

            // profile_status 4 or 5 opens LandingActivity with navigate_to_chat=true. Any other
            // value, including an unset status read as 0, opens SplashActivity without extras.
            if (util.getString("profile_status", "0").equals("4")||util.getString("profile_status", "0").equals("5")) {
                intent = new Intent(getApplicationContext(), LandingActivity.class);
                intent.putExtra("navigate_to_chat", true);

            } else {
                intent = new Intent(getApplicationContext(), SplashActivity.class);
            }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 10 with FLAG_UPDATE_CURRENT means a chat PendingIntent to
                // LandingActivity and a type 20, 117 or 132 PendingIntent to the same activity
                // match, so the newer one rewrites the older one's extras. FLAG_ONE_SHOT lets the
                // tap fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
                notificationBuilder = new Notification.Builder(MyFirebaseMessagingService.this);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSmallIcon(icon);
                // Each version check matches the API level where the builder method first
                // appeared: priority from 16, grouping from 20, accent color from 21.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    notificationBuilder.setPriority(Notification.PRIORITY_MAX);
                }

                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(message);
                notificationBuilder.setContentIntent(pendingIntent);
                if (android.os.Build.VERSION.SDK_INT >= 20) {
                    // Every chat notification gets the CHAT_NOTIFICATION_GROUP_USER group key,
                    // which lets the system bundle them under one group in the tray.
                    notificationBuilder.setGroup("CHAT_NOTIFICATION_GROUP_USER");
                }

                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                }

                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationChannel mChannel;

                    // Chat uses its own channel 898, named CHAT_NOTIFICATION_CHANNEL, so on
                    // Android O and later its alert settings are kept apart from the channels used
                    // by sendNotification.
                    String CHANNEL_ID = "898";
                    String CHANNEL_NAME = "CHAT_NOTIFICATION_CHANNEL";

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

                    // Configure the notification channel.
                    mChannel.enableLights(true);

                    mChannel.setLightColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));

                    mChannel.enableVibration(true);

                    notificationBuilder.setChannelId(CHANNEL_ID);
                    assert notificationManager != null;
                    notificationManager.createNotificationChannel(mChannel);
                }

                // Below API 16 nothing is posted. The fixed id 898 means each new chat push
                // replaces the previous chat notification rather than stacking a new one.
                if (Build.VERSION.SDK_INT >= 16) {
                    notificationManager.notify(898, notificationBuilder.build());
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
