package ru.brironor.bonus;

/**
 * Overlay that draws the free-game banners, multiplier images and prize screens.
 */
public class FreeGameOverlay2 extends BaseScreen
{

    public FreeGameOverlay2(GameContext context)
    {
        super(context);
        freeInfoImage = new Sprite(context);
        freeInfoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        freeAllPrize2Image = new Sprite(context);
        freeAllPrize2Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex2.bmp");
        freeAllPrize3Image = new Sprite(context);
        freeAllPrize3Image.setBackground("Graphics\\FreeGame\\FreeAllPrizex3.bmp");
        freePlayedImage = new Sprite(context);
        freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
        freeBeginImage = new Sprite(context);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEndImage = new Sprite(context);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeEndCreditsImage = new Sprite(context);
        freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        bonusFeatureImage = new Sprite(context);
        bonusFeatureImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        freeGameOfImage = new Sprite(context);
        freeGameOfImage.setBackground("Graphics\\BotMess\\FreeGameOf.bmp");
        // The constructor sets numberFont spacing to 13. Drawing the prize screen raises it to 15,
        // and it stays 15 afterwards.
        numberFont.spacing = 13;
        smallFont.spacing = 11;
    }

    @Override
    public void drawOverlay()
    {
        // Outside free games the base overlay is drawn. Inside free games this class draws its own
        // banner.
        if(!model.isFreeGame)
            super.drawOverlay();
        else
        {
            bannerImage.setPosition(16F, 406F);
            // A multiplier of 2 shows the x2 image. Any other value shows the x3 image.
            if(model.levelConfig.multiplier == 2)
                freeAllPrize2Image.setPosition(200F, 12F);
            else
                freeAllPrize3Image.setPosition(200F, 12F);
            switch(mode)
            {
                case bmNextFreeGame:
                case bmBonusInfo:
                case bmInfo:
                    textFont.alignment = Alignment.alCenter;
                    freeGameOfImage.setPosition(100F, 405 + 10);
                    textFont.alignment = Alignment.alCenter;
                    textFont.drawNumber(70.0F, 414 + 0, model.lineCount, -1, -1);
                    break;

                case bmMultOnFree:
                    multImage.setPosition(15F, 405 + 0);
                    break;


                // The prize amount is right-aligned to end at x = 100. The line image follows at x
                // = 117.
                case bmPrizeLine:
                    lineImage.setPosition(100F + 17, 405 + 9);
                    textFont.alignment = Alignment.alRight;
                    textFont.drawNumber(100F, 414 + 0, prizeAmount, -1, -1);
                    break;
            }
        }
        switch(mode)
        {
            // Drawn in both modes. skipIntro only leaves out the animation.
            case bmShowFreeBegin:
                freeInfoImage.setPosition(82F, 106 + 0);
                if(skipIntro)
                {
                    freeBeginImage.setPosition(240F, 196 + 0);
                    numberFont.drawNumber(240F + 122, 264 + 0, model.levelConfig.multiplier, -1, -1);
                } else
                {
                    freeBeginImage.setPosition(240F, 196 + 0);
                    numberFont.drawNumber(240F + 122, 264 + 0, model.levelConfig.multiplier, -1, -1);
                    animation.offsetX = 32F + 16;
                    animation.offsetY = 405 + 8;
                    animation.applyOffset();
                }
                break;
        }
        if(!model.isFreeGame)
            switch(mode)
            {
                case bmShowFreePrize:
                    freeInfoImage.setPosition(82F, 106 + 0);
                    freeEndImage.setPosition(240F, 176 + 0);
                    // This spacing change and the centred alignment below persist into later draws
                    // that use numberFont.
                    numberFont.spacing = 15;
                    numberFont.drawNumber(240F + 10, 225 + 0, prizeValue, -1, -1);
                    numberFont.alignment = Alignment.alCenter;
                    // The credits image is placed from the width left by drawing prizeValue, plus
                    // 10.
                    freeEndCreditsImage.setPosition(numberFont.width + 10F, 226 + 0);
                    numberFont.drawNumber(240F + -12, 279 + 0, model.levelConfig.prize, -1, -1);
                    freePlayedImage.setPosition(260F, 276 + 0);
                    break;
            }
        else
            switch(mode)
            {
                // Drawn only during free games.
                case bmStartFreeGames:
                    bonusFeatureImage.setPosition(15F, 405 + 0);
                    break;
            }
    }

    private Sprite freePlayedImage;
    private Sprite freeAllPrize2Image;
    private Sprite freeAllPrize3Image;
}
