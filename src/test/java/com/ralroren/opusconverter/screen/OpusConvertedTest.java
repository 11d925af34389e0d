/*
 * Drives the OpusConverted screen under Robolectric against real files in the app's "Opus
 * Converter" folder. It checks that the screen lists only .wav files sorted by name, renames
 * through a row menu with the extension kept, and deletes through a row menu. It also checks what
 * an empty folder does. Files are written before the activity is built, because the screen reads
 * the folder during setup. The tests poll with waitUntil instead of asserting at once, since rows
 * and toasts appear only after the screen's own loading has run.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.confirm;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.pick;
import static com.ralroren.opusconverter.TestSupport.retype;
import static com.ralroren.opusconverter.TestSupport.shown;
import static com.ralroren.opusconverter.TestSupport.titles;
import static com.ralroren.opusconverter.TestSupport.row;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static com.ralroren.opusconverter.TestSupport.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpusConvertedTest {
    /**
     * The folder that each test fills and that the screen under test reads. It lies under the
     * app's external files dir, so no storage permission is needed for it.
     */
    private final File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Opus Converter");

    /** The sorted .wav list of the Opus Converter folder; a row's rename keeps .wav; delete. */
    @Test
    public void listsRenamesAndDeletesWavFiles() throws Exception {
        wav(folder, "b.wav", 500);
        wav(folder, "a.wav", 500);
        // Adding a non-.wav file means the two-row count below also proves that other extensions
        // are left out.
        file(folder, "notes.txt", 10, System.currentTimeMillis());
        OpusConverted converted = Robolectric.buildActivity(OpusConverted.class).setup().get();
        waitUntil(() -> converted.recyclerView.getChildCount() == 2);
        // a.wav was written after b.wav but is listed first, so the order comes from the names and
        // not from creation order.
        assertEquals(Arrays.asList("a.wav", "b.wav"), titles(converted.recyclerView));
        assertFalse(shown(converted.progressBar));

        row(converted.recyclerView, "a.wav").findViewById(R.id.menu_btn).performClick();
        pick(R.id.rename);
        // Only the base name is retyped, so "a" becomes "c" and the file ends up as c.wav with its
        // extension kept.
        retype("a", "c");
        confirm();
        waitUntil(() -> titles(converted.recyclerView).contains("c.wav"));
        // After the rename the list is re-sorted: b.wav now comes before c.wav.
        assertEquals(Arrays.asList("b.wav", "c.wav"), titles(converted.recyclerView));
        assertTrue(new File(folder, "c.wav").exists());

        row(converted.recyclerView, "b.wav").findViewById(R.id.menu_btn).performClick();
        pick(R.id.delete);
        confirm();
        // The row count falls from 2 to 1 once the confirmed delete has been applied to the list.
        waitUntil(() -> converted.recyclerView.getChildCount() == 1);
        assertEquals("Delete Done", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "b.wav").exists());
        assertEquals(Collections.singletonList("c.wav"), titles(converted.recyclerView));
    }

    /** An empty folder: the progress bar goes and the user is told. */
    @Test
    public void noWavFileIsToldToTheUser() {
        // No files are written here, so the folder holds no .wav at all when the screen loads.
        OpusConverted converted = Robolectric.buildActivity(OpusConverted.class).setup().get();

        waitUntil(() -> "No Wav File Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(converted.progressBar));
    }
}
