/*
 * HUD that JustJewelsPlusScreen uses; it only narrows two font spacings.
 */
package ru.brironor.bonus;

public class JustJewelsHud extends BaseScreen {

    public JustJewelsHud(GameContext scene)
    {
        super(scene);
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
    }
}
