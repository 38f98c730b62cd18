package ru.brironor.bonus;

/**
 * Game board screen that uses the Hot Target symbol areas.
 */
public class GoldCrazeBoard extends BaseBoard {

    /**
     * Constructs a new board screen.
     *
     * @param context the game context
     * @param model the game model
     */
    public GoldCrazeBoard(GameContext context, GameModel3 model) {
        super(context, model);
    }

    /** {@inheritDoc} */
    @Override
    public void onPause(boolean visible) {
        // Hit areas are reapplied after every visibility change, both show and hide. They come
        // from HotTargetConfig's symbol areas.
        super.onPause(visible);
        drawNow(HotTargetConfig.symbolAreas);
    }
}
