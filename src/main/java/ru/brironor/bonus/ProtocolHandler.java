/*
 * Bridges PacketChannel events to GameClient: timeouts close the socket, and onFrameSent passes
 * decoded frames to handleFrame for parsing.
 */
package ru.brironor.bonus;

// PacketListener subclass used as a handler for channel.listener events
class ProtocolHandler extends PacketListener
{
    final GameClient context;

    ProtocolHandler(GameClient context, PacketChannel channel)
    {
        super(channel);
        this.context = context;
    }

    @Override
    public void onTimeout(Object sender) { context.handleTimeout(sender); }

    @Override
    public void onFrameSent(Object sender, short cmd, byte[] data, FrameType frameType, byte frameId, int logicalSize)
    {
        context.handleFrame(sender, cmd, data, frameType, frameId, logicalSize);
    }

    /**
     * Passes each encoded frame to handleRawFrame, which writes its logical bytes to the socket.
     */
    @Override
    public void onFrameReceived(Object sender, byte[] data, short cmd,
                                byte[] payload, FrameType frameType, byte frameId, int logicalSize)
    {
        context.handleRawFrame(sender, data, cmd, payload, frameType, frameId, logicalSize);
    }
}
