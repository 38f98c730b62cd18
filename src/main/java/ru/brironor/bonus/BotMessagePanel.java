/*
 * Draws the bottom message box: setMessageType chooses which icon appears at 446,410, and draw
 * renders it. Prize-line messages add lineOnePrize and lineTwoPrize one above the other. The
 * double-game message shows twice game.totalWin, followed by a quote icon.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class BotMessagePanel
{
    private Sprite infoIcon;
    private Sprite takeRiskIcon;
    private Sprite attendantIcon;
    private Sprite prizeLineIcon;
    private Sprite doubleIcon;
    private Sprite quoteIcon;
    private NumberDisplay lineOneText;
    private NumberDisplay doubleText;
    /**
     * Must be set with setMessageType before draw, since a Java switch on a null enum value throws
     * NullPointerException.
     */
    private MenuButton messageType;
    /**
     * posX and posY hold 446 and 410, the same position draw uses as literals.
     */
    public final int posX;
    public final int posY;
    public int lineOnePrize;
    public int lineTwoPrize;
    /**
     * Read only by the bmDoubleGame case, so it must be set before that message is drawn.
     */
    public CardGame game;

    public BotMessagePanel(GameContext game)
    {
        this.posX = 446;
        this.posY = 410;

        this.infoIcon = new Sprite(game);
        this.infoIcon.setBackground("Graphics\\BotMess\\Info.bmp");
        this.takeRiskIcon = new Sprite(game);
        this.takeRiskIcon.setBackground("Graphics\\BotMess\\TakeRisk.bmp");
        this.attendantIcon = new Sprite(game);
        this.attendantIcon.setBackground("Graphics\\BotMess\\CllAtndt.bmp");
        this.prizeLineIcon = new Sprite(game);
        this.prizeLineIcon.setBackground("Graphics\\BotMess\\PrzLine.bmp");
        this.doubleIcon = new Sprite(game);
        this.doubleIcon.setBackground("Graphics\\BotMess\\Double.bmp");
        this.quoteIcon = new Sprite(game);
        this.quoteIcon.setBackground("Graphics\\BotMess\\Quote.bmp");
        this.lineOneText = new NumberDisplay(game, 16);
        this.lineOneText.drawText("Fonts\\HlpFont.3mp", false);
        this.lineOneText.alignment = Alignment.alLeft;
        this.doubleText = new NumberDisplay(game, 16);
        this.doubleText.drawText("Fonts\\DoubleTo.bmp", false);
        this.doubleText.alignment = Alignment.alCenter;
    }

    public void draw()
    {
        // Message types without a case here draw nothing.
        switch (this.messageType)
        {
            case bmInfo:
                this.infoIcon.x = 446.0F;
                this.infoIcon.y = 410.0F;
                this.infoIcon.draw();

                break;
            case bmTakeOrRisk:
                this.takeRiskIcon.x = 446.0F; this.takeRiskIcon.y = 410.0F; this.takeRiskIcon.draw(); break;
            case bmCallAttendant:
                this.attendantIcon.x = 446.0F; this.attendantIcon.y = 410.0F; this.attendantIcon.draw(); break;
            case bmPrizeLine:
                this.prizeLineIcon.x = 446.0F;
                this.prizeLineIcon.y = 410.0F;
                this.prizeLineIcon.draw();
                // The two prizes are drawn 24 units apart, at y 420 and 444.
                this.lineOneText.drawNumber(531.0F, 420.0F, this.lineOnePrize, -1, -1);
                this.lineOneText.drawNumber(531.0F, 444.0F, this.lineTwoPrize, -1, -1);
                break;
            case bmDoubleGame:
                this.doubleIcon.x = 446.0F;
                this.doubleIcon.y = 410.0F;
                this.doubleIcon.draw();
                // Shows double the current win; for example, 150 is shown as 300.
                this.doubleText.drawNumber(511.0F, 432.0F, this.game.totalWin.intValue() * 2, -1, -1);
                // The quote is placed 5 units right of the cursorX that drawNumber left in
                // doubleText.
                this.quoteIcon.x = (this.doubleText.cursorX + 5.0F);
                this.quoteIcon.y = 431.0F;
                this.quoteIcon.draw();
        }
    }

    public void setMessageType(MenuButton type)
    {
        this.messageType = type;
    }
}
