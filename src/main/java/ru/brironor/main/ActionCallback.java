/*
 * Abstract hook bound to a CardGame; CardGame calls onAction with itself.
 */
package ru.brironor.main;

public abstract class ActionCallback {
    final CardGame game;

    public ActionCallback(CardGame param) {
        game = param;
    }

    public abstract void onAction(Object obj);
}
