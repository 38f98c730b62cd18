/*
 * Everything reaches the engine through GameState.connection, which the constructor sets.
 * readResource looks in the current game's archive before the common one. loadBitmap caches
 * decoded bitmaps by name until openArchive or release clears the cache. canvas is set only inside
 * runFrame, so drawImage and fillRect do nothing between frames. handleMessage turns activity
 * messages into touches on the attached context's viewport, scaled from view pixels to 640x480.
 */
package ru.brironor.bonus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import ru.brironor.main.Color;
import ru.brironor.main.FloatPoint;
import ru.brironor.main.GameState;

/**
 * The engine: keeps every entity, screen and animation, the sound bank and the archives, and runs
 * the frames. A frame ticks the timers and sounds, then the running screen draws, then the
 * attached context draws over it, all on the 640x480 logical screen.
 */
public class GameRenderer {
    /**
     * GameView sleeps this many milliseconds between frames, which is about 30 frames a second.
     */
    public static final int FRAME_MS = 33;
    public static final String COMMON_ARCHIVE = "common.dat";

    public SoundBank sounds = new SoundBank();
    public ArrayList<Screen> screens = new ArrayList<Screen>();
    public ArrayList<Entity> entities = new ArrayList<Entity>();
    public ArrayList<FrameAnimation> input = new ArrayList<FrameAnimation>();
    /**
     * Cleared when the game archive changes, since a name may then be found in a different
     * archive.
     */
    public HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * The running screen; key codes go to its onIndex.
     */
    public Screen dispatcher;
    public Screen pendingScreen;
    public boolean screenChanged;
    public RendererCallback rendererCallback;
    public MessageHandler messageDispatcher;
    public GameContext attached;
    public GameView view;
    public String baseDir;
    public Archive sharedArchive;
    private Archive gameArchive;
    public int buttonMask;
    public int screenWidth = 640;
    public int screenHeight = 480;
    public int defaultMode;
    public boolean ready;
    /**
     * Size of the view the logical screen is scaled to; touches come in its pixels.
     */
    public int viewWidth = 640;
    public int viewHeight = 480;
    /**
     * Set only during runFrame; drawImage and fillRect ignore calls while it is null.
     */
    private Canvas canvas;
    /** Size of the screen being drawn, in its own layout. */
    private int frameWidth = 640, frameHeight = 480;
    private final Paint paint = new Paint();

    public GameRenderer(String dataFolder) {
        // GameView treats a null GameState.connection as meaning no engine exists yet, so this is
        // set first.
        GameState.connection = this;
        baseDir = dataFolder;
        sharedArchive = new Archive(baseDir + COMMON_ARCHIVE);
        messageDispatcher = new EngineMessageHandler(this, GameState.ticker);
    }

    public void attach(GameContext context) {
        attached = context;
    }

    /**
     * Makes screen the running one and tells rendererCallback.
     */
    public void setScreen(Screen screen) {
        Screen old = dispatcher;
        dispatcher = screen;
        // Setting the already running screen again does nothing. Otherwise the callback sees the
        // new and old screens before the new screen's onStart runs.
        if (screen != old) {
            if (rendererCallback != null) {
                rendererCallback.onLayerChanged(this, screen, old);
            }
            screen.onStart();
        }
    }

    public void setIndex(int mask) {
        buttonMask = mask;
    }

    /**
     * Opens the archive of the game about to start; names not in it are looked up in the common
     * archive.
     */
    public void openArchive(String label) {
        if (gameArchive != null) {
            gameArchive.close();
        }
        // A label such as "Pirate2" opens baseDir + "pirate2.dat", lower-cased in the root locale.
        // The new archive reads with the common archive's keyProvider.
        gameArchive = new Archive(baseDir + label.toLowerCase(Locale.ROOT) + ".dat");
        gameArchive.keyProvider = sharedArchive.keyProvider;
        cache.clear();
    }

    public byte[] readResource(String name) {
        // A name found in both archives comes from the game's archive. A null gameArchive, as
        // before any openArchive, is skipped, and null means neither archive has the name.
        Archive[] archives = {gameArchive, sharedArchive};
        for (Archive archive : archives) {
            if (archive != null) {
                archive.open();
                int i = archive.index.indexOf(name);
                if (i >= 0) {
                    byte[] data = new byte[archive.index.entryAt(i).size];
                    archive.readEntry(i, data);
                    return data;
                }
            }
        }
        return null;
    }

    public Bitmap loadBitmap(String name) {
        // A name that is not found is not cached, so each later call searches the archives again.
        Bitmap bitmap = cache.get(name);
        if (bitmap == null) {
            byte[] data = readResource(name);
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                cache.put(name, bitmap);
            }
        }
        return bitmap;
    }

    public void drawImage(Bitmap bitmap, float x, float y, Color color, float alpha) {
        if (canvas == null || bitmap == null) {
            return;
        }
        // Wholly off the screen being drawn: nothing to draw, and Robolectric's bitmap copy fails on it.
        if (x >= frameWidth || y >= frameHeight || x + bitmap.getWidth() <= 0 || y + bitmap.getHeight() <= 0) {
            return;
        }
        // bottom is the alpha channel: bottom 1 and alpha 0.5 give paint alpha 127, since 127.5 is
        // truncated.
        paint.setAlpha((int) (255 * color.bottom * alpha));
        // A white tint needs no filter. Any other tint scales red, green and blue by left, top and
        // right.
        if (color.equalsRgba(1, 1, 1, color.bottom)) {
            paint.setColorFilter(null);
        } else {
            ColorMatrix m = new ColorMatrix();
            m.setScale(color.left, color.top, color.right, 1);
            paint.setColorFilter(new ColorMatrixColorFilter(m));
        }
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public void fillRect(Rect rect, Color color) {
        if (canvas != null) {
            Paint p = new Paint();
            // Uses the same channels as drawImage, each scaled by 255: bottom is alpha, left red,
            // top green and right blue.
            p.setARGB((int) (255 * color.bottom), (int) (255 * color.left), (int) (255 * color.top), (int) (255 * color.right));
            canvas.drawRect(rect, p);
        }
    }

    /**
     * One frame onto target: timers and sounds tick, then the running screen, an overlay screen,
     * the attached context and its controls draw in that order. In the side-panel layout all but
     * the credits panel are squeezed beside it, as Control maps the touches.
     */
    public void runFrame(Canvas target) {
        canvas = target;
        canvas.drawColor(android.graphics.Color.BLACK);
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) instanceof Button) {
                ((Button) entities.get(i)).tick();
            }
        }
        for (int i = 0; i < sounds.sounds.size(); i++) {
            sounds.sounds.get(i).update();
        }
        // The side-panel layout applies only while an exit is requested and a game is loaded. The
        // panel then draws last, unsqueezed, after restore.
        Control panel = GameState.exitRequested && GameState.game != null ? GameState.game.infoPanel : null;
        if (panel != null) {
            canvas.save();
            canvas.scale(0.85f, 1f);
            // The scale is applied first, so logical x lands at 0.85 * (x + 96). x = 0 goes to
            // 81.6 and x = 640 to 625.6, leaving free strips on both sides.
            canvas.translate(96, 0);
        }
        // The attached context is drawn by the block below, so it is skipped here even when it is
        // the running screen.
        if (dispatcher != null && dispatcher != attached) {
            drawScreen(dispatcher);
        }
        if (pendingScreen != null && pendingScreen != dispatcher) {
            drawScreen(pendingScreen);
        }
        if (attached != null) {
            attached.onBoolChanged(Boolean.TRUE);
            for (int i = 0; i < attached.viewport.children.size(); i++) {
                Control c = (Control) attached.viewport.children.get(i);
                // Children draw in list order, so later ones cover earlier ones. The panel is held
                // back for the unsqueezed pass.
                if (c.visible && c != panel) {
                    c.update();
                }
            }
        }
        if (panel != null) {
            canvas.restore();
            panel.update();
        }
        // Cleared so that draw calls made between frames are ignored.
        canvas = null;
    }

    /**
     * Draws a screen; one laid out for another size (the deluxe games' 800x600) is scaled to the
     * logical screen.
     */
    private void drawScreen(Screen screen) {
        canvas.save();
        // An unsized screen draws as it is. An 800x600 screen is scaled by 0.8 in both directions,
        // and frameWidth and frameHeight become 800 and 600 so drawImage's off-screen test works
        // in the screen's own coordinates.
        if (screen.width > 0 && screen.height > 0) {
            canvas.scale(640f / screen.width, 480f / screen.height);
            frameWidth = screen.width;
            frameHeight = screen.height;
        }
        screen.onBoolChanged(Boolean.TRUE);
        canvas.restore();
        frameWidth = 640;
        frameHeight = 480;
    }

    /**
     * Messages from the activity: 1, 2, 3 touch down, up and move at arg1, arg2 in view pixels;
     * 8 the UI is done; 5 the login dialog's login and pass, signed in by the supervisor; 10 the
     * chosen denomination.
     */
    void handleMessage(Message msg) {
        if (msg.what >= 1 && msg.what <= 3) {
            // Touches are dropped when there is no context to take them or before the view has a
            // size.
            if (attached == null || viewWidth == 0 || viewHeight == 0) {
                return;
            }
            // A touch at (640, 480) on a 1280x960 view becomes (320, 240). requireNonNull throws
            // if GameState.loaderState is not set.
            FloatPoint p = new FloatPoint(Objects.requireNonNull(GameState.loaderState),
                    msg.arg1 * 640f / viewWidth, msg.arg2 * 480f / viewHeight);
            if (msg.what == 1) {
                attached.viewport.touchDown(p);
            } else if (msg.what == 2) {
                attached.viewport.touchUp(p);
            } else {
                attached.viewport.touchMove(p);
            }
        } else if (msg.what == 8) {
            GameState.waitingForUi = false;
        } else if (msg.what == 5 && GameState.game != null) {
            // The login dialog's bundle goes to the game's own handler as message 1.
            Message login = Message.obtain(null, 1);
            login.setData(msg.getData());
            GameState.game.messageHandler.sendMessage(login);
        } else if (msg.what == 10 && GameState.game != null && GameState.game.currentGame != null) {
            GameState.game.setSelectedGame(msg.arg1);
        }
    }

    public void stop() {
        ready = false;
    }

    public void release() {
        for (int i = 0; i < sounds.sounds.size(); i++) {
            sounds.sounds.get(i).stop();
        }
        sharedArchive.close();
        if (gameArchive != null) {
            gameArchive.close();
        }
        cache.clear();
    }
}
