package ru.brironor.bonus;

import java.io.IOException;
import java.io.OutputStream;

import lombok.SneakyThrows;

/**
 * This filter compresses the data before it is written to the
 * underlying OutputStream. The underlying compression is
 * performed by the {@link ZStream ZStream} class.
 */
public class DeflatingOutputStream extends OutputStream {
    protected ZStream deflater = new ZStream();

    /** buffer size for read/write */
    protected int bufferSize = 512;
    /** flush mode passed to the compressor on each write */
    protected int flushMode = 0;

    /** Output buffer to write to */
    protected byte buffer[] = new byte[bufferSize];

    /** flag for de/inflating */
    protected boolean deflating;
    /**
     * Reused by write(int) to avoid allocating on each byte.
     */
    protected byte singleByte[] = new byte[1];
    /** Output stream to write to */
    protected OutputStream out;

    /**
     * Creates a new deflating output stream with the given
     * compression level.
     *
     * @param	out		Output stream to write the compressed data to.
     * @param	level	the level of compression for the data.
     */
    public DeflatingOutputStream(OutputStream out,
        int level) {
        this(out, level, false);
    }

    /**
     * Create a new deflating output stream
     */
    public DeflatingOutputStream(OutputStream t_out,
        int level, boolean no_compress) {
        out = t_out;
        deflater.initDeflate(level, no_compress);
        deflating = true;
    }

    /**
     * Finishes the deflater with the current input block and flushes
     * the output stream. This method is also called by the close() method.
     *
     * @exception ZLibException if the compression failed.
     */
    @SneakyThrows
    public void finish() {

        // Repeats until all input is consumed and a pass leaves the buffer not full. A full buffer
        // means more output may still be pending.
        do {
            deflater.nextOut = buffer;
            deflater.nextOutIndex = 0;
            deflater.availOut = bufferSize;

            int result;
            // In zlib numbering, 4 requests finishing the stream.
            if (deflating)
                result = deflater.deflate(4);
            else
                result = deflater.inflate(4);
            // Both 0 (ok) and 1 (stream end) are accepted here.
            if (result != 1 && result != 0) {
                throw new ZLibException((deflating ? "de" : "in") + "flating: " + deflater.msg);
            }
            // The last pass may produce nothing, so empty writes are skipped.
            if (bufferSize - deflater.availOut > 0) {
                out.write(buffer, 0,
                    bufferSize - deflater.availOut);
            }
        } while (deflater.availIn > 0 || deflater.availOut == 0);
        // Flushes only the underlying stream; the compressor has already been drained.
        flush();
    }

    /** 
     * Release the underlying zlib state
     */
    public void end() {
        // A second call does nothing once deflater is null.
        if (deflater != null) {
            if (deflating)
                deflater.finishDeflate();
            else
                deflater.finishInflate();
            deflater.release();
            deflater = null;
        }
    }

    /**
     * Finishes the stream by calling finish() and closes
     * the stream.
     *
     * @exception IOException if closing the underlying stream failed.
     */
    @Override
    public void close() throws IOException {
        // Exceptions from finish reach the caller. The compressor is released and out is closed in
        // either case. Afterwards out is null, so later writes or a second close throw.
        try {
            finish();
        } finally {
            end();
            out.close();
            out = null;
        }
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Writes a single byte to the compressed output stream.
     *
     * @param bit the byte value.
     */
    @Override
    public void write(int bit) {
        // Only the low 8 bits of the int are kept.
        singleByte[0] = (byte)bit;
        write(singleByte, 0, 1);
    }

    /**
     * Writes an array of bytes to the compressed output stream.
     *
     * @param b the buffer of bytes.
     * @param off the offset into the buffer.
     * @param len the number of bytes.
     *
     * @throws ZLibException if the compression failed
     */
    @Override
    @SneakyThrows
    public void write(byte b[], int off, int len) {
        // Zero-length writes return without touching the compressor.
        if (len == 0) {
            return;
        }

        // send the rest of data
        int result;
        // Input is set once, and the loop drains output in bufferSize chunks until it is consumed.
        deflater.nextIn = b;
        deflater.nextInIndex = off;
        deflater.availIn = len;
        do {
            deflater.nextOut = buffer;
            deflater.nextOutIndex = 0;
            deflater.availOut = bufferSize;
            if (deflating)
                result = deflater.deflate(flushMode);
            else
                result = deflater.inflate(flushMode);
            // Only 0 is accepted here, so a stream-end result during a plain write is an error.
            if (result != 0)
                throw new ZLibException((deflating ? "de" : "in") + "flating: " + deflater.msg);
            // This may write zero bytes when a pass produces no output.
            out.write(buffer, 0, bufferSize - deflater.availOut);
        } while (deflater.availIn > 0 || deflater.availOut == 0);
    }
}
