/*
 * Card-game model that starts with isSpinning set and stores the chosen card colour before calling
 * startDoubleRisk.
 */
package ru.brironor.bonus;

import java.util.Random;

public class GameModel3 extends ru.brironor.main.CardGame {
    private Random random = new Random();

    public GameModel3(GameContext scene) {
        super(scene);
        this.isSpinning = true;
    }

    public void setColor(ru.brironor.main.CardColor color) {
        this.cardColor = color;
        super.startDoubleRisk();
    }
}
