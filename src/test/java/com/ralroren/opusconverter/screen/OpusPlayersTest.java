/*
 * Opens OpusPlayers the way the home screen does. openFromHome builds OpusMain, taps a row, and
 * replays the launch intent OpusMain recorded. The tests cover playback and the toasts at the
 * list's ends, plus rename, delete and back through the more menu. returned checks that the player
 * finished with RESULT_OK and passes its result intent back to OpusMain through receiveResult.
 * That is how the home list is made to rescan. The main and opened fields are set by openFromHome
 * and read by returned, so openFromHome has to run first in each test.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.confirm;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.opus;
import static com.ralroren.opusconverter.TestSupport.pick;
import static com.ralroren.opusconverter.TestSupport.retype;
import static com.ralroren.opusconverter.TestSupport.shown;
import static com.ralroren.opusconverter.TestSupport.titles;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import top.oply.opuslib.OpusService;

@RunWith(RobolectricTestRunner.class)
public class OpusPlayersTest {
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");
    /**
     * This is the home activity that launched the player. returned delivers the player's result to
     * it.
     */
    private OpusMain main;
    /**
     * This is the intent OpusMain started the player with. receiveResult uses it to match the
     * result to that launch.
     */
    private Intent opened;

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void stopPlayback() {
        OpusService.d(null);
    }

    /** Opened from the home list, it plays; next and previous tell at the ends. */
    @Test
    public void playsAndStopsAtTheEnds() throws Exception {
        File a = opus(music, "a.opus", 2000, DAY1);
        File b = opus(music, "b.opus", 2000, DAY1);
        // Row 1 is b.opus, the last of the two files. So next has no file to move to, while
        // previous can still go to a.
        OpusPlayers player = openFromHome(1);
        assertEquals(b.getPath(), player.fileNameView.getText().toString());

        player.playButton.performClick();
        waitUntil(() -> shown(player.pauseButton) && !shown(player.playButton));
        // At the last file, next only toasts, and the file name stays as it was.
        player.nextButton.performClick();
        assertEquals("No More Opus File", ShadowToast.getTextOfLatestToast());
        player.previousButton.performClick();
        assertEquals(a.getPath(), player.fileNameView.getText().toString());
        // The toast record is cleared so that the next assertion cannot be satisfied by the
        // earlier "No More Opus File" toast.
        ShadowToast.reset();
        player.previousButton.performClick();
        assertEquals("No More Opus File", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getPath(), player.fileNameView.getText().toString());
    }

    /** The more menu's rename returns the new name, and the home list rescans to show it. */
    @Test
    public void renameReturnsTheNewNameAndHomeRescans() throws Exception {
        file(music, "a.opus", 10, DAY1);
        OpusPlayers player = openFromHome(0);

        player.moreButton.performClick();
        pick(R.id.rename);
        retype("a", "c");
        confirm();

        assertTrue(new File(music, "c.opus").exists());
        // The result carries the new name, and handing it to OpusMain starts the rescan that the
        // wait below relies on.
        assertEquals("c.opus", returned(player));
        waitUntil(() -> titles(main.opusFileRecycler).equals(Collections.singletonList("c.opus")));
    }

    /** The more menu's delete removes the file, returns a name and the home list drops the row. */
    @Test
    public void deleteReturnsAndHomeRescans() throws Exception {
        File a = file(music, "a.opus", 10, DAY1);
        file(music, "b.opus", 10, DAY1);
        OpusPlayers player = openFromHome(0);

        player.moreButton.performClick();
        pick(R.id.delete);
        confirm();

        assertFalse(a.exists());
        // Delete returns the removed file's name. Back, by contrast, returns "no".
        assertEquals("a.opus", returned(player));
        waitUntil(() -> titles(main.opusFileRecycler).equals(Collections.singletonList("b.opus")));
    }

    /** The back key closes the player and returns "no". */
    @Test
    public void backReturnsNo() throws Exception {
        file(music, "a.opus", 10, DAY1);
        OpusPlayers player = openFromHome(0);

        player.onBackPressed();

        assertEquals("no", returned(player));
    }

    /** OpusMain's row at position opens the player with the intent OpusMain made. */
    private OpusPlayers openFromHome(int position) {
        main = Robolectric.buildActivity(OpusMain.class).setup().get();
        // The wait is for the scan to have produced a row at the requested position before that
        // row is clicked.
        waitUntil(() -> main.opusFileRecycler.getChildCount() > position);
        main.opusFileRecycler.getChildAt(position).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OpusPlayers.class.getName(), opened.getComponent().getClassName());
        // The player is built from the very intent OpusMain made, so its position and path extras
        // are the real ones.
        return Robolectric.buildActivity(OpusPlayers.class, opened).setup().get();
    }

    /** The name the closed player returns, handed to OpusMain as the system would. */
    private String returned(OpusPlayers player) {
        // The player must have finished with RESULT_OK. Otherwise there is no result to pass on.
        assertTrue(player.isFinishing());
        ShadowActivity shadow = shadowOf(player);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(main).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        return shadow.getResultIntent().getStringExtra("name");
    }
}
