/*
 * Process-wide application object that activities reach through getInstance. onCreate stores the
 * instance, builds the shared reward and interstitial ad models, sets a default font, starts
 * OneSignal push with handlers for received and opened notifications, and wraps the
 * uncaught-exception handler so that crashes reach Firebase Crash before the previous handler
 * runs. The static loadingDialog supplies the blocking progress dialog that activities show around
 * network calls. isInternetAvailable does a DNS lookup as a connectivity check, and getToken
 * decrypts a bundled resource string.
 */
package com.seldato.spinandearnrewardscash.singleton;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crash.FirebaseCrash;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.scottyab.aescrypt.AESCrypt;
import com.seldato.spinandearnrewardscash.MainActivity;
import com.seldato.spinandearnrewardscash.R;
import com.seldato.spinandearnrewardscash.utils.AudioPlayer;
import com.seldato.spinandearnrewardscash.utils.FontsOverride;
import com.seldato.spinandearnrewardscash.utils.InterstitialAdMobModel;
import com.seldato.spinandearnrewardscash.utils.RewardAdMobModel;

import java.net.InetAddress;

import org.json.JSONObject;

public class MainApplication extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null until Application.onCreate has run.
     */
    private static MainApplication instance;
    public RewardAdMobModel rewardAdMobModel;
    public InterstitialAdMobModel interstitialAdMobModel;
    /**
     * Built when the object is constructed, unlike the ad models, which wait for onCreate.
     */
    public AudioPlayer audioPlayer = new AudioPlayer();
    public MainActivity mainActivity = null;

    public static MainApplication getInstance() {
        return instance;
    }


    public MainApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Asks FontsOverride to map the MONOSPACE family to the bundled Roboto Light asset.
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/Roboto-Light.ttf");
        rewardAdMobModel = new RewardAdMobModel(this);
        interstitialAdMobModel = new InterstitialAdMobModel(this);
        // Notification display makes pushes appear in the tray even while the app is in the
        // foreground, and the app is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler())
                .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler())
                .init();
        OneSignal.enableSound(true);
        OneSignal.enableVibrate(true);
        // Captured before it is replaced so the new handler can pass each crash on; without this
        // chain the platform handler would never run after the report.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                FirebaseCrash.report(e);
                defaultHandler.uncaughtException(thread, e);
            }
        });
    }

    /**
     * Builds but does not show the dialog; callers show and dismiss it, and because it cannot be
     * cancelled, every request path must dismiss it.
     */
    public static SweetAlertDialog loadingDialog(Context context) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#000000"));
        sweetAlertDialog.setTitleText("Loading...");
        sweetAlertDialog.setCancelable(false);
        return sweetAlertDialog;
    }

    public boolean isInternetAvailable() {
        try {
            // StrictMode normally forbids network on the main thread; permitAll lifts that for the
            // calling thread, and the relaxed policy stays in place afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Blocks until DNS answers; a failed lookup throws and is caught below as false.
            InetAddress ipAddr = InetAddress.getByName("www.google.com");
            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }

    }

    public String getToken() {
        String token_to_return = "";
        try {
            // The package name is the password; any decryption error leaves "" as the result.
            token_to_return = AESCrypt.decrypt(getPackageName(), getResources().getString(R.string.token_id));
        } catch (Exception e) {
            e.getMessage();
        }
        return token_to_return;
    }

    // This fires when a notification is opened by tapping on it.
    class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(final OSNotificationOpenResult result) {
            // Handling is posted 500 ms later on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OSNotificationAction.ActionType actionType = result.action.type;
                    JSONObject data = result.notification.payload.additionalData;
                    String customKey;


                    if (data != null) {
                        // With null as the fallback, an absent key yields null, which skips the
                        // store launch.
                        customKey = data.optString("package_name", null);
                        if (customKey != null) {
                            Log.i("OneSignalExample", "customkey set with value: " + customKey);
                            try {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW
                                            , Uri.parse("market://details?id=" + customKey)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (ActivityNotFoundException anfe) {
                                    // Falls back to the web listing when no app handles the market
                                    // scheme; any other failure is swallowed by the outer catch.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + customKey)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }


                        }
                    }

                    // Logs the id only when the user tapped an action button rather than the
                    // notification body.
                    if (actionType == OSNotificationAction.ActionType.ActionTaken)
                        Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
                }
            }, 500);
        }
    }

    class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        /**
         * Called when a notification is received while the app is running.
         */
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            if (data != null) {
                // Unlike the opened handler, receiving only logs the key and never launches
                // anything.
                String customKey = data.optString("package_name", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }
}
