/*
 * A GameModel3 subclass that only passes its context up. MoneyGameTable uses it as its model.
 */
package ru.brironor.bonus;

public class MoneyGameReelScreen extends GameModel3 {
       public MoneyGameReelScreen(GameContext context) {
             super(context);
       }
}
