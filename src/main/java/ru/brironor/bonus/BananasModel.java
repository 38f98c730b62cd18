/*
 * Bananas model that only passes the scene to GameModel3's constructor.
 */
package ru.brironor.bonus;

public class BananasModel extends GameModel3 {
    public BananasModel(GameContext scene) {
        super(scene);
    }
}
