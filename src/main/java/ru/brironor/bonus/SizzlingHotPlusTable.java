/*
 * Model built by SizzlingHotPlusGame; it only passes the context to GameModel3.
 */
package ru.brironor.bonus;

public class SizzlingHotPlusTable extends GameModel3 {

    public SizzlingHotPlusTable(GameContext context) {
        super(context);
    }

}
