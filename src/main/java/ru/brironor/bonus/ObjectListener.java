/*
 * Callback base for object notifications, such as the client announcing that its connection
 * closed.
 */
package ru.brironor.bonus;

public abstract class ObjectListener {
    final SocketClient client;

    public ObjectListener(SocketClient client) {
        this.client = client;
    }

    public abstract void handleObject(Object arg);
}
