package com.zenvolin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the in-app notification broadcasts sent by Utils to the screen that registered it. It is
 * registered at run time through the Utils.register*Receiver methods, one action per receiver, and
 * the screen unregisters it with Context.unregisterReceiver.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Call accepted, rejected or stopped (calling screens).
     */
    public static final String ACTION_CALL = "com.zenvolin.action.CALL_NOTIFICATION";
    /**
     * New chat message (chat screen).
     */
    public static final String ACTION_MESSAGE = "com.zenvolin.action.MESSAGE_NOTIFICATION";
    /**
     * New chat message (recent chat list).
     */
    public static final String ACTION_RECENT = "com.zenvolin.action.RECENT_NOTIFICATION";
    public static final String ACTION_MESSAGE_DELIVERED = "com.zenvolin.action.MESSAGE_DELIVERED";
    public static final String ACTION_MESSAGE_READ = "com.zenvolin.action.MESSAGE_READ";
    /**
     * Unread notification count, carried as the string extra "badge_count".
     */
    public static final String ACTION_BADGE = "com.zenvolin.action.NOTIFICATION_BADGE";

    private final NotificationObserver observer;

    public NotificationBroadcastReceiver(NotificationObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (observer != null) {
            observer.onNotificationReceive(intent);
        }
    }

    /**
     * Implemented by the screens that react to in-app notifications. The intent extras are the
     * bundle given to the Utils.send* method, including its "type" entry.
     */
    public interface NotificationObserver {
        void onNotificationReceive(Intent intent);
    }
}
