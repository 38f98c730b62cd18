/*
 * A GameModel3 with nothing added; PharaohsGoldPlusScreen uses it as its reel model.
 */
package ru.brironor.bonus;

public class PharaohsGoldPlusReels extends GameModel3 {
    public PharaohsGoldPlusReels(GameContext context) {
        super(context);
    }
}
