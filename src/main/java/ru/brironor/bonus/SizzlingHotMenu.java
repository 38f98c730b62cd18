/*
 * A base screen with creditsWonFont spacing 13 and botMesFont spacing 11; drawing is left to
 * BaseScreen.
 */
package ru.brironor.bonus;

public class SizzlingHotMenu extends BaseScreen {

    public SizzlingHotMenu(GameContext context) {
        super(context);
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }

    @Override
    public void draw() {
        super.draw();
    }

}
