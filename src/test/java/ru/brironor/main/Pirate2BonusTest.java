package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** Pirate 2's barrel game and chest board, started by barrels and chests on the reels, and its card double-up scene, from the selector. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class Pirate2BonusTest {
    @After
    public void tearDown() {
        GamesTest.end();
    }

    static String screen() {
        return GameState.connection.dispatcher.getClass().getSimpleName();
    }

    @Test
    public void barrelsOpenedToACreditedWin() throws Exception {
        // Reel stops whose first spin shows barrels on the first three reels (Pirate 2's table).
        System.setProperty("standin.seed", "176");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("Pirate2Screen");
            int credit = game.model.credit;
            GamesTest.press(13);
            GamesTest.await(() -> screen().equals("PourMoneyScreen"));
            int stake = credit - game.model.credit;
            // The barrels open one round after another until an empty one; the crystals are paid.
            GamesTest.await(() -> screen().equals("Pirate2Screen") && game.state == RoundState.rsIdle);
            int won = game.model.credit - (credit - stake);
            assertTrue(won >= 0);
            assertEquals(0, won % stake);
        } finally {
            server.stop();
            System.clearProperty("standin.seed");
        }
    }

    @Test
    public void chestsPickedToACreditedWinThenADoubleIsPlayedOnce() throws Exception {
        // Reel stops whose first spin shows three chests and whose second wins on a line.
        System.setProperty("standin.seed", "15");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("Pirate2Screen");
            while (!screen().equals("BonusTwoScreen")) {
                GamesTest.await(() -> game.state == RoundState.rsIdle || screen().equals("BonusTwoScreen"));
                if (game.state == RoundState.rsIdle) GamesTest.press(13);
                GamesTest.await(() -> game.state != RoundState.rsIdle || screen().equals("BonusTwoScreen"));
            }
            int credit = game.model.credit;
            // Each chest in play is picked in turn until the round ends (all won or one empty).
            for (int key = 49; screen().equals("BonusTwoScreen"); key = key == 53 ? 49 : key + 1) {
                GamesTest.press(key);
                Thread.sleep(300);
                GamesTest.await(() -> true);
            }
            int won = game.model.credit - credit;
            assertTrue(won >= 0);
            assertEquals(0, won % (game.model.getBet() * GameFactory.payouts[game.model.paytable]));
            GamesTest.await(() -> game.state == RoundState.rsIdle);
            // Spins until a line wins, then doubles once: the win is doubled or lost, once.
            while (game.state != RoundState.rsAskGoDoubleGame) {
                GamesTest.press(13);
                GamesTest.await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame);
            }
            int win = game.model.totalWin;
            GamesTest.press(39);
            GamesTest.await(() -> screen().equals("DoubleGameScreen3"));
            // The scene takes a card once it has dealt.
            Thread.sleep(2000);
            GamesTest.press(50);
            GamesTest.await(() -> game.model.spinOutcome == GameOutcome.dgLoss ? screen().equals("Pirate2Screen") : game.model.totalWin != win);
            Thread.sleep(2000);
            GamesTest.await(() -> true);
            assertEquals(game.model.spinOutcome == GameOutcome.dgWin ? 2 * win : 0, game.model.totalWin.intValue());
        } finally {
            server.stop();
            System.clearProperty("standin.seed");
        }
    }
}
