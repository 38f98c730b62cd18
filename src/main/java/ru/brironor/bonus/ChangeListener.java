/*
 * Callback base for frame changes; subclasses receive the FrameAnimation that moved as provider.
 */
package ru.brironor.bonus;

public abstract class ChangeListener {
    final FrameAnimation owner;

    public ChangeListener(FrameAnimation animation)
    {
        this.owner = animation;
    }

    public abstract void onChange(Object provider);
}
