/*
 * Callback that GameSelectorScreen calls with the id of the chosen game.
 */
package ru.brironor.main;

public abstract class SelectionListener {

    final GameSelectorScreen owner;

    public SelectionListener(GameSelectorScreen owner) {
        this.owner = owner;
    }

    public abstract void onSelected(int selectedId);
}
