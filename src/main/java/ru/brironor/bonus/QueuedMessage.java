/*
 * Pairs a pending Android Message with the handler that MessageQueue.dispatch must deliver it to.
 */
package ru.brironor.bonus;

import android.os.Message;

class QueuedMessage {
    public Message message;
    public MessageHandler handler;
    final MessageQueue queue;

    public QueuedMessage(MessageQueue q, Message msg, MessageHandler h) {
        queue = q;
        message = msg;
        handler = h;
    }

}
