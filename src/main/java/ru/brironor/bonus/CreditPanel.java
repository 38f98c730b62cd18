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

		panelSprite.y = 110.0F;

		reelView.symbolTotal = 18;
		reelView.visibleRows = 6;
		// The formula gives x = 60, 200, 340, 480, 620, but the first reel is then forced to 40.
		for (int i = 0; i < 5; i++) {
			reelView.reels[i].posX = i * 140 + 60;
			if (i == 0) {
				reelView.reels[i].posX = 40;
			}
			reelView.reels[i].posY = 205;
			reelView.reels[i].startOffset = 0;
			reelView.reels[i].endOffset = 0;
			reelView.reels[i].clipWidth = 106;
			reelView.reels[i].clipHeight = 156;
		}
		betPoint.x = 194;
		betPoint.y = 174;
		doubleBetPoint.x = 586;
		doubleBetPoint.y = 174;
		winPoint.x = 778;
		winPoint.y = 577;
		creditPoint.x = 120;
		creditPoint.y = 577;
		creditBack = new Sprite(context);
		creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
		creditBack.x = 26.0F;
		creditBack.y = 575.0F;
		creditText = new NumberDisplay(context, -1);
		creditText.drawText("Fonts\\DoubleToWin.bmp", false);
		creditText.spacing = 16;
		creditText.alignment = Alignment.alLeft;
		betDisplay.spacing = 20;
	}

	@Override
	public void onPause(boolean paused) {
		super.onPause(paused);
		setHotspots(MingDynastyConfig.prizeHotspots);
	}

	@Override
	protected void drawCredits() {
		int credit;
		betDisplay.alignment = Alignment.alRight;
		int amount = betAmount;
		// While money is pouring, the bet field shows the amount being poured instead of the bet.
		if (displayState == DisplayState.dsPouringMoney) {
			amount = pouringAmount;
		}
		if (!quickMode.booleanValue()) {
			betDisplay.drawNumber(betPoint.x, betPoint.y, amount, -1, -1);
			// The double bet is always twice the shown amount, e.g. 4 shows 8.
			betDisplay.drawNumber(doubleBetPoint.x, doubleBetPoint.y, amount * 2, -1, -1);
		}
		// Nothing about credit is drawn while in dsEntry.
		if (displayState != DisplayState.dsEntry) {
			credit = model.getCredit();
			if (displayState == DisplayState.dsPouringMoney) {
				// Credit shown excludes the amount still pouring. The popup is handed the same
				// amount.
				credit = model.getCredit() - pouringAmount;
				popup.displayAmount = pouringAmount;
			} else {
				popup.displayAmount = betAmount;
			}
			// Quick mode skips the adjustment and always shows the full model credit.
			int displayCredit = quickMode.booleanValue() ? model.getCredit() : credit;
			if (!quickMode.booleanValue()) {
				if (skipAnim) {
				}
				valueDisplay.drawNumber(winPoint.x, winPoint.y, activeLines * betPerLine, -1, -1);
			}
			creditBack.draw();
			valueDisplay.drawNumber(creditPoint.x, creditPoint.y, displayCredit, -1, -1);
		}
	}
}
