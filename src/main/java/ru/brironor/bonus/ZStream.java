/*
 * Holds the input and output buffers, byte counters, checksum and message of one compression
 * stream, and passes the work to a DeflateState or InflateState made by the matching init method.
 * Callers set nextIn/availIn and nextOut/availOut, then call deflate or inflate. These return -2
 * before an init call or after the matching finish method has dropped the state. readOutput copies
 * input into a given buffer, keeping totalIn and adler current, and flushOutput moves bytes
 * pending in the inflate state into nextOut.
 */
package ru.brironor.bonus;

public final class ZStream {
    public byte[] nextIn;
    public int nextInIndex;
    public int availIn;
    public long totalIn;
    public byte[] nextOut;
    public int nextOutIndex;
    public int availOut;
    public long totalOut;
    public String msg;
    InflateState inflateState;
    DeflateState deflateState;
    int mode;
    public long adler;
    ChecksumCalculator checksum = new ChecksumCalculator();

    public int finishDeflate() {
        int i;

        if (deflateState == null) {
            return -2;
        }
        i = deflateState.end(this);
        // The state is dropped after end, so later deflate or finishDeflate calls return -2.
        deflateState = null;
        return i;
    }

    public int deflate(int flush) {
        if (deflateState == null) {
            return -2;
        }
        return deflateState.run(this, flush);
    }

    public int initInflate(int w, int bits, boolean nowrap) {
        inflateState = new InflateState();
        // nowrap is passed on as the bit count negated, e.g. 15 becomes -15.
        return inflateState.init(this, w, nowrap ? -bits : bits);
    }

    public int initDeflate(int level, boolean nowrap) {
        deflateState = new DeflateState();
        // As with inflate, nowrap is passed on as the level negated.
        return deflateState.init(this, nowrap ? -level : level);
    }

    public int initDeflateDefault(boolean nowrap) {
        return initDeflate(15, nowrap);
    }

    /**
     * Takes at most size bytes from nextIn: with availIn 100 and size 30 it copies 30 and leaves
     * availIn at 70. The checksum is updated over the same bytes first, unless skipChecksum is
     * nonzero.
     */
    int readOutput(byte[] buf, int offset, int size) {
        int len = availIn;
        if (len > size) len = size;
        if (len == 0)
            return 0;
        availIn -= len;
        if (inflateState.skipChecksum == 0) {
            adler = checksum.updateChecksum(adler, nextIn, nextInIndex, len);
        }
        System.arraycopy(nextIn, nextInIndex, buf, offset, len);
        nextInIndex += len;
        totalIn += len;
        return len;
    }

    public int finishInflate() {
        int i;

        if (inflateState == null) {
            return -2;
        }
        i = inflateState.end();
        inflateState = null;
        return i;
    }

    public int inflate(int f) {
        if (inflateState == null) {
            return -2;
        }
        return inflateState.run(this, f);
    }

    public int initInflateDefault(int w, boolean nowrap) {
        return initInflate(w, 15, nowrap);
    }

    void flushOutput() {
        int len = inflateState.pending;

        // Moves no more than availOut bytes; with nothing pending or no room left it returns
        // without changing anything.
        if (len > availOut) len = availOut;
        if (len == 0) return;

        if (inflateState.pendingBuf.length <= inflateState.pendingOut ||
                nextOut.length <= nextOutIndex ||
                inflateState.pendingBuf.length < (inflateState.pendingOut + len) ||
                nextOut.length < (nextOutIndex + len)) {
            System.out.println(inflateState.pendingBuf.length + ", " + inflateState.pendingOut + ", " +
                    nextOut.length + ", " + nextOutIndex + ", " + len);
            System.out.println("avail_out=" + availOut);
        }

        System.arraycopy(inflateState.pendingBuf, inflateState.pendingOut, nextOut, nextOutIndex, len);

        nextOutIndex += len;
        inflateState.pendingOut += len;
        totalOut += len;
        availOut -= len;
        inflateState.pending -= len;
        // Once the pending buffer is drained, its read offset goes back to the start.
        if (inflateState.pending == 0) {
            inflateState.pendingOut = 0;
        }
    }

    public void release() {
        nextIn = null;
        nextOut = null;
        msg = null;
        checksum = null;
    }
}
