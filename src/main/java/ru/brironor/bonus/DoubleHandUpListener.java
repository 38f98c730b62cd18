/*
 * Passes each stop of the double-mode hand-up animation to BerryGame.onDoubleHandUpPressed, which
 * only disables that sprite.
 */
package ru.brironor.bonus;

class DoubleHandUpListener extends StopListener {

    final BerryGame owner;

    DoubleHandUpListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onDoubleHandUpPressed(sender);
    }
}
