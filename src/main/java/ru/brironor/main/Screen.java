package ru.brironor.main;

/**
 * Current screen; CreditsPanel sends auto and select commands only on Game.
 */
public enum Screen {
	/**
	 * экран с игрой.
	 */
	Game,
	/**
	 * экран перед игрой с меню
	 */
	BeginMenu,
	/**
	 * экран с игровым меню.
	 */
	Menu,
	Manager,
	/**
	 * Экран загрузки
	 */
	Loading;
}
