/*
 * Slot model that only passes the context on to GameModel3.
 */
package ru.brironor.bonus;

public class UnicornSlotModel extends GameModel3 {
    public UnicornSlotModel(GameContext context) {
        super(context);
    }
}
