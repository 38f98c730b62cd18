/*
 * Draws one bottom-bar message at a time, chosen by setMode and painted by drawMessage at the
 * shared anchor (210, 394). Three messages are looping FrameAnimations that drawMessage only
 * repositions through offsetX, offsetY and applyOffset. The other three are Sprites drawn on each
 * call, and two of them have numbers laid over them. Callers must set messageType, and must set
 * mainGame before showing bmDoubleGame, because the constructor sets neither.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;

public class BonusMessages  {

    /**
     * Read only by the bmDoubleGame case, which takes totalWin from it.
     */
    public CardGame mainGame;
    /**
     * Null until setMode is called; drawMessage switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    public MessageType messageType;
    /**
     * Printed by bmPrizeLine at (305, 406); secondCount goes one row lower, at (305, 429).
     */
    public int firstCount;
    public int secondCount;
    /**
     * Top-left anchor shared by every message graphic.
     */
    public final int xPos;
    public final int yPos;
    private Sprite bonusInfoImage;
    private FrameAnimation takeRiskImage;
    private FrameAnimation callAttendantImage;
    private FrameAnimation infoImage;
    private Sprite prizeLineImage;
    private Sprite doubleImage;
    private Sprite quoteImage;
    private NumberDisplay prizeText;
    private NumberDisplay doubleText;
    
    public BonusMessages(GameContext gameContext) {
        
        xPos = 210;
        yPos = 394;
        
        bonusInfoImage = new Sprite(gameContext);
        bonusInfoImage.setBackground("Graphics\\BotMess\\Bonus.bmp");
        
        takeRiskImage = new FrameAnimation(gameContext);
        takeRiskImage.setFrameRange("Graphics\\BotMess\\TakeRisk.bmp", 2, -1);
        // The three animated messages loop, sit on layer 6 and are enabled here at construction.
        takeRiskImage.loop = true;
        takeRiskImage.setLayer(6);
        takeRiskImage.setEnabled(true);
        
        callAttendantImage = new FrameAnimation(gameContext);
        callAttendantImage.setFrameRange("Graphics\\BotMess\\CllAtndt.bmp", 2, -1);
        callAttendantImage.loop = true;
        callAttendantImage.setLayer(6);
        callAttendantImage.setEnabled(true);
       
        infoImage = new FrameAnimation(gameContext);
        infoImage.setFrameRange("Graphics\\BotMess\\Info.bmp", 2, -1);
        infoImage.loop = true;
        infoImage.setLayer(6);
        infoImage.setEnabled(true);
      
        prizeLineImage = new Sprite(gameContext);
        prizeLineImage.setBackground("Graphics\\BotMess\\PrzLine.bmp");
        
        doubleImage = new Sprite(gameContext);
        doubleImage.setBackground("Graphics\\BotMess\\Double.bmp");
        
        quoteImage = new Sprite(gameContext);
        quoteImage.setBackground("Graphics\\BotMess\\Quote.bmp");
        
        prizeText = new NumberDisplay(gameContext, 10);
        prizeText.drawText("Fonts\\BotMes.bmp", false);
        // Left alignment makes both prize counts start at x 305.
        prizeText.alignment = Alignment.alLeft;
        
        doubleText = new NumberDisplay(gameContext, 16);
        doubleText.drawText("Fonts\\DoubleTo.bmp", false);
        // Centred on x 275 for the doubled win.
        doubleText.alignment = Alignment.alCenter;
    }
    
    /**
     * Draws only the selected message; there is no default case, and every MessageType constant
     * has its own case.
     */
    public void drawMessage() {
        
        switch (messageType) {
            case bmInfo:
                infoImage.offsetX = xPos;
                infoImage.offsetY = yPos;
                infoImage.applyOffset();
                break;
                
            case bmTakeOrRisk:
                takeRiskImage.offsetX = xPos;
                takeRiskImage.offsetY = yPos;
                takeRiskImage.applyOffset();
                break;
                
            case bmCallAttendant:
                callAttendantImage.offsetX = xPos;
                callAttendantImage.offsetY = yPos;
                callAttendantImage.applyOffset();
                break;
                
            case bmPrizeLine:
                prizeLineImage.x = xPos;
                prizeLineImage.y = yPos;
                prizeLineImage.draw();
                prizeText.drawNumber(305, 406, firstCount, -1, -1);
                prizeText.drawNumber(305, 429, secondCount, -1, -1);
                break;
                
            case bmDoubleGame:
                doubleImage.x = xPos;
                doubleImage.y = yPos;
                doubleImage.draw();
                // Shows twice mainGame.totalWin, e.g. a totalWin of 150 is drawn as 300.
                doubleText.drawNumber(275, 419, mainGame.totalWin * 2, -1, -1);
                // The quote follows the number: x is doubleText.cursorX plus 5, read after
                // drawNumber, e.g. 340 gives 345, so this must stay after the number is drawn.
                quoteImage.x = doubleText.cursorX + 5;
                quoteImage.y = 422;
                quoteImage.draw();
                break;
                
            case bmBonusInfo:
                bonusInfoImage.x = xPos;
                bonusInfoImage.y = yPos;
                bonusInfoImage.draw();
                break;
        }
    }
    
    /**
     * Only stores the choice; the change appears on the next drawMessage.
     */
    public void setMode(MessageType value) {
        messageType = value;
    }
}
