/*
 * Draws the free-game message overlay. The constructor loads the message bitmaps into sprites and
 * sets font spacings, and draw places sprites and numbers according to mode and model.isFreeGame.
 * Outside free games the base draw runs first; during free games a bottom strip is drawn instead,
 * with its text chosen by mode. The start-of-free-games panel is drawn in both cases, while the
 * end panel appears only outside free games and the bonus-won message only inside them.
 */
package ru.brironor.bonus;

public class FreeGameOverlay2 extends BaseScreen
{

    public FreeGameOverlay2(GameContext context)
    {
        super(context);
        bonusInfoImg = new Sprite(context);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        freeAllPrize2Image = new Sprite(context);
        freeAllPrize2Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex2.bmp");
        freeAllPrize3Image = new Sprite(context);
        freeAllPrize3Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex3.bmp");
        freePlayedImage = new Sprite(context);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(context);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        multImg = new Sprite(context);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        extraImg = new Sprite(context);
        extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        freeGameOfImg = new Sprite(context);
        freeGameOfImg.setBackground("Graphics\\BotMess\\FreeGameOf.bmp");
        // These spacings are set on fonts the base holds, so they affect every later draw with
        // them; draw raises freePrizeFont.spacing to 15 for the end panel and never sets it back.
        freePrizeFont.spacing = 13;
        botMesFont.spacing = 11;
    }

    @Override
    public void draw()
    {
        if(!model.isFreeGame)
            super.draw();
        else
        {
            backForFreeImg.setPosition(16F, 406F);
            // A bet of exactly 2 selects the x2 banner; any other bet, including 3, shows the x3
            // banner.
            if(model.levelConfig.bet == 2)
                freeAllPrize2Image.setPosition(200F, 12F);
            else
                freeAllPrize3Image.setPosition(200F, 12F);
            switch(mode)
            {
                case bmNextFreeGame:
                case bmBonusInfo:
                case bmInfo:
                    creditsWonFont.alignment = Alignment.alCenter;
                    freeGameOfImg.setPosition(100F, 405 + 10);
                    creditsWonFont.alignment = Alignment.alCenter;
                    creditsWonFont.drawNumber(70.0F, 414 + 0, model.lineCount, -1, -1);
                    break;

                case bmMultOnFree:
                    multOnFreeImg.setPosition(15F, 405 + 0);
                    break;


                case bmPrizeLine:
                    creditsWonImg.setPosition(100F + 17, 405 + 9);
                    creditsWonFont.alignment = Alignment.alRight;
                    creditsWonFont.drawNumber(100F, 414 + 0, prizeAmount, -1, -1);
                    break;
            }
        }
        switch(mode)
        {
            case bmShowFreeBegin:
                bonusInfoImg.setPosition(82F, 106 + 0);
                // Both branches draw the same panel and bet number; only when showPrize is false
                // is the press animation also moved, to (48, 413).
                if(showPrize)
                {
                    spareImg.setPosition(240F, 196 + 0);
                    freePrizeFont.drawNumber(240F + 122, 264 + 0, model.levelConfig.bet, -1, -1);
                } else
                {
                    spareImg.setPosition(240F, 196 + 0);
                    freePrizeFont.drawNumber(240F + 122, 264 + 0, model.levelConfig.bet, -1, -1);
                    pressAnim.offsetX = 32F + 16;
                    pressAnim.offsetY = 405 + 8;
                    pressAnim.applyOffset();
                }
                break;
        }
        if(!model.isFreeGame)
            switch(mode)
            {
                case bmShowFreePrize:
                    bonusInfoImg.setPosition(82F, 106 + 0);
                    spareImg2.setPosition(240F, 176 + 0);
                    freePrizeFont.spacing = 15;
                    // The prize is drawn with whatever alignment the font already had, then
                    // centring is switched on for the second number and stays on for later calls.
                    // multImg is placed 10 px past the cursor the prize number left, so a longer
                    // prize pushes it right.
                    freePrizeFont.drawNumber(240F + 10, 225 + 0, prizeAmount, -1, -1);
                    freePrizeFont.alignment = Alignment.alCenter;
                    multImg.setPosition(freePrizeFont.cursorX + 10F, 226 + 0);
                    freePrizeFont.drawNumber(240F + -12, 279 + 0, model.levelConfig.maxBet, -1, -1);
                    freePlayedImage.setPosition(260F, 276 + 0);
                    break;
            }
        else
            switch(mode)
            {
                case bmStartFreeGames:
                    extraImg.setPosition(15F, 405 + 0);
                    break;
            }
    }

    private Sprite freePlayedImage;
    private Sprite freeAllPrize2Image;
    private Sprite freeAllPrize3Image;
}
