package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** A win risked on the reel layer's card board: a right colour doubles it and the take pays it, a wrong one loses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class DoubleUpTest {
    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    @Test
    public void aPickedColourDoublesTheWinOrLosesIt() throws Exception {
        // Reel stops whose first spin wins on the ten lines.
        System.setProperty("standin.seed", "1");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("ReelGameScreen");
            press(13);
            await(() -> game.state == RoundState.rsAskGoDoubleGame);
            int credit = game.model.credit, win = game.model.totalWin;
            press(39);
            await(() -> game.state == RoundState.rsDoubleGameActive);
            // Red, as soon as the board has come in and deals; the server's card doubles the win or loses it.
            int[] ticks = {0};
            await(() -> {
                if (ticks[0]++ % 50 == 0) press(49);
                return game.model.totalWin != win;
            });
            if (game.model.totalWin == 2 * win) {
                press(13);
                await(() -> game.state == RoundState.rsIdle);
                assertEquals(credit + 2 * win * GameFactory.payouts[game.model.paytable], game.model.credit);
            } else {
                assertEquals(0, (int) game.model.totalWin);
                await(() -> game.state == RoundState.rsIdle);
                assertEquals(credit, game.model.credit);
            }
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
