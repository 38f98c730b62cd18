package ru.brironor.main;

/**
 * Posted by GameState.refreshView; it calls the activity's showBuyDialog on the UI thread.
 */
final class RefreshViewTask implements Runnable {
  RefreshViewTask() {
  }

  @Override
  public void run() {
    GameState.activity.showBuyDialog();
  }
}
