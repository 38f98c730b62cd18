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
        // This replaces whatever banner image the base constructor set up.
        bannerImage = new Sprite(context);
        bannerImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        titleLabel.size = 13;
        subtitleLabel.size = 11;
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        // The base start runs first, so the positions set below are applied after it.
        super.onStart();
        switch (mode) {
            case bmShowFreeBegin:
                // The offset is applied only while the intro has not finished.
                if (!introDone) {
                    bonusAnim.offsetX = 48.0f;
                    bonusAnim.offsetY = 413.0f;
                    bonusAnim.applyOffset();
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
            // During free games the overlay is moved for every mode, not just the one handled
            // below.
            overlay.setPosition(370.0f, 462.0f);
            switch (mode) {
                case bmStartFreeGames:
                    bannerImage.setPosition(15.0f, 405.0f);
                    break;
                default:
                    break;
            }
        }
    }
}
