package ru.brironor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/**
 * The barrel and chest bonuses of Pirate and Pirate 2 (each through its own screens), started by
 * barrels and chests on the reels, and each game's double-up scene, from the selector.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class PirateBonusTest {
    private final String name, barrelScreen, chestScreen, doubleScreen;
    private final int barrelSeed, chestSeed, pick;

    public PirateBonusTest(String name, int barrelSeed, String barrelScreen, int chestSeed, String chestScreen, String doubleScreen, int pick) {
        this.name = name;
        this.barrelSeed = barrelSeed;
        this.barrelScreen = barrelScreen;
        this.chestSeed = chestSeed;
        this.chestScreen = chestScreen;
        this.doubleScreen = doubleScreen;
        this.pick = pick;
    }

    /**
     * Per game: reel stops whose first spin shows barrels on the first three reels; reel stops
     * that show three chests within a few spins, followed by a line win; the double-up scene and
     * the card picked in it.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> games() {
        return Arrays.asList(new Object[][] {
            {"PirateGameScreen", 4, "BonusScreen2", 3, "ChestBonusScreen", "DoubleRiskScreen", 49},
            {"Pirate2Screen", 176, "PourMoneyScreen", 15, "BonusTwoScreen", "DoubleGameScreen3", 50}});
    }

    @After
    public void tearDown() throws Exception {
        GamesTest.end();
    }

    static String screen() {
        return GameState.connection.dispatcher.getClass().getSimpleName();
    }

    @Test
    public void barrelsOpenedToACreditedWin() throws Exception {
        System.setProperty("standin.seed", String.valueOf(barrelSeed));
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start(this.name);
            int credit = game.model.credit;
            GamesTest.press(13);
            GamesTest.await(() -> screen().equals(barrelScreen));
            int stake = credit - game.model.credit;
            // The barrels open one round after another until an empty one; the crystals are paid.
            GamesTest.await(() -> screen().equals(this.name) && game.state == RoundState.rsIdle);
            int won = game.model.credit - (credit - stake);
            assertTrue(won >= 0);
            assertEquals(0, won % stake);
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.seed");
        }
    }

    @Test
    public void chestsPickedToACreditedWinThenADoubleIsPlayedOnce() throws Exception {
        System.setProperty("standin.seed", String.valueOf(chestSeed));
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start(this.name);
            while (!screen().equals(chestScreen)) {
                GamesTest.await(() -> game.state == RoundState.rsIdle || screen().equals(chestScreen));
                if (game.state == RoundState.rsIdle) GamesTest.press(13);
                GamesTest.await(() -> game.state != RoundState.rsIdle || screen().equals(chestScreen));
            }
            int credit = game.model.credit;
            // Each chest in play is picked in turn until the round ends (all won or one empty).
            for (int key = 49; screen().equals(chestScreen); key = key == 53 ? 49 : key + 1) {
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
                int before = game.model.credit;
                GamesTest.press(13);
                GamesTest.await(() -> game.model.credit != before);
                GamesTest.await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsAskGoDoubleGame);
            }
            int win = game.model.totalWin;
            GamesTest.press(39);
            GamesTest.await(() -> screen().equals(doubleScreen));
            // The scene takes a card once it has dealt.
            Thread.sleep(2000);
            GamesTest.press(pick);
            GamesTest.await(() -> game.model.spinOutcome == GameOutcome.dgLoss ? screen().equals(this.name) : game.model.totalWin != win);
            Thread.sleep(2000);
            GamesTest.await(() -> true);
            assertEquals(game.model.spinOutcome == GameOutcome.dgWin ? 2 * win : 0, game.model.totalWin.intValue());
        } finally {
            GamesTest.end();
            server.stop();
            System.clearProperty("standin.seed");
        }
    }
}
