/*
 * Game model that adds nothing to GameModel3 and passes its context up unchanged.
 */
package ru.brironor.bonus;

public class SilverFoxModel2 extends GameModel3 {
    public SilverFoxModel2(GameContext context) {
        super(context);
    }
}
