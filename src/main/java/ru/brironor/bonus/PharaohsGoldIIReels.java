/*
 * A GameModel3 with nothing added; PharaohsGoldIIScreen uses it as its reel model.
 */
package ru.brironor.bonus;

public class PharaohsGoldIIReels extends GameModel3 {
    public PharaohsGoldIIReels(GameContext context) {
        super(context);
    }
}
