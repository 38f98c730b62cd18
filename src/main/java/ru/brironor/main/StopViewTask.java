package ru.brironor.main;

/**
 * Posted by GameState.pauseView; it calls the activity's showAdvertising on the UI thread.
 */
final class StopViewTask implements Runnable {
  StopViewTask() {
  }

  @Override
  public void run() {
    GameState.activity.showAdvertising();
  }
}
