/*
 * Forwards every chunk of bytes the socket delivers to GameClient.receiveData, which feeds it into
 * the packet channel for decoding.
 */
package ru.brironor.bonus;

// DataListener subclass used as a handler for socket.dataListener frames
class DataHandler extends DataListener {
    final GameClient context;

    DataHandler(GameClient context, SocketClient socketClient) {
        super(socketClient);
        this.context = context;
    }

    @Override
    public void handleData(Object sender, byte[] data) {
        context.receiveData(data);
    }
}
