package ru.brironor.main;

import android.content.Context;
import android.os.Vibrator;

import java.nio.ByteBuffer;

import ru.brironor.bonus.ButtonGroup;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.GameRenderer;
import ru.brironor.bonus.MessageQueue;
import ru.brironor.bonus.OverlayRenderer;
import ru.brironor.bonus.PrefsStore;
import ru.brironor.bonus.ProtocolContext;
import ru.brironor.bonus.SoundSystem;

/**
 * Static state shared across the app. Fields are assigned elsewhere and read from anywhere.
 */
public class GameState {
  public static BillingController analytics;
  public static GameActivity activity;

  public static ProtocolContext network;
  public static GameRenderer connection;
  public static SoundSystem sound;
  public static MessageQueue ticker;
  public static ByteBuffer buffer;

  public static GameSupervisor game;
  public static GameContext scene;
  public static ClassCatalog registry;

  public static ButtonGroup input;
  public static SessionManager config;
  public static PrefsStore display;
  public static GameFactory loaderState;

  public static OverlayRenderer layer;
  public static OverlayRenderer overlay;
  public static float scale = 0.8f;

  public static String message = "";
  public static String title = "";

  public static boolean loadFailed = false;
  public static boolean pauseRequested = false;
  // Side-panel layout: the credits panel at the left, the rest of the screen squeezed to 0.85 beside it.
  public static boolean exitRequested = true;
  public static boolean soundMuted = false;

  public static boolean dialogsSuppressed = false;
  public static boolean debugEnabled = false;
  public static boolean vibrationEnabled = true;
  public static boolean musicEnabled = true;

  public static boolean waitingForUi = false;

  public static String pendingTitle = "";
  public static String pendingText = "";
  public static int pendingFlags = 0;

  // Создает GameFactory и выделяет прямой буфер размером 4 МБ
  public static void initBuffer() {
    new GameFactory();
    // 4194304 bytes is 4 × 1024 × 1024, so the buffer is 4 MB and direct.
    buffer = ByteBuffer.allocateDirect(4194304);
  }

  // Включает вибрацию на определенное количество миллисекунд, если она разрешена
  public static void vibrate2(int duration) {
    // duration is in milliseconds.
    if (GameState.vibrationEnabled) {
      ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }
  }

  // Передает текст в UI-поток и обрабатывает очередь, пока не сбросится waitingForUi
  public static void showBlocking(String dialogText) {
    // The flag is raised before posting, so a reset from the UI thread can't come first. The loop
    // returns only once the UI side clears waitingForUi. It calls ticker, so it can't be used
    // after releaseResources.
    GameState.waitingForUi = true;
    GameState.activity.runOnUiThread(new StringArgRunnable(dialogText));
    while (GameState.waitingForUi) {
      GameState.ticker.dispatch();
    }
  }

  static String pendingMessage = "";
  static boolean messageCancelable = false;

  // Сохраняет текст и флаг, вызывает showMessage активности в UI-потоке и ждет, пока не сбросится waitingForUi
  public static void showDialog(String text, boolean cancelable) {
    // ShowMessageTask reads these two values when it runs, not when it is posted.
    pendingMessage = text;
    messageCancelable = cancelable;
    activity.runOnUiThread(new ShowMessageTask());

    waitingForUi = true;
    while (GameState.waitingForUi) {
      ticker.dispatch();
    }
  }

  // Передает данные в UI-поток без ожидания
  public static void postUpdate(boolean badge, int mode, int[] bonuses) {
    GameState.activity.runOnUiThread(new IntArrayRunnable(badge, mode, bonuses));
  }

  // Если диалоги не подавлены, запускает задачу в UI-потоке и ждет, пока не сбросится waitingForUi
  public static void waitDialog() {
    // Suppression skips only waitDialog and showNotice. The other dialogs always show.
    if (GameState.dialogsSuppressed) {
      return;
    }
    GameState.waitingForUi = true;
    activity.runOnUiThread(new FalseArgRunnable());
    while (GameState.waitingForUi) {
      ticker.dispatch();
    }
  }

  // Если диалоги не подавлены, передает текст в UI-поток без ожидания
  public static void showNotice(String text) {
    if (GameState.dialogsSuppressed) {
      return;
    }
    activity.runOnUiThread(new StringOnlyRunnable(text));
  }

  // Передает текст и флаг в UI-поток и обрабатывает очередь, пока не сбросится waitingForUi
  public static void showBlockingChoice(String dialogText, boolean cancelable) {
    GameState.waitingForUi = true;
    activity.runOnUiThread(new FlaggedStringRunnable(dialogText, cancelable));
    while (GameState.waitingForUi) {
      GameState.ticker.dispatch();
    }
  }

  // Вызывает refreshView активности в UI-потоке
  public static void refreshView() {
    activity.runOnUiThread(new RefreshViewTask());
  }

  // Вызывает stopView активности в UI-потоке
  public static void pauseView() {
    // This posts StopViewTask, which calls the activity's stopView. stopView below posts
    // PauseViewTask.
    activity.runOnUiThread(new StopViewTask());
  }

  // Вызывает resumeView активности в UI-потоке
  public static void resumeView() {
    activity.runOnUiThread(new ResumeViewTask());
  }

  // Вызывает pauseView активности в UI-потоке
  public static void stopView() {
    activity.runOnUiThread(new PauseViewTask());
  }

  // Вызывает exitApp активности в UI-потоке
  public static void exitApp() {
    activity.runOnUiThread(new ExitAppTask());
  }

  // Обнуляет ссылки на игровые объекты
  public static void releaseResources() {
    // Only these six references are cleared; activity, connection, sound and the flags stay. With
    // ticker null, the blocking dialog methods throw afterwards.
    GameState.game = null;
    GameState.ticker = null;
    GameState.scene = null;
    GameState.registry = null;
    GameState.input = null;
    GameState.config = null;
  }
}
