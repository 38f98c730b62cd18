package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** Three scatters in the server's result start free games: they take no stake, and their win is credited at the end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class FreeGamesTest {
    @After
    public void tearDown() {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    @Test
    public void scattersStartFreeGamesThatRunOutAndPayTheirWin() throws Exception {
        // Reel stops whose first spin shows three scatters, and the five free games after it none.
        System.setProperty("standin.seed", "3");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("DolphinsPearlGame");
            press(13);
            await(() -> game.model.isFreeGame);
            int credit = game.model.credit;
            assertEquals(5, game.model.freeSpins);
            // The free games play on (start once the intro waits for it) until none is left; they
            // cost nothing, so the credit then is the one before them and their win.
            await(() -> {
                if (game.state == RoundState.rsFreeGamesWaitStart) press(13);
                return !game.model.isFreeGame && (game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame);
            });
            assertEquals(0, game.model.freeSpins);
            assertTrue(game.model.levelConfig.limit > 0);
            assertEquals(credit + game.model.levelConfig.limit * GameFactory.payouts[game.model.paytable], game.model.credit);
            if (game.state == RoundState.rsAskGoDoubleGame) {
                press(13);
                await(() -> game.state == RoundState.rsIdle);
            }
            press(80);
            await(() -> GameState.game.state == Screen.Manager);
        } finally {
            server.stop();
        }
    }
}
