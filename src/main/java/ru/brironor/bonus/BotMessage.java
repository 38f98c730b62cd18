/*
 * Draws the message strip of the double game: a frame plus one picture chosen by type, with number
 * overlays for the prize-line and double-game kinds. The constructor loads every picture and font
 * once; draw then only positions and paints them, so type must be set through setType before the
 * first draw.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class BotMessage {
  /**
   * Read only for the double-game kind, so it must be assigned before draw runs with bmDoubleGame.
   */
  public CardGame game;
  public BotMessageType type;
  public int upperNumber;
  public int lowerNumber;
  /**
   * Never assigned here, so it stays false and the strip sits at the lower position.
   */
  private boolean atTop;
  public final int messageX;
  public final int messageY;
  private Sprite infoSprite;
  private Sprite takeRiskSprite;
  private Sprite callAttendantSprite;
  private Sprite prizeLineSprite;
  private Sprite frameSprite;
  private Sprite doubleSprite;
  private Sprite quoteSprite;
  private NumberDisplay messageFont;
  private NumberDisplay doubleFont;
  private NumberDisplay symbolFont;

  public BotMessage(GameContext context) {
    messageX = 432;
    messageY = 416;
    infoSprite = new Sprite(context);
    infoSprite.setBackground("Graphics\\BotMess\\Info.bmp");
    takeRiskSprite = new Sprite(context);
    takeRiskSprite.setBackground("Graphics\\BotMess\\TakeRisk.bmp");
    callAttendantSprite = new Sprite(context);
    callAttendantSprite.setBackground("Graphics\\BotMess\\CllAtndt.bmp");
    prizeLineSprite = new Sprite(context);
    prizeLineSprite.setBackground("Graphics\\BotMess\\PrzLine.bmp");
    frameSprite = new Sprite(context);
    frameSprite.setBackground("Graphics\\BotMess\\Ramka.bmp");
    doubleSprite = new Sprite(context);
    doubleSprite.setBackground("Graphics\\BotMess\\Double.bmp");
    quoteSprite = new Sprite(context);
    quoteSprite.setBackground("Graphics\\BotMess\\Quote.bmp");
    messageFont = new NumberDisplay(context, 16);
    messageFont.drawText("Fonts\\BotMes.bmp", false);
    messageFont.alignment = Alignment.alLeft;
    doubleFont = new NumberDisplay(context, 16);
    doubleFont.drawText("Fonts\\DoubleTo.bmp", false);
    doubleFont.alignment = Alignment.alCenter;
    symbolFont = new NumberDisplay(context, 16);
    symbolFont.drawText("Fonts\\NumSym.bmp", false);
    symbolFont.alignment = Alignment.alCenter;
  }

  /**
   * Vertical base is 416, or 64 when atTop. The frame goes 16 above it at x 416 and the message
   * picture at x 432, so at the bottom the frame is at y 400. A null type makes the switch throw a
   * NullPointerException.
   */
  public void draw() {
    int y = 416;
    if (atTop) y = 64;
    frameSprite.x = 416.0F;
    frameSprite.y = y - 16;
    frameSprite.draw();
    switch (type) {
      case bmInfo:
        infoSprite.x = 432.0F;
        infoSprite.y = y;
        infoSprite.draw();
        break;
      case bmTakeOrRisk:
        takeRiskSprite.x = 432.0F;
        takeRiskSprite.y = y;
        takeRiskSprite.draw();
        break;
      case bmCallAttendant:
        callAttendantSprite.x = 432.0F;
        callAttendantSprite.y = y;
        callAttendantSprite.draw();
        break;
      case bmPrizeLine:
        prizeLineSprite.x = 432.0F;
        prizeLineSprite.y = y;
        prizeLineSprite.draw();
        // The two prize-line numbers go at fixed points, 21 apart.
        messageFont.drawNumber(517.0F, 420.0F, upperNumber, -1, -1);
        messageFont.drawNumber(517.0F, 441.0F, lowerNumber, -1, -1);
        break;
      case bmDoubleGame:
        doubleSprite.x = 432.0F;
        doubleSprite.y = y;
        doubleSprite.draw();
        // Shows twice the current total win; a total of 150 draws 300.
        doubleFont.drawNumber(497.0F, 438.0F, game.totalWin.intValue() * 2, -1, -1);
        // The quote mark follows the number, 5 to the right of the cursorX the font holds after
        // drawing it, so it moves with the number's width.
        quoteSprite.x = doubleFont.cursorX + 5.0F;
        quoteSprite.y = y + 18;
        quoteSprite.draw();
        break;
    }
  }

  public void setType(BotMessageType value) {
    type = value;
  }
}
