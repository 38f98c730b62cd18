/*
 * Thirteen bonus-scene stages, visible only inside the package; their declaration order fixes each
 * ordinal.
 */
package ru.brironor.bonus;

//bonus scene
enum StageState
{
		bsEntry ,		bsIdleFirst ,				bsIdle ,		bsHeaveStone ,
		bsLessStones ,	bsSimpleLose ,				bsPouringMoney	, bsExit		,
		bsShowBonusSymbols , 	bsGoExtra ,			bsSelectRaftPart ,	bsExtraWin	,
		bsExtraLoss
}
