/*
 * MessageHandler bound to a MessageQueue; each handled Message goes unchanged to
 * SoundSystem.onClickMessage, which does all the work.
 */
package ru.brironor.bonus;

import android.os.Message;

/**
 * Hands the ticker's click messages to the sound system.
 */
class ClickMessageHandler extends MessageHandler {
    final SoundSystem owner;

    ClickMessageHandler(SoundSystem owner, MessageQueue queue) {
        super(queue);
        this.owner = owner;
    }

    @Override
    public void handle(Message msg) {
        owner.onClickMessage(msg);
    }
}
