/*
 * Exercises OpusMain, the home screen, which scans external storage's Music folder for .opus files
 * and lists them in opusfilerecycle. start builds the activity and waits until the progress view
 * is GONE, which marks the end of the scan. The tests then check the rows' text, the 31-row cap, a
 * row tap that opens OpusPlayers, and the row menu's share, rename and delete. They also cover the
 * tiles, the drawer, the more menu, and the exit dialog shown on back. Robolectric's
 * getNextStartedActivity removes each recorded start as it is read. Successive calls therefore see
 * successive launches.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.DAY1;
import static com.ralroren.opusconverter.TestSupport.DAY2;
import static com.ralroren.opusconverter.TestSupport.confirm;
import static com.ralroren.opusconverter.TestSupport.day;
import static com.ralroren.opusconverter.TestSupport.file;
import static com.ralroren.opusconverter.TestSupport.pick;
import static com.ralroren.opusconverter.TestSupport.retype;
import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpusMainTest {
    /**
     * Files written under this folder, including its subfolders, are what the scan finds.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    private OpusMain start() {
        OpusMain main = Robolectric.buildActivity(OpusMain.class).setup().get();
        waitForScan(main);
        return main;
    }

    /**
     * Rows and the empty-result toast can only be checked once the progress view has gone.
     */
    private static void waitForScan(OpusMain main) {
        waitUntil(() -> main.getProgress().getVisibility() == View.GONE);
    }

    private static ViewGroup rows(OpusMain main) {
        return main.findViewById(R.id.opusfilerecycle);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded launch, so it must follow exactly one click that starts an
     * activity.
     */
    private static String startedClass(OpusMain main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens a row's menu and picks an item through the listener the app sets. */
    private static void rowMenu(OpusMain main, int row, int item) {
        rows(main).getChildAt(row).findViewById(R.id.menu_btn).performClick();
        pick(item);
    }

    @Test
    public void listsFoundFilesSortedWithNameDateAndSize() throws Exception {
        file(music, "b.opus", 3 * 1024, DAY1);
        // The "deep" subfolder shows that the scan descends below Music. The .mp3 on the next line
        // shows that other extensions are skipped.
        file(new File(music, "deep"), "a.opus", 2048 * 1024, DAY2);
        file(music, "c.mp3", 10, DAY1);
        OpusMain main = start();
        // Three files were written, but only the two .opus files become rows.
        assertEquals(2, rows(main).getChildCount());
        View first = rows(main).getChildAt(0);
        assertEquals("b.opus", text(first, R.id.title));
        // Sizes are shown in whole units with two spaces before the unit. For example, 3 × 1024
        // bytes shows as "3  KB" and 2048 × 1024 bytes as "2  MB".
        assertEquals("3  KB", text(first, R.id.size));
        // b.opus is listed before a.opus, so the list is not in name order here.
        assertEquals("a.opus", text(rows(main).getChildAt(1), R.id.title));
        assertEquals("2  MB", text(rows(main).getChildAt(1), R.id.size));
        assertEquals(day(DAY2), text(rows(main).getChildAt(1), R.id.date));
    }

    @Test
    public void nothingFoundHidesProgressAndTellsUser() {
        OpusMain main = start();
        assertEquals(0, rows(main).getChildCount());
        assertEquals("No Opus File Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAtMost31Files() throws Exception {
        // This writes 35 files, named 10.opus to 44.opus, all with the same date.
        for (int i = 10; i < 45; i++) {
            file(music, i + ".opus", 1, DAY1);
        }
        OpusMain main = start();
        assertEquals(31, rows(main).getChildCount());
        // With equal dates, the 31st row being 40.opus fits the names 10 to 40 in order, leaving
        // 41 to 44 out.
        assertEquals("40.opus", text(rows(main).getChildAt(30), R.id.title));
    }

    @Test
    public void rowTapOpensPlayerOnThatFile() throws Exception {
        file(music, "a.opus", 1, DAY1);
        File b = file(music, "b.opus", 1, DAY1);
        OpusMain main = start();
        // The second row is tapped. The intent carries the position as the string "1" and the full
        // path list, whose entry at that index is b.
        rows(main).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OpusPlayers.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("position"));
        assertEquals(b.getPath(), intent.getStringArrayListExtra("paths").get(1));
    }

    @Test
    public void rowMenuSharesRenamesAndDeletes() throws Exception {
        File a = file(music, "a.opus", 1, DAY1);
        File b = file(music, "b.opus", 1, DAY1);
        OpusMain main = start();

        // The chooser wraps the share intent. Its stream is Uri.parse of the bare path, not a
        // file: URI.
        rowMenu(main, 0, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(a.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Renaming a to z makes the rescanned list put z.opus after b.opus, which is why row 1 is
        // awaited.
        rowMenu(main, 0, R.id.rename);
        retype("a", "z");
        confirm();
        waitUntil(() -> "z.opus".equals(text(rows(main).getChildAt(1), R.id.title)));
        assertFalse(a.exists());
        assertTrue(new File(music, "z.opus").exists());

        // After the rename, row 0 is b.opus, so this delete removes b.
        rowMenu(main, 0, R.id.delete);
        confirm();
        waitUntil(() -> rows(main).getChildCount() == 1);
        assertEquals("Delete Done", ShadowToast.getTextOfLatestToast());
        assertFalse(b.exists());
    }

    @Test
    public void tilesOpenTheirScreensWhileNoAdLoads() {
        OpusMain main = start();
        // The cutter tile opens OpusConverted and not OpusCutter.
        main.findViewById(R.id.playerlayout).performClick();
        assertEquals(OpusAllPlayers.class.getName(), startedClass(main));
        main.findViewById(R.id.converterlayout).performClick();
        assertEquals(OpusConverters.class.getName(), startedClass(main));
        main.findViewById(R.id.cutterlayout).performClick();
        assertEquals(OpusConverted.class.getName(), startedClass(main));
    }

    @Test
    public void menuIconTogglesDrawerAndItemsOpenScreens() {
        OpusMain main = start();
        View drawer = main.findViewById(R.id.navigation_view);
        // Each menu click toggles the drawer. Its visibility moves between VISIBLE and GONE along
        // with it.
        main.findViewById(R.id.menu).performClick();
        assertTrue(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        main.findViewById(R.id.menu).performClick();
        assertFalse(main.getDrawerLayout().isDrawerOpen(Gravity.START));
        assertEquals(View.GONE, drawer.getVisibility());

        clickDrawerRow(main, "How to use");
        assertEquals(OpusUse.class.getName(), startedClass(main));
        clickDrawerRow(main, "Privacy policy");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
    }

    /**
     * Finds the rows inside the navigation view whose text matches the title, and clicks the first
     * one. The test fails if none is found.
     */
    private static void clickDrawerRow(OpusMain main, String title) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigation_view).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void moreMenuItemOpensBackup() {
        OpusMain main = start();
        main.findViewById(R.id.more).performClick();
        pick(R.id.backup);
        assertEquals(OpusBackup.class.getName(), startedClass(main));
    }

    @Test
    public void backShowsExitDialogWhoseCloseIconFinishes() {
        OpusMain main = start();
        // Back does not finish at once. It shows closeDialog, and only the dialog's close icon
        // finishes the activity.
        main.onBackPressed();
        assertTrue(main.closeDialog.isShowing());
        assertFalse(main.isFinishing());
        main.closeDialog.findViewById(R.id.close).performClick();
        assertFalse(main.closeDialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
