/*
 * Base for scene objects. Each instance joins GameState.connection.entities when constructed and
 * starts with zOrder 0.
 */
package ru.brironor.bonus;

public class Entity {

    public GameContext scene;
    public int zOrder;

    public Entity(GameContext scene) {
        super();
        zOrder = 0;
        this.scene = scene;
        ru.brironor.main.GameState.connection.entities.add(this);
    }
}
