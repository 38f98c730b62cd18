/*
 * IOException subtype offering only the standard empty constructor and the message constructor.
 */
package ru.brironor.bonus;

import java.io.IOException;

public class ReadException extends IOException {
    public ReadException() {
        super();
    }

    public ReadException(String s) {
        super(s);
    }
}
