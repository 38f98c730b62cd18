package ru.brironor.bonus;

/**
 * Free-game overlay. Each image is placed only in the mode where it shows.
 */
public class FreeGamesOverlay extends BaseScreen {
    public FreeGamesOverlay(GameContext context) {
        super(context);
        freeInfo = new Sprite(context);
        freeInfo.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        freeBegin = new Sprite(context);
        freeBegin.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEnd = new Sprite(context);
        freeEnd.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeMore = new Sprite(context);
        freeMore.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        freeEndCredits = new Sprite(context);
        freeEndCredits.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        bonusFeatureWon = new Sprite(context);
        bonusFeatureWon.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
        prizeFont.spacing = 13;
        counterFont.spacing = 11;
    }
    
    @Override
    public void drawFreeGameScreens()
    {
        super.drawFreeGameScreens();
        switch (mode) {
            case bmShowFreeBegin: 
                freeInfo.setPosition(102.0F, 136.0F);
                // With more games pending, only the "more" image is placed, and the animation is
                // left where it was.
                if (hasMore)
                {
                    freeMore.setPosition(220.0F, 216.0F);
                }
                else
                {
                    freeBegin.setPosition(250.0F, 196.0F);
                    animation.offsetX = 48.0F;
                    animation.offsetY = 413.0F;
                    animation.applyOffset();
                }
                break;
        }
        // The prize screen is drawn only once free games have ended.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmShowFreePrize: 
                    freeInfo.setPosition(102.0F, 136.0F);
                    freeEnd.setPosition(256.0F, 196.0F);
                    // Right alignment is set just for the prize number, then reset to center for
                    // later draws.
                    prizeFont.alignment = Alignment.alRight;
                    prizeFont.drawNumber(290.0F, 230.0F, winAmount, -1, -1);
                    prizeFont.alignment = Alignment.alCenter;
                    freeEndCredits.setPosition(310.0F, 230.0F);
                    break;
            }
        } else {
            switch (mode) {
                case bmStartFreeGames: 
                    // Shown only during free games, in the start mode.
                    bonusFeatureWon.setPosition(15.0F, 405.0F);
                    break;
            }
        }
    }
}
