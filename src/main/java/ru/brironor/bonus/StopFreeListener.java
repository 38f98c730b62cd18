/*
 * Stop listener, used on stopAnim, that passes the sender to BananasScreen.onSoundQueueDone.
 */
package ru.brironor.bonus;

class StopFreeListener extends StopListener {
    final BananasScreen owner;

    StopFreeListener(BananasScreen screen, FrameAnimation anim) {
        super(anim);
        this.owner = screen;
    }

    @Override
    public void onStop(Object sender) {
        this.owner.onSoundQueueDone(sender);
    }
}
