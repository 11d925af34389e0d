/*
 * Drives the .wav player screen under Robolectric, using short .wav files written into the app's
 * external "Opus Converter" folder. A test opens the player in one of two ways: from a row of the
 * converted list, or directly through an intent that carries a "paths" string list and a
 * "position" index. It then clicks the player's views and checks the path shown and the
 * MediaPlayer shadow's data source, playing flag and state. It also checks toasts, which files
 * exist on disk and whether the activity finishes.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.confirm;
import static com.ralroren.opusconverter.TestSupport.idle;
import static com.ralroren.opusconverter.TestSupport.pick;
import static com.ralroren.opusconverter.TestSupport.retype;
import static com.ralroren.opusconverter.TestSupport.row;
import static com.ralroren.opusconverter.TestSupport.shown;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static com.ralroren.opusconverter.TestSupport.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OpusWavPlayersTest {
    /**
     * The converted list in the first test is expected to show exactly the two files written here,
     * so this must be the folder that screen lists.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Opus Converter");

    /** A converted row opens the player on its file; play, pause and play again; next and previous stop at the ends. */
    @Test
    public void rowOpensThePlayerThatStepsThroughTheList() throws Exception {
        File a = wav(folder, "a.wav", 1000);
        File b = wav(folder, "b.wav", 1000);
        OpusConverted converted = Robolectric.buildActivity(OpusConverted.class).setup().get();
        // The rows may appear only after setup returns, so the test waits for both before clicking
        // one.
        waitUntil(() -> converted.recyclerView.getChildCount() == 2);
        row(converted.recyclerView, "b.wav").performClick();
        // Robolectric records the started intent but does not launch it, so the player is built by
        // hand from that same intent, extras included.
        Intent intent = shadowOf(converted).getNextStartedActivity();
        assertEquals(OpusWavPlayers.class.getName(), intent.getComponent().getClassName());
        OpusWavPlayers player = Robolectric.buildActivity(OpusWavPlayers.class, intent).setup().get();
        assertEquals(b.getPath(), player.tvFileName.getText().toString());

        player.ivPlay.performClick();
        assertPlaying(player, b);
        assertTrue(shown(player.ivPause));
        // The seek bar's maximum must match the 1000 passed to wav for this file.
        assertEquals(1000, player.sbProgress.getMax());
        // This reference is kept so that, after pause and play, the test can show the first player
        // reached END while a new MediaPlayer took its place.
        MediaPlayer first = player.mediaPlayer;
        player.ivPause.performClick();
        assertTrue(shown(player.ivPlay));
        player.ivPlay.performClick();
        assertPlaying(player, b);
        assertTrue(shown(player.ivPause));
        assertFalse(shown(player.ivPlay));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        player.ivPause.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        // b is the last of the two files, so next has nowhere to go and only toasts.
        player.btnNext.performClick();
        assertEquals("No More Opus File", ShadowToast.getTextOfLatestToast());
        // Previous from b moves to a and starts it at once, with no extra play click.
        player.btnPrevious.performClick();
        assertEquals(a.getPath(), player.tvFileName.getText().toString());
        assertPlaying(player, a);
        // Clearing the toasts proves the next message is a new one, not the earlier "No More Opus
        // File" left over.
        ShadowToast.reset();
        player.btnPrevious.performClick();
        assertEquals("No More Opus File", ShadowToast.getTextOfLatestToast());
        player.btnNext.performClick();
        assertPlaying(player, b);
        assertEquals(b.getPath(), player.tvFileName.getText().toString());
    }

    /** The back key and the back icon stop the player and leave. */
    @Test
    public void backKeyAndBackIconStopAndLeave() throws Exception {
        File a = wav(folder, "a.wav", 1000);
        OpusWavPlayers player = open(0, a);
        player.ivPlay.performClick();
        // The shadow is taken while the player is playing, so the END check after leaving still
        // looks at that same player.
        ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());

        // A fresh activity tests the back-icon path, since the first one is already finishing.
        OpusWavPlayers second = open(0, a);
        second.ivPlay.performClick();
        ShadowMediaPlayer secondShadow = shadowOf(second.mediaPlayer);
        second.backButton.performClick();
        assertTrue(second.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, secondShadow.getState());
    }

    /** Previous before any play leaves the file shown; an empty list opens and play tells the user. */
    @Test
    public void previousBeforePlayAndAnEmptyListDoNotCrash() throws Exception {
        File b = wav(folder, "b.wav", 1000);
        OpusWavPlayers player = open(1, wav(folder, "a.wav", 1000), b);
        // Position 1 points at b; previous before any play must keep b shown rather than step to
        // a.
        player.btnPrevious.performClick();
        assertEquals(b.getPath(), player.tvFileName.getText().toString());

        // With no files the intent carries an empty paths list and position 0; setup must survive
        // it, and play then only toasts.
        OpusWavPlayers empty = open(0);
        empty.ivPlay.performClick();
        assertEquals("No opus file picked!", ShadowToast.getTextOfLatestToast());
    }

    /** The more menu's rename keeps .wav, and the player goes on with the new name. */
    @Test
    public void moreMenuRenameKeepsWav() throws Exception {
        File a = wav(folder, "a.wav", 1000);
        OpusWavPlayers player = open(0, a);

        player.btnMore.performClick();
        pick(R.id.rename);
        // The names are retyped without an extension, yet the file must still come out as c.wav.
        retype("a", "c");
        confirm();

        File c = new File(folder, "c.wav");
        assertTrue(c.exists());
        assertFalse(a.exists());
        // The shown path must follow the rename, so later plays use the file that now exists.
        assertEquals(c.getPath(), player.tvFileName.getText().toString());
    }

    /** The more menu's delete removes the file and closes the player. */
    @Test
    public void moreMenuDeleteRemovesTheFileAndCloses() throws Exception {
        File a = wav(folder, "a.wav", 1000);
        OpusWavPlayers player = open(0, a);

        player.btnMore.performClick();
        pick(R.id.delete);
        confirm();

        assertFalse(a.exists());
        assertEquals("Delete Done", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    /**
     * Builds the player straight from an intent, with the files' paths in order under "paths" and
     * the chosen index under "position".
     */
    private static OpusWavPlayers open(int position, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpusWavPlayers.class)
                .putStringArrayListExtra("paths", paths).putExtra("position", position);
        return Robolectric.buildActivity(OpusWavPlayers.class, intent).setup().get();
    }

    /**
     * Idles first so any posted start of playback has run, then compares the shadow's data source
     * with the file's path.
     */
    private static void assertPlaying(OpusWavPlayers player, File file) {
        idle();
        ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
        assertEquals(DataSource.toDataSource(file.getPath()), shadow.getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
