package ru.brironor.bonus;

public class FreeGameScreen2 extends BaseScreen {

	private Sprite doubleWinImage;
	private NumberDisplay doubleToWinText;
	private NumberDisplay freeWinText;

	// *************** COnstructor *********************
	public FreeGameScreen2(GameContext ctx) {
		super(ctx);

		captionText.spacing = 13;
		valueText.spacing = 11;
		freeBeginImage = new Sprite(ctx);
		freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		freeBeginImage.x = 192;
		freeBeginImage.y = 113;
		this.doubleWinImage = new Sprite(ctx);
		this.doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");

		this.doubleToWinText = new NumberDisplay(ctx,-1);
		this.doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
		this.doubleToWinText.alignment = Alignment.alLeft;

		this.freeWinText = new NumberDisplay(ctx, 14);
		this.freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
		this.freeWinText.spacing = 14;

		winText = new NumberDisplay(ctx, -1);
		winText.drawText("Fonts\\DoubleToWin.bmp", false);

		winText.alignment = Alignment.alRight;
		creditsWonImage = new Sprite(ctx);
		creditsWonImage.setBackground("Graphics\\BotMess\\CreditsWon.bmp");

	}

	@Override
	public void onStart() {
		// Each message mode has one layout for the ordinary game and another for the free game.
		if (!game.isFreeGame) {
			switch (messageMode) {
			case bmInfo:
				infoImage.setPosition(278, 559);
				break;

			case bmTakeOrRisk:
				// A currentWin of 0 counts as unset and is replaced by game.totalWin.
				if (currentWin == 0)
					currentWin = game.totalWin;

				creditsWonImage.setPosition(327, 530);
				// winText keeps its alignment and spacing between calls, and the free-game branch
				// sets them to other values, so alignment is set again here.
				winText.alignment = Alignment.alRight;
				winText.drawNumber(300, 530, currentWin, -1, -1);
				takeOrRiskImage.setPosition(276, 558);
				break;

			case bmChooseROrB:
				if (currentWin == 0)
					currentWin = game.totalWin;

				doubleToWinImage.setPosition(354, 530);
				doubleToWinText.alignment = Alignment.alLeft;
				redOrBlackImage.setPosition(235, 558);
				break;

			case bmCallAttendant:
				attendantAnimation.left = 336;
				attendantAnimation.top = 480;
				attendantAnimation.render();
				break;

			case bmPrizeLine:
				creditsWonImage.setPosition(327,530);
				winText.drawNumber(300, 530, currentWin, -1, -1);
				break;

			case bmDoubleComplete:
				this.doubleCompleteImage.setPosition(39, 459);
				break;
			}

		} else {
			switch (messageMode) {
			// These three modes share one layout through fall-through.
			case bmInfo:
			case bmNextFreeGame:
			case bmBonusInfo:
				winText.alignment = Alignment.alCenter;
				if (game.isSpinning) {
					this.freeGamesImage.setPosition(257, 567);
					// Free games left, e.g. multiplierBase 10 and lineCount 3 give 7; the total is
					// drawn next to it at x 530.
					int remaining = game.multiplierBase - game.lineCount;
					freeWinText.drawNumber(445, 569, remaining, -1, -1);
					freeWinText.alignment = Alignment.alRight;
					freeWinText.drawNumber(530, 569, game.multiplierBase, -1, -1);
					// The bonus payout line is drawn only when the payout is nonzero.
					if (game.bonusPayout != 0) {
						winText.alignment = Alignment.alLeft;
						this.doubleWinImage.setPosition(348,520);
						winText.spacing = 15;
						winText.drawNumber(410, 519, game.bonusPayout, -1, -1);
					}
				} else {
					// Only freeInfoImage is checked for null here.
					if (freeInfoImage != null) {
						freeInfoImage.setPosition(100, 415);
					}

					int played = game.lineCount;
					freeWinText.alignment = Alignment.alCenter;
					freeWinText.drawNumber(45, 567, played, -1, -1);

				}
				break;

			case bmPrizeLine:
				creditsWonImage.setPosition(337, 520);
				winText.spacing = 15;
				winText.alignment = Alignment.alRight;
				winText.drawNumber(308, 519, currentWin, -1, -1);
				break;

			case bmShowFreeBegin:
				// Drawn at the x 192, y 113 set in the constructor, not placed through
				// setPosition.
				freeBeginImage.draw();
				freeStartAnimation.left = 237;
				freeStartAnimation.top = 564;
				freeStartAnimation.render();
				break;

			case bmMultOnFree:
				multiplierImage.setPosition(15,405);
				break;
			}
		}    //isFreeGame

	}

}
