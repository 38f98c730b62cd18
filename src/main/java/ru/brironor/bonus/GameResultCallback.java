/*
 * Binds an ActionCallback to a CardGame so that its action reaches DoubleGame4.startRisk, with the
 * argument passed on unchanged.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class GameResultCallback extends ActionCallback
{
    final DoubleGame4 owner;

    GameResultCallback(final DoubleGame4 owner, final CardGame game)
    {
        super(game);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object visibleError)
    {
        owner.startRisk(visibleError);
    }
}
