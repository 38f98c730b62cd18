/*
 * Carries only a message and is caught wherever IOException is.
 */
package ru.brironor.bonus;

import java.io.IOException;

/** A failure reported by the zlib streams (DeflatingOutputStream, InflaterStream). */
public class ZLibException extends IOException {
    public ZLibException(String message) {
        super(message);
    }
}
