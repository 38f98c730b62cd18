package ru.brironor.bonus;

/**
 * Game state model for this release.
 */
public class GameData2 extends GameModel3
{
    /**
     * Only forwards the context. The screens rely on this being a GameModel3 when they cast the
     * model.
     */
    public GameData2(GameContext o)
    {
        super(o);
    }
    
   
}
