/*
 * Draws one selector entry on each update. It fills the control's whole rectangle with frameColor,
 * centres the icon in it, and puts the check mark in the top-right corner only when installed is
 * set. The icon and mark files come from setIcons.
 */
package ru.brironor.bonus;

import android.graphics.Rect;

import ru.brironor.main.FloatPoint;
import ru.brironor.main.GameFactory;
import ru.brironor.main.GameState;

/**
 * One game's box in the selector: its icon in a frame of its style's colour, with the check mark
 * when the game's archive is installed. A click reports it through changeListener.
 */
public class SelectorItem extends Control {
    public int id;
    public int state;
    public boolean installed;
    /**
     * Packed as 0xRRGGBB; update splits it into three 0..1 parts at full alpha, so 0xFF8000 gives
     * 1, about 0.502 and 0.
     */
    int frameColor;
    private final Sprite icon;
    private final Sprite mark;

    public SelectorItem(GameContext scene, Control parent) {
        super(scene, parent);
        icon = new Sprite(scene);
        mark = new Sprite(scene);
    }

    public void setIcons(String iconFile, String markFile) {
        icon.setBackground(iconFile);
        mark.setBackground(markFile);
    }

    @Override
    public void update() {
        FloatPoint p = getAbsolutePosition();
        GameState.connection.fillRect(new Rect((int) p.x, (int) p.y, (int) (p.x + width), (int) (p.y + height)),
                GameFactory.createBox((frameColor >> 16 & 255) / 255f, (frameColor >> 8 & 255) / 255f, (frameColor & 255) / 255f, 1));
        // Sprite.setPosition also draws, so the icon is painted here. With a width of 100 and a
        // 60-pixel icon, it lands 20 in from the left edge.
        icon.setPosition(p.x + (width - icon.spriteWidth) / 2, p.y + (height - icon.spriteHeight) / 2);
        if (installed) {
            // The mark sits flush with the right edge and the top edge.
            mark.setPosition(p.x + width - mark.spriteWidth, p.y);
        }
    }
}
