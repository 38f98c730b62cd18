/*
 * TCP client that opens a socket, starts a ReadThread to receive bytes, and relays received data
 * and the close event to its listeners. The read thread posts messages to handler, and
 * handleMessage then runs the listeners from the handler rather than from the socket thread.
 * connect must succeed before send or disconnect do anything useful. The listener fields can be
 * set at any time because they are read as each message is handled.
 */
package ru.brironor.bonus;

import android.os.Message;

import ru.brironor.main.GameState;

import java.io.IOException;
import java.net.Socket;

/**
 *	Сетевой клиент.
 */
public class SocketClient
{
    public DataListener dataListener;
    public ObjectListener listener;

    public String host;
    public int port;
    public boolean connected;

    private Socket socket;
    private ReadThread reader;

    /**
     * Must equal the what codes ReadThread posts: 1 for data and 2 for close.
     */
    private final int msgData = 1;
    private final int msgClose = 2;

    public SocketClient(String host, int port)
    {
        this.host = host;
        this.port = port;

        this.handler = new MessageHandler(GameState.ticker) {
            @Override
            public void handle(Message msg) {
                handleMessage(msg);
            }
        };
    }

    MessageHandler handler;

    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case msgClose:
                // The listener receives this client itself, not the message contents.
                this.dispatch(this);
                break;
            case msgData:
                this.dispatchData(this, msg.getData().getByteArray("data"));
                break;
            default:
                break;
        }
    }

    private void dispatch(Object arg)
    {
        if(this.listener != null)
            this.listener.handleObject(this);
    }

    final void dispatchData(Object arg, byte[] data)
    {
        if(this.dataListener != null) {
            this.dataListener.handleData(this, data);
        }
    }

    /**
     * Blocking connect; on failure the exception is printed and connected stays false, so no read
     * thread starts.
     */
    public void connect()
    {
        this.connected = false;

        try {
            this.socket = new Socket(host, port);
            // Zero disables the read timeout, so the read thread blocks until data arrives or the
            // stream ends.
            this.socket.setSoTimeout(0);
            this.connected = true;
        }
        catch(Exception E) {
            E.printStackTrace();
        }

        if(this.connected)
        {
            this.reader = new ReadThread(this, this.socket);
            this.reader.start();

            this.reader.listener = new ObjectListener(this) {
                @Override
                public void handleObject(Object arg) {
                    dispatch(arg);
                }
            };

            this.reader.dataListener = new DataListener(this) {
                @Override
                public void handleData(Object arg, byte[] bytes) {
                    dispatchData(arg, bytes);
                }
            };
        }
    }

    /**
     * Writes the bytes straight to the socket's output stream; any exception, including one from
     * calling before a successful connect, is swallowed.
     */
    public void send(byte[] data)
    {
        try {
            this.socket.getOutputStream().write(data);
        }
        catch(Exception E) {
        }
    }

    public void disconnect()
    {
        try {
            if(this.connected)
            {
                this.socket.shutdownInput();
                this.socket.shutdownOutput();
                this.socket.close();
            }
        }
        catch(IOException E)
        {
            E.printStackTrace();
        }

        // Cleared even when shutting down or closing threw.
        this.connected = false;
    }
}
