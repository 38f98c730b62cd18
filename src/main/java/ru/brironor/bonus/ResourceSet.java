/*
 * loadPart adds the next style, numbered by the current count, so the first part loaded is style
 * 0.
 */
package ru.brironor.bonus;

import java.util.ArrayList;

/**
 * The selector's box styles, one ItemFactory per style index (a config's priority), loaded one
 * part at a time.
 */
public class ResourceSet {
    public ArrayList<ItemFactory> factories = new ArrayList<ItemFactory>();
    final GameContext scene;
    final Control owner;
    /**
     * Shared by all factories, so boxes of every style fill one grid. finishLoading resets it to
     * 0.
     */
    int created;

    public ResourceSet(GameContext scene, Control owner) {
        this.scene = scene;
        this.owner = owner;
    }

    public void loadPart() {
        factories.add(new ItemFactory(this, factories.size()));
    }

    public void finishLoading() {
        created = 0;
    }
}
