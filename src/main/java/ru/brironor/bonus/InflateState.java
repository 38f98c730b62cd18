/*
 * init creates the Inflater and end frees it, and run works only in between. Each run keeps
 * ZStream's counters and adler in step with the data used.
 */
package ru.brironor.bonus;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate state of a ZStream, done by the platform's zlib (java.util.zip.Inflater): each run
 * takes ZStream's input and output windows and moves them on by what was used.
 * Results as zlib: 0 ok, 1 stream end, -3 data error, -5 no progress.
 */
final class InflateState {
    int skipChecksum;
    int pending;
    byte[] pendingBuf;
    int pendingOut;
    private Inflater inflater;

    int init(ZStream z, int w, int bits) {
        // Negative bits select raw deflate with no zlib header or checksum, which is the nowrap
        // flag of Inflater.
        inflater = new Inflater(bits < 0);
        skipChecksum = bits < 0 ? 1 : 0;
        z.totalIn = z.totalOut = 0;
        z.msg = null;
        return 0;
    }

    int run(ZStream z, int flush) {
        // Once the stream has ended, every further call returns 1 without touching the windows.
        if (inflater.finished())
            return 1;
        inflater.setInput(z.nextIn == null ? new byte[0] : z.nextIn, z.nextInIndex, z.availIn);
        int n;
        try {
            n = inflater.inflate(z.nextOut, z.nextOutIndex, z.availOut);
        } catch (DataFormatException e) {
            z.msg = e.getMessage();
            return -3;
        }
        // Used input is availIn minus what the inflater kept back: 512 given and 100 remaining
        // means 412 used.
        int used = z.availIn - inflater.getRemaining();
        z.nextInIndex += used;
        z.availIn -= used;
        z.totalIn += used;
        z.nextOutIndex += n;
        z.availOut -= n;
        z.totalOut += n;
        z.adler = inflater.getAdler();
        if (inflater.finished())
            return 1;
        // When no input was taken and no output was made, the caller must supply more input or
        // more output room.
        return n == 0 && used == 0 ? -5 : 0;
    }

    int end() {
        inflater.end();
        return 0;
    }
}
