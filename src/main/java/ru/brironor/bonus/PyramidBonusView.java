/*
 * Draws the bottom message strip for two bonus messages on top of the base panel layout. For a
 * prize line it looks up the line's symbol and count from the stake panel, centres the row on half
 * the icons' width, then draws the line number, that many symbol icons, an equals sign and the
 * prize. For the bonus intro it draws the level number, three icons of one symbol and a banner
 * image.
 */
package ru.brironor.bonus;

public class PyramidBonusView extends ButtonPanel {
    private Sprite[] symbolImages = new Sprite[SpinGameConfig.SYMBOL_COUNT];
    private Sprite pyramidBonusImage;

    public PyramidBonusView(GameContext context) {
        super(context);
        pyramidBonusImage = new Sprite(context);
        pyramidBonusImage.setBackground("Graphics\\BotMess\\PyramidBonus.bmp");
        botMessageFont.spacing = 12;
        linePaysFont.spacing = 11;
        for (int i = 0; i < SpinGameConfig.SYMBOL_COUNT; i++) {
            symbolImages[i] = new Sprite(context);
            symbolImages[i].setBackground("Graphics\\Tile\\SmallSymb\\" + Integer.toString(i) + ".3mp");
        }
    }

    @Override
    public void layout() {
        super.layout();
        switch (bonusMessage) {
            case bmPrizeLine:
                // selectedValue indexes payloadBuffer, whose value in turn picks the entry in
                // lines.
                int symbol = stakePanel.lines[stakePanel.payloadBuffer[selectedValue]].index;
                int count = stakePanel.lines[stakePanel.payloadBuffer[selectedValue]].count;

                int prize = stakePanel.levels[selectedValue];
                // Half the icons' total width; e.g. 3 icons 40 px wide give ceil(60) = 60, so the
                // prize label moves to x 170 and the icons start at 280.
                int offset = (int) Math.ceil(count * (symbolImages[symbol].spriteWidth / 2.0F));
                prizeLine.setPosition(230 - offset, 376.0F);
                botMessageFont.alignment = Alignment.alCenter;
                int number = stakePanel.symbolIds[selectedValue] + 1;
                // without a symbol id the bonus level number is shown
                if (number < 1) {
                    number = stakePanel.bonusLevelCount + 1;
                }
                botMessageFont.drawNumber(300 - offset, 376.0F, number, -1, -1);
                for (int i = 0; i < count; i++) {
                    symbolImages[symbol].x = 340 - offset + symbolImages[symbol].spriteWidth * i;
                    symbolImages[symbol].y = 370.0F;
                    symbolImages[symbol].draw();
                }
                // The equals sign sits 10 px past the last icon.
                equalsSprite.x = 350 - offset + symbolImages[symbol].spriteWidth * count;
                equalsSprite.y = 379.0F;
                equalsSprite.draw();
                botMessageFont.alignment = Alignment.alLeft;
                botMessageFont.drawNumber(equalsSprite.x + equalsSprite.spriteWidth + 15.0F, 376.0F, prize, -1, -1);
                break;
            case bmShowBonusIntro:
                prizeLine.setPosition(120.0F, 376.0F);
                botMessageFont.alignment = Alignment.alCenter;
                botMessageFont.drawNumber(190.0F, 376.0F, stakePanel.bonusLevelCount + 1, -1, -1);
                // rowCount picks the symbol icon, so it must be an index below SYMBOL_COUNT.
                symbol = stakePanel.rowCount;
                for (int slot = 0; slot < 3; slot++) {
                    symbolImages[symbol].x = symbolImages[symbol].spriteWidth * slot + 230;
                    symbolImages[symbol].y = 370.0F;
                    symbolImages[symbol].draw();
                }
                // The banner sits 10 px to the right of the third icon.
                pyramidBonusImage.x = symbolImages[symbol].spriteWidth * 3 + 240;
                pyramidBonusImage.y = 376.0F;
                pyramidBonusImage.draw();
                break;
            default:
                break;
        }
    }

}
