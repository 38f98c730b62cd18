/*
 * Holds one Bitmap. assign copies the other's reference, or clears it when other is null.
 */
package ru.brironor.bonus;

import android.graphics.Bitmap;

/**
 * The picture a Sprite draws.
 */
public class ImageData {
    public Bitmap bitmap;

    public void assign(ImageData other) {
        bitmap = other == null ? null : other.bitmap;
    }
}
