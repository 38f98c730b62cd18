/*
 * Passes each stop of the win animation to BerryGame.onWinPressed, which starts WinBlink or
 * resets.
 */
package ru.brironor.bonus;

class WinListener extends StopListener {

    final BerryGame owner;

    WinListener(BerryGame owner, FrameAnimation sender) {
        super(sender);
        this.owner = owner;
    }

    @Override
    public void onStop(Object sender) {
        owner.onWinPressed(sender);
    }
}
