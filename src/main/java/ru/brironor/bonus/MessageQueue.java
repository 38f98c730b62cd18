/*
 * Holds Android Message objects for registered MessageHandler targets until dispatch is called.
 * post with a handler buffers the message in incoming. dispatch first copies incoming into queued,
 * then delivers queued messages oldest first, matching each to its handler by identity. When no
 * handlers are registered, dispatch discards every pending message.
 */
package ru.brironor.bonus;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageQueue {
    private List queued;
    private List incoming;
    private List handlers;

    public MessageQueue() {
        queued = new ArrayList();
        incoming = new ArrayList();
        handlers = new ArrayList();
    }

    /**
     * incoming is not emptied when copied, so its front matches queued. Removing index 0 from both
     * lists drops a delivered message from each. Messages posted during delivery stay in incoming
     * until the next dispatch.
     */
    private synchronized void removeAt(int index) {
        if(queued.size() > 0) {
            queued.remove(index);
        }
        if(incoming.size() > 0) {
            incoming.remove(index);
        }
    }

    private void moveIncoming() {
        for(int i = 0; i < incoming.size(); i++) {
            queued.add(incoming.get(i));
        }
    }

    public void dispatch() {
        post(null, null);
        if(queued.size() > 0) {
            if(handlers.size() != 0) {
                MessageHandler h;
                while(queued.size() != 0) {
                    for(int i = 0; i < handlers.size(); i++) {
                        QueuedMessage msg = (QueuedMessage) queued.get(0);
                        if(msg.handler == handlers.get(i)) {
                            h = (MessageHandler) handlers.get(i);
                            Message m = ((QueuedMessage) queued.get(0)).message;
                            removeAt(0);
                            h.handle(m);
                            h = null;
                            break;
                        }
                    }
                }
            } else {
                clear();
            }
        }
    }

    public void register(MessageHandler handler) {
        handlers.add(handler);
    }

    public synchronized void post(MessageHandler handler, Message msg) {
        if(handler != null) {
            incoming.add(new QueuedMessage(this, msg, handler));
        } else {
            moveIncoming();
        }
    }
    
    public synchronized void clear() {
        queued.clear();
        incoming.clear();
    }
}
