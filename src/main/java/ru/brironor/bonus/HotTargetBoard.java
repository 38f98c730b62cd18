package ru.brironor.bonus;

/**
 * Game board screen for the Hot Target slot machine variant.
 */
public class HotTargetBoard extends BaseGameScreen {

    /**
     * Constructs a new Hot Target board screen.
     *
     * @param context the game context
     * @param model the game model
     */
    public HotTargetBoard(GameContext context, GameModel3 model) {
        super(context, model);
    }

    /** {@inheritDoc} */
    @Override
    public void onPause(boolean visible) {
        // Hit areas are reapplied after every visibility change, both show and hide. They come
        // from HotTargetInfo's prize buttons.
        super.onPause(visible);
        drawNow(HotTargetInfo.prizeButtons);
    }
}
