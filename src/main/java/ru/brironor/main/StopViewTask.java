package ru.brironor.main;

/**
 * Posted by GameState.pauseView; it calls the activity's stopView on the UI thread.
 */
final class StopViewTask implements Runnable {
  StopViewTask() {
  }

  @Override
  public void run() {
    GameState.activity.stopView();
  }
}
