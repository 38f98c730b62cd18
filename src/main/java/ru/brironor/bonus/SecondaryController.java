/*
 * Runs a four-safe pick bonus and, after four paid safes, a two-door extra round on top of a
 * CardGame. Keys reach onIndex, which sends them to pickSafe or pickDoor. Each of these asks the
 * game for an outcome, stores it in safes or extraResult, and plays a sound and a pose on the
 * BonusGame4. An empty safe, or the password entry's end reported through the man's listener,
 * calls finish. finish starts exitTimer, whose action runs exitBonus, and exitBonus hands totalWin
 * back through intValue and notifyUpdate. onPause clears all of this state on each entry, and
 * onFlagChanged redraws the whole screen from it.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;
import ru.brironor.main.HitArea;

/**
 * Rezident's bonus, RezidentGame's bonus screen, which its Bonus flag starts: four safes (keys 50 to
 * 53, RezidentRecord.pickHitAreas), each opened by the server's answer to the pick, a pay or an
 * empty safe that ends the bonus; with all four paid, the extra round's two doors (keys 50 and 52,
 * cardHitAreas), behind which the bonus man (BonusGame4) types the password before the extra answer
 * shows. The win goes back to the game in intValue, as the line layer's other bonus screens do.
 */
public class SecondaryController extends Screen {
    private final CardGame game;
    private final BonusGame4 man;
    private final Sprite background;
    private final Sprite safe;
    private final Sprite emptySafe;
    private final Sprite door;
    private final NumberDisplay font;
    /**
     * finish enables this button and onStart and exitBonus disable it; exitBonus is reached only
     * through its action, not straight from the pick that ended the bonus.
     */
    private final Button exitTimer;
    /** Per safe: -2 closed, -1 empty, else an index into game.bonusPays. */
    private final int[] safes = new int[4];
    /**
     * Set once all four safes have paid; from then on onIndex reads keys as doors and
     * onFlagChanged draws doors instead of safes.
     */
    private boolean extra;
    /** The extra pick: -2 none yet, -1 lost, else an index into game.extraPays; shown once the password is typed. */
    private int extraResult;
    /**
     * Stays false until the password entry ends, so onFlagChanged draws the picked door without
     * its pay before that.
     */
    private boolean extraShown;
    /**
     * Set by finish and cleared only by onPause, so no key counts once the bonus has ended.
     */
    private boolean exiting;

    public SecondaryController(GameContext context, CardGame game) {
        super(context);
        this.paused = true;
        this.game = game;
        this.background = new Sprite(context);
        this.background.setBackground("Graphics\\Bonus\\Back.bmp");
        this.safe = new Sprite(context);
        this.safe.setBackground("Graphics\\Bonus\\Safe.bmp");
        this.emptySafe = new Sprite(context);
        this.emptySafe.setBackground("Graphics\\Bonus\\SafeEmpty.bmp");
        this.door = new Sprite(context);
        this.door.setBackground("Graphics\\Extra\\Door.bmp");
        this.font = new NumberDisplay(context, 16);
        this.font.drawText("Fonts\\BnsFont.bmp", false);
        this.font.alignment = Alignment.alCenter;
        this.man = new BonusGame4(context);
        // The extra outcome is already stored by pickDoor, but it is shown only when this listener
        // fires at the end of the password entry.
        this.man.listener = new BonusListener(this.man) {
            @Override
            public void handle(Object event) {
                showExtraResult();
            }
        };
        this.exitTimer = new Button(context);
        this.exitTimer.interval = 48;
        this.exitTimer.listener = new ActionListener(this.exitTimer) {
            @Override
            public void onAction(Object sender) {
                exitBonus();
            }
        };
    }

    /**
     * The int is an index into the shared SoundBank list, such as the ones RezidentRecord holds
     * for each event.
     */
    private static void play(int sound) {
        ((SoundEffect) GameState.connection.sounds.sounds.get(sound)).play();
    }

    /**
     * Opens one safe; the -2 check makes a click on an already opened safe do nothing.
     */
    private void pickSafe(int index) {
        if (this.safes[index] != -2) {
            return;
        }
        this.game.replaySimpleBonus();
        this.game.consumeFreeSpin();
        // bonusResult is read only after both game calls and keeps the safes coding: -1 for an
        // empty safe, otherwise an index into bonusPays.
        this.safes[index] = this.game.bonusResult;
        // allPaid includes the safe just stored. For example {0, 2, -2, -2} gives false and {0, 2,
        // 1, 3} gives true.
        boolean allPaid = true;
        for (int value : this.safes) {
            allPaid &= value >= 0;
        }
        // The empty-safe case is checked before allPaid, so a loss on the last safe ends the bonus
        // and never starts the extra round.
        if (this.game.bonusResult < 0) {
            play(RezidentRecord.slot22);
            this.man.showLoss();
            this.finish();
        } else if (allPaid) {
            play(RezidentRecord.slot23);
            this.man.showWin();
            this.extra = true;
            // The extra round swaps in the doors' hit areas, just as onPause passes the safes'
            // areas on entry.
            this.drawNow(RezidentRecord.cardHitAreas);
        } else {
            play(RezidentRecord.slot24);
            this.man.showWin();
        }
        this.flush();
    }

    /**
     * Only the first door click counts, because extraResult stops being -2 here; side is 0 for key
     * 50 and 1 for key 52.
     */
    private void pickDoor(int side) {
        if (this.extraResult != -2) {
            return;
        }
        this.game.playExtraBonus();
        this.game.consumeExtraSpin();
        this.extraResult = this.game.bonusResult;
        // layout records the chosen door, and onFlagChanged shows the pay only there.
        this.man.layout = side;
        this.man.showPasswordEntry();
        play(RezidentRecord.slot26);
        this.flush();
    }

    /**
     * A negative extraResult is a lost pick and chooses the loss sound and pose; either way the
     * bonus then finishes.
     */
    final void showExtraResult() {
        this.extraShown = true;
        if (this.extraResult < 0) {
            play(RezidentRecord.slot20);
            this.man.showLoss();
        } else {
            play(RezidentRecord.slot19);
            this.man.showWin();
        }
        this.finish();
    }

    /**
     * Every ending path comes here: exiting blocks input at once, and the timer leads on to
     * exitBonus.
     */
    private void finish() {
        this.exiting = true;
        this.exitTimer.setEnabled(true);
    }

    final void exitBonus() {
        this.exitTimer.setEnabled(false);
        // totalWin is copied into intValue before collectWinnings runs, and notifyUpdate then
        // hands this screen back with that value.
        this.intValue = this.game.totalWin;
        this.game.collectWinnings();
        this.notifyUpdate(this);
    }

    @Override
    public void onStart() {
        this.exitTimer.setEnabled(false);
        this.man.hideAll();
    }

    @Override
    public void onIndex(int key) {
        // Keys are ignored before the screen has started, after finish, and while boolValue is
        // set.
        if (!this.started || this.exiting || this.boolValue) {
            return;
        }
        // In the safe stage, keys 50..53 map to safes 0..3, so key 52 opens safes[2]. In the extra
        // stage only 50 and 52 count, as doors 0 and 1.
        if (!this.extra && key >= 50 && key <= 53) {
            this.pickSafe(key - 50);
        } else if (this.extra && (key == 50 || key == 52)) {
            this.pickDoor(key == 50 ? 0 : 1);
        }
    }

    @Override
    protected void onFlagChanged(boolean flag) {
        this.background.x = 0.0F;
        this.background.y = 0.0F;
        this.background.draw();
        // Every frame redraws the background and then the current stage's areas, each picture
        // placed at its area's top-left corner.
        HitArea[] areas = this.extra ? RezidentRecord.cardHitAreas : RezidentRecord.pickHitAreas;
        for (int i = 0; i < areas.length; i++) {
            float x = areas[i].bounds.left;
            float y = areas[i].bounds.top;
            // A door gets extraResult only if it is the chosen one and the result has been shown.
            // The other door, and both doors before that, stay at -2 and get no number.
            int result = this.extra ? (i == this.man.layout && this.extraShown ? this.extraResult : -2) : this.safes[i];
            // The closed-safe picture is used only for -2; both an empty safe (-1) and a paid one
            // use emptySafe, and a paid one also gets its number.
            Sprite sprite = this.extra ? this.door : result == -2 ? this.safe : this.emptySafe;
            sprite.x = x;
            sprite.y = y;
            sprite.draw();
            if (result >= 0) {
                // The pay is the table entry times the bet: a bonusPays entry of 5 at bet 10
                // prints 50, centred 49,50 from the area's corner.
                int pay = (this.extra ? this.game.extraPays[result] : this.game.bonusPays[result]) * this.game.getBet();
                this.font.drawNumber(x + 49.0F, y + 50.0F, pay, -1, -1);
            }
        }
        // The running total is drawn centred at 320,24 whatever the stage.
        this.font.drawNumber(320.0F, 24.0F, this.game.totalWin.intValue(), -1, -1);
        this.man.render();
    }

    @Override
    public void onPause(boolean resumed) {
        this.frameCount = 0;
        this.register();
        java.util.Arrays.fill(this.safes, -2);
        this.extra = false;
        this.extraResult = -2;
        this.extraShown = false;
        this.exiting = false;
        this.man.layout = 0;
        this.man.showIdle();
        // enterBonus runs before intValue is read, so intValue starts from the total it leaves.
        this.game.enterBonus(resumed);
        this.flush();
        this.intValue = this.game.totalWin;
        this.drawNow(RezidentRecord.pickHitAreas);
    }
}
