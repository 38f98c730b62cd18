/*
 * Passes each stop of the win-blink animation to BerryGame.onWinBlinkPressed, which advances the
 * win sequence.
 */
package ru.brironor.bonus;

class WinBlinkListener extends StopListener {

    final BerryGame owner;

    WinBlinkListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onWinBlinkPressed(sender);
    }
}
