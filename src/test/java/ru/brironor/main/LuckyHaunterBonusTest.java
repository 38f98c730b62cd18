package ru.brironor.main;

import static org.junit.Assert.assertTrue;
import static ru.brironor.main.GamesTest.await;
import static ru.brironor.main.GamesTest.press;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.brironor.bonus.BonusGame3;
import ru.brironor.stubs.StandInServer;

/** Bonus symbols on a line start LuckyHaunterGame's corks and plates: what the picks win is credited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp-land-mdpi")
public class LuckyHaunterBonusTest {
    @After
    public void tearDown() throws Exception {
        // Called again after the finally block's end; with the connection already null it only
        // waits for any game thread still alive.
        GamesTest.end();
        System.clearProperty("standin.seed");
    }

    /** Presses the key every half second until done. */
    static void pressUntil(int key, BooleanSupplier done) throws InterruptedException {
        // A one-element array, since the lambda cannot assign a captured local counter.
        int[] tick = {0};
        await(() -> {
            // Checking done before pressing keeps a key from arriving once the pick has already
            // shown.
            if (tick[0]++ % 50 == 0 && !done.getAsBoolean()) press(key);
            return done.getAsBoolean();
        });
    }

    @Test
    public void bonusSymbolsStartThePicksAndWhatTheyWinIsCredited() throws Exception {
        // Reel stops whose first spin shows three bonus symbols; its deal pays all five corks.
        System.setProperty("standin.seed", "16");
        StandInServer server = StandInServer.fromSettings();
        server.start();
        try {
            SlotGameScreen game = GamesTest.start("LuckyHaunterGame");
            while (game.state != RoundState.rsShowBonusIntro) {
                int credit = game.model.credit;
                press(13);
                await(() -> game.model.credit != credit);
                await(() -> game.state == RoundState.rsIdle || game.state == RoundState.rsShowBonusIntro);
            }
            BonusGame3 bonus = (BonusGame3) game.freeGamesScreen;
            await(() -> bonus.started);
            int credit = game.model.credit, won = game.model.totalWin;
            // A negative value ends the picks, so the loop stops after the slot that shows one;
            // the i == 0 guard avoids index -1.
            for (int i = 0; i < 5 && (i == 0 || bonus.slotValues[i - 1] >= 0); i++) {
                int slot = i;
                // State 2 is taken as the slot having been opened and its value shown.
                pressUntil(49 + i, () -> bonus.slotStates[slot] == 2);
                // A value of 3 at a bet of 10 adds bonusPays[3] * 10 to the win.
                if (bonus.slotValues[i] >= 0) won += game.model.bonusPays[bonus.slotValues[i]] * game.model.getBet();
            }
            assertTrue(won > game.model.getBet() * 5);
            // All five paid: a plate, then the bonus ends and its win is taken.
            int picks = game.model.spinIndex;
            // A changed spinIndex marks the plate pick as handled.
            pressUntil(50, () -> game.model.spinIndex != picks);
            if (game.model.bonusResult >= 0) won += game.model.extraPays[game.model.bonusResult] * game.model.getBet();
            int paid = credit + won * GameFactory.payouts[game.model.paytable];
            // Both conditions are needed: the credit may settle only after the round is back to
            // idle.
            await(() -> game.state == RoundState.rsIdle && game.model.credit == paid);
        } finally {
            GamesTest.end();
            server.stop();
        }
    }
}
