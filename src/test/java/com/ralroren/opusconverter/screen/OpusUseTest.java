/*
 * Checks that clicking the help screen's back view finishes the activity.
 */
package com.ralroren.opusconverter.screen;

import static org.junit.Assert.assertTrue;

import com.ralroren.opusconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusUseTest {
    /** The back icon closes the help screen. */
    @Test
    public void backIconClosesTheScreen() {
        OpusUse use = Robolectric.buildActivity(OpusUse.class).setup().get();

        // performClick runs the listener at once, and no looper idle follows, so finish has to
        // happen inside that listener.
        use.findViewById(R.id.back).performClick();

        assertTrue(use.isFinishing());
    }
}
