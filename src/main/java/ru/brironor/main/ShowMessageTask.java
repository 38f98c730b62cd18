/*
 * Runs on the UI thread to show GameState's pending message with its cancelable flag.
 */
package ru.brironor.main;

final class ShowMessageTask implements Runnable {
  ShowMessageTask() {
  }

  @Override
  public void run() {
    GameState.activity.showConfirm(GameState.pendingMessage, GameState.messageCancelable);
  }
}
