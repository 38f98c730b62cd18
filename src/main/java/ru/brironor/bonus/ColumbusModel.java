/*
 * Adds nothing to GameModel3; ColumbusScreen2 creates it with itself as context.
 */
package ru.brironor.bonus;

public class ColumbusModel extends GameModel3 {
    public ColumbusModel(GameContext context) {
        super(context);
    }
}
