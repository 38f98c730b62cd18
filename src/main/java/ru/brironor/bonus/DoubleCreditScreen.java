package ru.brironor.bonus;

// Double-up screen with five card slots and its own bet and credit displays.

public class DoubleCreditScreen extends BaseGameScreen {

	private final int slotOffsetX = 40;	// x of the first slot
	private final int slotOffsetY = 60;	// x offset of the remaining slots
	private final int slotHeight = 205;
	private final int slotSpacing = 140;
	private final int slotWidth = 77;
	private Sprite creditBackground;				 // the background for the credit display
	private NumberDisplay creditLabel;

	public DoubleCreditScreen(GameContext contx, GameModel3 game) {
		super(contx, game);

		// cursor.y takes the value of slotWidth, 77.
		cursor.y = slotWidth;

		reelSet.scrollLength = 18;
		reelSet.scrollSpeed = 6;
		// Reel x values are 40, 200, 340, 480 and 620, since reel 0 overrides 60 + i * 140; every
		// reel has y 205.
		for (int i = 0; i < 5; i++) {
			reelSet.reels[i].x = slotOffsetY + (i * slotSpacing); // Set the columns to equal x spacing
			if (i == 0)
				reelSet.reels[i].x = slotOffsetX;
			reelSet.reels[i].y = slotHeight; // and y offset
			reelSet.reels[i].topClipStart = 0;
			reelSet.reels[i].topClipHeight = 0;
			reelSet.reels[i].bottomClipStart = 106;
			reelSet.reels[i].bottomClipHeight = 156;
		}

		// Set up the bet and credit displays
		betPos.x = 200;
		betPos.y = 165;
		doubleBetPos.x = 594;
		doubleBetPos.y = 165;

		creditPos.x = 120;
		creditPos.y = 577;
		totalBetPos.x = 778;
		totalBetPos.y = 577;

		// Initialize the Graphic Labels for the Betting and Credit Screens
		this.creditBackground = new Sprite(contx);
		this.creditBackground.setBackground("Graphics\\Double\\CreditBack.bmp");
		this.creditBackground.x = 1;
		this.creditBackground.y = 518;

		this.creditLabel = new NumberDisplay(contx, -1);
		this.creditLabel.drawText("Fonts\\DoubleToWin.bmp", false);
		this.creditLabel.spacing = 16;
		this.creditLabel.alignment = Alignment.alLeft;

		amountText.spacing = 20;


	}

	@Override
	public void onPause(boolean paused) {
		super.onPause(paused);
		// Runs after super.onPause, so these slots are the last hit areas set on every call.
		setHitAreas(DoubleGameConfig.buttonSlots);
	}

	@Override
	protected void drawAmounts() {
		amountText.alignment = Alignment.alRight;
		// While money is pouring, the poured amount is shown in place of winAmount; the double bet
		// shows twice the value, e.g. 25 gives 50.
		int value = winAmount;
		if (displayState == DisplayState.dsPouringMoney)
			value = pouredAmount;

		// Draw the number of credits for the user to bet
		if (!creditsOnly) {
			amountText.drawNumber(betPos.x, betPos.y, value, -1, -1);
			amountText.drawNumber(doubleBetPos.x, doubleBetPos.y, value * 2, -1, -1);
		}

		// In dsEntry nothing below is drawn and messageScreen.currentWin is left unchanged.
		if (displayState != DisplayState.dsEntry) {
			this.creditLabel.alignment = Alignment.alLeft;
			this.creditLabel.drawNumber(414, 530, value, -1, -1);

			int credits = account.getUnitCount();
			if (displayState == DisplayState.dsPouringMoney) {
				// E.g. 500 units with 30 already poured shows 470.
				credits = account.getUnitCount() - pouredAmount;
				messageScreen.currentWin = pouredAmount;
			} else {
				messageScreen.currentWin = winAmount;
			}

			// creditsOnly overrides the poured-amount subtraction above.
			if (creditsOnly)
				credits = account.getUnitCount();

			if (!creditsOnly) {
				if (lineBetVisible) {

				}
				// Total bet is betPerLine * lineCount, e.g. 5 * 10 = 50.
				creditText.drawNumber(totalBetPos.x, totalBetPos.y, betPerLine * lineCount, -1, -1);
			}
			creditText.drawNumber(creditPos.x, creditPos.y, credits, -1, -1);
		}

	}

}
