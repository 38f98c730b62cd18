/*
 * Callback base run after a FrameAnimation finishes loading its frames, receiving that animation
 * as provider.
 */
package ru.brironor.bonus;

public abstract class EndListener {
    final FrameAnimation owner;

    public EndListener(FrameAnimation animation){
        this.owner = animation;
    }
    public abstract void onEnd(Object provider);
}
