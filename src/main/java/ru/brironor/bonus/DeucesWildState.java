/*
 * Game model for Deuces Wild, a GameModel2 that selects paytable 1 after the base constructor
 * runs.
 */
package ru.brironor.bonus;

public class DeucesWildState extends GameModel2
{
    public DeucesWildState(GameContext gamecontext)
    {
        super(gamecontext);
        paytable = 1;
    }
}
