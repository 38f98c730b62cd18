/*
 * Slot model that adds nothing to GameModel3 beyond its constructor.
 */
package ru.brironor.bonus;

public class MingDynastySlotModel extends GameModel3 {
    public MingDynastySlotModel(GameContext context) {
        super(context);
    }
}
