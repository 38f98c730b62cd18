/*
 * A checked exception with an optional detail message and no added fields.
 */
package ru.brironor.bonus;

public class GameException2 extends Exception {

    public GameException2() {
        super();
    }

    public GameException2(String detailMessage) {
        super(detailMessage);
    }
}
