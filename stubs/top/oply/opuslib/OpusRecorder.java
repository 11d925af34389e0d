/*
 * Stand-in for the top.oply.opuslib Opus library, written for this project (the library is not
 * served by any registry). Only what the project's code calls is here, plus a plain start and
 * stop of recording. Concentus encodes the Opus packets and vorbis-java-core writes the Ogg
 * container.
 */
package top.oply.opuslib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records the microphone (mono, 48000 Hz, 16-bit) into an Ogg Opus file, one recording at a
 * time.
 */
public final class OpusRecorder {
    private static final String TAG = "OpusRecorder";
    static final int SAMPLE_RATE = 48000;
    /** Samples per channel in one 20 ms Opus frame. */
    static final int FRAME_SIZE = 960;
    private static final int BITRATE = 32000;

    private static OpusRecorder instance;

    private Thread thread;
    private volatile boolean recording;

    private OpusRecorder() {
    }

    public static synchronized OpusRecorder getInstance() {
        if (instance == null) {
            instance = new OpusRecorder();
        }
        return instance;
    }

    /**
     * Starts recording into a new Ogg Opus file at path (its folder must exist) on a background
     * thread. Does nothing while a recording is running. If the microphone cannot be opened,
     * the thread logs it and ends without making a file.
     */
    public synchronized void startRecording(final String path) {
        if (thread != null && thread.isAlive()) {
            return;
        }
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(path);
            }
        }, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the recording and returns once the file is complete. Does nothing if no recording
     * is running.
     */
    public void stopRecording() {
        Thread recordingThread;
        synchronized (this) {
            recordingThread = thread;
            thread = null;
            recording = false;
        }
        if (recordingThread == null) {
            return;
        }
        boolean interrupted = false;
        while (recordingThread.isAlive()) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void record(String path) {
        AudioRecord microphone = null;
        OggOpusWriter writer = null;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBuffer, FRAME_SIZE * 2 * 10));
            if (microphone.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "The microphone could not be opened");
                return;
            }
            writer = new OggOpusWriter(new BufferedOutputStream(new FileOutputStream(path)), 1);
            microphone.startRecording();
            short[] buffer = new short[FRAME_SIZE];
            while (recording) {
                int count = microphone.read(buffer, 0, buffer.length);
                if (count > 0) {
                    writer.write(buffer, count);
                } else if (count < 0) {
                    Log.e(TAG, "Reading the microphone failed: " + count);
                    break;
                } else {
                    Thread.sleep(10);
                }
            }
            microphone.stop();
        } catch (Exception e) {
            Log.e(TAG, "Recording failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "Writing " + path + " failed", e);
                }
            }
            if (microphone != null) {
                microphone.release();
            }
        }
    }

    /**
     * Encodes 16-bit PCM at 48000 Hz into 20 ms Opus packets and writes them as an Ogg Opus
     * stream. No android.* calls, so it runs on a plain JVM too.
     */
    static final class OggOpusWriter implements Closeable {
        /** Packets per Ogg page: half a second. */
        private static final int PACKETS_PER_PAGE = 25;

        private final int channels;
        private final OpusEncoder encoder;
        private final int preSkip;
        private final OpusFile file;
        private final short[] frame;
        private final byte[] packet = new byte[1275];
        private final List<OpusAudioData> page = new ArrayList<OpusAudioData>();
        private int frameFill;
        /** Samples per channel given to write. */
        private long inputSamples;
        /** Samples per channel encoded, padding included. */
        private long encodedSamples;

        OggOpusWriter(OutputStream out, int channels) throws OpusException {
            this.channels = channels;
            encoder = new OpusEncoder(SAMPLE_RATE, channels, OpusApplication.OPUS_APPLICATION_AUDIO);
            encoder.setBitrate(BITRATE * channels);
            preSkip = encoder.getLookahead();
            OpusInfo info = new OpusInfo();
            info.setNumChannels(channels);
            info.setSampleRate(SAMPLE_RATE);
            info.setPreSkip(preSkip);
            file = new OpusFile(out, info, new OpusTags());
            frame = new short[FRAME_SIZE * channels];
        }

        /** Adds count samples per channel (interleaved) from pcm. */
        void write(short[] pcm, int count) throws OpusException {
            int done = 0;
            while (done < count) {
                int n = Math.min(count - done, FRAME_SIZE - frameFill);
                System.arraycopy(pcm, done * channels, frame, frameFill * channels, n * channels);
                frameFill += n;
                done += n;
                inputSamples += n;
                if (frameFill == FRAME_SIZE) {
                    encodeFrame();
                    if (page.size() == PACKETS_PER_PAGE) {
                        // A page's granule position counts the samples decoded up to its end.
                        writePage(encodedSamples);
                    }
                }
            }
        }

        private void encodeFrame() throws OpusException {
            int length = encoder.encode(frame, 0, FRAME_SIZE, packet, 0, packet.length);
            page.add(new OpusAudioData(Arrays.copyOf(packet, length)));
            encodedSamples += FRAME_SIZE;
            frameFill = 0;
        }

        /** Gives every packet of the page the page's granule position and hands them on. */
        private void writePage(long granulePosition) {
            for (OpusAudioData data : page) {
                data.setGranulePosition(granulePosition);
                file.writeAudioData(data);
            }
            page.clear();
        }

        /**
         * Pads with silence until the encoder's lookahead (the pre-skip) has come out, and writes
         * the last page with the granule position pre-skip plus the real samples, so that a
         * decoder trims the padding off; then writes the file.
         */
        @Override
        public void close() throws IOException {
            try {
                while (encodedSamples < inputSamples + preSkip) {
                    Arrays.fill(frame, frameFill * channels, frame.length, (short) 0);
                    frameFill = FRAME_SIZE;
                    encodeFrame();
                }
                writePage(preSkip + inputSamples);
            } catch (OpusException e) {
                throw new IOException(e);
            } finally {
                file.close();
            }
        }
    }
}
