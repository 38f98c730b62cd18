/*
 * Second decoding stage, reading from ArchiveInputStream. Each byte is XORed with a 16-byte key
 * chosen by position, and then the low byte of the position is added. Archive.readEntry calls
 * resetPosition() for each entry, so position restarts at 0 for every entry.
 */
package ru.brironor.bonus;

import java.io.IOException;
import java.io.InputStream;

public class XorInputStream extends InputStream {
    public XorInputStream(Archive arc, ArchiveInputStream inputStream, byte[] keyed) {
        archive = arc;
        key = keyed;
        totalRead = 0;
        source = inputStream;
        size = source.size();
    }

    private ArchiveInputStream source;
    private int totalRead;
    private long size;
    private byte[] key;
    private int position;
    final Archive archive;

    public void resetPosition() {
        position = 0;
    }

    /**
     * Returns the source's single byte without this stage's transform and without advancing
     * position.
     */
    @Override
    public int read() throws IOException {
        return source.read();
    }

    /**
     * Requests chunks of at most archive.chunkSize from the source and decodes them in place; for
     * example, the byte at position 300 is XORed with key[12] and then has 44 (300 & 0xff) added.
     */
    @Override
    public int read(byte[] out, int offset, int total) {
        int bytesRead = 0;
        int remaining = total;
        do {
            int chunk;
            if (remaining > archive.chunkSize)
                chunk = archive.chunkSize;
            else
                chunk = remaining;
            source.read(out, bytesRead, chunk);
            for (int i = bytesRead; i < bytesRead + chunk; i++) {
                out[i] ^= key[position & 0xf];
                out[i] += position & 0xff;
                position++;
                totalRead++;
            }
            bytesRead += chunk;
            remaining -= chunk;
        } while (remaining > 0);
        return bytesRead;
    }
}
