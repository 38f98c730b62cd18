/*
 * Base for the listeners that CardTable3 fires with a null argument.
 */
package ru.brironor.bonus;

public abstract class OwnerCallback
{
    final DoubleGame4 owner;

    public OwnerCallback(final DoubleGame4 owner)
    {
        this.owner = owner;
    }

    public abstract void onEvent(Object obj);
}
