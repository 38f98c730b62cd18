/*
 * First decoding stage for archive entry data. It reads raw bytes from the archive file and undoes
 * a per-byte transform keyed by two 16-byte arrays: the key from Archive.open and the salt. A
 * running position counter selects the key bytes. resetPosition() sets that counter back to 0 at
 * the start of each entry, so how a byte is decoded depends on its distance from that reset.
 */
package ru.brironor.bonus;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ArchiveInputStream extends InputStream {
    public ArchiveInputStream(Archive archive, FileInputStream is, byte[] key, byte[] iv) {
        this.archive = archive;
        keyA = key;
        keyB = iv;
        bytesRead = 0;
        input = is;
        try {
            fileSize = input.getChannel().size();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final Archive archive;

    private FileInputStream input;
    private long fileSize;
    private byte[] keyA;
    private byte[] keyB;
    /**
     * Counts bytes decoded since resetPosition(); only its low four bits index the keys, so both
     * keys repeat every 16 bytes.
     */
    private int position;
    private int bytesRead;

    public long size() {
        return fileSize;
    }

    public void resetPosition() {
        position = 0;
    }

    /**
     * Returns a raw byte from the file with no transform and without advancing position.
     */
    @Override
    public int read() throws IOException {
        return input.read();
    }

    /**
     * Reads up to total bytes in chunks of at most archive.chunkSize, and returns -1 only if the
     * file ends before any byte has been read.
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
            try {
                chunk = input.read(out, offset + bytesRead, chunk);
                if (chunk < 0)
                    return bytesRead > 0 ? bytesRead : -1;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Per byte: 255 minus the byte, add 15, XOR 19, subtract 98, XOR keyA, rotate, XOR
            // keyB, rotate; all arithmetic wraps at 8 bits.
            for (int i = bytesRead; i < bytesRead + chunk; i++) {
                byte b = (byte)(255 - out[offset + i]);
                b += 15;
                b = (byte)(b ^ 19);
                b += 0;
                b = (byte)(b - 98);
                b = (byte)(b ^ keyA[position & 0xf]);
                // b >> 5 & 7 takes the top three bits of the sign-extended byte, making this an
                // 8-bit left rotation by 3; for example, 0x81 becomes 0x0C.
                b = (byte)(b << 3 | (b >> 5 & 7));
                b = (byte)(b ^ keyB[position & 0xf]);
                b = (byte)(b << 3 | (b >> 5 & 7));
                out[offset + i] = b;
                position++;
                this.bytesRead++;
            }
            bytesRead += chunk;
            remaining -= chunk;
        } while (remaining > 0);
        return bytesRead;
    }
}
