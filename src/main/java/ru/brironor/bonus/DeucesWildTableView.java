/*
 * Double-up view used as JokerDeucesWildScreen's attendant; after the base onPause handling it
 * draws JokerDeucesWildInfo.drawLayout on top.
 */
package ru.brironor.bonus;

public class DeucesWildTableView extends DoubleUpScreen4
{
    public DeucesWildTableView(GameContext gamecontext, StakePanel stakepanel)
    {
        super(gamecontext, stakepanel);
    }

    @Override
    public void onPause(boolean flag)
    {
        super.onPause(flag);

        // Draw background layout
        drawNow(JokerDeucesWildInfo.drawLayout);
    }
}
