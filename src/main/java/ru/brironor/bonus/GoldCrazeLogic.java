/*
 * Gold Craze game model; it passes its context to GameModel3 and adds nothing else.
 */
package ru.brironor.bonus;

public class GoldCrazeLogic extends GameModel3 {
    public GoldCrazeLogic(GameContext context) {
        super(context);
    }
}
