/*
 * Checks where the splash screen leads once its wait on the main looper ends: the info screen by
 * default, or the main screen when read-external-storage permission is granted before the splash
 * is built.
 */
package com.ralroren.opusconverter.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpusSplashTest {
    private Intent screenAfterSplash() {
        OpusSplash splash = Robolectric.buildActivity(OpusSplash.class).setup().get();
        // Idling in two steps places the launch between 5900 and 6000 ms: the null check fails if
        // a screen starts too early, and the later checks fail if it starts too late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // peek above leaves the intent queued; this call takes it off the queue and returns it.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutPermissionOpensInfo() {
        assertEquals(OpusInfo.class.getName(), screenAfterSplash().getComponent().getClassName());
    }

    @Test
    public void withPermissionOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(OpusMain.class.getName(), screenAfterSplash().getComponent().getClassName());
    }
}
