/*
 * Base screen that only sets the spacing of its credits-won and bottom message fonts to 13 and 11.
 */
package ru.brironor.bonus;

public class SilverFoxHud extends BaseScreen {
    public SilverFoxHud(GameContext context) {
        super(context);
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }
}
