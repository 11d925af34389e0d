/*
 * Records a generated tone through a fake microphone and checks the result end to end.
 * ShadowAudioRecord is fed from a tone array paced to 48000 samples a second. External storage is
 * pointed at the root above the app's files dir, so the home scan can find the recording. The test
 * taps record, follows the dialog's countdown until stop appears, then stops after at least 48000
 * samples. It decodes the single .opus file it finds and compares the sample count with what the
 * source handed out. A fresh OpusMain must then list that file.
 */
package com.ralroren.opusconverter.screen;

import static com.ralroren.opusconverter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

import top.oply.opuslib.OpusRecorder;
import top.oply.opuslib.OpusTool;
import top.oply.opuslib.TestTones;

/** The record icon counts down, records the microphone into an .opus file, stop ends it. */
@RunWith(RobolectricTestRunner.class)
public class OpusRecordingTest {
    /**
     * The recorder and the fake source are both reset after each test. Any recording still running
     * then cannot reach into the next test.
     */
    @After
    public void tearDown() {
        OpusRecorder.getInstance().stopRecording();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsToneIntoOpusFileThatHomeListFinds() throws Exception {
        // This is the running count of samples handed to the recorder. It is compared with the
        // decoded length at the end.
        AtomicInteger recorded = new AtomicInteger();
        short[] tone = TestTones.tone(48000 * 4, 440);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // at wraps every 48000 samples, so each read starts within the first 48000 of a 4
                // × 48000 array. A read of up to 3 × 48000 samples still fits. For example, 50000
                // samples read so far gives at = 2000.
                int at = recorded.get() % 48000;
                System.arraycopy(tone, at, data, offset, size);
                recorded.addAndGet(size);
                try {
                    // Sleeping size/48000 seconds makes reads arrive at real time for 48000
                    // samples a second. For example, 960 samples sleep 20 ms.
                    Thread.sleep(size * 1000L / 48000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // As on a device, the app's own files dir lies under external storage, where the home
        // list looks.
        File filesDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The external files dir has the form <storage>/Android/data/<package>/files, so three
        // parents up gives the storage root.
        ShadowEnvironment.setExternalStorageDirectory(filesDir.getParentFile().getParentFile().getParentFile().toPath());
        OpusMain main = Robolectric.buildActivity(OpusMain.class).setup().get();
        main.findViewById(R.id.recording).performClick();
        waitUntil(() -> main.getRecordDialog() != null && main.getRecordDialog().isShowing());
        TextView count = main.getRecordDialog().findViewById(R.id.txt);
        View stop = main.getRecordDialog().findViewById(R.id.stop);
        // The dialog counts down with stop hidden. Once the count ends, the count text is hidden
        // and stop is shown.
        waitUntil(() -> "2".equals(count.getText().toString()));
        assertEquals(View.GONE, stop.getVisibility());
        waitUntil(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, count.getVisibility());
        // Stop is pressed only after the source has supplied at least 48000 samples.
        waitUntil(() -> recorded.get() >= 48000);
        stop.performClick();
        assertFalse(main.getRecordDialog().isShowing());

        File folder = new File(main.getExternalFilesDir(null), "Opus Converter/Opus Recording");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".opus"));
        File wav = new File(folder, "check.wav");
        // decode returning 0 is taken as success. Its output is a .wav beside the recording,
        // deleted once counted so the folder holds only the recording again.
        assertEquals(0, new OpusTool().decode(files[0].getPath(), wav.getPath(), null));
        // The decoded length must be within 960 samples of what the fake microphone supplied.
        assertEquals(recorded.get(), TestTones.wavSamples(wav), 960);
        wav.delete();

        // A new OpusMain scans again, this time with external storage covering the app's files
        // dir, so the recording becomes its only row.
        OpusMain again = Robolectric.buildActivity(OpusMain.class).setup().get();
        waitUntil(() -> again.getProgress().getVisibility() == View.GONE);
        TextView title = again.findViewById(R.id.opusfilerecycle).findViewById(R.id.title);
        assertEquals(files[0].getName(), title.getText().toString());
    }
}
