package com.app.oryxre_provider.interfaces;

/**
 * Callbacks between the push service, adapters and the screens that listen to them.
 */
public class NotificationInterfaces {

    public interface onClick {
        void call(int for_what, int pos);
    }

    public interface EmailVerificationNotification {
        void onNotificationReceive();
    }

    public interface jobListernerChatActivity {
        void endChatActivity();
    }
}
