/*
 * Listens on CardGame's controller Button; each action saves the session again and then the shared
 * config.
 */
package ru.brironor.main;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class SessionHandler extends ActionListener {
    final CardGame game;

    SessionHandler(CardGame param, Button parent) {
        super(parent);
        game = param;
    }

    @Override
    public  void onAction(Object param) {
        game.onSaveComplete(param);
    }
}
