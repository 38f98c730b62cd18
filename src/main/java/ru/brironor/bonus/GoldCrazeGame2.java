package ru.brironor.bonus;

/**
 * Game model implementation for the Gold Craze slot machine variant.
 */
public class GoldCrazeGame2 extends GameModel3 {

    /**
     * Constructs a new Gold Craze game model.
     *
     * @param context the game context
     */
    public GoldCrazeGame2(GameContext context) {
        // All behaviour is inherited from GameModel3.
        super(context);
    }
}
