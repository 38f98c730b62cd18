package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.bonus.MessageHandler;
import ru.brironor.stubs.StandInServer;

/** Each registered game, from the start: chosen in the selector, it loads, a spin takes the bet, back returns. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class GamesTest {
    private final String name;

    public GamesTest(int index, String name) {
        this.name = name;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> games() throws Exception {
        List<Object[]> games = new ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("src/main/java/ru/brironor/main/GameLoader.java"))) {
            String name = line.replaceAll(".*registerType\\((\\w+).*", "$1");
            // -Dgames=A,B plays only those.
            if (line.contains("registerType(") && !line.trim().startsWith("//")
                    && ("," + System.getProperty("games", name) + ",").contains("," + name + ",")) {
                games.add(new Object[] {games.size(), name});
            }
        }
        return games;
    }

    @After
    public void tearDown() throws Exception {
        end();
    }

    /**
     * Ends the session as the loader's inactivity watchdog does (its timer stopped, the connection
     * dropped, so the game thread ends): the program itself ends it only with the process. It waits
     * for the game thread, and comes before the stand-in stops: a thread that sees the stand-in go
     * first takes it for a lost connection and waits on that dialog for good, taking the next
     * test's messages from the shared queue.
     */
    static void end() throws InterruptedException {
        if (GameState.connection != null && GameState.connection.sharedArchive.keyProvider instanceof CryptoCallback) {
            ((CryptoCallback) GameState.connection.sharedArchive.keyProvider).owner.onStop(null);
        }
        GameState.connection = null;
        GameState.game = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("game")) await(() -> !thread.isAlive());
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A touch on the 640x480 screen, as GameActivity sends it. */
    static void touch(int what, float x, float y) {
        GameState.connection.messageDispatcher.sendMessage(Message.obtain(null, what, (int) x, (int) y));
    }

    /** A key of the running game, as the panel's buttons send it, on the game thread. */
    public static void press(int key) {
        new MessageHandler(GameState.ticker) {
            @Override
            public void handle(Message msg) {
                GameState.connection.dispatcher.onIndex(key);
            }
        }.sendMessage(new Message());
    }

    @Test
    public void chosenInTheSelectorItLoadsASpinTakesTheBetAndBackReturns() throws Exception {
        // Reel stops whose first spins show fewer than three scatters (no free games).
        System.setProperty("standin.seed", "1");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = start(name);
            assertEquals(name, game.getClass().getSimpleName());
            int credit = game.model.credit;
            press(13);
            // (A poker round takes the stake just before it leaves idle.)
            await(() -> game.model.credit != credit && game.state != RoundState.rsIdle);
            // The stake of the bet the spin was sent with: lines times line bet times denomination.
            assertEquals(credit - game.model.getBet() * GameFactory.payouts[game.model.paytable], game.model.credit);
            // A win is taken (start) rather than doubled; then select returns to the selector.
            await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame || game.state == RoundState.rsPokerWaitDeal);
            // A poker round's first deal waits for the draw (start), with the cards it holds.
            if (game.state == RoundState.rsPokerWaitDeal) {
                press(13);
                await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame);
            }
            if (game.state == RoundState.rsAskGoDoubleGame) {
                press(13);
                await(() -> game.state == RoundState.rsIdle);
            }
            // The credits panel's select button (key 80 to the game).
            touch(1, 48, 180);
            touch(2, 48, 180);
            await(() -> GameState.game.state == Screen.Manager);
        } finally {
            end();
            server.stop();
            System.clearProperty("standin.seed");
        }
    }

    /** Starts the program and chooses the named game in the selector; returns it loaded. */
    static SlotGameScreen start(String name) throws InterruptedException {
        Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> GameState.game != null && GameState.game.state == Screen.Manager);
        int index = 0;
        while (!((ReflectedEntry) GameState.registry.get(index)).type.getSimpleName().equals(name)) index++;
        // The selector's boxes stand in rows of eight, squeezed beside the credits panel.
        float x = 0.85f * (96 + 5 + index % 8 * 79 + 37), y = 30 + index / 8 * 64 + 30;
        touch(1, x, y);
        touch(2, x, y);
        await(() -> GameState.game.state == Screen.Game && GameState.game.currentGame.model.credit > 0);
        return GameState.game.currentGame;
    }
}
