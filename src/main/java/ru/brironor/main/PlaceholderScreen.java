/*
 * A Screen built with a null context whose refresh does nothing.
 */
package ru.brironor.main;

import ru.brironor.bonus.Screen;

public class PlaceholderScreen extends Screen {

    protected PlaceholderScreen() {
        super(null);
    }

    public void refresh() {

    }
}
