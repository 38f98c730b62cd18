package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.brironor.stubs.StandInServer;

/** The start: from GameActivity through the relay, the server and login to the game selector. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        GameState.connection = null;
        GameState.game = null;
        GameState.waitingForUi = false;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void logsInAndShowsTheSelectorWithTheServersBalance() throws Exception {
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            GameState.connection = null;
            Robolectric.buildActivity(GameActivity.class).setup();
            await(() -> GameState.game != null && GameState.game.state == Screen.Manager);
            await(() -> GameState.game.app.balance == 1000000);
            assertTrue(GameState.game.app.loggedIn);
            assertTrue(GameState.game.infoPanel.visible);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }

    @Test
    public void aServerThatDoesNotAnswerGivesServerIsNotResponding() throws Exception {
        GameState.connection = null;
        Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Server is not responding".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        assertEquals(null, GameState.game);
    }
}
