/*
 * Model for Just Jewels+ that adds nothing to GameModel3.
 */
package ru.brironor.bonus;

public class JustJewelsPlusTable extends GameModel3 {

    public JustJewelsPlusTable(GameContext client) {
        super(client);
    }
}
