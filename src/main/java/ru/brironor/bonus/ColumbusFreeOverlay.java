/*
 * An overlay screen for free-game messages. The constructor loads six bitmaps into sprites and
 * sets the font spacing. draw runs the base drawing first and then places the begin picture. After
 * that it places either the prize summary, when the model is not in a free game, or the bonus-won
 * banner, when it is. Each placement depends on the current mode.
 */
package ru.brironor.bonus;

public class ColumbusFreeOverlay extends BaseScreen
{
    public ColumbusFreeOverlay(GameContext context)
    {
        super(context);
        this.bonusInfoImg = new Sprite(context);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.spareImg = new Sprite(context);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(context);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.nextFreeImg = new Sprite(context);
        this.nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.multImg = new Sprite(context);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.extraImg = new Sprite(context);
        this.extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");

        // This spacing of 13 only lasts until the prize is drawn, because draw sets it to 26
        // first.
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
    }

    @Override
    public void draw()
    {
        super.draw();

        switch (mode)
        {
            case bmShowFreeBegin:
                this.bonusInfoImg.setPosition(62.0f, 106.0f);
                // With showPrize set, the "more" picture takes the begin picture's place. The
                // break then leaves the case before the press animation is moved.
                if (showPrize)
                {
                    this.nextFreeImg.setPosition(170.0f, 126.0f);
                    break;
                }
                this.spareImg.setPosition(170.0f, 126.0f);
                this.pressAnim.offsetX = 48.0f;
                this.pressAnim.offsetY = 413.0f;
                this.pressAnim.applyOffset();
                break;
            default:
                break;
        }

        if (!this.model.isFreeGame)
        {
            switch (mode)
            {
                case bmShowFreePrize:
                    this.bonusInfoImg.setPosition(62.0f, 106.0f);
                    this.spareImg2.setPosition(170.0f, 126.0f);
                    this.creditsWonFont.spacing = 26;
                    // The number is drawn before multImg is placed, because multImg takes its x
                    // from the cursorX that drawNumber leaves: cursorX 300 puts it at x 310.
                    this.creditsWonFont.drawNumber(220.0f, 184.0f, this.prizeAmount, -1, -1);
                    // The alignment is set after the number is drawn, so it only affects later
                    // drawNumber calls on this font.
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    this.multImg.setPosition(this.creditsWonFont.cursorX + 10.0f, 180.0f);
                    break;
                default:
                    break;
            }
        }
        else
        {
            switch (mode)
            {
                case bmStartFreeGames:
                    this.extraImg.setPosition(15.0f, 405.0f);
                    break;
                default:
                    break;
            }
        }
    }
}
