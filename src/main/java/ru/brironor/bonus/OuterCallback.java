package ru.brironor.bonus;

/**
 * Hook that DoublePanel fires; the event it passes is always null.
 */
public abstract class OuterCallback {

    final DoubleUpScreen owner;
    public OuterCallback(DoubleUpScreen aowner) {
        owner = aowner;
    }
    public abstract void handle(Object e);

}
