package top.oply.opuslib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Known tones for the tests: mono 16-bit samples at 48 kHz, and Ogg Opus files made from them. */
public final class TestTones {
    private TestTones() {
    }

    public static short[] tone(int samples, double hertz) {
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * hertz * i / 48000));
        }
        return pcm;
    }

    /** Encodes a tone of the given length into an Ogg Opus file. */
    public static File opusFile(File file, int samples) throws Exception {
        file.getParentFile().mkdirs();
        try (OpusRecorder.OggOpusWriter writer = new OpusRecorder.OggOpusWriter(new FileOutputStream(file), 1)) {
            writer.write(tone(samples, 440), samples);
        }
        return file;
    }

    /** The header OpusTool writes for a 16-bit mono .wav of that many samples. */
    public static byte[] wavHeader(int samples) {
        return OpusTool.wavHeader(1, samples * 2L);
    }

    /** Samples per channel in a 16-bit mono .wav written by OpusTool (44-byte header). */
    public static long wavSamples(File wav) throws IOException {
        return (wav.length() - 44) / 2;
    }
}
