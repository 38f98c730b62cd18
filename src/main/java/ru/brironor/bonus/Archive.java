/*
 * Opens a packed resource file, reads its header and entry index, and decodes single entries on
 * demand. open() skips a signature-length prefix, reads a block length, lets ArchiveIndex load the
 * table from inside that block, takes an MD5-based key from HashUtil.md5Stream, reads a table
 * length, and fixes dataOffset just past it. readEntry() seeks to that base plus the entry's own
 * offset. It then pulls bytes through ArchiveInputStream, then XorInputStream, then
 * InflaterStream. open() must succeed before readEntry(), because readEntry uses the stream, key
 * and salt that open sets.
 */
package ru.brironor.bonus;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

public class Archive {
    public KeyProvider keyProvider;
    public ArchiveIndex index;
    public String path = "";
    /**
     * Chunk size in bytes (102,400). Both decoding streams use it as their per-pass read limit,
     * and it is also the length of buffer, which readEntry reuses for every entry.
     */
    int chunkSize = 1024 * 100;
    byte[] buffer = new byte[chunkSize];
    private String signature;
    private boolean opened = false;
    private int tableSize;
    private long dataOffset;
    private FileInputStream stream;
    private boolean ready = true;

    public Archive(String p) {
        path = p;
        signature = defaultSignature();
        index = new ArchiveIndex(this);
    }

    private String defaultSignature() {
        return "datmm";
    }

    private byte[] salt;

    /**
     * Returns a new n-byte array filled by a single read call on stream; used for the signature
     * prefix and for each entry's 16-byte hash.
     */
    final byte[] readBytes(LeDataInput stream, int n) {
        byte[] result = new byte[n];
        stream.read(result, 0, n);
        return result;
    }

    private int bufferSize = chunkSize;

    /**
     * Fills salt with 16 bytes from java.util.Random, so a new salt is made on each open(); it
     * runs before loadKey so the salt exists when keyProvider and ArchiveInputStream receive it.
     */
    private void generateIv() {
        Random rand = new Random();
        salt = new byte[16];
        for (int i = 0; i < 16; i++)
            salt[i] = (byte) rand.nextInt(256);
    }

    /**
     * keyBytes is replaced only when a provider is set and returns exactly 16 bytes; otherwise it
     * keeps its previous value, which is null until a key has been loaded once.
     */
    private void loadKey() {
        if (keyProvider != null) {
            byte[] fullKey = keyProvider.derive(index.header, salt);
            if (fullKey.length == 16) {
                keyBytes = new byte[16];
                System.arraycopy(fullKey, 0, keyBytes, 0, 16);
            }
        }
    }

    /**
     * Copies size, width and height of entry i into a new SheetFrame; entryAt yields null for an
     * index out of range, and reading its fields then throws NullPointerException.
     */
    public SheetFrame frameAt(int i)
    {
        SheetInfo entry = index.entryAt(i);
        SheetFrame frame = new SheetFrame(this);
        frame.size = entry.size;
        frame.width = entry.width;
        frame.height = entry.height;
        return frame;
    }

    /**
     * open() calls this before every reopen, so it must handle a null stream; an IOException from
     * closing is only printed, and the stream is dropped either way.
     */
    public void close()
    {
        index.clear();
        tableSize = 0;
        if (stream != null)
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        stream = null;
        opened = false;
        ready = false;
    }

    private byte[] key;
    private byte[] keyBytes;

    /**
     * Decodes entry entryIdx into outBuf, which must hold at least that entry's size bytes. Both
     * stream positions are reset to 0 so the key cycle restarts for each entry, then the inflater
     * is read in pieces of at most bufferSize. For example, a 250,000-byte entry is read as
     * 102,400 + 102,400 + 45,200 when each read returns the full request.
     */
    public void readEntry(int entryIdx, byte[] outBuf)
    {
        try {
            int bytesRead = 0;
            stream.getChannel().position(dataOffset + index.entryAt(entryIdx).dataOffset);
            int totalBytes = index.entryAt(entryIdx).size;
            ArchiveInputStream archiveStream = new ArchiveInputStream(this, stream, key, salt);
            XorInputStream xorStream = new XorInputStream(this, archiveStream, keyBytes);
            InflaterStream inflateStream = new InflaterStream(xorStream);
            try
            {
                archiveStream.resetPosition();
                xorStream.resetPosition();
                while (totalBytes - bytesRead > 0) {
                    int chunk = Math.min(totalBytes - bytesRead, bufferSize);
                    int count = inflateStream.read(buffer, 0, chunk);
                    System.arraycopy(buffer, 0, outBuf, bytesRead, count);
                    bytesRead += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SheetInfo getSheetInfo(int index) {
        return this.index.entryAt(index);
    }

    /**
     * Does nothing once opened; any exception is caught, so a failed open leaves opened false and
     * nothing is thrown to the caller.
     */
    public void open() {
        if (!opened) {
            close();
            File f = new File(path);
            if (!f.exists()) {
            }
            stream = null;
            try {
                generateIv();
                stream = new FileInputStream(path);
                LeDataInput is = new LeDataInput(stream);
                try {
                    readBytes(is, signature.length());
                    int len = is.readInt();
                    // len is the length of the block that follows it, so dataOffset first marks
                    // that block's end; index.load reads from the current position, inside the
                    // block.
                    dataOffset = len + stream.getChannel().position();
                    index.load(stream, false);
                    stream.getChannel().position(dataOffset);
                    // The key comes from hashing the stream from dataOffset on; the position is
                    // set back afterwards because that call advances it.
                    key = HashUtil.md5Stream(stream);
                    stream.getChannel().position(dataOffset);
                    // The table length sits at the first dataOffset; dataOffset then moves past it
                    // and becomes the base that every entry's dataOffset is relative to.
                    int tableLength = is.readInt();
                    tableSize = tableLength;
                    dataOffset = stream.getChannel().position();
                    loadKey();
                    opened = true;
                } catch (Exception ex) {
                    String msg = ex.getMessage();
                    Log.v(msg, "");
                }
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        }
    }
}
