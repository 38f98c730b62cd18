package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** Rezident, a line-layer game: its safes bonus with the extra doors, and its card double-up, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class RezidentGameTest {
    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    /** Three bonus symbols start the safes; four paid safes lead to the doors; the win is credited as the stand-in credits it. */
    @Test
    public void safesAndADoorArePaidAndCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols, whose four picks pay and whose extra pick pays.
        System.setProperty("standin.seed", "16");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("RezidentGame");
            int unit = GameFactory.payouts[game.model.paytable];
            press(13);
            await(() -> GameState.connection.dispatcher == game.freeGamesScreen);
            int credit = game.model.credit;
            // The four safes, then the right door (52), a key each half second while the bonus runs.
            int[] picks = {50, 51, 52, 53, 52};
            for (int tick = 0; GameState.connection.dispatcher == game.freeGamesScreen; tick++) {
                assertTrue(tick < 6000);
                if (tick % 50 == 0 && tick / 50 < picks.length) press(picks[tick / 50]);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            await(() -> game.state == RoundState.rsIdle);
            int win = game.freeGamesScreen.intValue;
            // This seed's safes pay 25, 15, 25 and 5 bets, its door 20.
            assertEquals(90 * game.model.getBet(), win);
            assertEquals(credit + win * unit, game.model.credit);
            int before = game.model.credit;
            press(13);
            await(() -> game.model.credit != before);
            assertEquals(before - game.model.getBet() * unit, game.model.credit);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }

    /** A line win goes to the card double-up (38); a card picked there doubles it or loses it, and what is left is credited. */
    @Test
    public void aPickedCardDoublesTheWinOrLosesIt() throws Exception {
        // Reel stops whose first spin wins on the lines.
        GnomeGameTest.doubleOnce("RezidentGame", "1");
    }
}
