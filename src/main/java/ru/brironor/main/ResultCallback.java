/*
 * Abstract hook bound to a CardGame; notifyBonusListener calls onResult with it.
 */
package ru.brironor.main;

public abstract class ResultCallback {
    final CardGame game;

    public ResultCallback( CardGame param) {
        game = param;
    }

    public abstract void onResult(Object obj);
}
