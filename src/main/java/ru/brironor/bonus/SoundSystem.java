/*
 * The click reaches the handler bound to GameState.ticker and comes back here, so notifyChange
 * runs on that queue's thread.
 */
package ru.brironor.bonus;

import android.os.Message;

import ru.brironor.main.GameState;

/**
 * Takes a control's click (message 9) through the ticker queue, so the control reports it on
 * the game thread.
 */
public class SoundSystem {
    public MessageHandler handler = new ClickMessageHandler(this, GameState.ticker);

    void onClickMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 9) {
            ((Control) msg.obj).notifyChange();
        }
    }
}
