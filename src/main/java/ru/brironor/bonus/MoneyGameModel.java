/*
 * A GameModel3 subclass that only passes its context to the parent constructor.
 */
package ru.brironor.bonus;

public class MoneyGameModel extends GameModel3 {
       public MoneyGameModel(GameContext context) {
             super(context);
       }
}
