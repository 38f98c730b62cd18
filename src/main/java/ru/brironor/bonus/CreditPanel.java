/*
 * Lays out the gamble board over the base game screen and draws its figures each frame. The
 * constructor fixes five card slot positions and the label and counter coordinates, and builds a
 * credit backdrop sprite and a left-aligned number font. drawNumbers picks the stake shown in the
 * two labels, an amount and its double. Outside entry state it also writes the credit counter and
 * hands the current prize to the shared baseScreen popup.
 */
package ru.brironor.bonus;

public class CreditPanel extends BaseGameScreen {
	private final int reelOffsetX = 40;
	private final int reelOffsetY = 60;
	private final int reelHeight = 205;
	private final int reelSpacing = 140;
	private final int symbolWidth = 110;
	private Sprite creditBack;
	private NumberDisplay creditText;

	public CreditPanel(GameContext context, GameModel3 model) {
		super(context, model);

		doubleBackdrop.y = 110.0F;

		board.offsetX = 18;
		board.offsetY = 6;
		for (int i = 0; i < 5; i++) {
			// Slots step 140 pixels from x 60, so slot 1 is at 200 and slot 4 at 620; slot 0 is
			// then moved to 40.
			board.slots[i].x = i * 140 + 60;
			if (i == 0) {
				board.slots[i].x = 40;
			}
			board.slots[i].y = 205;
			board.slots[i].upDx = 0;
			board.slots[i].upDy = 0;
			board.slots[i].downDx = 106;
			board.slots[i].downDy = 156;
		}
		leftLabelPos.x = 194;
		leftLabelPos.y = 174;
		rightLabelPos.x = 586;
		rightLabelPos.y = 174;
		footerPos.x = 778;
		footerPos.y = 577;
		counterPos.x = 120;
		counterPos.y = 577;
		creditBack = new Sprite(context);
		creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
		creditBack.x = 26.0F;
		creditBack.y = 575.0F;
		creditText = new NumberDisplay(context, -1);
		creditText.drawText("Fonts\\DoubleToWin.bmp", false);
		creditText.spacing = 16;
		creditText.alignment = Alignment.alLeft;
		winDisplay.spacing = 20;
	}

	@Override
	public void onPause(boolean paused) {
		super.onPause(paused);
		// After the base pause handling, the prize hotspots are passed to drawNow.
		drawNow(MingDynastyConfig.prizeHotspots);
	}

	@Override
	protected void drawNumbers() {
		int credit;
		winDisplay.alignment = Alignment.alRight;
		int amount = shownCredit;
		// While money is pouring, the labels show what is still to pour instead of shownCredit.
		if (state == DisplayState.dsPouringMoney) {
			amount = pourRemaining;
		}
		// When boolValue is true, both labels are hidden; otherwise the right label shows twice
		// the left.
		if (!(Boolean) boolValue) {
			winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y, amount, -1, -1);
			winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y, amount * 2, -1, -1);
		}
		if (state != DisplayState.dsEntry) {
			credit = model.getUnitCount();
			if (state == DisplayState.dsPouringMoney) {
				// During pouring the counter shows units less what has not yet poured, e.g. 500
				// units with 120 left shows 380.
				credit = model.getUnitCount() - pourRemaining;
				baseScreen.prizeAmount = pourRemaining;
			} else {
				baseScreen.prizeAmount = shownCredit;
			}
			// With boolValue set, the full unit count is shown even while pouring.
			int displayCredit = (Boolean) boolValue ? model.getUnitCount() : credit;
			if (!(Boolean) boolValue) {
				if (showNumbers) {
				}
				// The footer shows the total stake, lineBet times lines.
				backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
			}
			creditBack.draw();
			backDisplay.drawNumber(counterPos.x, counterPos.y, displayCredit, -1, -1);
		}
	}
}
