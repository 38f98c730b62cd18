package ru.brironor.bonus;

/**
 * Positions the free-game message images for the current mode. The first switch runs in every
 * game; the later ones depend on reelBoard.isFreeGame.
 */
public class ColumbusFreeOverlay extends BaseScreen
{
    /**
     * Loads the six message images once. Their positions are set in drawOverlays.
     */
    public ColumbusFreeOverlay(GameContext context)
    {
        super(context);
        this.freeInfoImage = new Sprite(context);
        this.freeInfoImage.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.freeBeginImage = new Sprite(context);
        this.freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.freeEndImage = new Sprite(context);
        this.freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.freeMoreImage = new Sprite(context);
        this.freeMoreImage.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.freeEndCreditsImage = new Sprite(context);
        this.freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.bonusFeatureImage = new Sprite(context);
        this.bonusFeatureImage.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");

        this.bigFont.size = 13;
        this.smallFont.size = 11;
    }

    @Override
    public void drawOverlays()
    {
        super.drawOverlays();

        switch (mode)
        {
            case bmShowFreeBegin:
                this.freeInfoImage.setPosition(62.0f, 106.0f);
                // When more free games are won, FreeMore is shown instead of FreeBegin and the
                // animation offset is left unchanged.
                if (hasMore)
                {
                    this.freeMoreImage.setPosition(170.0f, 126.0f);
                    break;
                }
                this.freeBeginImage.setPosition(170.0f, 126.0f);
                this.animation.offsetX = 48.0f;
                this.animation.offsetY = 413.0f;
                this.animation.applyOffset();
                break;
            default:
                break;
        }

        if (!this.reelBoard.isFreeGame)
        {
            switch (mode)
            {
                case bmShowFreePrize:
                    this.freeInfoImage.setPosition(62.0f, 106.0f);
                    this.freeEndImage.setPosition(170.0f, 126.0f);
                    this.bigFont.size = 26;
                    this.bigFont.draw(220.0f, 184.0f, this.totalWin, -1, -1);
                    this.bigFont.alignment = Alignment.alCenter;
                    // bigFont.x is read after the amount is drawn, and the credits image is placed
                    // 10 px to the right of it.
                    this.freeEndCreditsImage.setPosition(this.bigFont.x + 10.0f, 180.0f);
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
                    this.bonusFeatureImage.setPosition(15.0f, 405.0f);
                    break;
                default:
                    break;
            }
        }
    }
}
