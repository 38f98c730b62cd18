/*
 * Model for SizzlingHotGame; it only forwards the context to GameModel3.
 */
package ru.brironor.bonus;

public class SizzlingHotTable extends GameModel3 {

    public SizzlingHotTable(GameContext context) {
        super(context);
    }

}
