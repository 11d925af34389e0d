/*
 * Stand-in for the top.oply.opuslib Opus library, written for this project (the library is not
 * served by any registry). Only what the project's code calls is here. Concentus decodes the
 * Opus packets, vorbis-java-core reads the Ogg container and the sound goes to an AudioTrack.
 */
package top.oply.opuslib;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.File;

/**
 * Plays one Ogg Opus file at a time on a background thread and reports the player's events as
 * broadcasts of ACTION_UI_RECEIVER with an int EVENT_TYPE: PLAYING_STARTED when playback starts
 * or resumes, PLAY_PROGRESS_UPDATE about every 200 ms of playback (with long
 * PLAY_PROGRESS_POSITION and PLAY_DURATION in milliseconds), PLAYING_PAUSED, PLAYING_FINISHED at
 * the end of the file and PLAYING_FAILED for a file that cannot be played. A stopped playback
 * sends nothing more.
 */
public final class OpusService {
    private static final String TAG = "OpusService";
    static final String ACTION_UI_RECEIVER = "top.oply.oplayer.action.ui_receiver";
    static final String EVENT_TYPE = "EVENT_TYPE";
    static final String PLAY_PROGRESS_POSITION = "PLAY_PROGRESS_POSITION";
    static final String PLAY_DURATION = "PLAY_DURATION";
    static final int PLAYING_FINISHED = 1001;
    static final int PLAYING_STARTED = 1002;
    static final int PLAYING_FAILED = 1003;
    static final int PLAYING_PAUSED = 1004;
    static final int PLAY_PROGRESS_UPDATE = 1011;

    private static Player current;

    private OpusService() {
    }

    /**
     * Plays the Ogg Opus file at path. If that file is paused it resumes, if it is playing it
     * goes on; any other playback is stopped first.
     */
    public static void c(Context context, String path) {
        Player previous;
        Player next;
        synchronized (OpusService.class) {
            previous = current;
            if (previous != null && previous.path.equals(path) && previous.resume()) {
                return;
            }
            next = new Player(context, path);
            current = next;
        }
        if (previous != null) {
            previous.stop();
        }
        next.start();
    }

    /** Pauses the playback, if one is running. */
    public static void b(Context context) {
        Player player;
        synchronized (OpusService.class) {
            player = current;
        }
        if (player != null) {
            player.pause();
        }
    }

    /** Stops the playback, if any, and waits (at most a second) for its thread to end. */
    public static void d(Context context) {
        Player player;
        synchronized (OpusService.class) {
            player = current;
            current = null;
        }
        if (player != null) {
            player.stop();
        }
    }

    /**
     * One playback. Its thread decodes packet by packet and writes the PCM to an AudioTrack,
     * keeping at most WRITE_AHEAD_MS ahead of a clock that runs while the playback is not
     * paused. The clock also gives the progress position, and the end of the file is reported
     * once the clock has reached it.
     */
    private static final class Player implements Runnable {
        private static final int RATE = OpusTool.OggOpusReader.SAMPLE_RATE;
        private static final long WRITE_AHEAD_MS = 300;
        private static final long PROGRESS_INTERVAL_MS = 200;

        final String path;
        private final Context context;
        private final Thread thread;
        // Guarded by this.
        private boolean paused;
        private boolean stopped;
        private boolean finished;
        private boolean trackPaused;
        private long clockBaseMs;
        private long clockStartNanos;

        Player(Context context, String path) {
            this.context = context;
            this.path = path;
            this.thread = new Thread(this, TAG);
            this.thread.setDaemon(true);
        }

        void start() {
            thread.start();
        }

        /** Unpauses; returns false if this playback has ended or been stopped. */
        synchronized boolean resume() {
            if (stopped || finished) {
                return false;
            }
            if (paused) {
                paused = false;
                notifyAll();
                send(PLAYING_STARTED, -1, -1);
            }
            return true;
        }

        synchronized void pause() {
            if (!paused && !stopped && !finished) {
                paused = true;
                notifyAll();
                send(PLAYING_PAUSED, -1, -1);
            }
        }

        void stop() {
            synchronized (this) {
                stopped = true;
                notifyAll();
            }
            if (Thread.currentThread() != thread) {
                try {
                    thread.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        @SuppressWarnings("deprecation") // the stream-type AudioTrack constructor works on every API level
        public void run() {
            OpusTool.OggOpusReader reader = null;
            AudioTrack track = null;
            try {
                reader = new OpusTool.OggOpusReader(new File(path));
                int channels = reader.channels;
                int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                int minBuffer = AudioTrack.getMinBufferSize(RATE, channelMask, AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, channelMask,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, RATE * channels * 2 / 5),
                        AudioTrack.MODE_STREAM);
                if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                    throw new IllegalStateException("The AudioTrack could not be set up");
                }
                long durationMs = reader.totalSamples * 1000 / RATE;
                short[] pcm = new short[OpusTool.OggOpusReader.MAX_FRAME_SIZE * channels];
                byte[] bytes = new byte[pcm.length * 2];
                track.play();
                synchronized (this) {
                    clockStartNanos = System.nanoTime();
                    if (!paused) {
                        send(PLAYING_STARTED, -1, -1);
                    }
                }
                long writtenFrames = 0;
                long lastProgressMs = -PROGRESS_INTERVAL_MS;
                int count;
                while ((count = reader.read(pcm)) > 0) {
                    if (!awaitClock(track, writtenFrames * 1000 / RATE - WRITE_AHEAD_MS)) {
                        return;
                    }
                    int length = OpusTool.OggOpusReader.toBytes(pcm, count * channels, bytes);
                    for (int offset = 0; offset < length; ) {
                        int result = track.write(bytes, offset, length - offset);
                        if (result <= 0) {
                            throw new IllegalStateException("AudioTrack.write failed: " + result);
                        }
                        offset += result;
                    }
                    writtenFrames += count;
                    long positionMs = Math.min(clockMs(), durationMs);
                    if (positionMs - lastProgressMs >= PROGRESS_INTERVAL_MS) {
                        send(PLAY_PROGRESS_UPDATE, positionMs, durationMs);
                        lastProgressMs = positionMs;
                    }
                }
                if (awaitClock(track, writtenFrames * 1000 / RATE)) {
                    end(PLAYING_FINISHED);
                }
            } catch (Exception e) {
                Log.e(TAG, "Playing " + path + " failed", e);
                end(PLAYING_FAILED);
            } finally {
                synchronized (this) {
                    finished = true;
                }
                if (track != null) {
                    if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                        track.stop();
                    }
                    track.release();
                }
                if (reader != null) {
                    reader.close();
                }
            }
        }

        /** Marks the playback ended (so that c starts it anew) and broadcasts how it ended. */
        private synchronized void end(int event) {
            finished = true;
            send(event, -1, -1);
        }

        /** Milliseconds of audio played by the clock. */
        private synchronized long clockMs() {
            if (trackPaused) {
                return clockBaseMs;
            }
            return clockBaseMs + (System.nanoTime() - clockStartNanos) / 1000000;
        }

        /**
         * Waits until the clock reaches targetMs, pausing the track while the playback is paused
         * (the clock stands still meanwhile). Returns false once the playback is stopped.
         */
        private synchronized boolean awaitClock(AudioTrack track, long targetMs) throws InterruptedException {
            while (!stopped) {
                if (paused) {
                    if (!trackPaused) {
                        clockBaseMs = clockMs();
                        trackPaused = true;
                        track.pause();
                    }
                    wait();
                    continue;
                }
                if (trackPaused) {
                    trackPaused = false;
                    clockStartNanos = System.nanoTime();
                    track.play();
                }
                long waitMs = targetMs - clockMs();
                if (waitMs <= 0) {
                    return true;
                }
                wait(waitMs);
            }
            return false;
        }

        /** Broadcasts an event, unless this playback has been stopped. */
        private synchronized void send(int event, long positionMs, long durationMs) {
            if (stopped) {
                return;
            }
            Intent intent = new Intent(ACTION_UI_RECEIVER);
            intent.putExtra(EVENT_TYPE, event);
            if (event == PLAY_PROGRESS_UPDATE) {
                intent.putExtra(PLAY_PROGRESS_POSITION, positionMs);
                intent.putExtra(PLAY_DURATION, durationMs);
            }
            context.sendBroadcast(intent);
        }
    }
}
