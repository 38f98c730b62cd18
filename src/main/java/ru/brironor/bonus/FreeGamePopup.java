package ru.brironor.bonus;

/**
 * Overlay drawn on top of the slot screen. The sprites and numbers it places depend on whether a
 * free game is running and on the current mode.
 */
public class FreeGamePopup extends BaseScreen {
	private Sprite freePlayedImage;
	private NumberDisplay specSymbText;

	public FreeGamePopup(GameContext context) {
		super(context);
		infoSprite = new Sprite(context);
		infoSprite.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
		beginSprite = new Sprite(context);
		beginSprite.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
		endSprite = new Sprite(context);
		endSprite.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
		endCreditsSprite = new Sprite(context);
		endCreditsSprite.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
		freePlayedImage = new Sprite(context);
		freePlayedImage.setBackground("Graphics\\FreeGame\\FreePlayed.bmp");
		// Digit spacing is set here. Alignment for prizeDisplay is set while drawing.
		prizeDisplay.spacing = 26;
		countDisplay.spacing = 11;
		beginAnim.offsetX = 260.0F;
		beginAnim.offsetY = 560.0F;
		beginAnim.setLayer(24);
		specSymbText = new NumberDisplay(context, 14);
		specSymbText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
		specSymbText.alignment = Alignment.alCenter;
		doubleDisplay = new NumberDisplay(context, -1);
		doubleDisplay.drawText("Fonts\\DoubleToWin.bmp", false);
		doubleDisplay.alignment = Alignment.alRight;
	}

	@Override
	public void renderOverlay() {
		// Normal play and free games use separate mode sets. Modes shared by both, such as bmInfo
		// and bmPrizeLine, are positioned in each branch.
		if (!model.isFreeGame) {
			switch (mode) {
				case bmInfo:
					infoHintSprite.setPosition(260.0F, 556.0F);
					break;
				case bmTakeOrRisk:
					takeSprite.setPosition(310.0F, 522.0F);
					riskSprite.setPosition(260.0F, 556.0F);
					break;
				case bmChooseROrB:
					// A zero displayAmount is treated as unset and seeded from model.doubleAmount,
					// so a real zero also falls back to it.
					if (displayAmount == 0) {
						displayAmount = model.doubleAmount;
					}
					chooseSprite.setPosition(350.0F, 530.0F);
					doubleDisplay.alignment = Alignment.alLeft;
					doubleDisplay.drawNumber(420.0F, 530.0F, displayAmount, -1, -1);
					chooseHintSprite.setPosition(240.0F, 556.0F);
					break;
				case bmCallAttendant:
					attendantAnim.offsetX = 260.0F;
					attendantAnim.offsetY = 556.0F;
					attendantAnim.applyOffset();
					break;
				case bmPrizeLine:
					takeSprite.setPosition(310.0F, 522.0F);
					doubleDisplay.drawNumber(278.0F, 526.0F, displayAmount, -1, -1);
					break;
				case bmDoubleComplete:
					doubleCompleteSprite.setPosition(39.0F, 459.0F);
					break;
				case bmShowFreePrize:
					infoSprite.setPosition(140.0F, 168.0F);
					endSprite.setPosition(278.0F, 216.0F);
					prizeDisplay.drawNumber(290.0F, 278.0F, totalAmount, -1, -1);

					// The alignment change takes effect only from the second drawNumber. The total
					// above is drawn with whatever alignment was left before.
					prizeDisplay.alignment = Alignment.alCenter;
					// cursorX holds where the previous number ended, so this sprite has to follow
					// that drawNumber. Its left edge sits 10 px past the total's last digit.
					endCreditsSprite.setPosition(prizeDisplay.cursorX + 10.0F, 276.0F);
					prizeDisplay.drawNumber(198.0F, 332.0F, model.prizeInfo.amount, -1, -1);

					// This reads cursorX again, this time from the prize amount drawn just above.
					freePlayedImage.setPosition(prizeDisplay.cursorX + 10.0F, 330.0F);
					break;
			}
		} else {
			switch (mode) {
				case bmInfo:
				case bmNextFreeGame:
				case bmBonusInfo:
					int remaining;
					specSymbText.alignment = Alignment.alCenter;
					if (model.hasFreeLimit) {
						remainingSprite.setPosition(257.0F, 565.0F);
						// Spins left, e.g. 15 total with 4 played gives 11.
						remaining = model.freeSpinsTotal - model.freeSpinsPlayed;
						specSymbText.drawNumber(443.0F, 565.0F, remaining, -1, -1);
						specSymbText.alignment = Alignment.alRight;
						specSymbText.drawNumber(525.0F, 565.0F, model.freeSpinsTotal, -1, -1);
					} else {
						// renderable may be null, in which case only the count is drawn.
						if (renderable != null) {
							renderable.setPosition(100.0F, 455.0F);
						}
						remaining = model.freeSpinsPlayed;
						specSymbText.alignment = Alignment.alCenter;
						specSymbText.drawNumber(270.0F, 454.0F, remaining, -1, -1);
					}
					break;

				case bmPrizeLine:
					takeSprite.setPosition(310.0F, 522.0F);
					doubleDisplay.drawNumber(278.0F, 526.0F, displayAmount, -1, -1);
					break;

				case bmShowFreeBegin:
					infoSprite.setPosition(140.0F, 168.0F);
					beginSprite.setPosition(232.0F, 256.0F);
					// The intro animation is offset only until beginAnimDone is set.
					if (!beginAnimDone) {
						beginAnim.applyOffset();
					}
					break;
				case bmMultOnFree:
					multSprite.setPosition(15.0F, 445.0F);
			}
		}

	}

}
