/*
 * Callbacks from PacketChannel: onTimeout when a request gets no reply within maxRetries ticks,
 * onFrameSent with each parsed incoming frame, and onFrameReceived with each outgoing encoded
 * frame.
 */
package ru.brironor.bonus;

public abstract class PacketListener {
    final PacketChannel owner;

    public PacketListener(PacketChannel parent)
    {
        owner = parent;
    }

    public abstract void onTimeout(Object provider);
    public abstract void onFrameSent(Object provider, short address, byte[] data, FrameType type, byte messageType, int numSerial);
    public abstract void onFrameReceived(Object provider, byte[] rawFrame, short address,byte[] data,FrameType type, byte messageType,int numSerial);

}
