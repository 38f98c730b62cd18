/*
 * Game model for this screen; it only passes its context to GameModel3.
 */
package ru.brironor.bonus;

public class UnicornModel extends GameModel3
{
    public UnicornModel(GameContext pWidget)
    {
        super(pWidget);
    }
}
