/*
 * Stand-in for the top.oply.opuslib Opus library, written for this project (the library is not
 * served by any registry). Only what the project's code calls is here. Concentus decodes the
 * Opus packets and vorbis-java-core reads the Ogg container.
 */
package top.oply.opuslib;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

import org.gagravarr.ogg.OggFile;
import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts Ogg Opus files to WAV.
 */
public class OpusTool {

    public OpusTool() {
    }

    /**
     * Decodes the Ogg Opus file at opusPath into a 16-bit PCM .wav at wavPath: 48000 Hz, the
     * file's channel count, pre-skip dropped and the end trimmed to the file's last granule
     * position. options is not used. Returns 0 on success. Returns -1 if the file is not Ogg Opus
     * or cannot be decoded; no .wav is left behind then.
     */
    public int decode(String opusPath, String wavPath, String options) {
        OggOpusReader reader;
        try {
            reader = new OggOpusReader(new File(opusPath));
        } catch (Exception e) {
            return -1;
        }
        File wav = new File(wavPath);
        try {
            writeWav(reader, wav);
            return 0;
        } catch (Exception e) {
            wav.delete();
            return -1;
        } finally {
            reader.close();
        }
    }

    private static void writeWav(OggOpusReader reader, File wav) throws IOException, OpusException {
        int channels = reader.channels;
        short[] pcm = new short[OggOpusReader.MAX_FRAME_SIZE * channels];
        byte[] bytes = new byte[pcm.length * 2];
        RandomAccessFile out = new RandomAccessFile(wav, "rw");
        try {
            out.setLength(0);
            // The sizes are not known yet: the header is written again once the data is in.
            out.write(wavHeader(channels, 0));
            long dataBytes = 0;
            int count;
            while ((count = reader.read(pcm)) > 0) {
                int length = OggOpusReader.toBytes(pcm, count * channels, bytes);
                out.write(bytes, 0, length);
                dataBytes += length;
            }
            if (dataBytes > 0xFFFFFFFFL - 36) {
                throw new IOException("Too long for a .wav file");
            }
            out.seek(0);
            out.write(wavHeader(channels, dataBytes));
        } finally {
            out.close();
        }
    }

    /** The 44-byte header of a 16-bit PCM .wav at 48000 Hz. */
    static byte[] wavHeader(int channels, long dataBytes) {
        int rate = OggOpusReader.SAMPLE_RATE;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[] {'R', 'I', 'F', 'F'});
        header.putInt((int) (36 + dataBytes));
        header.put(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(rate);
        header.putInt(rate * channels * 2);
        header.putShort((short) (channels * 2));
        header.putShort((short) 16);
        header.put(new byte[] {'d', 'a', 't', 'a'});
        header.putInt((int) dataBytes);
        return header.array();
    }

    /**
     * Reads an Ogg Opus file packet by packet and decodes it to 48000 Hz 16-bit PCM, with the
     * pre-skip dropped and the end trimmed to the last granule position. Used by decode and by
     * OpusService. Mono and stereo files only (channel mapping family 0).
     */
    static final class OggOpusReader implements Closeable {
        static final int SAMPLE_RATE = 48000;
        /** Samples per channel in the longest Opus packet (120 ms). */
        static final int MAX_FRAME_SIZE = 5760;

        final int channels;
        /** Samples per channel that read gives in all. */
        final long totalSamples;

        private final InputStream in;
        private final OpusFile file;
        private final OpusDecoder decoder;
        private final short[] decoded;
        private int samplesToSkip;
        private long samplesGiven;

        /** Opens the file; throws if it is not a readable mono or stereo Ogg Opus file. */
        OggOpusReader(File source) throws IOException, OpusException {
            // A first pass finds the end: the last granule position and the packets' length.
            long lastGranule = -1;
            long packetSamples = 0;
            OpusInfo info;
            InputStream scan = new BufferedInputStream(new FileInputStream(source));
            try {
                OpusFile scanFile = open(scan);
                info = scanFile.getInfo();
                OpusAudioData packet;
                while ((packet = scanFile.getNextAudioPacket()) != null) {
                    if (packet.getData().length == 0) {
                        continue;
                    }
                    packetSamples += packet.getNumberOfSamples();
                    if (packet.getGranulePosition() >= 0) {
                        lastGranule = packet.getGranulePosition();
                    }
                }
            } finally {
                scan.close();
            }
            channels = info.getNumChannels();
            if (channels < 1 || channels > 2) {
                throw new IOException("Unsupported channel count " + channels);
            }
            int preSkip = info.getPreSkip();
            long total = packetSamples - preSkip;
            if (lastGranule >= 0) {
                total = Math.min(total, lastGranule - preSkip);
            }
            totalSamples = Math.max(0, total);
            samplesToSkip = preSkip;
            decoded = new short[MAX_FRAME_SIZE * channels];
            decoder = new OpusDecoder(SAMPLE_RATE, channels);

            in = new BufferedInputStream(new FileInputStream(source));
            try {
                file = open(in);
            } catch (IOException | RuntimeException e) {
                in.close();
                throw e;
            }
        }

        private static OpusFile open(InputStream stream) throws IOException {
            OpusFile opusFile = new OpusFile(new OggFile(stream));
            if (opusFile.getInfo() == null) {
                throw new IOException("Not an Ogg Opus file");
            }
            return opusFile;
        }

        /**
         * Decodes the next packet that gives samples into pcm (interleaved; room for
         * MAX_FRAME_SIZE samples per channel). Returns the samples per channel, or -1 at the end.
         */
        int read(short[] pcm) throws IOException, OpusException {
            while (samplesGiven < totalSamples) {
                OpusAudioData packet = file.getNextAudioPacket();
                if (packet == null) {
                    return -1;
                }
                byte[] data = packet.getData();
                if (data.length == 0) {
                    continue;
                }
                int count = decoder.decode(data, 0, data.length, decoded, 0, MAX_FRAME_SIZE, false);
                int skipped = Math.min(samplesToSkip, count);
                samplesToSkip -= skipped;
                int given = (int) Math.min(count - skipped, totalSamples - samplesGiven);
                if (given > 0) {
                    System.arraycopy(decoded, skipped * channels, pcm, 0, given * channels);
                    samplesGiven += given;
                    return given;
                }
            }
            return -1;
        }

        @Override
        public void close() {
            try {
                in.close();
            } catch (IOException e) {
                // Nothing was written, so nothing is lost.
            }
        }

        /** Copies count samples into bytes as little-endian 16-bit PCM; returns the byte count. */
        static int toBytes(short[] pcm, int count, byte[] bytes) {
            for (int i = 0; i < count; i++) {
                bytes[2 * i] = (byte) pcm[i];
                bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
            }
            return count * 2;
        }
    }
}
