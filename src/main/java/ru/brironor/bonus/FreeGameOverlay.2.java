package ru.brironor.bonus;

/**
 * Overlay for the free-game screens. Each update it places the free-game images according to mode
 * and model.freeGame.
 */
public class FreeGameOverlay extends BaseScreen
{


	public FreeGameOverlay(GameContext context)
	{
		super(context);
		infoImage = new Sprite(context);
		infoImage.setParams("Graphics\\FreeGame\\FreeInfo.bmp");
		beginImage = new Sprite(context);
		beginImage.setParams("Graphics\\FreeGame\\FreeBegin.bmp");
		endImage = new Sprite(context);
		endImage.setParams("Graphics\\FreeGame\\FreeEnd.bmp");
		moreImage = new Sprite(context);
		moreImage.setParams("Graphics\\FreeGame\\FreeMore.bmp");
		endCreditsImage = new Sprite(context);
		endCreditsImage.setParams("Graphics\\FreeGame\\FreeEndCredits.bmp");
		wonImage = new Sprite(context);
		wonImage.setParams("Graphics\\BotMess\\BonusFeatureWon.bmp");
		prizeLabel.fontSize = 13;
		titleLabel.fontSize = 11;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		// This switch runs in both free and normal play. When more games are pending, the "more"
		// image is shown instead of the begin image and the intro animation.
		switch (mode)
		{
			case bmShowFreeBegin:
				infoImage.setPosition(30, 0);
				if (hasMore)
					moreImage.setPosition(220, 216);
				else
				{
					beginImage.setPosition(204, 249);
					introAnim.offsetX = 48;
					introAnim.offsetY = 413;
					introAnim.applyOffset();
				}
				break;
		}
		// The prize image is placed only outside free play, and the won image only during it.
		if (!model.freeGame)
			switch (mode)
			{
				case bmShowFreePrize:
					infoImage.setPosition(30, 0);
					endImage.setPosition(182, 199);
					// Right alignment is used only for this draw and is then set back to centre,
					// so later text draws stay centred.
					prizeLabel.alignment = Alignment.alRight;
					prizeLabel.drawAt(320, 300, prizeAmount, -1, -1);
					prizeLabel.alignment = Alignment.alCenter;
					break;
			}
		else
			switch (mode)
			{
				case bmStartFreeGames:
					wonImage.setPosition(15, 405);
					break;
			}
	}

}
