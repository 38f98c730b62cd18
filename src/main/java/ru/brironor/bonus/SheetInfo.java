/*
 * One index record: type, name hash, flags, size, dimensions, data offset relative to the
 * archive's data start, and frame reference.
 */
package ru.brironor.bonus;

public class SheetInfo {
    public FileType type;
    public byte[] hash;
    public int flags;
    public int size;
    public int width;
    public int height;
    public int dataOffset;
    public FrameRef frameRef;

    public SheetInfo(Archive a) {
        archive = a;
    }

    final Archive archive;
}
