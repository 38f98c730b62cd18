/*
 * Selector modes; in DownLoader mode, GameSelectorScreen ignores item clicks.
 */
package ru.brironor.main;

public enum SelectorMode {
    GameSelector,
    DownLoader
}
