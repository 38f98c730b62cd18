/*
 * Callback base run when a non-looping FrameAnimation reaches the end of a pass and stops,
 * receiving that animation.
 */
package ru.brironor.bonus;

public abstract class StopListener{
    final FrameAnimation owner;
    public StopListener(FrameAnimation animation)
    {
        this.owner = animation;
    }

    public abstract void onStop(Object provider);
}
