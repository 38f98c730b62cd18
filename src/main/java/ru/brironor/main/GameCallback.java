/*
 * No-argument hook bound to a CardGame; setCredit triggers invoke through notifyCallback.
 */
package ru.brironor.main;

public abstract class GameCallback {
    final CardGame game;

    public GameCallback( CardGame param ) {
        game = param;
    }

    public abstract void invoke();
}
