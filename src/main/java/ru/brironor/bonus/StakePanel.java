/*
 * Card game that, after the base double-up preparation, sets payout to fifty times the bet; e.g.
 * bet 2 gives 100.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class StakePanel extends CardGame {

    public int payout;

    public StakePanel(GameContext context) {
        super(context);
    }

    @Override
    public void prepareDouble() {
        super.prepareDouble();
        payout = getBet() * 50;
    }

}
