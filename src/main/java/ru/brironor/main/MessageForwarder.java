/*
 * Handler built on GameState.ticker that passes every Message to GameSupervisor.handleMessage,
 * where the what code selects a client request.
 */
package ru.brironor.main;

import android.os.Message;

import ru.brironor.bonus.MessageHandler;
import ru.brironor.bonus.MessageQueue;

class MessageForwarder extends MessageHandler {
    final GameSupervisor owner;

    MessageForwarder(GameSupervisor supervisor, MessageQueue ticker) {
        super(ticker);
        owner = supervisor;
    }

    @Override
    public void handle(Message message) {
        owner.handleMessage(message);
    }
}
