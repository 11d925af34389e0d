package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.DAY2;
import static com.ralroren.opusconverter.TestSupport.day;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.idle;
import static com.ralroren.opusconverter.TestSupport.row;
import static com.ralroren.opusconverter.TestSupport.rows;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpusBackupTest {
    private final File storage = Environment.getExternalStorageDirectory();
    private final File backups = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Opus Converter/Backup");
    private OpusBackup backup;

    @Before
    public void putFiles() throws Exception {
        file(storage, "a1.opus", 100, DAY1);
        file(new File(storage, "Music"), "a2.opus", 200, DAY1);
        file(storage, "b1.opus", 300, DAY2);
        backup = Robolectric.buildActivity(OpusBackup.class).setup().get();
        waitUntil(() -> backup.folderRecycler.getChildCount() == 2);
    }

    /** The screen keeps the choice in static lists: no test leaves one to the next. */
    @After
    public void clearChoice() {
        OpusBackup.backupFiles.clear();
        OpusBackup.pendingFiles.clear();
    }

    /** The checked files of a day, zipped under the name given, and the dialog naming it. */
    @Test
    public void checkedFilesOfADayGoIntoTheNamedZip() throws Exception {
        row(backup.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> backup.fileRecycler.getChildCount() == 2);
        for (View row : rows(backup.fileRecycler)) {
            row.findViewById(R.id.menu_btn).performClick();
        }

        EditText name = zipDialog();
        name.setText("mine");
        okay();

        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt) != null);
        assertEquals("mine.zip", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        assertEquals(Arrays.asList("a1.opus", "a2.opus"), entries(new File(backups, "mine.zip")));
    }

    /** A day checked in the day list: the zip holds that day's files. */
    @Test
    public void checkedDayGoesIntoTheZip() throws Exception {
        row(backup.folderRecycler, day(DAY1)).findViewById(R.id.menu_btn).performClick();
        // The day's files are gathered in the background while the user names the zip.
        waitUntil(() -> OpusBackup.pendingFiles.size() == 2);

        zipDialog().setText("day");
        okay();

        waitUntil(() -> new File(backups, "day.zip").exists());
        assertEquals(Arrays.asList("a1.opus", "a2.opus"), entries(new File(backups, "day.zip")));
    }

    /** A day ticked and unticked is left out; the day ticked after it goes in, each file once. */
    @Test
    public void untickedDayIsLeftOut() throws Exception {
        View day1 = row(backup.folderRecycler, day(DAY1)).findViewById(R.id.menu_btn);
        day1.performClick();
        waitUntil(() -> OpusBackup.pendingFiles.size() == 2);
        day1.performClick();
        row(backup.folderRecycler, day(DAY2)).findViewById(R.id.menu_btn).performClick();
        waitUntil(() -> OpusBackup.pendingFiles.contains(new File(storage, "b1.opus")));

        zipDialog().setText("second");
        okay();

        waitUntil(() -> new File(backups, "second.zip").exists());
        assertEquals(Collections.singletonList("b1.opus"), entries(new File(backups, "second.zip")));
    }

    /** A file checked and then unchecked is left out of the zip; one checked again goes in once. */
    @Test
    public void uncheckedFileIsLeftOut() throws Exception {
        row(backup.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> backup.fileRecycler.getChildCount() == 2);
        View a1 = row(backup.fileRecycler, "a1.opus").findViewById(R.id.menu_btn);
        View a2 = row(backup.fileRecycler, "a2.opus").findViewById(R.id.menu_btn);
        a1.performClick();
        a2.performClick();
        a2.performClick();
        backup.backFolderButton.performClick();
        row(backup.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> backup.fileProgress.getVisibility() == View.GONE);
        row(backup.fileRecycler, "a1.opus").findViewById(R.id.menu_btn).performClick();

        zipDialog().setText("one");
        okay();

        waitUntil(() -> new File(backups, "one.zip").exists());
        assertEquals(Collections.singletonList("a1.opus"), entries(new File(backups, "one.zip")));
    }

    /** A chosen file gone before the zip: the user is told, and no backup is named. */
    @Test
    public void failedZipIsTold() throws Exception {
        row(backup.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> backup.fileProgress.getVisibility() == View.GONE);
        row(backup.fileRecycler, "a1.opus").findViewById(R.id.menu_btn).performClick();
        new File(storage, "a1.opus").delete();

        zipDialog().setText("gone");
        okay();

        waitUntil(() -> "Backup Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.txt));
        assertFalse(new File(backups, "gone.zip").exists());
    }

    /** An empty name: the error on the field, the dialog stays and no zip is made. */
    @Test
    public void emptyNameIsRefused() {
        row(backup.folderRecycler, day(DAY1)).performClick();
        waitUntil(() -> backup.fileRecycler.getChildCount() == 2);
        backup.fileRecycler.getChildAt(0).findViewById(R.id.menu_btn).performClick();

        EditText name = zipDialog();
        okay();

        assertEquals("file name cannot be empty", name.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, backups.list().length);
    }

    private EditText zipDialog() {
        backup.backupButton.performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.compress_name);
    }

    /**
     * Taps OK. A task it starts runs only once the tap has returned, as it may when the pool's
     * thread is slow to take it.
     */
    private static void okay() {
        PausedExecutorService later = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(later);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowPausedAsyncTask.overrideExecutor(null);
        later.runAll();
        idle();
    }

    /** The names of a zip's entries, sorted, repeats kept. */
    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                names.add(entry.getName());
            }
        }
        Collections.sort(names);
        return names;
    }
}
