/*
 * Forwards each stop of the blink animation to BerryGame.onBlinkPressed, which reverses it or
 * rolls again.
 */
package ru.brironor.bonus;

class BlinkListener extends StopListener {

    final BerryGame owner;

    BlinkListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onBlinkPressed(sender);
    }
}
