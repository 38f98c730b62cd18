/*
 * A bet panel screen that runs the base pause handling and then redraws the ColumbusPlusConfig
 * bonus buttons, whichever pause value arrives.
 */
package ru.brironor.bonus;

public class ColumbusBetPanel extends BaseGameScreen
{
    public ColumbusBetPanel(GameContext context, GameModel3 parentControl)
    {
        super(context, parentControl);
    }

    @Override
    public void onPause(boolean value)
    {
        super.onPause(value);
        drawNow(ColumbusPlusConfig.bonusButtons);
    }

}
