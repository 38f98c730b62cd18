package ru.brironor.bonus;

/**
 * Draws the free-game overlay when a free game is running, and the normal bonus overlays
 * otherwise.
 */
public class FreeGamesScreen extends BaseScreen
{
	private NumberDisplay symbolFont;

	public FreeGamesScreen(GameContext context)
	{
		super(context);
		this.infoSprite = new Sprite(context);
		this.infoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		this.beginSprite = new Sprite(context);
		this.beginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		this.endSprite = new Sprite(context);
		this.endSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		this.endCreditsSprite = new Sprite(context);
		this.endCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		// These spacings are only starting values: bmShowFreePrize sets prizeDisplay.spacing to
		// 26, and nothing here sets it back.
		this.prizeDisplay.spacing = 13;
		this.creditDisplay.spacing = 11;
		this.hintBar.x = 260.0F;
		this.hintBar.y = 560.0F;
		this.hintBar.onIndex(24);
		this.symbolFont = new NumberDisplay(context, 14);
		this.symbolFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
		this.symbolFont.alignment = Alignment.alCenter;
	}

	@Override
	public void draw()
	{
		if (this.game.isFreeGame)
		{
			// The game counters stay hidden while the begin, start and post-intro screens are
			// showing.
			if (this.mode != BonusMode.bmShowFreeBegin && this.mode != BonusMode.bmStartFreeGames && this.mode != BonusMode.bmShowFreePostIntro)
			{
				// Alignment is reset to centre on every frame because the spinning branch leaves
				// it right-aligned.
				this.symbolFont.alignment = Alignment.alCenter;
				if (this.game.isSpinning)
				{
					this.creditSprite.setPosition(257.0F, 565.0F);
					// Games left, e.g. multiplierBase 15 and lineCount 4 draw 11.
					int remaining = this.game.multiplierBase - this.game.lineCount;
					this.symbolFont.drawNumber(443.0F, 565.0F, remaining, -1, -1);
					this.symbolFont.alignment = Alignment.alRight;
					this.symbolFont.drawNumber(525.0F, 565.0F, this.game.multiplierBase, -1, -1);
				}
				else
				{
					if (this.freeGamesSprite != null)
					{
						this.freeGamesSprite.setPosition(100.0F, 455.0F);
					}
					int count = this.game.lineCount;
					this.symbolFont.alignment = Alignment.alCenter;
					this.symbolFont.drawNumber(270.0F, 454.0F, count, -1, -1);
				}
			}
			switch (this.mode)
			{
				case bmPrizeLine:
					this.takeSprite.setPosition(310.0F, 522.0F);
					this.prizeLineDisplay.drawNumber(278.0F, 526.0F, this.lineWin, -1, -1);
					break;
				case bmMultOnFree:
					this.multSprite.setPosition(15.0F, 445.0F);
					break;
			}
		}
		else
		{
			switch (this.mode)
			{
				case bmInfo:
					this.infoText.setPosition(260.0F, 556.0F);
					break;
				case bmChooseROrB:
					this.chooseRSprite.setPosition(350.0F, 530.0F);
					this.chooseBSprite.setPosition(240.0F, 556.0F);
					break;
				case bmTakeOrRisk:
					this.takeSprite.setPosition(310.0F, 522.0F);
					this.riskSprite.setPosition(260.0F, 556.0F);
					break;
				case bmPrizeLine:
					this.takeSprite.setPosition(310.0F, 522.0F);
					this.prizeLineDisplay.drawNumber(278.0F, 526.0F, this.lineWin, -1, -1);
					break;
				case bmDoubleComplete:
					this.doubleSprite.setPosition(39.0F, 459.0F);
					break;
				case bmCallAttendant:
					this.attendant.x = 260.0F;
					this.attendant.y = 556.0F;
					this.attendant.show();
					break;
				case bmShowFreePrize:
					this.infoSprite.setPosition(152.0F, 186.0F);
					this.endSprite.setPosition(170.0F, 206.0F);
					this.prizeDisplay.spacing = 26;
					this.prizeDisplay.drawNumber(280.0F, 248.0F, this.freePrize, -1, -1);
					this.prizeDisplay.alignment = Alignment.alCenter;
					// Reads cursorX after the prize number has been drawn, so the credits label
					// sits 10 px past it; keep the drawNumber call before this line.
					this.endCreditsSprite.setPosition(10.0F + this.prizeDisplay.cursorX, 248.0F);
					break;
			}
		}
		// Runs in both free and normal play, after the branch-specific overlays.
		switch (this.mode)
		{
			case bmShowFreeBegin:
				this.infoSprite.setPosition(152.0F, 186.0F);
				this.beginSprite.setPosition(250.0F, 256.0F);
				// The hint bar appears only until the intro has been shown.
				if (!this.introShown)
				{
					this.hintBar.show();
				}
				break;
		}
	}
}
