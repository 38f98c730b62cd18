package ru.brironor.main;

import ru.brironor.engine.Screen;

/**
 * A screen built with a null context. refresh does nothing.
 */
public class PlaceholderScreen extends Screen {

    protected PlaceholderScreen() {
        super(null);
    }

    public void refresh() {

    }
}
