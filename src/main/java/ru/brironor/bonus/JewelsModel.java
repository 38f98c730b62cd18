package ru.brironor.bonus;

/**
 * Game model for Just Jewels Deluxe.
 */
public class JewelsModel
        extends GameModel3 {

    /**
     * Adds no behaviour; the context goes straight to GameModel3.
     */
    public JewelsModel(GameContext ctx) {
        super(ctx);
    }
}
