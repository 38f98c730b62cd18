package ru.brironor.bonus;

/**
 * Adds nothing to GameModel3. HotTargetScreen casts it to GameModel3.
 */
public class HotTargetModel extends GameModel3 {

    public HotTargetModel(GameContext aOwner) {
        super(aOwner);
    }
}
