/*
 * Base for callbacks that take a DoubleScreen2 and act through handle.
 */
package ru.brironor.bonus;

public abstract class ActionHandler {
    final DoubleScreen2 screen;
    public ActionHandler(DoubleScreen2 sc) {
        screen = sc;
    }

    public abstract void handle(Object sender);
}
