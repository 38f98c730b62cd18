/*
 * Holds an Archive's entry table and finds entries by name. load() reads a 16-byte header, then
 * four ints (count, two version numbers, flags), then count fixed-layout records, each filling a
 * SheetInfo and its FrameRef. Name lookups upper-case the name in the root locale, MD5-hash its
 * UTF-8 bytes, and scan for an entry with an equal 16-byte hash.
 */
package ru.brironor.bonus;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

public class ArchiveIndex {
    public ArchiveIndex(Archive archive) {
        this.archive = archive;
    }

    final Archive archive;
    public int count;
    public int majorVersion;
    public int minorVersion;
    public int flags;
    public byte[] header;
    public SheetInfo[] entries;

    /**
     * Returns -1 when no entry matches or hashing throws; because names are upper-cased first,
     * "a.bmp" and "A.BMP" find the same entry.
     */
    public int indexOf(String filename) {
        int i = -1;
        try {
            i = indexOfHash(hashName(filename));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Linear scan over the first count entries; if two entries share a hash, the lower index wins.
     */
    public int indexOfHash(byte[] hashBytes) {
        int i;
        for (i = 0; i < count; i++) {
            if (Arrays.equals(entries[i].hash, hashBytes))
                return i;
        }
        return -1;
    }

    /**
     * Any exception is swallowed, so this returns null for an index out of range or after clear()
     * has set entries to null.
     */
    public SheetInfo entryAt(int idx) {
        SheetInfo result = null;
        try {
            result = entries[idx];
        } catch (Exception ignored) { }
        return result;
    }

    public void clear() {
        header = null;
        entries = null;
    }

    /**
     * compressed decides whether the fields after the header pass through InflaterStream; the
     * 16-byte header is always read raw, and Archive.open passes false.
     */
    public void load(FileInputStream inputStream, boolean compressed) throws IOException {
        header = new byte[16];
        inputStream.read(header, 0, 16);
        LeDataInput r;
        if (compressed)
            r = new LeDataInput(new InflaterStream(inputStream));
        else
            r = new LeDataInput(inputStream);
        count = r.readInt();
        majorVersion = r.readInt();
        minorVersion = r.readInt();
        flags = r.readInt();
        entries = new SheetInfo[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new SheetInfo(archive);
            // The type byte is used as an ordinal into FileType, so a value outside its six
            // ordinals throws ArrayIndexOutOfBoundsException and aborts the load.
            entries[i].type = FileType.values()[r.readByte()];
            entries[i].hash = archive.readBytes(r, 16);
            entries[i].flags = r.readInt();
            entries[i].size = r.readInt();
            entries[i].width = r.readInt();
            entries[i].height = r.readInt();
            entries[i].dataOffset = r.readInt();
            entries[i].frameRef = new FrameRef(archive);
            entries[i].frameRef.frameIndex = r.readInt();
            entries[i].frameRef.u = r.readFloat();
            entries[i].frameRef.v = r.readFloat();
            entries[i].frameRef.uSize = r.readFloat();
            entries[i].frameRef.vSize = r.readFloat();
        }
    }

    public byte[] hashName(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return HashUtil.md5(input.toUpperCase(Locale.ROOT).getBytes("UTF-8"));
    }
}
