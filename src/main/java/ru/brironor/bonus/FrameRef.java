/*
 * Frame index and UV rectangle (u, v, uSize, vSize) read from each index record.
 */
package ru.brironor.bonus;

public class FrameRef {
    public FrameRef(Archive arc) { archive = arc; }

    final Archive archive;

    public int frameIndex;
    public float u;
    public float v;
    public float uSize;
    public float vSize;
}
