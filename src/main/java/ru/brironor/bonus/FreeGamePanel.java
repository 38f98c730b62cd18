package ru.brironor.bonus;

/**
 * Overlay for the free-game screens. Sprites are loaded once here, and drawOverlay only places
 * them for the current mode.
 */
public class FreeGamePanel extends BaseScreen
{

	public FreeGamePanel(GameContext context)
	{
		super(context);
		bonusInfoImg = new Sprite(context);
		bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		spareImg = new Sprite(context);
		spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		spareImg2 = new Sprite(context);
		spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		nextFreeImg = new Sprite(context);
		nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");

		multImg = new Sprite(context);
		multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		extraImg = new Sprite(context);
		extraImg.setBackground("Graphics\\BotMess\\BonusFeatureWon.bmp");

		creditsWonFont.spacing = 13;

	}

	@Override
	public void draw()
	{
		super.draw();
		// This switch runs whether or not a free game is active. The prize and start screens below
		// depend on isFreeGame.
		switch (mode)
		{
			case bmShowFreeBegin:
				bonusInfoImg.setPosition(84.0F, 143.0F);
				// A retrigger shows the FreeMore sprite in place of FreeBegin and leaves the intro
				// pressAnim offset untouched.
				if (showPrize)
				{
					nextFreeImg.setPosition(199.0F, 201.0F);
				}
				else
				{
					spareImg.setPosition(235.0F, 196.0F);
					pressAnim.offsetX = 48.0F;
					pressAnim.offsetY = 413.0F;
					pressAnim.applyOffset();
				}
		}
		if (!model.isFreeGame)
		{
			switch (mode)
			{
				case bmShowFreePrize:
					bonusInfoImg.setPosition(84.0F, 143.0F);
					spareImg2.setPosition(235.0F, 208.0F);
					// Right alignment is used only for the prize amount. It is reset to center
					// right after, so other creditsWonFont draws stay centered.
					creditsWonFont.alignment = Alignment.alRight;
					creditsWonFont.drawNumber(261.0F, 240.0F, prizeAmount, -1, -1);
					creditsWonFont.alignment = Alignment.alCenter;
					multImg.setPosition(275.0F, 240.0F);
					break;
			}
		}
		else
		{
			switch (mode)
			{
				case bmStartFreeGames:
					extraImg.setPosition(15.0F, 405.0F);
					break;
			}
		}
	}
}
