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

/** Three scatters in the server's result start free games: they take no stake; the result screen shows their win, then taken. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class FreeGamesTest {
    @After
    public void tearDown() throws Exception {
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
            // cost nothing. The result screen shows the series' win, which is then the round's win:
            // taken, it is credited.
            await(() -> {
                if (game.state == RoundState.rsFreeGamesWaitStart) press(13);
                return game.state == RoundState.rsShowFreeResult;
            });
            assertEquals(0, game.model.freeSpins);
            assertEquals(credit, game.model.credit);
            await(() -> !game.model.isFreeGame && game.state == RoundState.rsAskGoDoubleGame);
            int win = game.model.levelConfig.limit;
            assertTrue(win > 0);
            assertEquals(win, game.model.totalWin.intValue());
            press(13);
            await(() -> game.state == RoundState.rsIdle);
            assertEquals(credit + win * GameFactory.payouts[game.model.paytable], game.model.credit);
            // The game takes keys again: a spin takes its stake.
            int after = game.model.credit;
            press(13);
            await(() -> game.model.credit < after);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
