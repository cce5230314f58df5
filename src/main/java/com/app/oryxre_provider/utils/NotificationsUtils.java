/*
 * Reports whether the user allows this app's notifications, using the support library's
 * compatibility check.
 */
package com.app.oryxre_provider.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
