/*
 * Positions the message images and numbers for the bottom message area and the free game pop-ups,
 * choosing by the current mode and by whether the model is in free games. The constructor loads
 * five free game bitmaps and sets up the fonts. draw then places images and draws prize, count and
 * multiplier numbers. In some branches an image is placed just after the cursorX that a font
 * reached, so the number before it must be drawn first.
 */
package ru.brironor.bonus;

public class FreeGamePopup extends BaseScreen {
	private Sprite freePlayedImage;
	private NumberDisplay specSymbText;

	public FreeGamePopup(GameContext context) {
		super(context);
		spareImg = new Sprite(context);
		spareImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		bonusInfoImg = new Sprite(context);
		bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		spareImg2 = new Sprite(context);
		spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		nextFreeImg = new Sprite(context);
		nextFreeImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		freePlayedImage = new Sprite(context);
		freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
		// Digit spacing is set here. Alignment for freePrizeFont is set while drawing.
		freePrizeFont.spacing = 26;
		botMesFont.spacing = 11;
		// pressAnim is placed at 260,560 on layer 24; its offset is applied only in the free game
		// begin branch.
		pressAnim.offsetX = 260.0F;
		pressAnim.offsetY = 560.0F;
		pressAnim.setLayer(24);
		specSymbText = new NumberDisplay(context, 14);
		specSymbText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
		specSymbText.alignment = Alignment.alCenter;
		creditsWonFont = new NumberDisplay(context, -1);
		creditsWonFont.drawText("Fonts\\DoubleToWin.bmp", false);
		creditsWonFont.alignment = Alignment.alRight;
	}

	@Override
	public void draw() {
		if (!model.isFreeGame) {
			switch (mode) {
				case bmInfo:
					placeBetImg.setPosition(260.0F, 556.0F);
					break;
				case bmTakeOrRisk:
					creditsWonImg.setPosition(310.0F, 522.0F);
					gambleUpImg.setPosition(260.0F, 556.0F);
					break;
				case bmChooseROrB:
					// A zero prizeAmount is treated as unset and seeded from model.totalWin,
					// so a real zero also falls back to it.
					if (prizeAmount == 0) {
						prizeAmount = model.totalWin;
					}
					doubleWinImg.setPosition(350.0F, 530.0F);
					// The chosen amount is drawn left-aligned just right of the double win image
					// at x 350.
					creditsWonFont.alignment = Alignment.alLeft;
					creditsWonFont.drawNumber(420.0F, 530.0F, prizeAmount, -1, -1);
					chooseImg.setPosition(240.0F, 556.0F);
					break;
				case bmCallAttendant:
					attendantAnim.offsetX = 260.0F;
					attendantAnim.offsetY = 556.0F;
					attendantAnim.applyOffset();
					break;
				case bmPrizeLine:
					creditsWonImg.setPosition(310.0F, 522.0F);
					creditsWonFont.alignment = Alignment.alRight;
					creditsWonFont.drawNumber(278.0F, 526.0F, prizeAmount, -1, -1);
					break;
				case bmDoubleComplete:
					gambleCompletedImg.setPosition(39.0F, 459.0F);
					break;
				case bmShowFreePrize:
					spareImg.setPosition(140.0F, 168.0F);
					spareImg2.setPosition(278.0F, 216.0F);
					// This number uses whatever alignment freePrizeFont already had; the centring
					// set below applies to the next number and to later frames.
					freePrizeFont.drawNumber(290.0F, 278.0F, prizeAmount, -1, -1);

					freePrizeFont.alignment = Alignment.alCenter;
					// nextFreeImg sits 10 pixels past where the prize number's cursor stopped.
					nextFreeImg.setPosition(freePrizeFont.cursorX + 10.0F, 276.0F);
					freePrizeFont.drawNumber(198.0F, 332.0F, model.multiplierBase, -1, -1);

					// freePlayedImage follows the multiplier number in the same way, 10 pixels
					// past its cursor.
					freePlayedImage.setPosition(freePrizeFont.cursorX + 10.0F, 330.0F);
					break;
			}
		} else {
			switch (mode) {
				case bmInfo:
				case bmNextFreeGame:
				case bmBonusInfo:
					int remaining;
					specSymbText.alignment = Alignment.alCenter;
					if (model.isSpinning) {
						freeGameOfImg.setPosition(257.0F, 565.0F);
						// While spinning, the text reads remaining of total, e.g. multiplierBase
						// 10 and lineCount 3 shows 7 and 10.
						remaining = model.multiplierBase - model.lineCount;
						specSymbText.drawNumber(443.0F, 565.0F, remaining, -1, -1);
						specSymbText.alignment = Alignment.alRight;
						specSymbText.drawNumber(525.0F, 565.0F, model.multiplierBase, -1, -1);
					} else {
						// extraImg may be null, in which case only the count is drawn.
						if (extraImg != null) {
							extraImg.setPosition(100.0F, 455.0F);
						}
						// When not spinning, only lineCount is shown, centred at x 270.
						remaining = model.lineCount;
						specSymbText.alignment = Alignment.alCenter;
						specSymbText.drawNumber(270.0F, 454.0F, remaining, -1, -1);
					}
					break;

				case bmPrizeLine:
					creditsWonImg.setPosition(310.0F, 522.0F);
					creditsWonFont.alignment = Alignment.alRight;
					creditsWonFont.drawNumber(278.0F, 526.0F, prizeAmount, -1, -1);
					break;

				case bmShowFreeBegin:
					spareImg.setPosition(140.0F, 168.0F);
					bonusInfoImg.setPosition(232.0F, 256.0F);
					// The intro animation is offset only until showPrize is set.
					if (!showPrize) {
						pressAnim.applyOffset();
					}
					break;
				case bmMultOnFree:
					multOnFreeImg.setPosition(15.0F, 445.0F);
			}
		}

	}

}
