/*
 * MessageHandler attached to a MessageQueue; each Message it handles goes unchanged to
 * GameRenderer.handleMessage, so the renderer decides what every message does.
 */
package ru.brironor.bonus;

import android.os.Message;

/**
 * Hands the activity's messages, taken from the ticker queue on the game thread, to the engine.
 */
class EngineMessageHandler extends MessageHandler {
    final GameRenderer renderer;

    EngineMessageHandler(GameRenderer renderer, MessageQueue queue) {
        super(queue);
        this.renderer = renderer;
    }

    @Override
    public void handle(Message msg) {
        renderer.handleMessage(msg);
    }
}
