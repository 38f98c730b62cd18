/*
 * Forwards the end of the occurrence animation to BonusTwoScreen.afterOccurrence, which opens
 * picking in bsIdle.
 */
package ru.brironor.bonus;

class OccurrenceListener2 extends StopListener {
    final BonusTwoScreen screen;

    OccurrenceListener2(BonusTwoScreen screen, FrameAnimation anim) {
        super(anim);
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        screen.afterOccurrence(sender);
    }
}
