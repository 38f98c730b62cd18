package ru.brironor.bonus;

public class IndianSpiritView extends BaseScreen {

    public IndianSpiritView(GameContext game) {
        super(game);
        // Sets the confirm and cancel key codes to 13 and 11.
        this.confirmButton.keyCode = 13;
        this.cancelButton.keyCode = 11;
    }
}
