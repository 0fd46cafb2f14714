// Stand-in for the OneSignal push SDK: deliver() hands the app's handlers a notification, received and tapped.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    private static final String userId = UUID.randomUUID().toString();
    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;

    public enum OSInFocusDisplayOption {Notification}

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static OneSignal startInit(Context context) {
        return new OneSignal();
    }

    public OneSignal inFocusDisplaying(OSInFocusDisplayOption option) {
        return this;
    }

    public OneSignal unsubscribeWhenNotificationsAreDisabled(boolean set) {
        return this;
    }

    public OneSignal setNotificationReceivedHandler(NotificationReceivedHandler handler) {
        receivedHandler = handler;
        return this;
    }

    public OneSignal setNotificationOpenedHandler(NotificationOpenedHandler handler) {
        openedHandler = handler;
        return this;
    }

    /**
     * Does nothing here, unlike OneSignal, where init starts the SDK and registers the device.
     */
    public void init() {
    }

    public static void enableSound(boolean enable) {
    }

    public static void enableVibrate(boolean enable) {
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        // Calls back at once with a random UUID, unlike OneSignal, which calls back after
        // registration.
        handler.idsAvailable(userId, null);
    }

    public static void deliver(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        receivedHandler.notificationReceived(result.notification);
        openedHandler.notificationOpened(result);
    }
}
