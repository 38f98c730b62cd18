/*
 * Draws the bottom message area for the current mode, with one set of positions for normal play
 * and another for free games, chosen by model.isFreeGame. The constructor loads the sprites and
 * number fonts once; draw then only positions images and draws numbers for the active mode, and
 * does nothing for modes its switches do not list. Display objects keep their alignment and
 * spacing between calls, so branches set the ones they rely on before drawing.
 */
package ru.brironor.bonus;

public class FreeGameScreen2 extends BaseScreen {

	/**
	 * Loaded in the constructor and positioned only while a free game is spinning with a non-zero
	 * bonusPayout.
	 */
	private Sprite doubleWinImage;
	private NumberDisplay doubleToWinText;
	private NumberDisplay freeWinText;

	// *************** COnstructor *********************
	public FreeGameScreen2(GameContext ctx) {
		super(ctx);

		creditsWonFont.spacing = 13;
		botMesFont.spacing = 11;
		spareImg = new Sprite(ctx);
		spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		spareImg.x = 192;
		spareImg.y = 113;
		this.doubleWinImage = new Sprite(ctx);
		this.doubleWinImage.setBackground("Graphics\\BotMess\\DoubleWin.bmp");

		this.doubleToWinText = new NumberDisplay(ctx,-1);
		this.doubleToWinText.drawText("Fonts\\DoubleToWin.bmp", false);
		this.doubleToWinText.alignment = Alignment.alLeft;

		// Created with 14 as its second argument and its spacing also set to 14; it draws the
		// free-game counters.
		this.freeWinText = new NumberDisplay(ctx, 14);
		this.freeWinText.drawText("Fonts\\FreeWinFont.bmp", false);
		this.freeWinText.spacing = 14;

		creditsWonFont = new NumberDisplay(ctx, -1);
		creditsWonFont.drawText("Fonts\\DoubleToWin.bmp", false);

		creditsWonFont.alignment = Alignment.alRight;
		creditsWonImg = new Sprite(ctx);
		creditsWonImg.setBackground("Graphics\\BotMess\\CreditsWon.bmp");

	}

	@Override
	public void draw() {
		if (!model.isFreeGame) {
			switch (mode) {
			case bmInfo:
				placeBetImg.setPosition(278, 559);
				break;

			case bmTakeOrRisk:
				// A prizeAmount of 0 counts as unset and is replaced by model.totalWin.
				if (prizeAmount == 0)
					prizeAmount = model.totalWin;

				creditsWonImg.setPosition(327, 530);
				// creditsWonFont keeps its alignment and spacing between calls, and the free-game branch
				// sets them to other values, so alignment is set again here.
				creditsWonFont.alignment = Alignment.alRight;
				creditsWonFont.drawNumber(300, 530, prizeAmount, -1, -1);
				gambleUpImg.setPosition(276, 558);
				break;

			case bmChooseROrB:
				if (prizeAmount == 0)
					prizeAmount = model.totalWin;

				doubleWinImg.setPosition(354, 530);
				doubleToWinText.alignment = Alignment.alLeft;
				doubleToWinText.drawNumber(417, 530, prizeAmount, -1, -1);
				chooseImg.setPosition(235, 558);
				break;

			case bmCallAttendant:
				attendantAnim.offsetX = 336;
				attendantAnim.offsetY = 480;
				attendantAnim.applyOffset();
				break;

			case bmPrizeLine:
				creditsWonImg.setPosition(327,530);
				creditsWonFont.alignment = Alignment.alRight;
				creditsWonFont.drawNumber(300, 530, prizeAmount, -1, -1);
				break;

			case bmDoubleComplete:
				this.gambleCompletedImg.setPosition(39, 459);
				break;
			}

		} else {
			switch (mode) {
			case bmInfo:
			case bmNextFreeGame:
			case bmBonusInfo:
				creditsWonFont.alignment = Alignment.alCenter;
				if (model.isSpinning) {
					this.freeGameOfImg.setPosition(257, 567);
					// This is the number of free games left: multiplierBase 10 and lineCount 3
					// give 7, which is drawn left of the multiplierBase total.
					int remaining = model.multiplierBase - model.lineCount;
					// This draw uses whatever alignment freeWinText last had, because alRight is
					// set only after it and alCenter is set in the non-spinning branch.
					freeWinText.drawNumber(445, 569, remaining, -1, -1);
					freeWinText.alignment = Alignment.alRight;
					freeWinText.drawNumber(530, 569, model.multiplierBase, -1, -1);
					// A zero bonusPayout hides both the win image and its number.
					if (model.bonusPayout != 0) {
						creditsWonFont.alignment = Alignment.alLeft;
						this.doubleWinImage.setPosition(348,520);
						// Spacing 15 stays on creditsWonFont afterwards, including in normal-play
						// modes, which never set spacing.
						creditsWonFont.spacing = 15;
						creditsWonFont.drawNumber(410, 519, model.bonusPayout, -1, -1);
					}
				} else {
					// Only extraImg is checked for null here.
					if (extraImg != null) {
						extraImg.setPosition(100, 415);
					}

					// Outside a spin, only the count already played is shown, centred at x 45.
					int played = model.lineCount;
					freeWinText.alignment = Alignment.alCenter;
					freeWinText.drawNumber(45, 567, played, -1, -1);

				}
				break;

			case bmPrizeLine:
				creditsWonImg.setPosition(337, 520);
				creditsWonFont.spacing = 15;
				creditsWonFont.alignment = Alignment.alRight;
				creditsWonFont.drawNumber(308, 519, prizeAmount, -1, -1);
				break;

			case bmShowFreeBegin:
				// Only this mode calls draw on an image, spareImg loaded from FreeBegin; every
				// other image here is just positioned.
				spareImg.draw();
				pressAnim.offsetX = 237;
				pressAnim.offsetY = 564;
				pressAnim.applyOffset();
				break;

			case bmMultOnFree:
				multOnFreeImg.setPosition(15,405);
				break;
			}
		}    //isFreeGame

	}

}
