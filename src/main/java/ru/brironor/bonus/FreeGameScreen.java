/*
 * Paints the bonus overlay for the free-games feature over the base screen. The constructor loads
 * four sprites from bitmaps, sets font spacing and the press animation, and builds a centred
 * number display. draw uses one of two branches, chosen by model.isFreeGame. Without free games,
 * it places the image for the current mode. During free games, it draws the game counter and the
 * prize-line and multiplier images. A last switch then handles bmShowFreeBegin in both cases.
 */
package ru.brironor.bonus;

public class FreeGameScreen extends BaseScreen {
    /**
     * Number display used only for the free-game counters at y 565 and y 454.
     */
    private NumberDisplay font;

    public FreeGameScreen(GameContext context) {
        super(context);
        bonusInfoImg = new Sprite(context);
        bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        spareImg = new Sprite(context);
        spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        spareImg2 = new Sprite(context);
        spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        multImg =  new Sprite( context);
        multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        // The bmShowFreePrize branch of draw sets this spacing to 26, so after that branch has
        // run, 13 no longer holds.
        this.creditsWonFont.spacing = 13;
        this.botMesFont.spacing = 11;
        pressAnim.offsetX = 260f;
        pressAnim.offsetY = 560f;
        pressAnim.setLayer(24 );
        font = new NumberDisplay(context, 14);
        font.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        font.alignment=Alignment.alCenter;
    }

    @Override
    public void draw() {
        // Each mode places its own prompt image, and unlisted modes draw nothing in this switch.
        if (!model.isFreeGame) {
            switch (mode) {
                case bmInfo:
                    placeBetImg.setPosition( 260f, 556f);
                    break;
                case bmTakeOrRisk:
                    creditsWonImg.setPosition( 310f, 522f);
                    gambleUpImg.setPosition( 260f, 556f);
                    break;
                case bmChooseROrB: this.doubleWinImg.setPosition(350f, 530f);
                    this.chooseImg.setPosition(240f, 556f);
                    break;
                case bmCallAttendant:
                    attendantAnim.offsetX = 260f;
                    attendantAnim.offsetY = 556f;
                    attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    creditsWonImg.setPosition( 310f, 522f);
                    linePaysFont.drawNumber( 278f, 526f, prizeAmount, -1, -1);
                    break;
                case bmDoubleComplete: gambleCompletedImg.setPosition( 39f, 459f);
                    break;
                case bmShowFreePrize: // show the free games result with the won credits
                    bonusInfoImg.setPosition( 152f, 186f);
                    spareImg2.setPosition( 170f, 206f);
                    creditsWonFont.spacing = 26;
                    // multImg is placed from creditsWonFont.cursorX, so it must come after
                    // this draw, which leaves that cursor past the number and lets the label
                    // follow its width.
                    creditsWonFont.drawNumber( 280f, 248f, prizeAmount, -1, -1);
                    // This alignment applies to the next drawNumber on this font, not to the
                    // number drawn just above.
                    creditsWonFont.alignment = Alignment.alCenter;
                    multImg.setPosition( creditsWonFont.cursorX + 10f, 248f);
                    break;
                default:
                    break;
            }
        } else { // free model is running
            // These three modes show their own screens, so no counter is drawn over them.
            if ((mode != BonusMode.bmShowFreeBegin) && (mode != BonusMode.bmStartFreeGames) && (mode != BonusMode.bmShowFreePostIntro)) {
                // Reset on each call because the spinning branch leaves the font right-aligned.
                font.alignment = Alignment.alCenter; 
                if (model.isSpinning) {
                    freeGameOfImg.setPosition( 257f, 565f);
                    // With multiplierBase 10 and lineCount 3, this draws 7 centred at x 443 and
                    // then 10 right-aligned ending at x 525.
                    int remaining = model.multiplierBase - model.lineCount;
                    font.drawNumber( 443f, 565f, remaining, -1, -1);
                    font.alignment = Alignment.alRight; 
                    font.drawNumber( 525f, 565f, model.multiplierBase, -1, -1);
                } else {
                    int lines;
                    
                    // extraImg may be absent, and then only the count is drawn.
                    if (extraImg != null) {
                        extraImg.setPosition( 100f, 455f);
                    }
                    // Between spins, only the lineCount value is shown, centred at (270, 454).
                    lines = model.lineCount;
                    font.alignment =Alignment.alCenter;  
                    font.drawNumber( 270f, 454f, lines, -1, -1);
                }
            }
            // The prize-line case repeats the placement used outside free games, so the win
            // display looks the same in both.
            switch (mode) {
                case bmPrizeLine:
                    creditsWonImg.setPosition( 310f, 522f);
                    linePaysFont.drawNumber(278f, 526f, prizeAmount, -1, -1);
                    break;
                case bmMultOnFree:multOnFreeImg.setPosition( 15f, 445f);
                    break;
                default:
                     break;
            }
        }
        // Runs whether or not a free model is active.
        switch (mode) {
            // Handled here because both branches above skip this mode: the first has no case for
            // it, and the second leaves out the counters.
            case bmShowFreeBegin:
                bonusInfoImg.setPosition( 152f, 186f);
                spareImg.setPosition( 250f, 256f);
                // The free-model sprite is shown only until the free games have started.
                if (!showPrize) {
                    pressAnim.applyOffset();
                }
                break;
            default:
         }
     }

 }
