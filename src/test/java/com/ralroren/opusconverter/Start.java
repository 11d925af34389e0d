/*
 * Builds the splash screen, advances the main looper's clock so the splash's delayed start fires,
 * and reads the intent the splash started. It then builds that screen from the same intent and
 * walks its views, printing the visible texts. classOf turns the intent's component name into a
 * class that Robolectric can build, and printTexts recurses depth-first from the window's root
 * view.
 */
package com.ralroren.opusconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralroren.opusconverter.screen.OpusSplash;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (not part of the test suite): launches
 * OpusSplash, lets its 6 s delay pass and prints the screen it opened and the texts it shows.
 * -Dgrant=true grants the storage permission first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Boolean.getBoolean reads a system property, and anything other than "true" leaves the
        // permission ungranted.
        if (Boolean.getBoolean("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        }
        Activity splash = Robolectric.buildActivity(OpusSplash.class).setup().get();
        System.out.println("Launched: OpusSplash");
        // idleFor moves the paused looper's clock forward and runs what falls due, which a plain
        // idle() would not do for a delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // This is null if the splash started nothing in that time, and the build below then fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing());
        // Building from the started intent hands the new screen whatever extras the splash put in
        // it.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view stops the walk for its whole subtree, even for children marked
        // VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Children are visited in index order, so the texts print in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
