/*
 * Runs the OpusConverters screen from choosing a day and file through playback to conversion,
 * using files placed under the external Music folder. pickFile does the shared navigation: it
 * waits for the day scan, opens the only day, then taps the only file in it. One test plays a
 * generated tone and converts it, then reads the output path back out of the completion toast. The
 * other feeds a file that is not valid audio and forces the convert task to run inline, so that
 * the failure path completes inside the click.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.opus;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralroren.opusconverter.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import top.oply.opuslib.OpusService;
import top.oply.opuslib.TestTones;

/** A day, a file (it plays), Convert: a .wav decoded from that file. */
@RunWith(RobolectricTestRunner.class)
public class OpusConvertersTest {
    /**
     * Test files are written under external storage's Music folder, where the screen's scan finds
     * them.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        OpusService.d(null);
    }

    /** Opens the only day, then taps its only file. */
    private static OpusConverters pickFile() {
        // The folder progress view turning GONE marks the end of the day scan. The rows cannot be
        // tapped before that point.
        OpusConverters converters = Robolectric.buildActivity(OpusConverters.class).setup().get();
        waitUntil(() -> converters.getFolderProgress().getVisibility() == View.GONE);
        tapRow(converters.getOpusFolderRecycler());
        // Exactly one file row is expected, so each test must place a single file on a single day.
        waitUntil(() -> ((ViewGroup) converters.getOpusFileRecycler()).getChildCount() == 1);
        tapRow(converters.getOpusFileRecycler());
        return converters;
    }

    /**
     * The click listener sits on the row's root_card_view and not on the row view itself, so that
     * card is what gets clicked. Only the first child is ever tapped.
     */
    private static void tapRow(View list) {
        ((ViewGroup) list).getChildAt(0).findViewById(R.id.root_card_view).performClick();
    }

    @Test
    public void playsTappedFileAndConvertsItToWav() throws Exception {
        opus(music, "tone.opus", 1000, DAY1);
        OpusConverters converters = pickFile();
        SeekBar seekBar = converters.findViewById(R.id.sb_progress);
        View play = converters.findViewById(R.id.iv_play);
        View pause = converters.findViewById(R.id.iv_pause);
        // This traces one full playback: the pause control shows, the seek bar advances, and then
        // the end of the tone brings back play with progress reset to 0.
        waitUntil(() -> pause.getVisibility() == View.VISIBLE && play.getVisibility() == View.GONE);
        waitUntil(() -> seekBar.getProgress() > 0);
        waitUntil(() -> play.getVisibility() == View.VISIBLE && seekBar.getProgress() == 0);

        converters.findViewById(R.id.convert).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Converting is Complete. Output File is: "));
        // The output path is everything after the first ": " in the toast text.
        File wav = new File(toast.substring(toast.indexOf(": ") + 2));
        assertEquals(new File(converters.getExternalFilesDir(null), "Opus Converter"), wav.getParentFile());
        // The 1000-length tone is expected to decode to 48000 samples.
        assertEquals(48000, TestTones.wavSamples(wav));

        // The only file is both the last and the first: next and previous keep it.
        converters.findViewById(R.id.next).performClick();
        converters.findViewById(R.id.previous).performClick();
        assertEquals(new File(music, "tone.opus").getPath(), converters.tvFileName.getText().toString());
    }

    @Test
    public void fileThatWontDecodeFails() throws Exception {
        // file() writes 4000 bytes that are not a valid opus stream, so decoding is bound to fail.
        file(music, "bad.opus", 4000, DAY1);
        OpusConverters converters = pickFile();
        // The task runs at once, as it may when the pool's thread is quick to take it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        converters.findViewById(R.id.convert).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Converting Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(converters.getProgressDialog().isShowing());
        // Nothing is left in the output folder after a failed conversion. list() would return null
        // if the folder were absent, so this also needs the folder to exist.
        assertEquals(0, new File(converters.getExternalFilesDir(null), "Opus Converter").list().length);
    }
}
