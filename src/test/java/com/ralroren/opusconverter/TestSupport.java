package com.ralroren.opusconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import top.oply.opuslib.TestTones;

/** Files on the emulated storage, waiting for the app's background work, and reading its lists. */
public final class TestSupport {
    /** Two times the tests date their files at, three days apart: two days in any time zone. */
    public static final long DAY1 = 1_700_000_000_000L / 86_400_000L * 86_400_000L + 43_200_000L;
    public static final long DAY2 = DAY1 - 3 * 86_400_000L;

    private static final int RATE = 48000;

    private TestSupport() {
    }

    /** The day label the screens show for a time. */
    public static String day(long time) {
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date(time));
    }

    /** A file of size bytes, modified at time. */
    public static File file(File dir, String name, int size, long time) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
        return file;
    }

    /** A mono Ogg Opus file of a 440 Hz tone lasting ms, modified at time. */
    public static File opus(File dir, String name, int ms, long time) throws Exception {
        File file = TestTones.opusFile(new File(dir, name), ms * RATE / 1000);
        file.setLastModified(time);
        return file;
    }

    /**
     * A 16-bit mono .wav of ms of silence, made known to Robolectric's MediaPlayer with that
     * duration, as MediaPlayer.create(context, Uri.parse(path)) asks for it.
     */
    public static File wav(File dir, String name, int ms) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        int samples = ms * RATE / 1000;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(TestTones.wavHeader(samples));
            out.write(new byte[samples * 2]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file;
    }

    /** Runs the main looper until the condition holds (at most 10 s); tasks post their results there. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is posted to the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The rows a list shows (the RecyclerView stand-in holds one child per item). */
    public static List<View> rows(ViewGroup list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The title of each row, in order. */
    public static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Picks an item of the popup menu shown last, through the listener its screen set. */
    public static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Taps the positive button of the AlertDialog shown last. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types text into the field of the AlertDialog shown last, after checking what it held. */
    public static void retype(String shown, String text) {
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(shown, field.getText().toString());
        field.setText(text);
    }

    /** The row whose title is title. */
    public static View row(ViewGroup list, String title) {
        int index = titles(list).indexOf(title);
        if (index < 0) {
            throw new AssertionError("No row " + title + " in " + titles(list));
        }
        return list.getChildAt(index);
    }
}
