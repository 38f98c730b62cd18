/*
 * Keeps one Deflater per init and copies its progress back into the ZStream's cursors and totals
 * after each run.
 */
package ru.brironor.bonus;

import java.util.zip.Deflater;

/**
 * Deflate state of a ZStream, done by the platform's zlib (java.util.zip.Deflater). A negative
 * level means no zlib wrapper. Flush 4 finishes the stream. Results as zlib: 0 ok, 1 stream end.
 */
final class DeflateState {
    private Deflater deflater;

    int init(ZStream z, int level) {
        // Level -6 makes a raw deflate at level 6, while level 6 writes the zlib header and
        // checksum.
        deflater = new Deflater(Math.abs(level), level < 0);
        z.totalIn = z.totalOut = 0;
        z.msg = null;
        return 0;
    }

    int run(ZStream z, int flush) {
        long before = deflater.getBytesRead();
        deflater.setInput(z.nextIn == null ? new byte[0] : z.nextIn, z.nextInIndex, z.availIn);
        if (flush == 4)
            deflater.finish();
        int n = deflater.deflate(z.nextOut, z.nextOutIndex, z.availOut);
        // The input consumed is the difference in the Deflater's read counter, since deflate
        // reports only the output it wrote.
        int used = (int) (deflater.getBytesRead() - before);
        z.nextInIndex += used;
        z.availIn -= used;
        z.totalIn += used;
        z.nextOutIndex += n;
        z.availOut -= n;
        z.totalOut += n;
        z.adler = deflater.getAdler();
        // Returns 1 only after finish was requested and all output fitted; otherwise it returns 0,
        // even when input is left over.
        return deflater.finished() ? 1 : 0;
    }

    int end(ZStream z) {
        deflater.end();
        return 0;
    }
}
