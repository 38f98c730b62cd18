package ru.brironor.bonus;

/**
 * Game model implementation for the Hot Target slot machine variant.
 */
public class HotTargetModel extends GameModel3 {

    /**
     * Constructs a new Hot Target game model.
     *
     * @param context the game context
     */
    public HotTargetModel(GameContext context) {
        // All behaviour is inherited from GameModel3.
        super(context);
    }
}
