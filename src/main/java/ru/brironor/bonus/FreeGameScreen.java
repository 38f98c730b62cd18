package ru.brironor.bonus;

/**
 * Overlay for the bonus screens. Outside free games it places sprites for the current mode; during
 * free games it also draws the line counters.
 */
public class FreeGameScreen extends BaseScreen {
    private NumberDisplay font;

    public FreeGameScreen(GameContext context) {
        super(context);
        freeInfo = new Sprite(context);
        freeInfo.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        freeBegin = new Sprite(context);
        freeBegin.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeEnd = new Sprite(context);
        freeEnd.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeEndCredits =  new Sprite( context);
        freeEndCredits.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.prizeDigits.spacing = 13;
        this.multDigits.spacing = 11;
        freeSprite.posX = 260f;
        freeSprite.posY = 560f;
        freeSprite.setFrame(24 );
        font = new NumberDisplay(context, 14);
        font.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        font.alignment=Alignment.alCenter;
    }

    @Override
    public void onStart() {
        if (!game.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    infoSprite.setPosition( 260f, 556f);
                    break;
                case bmTakeOrRisk:
                    takeSprite.setPosition( 310f, 522f);
                    riskSprite.setPosition( 260f, 556f);
                    break;
                case bmChooseROrB: this.chooseRSprite.setPosition(350f, 530f);
                    this.chooseBSprite.setPosition(240f, 556f);
                    break;
                case bmCallAttendant:
                    attendantSprite.posX = 260f;
                    attendantSprite.posY = 556f;
                    attendantSprite.show();
                    break;
                case bmPrizeLine:
                    takeSprite.setPosition( 310f, 522f);
                    prizeLineDigits.drawNumber( 278f, 526f, prizeLineValue, -1, -1);
                    break;
                case bmDoubleComplete: doubleSprite.setPosition( 39f, 459f);
                    break;
                case bmShowFreePrize: // show the free games result with the won credits
                    freeInfo.setPosition( 152f, 186f);
                    freeEnd.setPosition( 170f, 206f);
                    prizeDigits.spacing = 26;
                    // freeEndCredits is placed from prizeDigits.cursorX, so it must come after
                    // this draw, which leaves that cursor past the number and lets the label
                    // follow its width.
                    prizeDigits.drawNumber( 280f, 248f, prizeValue, -1, -1);
                    prizeDigits.alignment = Alignment.alCenter;
                    freeEndCredits.setPosition( prizeDigits.cursorX + 10f, 248f);
                    break;
                default:
                    break;
            }
        } else { // free game is running
            // The counters stay hidden while the intro modes (begin, start and post-intro) are
            // showing.
            if ((mode != BonusMode.bmShowFreeBegin) && (mode != BonusMode.bmStartFreeGames) && (mode != BonusMode.bmShowFreePostIntro)) {
                // Reset on every call, because the spinning branch leaves the font right-aligned.
                font.alignment = Alignment.alCenter; 
                if (game.isSpinning) {
                    lineSprite.setPosition( 257f, 565f);
                    // Count still left, for example 10 - 3 = 7 when multiplierBase is 10 and
                    // lineCount is 3.
                    int remaining = game.multiplierBase - game.lineCount;
                    font.drawNumber( 443f, 565f, remaining, -1, -1);
                    font.alignment = Alignment.alRight; 
                    font.drawNumber( 525f, 565f, game.multiplierBase, -1, -1);
                } else {
                    int lines;
                    
                    // labelSprite may be absent, and then only the count is drawn.
                    if (labelSprite != null) {
                        labelSprite.setPosition( 100f, 455f);
                    }
                    lines = game.lineCount;
                    font.alignment =Alignment.alCenter;  
                    font.drawNumber( 270f, 454f, lines, -1, -1);
                }
            }
            switch (mode) {
                case bmPrizeLine:
                    takeSprite.setPosition( 310f, 522f);
                    prizeLineDigits.drawNumber(278f, 526f, prizeLineValue, -1, -1);
                    break;
                case bmMultOnFree:multOnFreeSprite.setPosition( 15f, 445f);
                    break;
                default:
                     break;
            }
        }
        // Runs whether or not a free game is active.
        switch (mode) {
            case bmShowFreeBegin:
                freeInfo.setPosition( 152f, 186f);
                freeBegin.setPosition( 250f, 256f);
                // The free-game sprite is shown only until the free games have started.
                if (!freeStarted) {
                    freeSprite.show();
                }
                break;
            default:
         }
     }

 }
