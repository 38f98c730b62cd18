/*
 * Pairs an image sprite with a highlight whose alpha controls a translucent fill drawn over the
 * control's absolute bounds on each update.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.GameFactory;
import ru.brironor.main.GameState;

/**
 * A touchable area drawn as its image with a pulsing highlight over it. Unless autoSize keeps
 * the size it was given, it takes its image's size.
 */
public class ButtonControl extends Control {
    public boolean autoSize;
    public Sprite image;
    public Sprite highlight;

    public ButtonControl(GameContext scene, Control parent) {
        super(scene, parent);
        image = new Sprite(scene);
        highlight = new Sprite(scene);
        highlight.color = GameFactory.createBox(1, 1, 0.6f, 1);
        // Alpha 0 means update draws no fill until something raises it.
        highlight.alpha = 0;
    }

    public void loadImage(String fileName) {
        image.setBackground(fileName);
        if (!autoSize) {
            width = image.spriteWidth;
            height = image.spriteHeight;
        }
    }

    @Override
    public void update() {
        // The position is absolute, so moving a parent carries the image along on the next update.
        ru.brironor.main.FloatPoint p = getAbsolutePosition();
        image.setPosition(p.x, p.y);
        if (highlight.alpha > 0) {
            // The fill uses the first three components of the highlight colour with half its
            // alpha, so alpha 0.8 draws at 0.4. Bounds are cut to ints from x, y to x+width,
            // y+height.
            GameState.connection.fillRect(new android.graphics.Rect((int) p.x, (int) p.y, (int) (p.x + width), (int) (p.y + height)),
                    GameFactory.createBox(highlight.color.left, highlight.color.top, highlight.color.right, highlight.alpha * 0.5f));
        }
        super.update();
    }
}
