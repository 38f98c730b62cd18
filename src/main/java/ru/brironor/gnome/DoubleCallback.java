/*
 * Base for card panel callbacks; CardPanel's calls pass null to handle.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;

public abstract class DoubleCallback { 
    final DoubleGameScene scene;
    public DoubleCallback(DoubleGameScene scene) {
        this.scene = scene;
    }
    public abstract void handle(Object arg); }
