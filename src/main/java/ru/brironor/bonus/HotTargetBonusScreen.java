/*
 * Bonus message screen for Hot Target that loads an extra image and sets font spacing in its
 * constructor. Each draw lets the base class render first, then shifts the press animation in the
 * free-begin mode and, during free games, moves the win image and, in the start-free-games mode,
 * the extra image.
 */
package ru.brironor.bonus;

/**
 * Bonus message screen for the Hot Target game.
 */
public class HotTargetBonusScreen extends BaseScreen {

    /**
     * Constructs a new Hot Target bonus screen.
     *
     * @param context the game context
     */
    public HotTargetBonusScreen(GameContext context) {
        super(context);
        // The extra image is created here, and draw later only changes its position.
        extraImg = new Sprite(context);
        extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        creditsWonFont.spacing = 13;
        botMesFont.spacing = 11;
    }

    /** {@inheritDoc} */
    @Override
    public void draw() {
        super.draw();
        switch (mode) {
            case bmShowFreeBegin:
                // The offsets apply only while no prize is shown; applyOffset comes after both are
                // set.
                if (!showPrize) {
                    pressAnim.offsetX = 48.0f;
                    pressAnim.offsetY = 413.0f;
                    pressAnim.applyOffset();
                }
                break;
            default:
                break;
        }
        if (!model.isFreeGame) {
            switch (mode) {
                default:
                    break;
            }
        } else {
            // In free games this runs on every draw, before the mode is checked.
            winImg.setPosition(370.0f, 462.0f);
            switch (mode) {
                case bmStartFreeGames:
                    extraImg.setPosition(15.0f, 405.0f);
                    break;
                default:
                    break;
            }
        }
    }
}
