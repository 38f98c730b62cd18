/*
 * Size and dimensions of one entry, copied out by Archive.frameAt.
 */
package ru.brironor.bonus;

public class SheetFrame
{
    public SheetFrame(Archive arc) { archive = arc; }

    public int size;
    public int width;
    public int height;
    final Archive archive;
}
