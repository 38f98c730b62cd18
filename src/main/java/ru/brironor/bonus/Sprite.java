/*
 * Holds one bitmap with a position, size, tint and alpha, and paints it through
 * GameState.connection each time draw is called. Nothing is retained between frames.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.Color;
import ru.brironor.main.GameState;

/**
 * A picture from the game archive, drawn at x, y on the 640x480 logical screen when draw() is
 * called from a screen's frame callback. color tints it.
 */
public class Sprite extends Entity {
    public float x;
    public float y;
    public int spriteWidth;
    public int spriteHeight;
    /**
     * Each sprite gets its own Color, all parts 1, so there is no tint until it is changed;
     * building one needs GameState.loaderState set.
     */
    public Color color = new Color(Objects.requireNonNull(GameState.loaderState));
    public ImageData image = new ImageData();
    public float alpha = 1;

    public Sprite(GameContext scene) {
        super(scene);
    }

    public void setBackground(String fileName) {
        image.bitmap = GameState.connection.loadBitmap(fileName);
        // When loadBitmap returns null the size is left as it was, 0 for a new sprite, and draw is
        // handed the null bitmap.
        if (image.bitmap != null) {
            spriteWidth = image.bitmap.getWidth();
            spriteHeight = image.bitmap.getHeight();
        }
    }

    public void draw() {
        GameState.connection.drawImage(image.bitmap, x, y, color, alpha);
    }

    /**
     * Unlike assigning x and y, this also draws at once, so calling it from a frame callback
     * paints the sprite.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        draw();
    }
}
