/*
 * Tests the OpusCutter screen, which is started by an explicit intent. Choosing a file decodes it
 * into a .wav under "Opus Converter/Temp" and switches from the listing view to a player view.
 * openDay builds the activity, opens its only day and waits for the only file row to appear. The
 * success test checks the decoded file's RIFF header, its sample count, the playing state, and
 * that next and previous stay on a lone file. The failure test forces the decode to run inline and
 * then drains the queue with idle. It checks that the dialog is closed and that no temp file is
 * left.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.idle;
import static com.ralroren.opusconverter.TestSupport.opus;
import static com.ralroren.opusconverter.TestSupport.shown;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import top.oply.opuslib.OpusService;
import top.oply.opuslib.TestTones;

@RunWith(RobolectricTestRunner.class)
public class OpusCutterTest {
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    @After
    public void stopPlayback() {
        OpusService.d(null);
    }

    /**
     * Precondition: exactly one day holding exactly one file. Otherwise the waits for a single row
     * never succeed.
     */
    private OpusCutter openDay() {
        OpusCutter cutter = Robolectric.buildActivity(OpusCutter.class,
                new Intent(RuntimeEnvironment.getApplication(), OpusCutter.class)).setup().get();
        waitUntil(() -> cutter.opusFolderRecycler.getChildCount() == 1);
        cutter.opusFolderRecycler.getChildAt(0).performClick();
        waitUntil(() -> cutter.opusFileRecycler.getChildCount() == 1);
        return cutter;
    }

    /** Started by intent; a day, a file: decoded to a .wav in Opus Converter/Temp, the player view shows and plays. */
    @Test
    public void tappedFileIsDecodedIntoTempAndPlayed() throws Exception {
        File tone = opus(music, "tone.opus", 2000, DAY1);
        OpusCutter cutter = openDay();

        cutter.opusFileRecycler.getChildAt(0).performClick();

        // The player view replacing the listing marks the end of decoding. Only after that are the
        // dialog and temp folder checked.
        waitUntil(() -> shown(cutter.animLayout));
        assertFalse(shown(cutter.listingLayout));
        assertFalse(cutter.progressDialog.isShowing());
        assertEquals(tone.getPath(), cutter.tvFileName.getText().toString());
        File[] wavs = temp(cutter).listFiles();
        assertEquals(1, wavs.length);
        assertTrue(wavs[0].getName().endsWith(".wav"));
        // A .wav file must start with the four bytes "RIFF". This reads just those bytes.
        try (RandomAccessFile wav = new RandomAccessFile(wavs[0], "r")) {
            byte[] riff = new byte[4];
            wav.readFully(riff);
            assertEquals("RIFF", new String(riff));
        }
        // A 2000-length tone is expected to give 2 × 48000 = 96000 samples, give or take 960.
        assertEquals(2 * 48000, TestTones.wavSamples(wavs[0]), 960);
        waitUntil(() -> shown(cutter.pauseButton) && !shown(cutter.playButton));

        // The only file is both the last and the first: next and previous keep it.
        cutter.nextButton.performClick();
        cutter.previousButton.performClick();
        assertEquals(tone.getPath(), cutter.tvFileName.getText().toString());
    }

    /** A file that won't decode: the progress dialog closes, even when the decoding fails at once. */
    @Test
    public void fileThatWontDecodeClosesTheProgressDialog() throws Exception {
        file(music, "bad.opus", 4000, DAY1);
        OpusCutter cutter = openDay();

        // The decode task runs synchronously inside the click, so it fails before the click
        // returns. The executor is reset straight after.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        cutter.opusFileRecycler.getChildAt(0).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Runs whatever the failure posted to the main looper before the assertions look at the
        // screen.
        idle();

        assertFalse(cutter.progressDialog.isShowing());
        assertFalse(shown(cutter.animLayout));
        // list() returns null when the folder is missing, so this assertion needs Temp to exist
        // and to be empty.
        assertEquals(0, temp(cutter).list().length);
    }

    private static File temp(OpusCutter cutter) {
        return new File(cutter.getExternalFilesDir(null), "Opus Converter/Temp");
    }
}
