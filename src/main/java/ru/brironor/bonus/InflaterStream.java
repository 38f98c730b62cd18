/*
 * Each read points ZStream's output window at the caller's array. Whenever its input runs out, it
 * refills buffer from the underlying stream with up to bufferSize bytes. ended records the end of
 * the zlib stream, after which no more input is read.
 */
package ru.brironor.bonus;

import java.io.FilterInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Reads a zlib stream (RFC 1950) from the underlying InputStream and gives the inflated bytes,
 * through the {@link ZStream ZStream} class. The counterpart of DeflatingOutputStream.
 * Compressed input is always read into this stream's own buffer at offset 0.
 */
public class InflaterStream extends FilterInputStream {
    protected ZStream inflater = new ZStream();
    protected int bufferSize = 512;
    protected byte[] buffer = new byte[bufferSize];
    private boolean ended;

    public InflaterStream(InputStream in) {
        super(in);
        inflater.initInflateDefault(0, false);
        inflater.nextIn = buffer;
        inflater.nextInIndex = 0;
        inflater.availIn = 0;
    }

    @Override
    public int read() {
        byte[] one = new byte[1];
        // The byte is masked to 0..255 so it cannot be mistaken for the -1 end marker.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    /** Inflates up to len bytes; -1 once the zlib stream has ended and nothing is left. */
    @Override
    @SneakyThrows
    public int read(byte[] b, int off, int len) {
        if (len == 0)
            return 0;
        inflater.nextOut = b;
        inflater.nextOutIndex = off;
        inflater.availOut = len;
        // Loops only while nothing has been written, so a read returns as soon as any bytes come
        // out rather than filling all of len.
        while (!ended && inflater.availOut == len) {
            if (inflater.availIn == 0) {
                int count = in.read(buffer, 0, bufferSize);
                // The end of the underlying input stops the loop with whatever was inflated so
                // far.
                if (count <= 0)
                    break;
                inflater.nextIn = buffer;
                inflater.nextInIndex = 0;
                inflater.availIn = count;
            }
            int result = inflater.inflate(0);
            if (result == 1)
                ended = true;
            else if (result == -5)
                break;
            else if (result != 0)
                throw new ZLibException("inflating: " + inflater.msg);
        }
        int count = len - inflater.availOut;
        // Zero bytes is reported as -1, also when the loop stopped on -5 or on the end of the
        // underlying input.
        return count == 0 ? -1 : count;
    }
}
