/*
 * Callback base for raw byte payloads, tied to the client that delivers them.
 */
package ru.brironor.bonus;

public abstract class DataListener {
    final SocketClient client;

    public DataListener(SocketClient client) {
        this.client = client;
    }

    public abstract void handleData(Object arg, byte[] bytes);
}
