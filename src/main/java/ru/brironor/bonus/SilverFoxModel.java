package ru.brironor.bonus;

/**
 * Adds nothing to SlotModel. All of the game rules come from the base class.
 */
public class SilverFoxModel extends SlotModel {
    public SilverFoxModel(GameContext context) {
        super(context);
    }
}
