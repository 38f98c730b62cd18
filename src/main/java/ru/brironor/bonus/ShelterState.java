/*
 * Six named shelter states, visible only inside the bonus package.
 */
package ru.brironor.bonus;

enum ShelterState
{
	shFull , shMiddle , shLittle , shNothing,
	shExitIsFree, shOverPrisoner
}
