/*
 * The kinds of timer event a CardTable3 can schedule; caChange is the only one.
 */
package ru.brironor.bonus;

enum CardEvent
{
    caChange
};
