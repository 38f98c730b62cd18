/*
 * Four package-private states; the constants carry no fields or behaviour.
 */
package ru.brironor.bonus;

enum ObjectState {
    osLever, 
    osTrolley, 
    osFall, 
    osCatch
}
