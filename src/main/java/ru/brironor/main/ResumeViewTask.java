package ru.brironor.main;

/**
 * Posted by GameState.resumeView; it calls the activity's onGameStarted on the UI thread.
 */
final class ResumeViewTask implements Runnable {
  ResumeViewTask() {
  }

  @Override
  public void run() {
    GameState.activity.onGameStarted();
  }
}
