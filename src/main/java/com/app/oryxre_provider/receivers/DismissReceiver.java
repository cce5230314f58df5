package com.app.oryxre_provider.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.app.oryxre_provider.database.DataHolder;

/**
 * The Dismiss action of the new-request notification (id 4): silences the request alert and
 * removes the notification.
 */
public class DismissReceiver extends BroadcastReceiver {

    private static final int REQUEST_NOTIFICATION_ID = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        DataHolder.getDataHolder().stopSound();
        NotificationManagerCompat.from(context).cancel(REQUEST_NOTIFICATION_ID);
    }
}
