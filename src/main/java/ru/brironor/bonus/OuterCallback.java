/*
 * Abstract handler that DoublePanel calls, with null, after revealing its first cell.
 */
package ru.brironor.bonus;

public abstract class OuterCallback {

    final DoubleUpScreen4 owner;
    public OuterCallback(DoubleUpScreen4 aowner) {
        owner = aowner;
    }
    public abstract void handle(Object e);

}
