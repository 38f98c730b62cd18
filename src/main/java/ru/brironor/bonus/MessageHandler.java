/*
 * Receiver for MessageQueue dispatch that registers itself with its queue when constructed.
 * sendMessage posts a message addressed to this handler, and a null queue skips registration.
 */
package ru.brironor.bonus;

import android.os.Message;

public abstract class MessageHandler {
    private MessageQueue queue;

    public MessageHandler(MessageQueue q) {
        if(q != null) {
            q.register(this);
            queue = q;
        }
    }

    public abstract void handle(Message msg);

    public void sendMessage(Message msg) {
        queue.post(this, msg);
    }
}
