/*
 * Robolectric tests that drive each screen through real Retrofit calls against a MockWebServer.
 * Each test checks both the form the app sent and what the app then shows or stores. answer() is
 * the step they share: it queues one reply, waits for the request, then waits for the callback to
 * be posted to the main looper and runs it. Every test starts with SECRET set to s1. Video rewards
 * arrive as 20 points, and the device token is a random UUID.
 */
package com.seldato.spinandearnrewardscash;

import static android.os.Looper.getMainLooper;
import static com.seldato.spinandearnrewardscash.utils.SecurePreferences.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.onesignal.OneSignal;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit creates a new AppTest for each test, so each test gets its own server, which start and
     * stop open and close.
     */
    MockWebServer server = new MockWebServer();
    MainApplication app = MainApplication.getInstance();

    @Before
    public void start() throws Exception {
        // The port is fixed because ApiClient builds its client once from the base URL and reuses
        // it.
        server.start(8080);
        // With the secret preset, add_points and withdraw forms carry secret=s1.
        setPreference(SECRET, "s1", app);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    // answers the next call with json (null: HTTP 500), runs its callback and returns the form sent
    String answer(String json) throws Exception {
        // Answering with HTTP 500 gives Retrofit a null body, which exercises the error paths.
        server.enqueue(json == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(json));
        // takeRequest blocks for up to 5 seconds; on a timeout it gives null, and the test fails
        // with an exception.
        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The callback is posted from OkHttp's thread, so this polls up to 500 × 10 ms = 5 s until
        // the main looper has a task queued.
        for (int i = 0; i < 500 && shadowOf(getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        // Runs the posted onResponse or onFailure on the test thread.
        shadowOf(getMainLooper()).idle();
        return form;
    }

    SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    String next(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The short class name is relative to the package, e.g. ".LoginActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void splashOpensLoginUntilLoggedIn() {
        // With IS_LOGIN unset the flag reads false and the splash opens login; once it is set, a
        // fresh splash opens main.
        assertEquals(".LoginActivity", next(setupActivity(SplashActivity.class)));
        setPreferenceBoolean(IS_LOGIN, true, app);
        assertEquals(".MainActivity", next(setupActivity(SplashActivity.class)));
    }

    @Test
    public void loginKeepsSecretOnlyWhenAccepted() throws Exception {
        // Fixing ANDROID_ID makes device_id predictable in the form.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        LoginActivity login = setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        String form = answer("{\"status\":0,\"message\":\"Blocked\"}");
        // The device token is a UUID: 36 characters of hex digits and hyphens.
        assertTrue(form.matches("action=login&device_token=[-0-9a-f]{36}&device_id=dev1"));
        assertEquals("Blocked", dialog().getContentText());
        assertFalse(getPreferenceBoolean(IS_LOGIN, false, app));

        login.findViewById(R.id.btnLogin).performClick();
        // The second tap reuses the same activity; status 1 replaces the preset s1 with s2.
        answer("{\"status\":1,\"secret\":\"s2\"}");
        assertEquals("s2", getPreference(SECRET, "", app));
        assertTrue(getPreferenceBoolean(IS_LOGIN, false, app));
        assertEquals(".MainActivity", next(login));
    }

    @Test
    public void spinAndVideoAddPoints() throws Exception {
        MainActivity main = setupActivity(MainActivity.class);
        main.findViewById(R.id.btnSpin).performClick();
        String form = answer("{\"status\":1,\"data\":{\"points\":120}}");
        // The spin value is random, so the form is matched against the values the wheel allows.
        assertTrue(form.matches("action=add_points&secret=s1&points=(5|10|20|50|100)&is_reward=0"));
        assertEquals("Total points: 120", dialog().getContentText());

        main.findViewById(R.id.btnVideo).performClick();
        // The video shows at once and rewards 20, so the tap itself sends is_reward=1; the
        // status-0 reply shows nothing.
        assertEquals("action=add_points&secret=s1&points=20&is_reward=1", answer("{\"status\":0}"));
    }

    @Test
    public void withdrawalNeedsTenDigitNumber() throws Exception {
        WithdrawActivity withdraw = setupActivity(WithdrawActivity.class);
        // Setting up the activity sends the points query; the 5000 in total_points is then shown
        // as text.
        assertEquals("action=get_points&secret=s1", answer("{\"status\":1,\"total_points\":5000}"));
        assertEquals("5000", withdraw.tvPoints.getText().toString());
        withdraw.etNumber.setText("987654321");
        withdraw.chkTermsConditions.setChecked(true);
        withdraw.tvWithdrawnow.performClick();
        // Nine digits are rejected on the device with the Sorry! dialog, so no request is sent and
        // the next answer() receives the paytm request.
        assertEquals("Sorry!", dialog().getTitleText());

        withdraw.etNumber.setText("9876543210");
        withdraw.tvWithdrawnow.performClick();
        // Ten digits send the number and the secret; on success the server's message is shown and
        // the number is saved under NUMBER.
        assertEquals("action=paytm_request&mo_no=9876543210&secret=s1", answer("{\"status\":1,\"message\":\"Sent\"}"));
        assertEquals("Sent", dialog().getContentText());
        assertEquals("9876543210", getPreference(NUMBER, "", app));
        withdraw.tvWithdrawnow.performClick();
        // A third tap answered with HTTP 500 runs the failure path.
        answer(null);
    }

    @Test
    public void openedNotificationOpensItsStorePage() throws Exception {
        OneSignal.deliver(new JSONObject().put("package_name", "com.example.app"));
        // Data with a package_name opens that package's market page, while null data starts
        // nothing, so exactly one activity is queued.
        OneSignal.deliver(null);
        // Idling lets any posted or delayed start run before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("market://details?id=com.example.app", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uncaughtExceptionIsReportedThenPassedOn() {
        Throwable[] passed = new Throwable[1];
        // A recording handler is installed first, so the handler that app.onCreate installs can
        // pass the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passed[0] = e);
        app.onCreate();
        RuntimeException crash = new RuntimeException();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // FirebaseCrash.report logs under the tag FirebaseCrash here, so the report is read back
        // from ShadowLog.
        assertSame(crash, ShadowLog.getLogsForTag("FirebaseCrash").get(0).throwable);
        assertSame(crash, passed[0]);
    }
}
