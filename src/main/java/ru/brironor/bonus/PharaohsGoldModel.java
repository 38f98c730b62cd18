/*
 * Passes the parent context to GameModel3 and adds nothing to it.
 */
package ru.brironor.bonus;

public class PharaohsGoldModel extends GameModel3 {

    public PharaohsGoldModel(GameContext parent) {
        super(parent);
    }
}
