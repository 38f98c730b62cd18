/*
 * Draws the free-games bonus screen. The constructor loads four sprites and a center-aligned
 * symbol font, and it sets font spacings and the press animation's offset and layer. draw first
 * checks model.isFreeGame and then the current mode to place images and draw numbers. A last
 * switch handles bmShowFreeBegin whether or not a free game is running. Font alignment and spacing
 * set here stay in effect for later draws.
 */
package ru.brironor.bonus;

public class FreeGamesScreen extends BaseScreen
{
	private NumberDisplay symbolFont;

	public FreeGamesScreen(GameContext context)
	{
		super(context);
		this.bonusInfoImg = new Sprite(context);
		this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		this.spareImg = new Sprite(context);
		this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		this.spareImg2 = new Sprite(context);
		this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		this.multImg = new Sprite(context);
		this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		this.creditsWonFont.spacing = 13;
		this.botMesFont.spacing = 11;
		this.pressAnim.offsetX = 260.0F;
		this.pressAnim.offsetY = 560.0F;
		this.pressAnim.setLayer(24);
		this.symbolFont = new NumberDisplay(context, 14);
		this.symbolFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
		this.symbolFont.alignment = Alignment.alCenter;
	}

	@Override
	public void draw()
	{
		if (this.model.isFreeGame)
		{
			// The game counter is hidden during the three intro modes.
			if (this.mode != BonusMode.bmShowFreeBegin && this.mode != BonusMode.bmStartFreeGames && this.mode != BonusMode.bmShowFreePostIntro)
			{
				// The right alignment set a few lines below would otherwise carry over to the next
				// call, so it is reset to center first.
				this.symbolFont.alignment = Alignment.alCenter;
				if (this.model.isSpinning)
				{
					this.freeGameOfImg.setPosition(257.0F, 565.0F);
					// Games left is multiplierBase minus lineCount, for example 10 - 3 = 7. It is
					// drawn centered at 443, then the total is drawn right-aligned at 525.
					int remaining = this.model.multiplierBase - this.model.lineCount;
					this.symbolFont.drawNumber(443.0F, 565.0F, remaining, -1, -1);
					this.symbolFont.alignment = Alignment.alRight;
					this.symbolFont.drawNumber(525.0F, 565.0F, this.model.multiplierBase, -1, -1);
				}
				else
				{
					// extraImg may be null here, so it is only moved when present.
					if (this.extraImg != null)
					{
						this.extraImg.setPosition(100.0F, 455.0F);
					}
					int count = this.model.lineCount;
					this.symbolFont.alignment = Alignment.alCenter;
					this.symbolFont.drawNumber(270.0F, 454.0F, count, -1, -1);
				}
			}
			switch (this.mode)
			{
				// Same handling as bmPrizeLine in the non-free branch below.
				case bmPrizeLine:
					this.creditsWonImg.setPosition(310.0F, 522.0F);
					this.linePaysFont.drawNumber(278.0F, 526.0F, this.prizeAmount, -1, -1);
					break;
				case bmMultOnFree:
					this.multOnFreeImg.setPosition(15.0F, 445.0F);
					break;
			}
		}
		else
		{
			switch (this.mode)
			{
				case bmInfo:
					this.placeBetImg.setPosition(260.0F, 556.0F);
					break;
				case bmChooseROrB:
					this.doubleWinImg.setPosition(350.0F, 530.0F);
					this.chooseImg.setPosition(240.0F, 556.0F);
					break;
				case bmTakeOrRisk:
					this.creditsWonImg.setPosition(310.0F, 522.0F);
					this.gambleUpImg.setPosition(260.0F, 556.0F);
					break;
				case bmPrizeLine:
					this.creditsWonImg.setPosition(310.0F, 522.0F);
					this.linePaysFont.drawNumber(278.0F, 526.0F, this.prizeAmount, -1, -1);
					break;
				case bmDoubleComplete:
					this.gambleCompletedImg.setPosition(39.0F, 459.0F);
					break;
				case bmCallAttendant:
					this.attendantAnim.offsetX = 260.0F;
					this.attendantAnim.offsetY = 556.0F;
					this.attendantAnim.applyOffset();
					break;
				case bmShowFreePrize:
					this.bonusInfoImg.setPosition(152.0F, 186.0F);
					this.spareImg2.setPosition(170.0F, 206.0F);
					// This spacing of 26 replaces the 13 set in the constructor and stays for
					// later draws.
					this.creditsWonFont.spacing = 26;
					this.creditsWonFont.drawNumber(280.0F, 248.0F, this.prizeAmount, -1, -1);
					// Set after the number is drawn, so it applies from the next draw call on.
					this.creditsWonFont.alignment = Alignment.alCenter;
					// Places the image 10 px past where the number ended, for example cursorX 340
					// gives x 350.
					this.multImg.setPosition(10.0F + this.creditsWonFont.cursorX, 248.0F);
					break;
			}
		}
		// Runs in both branches above, whether or not a free game is active.
		switch (this.mode)
		{
			case bmShowFreeBegin:
				this.bonusInfoImg.setPosition(152.0F, 186.0F);
				this.spareImg.setPosition(250.0F, 256.0F);
				// The press prompt is animated only while no prize is being shown.
				if (!this.showPrize)
				{
					this.pressAnim.applyOffset();
				}
				break;
		}
	}
}
