/*
 * Creates SplashActivity and advances the main looper four seconds so its timed start can fire. It
 * then reads the intent that the splash started and builds and sets up that activity, passing
 * along the same intent so any extras reach it.
 */
package com.seldato.spinandearnrewardscash;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The host's part: starts SplashActivity, then the screen that it opens.
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved from the intent's component, so the same run works whichever
        // screen the splash chose.
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup();
        System.out.println("Showing " + screen.getSimpleName());
    }
}
