/*
 * Actions the card panel's button can trigger; caChange is the only value.
 */
package ru.brironor.gnome;

enum CardAction {
    caChange
}
