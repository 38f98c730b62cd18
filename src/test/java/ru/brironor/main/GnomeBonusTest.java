package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static org.robolectric.Shadows.shadowOf;
import static ru.brironor.main.GamesTest.press;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** Three bonus symbols start the line layer's pick bonus: the picks and the chest pay by the table for the bet, and the win is credited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class GnomeBonusTest {
    @After
    public void tearDown() {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    @Test
    public void bonusSymbolsStartThePicksWhoseWinIsCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols; the deal gives five treasures and a chest.
        System.setProperty("standin.seed", "38");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("GnomeGameScreen");
            press(13);
            await(() -> GameState.connection.dispatcher == game.freeGamesScreen);
            int credit = game.model.credit;
            // The slots 1..5 are picked, then the left chest (key 50), one key each half second while the bonus runs.
            int[] picks = {49, 50, 51, 52, 53, 50};
            // The animations of a pick take seconds: the whole bonus may take up to three minutes.
            for (int tick = 0; GameState.connection.dispatcher == game.freeGamesScreen; tick++) {
                assertTrue(tick < 18000);
                if (tick % 50 == 0) press(picks[tick / 50 % picks.length]);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            await(() -> game.state == RoundState.rsIdle);
            int win = game.freeGamesScreen.intValue;
            assertTrue(win > 0);
            assertEquals(credit + win * GameFactory.payouts[game.model.paytable], game.model.credit);
            press(80);
            await(() -> GameState.game.state == Screen.Manager);
        } finally {
            server.stop();
        }
    }
}
