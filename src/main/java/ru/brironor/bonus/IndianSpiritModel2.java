/*
 * Indian Spirit model: a GameModel3 with only a pass-through constructor.
 */
package ru.brironor.bonus;

public class IndianSpiritModel2 extends GameModel3 {

    public IndianSpiritModel2(GameContext game) {
        super(game);
    }
}
