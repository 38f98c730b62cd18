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

		// doubleBackdrop.y takes the value of slotWidth, 77.
		doubleBackdrop.y = slotWidth;

		board.offsetX = 18;
		board.offsetY = 6;
		// Reel x values are 40, 200, 340, 480 and 620, since reel 0 overrides 60 + i * 140; every
		// reel has y 205.
		for (int i = 0; i < 5; i++) {
			board.slots[i].x = slotOffsetY + (i * slotSpacing); // Set the columns to equal x spacing
			if (i == 0)
				board.slots[i].x = slotOffsetX;
			board.slots[i].y = slotHeight; // and y offset
			board.slots[i].upDx = 0;
			board.slots[i].upDy = 0;
			board.slots[i].downDx = 106;
			board.slots[i].downDy = 156;
		}

		// Set up the bet and credit displays
		leftLabelPos.x = 200;
		leftLabelPos.y = 165;
		rightLabelPos.x = 594;
		rightLabelPos.y = 165;

		counterPos.x = 120;
		counterPos.y = 577;
		footerPos.x = 778;
		footerPos.y = 577;

		// Initialize the Graphic Labels for the Betting and Credit Screens
		this.creditBackground = new Sprite(contx);
		this.creditBackground.setBackground("Graphics\\Double\\CreditBack.bmp");
		this.creditBackground.x = 1;
		this.creditBackground.y = 518;

		this.creditLabel = new NumberDisplay(contx, -1);
		this.creditLabel.drawText("Fonts\\DoubleToWin.bmp", false);
		this.creditLabel.spacing = 16;
		this.creditLabel.alignment = Alignment.alLeft;

		winDisplay.spacing = 20;


	}

	@Override
	public void onPause(boolean paused) {
		super.onPause(paused);
		// Runs after super.onPause, so these slots are the last hit areas set on every call.
		drawNow(DolphinsPearlRecord.reelHitAreas);
	}

	@Override
	protected void drawNumbers() {
		winDisplay.alignment = Alignment.alRight;
		// While money is pouring, the poured amount is shown in place of shownCredit; the double bet
		// shows twice the value, e.g. 25 gives 50.
		int value = shownCredit;
		if (state == DisplayState.dsPouringMoney)
			value = pourRemaining;

		// Draw the number of credits for the user to bet
		if (!boolValue) {
			winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, value, -1, -1);
			winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, value * 2, -1, -1);
		}

		// In dsEntry nothing below is drawn and baseScreen.prizeAmount is left unchanged.
		if (state != DisplayState.dsEntry) {
			this.creditBackground.draw();
			this.creditLabel.alignment = Alignment.alLeft;
			this.creditLabel.drawNumber(414, 530, value, -1, -1);

			int credits = model.getUnitCount();
			if (state == DisplayState.dsPouringMoney) {
				// E.g. 500 units with 30 already poured shows 470.
				credits = model.getUnitCount() - pourRemaining;
				baseScreen.prizeAmount = pourRemaining;
			} else {
				baseScreen.prizeAmount = shownCredit;
			}

			// boolValue overrides the poured-amount subtraction above.
			if (boolValue)
				credits = model.getUnitCount();

			if (!boolValue) {
				if (showNumbers) {

				}
				// Total bet is lineBet * lines, e.g. 5 * 10 = 50.
				backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
			}
			backDisplay.drawNumber(counterPos.x, counterPos.y, credits, -1, -1);
		}

	}

}
