package ru.brironor.bonus;

public class IndianSpiritView extends BaseScreen {

    public IndianSpiritView(GameContext game) {
        super(game);
        // Narrower digit spacing on the two readouts, 13 and 11.
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }
}
