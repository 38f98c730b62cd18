/*
 * Screen for the doubling step. The constructor places the board slots, labels and counters, and
 * loads two background sprites and a right-aligned number font. onFlagChanged redraws the layers
 * from back to front and then calls drawNumbers, so the numbers end up on top. drawNumbers picks
 * between the shown credit and the remaining pour amount, depending on the state and on boolValue.
 * onPause runs the base pause and then draws using ColumbusConfig3.multiplierHotspots.
 */
package ru.brironor.bonus;

public class DoubleScreen extends BaseGameScreen
{
	private final int firstCellX;
	private final int cellOffsetY;
	private final int rowY;
	private final int cellSpacing;
	private final int hintY;
	private Sprite botMessageBack;
	private NumberDisplay doubleFont;
	private Sprite creditBack;

	public DoubleScreen(GameContext context, GameModel3 model)
	{
		super(context, model);
		this.firstCellX = 40;
		this.cellOffsetY = 60;
		this.rowY = 225;
		this.cellSpacing = 140;
		this.hintY = 110;
		this.doubleBackdrop.x = 0.0F;
		this.doubleBackdrop.y = 112.0F;
		this.board.offsetX = 18;
		this.board.offsetY = 6;
		// Slot x is i * 140 + 60, giving 60, 200, 340, 480, 620. Slot 0 is then moved to 40.
		for (int i = 0; i < 5; i++)
		{
			this.board.slots[i].x = i * 140 + 60;
			if (i == 0)
			{
				this.board.slots[i].x = 40;
			}
			this.board.slots[i].y = 225;
			this.board.slots[i].upDx = 0;
			this.board.slots[i].upDy = 0;
			this.board.slots[i].downDx = 106;
			this.board.slots[i].downDy = 156;
		}
		this.leftLabelPos.x = 200;
		this.leftLabelPos.y = 177;
		this.rightLabelPos.x = 580;
		this.rightLabelPos.y = 177;
		this.footerPos.x = 778;
		this.footerPos.y = 577;
		this.counterPos.x = 118;
		this.counterPos.y = 580;
		this.botMessageBack = new Sprite(context);
		this.botMessageBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
		this.botMessageBack.x = 262.0F;
		this.botMessageBack.y = 519.0F;
		this.doubleFont = new NumberDisplay(context, 16);
		this.doubleFont.drawText("Fonts\\DoubleToWin.bmp", false);
		this.doubleFont.alignment = Alignment.alRight;
		this.creditBack = new Sprite(context);
		this.creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
		this.creditBack.x = 26.0F;
		this.creditBack.y = 575.0F;
		this.winDisplay.spacing = 20;
	}

	@Override
	public void onFlagChanged(boolean mode)
	{
		if (this.started)
		{
			this.backSprite.draw();
		}
		this.doubleBackdrop.draw();
		this.updateBoard();
		if (this.state != DisplayState.dsEntry)
		{
			this.botMessageBack.draw();
			this.creditBack.draw();
		}
		this.baseScreen.draw();
		this.drawNumbers();
	}

	@Override
	public void onPause(boolean mode)
	{
		super.onPause(mode);
		this.drawNow(ColumbusConfig3.multiplierHotspots);
	}

	@Override
	protected void drawNumbers()
	{
		this.winDisplay.alignment = Alignment.alRight;
		// While money is pouring, the pour amount left is shown instead of the shown credit.
		int amount = this.shownCredit;
		if (this.state == DisplayState.dsPouringMoney)
		{
			amount = this.pourRemaining;
		}
		// boolValue is a Boolean that is unboxed here, so it must be non-null. When it is false,
		// the left label shows the amount and the right one shows double it, for example 25 and
		// 50.
		if (!this.boolValue)
		{
			this.winDisplay.drawNumber(this.leftLabelPos.x, this.leftLabelPos.y, amount, -1, -1);
			this.winDisplay.drawNumber(this.rightLabelPos.x, this.rightLabelPos.y, amount * 2, -1, -1);
		}
		if (this.state != DisplayState.dsEntry)
		{
			this.doubleFont.alignment = Alignment.alLeft;
			this.doubleFont.drawNumber(414.0F, 530.0F, amount, -1, -1);
			int credit = this.model.getUnitCount();
			if (this.state == DisplayState.dsPouringMoney)
			{
				// During pouring the credit counts up as the pour drains, for example 500 units
				// with 30 left shows 470. The amount left is also passed to the base screen as its
				// prize amount.
				credit = this.model.getUnitCount() - this.pourRemaining;
				this.baseScreen.prizeAmount = this.pourRemaining;
			}
			// When boolValue is true, the full unit count is shown and the pour offset is ignored.
			int shownCredit = this.boolValue.booleanValue() ? this.model.getUnitCount() : credit;
			if (!this.boolValue)
			{
				if (this.showNumbers)
				{
				}
				// Footer total is lineBet times lines, for example 5 * 9 = 45.
				this.backDisplay.drawNumber(this.footerPos.x, this.footerPos.y, this.lineBet * this.lines, -1, -1);
			}
			this.backDisplay.drawNumber(this.counterPos.x, this.counterPos.y, shownCredit, -1, -1);
		}
	}
}
