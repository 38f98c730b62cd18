/*
 * Installed by DoubleGame.initScreen as the model's listener; GameModel2 calls onEvent from
 * resetBet after loading a state.
 */
package ru.brironor.bonus;

/**
 * Forwards model state events to DoubleGame.onStatePacket.
 */
class DoubleGameCallback extends GameCallback {
    final DoubleGame owner;

    DoubleGameCallback(DoubleGame t_owner, GameModel2 model) {
        super(model);
        owner = t_owner;
    }

    @Override
    public void onEvent(Object data) {
        owner.onStatePacket(data);
    }
}
