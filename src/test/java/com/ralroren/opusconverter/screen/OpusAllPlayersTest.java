/*
 * Tests OpusAllPlayers against .opus files written straight to the emulated external storage. Each
 * test builds the activity, whose scan groups the files into day rows; clicking a day fills the
 * file list, and clicking a file switches to the player view and starts playback. The scans and
 * player updates arrive on the main looper, so every check waits through waitUntil instead of
 * asserting at once. The After hook stops playback so it does not carry into the next test.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.DAY2;
import static com.ralroren.opusconverter.TestSupport.day;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.opus;
import static com.ralroren.opusconverter.TestSupport.row;
import static com.ralroren.opusconverter.TestSupport.shown;
import static com.ralroren.opusconverter.TestSupport.titles;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import top.oply.opuslib.OpusService;

@RunWith(RobolectricTestRunner.class)
public class OpusAllPlayersTest {
    /**
     * b1.opus placed under Music still gets a day row, so the scan also reaches subfolders.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @After
    public void stopPlayback() {
        // PlayerMenuListener makes the same call to stop playback; here it is passed null since no
        // screen is kept.
        OpusService.d(null);
    }

    /** Day rows, a day's files, a file plays in the player view; next at the last file; back twice. */
    @Test
    public void playsTheFilesOfADay() throws Exception {
        // Only a2 is a decodable tone; a1 and b1 are zero-filled and are only listed. That gives
        // two files on DAY1 and one on DAY2, so two day rows.
        file(storage, "a1.opus", 100, DAY1);
        File a2 = opus(storage, "a2.opus", 2000, DAY1);
        file(new File(storage, "Music"), "b1.opus", 100, DAY2);
        OpusAllPlayers players = Robolectric.buildActivity(OpusAllPlayers.class).setup().get();
        waitUntil(() -> players.folderRecycler.getChildCount() == 2);
        // The rows are compared as sets because their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList(day(DAY1), day(DAY2))), new HashSet<>(titles(players.folderRecycler)));
        assertFalse(shown(players.progressBar));

        row(players.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> players.fileRecycler.getChildCount() == 2);
        // The file list, unlike the day list, is checked in order: a1 before a2.
        assertEquals(Arrays.asList("a1.opus", "a2.opus"), titles(players.fileRecycler));
        row(players.fileRecycler, "a2.opus").performClick();
        assertTrue(shown(players.animLayout));
        assertFalse(shown(players.listingLayout));
        assertEquals(a2.getPath(), players.fileNameText.getText().toString());
        // Playback starts by itself after the click, and a shown pause button with the play button
        // hidden stands for playing.
        waitUntil(() -> shown(players.pauseButton) && !shown(players.playButton));

        // a2 is the last of the day's two files, so next leaves the same path shown.
        players.nextButton.performClick();
        assertEquals(a2.getPath(), players.fileNameText.getText().toString());

        // The first back only returns from the player view to the list; the second finishes the
        // screen.
        players.onBackPressed();
        assertTrue(shown(players.listingLayout));
        assertFalse(shown(players.animLayout));
        assertFalse(players.isFinishing());
        players.onBackPressed();
        assertTrue(players.isFinishing());
    }

    /** From the first file: next moves to the second, previous back to the first and no further. */
    @Test
    public void nextAndPreviousStepThroughTheDay() throws Exception {
        // Zero-filled files are enough here, since only the title path is checked, not playback.
        File a1 = file(storage, "a1.opus", 100, DAY1);
        File a2 = file(storage, "a2.opus", 100, DAY1);
        OpusAllPlayers players = openDay();
        row(players.fileRecycler, "a1.opus").performClick();

        players.nextButton.performClick();
        assertEquals(a2.getPath(), players.fileNameText.getText().toString());
        players.previousButton.performClick();
        assertEquals(a1.getPath(), players.fileNameText.getText().toString());
        // a1 is the first file, so a second previous keeps it.
        players.previousButton.performClick();
        assertEquals(a1.getPath(), players.fileNameText.getText().toString());
    }

    /** Playing moves the seek bar; pause brings the play button back. */
    @Test
    public void seekBarFollowsAndPausePauses() throws Exception {
        // A 4 s tone plays long enough for the seek bar to move before the pause.
        opus(storage, "a1.opus", 4000, DAY1);
        OpusAllPlayers players = openDay();
        row(players.fileRecycler, "a1.opus").performClick();
        waitUntil(() -> players.seekBar.getProgress() > 0);

        players.pauseButton.performClick();

        waitUntil(() -> shown(players.playButton) && !shown(players.pauseButton));
    }

    /** No .opus file: the progress bar goes and the user is told. */
    @Test
    public void noOpusFileIsToldToTheUser() {
        // No files are written, so the scan finds nothing.
        OpusAllPlayers players = Robolectric.buildActivity(OpusAllPlayers.class).setup().get();

        // The toast comes from the posted empty-result step, which also hides the progress bar.
        waitUntil(() -> "No Opus File Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(players.progressBar));
    }

    /**
     * Expects exactly one day row, so callers must date all their files on one day. It opens that
     * day and waits for at least one file row.
     */
    private static OpusAllPlayers openDay() {
        OpusAllPlayers players = Robolectric.buildActivity(OpusAllPlayers.class).setup().get();
        waitUntil(() -> players.folderRecycler.getChildCount() == 1);
        players.folderRecycler.getChildAt(0).performClick();
        waitUntil(() -> players.fileRecycler.getChildCount() > 0);
        return players;
    }
}
