package ru.brironor.main;

/**
 * Posted by GameState.stopView; it calls the activity's clearPurchases on the UI thread.
 */
final class PauseViewTask implements Runnable {
  PauseViewTask() {
  }

  @Override
  public void run() {
    GameState.activity.clearPurchases();
  }
}
