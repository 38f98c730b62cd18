/*
 * Background thread that reads raw bytes from a connected socket and forwards them to the client's
 * handler as Android messages. Each chunk it reads is copied and posted with what = 1 under the
 * key "data". When the loop ends, one message with what = 2 signals the close. These codes match
 * msgData and msgClose in SocketClient, which decodes them on the handler side, so both sides must
 * change together.
 */
package ru.brironor.bonus;

import android.os.Bundle;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Поток чтения данных из сокета.
 */
class ReadThread extends Thread {
    final SocketClient client;

    public ObjectListener listener;
    public DataListener dataListener;

    private Socket socket;
    private boolean closed;
    /**
     * Scratch buffer of 1024 bytes reused for every read; each chunk is copied out before it is
     * posted.
     */
    private byte[] buffer;
    private BufferedInputStream input;

    public ReadThread(SocketClient client, Socket socket)
    {
        this.client = client;
        this.socket = socket;
        this.closed = false;
    }

    private void dispatchClose(final Integer value)
    {
        notifyClosed(value);
    }

    private void dispatchBytes(final byte[] data)
    {
        notifyData(data);
    }

    /**
     * Copies only the first array before posting, so later reuse of the caller's array cannot
     * alter the queued message.
     */
    protected synchronized void notifyData(final byte[]... data)
    {
        byte[] result = new byte[data[0].length];
        System.arraycopy(data[0], 0, result, 0, data[0].length);
        Message msg;

        msg = new Message();
        Bundle b = new Bundle();
        b.putByteArray("data", result);
        msg.what = 1;
        msg.setData(b);
        this.client.handler.sendMessage(msg);

    }

    protected synchronized void notifyClosed(final Integer value)
    {
        Message msg;

        msg = new Message();
        msg.what = 2;
        this.client.handler.sendMessage(msg);
    }

    @Override
    public void run()
    {
        this.buffer = new byte[1024];

        int value = -1;

        try {
            this.input = new BufferedInputStream(this.socket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Ends when a read throws, when the socket is closed (including by the end-of-stream
        // branch below) or when it never connected. If the input stream could not be opened, input
        // stays null, the first read throws and the catch ends the loop.
        while (!this.closed && this.socket.isConnected() && !this.socket.isClosed()) {
            try {
                // One read may return part of a packet or several packets; chunks are not framed
                // here.
                int read = this.input.read(this.buffer);

                if(read != -1) {
                    byte[] data = new byte[read];
                    System.arraycopy(this.buffer, 0, data, 0, read);

                    dispatchBytes(data);
                }
                else {
                    if(!this.socket.isClosed())
                        this.socket.close();

                    if(!this.socket.isInputShutdown())
                        this.socket.shutdownInput();

                    if(!this.socket.isOutputShutdown())
                        this.socket.shutdownOutput();

                    value = 1;
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                this.closed = true;
            }
        }

        // Always reached after the loop, so the handler gets exactly one close message per thread.
        dispatchClose(value);
    }
}
