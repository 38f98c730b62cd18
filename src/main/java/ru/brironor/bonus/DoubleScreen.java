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
		this.topBar.x = 0.0F;
		this.topBar.y = 112.0F;
		this.board.rowCount = 18;
		this.board.columnCount = 6;
		// Lays out only the first five reels, so reels needs at least five entries. Positions come
		// from i * 140 + 60 (60, 200, 340, 480, 620), then reel 0 is moved to 40. These literals
		// are not read from firstCellX or cellSpacing.
		for (int i = 0; i < 5; i++)
		{
			this.board.reels[i].x = i * 140 + 60;
			if (i == 0)
			{
				this.board.reels[i].x = 40;
			}
			this.board.reels[i].y = 225;
			this.board.reels[i].offsetX = 0;
			this.board.reels[i].offsetY = 0;
			this.board.reels[i].width = 106;
			this.board.reels[i].height = 156;
		}
		this.leftSprite.x = 200;
		this.leftSprite.y = 177;
		this.rightSprite.x = 580;
		this.rightSprite.y = 177;
		this.winSprite.x = 778;
		this.winSprite.y = 577;
		this.betSprite.x = 118;
		this.betSprite.y = 580;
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
		this.pourDisplay.spacing = 20;
	}

	@Override
	public void onFlagChanged(boolean mode)
	{
		// Later draws paint over earlier ones, so keep this order. The background is drawn only
		// once started is set.
		if (this.started)
		{
			this.background.draw();
		}
		this.topBar.draw();
		this.refreshCells();
		if (this.stage != DisplayState.dsEntry)
		{
			this.botMessageBack.draw();
		}
		this.pouringCounter.draw();
		this.drawAmounts();
	}

	@Override
	public void onPause(boolean mode)
	{
		// Runs the base pause handling first, then draws the multiplier hotspots on top.
		super.onPause(mode);
		this.drawNow(ColumbusConfig3.multiplierHotspots);
	}

	@Override
	protected void drawAmounts()
	{
		this.pourDisplay.alignment = Alignment.alRight;
		int amount = this.winAmount;
		if (this.stage == DisplayState.dsPouringMoney)
		{
			amount = this.pourAmount;
		}
		// boolValue is unboxed, so it must never be null here.
		if (!this.boolValue)
		{
			this.pourDisplay.drawNumber(this.leftSprite.x, this.leftSprite.y, amount, -1, -1);
			// The right slot shows the doubled amount, e.g. 50 next to 100.
			this.pourDisplay.drawNumber(this.rightSprite.x, this.rightSprite.y, amount * 2, -1, -1);
		}
		if (this.stage != DisplayState.dsEntry)
		{
			this.doubleFont.alignment = Alignment.alLeft;
			this.doubleFont.drawNumber(414.0F, 530.0F, amount, -1, -1);
			int credit = this.model.getCredit();
			if (this.stage == DisplayState.dsPouringMoney)
			{
				// While money is pouring, the shown credit leaves out what is still to pour, e.g.
				// 500 - 120 = 380.
				credit = this.model.getCredit() - this.pourAmount;
				this.pouringCounter.amount = this.pourAmount;
			}
			int shownCredit = this.boolValue.booleanValue() ? this.model.getCredit() : credit;
			if (!this.boolValue)
			{
				if (this.showBonus)
				{
				}
				// Shows betLevel * betLines, e.g. 5 * 9 = 45.
				this.winDisplay.drawNumber(this.winSprite.x, this.winSprite.y, this.betLevel * this.betLines, -1, -1);
			}
			this.winDisplay.drawNumber(this.betSprite.x, this.betSprite.y, shownCredit, -1, -1);
		}
	}
}
