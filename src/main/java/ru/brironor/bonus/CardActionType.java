/*
 * Lists the actions the card table's change button can carry out.
 */
package ru.brironor.bonus;

enum CardActionType {
  caChange;
}
