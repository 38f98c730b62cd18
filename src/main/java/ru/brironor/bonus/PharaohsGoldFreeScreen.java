/*
 * Draws the overlay images and numbers for the current mode, first branching on whether the model
 * is in free games. The constructor loads five free-game bitmaps into sprite fields that draw()
 * then places per mode. It also sets font spacing, puts the press animation at (260, 560) on layer
 * 24, and builds numberFont, which only the free-game branch uses. draw() reads the model's
 * isFreeGame, isSpinning, multiplierBase and lineCount, and the inherited mode, showPrize and
 * prizeAmount. Modes not listed in a branch's switch draw nothing from this method.
 */
package ru.brironor.bonus;

public class PharaohsGoldFreeScreen extends BaseScreen {

    // variables
    private NumberDisplay numberFont;


    // constructor
    public PharaohsGoldFreeScreen(GameContext theter) {
        super(theter);
        // bonusInfoImg is the shared backdrop at (112, 176) for both the free-begin panel and the
        // free-prize panel.
        this.bonusInfoImg = new Sprite(theter);
        this.bonusInfoImg.setBackground("Graphics\\FreeGame\\FreeInfo.bmp");
        this.spareImg = new Sprite(theter);
        this.spareImg.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        this.spareImg2 = new Sprite(theter);
        this.spareImg2.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        this.nextFreeImg = new Sprite(theter);
        this.nextFreeImg.setBackground("Graphics\\FreeGame\\FreeMore.bmp");
        this.multImg = new Sprite(theter);
        this.multImg.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        this.creditsWonFont.spacing = 26;
        this.botMesFont.spacing = 11;
        // pressAnim gets its offset once here; draw() only calls applyOffset on it.
        this.pressAnim.offsetX = 260.0F;
        this.pressAnim.offsetY = 560.0F;
        this.pressAnim.setLayer(24);
        // init number font
        this.numberFont = new NumberDisplay(theter, 14);
        this.numberFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
        // draw() switches this font to right alignment while spinning, which is why each centered
        // use sets alCenter again first.
        this.numberFont.alignment = Alignment.alCenter;
    }

    // paints/draws
    @Override
    public void draw() {
        if (!this.model.isFreeGame) {
            switch (this.mode) {
                case bmInfo:
                    this.placeBetImg.setPosition(260.0F, 556.0F);
                    break;
                case bmTakeOrRisk:
                    this.creditsWonImg.setPosition(310.0F, 522.0F);
                    this.gambleUpImg.setPosition(260.0F, 556.0F);
                    break;
                case bmChooseROrB:
                    this.doubleWinImg.setPosition(350.0F, 530.0F);
                    this.chooseImg.setPosition(240.0F, 556.0F);
                    break;
                case bmCallAttendant:
                    this.attendantAnim.offsetX = 260.0F;
                    this.attendantAnim.offsetY = 556.0F;
                    this.attendantAnim.applyOffset();
                    break;
                case bmPrizeLine:
                    this.creditsWonImg.setPosition(310.0F, 522.0F);
                    // The prize number sits at x 278, left of the credits-won image at x 310.
                    this.creditsWonFont.drawNumber(278.0F, 526.0F, this.prizeAmount, -1, -1);
                    break;
                case bmDoubleComplete:
                    this.gambleCompletedImg.setPosition(39.0F, 459.0F);
                    break;
                case bmShowFreePrize:
                    this.bonusInfoImg.setPosition(112.0F, 176.0F);
                    this.spareImg2.setPosition(300.0F, 256.0F);
                    // multImg is placed 10 px past creditsWonFont.cursorX, which this drawNumber
                    // call leaves behind, so the number must be drawn before the image is placed.
                    this.creditsWonFont.drawNumber(290.0F, 308.0F, this.prizeAmount, -1, -1);
                    this.creditsWonFont.alignment = Alignment.alCenter;
                    this.multImg.setPosition(this.creditsWonFont.cursorX + 10.0F, 304.0F);
                    break;
            }
        } else {
            switch (this.mode) {
                case bmInfo:
                case bmNextFreeGame:
                case bmBonusInfo:
                    this.numberFont.alignment = Alignment.alCenter;
                    // While spinning, two numbers are shown: multiplierBase minus lineCount
                    // centered at 443, then multiplierBase right-aligned at 525. With
                    // multiplierBase 10 and lineCount 3, it shows 7 and 10.
                    if (this.model.isSpinning) {
                        this.freeGameOfImg.setPosition(257.0F, 565.0F);
                        int temp = this.model.multiplierBase - this.model.lineCount;
                        this.numberFont.drawNumber(443.0F, 565.0F, temp, -1, -1);
                        this.numberFont.alignment = Alignment.alRight;
                        this.numberFont.drawNumber(525.0F, 565.0F, this.model.multiplierBase, -1, -1);
                    } else {
                        // extraImg may be null, and then only the played count is drawn.
                        if (this.extraImg != null) {
                            this.extraImg.setPosition(100.0F, 455.0F);
                        }
                        // When not spinning, only lineCount is shown, centered at (270, 454).
                        int temp = this.model.lineCount;
                        this.numberFont.alignment = Alignment.alCenter;
                        this.numberFont.drawNumber(270.0F, 454.0F, temp, -1, -1);
                    }
                    break;
                case bmShowFreeBegin:
                    this.bonusInfoImg.setPosition(112.0F, 176.0F);
                    // showPrize shows FreeMore without the spin hint. Otherwise FreeBegin is
                    // shown with the hint.
                    if (this.showPrize) {
                        this.nextFreeImg.setPosition(190.0F, 286.0F);
                    } else {
                        this.spareImg.setPosition(190.0F, 256.0F);
                        this.pressAnim.applyOffset();
                    }
                    break;
                case bmMultOnFree:
                    // bmMultOnFree shows only this image and no number.
                    this.multOnFreeImg.setPosition(15.0F, 445.0F);
                    break;
            }
        }
    }
}
