/*
 * Draws one message in the bottom bar, picked by mode, using sprites and number fonts that the
 * constructor loads and places. Each draw call reads the current numbers from game, so game must
 * be set before draw runs. A Button timer calls cycleFont every interval, which flips fontIndex to
 * make the second "play to credit" number blink. doubleAmount holds the win captured on the first
 * draw, and stays fixed until the info, win or loss modes set it back to zero.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.CardGame;

/**
 * Bottom message display for game
 */
public class BonusScreen3 {
    /** Game reference */
    CardGame game;

    /** Display mode */
    public BonusType mode;
    public int frameCount;
    public int counter;
    /** Current line */
    public int index;
    
    /** Message X position */
    public final int width = 464;    
    /** Message Y position */
    public final int height = 336;
    /** Fonts for "PLAY TO CREDIT" message */
    private NumberDisplay[] creditFonts = new NumberDisplay[2];
    
    
    /** Symbol sprites */
    private Sprite[] digitSprites = new Sprite[10];
    
    /** Win amount offered for doubling */
    private int doubleAmount = 0;
    
    /** Bonus chest */
    private Sprite chestSprite;
    /** General information message */
    public FrameAnimation infoMessage;
    /** Frame for info message */
    public int infoFrame;
    /** "Play to credit" background */
    private Sprite playToCreditSprite;
    /** Index of the active credit font */
    private int fontIndex;
    /** Timer that alternates the credit fonts */
    private Button blinker;
    /** "Take or Risk" message */
    private FrameAnimation takeRiskMessage;
    /** "Take" message */
    private Sprite takeSprite;
    /** "Call Attendant" message */
    private Sprite callAttendantSprite;
    /** "Symbol ..." message */
    private Sprite numSymSprite;
    /** "Prize/Line ..." message */
    private Sprite prizeLineSprite;
    /** "Free game" message */
    private Sprite freeGameSprite;
    /** "Double to ..." message */
    private Sprite doubleToSprite;
    /** "Win" message */
    private Sprite winSprite;
    /** "Loss" message */
    private Sprite lossSprite;
    /** Quote sprite shown after the doubled amount */
    private Sprite quoteSprite;
    /** General label font */
    private NumberDisplay botMessFont;
    /** Font for doubling up */
    private NumberDisplay doubleToFont;
     /** Symbol number font */
    private NumberDisplay numSymFont;
    /** Prize value font for prize line message */
    private NumberDisplay prizeFont;
     /** Equals sprite */
    private Sprite equalsSprite;
    /**
     * Construct a bottom message display
     * @param engine The core engine
     */
    public BonusScreen3(GameContext engine) {
        chestSprite = new Sprite(engine);
        chestSprite.setBackground("Graphics\\Bonus2\\chest.bmp");
        chestSprite.x = 210;
        chestSprite.y = 336;
        
        infoMessage = new FrameAnimation(engine);
        // infoFrame chooses which frame of this strip the bmInfo case draws.
        infoMessage.setFrameRange("Graphics\\BotMess\\Info.bmp", 3, -1);
        infoFrame = 0;
        
        playToCreditSprite = new Sprite(engine);
        playToCreditSprite.setBackground("Graphics\\BotMess\\PlayToCredit.bmp");
       
        // Builds two credit fonts from PlayToCreditFont1 and PlayToCreditFont2 (i + 1). The blink
        // comes from switching between them, so creditFonts needs at least two entries.
        for (int i = 0; i <= 1; i++) {
            creditFonts[i] = new NumberDisplay(engine, 16);
            creditFonts[i].drawText("Fonts\\PlayToCreditFont" + (i + 1) + ".bmp", false);
            creditFonts[i].alignment = Alignment.alCenter;
        }
        fontIndex = 0;
        
        // The timer's listener calls cycleFont each time it fires, about every 20 interval units,
        // once setEnabled(true) below starts it.
        blinker = new Button(engine);
        blinker.interval = 20;
        blinker.listener = new ActionListener(Objects.requireNonNull(blinker)) {
            @Override
            public void onAction(Object value) {
                cycleFont(value);
            }     
        };
        blinker.setEnabled(true);
        
        takeRiskMessage = new FrameAnimation(engine);
        takeRiskMessage.setFrameRange("Graphics\\BotMess\\TakeRisk.bmp", 2, -1);
        takeRiskMessage.setLayer(20);
        takeRiskMessage.setEnabled(true);
        
        takeSprite = new Sprite(engine);
        takeSprite.setBackground("Graphics\\BotMess\\Take.bmp");
        
        callAttendantSprite = new Sprite(engine);
        callAttendantSprite.setBackground("Graphics\\BotMess\\CllAtndt.bmp");
        
        numSymSprite = new Sprite(engine);
        numSymSprite.setBackground("Graphics\\BotMess\\NumSym.bmp");
        
        prizeLineSprite = new Sprite(engine);
        prizeLineSprite.setBackground("Graphics\\BotMess\\PrzLine.bmp");
        
        freeGameSprite = new Sprite(engine);
        freeGameSprite.setBackground("Graphics\\BotMess\\FreeGame.bmp");
        
        doubleToSprite = new Sprite(engine);
        doubleToSprite.setBackground("Graphics\\BotMess\\double_to.bmp");
        
        winSprite = new Sprite(engine);
        winSprite.setBackground("Graphics\\BotMess\\win.bmp");
        
        lossSprite = new Sprite(engine);
        lossSprite.setBackground("Graphics\\BotMess\\loss.bmp");
        
        quoteSprite = new Sprite(engine);
        quoteSprite.setBackground("Graphics\\BotMess\\Quote.bmp");
        
        
        botMessFont = new NumberDisplay(engine, 16);
        botMessFont.drawText("Fonts\\BotMes.bmp", false);
        botMessFont.alignment = Alignment.alLeft;
        
        doubleToFont = new NumberDisplay(engine, 16);
        doubleToFont.drawText("Fonts\\DoubleTo.bmp", false);
        doubleToFont.alignment = Alignment.alCenter;
        
        numSymFont = new NumberDisplay(engine, 16);
        numSymFont.drawText("Fonts\\NumSym.bmp", false);
        // A spacing of 29 is wider than the 12 used by prizeFont, so symbol numbers drawn with
        // this font are spread further apart.
        numSymFont.spacing = 29;
        numSymFont.alignment = Alignment.alCenter;
        
        prizeFont = new NumberDisplay(engine, 16);
        prizeFont.drawText("Fonts\\PlayToCreditFont1.bmp", false);
        prizeFont.alignment = Alignment.alCenter;
        prizeFont.spacing = 12;
        
        // One small symbol sprite for each id from 0 to 9. bmPrizeLine indexes this array by a
        // line's symbol id, so that id must fall in 0..9.
        for (int i = 0; i < 10; i++) {
            digitSprites[i] = new Sprite(engine);
            digitSprites[i].setBackground("Graphics\\Tile\\SmallSymb\\" + i + ".3mp");
        }
        
        equalsSprite = new Sprite(engine);
        equalsSprite.setBackground("Graphics\\BotMess\\Eqls.bmp");
    }
    
    /**
     * Switch between different fonts for blinking
     * @param value The value passed by the timer
     */
    private void cycleFont(Object value) {
        // The timer is paused while fontIndex changes and is enabled again afterwards.
        blinker.setEnabled(false);
        
        // fontIndex wraps to 0 after the last font, so with two fonts it runs 0, 1, 0, 1 and so
        // on.
        fontIndex++;
        if (fontIndex >= creditFonts.length) 
            fontIndex = 0;
        
        blinker.setEnabled(true);
    }
    
    /** Draw the current bottom message */
    public void draw() {
        // Remember the win once so the double-up offer stays fixed
        if (doubleAmount == 0) 
           doubleAmount = game.totalWin;
        
        int i;
        // A null mode makes this enum switch throw NullPointerException.
        switch (mode) {
            
            case bmInfo:
                infoMessage.setFrameOffset(220.0f, 336, infoFrame);
                // Clearing the cached amount makes the next draw capture game.totalWin again.
                doubleAmount = 0;
                break;
            case bmPlayToCredit:
                playToCreditSprite.setPosition(215.0f, 336);
                // The first number always uses font 0. Only the second number alternates with
                // fontIndex, and it shows the bonus multiplier times 9, so a multiplier of 2 shows
                // 18.
                creditFonts[0].drawNumber(257.0f, 338, game.getPayMultiplier(), -1, -1);
                creditFonts[fontIndex].drawNumber(320.0f, 338, game.getBonusMultiplier() * 9, -1, -1);
                break;
            case bmTakeOrRisk:
                takeRiskMessage.offsetX = 256.0f;
                takeRiskMessage.offsetY = 336;
                takeRiskMessage.applyOffset();
                break;
            case bmTakePrize:
                takeSprite.setPosition(250.0f, 336);
                break;
            case bmBonus2:
                chestSprite.draw();
                break;
            case bmCallAttendant:
                // width holds the horizontal position, 464, not a size.
                callAttendantSprite.x = width;
                callAttendantSprite.y = 336;
                callAttendantSprite.draw();
                break;
            case bmPrizeLine:
                // index chooses an entry in payloadBuffer, and that entry chooses the line whose
                // symbol id and count are shown. The prize value is read straight from
                // levels[index].
                final int symbolId = game.lines[game.payloadBuffer[index]].index;
                final int prizeCount = game.lines[game.payloadBuffer[index]].count;
                final int prizeValue = game.levels[(int)index];
                // ofs moves the whole row left by the width of the symbol run. For a sprite width
                // of 30 and a count of 3, ofs is 90, so the label goes at x 160.
                final int ofs = (int)Math.floor(digitSprites[symbolId].spriteWidth * prizeCount);
                prizeLineSprite.setPosition(250 - ofs, 336);
                prizeFont.alignment = Alignment.alCenter;
                // The shown symbol number is the stored id plus one. A stored id below 0 gives a
                // value under 1, so bonusLevelCount + 1 is shown in its place.
                int symbol = game.symbolIds[index] + 1; 
                
                if (symbol < 1) 
                            symbol = game.bonusLevelCount + 1;
                
                prizeFont.drawNumber((int)290 - ofs, 336, symbol, -1, -1);
                for (i = 0; i < prizeCount; i++) {
                    // Symbols are laid out side by side from 320 - ofs. With width 30, count 3 and
                    // ofs 90, they land at x 230, 260 and 290.
                    digitSprites[symbolId].x = 320 - ofs + digitSprites[symbolId].spriteWidth * i;
                    digitSprites[symbolId].y = 336;
                    digitSprites[symbolId].draw();
                }
                
                // ofs equals width times count, so the equals sign stays at x 330 whenever that
                // product is a whole number.
                equalsSprite.x = 330 - ofs + digitSprites[symbolId].spriteWidth * prizeCount;
                equalsSprite.y = 336;
                equalsSprite.draw();
                   
                // Left alignment makes the prize value start 15 pixels after the equals sprite and
                // grow to the right. The next draw resets prizeFont to centre alignment at the top
                // of this case.
                prizeFont.alignment = Alignment.alLeft;        
                prizeFont.drawNumber(equalsSprite.x + equalsSprite.spriteWidth + 15.0f, 336, prizeValue, -1, -1);
                break;
            case bmDoubleGame:
                
                doubleToSprite.setPosition(224, 290);
                // Offers twice the cached win, so 150 shows as 300. The quote sprite is then
                // placed 5 pixels past where the font's cursor stopped.
                doubleToFont.drawNumber(382, 290, doubleAmount * 2, -1, -1);
                quoteSprite.x = doubleToFont.cursorX + 5;
                quoteSprite.y = 290;
                quoteSprite.draw();
                
                break;
            case bmDoubleWin:
                winSprite.setPosition(208, 130);
                // Win and loss both clear the cached amount, so the next double-up offer uses the
                // new total.
                doubleAmount = 0;
                break;
            case bmDoubleLoss:
                lossSprite.setPosition(256, 130);
                doubleAmount = 0;
                break;
            case bmFreeGames:
                freeGameSprite.x = 464;
                freeGameSprite.y = 336;
                freeGameSprite.draw();
                // The number drawn beside the free-game label is game.lineCount.
                doubleToFont.drawNumber(529, 358, game.lineCount, -1, -1);
                break;
        }
    }

    /**
     * Set bottom bar mode
     * @param mode The message mode
     */
    public void setMode(BonusType mode) {
        this.mode = mode;
    }
}
