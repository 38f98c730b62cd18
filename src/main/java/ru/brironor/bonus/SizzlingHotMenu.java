package ru.brironor.bonus;

/**
 * Only changes font spacing; drawing is left to BaseScreen.
 */
public class SizzlingHotMenu extends BaseScreen {

    public SizzlingHotMenu(GameContext context) {
        super(context);
        this.prizeFont.spacing = 13;
        this.messageFont.spacing = 11;
    }

    @Override
    public void drawScreen() {
        super.drawScreen();
    }

}
