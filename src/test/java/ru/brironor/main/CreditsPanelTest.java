package ru.brironor.main;

import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.touch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.stubs.StandInServer;

/** The credits panel: claim and add credits at a low balance, the jackpot counter, autoplay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class CreditsPanelTest {
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        GamesTest.end();
        server.stop();
        System.clearProperty("standin.balance");
        System.clearProperty("standin.unlimited");
        System.clearProperty("standin.seed");
    }

    /** Starts the stand-in with a balance of 400 credits for this kind of account, then the program. */
    private void startAt400(boolean unlimited) throws Exception {
        System.setProperty("standin.balance", "40000");
        System.setProperty("standin.unlimited", String.valueOf(unlimited));
        server = StandInServer.fromSettings();
        server.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        await(() -> GameState.game != null && GameState.game.state == Screen.Manager && GameState.game.infoPanel.targetCredits > 0);
    }

    @Test
    public void theTimedClaimCreditsTheBalanceAndStartsTheCountdown() throws Exception {
        startAt400(false);
        touch(1, 40, 300);
        touch(2, 40, 300);
        await(() -> GameState.game.infoPanel.targetCredits == 90000 * 10000L);
        assertTrue(GameState.game.app.expiresAt > System.currentTimeMillis() + 23 * 3600000L);
    }

    @Test
    public void anUnlimitedPlayerAddsCredits() throws Exception {
        startAt400(true);
        touch(1, 40, 300);
        touch(2, 40, 300);
        await(() -> GameState.game.infoPanel.targetCredits == 140000 * 10000L);
    }

    @Test
    public void autoplaySpinsOnAndTheJackpotCounterRisesWithTheStakes() throws Exception {
        // Reel stops whose first spins lose (unseeded, an early win could keep the credit up past the wait).
        System.setProperty("standin.seed", "1");
        server = StandInServer.fromSettings();
        server.start();
        SlotGameScreen game = GamesTest.start("SizzlingHotGame");
        int credit = game.model.credit;
        // The panel's auto button: the game spins on, each spin taking its stake.
        touch(1, 48, 135);
        touch(2, 48, 135);
        await(() -> game.model.credit < credit - game.model.getBet() * GameFactory.payouts[game.model.paytable]);
        // Its table turns the counters on; once a bet is placed the panel shows one, rising as
        // the stakes go on adding to its pool.
        await(() -> GameState.game.infoPanel.winAmount > 0);
        int counter = GameState.game.infoPanel.winAmount;
        await(() -> GameState.game.infoPanel.winAmount > counter);
    }
}
