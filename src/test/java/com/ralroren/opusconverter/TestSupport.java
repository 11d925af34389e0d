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

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

/** Files on the emulated storage, waiting for the app's background work, and reading its lists. */
public final class TestSupport {
    /** Two times the tests date their files at, three days apart: two days in any time zone. */
    public static final long DAY1 = 1_700_000_000_000L / 86_400_000L * 86_400_000L + 43_200_000L;
    public static final long DAY2 = DAY1 - 3 * 86_400_000L;

    private static final int RATE = 48000;
    private static final int FRAME = 960;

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

    /**
     * A mono Ogg Opus file of a 440 Hz tone lasting ms, encoded with Concentus, modified at time.
     */
    public static File opus(File dir, String name, int ms, long time) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        OpusEncoder encoder = new OpusEncoder(RATE, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
        OpusInfo info = new OpusInfo();
        info.setNumChannels(1);
        info.setSampleRate(RATE);
        info.setPreSkip(encoder.getLookahead());
        try (OutputStream out = new FileOutputStream(file)) {
            OpusFile ogg = new OpusFile(out, info, new OpusTags());
            short[] pcm = new short[FRAME];
            byte[] packet = new byte[1500];
            long granule = 0;
            for (int frame = 0; frame < ms * RATE / 1000 / FRAME; frame++) {
                for (int i = 0; i < FRAME; i++) {
                    pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (granule + i) / RATE));
                }
                int length = encoder.encode(pcm, 0, FRAME, packet, 0, packet.length);
                granule += FRAME;
                OpusAudioData data = new OpusAudioData(Arrays.copyOf(packet, length));
                data.setGranulePosition(granule);
                ogg.writeAudioData(data);
            }
            ogg.close();
        }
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
        int dataBytes = ms * RATE / 1000 * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataBytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataBytes]);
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
