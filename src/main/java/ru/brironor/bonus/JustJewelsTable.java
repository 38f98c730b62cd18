/*
 * Model for plain Just Jewels that adds nothing to GameModel3.
 */
package ru.brironor.bonus;

public class JustJewelsTable extends GameModel3 {

    public JustJewelsTable(GameContext client) {
        super(client);
    }
}
