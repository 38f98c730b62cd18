/*
 * The one card action kind declared for the double game.
 */
package ru.brironor.bonus;

enum CardAction2 {
  caChange
}
