/*
 * Draws the bottom message panel chosen by message, which setMessage sets, at the fixed point
 * (432, 401). Each case moves one preloaded image there and draws it. The prize-line case also
 * prints topPrize and bottomPrize. The doubling case prints twice game.totalWin and places a quote
 * image after the figure. A value with no case draws nothing.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class BonusMessage {
   public CardGame game;
   public ButtonType message;
   public int topPrize;
   public int bottomPrize;
   public final int messageX = 432;
    public final int messageY = 401;
    private Sprite infoImage;
    private Sprite takeRiskImage;
    private Sprite callAttendantImage;
    private Sprite prizeLineImage;
    private Sprite doubleImage;
    private Sprite quoteImage;
    private NumberDisplay messageFont;
    private NumberDisplay doubleFont;

    /**
     * Loads the six images and two fonts once; draw only moves and draws them.
     */
    public BonusMessage(GameContext context) {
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
        this.messageFont = new NumberDisplay(context, 17);
        this.messageFont.drawText("Fonts\\BotMes.bmp", false);
        this.messageFont.alignment = Alignment.alLeft;
        this.doubleFont = new NumberDisplay(context, 20);
        this.doubleFont.drawText("Fonts\\DoubleTo.bmp", false);
        this.doubleFont.alignment = Alignment.alCenter;
    }

   /**
    * message must be set before draw is called, and game must be set for the doubling case.
    */
   public void draw() {
      switch(this.message) {
      case bmInfo:
          this.infoImage.x = (float)messageX;
          this.infoImage.y = (float)messageY;
          this.infoImage.draw();
         break;
      case bmTakeOrRisk:
          this.takeRiskImage.x = (float)messageX;
          this.takeRiskImage.y = (float)messageY;
          this.takeRiskImage.draw();
         break;
      case bmCallAttendant:
          this.callAttendantImage.x = (float)messageX;
          this.callAttendantImage.y = (float)messageY;
          this.callAttendantImage.draw();
         break;
      case bmPrizeLine:
          this.prizeLineImage.x = (float)messageX;
          this.prizeLineImage.y = (float)messageY;
          this.prizeLineImage.draw();
          // Both prizes are left-aligned at x 517, on rows y 417 and 438.
          this.messageFont.drawNumber(messageX + 85, messageY + 16, this.topPrize, -1, -1);
          this.messageFont.drawNumber(messageX + 85, messageY + 37, this.bottomPrize, -1, -1);
         break;
      case bmDoubleGame:
          this.doubleImage.x = (float)messageX;
          // The doubling image sits 5 higher, at y 396, and its figure is centered at (497, 435):
          // a totalWin of 150 prints 300.
          this.doubleImage.y = (float)messageY - 5F;
          this.doubleImage.draw();
          this.doubleFont.drawNumber(messageX + 65, messageY + 34, this.game.totalWin * 2, -1, -1);
          // The quote goes 5 past doubleFont.cursorX, which is read after the number is drawn, at
          // y 432.
          this.quoteImage.x = this.doubleFont.cursorX + 5.0F;
          this.quoteImage.y = (float)messageY + 31;
          this.quoteImage.draw();
      }

   }

    public void setMessage(ButtonType message) {
        this.message = message;
    }
}
