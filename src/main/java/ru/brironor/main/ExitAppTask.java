/*
 * Posted to the UI thread by GameState.exitApp to call the activity's exitApp.
 */
package ru.brironor.main;

final class ExitAppTask implements Runnable {
  ExitAppTask() {
  }

  @Override
  public void run() {
    GameState.activity.exitApp();
  }
}
