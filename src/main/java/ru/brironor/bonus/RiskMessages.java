/*
 * Draws the message panel for the current RiskMessage state. Each state draws one image at
 * 448,416, and the double and prize-line states add numbers. setState must be called before
 * render, because render switches on the state and a null state would throw.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class RiskMessages {
	public CardGame game;
	public RiskMessage state;
	public int prizeA;
	public int prizeB;
	public final int width = 448;
	public final int height = 416;
	private Sprite infoImage;
	private Sprite takeRiskImage;
	private Sprite callAttendantImage;
	private Sprite prizeLineImage;
	private Sprite doubleImage;
	private Sprite quoteImage;
	private NumberDisplay smallFont;
	private NumberDisplay largeFont;

	public RiskMessages(GameContext context) {
		this.infoImage = new Sprite(context);
		this.infoImage.setBackground("Graphics\\BotMess\\Info.bmp");
		this.takeRiskImage = new Sprite(context);
		this.takeRiskImage.setBackground("Graphics\\BotMess\\TakeRisk.bmp");
		this.callAttendantImage = new Sprite(context);
		this.callAttendantImage.setBackground("Graphics\\BotMess\\CllAtndt.bmp");
		this.prizeLineImage = new Sprite(context);
		this.prizeLineImage.setBackground("Graphics\\BotMess\\PrzLine.bmp");
		this.doubleImage = new Sprite(context);
		this.doubleImage.setBackground("Graphics\\BotMess\\Double.bmp");
		this.quoteImage = new Sprite(context);
		this.quoteImage.setBackground("Graphics\\BotMess\\Quote.bmp");
		this.smallFont = new NumberDisplay(context, 11);
		this.smallFont.drawText("Fonts\\BotMes.bmp", false);
		this.smallFont.alignment = Alignment.alLeft;
		this.largeFont = new NumberDisplay(context, 16);
		this.largeFont.drawText("Fonts\\DoubleTo.bmp", false);
		this.largeFont.alignment = Alignment.alCenter;
	}

	/**
	 * In the bmDoubleGame state, game must be assigned before this runs.
	 */
	public void render() {
		switch (this.state) {
		case bmCallAttendant:
			this.callAttendantImage.x = 448.0F;
			this.callAttendantImage.y = 416.0F;
			this.callAttendantImage.draw();
			break;
		case bmDoubleGame:
			this.doubleImage.x = 448.0F;
			this.doubleImage.y = 416.0F;
			this.doubleImage.draw();
			// Shows twice the session's totalWin; for example, 150 is drawn as 300.
			this.largeFont.drawNumber(513.0F, 438.0F, this.game.totalWin.intValue() * 2,
					-1, -1);
			// the quote image follows right after the drawn number
			this.quoteImage.x = this.largeFont.cursorX + 5.0F;
			this.quoteImage.y = 437.0F;
			this.quoteImage.draw();
			break;
		case bmInfo:
			this.infoImage.x = 448.0F;
			this.infoImage.y = 416.0F;
			this.infoImage.draw();
			break;
		case bmPrizeLine:
			this.prizeLineImage.x = 448.0F;
			this.prizeLineImage.y = 416.0F;
			this.prizeLineImage.draw();
			// prizeA and prizeB are drawn in the small font on two rows, 21 apart.
			this.smallFont.drawNumber(533.0F, 424.0F, this.prizeA, -1, -1);
			this.smallFont.drawNumber(533.0F, 445.0F, this.prizeB, -1, -1);
			break;
		case bmTakeOrRisk:
			this.takeRiskImage.x = 448.0F;
			this.takeRiskImage.y = 416.0F;
			this.takeRiskImage.draw();
		}

	}

	public void setState(RiskMessage state) {
		this.state = state;
	}
}
