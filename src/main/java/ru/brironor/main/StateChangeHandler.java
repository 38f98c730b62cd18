/*
 * Selection listener on a GameSelectorScreen that starts the selected game through
 * GameSupervisor.startGame.
 */
package ru.brironor.main;

class StateChangeHandler extends SelectionListener {
	final GameSupervisor ref;
	StateChangeHandler(GameSupervisor r, GameSelectorScreen a) {
		super(a);
		this.ref = r;
	}
	@Override
	public void onSelected(int arg) {
		ref.startGame(arg);
	}
}
