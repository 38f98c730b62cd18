package ru.brironor.bonus;

/**
 * Overlay for the Plus free-game screens. Sprites load once here, and drawOverlay only places them
 * for the current mode.
 */
public class FreeGamePlusPanel extends BaseScreen
{

	public FreeGamePlusPanel(GameContext context)
	{
		super(context);

		freeInfoSprite = new Sprite(context);
		freeInfoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		freeBeginSprite = new Sprite(context);
		freeBeginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		freeEndSprite = new Sprite(context);
		freeEndSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		freeMoreSprite = new Sprite(context);
		freeMoreSprite.setBackground("Graphics\\FreeGame\\FreeMore.bmp");

		freeEndCreditsSprite = new Sprite(context);
		freeEndCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		bonusMessSprite = new Sprite(context);
		bonusMessSprite.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");
		prizeText.fontSize = 13;

	}

	@Override
	public void drawOverlay()
	{
		super.drawOverlay();
		// This switch runs whether or not a free game is active. The prize and start screens below
		// depend on isFreeGame.
		switch (mode)
		{
			case bmShowFreeBegin:
				freeInfoSprite.setPosition(84.0F, 143.0F);
				// A retrigger shows the FreeMore sprite in place of FreeBegin and leaves the intro
				// animation offset untouched.
				if (isRetrigger)
				{
					freeMoreSprite.setPosition(199.0F, 201.0F);
				}
				else
				{
					freeBeginSprite.setPosition(235.0F, 196.0F);
					introAnimation.offsetX = 48.0F;
					introAnimation.offsetY = 413.0F;
					introAnimation.applyOffset();
				}
		}
		if (!model.isFreeGame)
		{
			switch (mode)
			{
				case bmShowFreePrize:
					freeInfoSprite.setPosition(84.0F, 143.0F);
					freeEndSprite.setPosition(235.0F, 208.0F);
					// Right alignment is used only for the prize amount. It is reset to center
					// right after, so other prizeText draws stay centered.
					prizeText.alignment = Alignment.alRight;
					prizeText.drawText(261.0F, 240.0F, winAmount, -1, -1);
					prizeText.alignment = Alignment.alCenter;
					freeEndCreditsSprite.setPosition(275.0F, 240.0F);
					break;
			}
		}
		else
		{
			switch (mode)
			{
				case bmStartFreeGames:
					bonusMessSprite.setPosition(15.0F, 405.0F);
					break;
			}
		}
	}
}
