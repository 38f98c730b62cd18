/*
 * Only the first view builds the ticker, sound system and engine and starts the game thread; later
 * views just bind to the existing engine. The thread renders each frame into its own back bitmap
 * and copies it into the static frame while holding its lock. onDraw scales the frame to the view
 * under the same lock, so a half-copied frame is never shown. The loop runs until
 * GameState.connection is null.
 */
package ru.brironor.bonus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import ru.brironor.main.GameActivity;
import ru.brironor.main.GameLoader;
import ru.brironor.main.GameState;

/**
 * The activity's content view. The first one makes the engine and starts the game thread, which
 * checks the relay and the updates, starts the GameLoader and then runs a frame every
 * GameRenderer.FRAME_MS, pumping the ticker queue; the view shows the last frame scaled from
 * 640x480.
 */
public class GameView extends View implements Runnable {
    public GameRenderer screen;
    private static final Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    private final Rect bounds = new Rect();
    /**
     * Set by the game thread and cleared by onUpdatesDone. It is volatile so the wait loop in run
     * sees the change.
     */
    private volatile boolean updating;

    public GameView(GameActivity activity) {
        super(activity);
        boolean first = GameState.connection == null;
        if (first) {
            GameState.ticker = new MessageQueue();
            GameState.sound = new SoundSystem();
            new GameRenderer(activity.getFilesDir().getAbsolutePath() + "/");
        }
        screen = GameState.connection;
        screen.view = this;
        if (first) {
            new Thread(this, "game").start();
        }
    }

    public void onPause() {
        // Only a view that is still the engine's own detaches, so a newer view that is already
        // bound is kept.
        if (screen.view == this) {
            screen.view = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        screen.viewWidth = w;
        screen.viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        synchronized (frame) {
            canvas.drawBitmap(frame, null, bounds, null);
        }
    }

    void onUpdatesDone(long result) {
        updating = false;
    }

    @Override
    public void run() {
        if (new RelayChecker().check()) {
            UpdateChecker updates = new UpdateChecker();
            if (updates.checkUpdates()) {
                updating = true;
                updates.listener = new UpdateDoneListener(this, updates);
                GameState.activity.runOnUiThread(new DownloadUpdatesTask(updates));
                // Until the updates finish, the thread only pumps the ticker queue once per frame
                // period.
                while (updating) {
                    GameState.ticker.dispatch();
                    pause();
                }
            }
            new GameLoader();
        } else {
            // No loader starts in this case, but the frame loop below still runs.
            GameState.showBlockingChoice("Server is not responding", true);
        }
        Bitmap back = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(back);
        while (GameState.connection != null) {
            GameState.ticker.dispatch();
            GameState.connection.runFrame(canvas);
            synchronized (frame) {
                new Canvas(frame).drawBitmap(back, 0, 0, null);
            }
            // The view is read again each frame, so after onPause nothing is invalidated until a
            // new view binds.
            GameView view = GameState.connection == null ? null : GameState.connection.view;
            if (view != null) {
                view.postInvalidate();
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(GameRenderer.FRAME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
