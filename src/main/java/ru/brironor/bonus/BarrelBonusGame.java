/*
 * Runs a bonus round on a ring of ten barrels: startRound picks a roll, a target barrel and a
 * crystal result, then starts the gun animation. Progress then moves through stop listeners on
 * non-looping FrameAnimations, each calling back into an on... method here: the gun hands off to
 * the collapse animations, onBarrelCollapse steps currentBarrel round the ring, and the last step
 * either breaks the barrel and reveals a crystal or shakes it as a loss. barrelStates,
 * crystalCounts and the roll fields are shared by startRound, these callbacks and render, while
 * state selects what render draws each frame. Results leave through the finish, fail and score
 * listeners.
 */
package ru.brironor.bonus;

import android.graphics.Point;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BarrelBonusGame {
    /**
     * 0 puts the plain left player and the rolled cube at x 240; any other value mirrors both
     * layouts.
     */
    private int playerSide;
    /**
     * Face index 0..5 of the tinted second cube, picked at random in startRound and not used to
     * move.
     */
    private int secondCubeIndex;
    /**
     * Flipped by the arrow button; in the idle view it sets the arrow's x to 252 when true and 362
     * when false.
     */
    private boolean paused;
    /**
     * Set by startRound (msStart), onGunFired (msScull), the end of a move and onDestructionDone
     * (msShowResult), and returnToIdle (msIdle).
     */
    public MachineState state;
    /**
     * Optional callbacks; each notify method checks for null, so an unset listener is just
     * skipped.
     */
    public ControllerTask finishListener;
    public ControllerJob failListener;
    public ControllerAction scoreListener;
    public CardGame session;
    /**
     * Image i+1.bmp loads into index i, so the roll in selectedIndex picks the sprite directly.
     */
    private Sprite[] cubeSprites = new Sprite[6];
    private Sprite[] tintedCubeSprites = new Sprite[6];
    /**
     * Per barrel: 0 untouched, 1 when targeted while 0, 3 when targeted while already non-zero, 2
     * once a crystal has been revealed there; render marks barrels in state 2 or 3.
     */
    public int[] barrelStates = new int[10];
    /**
     * Roll chosen by startRound, 0..5: both the number of steps the move advances and the cube
     * sprite drawn. The constructor's -1 lets the panel cycle in onWhitePanelClick,
     * onRedPanelClick and onBluePanelClick continue.
     */
    public Integer selectedIndex = new Integer(0);
    /**
     * currentBarrel plus the roll, left unwrapped (up to 14) so onBarrelCollapse can compare with
     * <; it drops by 10 when currentBarrel wraps.
     */
    public Integer targetBarrel = new Integer(0);
    /**
     * Roll saved for a later round: with bonus value 3 it is 8 minus the second roll and becomes
     * the third roll; with two barrels left it holds the distance from the landing barrel to the
     * next state-2 barrel.
     */
    public Integer reservedRoll = new Integer(0);
    /**
     * Crystals collected per colour: 0 green, 1 blue, 2 red, 3 white, matching the crystalType
     * cases in onDestructionDone.
     */
    public int[] crystalCounts = new int[4];
    /**
     * Copy of session.bonusResult for the current move; -1 means no crystal, and each crystal
     * handler resets it to -1 once the crystal has played.
     */
    public Integer crystalType = new Integer(0);
    private Random random = new Random();
    /**
     * Count column layout: row i sits at y = rowBaseY + rowOffsetY * i, giving 289, 208, 127 and
     * 46 for rows 0..3.
     */
    private final int rowBaseY;
    private final int rowOffsetY;
    /**
     * Ten barrel spots in index order, going up the left side, across the top at (272, 32), down
     * the right and back along the bottom, so index 9 is next to 0.
     */
    public Point[] barrelPositions;
    private Sprite barrelSprite;
    /**
     * Kept in 0..9: startRound advances it with % 10 and onBarrelCollapse subtracts 10 once it
     * passes 9.
     */
    public int currentBarrel;
    private Sprite arrowSprite;
    private Button arrowButton;
    private Sprite playerLeftSprite;
    private Sprite playerRightSprite;
    private Sprite playerLeftProSprite;
    private Sprite playerRightProSprite;
    private Sprite barrelMarkerSprite;
    private FrameAnimation cubeAnim;
    private FrameAnimation redCrystal;
    private FrameAnimation greenCrystal;
    private FrameAnimation blueCrystal;
    private FrameAnimation whiteCrystal;
    private FrameAnimation whitePanel;
    private FrameAnimation greenPanel;
    private FrameAnimation bluePanel;
    private FrameAnimation redPanel;
    private FrameAnimation collapsingBarrel1;
    private FrameAnimation collapsingBarrel2;
    private FrameAnimation barrelDestruction;
    /**
     * These two get no stop listener and their loop flag is not set here; render picks one by
     * barrel index.
     */
    public FrameAnimation barrelShaking1;
    public FrameAnimation barrelShaking2;
    private NumberDisplay figures;
    private FrameAnimation gun;

    public BarrelBonusGame(GameContext context) {
        this.rowBaseY = 289;
        this.rowOffsetY = -81;
        this.barrelPositions = new Point[]{new Point(96, 256), new Point(96, 144), new Point(176, 64), new Point(272, 32), new Point(368, 64), new Point(448, 144), new Point(448, 256), new Point(368, 336), new Point(272, 368), new Point(176, 336)};
        this.barrelSprite = new Sprite(context);
        this.barrelSprite.setBackground("Graphics\\Bonus\\Barrels.bmp");

        for (int i = 0; i < 6; ++i) {
            this.cubeSprites[i] = new Sprite(context);
            this.cubeSprites[i].setBackground("Graphics\\Bonus\\Cube\\" + (i + 1) + ".bmp");
            // All cube sprites share y 206; startRound sets their x each round.
            this.cubeSprites[i].y = 206.0F;
            this.tintedCubeSprites[i] = new Sprite(context);
            this.tintedCubeSprites[i].setBackground("Graphics\\Bonus\\Cube\\t" + (i + 1) + ".bmp");
            this.tintedCubeSprites[i].y = 206.0F;
        }

        for (int i = 0; i < 10; ++i) {
            this.barrelStates[i] = 0;
        }

        // -1 marks that no roll has been made yet.
        this.selectedIndex = -1;
        // Starting at 9 makes the first startRound's (9 + 1) % 10 land on barrel 0; targetBarrel
        // matches, so no move is pending.
        this.currentBarrel = 9;
        this.targetBarrel = 9;

        for (int i = 0; i < 4; ++i) {
            this.crystalCounts[i] = 0;
        }

        this.arrowSprite = new Sprite(context);
        this.arrowSprite.setBackground("Graphics\\Bonus\\Arrow.bmp");
        this.arrowSprite.y = 180.0F;
        this.arrowButton = new Button(context);
        this.arrowButton.interval = 30;
        this.arrowButton.listener = new ArrowListener(this, this.arrowButton);
        this.playerLeftSprite = new Sprite(context);
        this.playerLeftSprite.setBackground("Graphics\\Bonus\\player\\PlayerLeft.bmp");
        this.playerLeftSprite.y = 304.0F;
        this.playerRightSprite = new Sprite(context);
        this.playerRightSprite.setBackground("Graphics\\Bonus\\player\\PlayerRight.bmp");
        this.playerRightSprite.y = 304.0F;
        this.playerLeftProSprite = new Sprite(context);
        this.playerLeftProSprite.setBackground("Graphics\\Bonus\\player\\PlayerLeftPro.bmp");
        this.playerLeftProSprite.y = 304.0F;
        this.playerRightProSprite = new Sprite(context);
        this.playerRightProSprite.setBackground("Graphics\\Bonus\\player\\PlayerRightPro.bmp");
        this.playerRightProSprite.y = 304.0F;
        this.barrelMarkerSprite = new Sprite(context);
        this.barrelMarkerSprite.setBackground("Graphics\\Bonus\\Barrel.bmp");
        this.cubeAnim = new FrameAnimation(context);
        this.cubeAnim.setFrameRange("Graphics\\Bonus\\Cube\\anim.bmp", 8, -1);
        this.cubeAnim.setLayer(4);
        // With loop off, onCubeAnimDone restarts it by hand, which is what lets msScull keep it
        // stopped.
        this.cubeAnim.loop = false;
        // The stop listeners set from here on form the round's chain: gun, then collapse steps,
        // then destruction, then crystal, then panel.
        this.cubeAnim.stopListener = new CubeAnimListener(this, this.cubeAnim);
        this.redCrystal = new FrameAnimation(context);
        this.redCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalRed.bmp", 18, -1);
        this.redCrystal.setLayer(4);
        this.redCrystal.loop = false;
        this.redCrystal.stopListener = new RedCrystalListener(this, this.cubeAnim);
        this.greenCrystal = new FrameAnimation(context);
        this.greenCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalGreen.bmp", 18, -1);
        this.greenCrystal.setLayer(4);
        this.greenCrystal.loop = false;
        this.greenCrystal.stopListener = new GreenCrystalListener(this, this.cubeAnim);
        this.blueCrystal = new FrameAnimation(context);
        this.blueCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalBlue.bmp", 18, -1);
        this.blueCrystal.setLayer(4);
        this.blueCrystal.loop = false;
        this.blueCrystal.stopListener = new BlueCrystalListener(this, this.cubeAnim);
        this.whiteCrystal = new FrameAnimation(context);
        this.whiteCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalWhite.bmp", 18, -1);
        this.whiteCrystal.setLayer(4);
        this.whiteCrystal.loop = false;
        this.whiteCrystal.stopListener = new WhiteCrystalListener(this, this.cubeAnim);
        this.whitePanel = new FrameAnimation(context);
        this.whitePanel.setFrameRange("Graphics\\Bonus\\Crystal\\WhitePanel.bmp", 5, -1);
        this.whitePanel.setLayer(4);
        this.whitePanel.loop = false;
        // All four panels share the spot (560, 32), at the same x as the crystal count column.
        this.whitePanel.offsetX = 560.0F;
        this.whitePanel.offsetY = 32.0F;
        this.whitePanel.stopListener = new WhitePanelClickListener(this, this.cubeAnim);
        this.greenPanel = new FrameAnimation(context);
        this.greenPanel.setFrameRange("Graphics\\Bonus\\Crystal\\GreenPanel.bmp", 5, -1);
        this.greenPanel.setLayer(4);
        this.greenPanel.offsetX = 560.0F;
        this.greenPanel.offsetY = 32.0F;
        this.greenPanel.loop = false;
        this.greenPanel.stopListener = new GreenPanelClickListener(this, this.cubeAnim);
        this.bluePanel = new FrameAnimation(context);
        this.bluePanel.setFrameRange("Graphics\\Bonus\\Crystal\\BluePanel.bmp", 5, -1);
        this.bluePanel.setLayer(4);
        this.bluePanel.offsetX = 560.0F;
        this.bluePanel.offsetY = 32.0F;
        this.bluePanel.loop = false;
        this.bluePanel.stopListener = new BluePanelClickListener(this, this.cubeAnim);
        this.redPanel = new FrameAnimation(context);
        this.redPanel.setFrameRange("Graphics\\Bonus\\Crystal\\RedPanel.bmp", 5, -1);
        this.redPanel.setLayer(4);
        this.redPanel.offsetX = 560.0F;
        this.redPanel.offsetY = 32.0F;
        this.redPanel.loop = false;
        this.redPanel.stopListener = new RedPanelClickListener(this, this.cubeAnim);
        this.collapsingBarrel1 = new FrameAnimation(context);
        this.collapsingBarrel1.setFrameRange("Graphics\\Bonus\\CollapsingBarrel1.bmp", 6, -1);
        this.collapsingBarrel1.setLayer(3);
        this.collapsingBarrel1.loop = false;
        this.collapsingBarrel1.stopListener = new CollapsingBarrel1Listener(this, this.cubeAnim);
        this.collapsingBarrel2 = new FrameAnimation(context);
        this.collapsingBarrel2.setFrameRange("Graphics\\Bonus\\CollapsingBarrel2.bmp", 6, -1);
        this.collapsingBarrel2.setLayer(3);
        this.collapsingBarrel2.loop = false;
        this.collapsingBarrel2.stopListener = new CollapsingBarrel2Listener(this, this.cubeAnim);
        this.barrelDestruction = new FrameAnimation(context);
        this.barrelDestruction.setFrameRange("Graphics\\Bonus\\BarrelDestruction.bmp", 7, -1);
        this.barrelDestruction.setLayer(8);
        this.barrelDestruction.loop = false;
        this.barrelDestruction.stopListener = new DestructionListener(this, this.cubeAnim);
        this.barrelShaking1 = new FrameAnimation(context);
        this.barrelShaking1.setFrameRange("Graphics\\Bonus\\BarrelShaking1.bmp", 12, -1);
        this.barrelShaking1.setLayer(10);
        this.barrelShaking2 = new FrameAnimation(context);
        this.barrelShaking2.setFrameRange("Graphics\\Bonus\\BarrelShaking2.bmp", 12, -1);
        this.barrelShaking2.setLayer(10);
        this.figures = new NumberDisplay(context, 32);
        this.figures.drawText("Graphics\\Bonus\\player\\figures.bmp", false);
        this.gun = new FrameAnimation(context);
        this.gun.setFrameRange("Graphics\\Bonus\\Gun.bmp", 17, -1);
        this.gun.setLayer(4);
        this.gun.offsetX = 0.0F;
        this.gun.offsetY = 352.0F;
        this.gun.loop = false;
        this.gun.stopListener = new GunListener(this, this.cubeAnim);
    }

    /**
     * Runs when the red crystal animation ends: swaps it for the red panel, counts it in slot 2,
     * clears crystalType, plays the open sound and reports a score. The green, blue and white
     * handlers below do the same with slots 0, 1 and 3.
     */
    final void onRedCrystal(Object source) {
        this.redPanel.restart();
        this.redPanel.setEnabled(Boolean.valueOf(true));
        this.redCrystal.setEnabled(Boolean.valueOf(false));
        this.crystalCounts[2]++;
        this.crystalType = -1;
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.openBarrelSound)).play();
        this.notifyScored();
    }

    final void onGreenCrystal(Object source) {
        this.greenPanel.restart();
        this.greenPanel.setEnabled(Boolean.valueOf(true));
        this.greenCrystal.setEnabled(Boolean.valueOf(false));
        this.crystalCounts[0]++;
        this.crystalType = -1;
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.openBarrelSound)).play();
        this.notifyScored();
    }

    final void onBlueCrystal(Object source) {
        this.bluePanel.restart();
        this.bluePanel.setEnabled(Boolean.valueOf(true));
        this.blueCrystal.setEnabled(Boolean.valueOf(false));
        this.crystalCounts[1]++;
        this.crystalType = -1;
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.openBarrelSound)).play();
        this.notifyScored();
    }

    final void onWhiteCrystal(Object source) {
        this.whitePanel.restart();
        this.whitePanel.setEnabled(Boolean.valueOf(true));
        this.whiteCrystal.setEnabled(Boolean.valueOf(false));
        this.crystalCounts[3]++;
        this.crystalType = -1;
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.openBarrelSound)).play();
        this.notifyScored();
    }

    private void notifyFinished() {
        if (this.finishListener != null) {
            this.finishListener.execute();
        }
    }

    /**
     * Ends the white panel and restarts the red one; while selectedIndex is -1 the red panel is
     * shown next, otherwise only the fail listener runs. Together with onRedPanelClick and
     * onBluePanelClick this cycles white, red, blue, green.
     */
    final void onWhitePanelClick(Object source) {
        this.whitePanel.setEnabled(Boolean.valueOf(false));
        this.redPanel.restart();
        if (this.selectedIndex.intValue() == -1) {
            this.redPanel.setEnabled(Boolean.valueOf(true));
        } else {
            this.notifyFailed();
        }
    }

    private void notifyFailed() {
        if (this.failListener != null) {
            this.failListener.execute();
        }
    }

    /**
     * Last panel in the cycle: it starts nothing further, and reports failure only once a roll has
     * been set.
     */
    final void onGreenPanelClick(Object source) {
        this.greenPanel.setEnabled(Boolean.valueOf(false));
        if (this.selectedIndex.intValue() != -1) {
            this.notifyFailed();
        }
    }

    /**
     * Disables every FrameAnimation the game owns; used by stopGame and at the start of each
     * round.
     */
    private void hidePanels() {
        this.collapsingBarrel1.setEnabled(Boolean.valueOf(false));
        this.collapsingBarrel2.setEnabled(Boolean.valueOf(false));
        this.gun.setEnabled(Boolean.valueOf(false));
        this.cubeAnim.setEnabled(Boolean.valueOf(false));
        this.redPanel.setEnabled(Boolean.valueOf(false));
        this.bluePanel.setEnabled(Boolean.valueOf(false));
        this.greenPanel.setEnabled(Boolean.valueOf(false));
        this.whitePanel.setEnabled(Boolean.valueOf(false));
        this.redCrystal.setEnabled(Boolean.valueOf(false));
        this.blueCrystal.setEnabled(Boolean.valueOf(false));
        this.greenCrystal.setEnabled(Boolean.valueOf(false));
        this.whiteCrystal.setEnabled(Boolean.valueOf(false));
        this.barrelShaking1.setEnabled(Boolean.valueOf(false));
        this.barrelShaking2.setEnabled(Boolean.valueOf(false));
        this.barrelDestruction.setEnabled(Boolean.valueOf(false));
    }

    /**
     * Red to blue step of the panel cycle, with the same selectedIndex rule as onWhitePanelClick.
     */
    final void onRedPanelClick(Object source) {
        this.redPanel.setEnabled(Boolean.valueOf(false));
        this.bluePanel.restart();
        if (this.selectedIndex.intValue() == -1) {
            this.bluePanel.setEnabled(Boolean.valueOf(true));
        } else {
            this.notifyFailed();
        }
    }

    private void notifyScored() {
        if (this.scoreListener != null) {
            this.scoreListener.execute();
        }
    }

    /**
     * Blue to green step of the panel cycle, with the same selectedIndex rule.
     */
    final void onBluePanelClick(Object source) {
        this.bluePanel.setEnabled(Boolean.valueOf(false));
        this.greenPanel.restart();
        if (this.selectedIndex.intValue() == -1) {
            this.greenPanel.setEnabled(Boolean.valueOf(true));
        } else {
            this.notifyFailed();
        }
    }

    /**
     * Loops cubeAnim by hand, since its loop flag is off; in msScull it is restarted but left
     * disabled, so it stays hidden until returnToIdle enables it.
     */
    final void onCubeAnimDone(Object source) {
        this.cubeAnim.restart();
        this.cubeAnim.setEnabled(Boolean.valueOf(true));
        if (this.state == MachineState.msScull) {
            this.cubeAnim.setEnabled(Boolean.valueOf(false));
        }
    }

    /**
     * After the gun finishes, enters msScull and starts both collapse animations; their stop
     * listeners drive onBarrelCollapse, and render shows one of them at currentBarrel.
     */
    final void onGunFired(Object source) {
        this.state = MachineState.msScull;
        this.gun.setEnabled(Boolean.valueOf(false));
        this.collapsingBarrel1.restart();
        this.collapsingBarrel1.setEnabled(Boolean.valueOf(true));
        this.collapsingBarrel2.restart();
        this.collapsingBarrel2.setEnabled(Boolean.valueOf(true));
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusStartSound)).play();
    }

    /**
     * Steps the move one barrel each time a collapse animation ends, until currentBarrel reaches
     * targetBarrel, then shows the result there. Example: currentBarrel 8, target 11 steps to 9,
     * then 10, which wraps to 0 with target 1, then 1, where the two are equal and the result
     * branch runs.
     */
    final void onBarrelCollapse(Object source) {
        if (this.currentBarrel < this.targetBarrel.intValue()) {
            this.currentBarrel++;
            this.collapsingBarrel1.restart();
            this.collapsingBarrel1.setEnabled(Boolean.valueOf(true));
            this.collapsingBarrel2.restart();
            this.collapsingBarrel2.setEnabled(Boolean.valueOf(true));
            ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusShagSound)).play();
            // Wrap around the circle of ten barrels
            if (this.currentBarrel > 9) {
                this.currentBarrel -= 10;
                // targetBarrel drops by the same 10 so the < test on the next step still compares
                // positions on the same lap.
                this.targetBarrel = this.targetBarrel.intValue() - 10;
            }
        } else {
            this.collapsingBarrel1.setEnabled(Boolean.valueOf(false));
            this.collapsingBarrel2.setEnabled(Boolean.valueOf(false));
            // Both shaking animations are placed at the final barrel; render chooses which one to
            // draw by barrel index.
            this.barrelShaking1.offsetX = this.barrelPositions[this.currentBarrel].x;
            this.barrelShaking1.offsetY = this.barrelPositions[this.currentBarrel].y;
            this.barrelShaking2.offsetX = this.barrelPositions[this.currentBarrel].x;
            this.barrelShaking2.offsetY = this.barrelPositions[this.currentBarrel].y;
            // A crystal is due, so the barrel breaks. Only redCrystal is placed here; render
            // copies its offset to the green, blue and white crystals.
            if (this.crystalType.intValue() != -1) {
                this.barrelDestruction.restart();
                this.barrelDestruction.offsetX = this.barrelPositions[this.currentBarrel].x;
                this.barrelDestruction.offsetY = this.barrelPositions[this.currentBarrel].y;
                this.redCrystal.offsetX = this.barrelPositions[this.currentBarrel].x;
                this.redCrystal.offsetY = this.barrelPositions[this.currentBarrel].y;
                this.barrelDestruction.setEnabled(Boolean.valueOf(true));
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusStartSound)).play();
            } else {
                // No crystal: the barrel shakes, then the finish and fail listeners run in that
                // order.
                this.barrelShaking1.restart();
                this.barrelShaking1.setEnabled(Boolean.valueOf(true));
                this.barrelShaking2.restart();
                this.barrelShaking2.setEnabled(Boolean.valueOf(true));
                this.notifyFinished();
                this.notifyFailed();
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.barrelLossSound)).play();
            }

            // Set after both branches, so render shows the result whether or not a crystal
            // follows.
            this.state = MachineState.msShowResult;
        }
    }

    /**
     * Starts the crystal animation for crystalType (0 green, 1 blue, 2 red, 3 white) with its
     * sound; that crystal's stop listener then runs the matching on...Crystal handler. Any other
     * value starts none.
     */
    final void onDestructionDone(Object source) {
        this.barrelDestruction.setEnabled(Boolean.valueOf(false));
        switch (this.crystalType) {
            case 0:
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.crystalGreenSound)).play();
                this.greenCrystal.restart();
                this.greenCrystal.setEnabled(Boolean.valueOf(true));
                break;
            case 1:
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.crystalBlueSound)).play();
                this.blueCrystal.restart();
                this.blueCrystal.setEnabled(Boolean.valueOf(true));
                break;
            case 2:
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.crystalRedSound)).play();
                this.redCrystal.restart();
                this.redCrystal.setEnabled(Boolean.valueOf(true));
                break;
            case 3:
                ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.crystalWhiteSound)).play();
                this.whiteCrystal.restart();
                this.whiteCrystal.setEnabled(Boolean.valueOf(true));
                break;
            default:
                break;
        }

        this.state = MachineState.msShowResult;
        // Records the win: a free spin is consumed from the session, the barrel goes to state 2 so
        // later rounds count it as opened, and a score is reported.
        this.session.consumeFreeSpin();
        this.barrelStates[this.currentBarrel] = 2;
        this.notifyScored();
    }

    final void togglePause(Object source) {
        this.paused = !this.paused;
    }

    /**
     * Hides every animation and disables the arrow button; returnToIdle enables the button again.
     */
    public void stopGame() {
        this.hidePanels();
        this.arrowButton.setEnabled(Boolean.valueOf(false));
    }

    /**
     * Begins one move: advances currentBarrel, picks the roll in selectedIndex, sets targetBarrel
     * and crystalType, marks the target barrel, places the cubes and starts the gun. The second
     * parameter is not read.
     */
    public void startRound(int side, int unused) {
        this.state = MachineState.msStart;
        this.cubeAnim.setEnabled(Boolean.valueOf(false));
        this.barrelShaking1.setEnabled(Boolean.valueOf(false));
        this.barrelShaking2.setEnabled(Boolean.valueOf(false));
        this.playerSide = side;
        this.hidePanels();
        // Each move starts from the barrel after the previous one, wrapping 9 to 0.
        this.currentBarrel = (this.currentBarrel + 1) % 10;

        // Counts barrels in state 2, those where a crystal was revealed.
        int openedCount = 0;
        for (int i = 0; i < 10; ++i) {
            if (this.barrelStates[i] == 2) {
                openedCount++;
            }
        }

        // The roll is chosen according to how many barrels are already opened
        if (((BonusSprite2) this.session).bonusValue.intValue() == 3) {
            // With bonus value 3 the rolls are scripted: with no barrel opened any of 0..5, with
            // one opened 3..5 and reservedRoll = 8 - roll, with two opened the reserved roll.
            // Example: a roll of 5 stores 3. With three or more opened, selectedIndex keeps its
            // previous value.
            switch (openedCount) {
                case 0:
                    this.selectedIndex = this.random.nextInt(6);
                    break;
                case 1:
                    this.selectedIndex = this.random.nextInt(3) + 3;
                    this.reservedRoll = 8 - this.selectedIndex.intValue();
                    break;
                case 2:
                    this.selectedIndex = this.reservedRoll;
                    break;
                default:
                    break;
            }
        } else if (((BonusSprite2) this.session).bonusValue.intValue() > 3) {
            // More than two still to open: re-roll until the landing barrel is in state 0.
            if (((BonusSprite2) this.session).bonusValue.intValue() - openedCount > 2) {
                do {
                    this.selectedIndex = this.random.nextInt(6);
                } while (this.barrelStates[(this.currentBarrel + this.selectedIndex.intValue()) % 10] != 0);
            } else if (((BonusSprite2) this.session).bonusValue.intValue() - openedCount == 2) {
                // Two still to open: re-roll until the landing barrel is in state 0 and the next
                // state-2 barrel from it is fewer than 6 steps away. Example: currentBarrel 3 and
                // roll 2 land on 5; if barrel 8 is the first in state 2, reservedRoll = (8 - 3 -
                // 2) % 10 = 3.
                do {
                    this.selectedIndex = this.random.nextInt(6);
                    // Scans 11 indices from the landing barrel, wrapping with % 10, and stops at
                    // the first state-2 barrel; if none is found reservedRoll keeps its previous
                    // value.
                    for (int i = this.currentBarrel + this.selectedIndex.intValue(); i <= this.currentBarrel + this.selectedIndex.intValue() + 10; ++i) {
                        if (this.barrelStates[i % 10] == 2) {
                            this.reservedRoll = (i - this.currentBarrel - this.selectedIndex.intValue()) % 10;
                            break;
                        }
                    }
                } while (this.reservedRoll.intValue() >= 6 || this.barrelStates[(this.currentBarrel + this.selectedIndex.intValue()) % 10] != 0);
            } else if (((BonusSprite2) this.session).bonusValue.intValue() - openedCount == 1) {
                // One still to open: re-roll until the landing barrel is already in state 2.
                do {
                    this.selectedIndex = this.random.nextInt(6);
                } while (this.barrelStates[(this.currentBarrel + this.selectedIndex.intValue()) % 10] != 2);
            }
        }

        // Left unwrapped: currentBarrel 8 with roll 4 gives 12, and the indexing below uses % 10,
        // which is barrel 2.
        this.targetBarrel = this.currentBarrel + this.selectedIndex.intValue();
        // Read now, before the move plays; onBarrelCollapse tests it when the move ends.
        this.crystalType = this.session.bonusResult;
        // An untouched target becomes 1; any other state becomes 3, which render marks.
        if (this.barrelStates[this.targetBarrel.intValue() % 10] == 0) {
            this.barrelStates[this.targetBarrel.intValue() % 10] = 1;
        } else {
            this.barrelStates[this.targetBarrel.intValue() % 10] = 3;
        }

        this.secondCubeIndex = this.random.nextInt(6);
        // Side 0 puts the rolled cube at x 240 and the second at 352; otherwise the two swap.
        if (side == 0) {
            this.cubeSprites[this.selectedIndex.intValue()].x = 240.0F;
            this.tintedCubeSprites[this.secondCubeIndex].x = 352.0F;
        } else {
            this.cubeSprites[this.selectedIndex.intValue()].x = 352.0F;
            this.tintedCubeSprites[this.secondCubeIndex].x = 240.0F;
        }

        // The gun's stop listener continues the move in onGunFired.
        this.gun.restart();
        this.gun.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Draws one frame for the current state, then draws the crystal counts on top of the state's
     * drawing.
     */
    public void render() {
        switch (this.state) {
            case msIdle:
                // The single cubeAnim is drawn twice per frame, at (240, 206) and then (352, 206),
                // by moving offsetX between applyOffset calls; these are the cube sprites' slots.
                this.cubeAnim.offsetX = 240.0F;
                this.cubeAnim.offsetY = 206.0F;
                this.cubeAnim.applyOffset();
                this.cubeAnim.offsetX = 352.0F;
                this.cubeAnim.applyOffset();
                this.barrelSprite.setPosition(0.0F, 0.0F);
                // In idle the white panel appears only while no roll has been made.
                if (this.selectedIndex.intValue() == -1 && this.whitePanel.isEnabled()) {
                    this.whitePanel.applyOffset();
                }

                if (this.redPanel.isEnabled()) {
                    this.redPanel.applyOffset();
                }

                if (this.bluePanel.isEnabled()) {
                    this.bluePanel.applyOffset();
                }

                if (this.greenPanel.isEnabled()) {
                    this.greenPanel.applyOffset();
                }

                // returnToIdle sets paused, so the idle view starts with the arrow at 252.
                if (this.paused) {
                    this.arrowSprite.x = 252.0F;
                } else {
                    this.arrowSprite.x = 362.0F;
                }

                this.arrowSprite.draw();

                for (int i = 0; i < 10; ++i) {
                    // Barrels in state 2 or 3 get a marker, except currentBarrel, where a shaking
                    // animation may be drawn instead.
                    if ((this.barrelStates[i] == 2 || this.barrelStates[i] == 3) && this.currentBarrel != i) {
                        this.barrelMarkerSprite.x = this.barrelPositions[i].x;
                        this.barrelMarkerSprite.y = this.barrelPositions[i].y;
                        this.barrelMarkerSprite.draw();
                    }
                }

                // Barrels 2, 3, 4 and 8 use barrelShaking1 and the other six barrelShaking2;
                // onBarrelCollapse already moved both to currentBarrel.
                if (this.selectedIndex.intValue() != -1) {
                    switch (this.currentBarrel) {
                        case 0:
                        case 1:
                        case 5:
                        case 6:
                        case 7:
                        case 9:
                            this.barrelShaking2.applyOffset();
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 8:
                            this.barrelShaking1.applyOffset();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case msStart:
            case msScull:
                // Needs selectedIndex in 0..5, as startRound sets it, to index the cube sprites.
                this.cubeSprites[this.selectedIndex.intValue()].draw();
                this.tintedCubeSprites[this.secondCubeIndex].draw();
                this.barrelSprite.setPosition(0.0F, 0.0F);
                if (this.playerSide == 0) {
                    this.playerLeftSprite.x = 223.0F;
                    this.playerRightProSprite.x = 320.0F;
                    this.playerLeftSprite.draw();
                    this.playerRightProSprite.draw();
                } else {
                    this.playerLeftProSprite.x = 192.0F;
                    this.playerRightSprite.x = 336.0F;
                    this.playerLeftProSprite.draw();
                    this.playerRightSprite.draw();
                }

                this.gun.applyOffset();

                for (int i = 0; i < 10; ++i) {
                    if (this.barrelStates[i] == 2 || this.barrelStates[i] == 3) {
                        this.barrelMarkerSprite.x = this.barrelPositions[i].x;
                        this.barrelMarkerSprite.y = this.barrelPositions[i].y;
                        this.barrelMarkerSprite.draw();
                    }
                }

                // The collapse at currentBarrel is drawn with collapsingBarrel1 over an unmarked
                // barrel and with collapsingBarrel2 over a barrel in state 2 or 3.
                if (this.barrelStates[this.currentBarrel] != 2 && this.barrelStates[this.currentBarrel] != 3) {
                    this.collapsingBarrel1.offsetX = this.barrelPositions[this.currentBarrel].x;
                    this.collapsingBarrel1.offsetY = this.barrelPositions[this.currentBarrel].y;
                    this.collapsingBarrel1.applyOffset();
                } else {
                    this.collapsingBarrel2.offsetX = this.barrelPositions[this.currentBarrel].x;
                    this.collapsingBarrel2.offsetY = this.barrelPositions[this.currentBarrel].y;
                    this.collapsingBarrel2.applyOffset();
                }
                break;
            case msShowResult:
                this.cubeSprites[this.selectedIndex.intValue()].draw();
                this.tintedCubeSprites[this.secondCubeIndex].draw();
                // A bonusResult of -1 is a loss: tinted copies of both faces are drawn over the
                // plain ones in the same slots.
                if (this.session.bonusResult.intValue() == -1) {
                    if (this.playerSide == 0) {
                        this.tintedCubeSprites[this.selectedIndex.intValue()].x = 240.0F;
                        this.tintedCubeSprites[this.selectedIndex.intValue()].draw();
                        this.tintedCubeSprites[this.secondCubeIndex].x = 352.0F;
                        this.tintedCubeSprites[this.secondCubeIndex].draw();
                    } else {
                        this.tintedCubeSprites[this.secondCubeIndex].x = 240.0F;
                        this.tintedCubeSprites[this.secondCubeIndex].draw();
                        this.tintedCubeSprites[this.selectedIndex.intValue()].x = 352.0F;
                        this.tintedCubeSprites[this.selectedIndex.intValue()].draw();
                    }
                }

                this.barrelSprite.setPosition(0.0F, 0.0F);

                for (int i = 0; i < 10; ++i) {
                    if (this.barrelStates[i] == 2 || this.barrelStates[i] == 3) {
                        this.barrelMarkerSprite.x = this.barrelPositions[i].x;
                        this.barrelMarkerSprite.y = this.barrelPositions[i].y;
                        this.barrelMarkerSprite.draw();
                    }
                }

                // Switching on session.bonusResult rather than crystalType keeps the crystal and
                // panel drawn after the crystal handler has reset crystalType to -1.
                switch (this.session.bonusResult) {
                    case -1:
                        switch (this.currentBarrel) {
                            case 0:
                            case 1:
                            case 5:
                            case 6:
                            case 7:
                            case 9:
                                if (this.barrelShaking2.isEnabled()) {
                                    this.barrelShaking2.applyOffset();
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 8:
                                if (this.barrelShaking1.isEnabled()) {
                                    this.barrelShaking1.applyOffset();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 0:
                        // onBarrelCollapse only places redCrystal, so the green crystal takes its
                        // offset; the blue and white cases do the same.
                        this.greenCrystal.offsetX = this.redCrystal.offsetX;
                        this.greenCrystal.offsetY = this.redCrystal.offsetY;
                        if (this.barrelDestruction.isEnabled()) {
                            this.greenCrystal.setFrameOffset(this.redCrystal.offsetX, this.redCrystal.offsetY, 0);
                            this.barrelDestruction.applyOffset();
                        }

                        if (this.greenCrystal.isEnabled()) {
                            this.greenCrystal.applyOffset();
                        }

                        if (this.greenPanel.isEnabled()) {
                            this.greenPanel.applyOffset();
                        }
                        break;
                    case 1:
                        this.blueCrystal.offsetX = this.redCrystal.offsetX;
                        this.blueCrystal.offsetY = this.redCrystal.offsetY;
                        if (this.barrelDestruction.isEnabled()) {
                            this.blueCrystal.setFrameOffset(this.redCrystal.offsetX, this.redCrystal.offsetY, 0);
                            this.barrelDestruction.applyOffset();
                        }

                        if (this.blueCrystal.isEnabled()) {
                            this.blueCrystal.applyOffset();
                        }

                        if (this.bluePanel.isEnabled()) {
                            this.bluePanel.applyOffset();
                        }
                        break;
                    case 2:
                        // Red needs no copy: while the barrel breaks it is restarted each frame
                        // and drawn before the destruction.
                        if (this.barrelDestruction.isEnabled()) {
                            this.redCrystal.restart();
                            this.redCrystal.applyOffset();
                            this.barrelDestruction.applyOffset();
                        }

                        if (this.redCrystal.isEnabled()) {
                            this.redCrystal.applyOffset();
                        }

                        if (this.redPanel.isEnabled()) {
                            this.redPanel.applyOffset();
                        }
                        break;
                    case 3:
                        this.whiteCrystal.offsetX = this.redCrystal.offsetX;
                        this.whiteCrystal.offsetY = this.redCrystal.offsetY;
                        if (this.barrelDestruction.isEnabled()) {
                            this.whiteCrystal.setFrameOffset(this.redCrystal.offsetX, this.redCrystal.offsetY, 0);
                            this.barrelDestruction.applyOffset();
                        }

                        if (this.whiteCrystal.isEnabled()) {
                            this.whiteCrystal.applyOffset();
                        }

                        if (this.whitePanel.isEnabled()) {
                            this.whitePanel.applyOffset();
                        }
                        break;
                    default:
                        break;
                }

                // Players are drawn last, after the cubes, markers and result animations.
                if (this.playerSide == 0) {
                    this.playerLeftSprite.x = 223.0F;
                    this.playerRightProSprite.x = 320.0F;
                    this.playerLeftSprite.draw();
                    this.playerRightProSprite.draw();
                } else {
                    this.playerLeftProSprite.x = 192.0F;
                    this.playerRightSprite.x = 336.0F;
                    this.playerLeftProSprite.draw();
                    this.playerRightSprite.draw();
                }
                break;
            default:
                break;
        }

        // Only non-zero counts are drawn, each as count - 1: two red crystals (slot 2) draw 1 at y
        // 289 - 81 * 2 = 127.
        for (int i = 0; i < 4; ++i) {
            if (this.crystalCounts[i] != 0) {
                int yPos = this.rowBaseY + this.rowOffsetY * i;
                this.figures.drawNumber(560.0F, yPos, this.crystalCounts[i] - 1, -1, -1);
            }
        }
    }

    /**
     * Switches to idle: restarts the idle cube animation, enables both shaking animations, stops
     * and replays the idle sound, enables the arrow button and sets paused so the arrow starts at
     * x 252.
     */
    public void returnToIdle() {
        this.state = MachineState.msIdle;
        this.cubeAnim.restart();
        this.cubeAnim.setEnabled(Boolean.valueOf(true));
        this.barrelShaking1.setEnabled(Boolean.valueOf(true));
        this.barrelShaking2.setEnabled(Boolean.valueOf(true));
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusOgSound)).stop();
        ((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.bonusOgSound)).play();
        this.arrowButton.setEnabled(Boolean.valueOf(true));
        this.paused = true;
    }

    /**
     * Restarts and shows the white panel; in idle it is drawn only while selectedIndex is -1.
     */
    public void refreshWhitePanel() {
        this.whitePanel.restart();
        this.whitePanel.setEnabled(Boolean.valueOf(true));
    }
}
