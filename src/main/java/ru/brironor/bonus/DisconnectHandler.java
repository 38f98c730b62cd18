/*
 * Relays the socket's close event to GameClient.onClosed, which stops the idle timer and, unless
 * muted, clears the session flags.
 */
package ru.brironor.bonus;

// ObjectListener subclass used as a handler for socket.listener events
class DisconnectHandler extends ObjectListener {
    final GameClient context;

    DisconnectHandler(GameClient context, SocketClient socketClient) {
        super(socketClient);
        this.context = context;
    }

    @Override
    public void handleObject(Object sender) {
        context.onClosed();
    }
}
