/*
 * Runs a two-phase bonus round. In the stone phase the player picks one of five stones; each pick
 * asks the game for a result, plays walk, heave and heap animations, and advances the heap or a
 * lose sequence. In the raft phase a looping part selector is stopped to pick one of two parts,
 * giving either a mine or the next raft piece over up to ten levels. A single StageState field,
 * changed only through setState, gates input in onIndex, chooses what the draw methods paint and
 * decides the slot mask sent by refreshSlotMask. Animation and button callbacks reach the
 * package-visible handlers and static forwarders and chain these steps, so several handlers rely
 * on selectedSlot, heapState or the raft aliases having been set by an earlier step. Winnings are
 * paid out tick by tick against moneyBaseline, and leaving runs through bsExit, then bsEntry with
 * readyToLeave set, before onEnterTimer collects.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

/**
 * Extends Screen and reads and writes its inherited fields started, boolValue, intValue,
 * frameCount, paused and controller. With boolValue set, several handlers skip spin consumption,
 * onIndex accepts only the 'P' code, and picks are driven by enabling pourTickButton rather than
 * by slot keys.
 */
public class BonusScene2 extends Screen {
   /**
    * Per-slot stone codes. 0 is untouched and 6 is lifted, set at heave frame 6. 2 follows a win
    * and 3 a loss. 4 means the stone fell or its score was negative. drawBonusMode positions
    * stones only for codes 0 and 6, and updateHeapState counts every non-zero code as a used slot.
    */
   public int[] slotStatus = new int[5];
   /**
    * Result stored by selectSlot from game.bonusResult for each picked slot; updateHeapState uses
    * its sign to choose between codes 2 and 4.
    */
   public int[] slotScore = new int[5];
   /**
    * Index of the slot being worked on, or -1 when none. It is boxed but auto-unboxed in array
    * indexes and position sums, so it has to hold a number whenever those run.
    */
   public Integer selectedSlot = new Integer(0);
   /**
    * False in the stone phase and true in the raft phase. onPause clears it; updateHeapState or
    * onStartCashMode set it.
    */
   public Boolean cashMode = new Boolean(false);
   /**
    * Amount handed to startPouring. moneyLeft counts it down tick by tick, and pourSteps limits
    * the pour to 50 ticks.
    */
   private int moneyTotal;
   private int moneyLeft;
   private int pourSteps;
   /**
    * Raft part chosen in the current level, 0 or 1, or -1 until placeRaftPart takes the first
    * choice. startLevel resets it, so only one choice per level is acted on.
    */
   private int selectedRaftPart;
   /**
    * Four rows of four raft animations, one row per group of levels. startLevel points
    * raftPart0Anim through raftPart3Anim at the row for the level.
    */
   private FrameAnimation[][] slotParts;
   /**
    * Ten raft pictures. drawCashMode shows picture raftProgress - 1, so progress 1 to 10 maps to
    * indexes 0 to 9.
    */
   private Sprite[] raftSprites;
   /**
    * Raft level set by startLevel; a level of 10 or more makes startLevel call startExtraWin
    * instead of choosing a row.
    */
   public Integer currentLevel;
   /**
    * Raft pieces won. It becomes currentLevel + 1 on each win and 0 in startExtraRound, and
    * updateHeapState uses it as the level to resume.
    */
   public Integer raftProgress;
   private Random random;
   /**
    * Slot i stands at slotX + slotSpacing * i, so the five stones sit at x 224, 288, 352, 416 and
    * 480 on row baseY 336.
    */
   private int slotX;
   private int baseY;
   /**
    * The idle prisoner starts at prisonerX + 127 = 341. That equals slot 2's heave x of 352 - 11,
    * so a first pick of slot 2 heaves without walking.
    */
   private int prisonerX;
   private int slotSpacing;
   private int heapX;
   private CardGame game;
   private Sprite backSprite;
   private Sprite stoneSprite;
   private Sprite heapFullSprite;
   private Sprite heapMiddleSprite;
   private Sprite heapLittleSprite;
   private FrameAnimation heapFullToMiddleAnim;
   private FrameAnimation heapMiddleToLittleAnim;
   private FrameAnimation heapLittleToNothingAnim;
   private Sprite heapOverPrisonerSprite;
   private FrameAnimation raftPart1Anim;
   private FrameAnimation raftPart0Anim;
   private FrameAnimation raftPart2Anim;
   private FrameAnimation raftPart3Anim;
   private FrameAnimation mineExplosionAnim;
   private FrameAnimation prisonerScrambleOutAnim;
   private FrameAnimation prisonerIdleAnim;
   private FrameAnimation prisonerGoRightAnim;
   private FrameAnimation prisonerGoLeftAnim;
   private FrameAnimation prisonerComeRightAnim;
   private FrameAnimation prisonerComeLeftAnim;
   private FrameAnimation prisonerHeaveStoneAnim;
   private FrameAnimation loseRockSlideAnim;
   private FrameAnimation loseSoulFlyAnim;
   private FrameAnimation searchlightAnim;
   private FrameAnimation policemanSleepAnim;
   private FrameAnimation spadeAnim;
   private FrameAnimation extraSearchlightLeftAnim;
   private FrameAnimation extraSearchlightRightAnim;
   private FrameAnimation fallingStarsAnim;
   private NumberDisplay scoreText;
   private NumberDisplay labelText;
   private Sprite extraBackSprite;
   private Button pourButton;
   private Button startButton;
   private Button pourTickButton;
   private Button exitButton;
   private Button extraRoundButton;
   private Button exitFlashButton;
   private Button enterButton;
   private Button nextLevelButton;

   /**
    * Set by startExtraWin and onExtraLoss, and cleared by startLevel and onPause. finishPouring
    * opens the extra round only while it is false, and onPourMoney turns the extra searchlights
    * back on while it is true.
    */
   private boolean extraRoundActive;
   /**
    * Whether a spade can save the prisoner when a stone falls. In the stone phase it is recomputed
    * as freeSpins > 0 unless a spade is already in use, and onStoneDropped spends it.
    */
   private boolean spadeAvailable;
   /**
    * Total win already counted before the current pour. Outside cash mode onPourMoney pours only
    * the part above it, then moves it up to the new total.
    */
   private int moneyBaseline;
   /**
    * Wins counted on the boolValue path. onRetryTimer uses it as the next slot, and onHeaveResult
    * opens the extra round when it reaches 4.
    */
   private int failCount;
   /**
    * Set by onExitTimer so that the next onEnterTimer collects winnings instead of starting play;
    * onPause clears it.
    */
   private boolean readyToLeave;
   /**
    * While true, drawMoneyText hides the pending-win line. onPourMoney sets it; applyHeapState and
    * onStartCashMode clear it.
    */
   private boolean moneyCounted;
   /**
    * Set when the heap state reaches the point of freeing the exit. finishPouring uses it to
    * choose between the extra round and leaving.
    */
   private boolean exitOpen;

   /**
    * Heap state to show on the next entry. After a loss it holds the state the heap would have
    * reached, because heapState itself is forced to shNothing for the lose animation.
    */
   private ShelterState pendingHeapState;
   private ShelterState heapState;
   private StageState state;
   /**
    * Set when a spade has just been spent on a dropped stone, so the restarted entry does not
    * offer another. startExtraRound, onPause and a drop without a spade clear it.
    */
   private boolean spadeInUse;

    /**
     * Loads every sprite, animation and button once and fixes their positions, layers, looping and
     * callbacks. searchlightAnim, both extra searchlights and policemanSleepAnim start enabled;
     * the other configured animations start disabled.
     */
    public BonusScene2(GameContext renderer, CardGame gameRef) {
        super(renderer);
        this.slotParts = new FrameAnimation[4][4];
        this.raftSprites = new Sprite[10];
        this.currentLevel = new Integer(0);
        this.raftProgress = new Integer(0);
        this.random = new Random();
        this.slotX = 224;
        this.baseY = 336;
        this.prisonerX = 214;
        this.slotSpacing = 64;
        this.heapX = 287;
        this.paused = true;
        this.game = gameRef;
        this.backSprite = new Sprite(renderer);
        this.backSprite.setBackground("Graphics\\Bonus\\Back.bmp");
        this.backSprite.x = 0.0F;
        this.backSprite.y = 0.0F;
        this.stoneSprite = new Sprite(renderer);
        this.stoneSprite.setBackground("Graphics\\Bonus\\Stone.bmp");
        this.heapFullSprite = new Sprite(renderer);
        this.heapFullSprite.setBackground("Graphics\\Bonus\\StoneHeapFull.bmp");
        this.heapFullSprite.x = 256.0F;
        this.heapFullSprite.y = 32.0F;
        this.heapMiddleSprite = new Sprite(renderer);
        this.heapMiddleSprite.setBackground("Graphics\\Bonus\\StoneHeapMiddle.bmp");
        this.heapMiddleSprite.x = 256.0F;
        this.heapMiddleSprite.y = 32.0F;
        this.heapLittleSprite = new Sprite(renderer);
        this.heapLittleSprite.setBackground("Graphics\\Bonus\\StoneHeapLittle.bmp");
        this.heapLittleSprite.x = 256.0F;
        this.heapLittleSprite.y = 32.0F;
        this.heapFullToMiddleAnim = new FrameAnimation(renderer);
        this.heapFullToMiddleAnim.setFrameRange("Graphics\\Bonus\\StoneHeapFullToMiddle.bmp", 5, -1);
        this.heapFullToMiddleAnim.offsetX = 256.0F;
        this.heapFullToMiddleAnim.offsetY = 32.0F;
        this.heapFullToMiddleAnim.setLayer(10);
        this.heapFullToMiddleAnim.loop = false;
        this.heapFullToMiddleAnim.setEnabled(Boolean.valueOf(false));
        // The three heap transitions play once on layer 10 at the same 256,32 origin as the static
        // heap pictures, so each transition covers the heap while it runs.
        this.heapFullToMiddleAnim.stopListener = new IdleTimerListener(this, Objects.requireNonNull(this.heapFullToMiddleAnim));
        this.heapMiddleToLittleAnim = new FrameAnimation(renderer);
        this.heapMiddleToLittleAnim.setFrameRange("Graphics\\Bonus\\StoneHeapMiddleToLittle.bmp", 5, -1);
        this.heapMiddleToLittleAnim.offsetX = 256.0F;
        this.heapMiddleToLittleAnim.offsetY = 32.0F;
        this.heapMiddleToLittleAnim.setLayer(10);
        this.heapMiddleToLittleAnim.loop = false;
        this.heapMiddleToLittleAnim.setEnabled(Boolean.valueOf(false));
        this.heapMiddleToLittleAnim.stopListener = new IdleTimerAltListener(this, Objects.requireNonNull(this.heapMiddleToLittleAnim));
        this.heapLittleToNothingAnim = new FrameAnimation(renderer);
        this.heapLittleToNothingAnim.setFrameRange("Graphics\\Bonus\\StoneHeapLittleToNothing.bmp", 4, -1);
        this.heapLittleToNothingAnim.offsetX = 256.0F;
        this.heapLittleToNothingAnim.offsetY = 32.0F;
        this.heapLittleToNothingAnim.setLayer(10);
        this.heapLittleToNothingAnim.loop = false;
        this.heapLittleToNothingAnim.setEnabled(Boolean.valueOf(false));
        this.heapLittleToNothingAnim.stopListener = new SymbolEventListener2(this, Objects.requireNonNull(this.heapLittleToNothingAnim));
        this.heapOverPrisonerSprite = new Sprite(renderer);
        this.heapOverPrisonerSprite.setBackground("Graphics\\Bonus\\StoneHeapOverPrisoner.bmp");
        this.heapOverPrisonerSprite.x = 224.0F;
        this.heapOverPrisonerSprite.y = 224.0F;
        // These four placeholders give onStart and drawCashMode objects to work on before
        // startLevel swaps in a row from slotParts.
        this.raftPart1Anim = new FrameAnimation(renderer);
        this.raftPart0Anim = new FrameAnimation(renderer);
        this.raftPart2Anim = new FrameAnimation(renderer);
        this.raftPart3Anim = new FrameAnimation(renderer);
        int frames = 0;

        // Builds slotParts[row][part]. Part 0 plays 3 frames once, part 1 loops 4 frames as the
        // selector, and parts 2 and 3 play 2 frames once. Parts 0 to 2 sit at x 281 and part 3 at
        // x 409, all at y 156.
        for(int i = 0; i < 4; ++i) {
            for (int part = 0; part < 4; ++part) {
                switch (part) {
                    case 0 -> frames = 3;
                    case 1 -> frames = 4;
                    case 2, 3 -> frames = 2;
                }

                this.slotParts[i][part] = new FrameAnimation(renderer);
                this.slotParts[i][part].setFrameRange("Graphics\\Extra\\Parts\\" + i + "\\" + part + ".bmp", frames, -1);
                this.slotParts[i][part].setLayer(20);
                this.slotParts[i][part].setEnabled(Boolean.valueOf(false));
                if (part < 3) {
                    this.slotParts[i][part].offsetX = 281.0F;
                } else {
                    this.slotParts[i][part].offsetX = 409.0F;
                }

                if (part == 1) {
                    this.slotParts[i][part].loop = true;
                } else {
                    this.slotParts[i][part].loop = false;
                }

                // Only part 0 and parts 2 and 3 get stop listeners; the looping selector, part 1,
                // is halted by placeRaftPart disabling it.
                if (part == 0) {
                    this.slotParts[i][part].stopListener = new RaftPartEndListener(this, Objects.requireNonNull(this.slotParts[i][part]));
                }

                if (part == 2 || part == 3) {
                    this.slotParts[i][part].stopListener = new ExtraWinListener(this, Objects.requireNonNull(this.slotParts[i][part]));
                }

                this.slotParts[i][part].offsetY = 156.0F;
            }
        }

        // All raft pictures share one position, so drawCashMode drawing just one of them shows the
        // raft's current stage.
        for(int i = 0; i < 10; ++i) {
            this.raftSprites[i] = new Sprite(renderer);
            this.raftSprites[i].setBackground("Graphics\\Extra\\Raft\\" + i + ".bmp");
            this.raftSprites[i].x = 452.0F;
            this.raftSprites[i].y = 310.0F;
        }

        this.mineExplosionAnim = new FrameAnimation(renderer);
        this.mineExplosionAnim.setFrameRange("Graphics\\Extra\\MineExplotion.bmp", 4, -1);
        this.mineExplosionAnim.offsetX = 301.0F;
        this.mineExplosionAnim.offsetY = 117.0F;
        this.mineExplosionAnim.setLayer(20);
        this.mineExplosionAnim.loop = false;
        this.mineExplosionAnim.setEnabled(Boolean.valueOf(false));
        this.mineExplosionAnim.stopListener = new ExtraLossListener(this, Objects.requireNonNull(this.mineExplosionAnim));
        this.prisonerScrambleOutAnim = new FrameAnimation(renderer);
        this.prisonerScrambleOutAnim.setFrameRange("Graphics\\Bonus\\PrisonerScrambleOut.bmp", 4, -1);
        // Prisoner positions derive from prisonerX and baseY. The scramble-out plays at x 352, y
        // 240, and the idle loop at x 341, y 254.
        this.prisonerScrambleOutAnim.offsetX = (float)(this.prisonerX + 138);
        this.prisonerScrambleOutAnim.offsetY = 240.0F;
        this.prisonerScrambleOutAnim.setLayer(20);
        this.prisonerScrambleOutAnim.loop = false;
        this.prisonerScrambleOutAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerScrambleOutAnim.stopListener = new FirstAnimationStopListener(this, Objects.requireNonNull(this.prisonerScrambleOutAnim));
        this.prisonerIdleAnim = new FrameAnimation(renderer);
        this.prisonerIdleAnim.setFrameRange("Graphics\\Bonus\\PrisonerIdle.bmp", 3, -1);
        this.prisonerIdleAnim.offsetX = (float)(this.prisonerX + 127);
        this.prisonerIdleAnim.offsetY = (float)(this.baseY - 82);
        this.prisonerIdleAnim.setLayer(20);
        this.prisonerIdleAnim.loop = true;
        this.prisonerIdleAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerIdleAnim.stopListener = new SecondAnimationStopListener(this, Objects.requireNonNull(this.prisonerIdleAnim));
        this.prisonerGoRightAnim = new FrameAnimation(renderer);
        // Walk and arrival animations get no fixed offset here. selectSlot, onPrisonerComeRightEnd
        // and onPrisonerComeLeftEnd place them each time, relative to the prisoner and the target
        // slot.
        this.prisonerGoRightAnim.setFrameRange("Graphics\\Bonus\\PrisonerGoRight.bmp", 1, -1);
        this.prisonerGoRightAnim.setLayer(20);
        this.prisonerGoRightAnim.loop = false;
        this.prisonerGoRightAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerGoRightAnim.stopListener = new PrisonerComeRightEndListener(this, Objects.requireNonNull(this.prisonerGoRightAnim));
        this.prisonerGoLeftAnim = new FrameAnimation(renderer);
        this.prisonerGoLeftAnim.setFrameRange("Graphics\\Bonus\\PrisonerGoLeft.bmp", 1, -1);
        this.prisonerGoLeftAnim.setLayer(20);
        this.prisonerGoLeftAnim.loop = false;
        this.prisonerGoLeftAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerGoLeftAnim.stopListener = new SymbolChangeListener(this, Objects.requireNonNull(this.prisonerGoLeftAnim));
        this.prisonerComeRightAnim = new FrameAnimation(renderer);
        this.prisonerComeRightAnim.setFrameRange("Graphics\\Bonus\\PrisonerComeRight.bmp", 1, -1);
        this.prisonerComeRightAnim.setLayer(20);
        this.prisonerComeRightAnim.loop = false;
        this.prisonerComeRightAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerComeRightAnim.stopListener = new HeaveEndStopListener(this, Objects.requireNonNull(this.prisonerComeRightAnim));
        this.prisonerComeLeftAnim = new FrameAnimation(renderer);
        this.prisonerComeLeftAnim.setFrameRange("Graphics\\Bonus\\PrisonerComeLeft.bmp", 1, -1);
        this.prisonerComeLeftAnim.setLayer(20);
        this.prisonerComeLeftAnim.loop = false;
        this.prisonerComeLeftAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerComeLeftAnim.stopListener = new ForwardingHandler(this, Objects.requireNonNull(this.mineExplosionAnim));
        this.prisonerHeaveStoneAnim = new FrameAnimation(renderer);
        // The heave has 8 frames; onHeaveStoneDone acts on frames 2 and 6 of them.
        this.prisonerHeaveStoneAnim.setFrameRange("Graphics\\Bonus\\PrisonerHeaveStone.bmp", 8, 4);
        this.prisonerHeaveStoneAnim.setLayer(20);
        this.prisonerHeaveStoneAnim.loop = false;
        this.prisonerHeaveStoneAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerHeaveStoneAnim.changeListener = new TableOwnerHandler(this, Objects.requireNonNull(this.prisonerHeaveStoneAnim));
        this.prisonerHeaveStoneAnim.stopListener = new OwnerStopListener(this, Objects.requireNonNull(this.prisonerHeaveStoneAnim));
        this.loseRockSlideAnim = new FrameAnimation(renderer);
        this.loseRockSlideAnim.setFrameRange("Graphics\\Bonus\\BonusLoseRockSlide.bmp", 3, -1);
        this.loseRockSlideAnim.offsetX = 224.0F;
        this.loseRockSlideAnim.offsetY = 176.0F;
        this.loseRockSlideAnim.setLayer(20);
        this.loseRockSlideAnim.loop = false;
        this.loseRockSlideAnim.setEnabled(Boolean.valueOf(false));
        this.loseRockSlideAnim.stopListener = new OwnerForwarder(this, Objects.requireNonNull(this.loseRockSlideAnim));
        this.loseSoulFlyAnim = new FrameAnimation(renderer);
        this.loseSoulFlyAnim.setFrameRange("Graphics\\Bonus\\BonusLoseSoulFly.bmp", 6, -1);
        this.loseSoulFlyAnim.offsetX = 320.0F;
        this.loseSoulFlyAnim.offsetY = 0.0F;
        this.loseSoulFlyAnim.setLayer(20);
        this.loseSoulFlyAnim.loop = false;
        this.loseSoulFlyAnim.setEnabled(Boolean.valueOf(false));
        this.loseSoulFlyAnim.stopListener = new SoulFlyListener(this, Objects.requireNonNull(this.loseSoulFlyAnim));
        this.searchlightAnim = new FrameAnimation(renderer);
        this.searchlightAnim.setFrameRange("Graphics\\Bonus\\BonusSearchlight.bmp", 12, -1);
        this.searchlightAnim.offsetX = 0.0F;
        this.searchlightAnim.offsetY = 0.0F;
        this.searchlightAnim.setLayer(20);
        this.searchlightAnim.loop = true;
        this.searchlightAnim.setEnabled(Boolean.valueOf(true));
        this.policemanSleepAnim = new FrameAnimation(renderer);
        this.policemanSleepAnim.setFrameRange("Graphics\\Bonus\\BonusPolicemanSleep.bmp", 4, -1);
        this.policemanSleepAnim.offsetX = 32.0F;
        this.policemanSleepAnim.offsetY = 400.0F;
        this.policemanSleepAnim.setLayer(20);
        this.policemanSleepAnim.loop = true;
        this.policemanSleepAnim.setEnabled(Boolean.valueOf(true));
        // The sleeping policeman loops; loopPolicemanSleep raises it to layer 100 on frame 0 only.
        this.policemanSleepAnim.changeListener = new PolicemanSleepListener(this, Objects.requireNonNull(this.policemanSleepAnim));
        this.spadeAnim = new FrameAnimation(renderer);
        this.spadeAnim.setFrameRange("Graphics\\Bonus\\BonusSpade.bmp", 2, -1);
        this.spadeAnim.offsetX = 560.0F;
        this.spadeAnim.offsetY = 322.0F;
        this.spadeAnim.setLayer(10);
        this.spadeAnim.loop = false;
        this.spadeAnim.setEnabled(Boolean.valueOf(false));
        // Two frames played once. onSpadeHit plays its sound on frame 1 while a spade is
        // available.
        this.spadeAnim.changeListener = new SpadeHitListener(this, Objects.requireNonNull(this.spadeAnim));
        this.spadeAnim.stopListener = new RockSlideEndListener(this, Objects.requireNonNull(this.spadeAnim));
        this.extraSearchlightLeftAnim = new FrameAnimation(renderer);
        // The extra-round searchlights loop on layer 17. onStart disables them, and
        // startExtraRound or onPourMoney turn them back on.
        this.extraSearchlightLeftAnim.setFrameRange("Graphics\\Extra\\ExtraSearchlightLeft.bmp", 22, 11);
        this.extraSearchlightLeftAnim.setLayer(17);
        this.extraSearchlightLeftAnim.offsetX = 0.0F;
        this.extraSearchlightLeftAnim.offsetY = 0.0F;
        this.extraSearchlightLeftAnim.loop = true;
        this.extraSearchlightLeftAnim.setEnabled(Boolean.valueOf(true));
        this.extraSearchlightRightAnim = new FrameAnimation(renderer);
        this.extraSearchlightRightAnim.setFrameRange("Graphics\\Extra\\ExtraSearchlightRight.bmp", 14, 7);
        this.extraSearchlightRightAnim.setLayer(17);
        this.extraSearchlightRightAnim.offsetX = 106.0F;
        this.extraSearchlightRightAnim.offsetY = 0.0F;
        this.extraSearchlightRightAnim.loop = true;
        this.extraSearchlightRightAnim.setEnabled(Boolean.valueOf(true));
        this.fallingStarsAnim = new FrameAnimation(renderer);
        this.fallingStarsAnim.setFrameRange("Graphics\\Extra\\FallingStars.bmp", 3, -1);
        // Starts on layer 150. loopFallingStars moves it to a random spot each time frame 0 comes
        // round and drops it to layer 4 on the other frames.
        this.fallingStarsAnim.setLayer(150);
        this.fallingStarsAnim.offsetX = 406.0F;
        this.fallingStarsAnim.offsetY = 0.0F;
        this.fallingStarsAnim.loop = true;
        this.fallingStarsAnim.setEnabled(Boolean.valueOf(false));
        this.fallingStarsAnim.changeListener = new FallingStarsListener(this, Objects.requireNonNull(this.fallingStarsAnim));
        // scoreText right-aligns each money figure at x 150 in drawMoneyText.
        this.scoreText = new NumberDisplay(renderer, 12);
        this.scoreText.drawText("Fonts\\BnsFont.bmp", false);
        this.scoreText.alignment = Alignment.alRight;
        this.labelText = new NumberDisplay(renderer, 12);
        this.labelText.drawText("Fonts\\BnsFont.bmp", false);
        this.labelText.alignment = Alignment.alCenter;
        this.extraBackSprite = new Sprite(renderer);
        this.extraBackSprite.setBackground("Graphics\\Extra\\Back.bmp");
        this.extraBackSprite.x = 0.0F;
        this.extraBackSprite.y = 0.0F;
        // None of these buttons is positioned; the code only gives each an interval and a listener
        // and toggles it with setEnabled.
        this.pourButton = new Button(renderer);
        this.pourButton.listener = new FirstButtonActionListener(this, Objects.requireNonNull(this.pourButton));
        this.startButton = new Button(renderer);
        this.startButton.interval = 60;
        this.startButton.listener = new SecondButtonActionListener(this, Objects.requireNonNull(this.startButton));
        this.pourTickButton = new Button(renderer);
        this.pourTickButton.interval = 30;
        this.pourTickButton.listener = new RetryTimerListener(this, Objects.requireNonNull(this.pourTickButton));
        this.exitButton = new Button(renderer);
        this.exitButton.interval = 60;
        this.exitButton.listener = new ExitTimerListener(this, Objects.requireNonNull(this.exitButton));
        this.extraRoundButton = new Button(renderer);
        this.extraRoundButton.interval = 120;
        this.extraRoundButton.listener = new ThirdButtonActionListener(this, Objects.requireNonNull(this.extraRoundButton));
        this.exitFlashButton = new Button(renderer);
        this.exitFlashButton.interval = 15;
        this.exitFlashButton.listener = new FourthButtonActionListener(this, Objects.requireNonNull(this.exitFlashButton));
        this.enterButton = new Button(renderer);
        this.enterButton.interval = 18;
        this.enterButton.listener = new EnterTimerListener(this, Objects.requireNonNull(this.enterButton));
        this.nextLevelButton = new Button(renderer);
        this.nextLevelButton.interval = 18;
        this.nextLevelButton.listener = new NextLevelTimerListener(this, Objects.requireNonNull(this.nextLevelButton));
        // Starts disabled. onExtraWin enables it with interval 40, and onNextLevelTimer disables
        // it again.
        this.nextLevelButton.setEnabled(Boolean.valueOf(false));
        this.spadeInUse = false;
        this.moneyBaseline = 0;
        this.moneyCounted = false;
        // Registers the two slot arrays and the four boxed round values with the inherited
        // controller.
        this.controller.addField(this.slotStatus);
        this.controller.addField(this.slotScore);
        this.controller.addField(this.selectedSlot);
        this.controller.addField(this.cashMode);
        this.controller.addField(this.raftProgress);
        this.controller.addField(this.currentLevel);
    }

    /**
     * Starts paying out winnings. In cash mode the whole totalWin is poured; otherwise only what
     * was won since moneyBaseline. For example, a baseline of 200 and a totalWin of 650 pour 450
     * and move the baseline to 650, so a later call pours only new winnings.
     */
    private void onPourMoney(Object sender) {
        this.extraRoundButton.setEnabled(Boolean.valueOf(false));
        this.exitFlashButton.setEnabled(Boolean.valueOf(false));
        this.moneyCounted = true;
        if (this.extraRoundActive) {
            this.extraSearchlightRightAnim.setEnabled(Boolean.valueOf(true));
            this.extraSearchlightLeftAnim.setEnabled(Boolean.valueOf(true));
        }

        if (this.cashMode) {
            this.startPouring(this.game.totalWin);
        } else {
            this.startPouring(this.game.totalWin - this.moneyBaseline);
        }

        this.moneyBaseline = this.game.totalWin;
    }

    /**
     * If the state passed is shExitIsFree, opens the exit and enables the extra-round and
     * exit-flash buttons. Otherwise resets the stone phase to its entry with that heap shown: the
     * prisoner returns to x 341, the searchlight and policeman are enabled, and enterButton is
     * enabled with interval 1 when boolValue is set and 18 otherwise. A spade is offered only
     * outside cash mode, with free spins left and no spade already in use.
     */
    private void applyHeapState(ShelterState newState) {
        if (newState == ShelterState.shExitIsFree) {
            this.exitOpen = true;
            this.extraRoundButton.setEnabled(Boolean.valueOf(true));
            this.exitFlashButton.setEnabled(Boolean.valueOf(true));
        } else {
            this.moneyCounted = false;
            this.setState(StageState.bsEntry);
            if (this.boolValue) {
                this.enterButton.interval = 1;
            } else {
                this.enterButton.interval = 18;
            }

            if (!this.spadeInUse) {
                if (!this.cashMode) {
                    this.spadeAvailable = this.game.freeSpins > 0;
                } else {
                    this.spadeAvailable = false;
                }
            } else {
                this.spadeAvailable = false;
            }

            this.heapState = newState;
            this.enterButton.setEnabled(Boolean.valueOf(true));
            this.searchlightAnim.setEnabled(Boolean.valueOf(true));
            this.policemanSleepAnim.setEnabled(Boolean.valueOf(true));
            this.prisonerIdleAnim.offsetX = (float)(this.prisonerX + 127);
            this.prisonerIdleAnim.offsetY = (float)(this.baseY - 82);
            // Restarting and then disabling rewinds the spade to frame 0 without playing it;
            // onPrisonerOverHeap enables it when a stone falls.
            if (this.spadeAvailable) {
                this.spadeAnim.setEnabled(Boolean.valueOf(true));
                this.spadeAnim.restart();
                this.spadeAnim.setEnabled(Boolean.valueOf(false));
            }
        }

    }

    /**
     * Begins a raft level. It clears the part choice and the extra flag, enters bsIdleFirst and
     * points the four raft aliases at one row of slotParts. Levels 0–1 use row 0, 2–4 row 1, 5–6
     * row 2 and 7–9 row 3, so level 3 uses row 1. Levels of 10 or more go to startExtraWin, after
     * currentLevel has already been set.
     */
    private void startLevel(int level) {
        this.selectedRaftPart = -1;
        this.extraRoundActive = false;
        this.setState(StageState.bsIdleFirst);
        this.policemanSleepAnim.setEnabled(Boolean.valueOf(true));
        this.currentLevel = Integer.valueOf(level);
        int row;
        switch (level) {
            case 0:
            case 1:
                row = 0;
                break;
            case 2:
            case 3:
            case 4:
                row = 1;
                break;
            case 5:
            case 6:
                row = 2;
                break;
            case 7:
            case 8:
            case 9:
                row = 3;
                break;
            // Negative levels also fall to row 0; for 10 or more the row is computed but not used.
            default:
                row = 0;
        }

        if (level < 10) {
            this.enterButton.interval = 1;
            this.enterButton.setEnabled(Boolean.valueOf(true));
            this.raftPart0Anim = this.slotParts[row][0];
            this.raftPart1Anim = this.slotParts[row][1];
            this.raftPart2Anim = this.slotParts[row][2];
            this.raftPart3Anim = this.slotParts[row][3];
        } else {
            this.startExtraWin();
        }

    }

    /**
     * Moves one step of the pour. While pourButton's interval is above 2, the interval shrinks by
     * one and one unit moves; after that each step is moneyLeft / pourSteps, with a floor of 1.
     * From startPouring's interval of 10 and 50 steps, 1000 units move 1 per tick for 8 ticks,
     * leaving 992 with 42 steps, and the next step is 992 / 42 = 23.
     */
    private void onPourTick(Object sender) {
        int step = 1;
        if (this.pourButton.interval > 2) {
            this.pourButton.interval = this.pourButton.interval - 1;
        } else {
            step = this.moneyLeft / this.pourSteps;
            if (step == 0) {
                step = 1;
            }
        }

        --this.pourSteps;
        this.moneyLeft -= step;
        // The money sound plays while both money and steps remain. Otherwise finishPouring zeroes
        // moneyLeft, so an amount of 0 ends on the first tick with moneyLeft at -1 before the
        // reset.
        if (this.moneyLeft > 0 && this.pourSteps > 0) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.moneySound)).play();
        } else {
            this.finishPouring();
        }

    }

    /**
     * Sends the inherited sendIndex a bit mask of choices for the given stage. In either idle
     * stage of the stone phase, bit i + 1 is set for each untouched slot i, so untouched slots 0
     * and 2 give 2 | 8 = 10. In cash mode the mask is 512.
     */
    private void refreshSlotMask(StageState stage) {
        int mask = 0;
        switch (stage) {
            case bsIdle:
            case bsIdleFirst:
                if (!this.cashMode) {
                    // one bit per stone that is still in place
                    for(int i = 0; i < 5; ++i) {
                        if (this.slotStatus[i] == 0) {
                            mask |= 2 << i;
                        }
                    }
                } else {
                    mask = 512;
                }
            // The idle cases fall through into default, which sends only when started is set and
            // boolValue is not; every other stage sends a mask of 0.
            default:
                if (mask != -1 && this.started && !this.boolValue) {
                    this.sendIndex(mask);
                }

        }
    }

    /**
     * Draws the money column at x 150: bet at y 153, units at 203, the uncounted win at 252 and
     * the counted baseline at 301. While pouring or exiting, the 252 line shows moneyLeft. In cash
     * mode the units line counts up as units + totalWin - moneyLeft, so 100 units, 500 won and 300
     * left show 300. Otherwise the 301 line shows totalWin - moneyLeft. With boolValue set, only
     * the units line is drawn.
     */
    private void drawMoneyText() {
        if (!this.boolValue) {
            this.scoreText.drawNumber(150.0F, 153.0F, this.game.getBet(), -1, -1);
            if (this.state != StageState.bsPouringMoney && this.state != StageState.bsExit) {
                this.scoreText.drawNumber(150.0F, 203.0F, this.game.getUnitCount(), -1, -1);
                if (!this.moneyCounted && this.game.totalWin - this.moneyBaseline > 0) {
                    this.scoreText.drawNumber(150.0F, 252.0F, this.game.totalWin - this.moneyBaseline, -1, -1);
                }

                this.scoreText.drawNumber(150.0F, 301.0F, this.moneyBaseline, -1, -1);
            } else if (this.cashMode) {
                this.scoreText.drawNumber(150.0F, 203.0F, this.game.getUnitCount() + this.game.totalWin - this.moneyLeft, -1, -1);
                this.scoreText.drawNumber(150.0F, 252.0F, this.moneyLeft, -1, -1);
            } else {
                this.scoreText.drawNumber(150.0F, 203.0F, this.game.getUnitCount(), -1, -1);
                this.scoreText.drawNumber(150.0F, 252.0F, this.moneyLeft, -1, -1);
                this.scoreText.drawNumber(150.0F, 301.0F, this.game.totalWin - this.moneyLeft, -1, -1);
            }
        } else {
            this.scoreText.drawNumber(150.0F, 203.0F, this.game.getUnitCount(), -1, -1);
        }

    }

    /**
     * Handles a pick of slot 0 to 4; a pick of a slot whose status is not 0 only flushes. It
     * replays the simple bonus and stores its result as the slot score. It then heaves at once if
     * the prisoner already stands at the slot's heave x, slotX + 64 * slot - 11, or else starts a
     * walk and moves the idle x to slotX + 64 * slot - 3.
     */
    private void selectSlot(int slot) {

        if (this.slotStatus[slot] == 0) {
            this.game.replaySimpleBonus();
            this.selectedSlot = slot;
            this.slotScore[this.selectedSlot] = this.game.bonusResult;
            // From the start x of 341 only slot 2 matches (352 - 11). After a move the idle x is
            // the slot x - 3, which is 8 off every heave x, so later picks walk first.
            if (this.slotX + this.selectedSlot * this.slotSpacing - 11 == this.prisonerIdleAnim.offsetX) {
                this.prisonerIdleAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 3);
                this.prisonerIdleAnim.offsetY = (float)(this.baseY - 82);
                this.prisonerHeaveStoneAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 11);
                this.prisonerHeaveStoneAnim.offsetY = (float)(this.baseY - 82);
                this.prisonerHeaveStoneAnim.restart();
                this.prisonerHeaveStoneAnim.setEnabled(Boolean.valueOf(true));
            } else {
                FrameAnimation walkAnim;
                // Direction compares the slot's arrival x, slot x - 1, with the idle x. From 341,
                // slot 3 at 415 walks right and slot 0 at 223 walks left.
                if (this.slotX + this.selectedSlot * this.slotSpacing - 1 > this.prisonerIdleAnim.offsetX) {
                    walkAnim = this.prisonerGoRightAnim;
                } else {
                    walkAnim = this.prisonerGoLeftAnim;
                }

                // The walk starts 2 pixels right of the idle position; onPrisonerComeRightEnd and
                // onPrisonerComeLeftEnd place the arrival animations at slot x - 1.
                walkAnim.offsetX = this.prisonerIdleAnim.offsetX + 2.0F;
                walkAnim.offsetY = (float)(this.baseY - 82);
                walkAnim.restart();
                walkAnim.setEnabled(Boolean.valueOf(true));
                this.prisonerIdleAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 3);
                this.prisonerIdleAnim.offsetY = (float)(this.baseY - 82);
            }

            // bsHeaveStone also blocks further picks, because onIndex accepts slot keys only in
            // the idle stages.
            this.setState(StageState.bsHeaveStone);
        }

        this.flush();
    }

    /**
     * Switches to the raft phase at level 0. Clearing moneyCounted shows the pending win line
     * again, and drawNow is called with the bonus picture frames.
     */
    private void onStartCashMode(Object sender) {
        this.startButton.setEnabled(Boolean.valueOf(false));
        this.cashMode = true;
        this.moneyCounted = false;
        this.startLevel(0);
        this.drawNow(AlcatrazResources.bonusPicFrames);
    }

    /**
     * Paints the stone phase back to front. The order is: background, searchlight and policeman,
     * then the static heap picture for heapState and any running heap transition. The stones, walk
     * and arrival animations and the heave follow, then the stage's prisoner or lose animations,
     * and the spade last. shNothing and shExitIsFree have no static heap picture.
     */
    private void drawBonusMode() {
        this.backSprite.draw();
        this.searchlightAnim.applyOffset();
        this.policemanSleepAnim.applyOffset();
        switch (this.heapState) {
            case shFull:
                this.heapFullSprite.draw();
                break;
            case shMiddle:
                this.heapMiddleSprite.draw();
                break;
            case shLittle:
                this.heapLittleSprite.draw();
                break;
            case shOverPrisoner:
                this.heapOverPrisonerSprite.draw();
        }

        if (this.heapFullToMiddleAnim.isEnabled()) {
            this.heapFullToMiddleAnim.applyOffset();
        }

        if (this.heapMiddleToLittleAnim.isEnabled()) {
            this.heapMiddleToLittleAnim.applyOffset();
        }

        if (this.heapLittleToNothingAnim.isEnabled()) {
            this.heapLittleToNothingAnim.applyOffset();
        }

        // Stones are skipped during the lose, exit, extra and pour stages and while the heap lies
        // over the prisoner. Only codes 0 and 6 position the stone sprite, with 6 raised 50 pixels
        // as the lifted stone.
        if (this.state != StageState.bsSimpleLose && this.state != StageState.bsExit && this.state != StageState.bsGoExtra && this.state != StageState.bsPouringMoney) {
            if (this.heapState != ShelterState.shOverPrisoner) {
                for(int i = 0; i < 5; ++i) {
                    int slotPosX = this.slotX + this.slotSpacing * i;
                    int rowY = this.baseY;
                    if (this.slotStatus[i] == 0) {
                        this.stoneSprite.setPosition(slotPosX, rowY);
                    }

                    if (this.slotStatus[i] == 6) {
                        this.stoneSprite.setPosition(slotPosX, rowY - 50);
                    }
                }
            }
        }

        if (this.prisonerGoRightAnim.isEnabled()) {
            this.prisonerGoRightAnim.applyOffset();
        }

        if (this.prisonerGoLeftAnim.isEnabled()) {
            this.prisonerGoLeftAnim.applyOffset();
        }

        if (this.prisonerComeRightAnim.isEnabled()) {
            this.prisonerComeRightAnim.applyOffset();
        }

        if (this.prisonerComeLeftAnim.isEnabled()) {
            this.prisonerComeLeftAnim.applyOffset();
        }

        // The heave shows only in bsHeaveStone and only once every walk and arrival animation is
        // disabled, so the walk finishes before the heave appears.
        if (this.state != StageState.bsIdleFirst) {
            if (this.state != StageState.bsPouringMoney && this.state != StageState.bsExit || !this.exitOpen) {
                if (this.state == StageState.bsHeaveStone && !this.prisonerGoRightAnim.isEnabled() && !this.prisonerGoLeftAnim.isEnabled() && !this.prisonerComeRightAnim.isEnabled() && !this.prisonerComeLeftAnim.isEnabled()) {
                    this.prisonerHeaveStoneAnim.applyOffset();
                }
            }
        }

        switch (this.state) {
            case bsIdle:
                if (this.prisonerIdleAnim.isEnabled()) {
                    this.prisonerIdleAnim.applyOffset();
                }
                break;
            case bsIdleFirst:
                if (this.prisonerScrambleOutAnim.isEnabled()) {
                    this.prisonerScrambleOutAnim.applyOffset();
                }

                if (this.prisonerIdleAnim.isEnabled()) {
                    this.prisonerIdleAnim.applyOffset();
                }
                break;
            case bsSimpleLose:
                if (this.loseRockSlideAnim.isEnabled()) {
                    this.loseRockSlideAnim.applyOffset();
                }

                if (this.loseSoulFlyAnim.isEnabled()) {
                    this.loseSoulFlyAnim.applyOffset();
                }
        }

        // The spade is drawn whenever one is available and boolValue is clear, whatever
        // spadeAnim's enabled flag says.
        if (!this.boolValue && this.spadeAvailable) {
            this.spadeAnim.applyOffset();
        }

    }

    /**
     * Sets up a pour of the given amount over at most 50 ticks. pourButton starts at interval 10,
     * so the first ticks move one unit each. It then enters bsPouringMoney, which hides the stones
     * and switches drawMoneyText to its countdown lines.
     */
    private void startPouring(int amount) {
        this.moneyTotal = amount;
        this.moneyLeft = this.moneyTotal;
        this.pourButton.interval = 10;
        this.pourButton.setEnabled(Boolean.valueOf(true));
        this.pourSteps = 50;
        this.setState(StageState.bsPouringMoney);
    }

    /**
     * Restarts the idle loop from its first frame and shows it; reached through
     * forwardShowPrisonerIdle.
     */
    private void showPrisonerIdle(Object sender) {
        this.prisonerIdleAnim.restart();
        this.prisonerIdleAnim.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Re-enters bsIdle after a step and offers a spade again in the stone phase if free spins
     * remain. While spadeInUse is set, the previous availability is kept.
     */
    private void returnToIdle() {
        if (!this.spadeInUse) {
            if (!this.cashMode) {
                this.spadeAvailable = this.game.freeSpins > 0;
            } else {
                this.spadeAvailable = false;
            }
        }

        this.setState(StageState.bsIdle);
    }

    /**
     * Acts only on the first raft choice of a level. It stops the looping selector, asks the game
     * for the extra result, and shows either the mine explosion (x 301 for part 0, 404 for part 1)
     * or raft part 2 or 3, raising raftProgress. Later calls in the same level only stop the
     * selector and flush. part must be 0 or 1, as chooseRaftPart and onRetryTimer pass.
     */
    private void placeRaftPart(int part) {
        this.raftPart1Anim.setEnabled(Boolean.valueOf(false));
        if (this.selectedRaftPart == -1) {
            this.selectedRaftPart = part;
            this.setState(StageState.bsSelectRaftPart);
            this.game.playExtraBonus();
            FrameAnimation partAnim;
            // A bonusResult of -1 is the losing case here, as it is in onHeaveResult.
            if (this.game.bonusResult == -1) {
                partAnim = this.mineExplosionAnim;
                switch (this.selectedRaftPart) {
                    case 0:
                        partAnim.offsetX = 301.0F;
                        break;
                    case 1:
                        partAnim.offsetX = 404.0F;
                        break;
                    default:
                        break;
                }

                partAnim.offsetY = 177.0F;
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraLoseSound)).play();
            } else {
                switch (this.selectedRaftPart) {
                    case 0:
                        partAnim = this.raftPart2Anim;
                        break;
                    case 1:
                        partAnim = this.raftPart3Anim;
                        break;
                    default:
                        partAnim = null;
                }

                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraWinSound)).play();
                // Progress is set from the level rather than incremented, so winning level 4 gives
                // progress 5 and raft picture index 4.
                this.raftProgress = Integer.valueOf(this.currentLevel + 1);
            }

            partAnim.restart();
            partAnim.setEnabled(Boolean.valueOf(true));
        }

        this.flush();
    }

    /**
     * Lifts the idle prisoner to layer 170 on frame 0 and returns it to layer 20 on the other
     * frames.
     */
    private void loopPrisonerIdle(Object sender) {
        if (this.prisonerIdleAnim.currentFrame == 0) {
            this.prisonerIdleAnim.setLayer(170);
        } else {
            this.prisonerIdleAnim.setLayer(20);
        }

    }

    // Entry points for the listener classes of this package.
    static void forwardShowPrisonerIdle(BonusScene2 scene, Object sender) {
        scene.showPrisonerIdle(sender);
    }

    static void forwardLoopPrisonerIdle(BonusScene2 scene, Object sender) {
        scene.loopPrisonerIdle(sender);
    }

    /**
     * Ends the pour with moneyLeft forced to 0. If the exit is open and no extra round has been
     * marked active, the extra round opens; otherwise the bonus ends through exitBonus.
     */
    private void finishPouring() {
        this.moneyLeft = 0;
        this.pourButton.setEnabled(Boolean.valueOf(false));
        if (this.exitOpen && !this.extraRoundActive) {
            this.startExtraRound();
        } else {
            this.exitBonus();
        }

    }

    /**
     * Disables every animation field and every button except nextLevelButton, so a following
     * applyHeapState starts from a blank stage. onStoneDropped calls this before re-entering for a
     * spent spade.
     */
    @Override
    public void onStart() {
        this.prisonerIdleAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerScrambleOutAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerIdleAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerGoRightAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerGoLeftAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerComeRightAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerComeLeftAnim.setEnabled(Boolean.valueOf(false));
        this.prisonerHeaveStoneAnim.setEnabled(Boolean.valueOf(false));
        this.loseRockSlideAnim.setEnabled(Boolean.valueOf(false));
        this.loseSoulFlyAnim.setEnabled(Boolean.valueOf(false));
        this.heapFullToMiddleAnim.setEnabled(Boolean.valueOf(false));
        this.heapMiddleToLittleAnim.setEnabled(Boolean.valueOf(false));
        this.heapLittleToNothingAnim.setEnabled(Boolean.valueOf(false));
        this.searchlightAnim.setEnabled(Boolean.valueOf(false));
        this.policemanSleepAnim.setEnabled(Boolean.valueOf(false));
        this.spadeAnim.setEnabled(Boolean.valueOf(false));
        this.fallingStarsAnim.setEnabled(Boolean.valueOf(false));
        this.extraSearchlightLeftAnim.setEnabled(Boolean.valueOf(false));
        this.extraSearchlightRightAnim.setEnabled(Boolean.valueOf(false));
        this.mineExplosionAnim.setEnabled(Boolean.valueOf(false));
        this.raftPart0Anim.setEnabled(Boolean.valueOf(false));
        this.raftPart1Anim.setEnabled(Boolean.valueOf(false));
        this.raftPart2Anim.setEnabled(Boolean.valueOf(false));
        this.raftPart3Anim.setEnabled(Boolean.valueOf(false));
        this.pourButton.setEnabled(Boolean.valueOf(false));
        this.startButton.setEnabled(Boolean.valueOf(false));
        this.pourTickButton.setEnabled(Boolean.valueOf(false));
        this.exitButton.setEnabled(Boolean.valueOf(false));
        this.extraRoundButton.setEnabled(Boolean.valueOf(false));
        this.enterButton.setEnabled(Boolean.valueOf(false));
        this.exitFlashButton.setEnabled(Boolean.valueOf(false));
    }

    /**
     * Same layer switch as loopPrisonerIdle: layer 100 on frame 0 and 20 otherwise.
     */
    final void loopPolicemanSleep(Object sender) {
        if (this.policemanSleepAnim.currentFrame == 0) {
            this.policemanSleepAnim.setLayer(100);
        } else {
            this.policemanSleepAnim.setLayer(20);
        }

    }

    /**
     * Opens the extra round. It swaps the bonus music for the extra music and the opening sound,
     * records totalWin in intValue, turns on the extra searchlights and falling stars, and enables
     * startButton. It enters bsGoExtra with raftProgress reset to 0, so the raft starts empty.
     */
    private void startExtraRound() {
        this.spadeInUse = false;
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusMusicSound)).stop();
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraMusicSound)).play();
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraOpenSound)).play();
        this.intValue = this.game.totalWin;
        this.extraSearchlightRightAnim.setEnabled(Boolean.valueOf(true));
        this.extraSearchlightLeftAnim.setEnabled(Boolean.valueOf(true));
        this.fallingStarsAnim.setEnabled(Boolean.valueOf(true));
        this.startButton.setEnabled(Boolean.valueOf(true));
        this.setState(StageState.bsGoExtra);
        this.raftProgress = Integer.valueOf(0);
    }

    /**
     * Each time frame 0 comes round, the stars jump to a random spot on layer 150, with x from 200
     * to 549 and y from -40 to 109. On other frames they sit on layer 4.
     */
    final void loopFallingStars(Object sender) {
        if (this.fallingStarsAnim.currentFrame == 0) {
            this.fallingStarsAnim.setLayer(150);
            this.fallingStarsAnim.offsetX = (float)(this.random.nextInt(350) + 200);
            this.fallingStarsAnim.offsetY = (float)(this.random.nextInt(150) - 40);
        } else {
            this.fallingStarsAnim.setLayer(4);
        }

    }

    /**
     * Routes key codes only once started. With boolValue set, the 'P' code is stored in frameCount
     * and the bonus ends. In the stone phase, codes 49 to 53 pick slots 0 to 4 in either idle
     * stage. In the raft phase, code 13 stops the selector, but only in bsIdle, which
     * onRaftPartEnd enters.
     */
    @Override
    public void onIndex(int keyCode) {
        if (this.started) {
            if (!this.boolValue) {
                if (!this.cashMode) {
                    switch (this.state) {
                        case bsIdle:
                        case bsIdleFirst:
                            switch (keyCode) {
                                case 49:
                                    this.selectSlot(0);
                                    break;
                                case 50:
                                    this.selectSlot(1);
                                    break;
                                case 51:
                                    this.selectSlot(2);
                                    break;
                                case 52:
                                    this.selectSlot(3);
                                    break;
                                case 53:
                                    this.selectSlot(4);
                            }
                    }
                } else {
                    switch (this.state) {
                        case bsIdle:
                            switch (keyCode) {
                                case 13:
                                    this.chooseRaftPart();
                            }
                    }
                }
            } else {
                switch (keyCode) {
                    case 'P':
                        this.frameCount = keyCode;
                        this.exitBonus();
                }
            }
        }

    }

    /**
     * Paints the raft phase: the extra background and scenery, any running raft or mine animation,
     * the looping selector only in bsIdle, and finally the raft picture for raftProgress when it
     * is above 0.
     */
    private void drawCashMode() {
        this.extraBackSprite.draw();
        this.extraSearchlightLeftAnim.applyOffset();
        this.extraSearchlightRightAnim.applyOffset();
        this.policemanSleepAnim.applyOffset();
        this.fallingStarsAnim.applyOffset();
        if (this.raftPart0Anim.isEnabled()) {
            this.raftPart0Anim.applyOffset();
        }

        if (this.raftPart2Anim.isEnabled()) {
            this.raftPart2Anim.applyOffset();
        }

        if (this.raftPart3Anim.isEnabled()) {
            this.raftPart3Anim.applyOffset();
        }

        if (this.mineExplosionAnim.isEnabled()) {
            this.mineExplosionAnim.applyOffset();
        }

        if (this.state == StageState.bsIdle && this.raftPart1Anim.isEnabled()) {
            this.raftPart1Anim.applyOffset();
        }

        if (this.raftProgress > 0) {
            this.raftSprites[this.raftProgress - 1].draw();
        }

    }

    /**
     * Starts the arrival animation at the selected slot's x - 1, for example 415 for slot 3.
     * selectedSlot must still hold the picked slot.
     */
    final void onPrisonerComeRightEnd(Object sender) {
        this.prisonerComeRightAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 1);
        this.prisonerComeRightAnim.offsetY = (float)(this.baseY - 82);
        this.prisonerComeRightAnim.restart();
        this.prisonerComeRightAnim.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Maps the selector's current frame to a part: frames 0 and 1 choose part 0 and frames 2 and 3
     * choose part 1, so stopping on frame 3 picks part 1.
     */
    private void chooseRaftPart() {
        this.placeRaftPart(this.raftPart1Anim.currentFrame != 0 && this.raftPart1Anim.currentFrame != 1 ? 1 : 0);
    }

    final void onPrisonerComeLeftEnd(Object sender) {
        this.prisonerComeLeftAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 1);
        this.prisonerComeLeftAnim.offsetY = (float)(this.baseY - 82);
        this.prisonerComeLeftAnim.restart();
        this.prisonerComeLeftAnim.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Finishes a lost pick. The slot is marked 4, the heap is shown over the prisoner and the
     * selection is cleared, so selectedSlot must be a valid slot on entry. With boolValue set the
     * bonus ends. Otherwise an available spade is spent by clearing the stage through onStart and
     * re-entering with pendingHeapState; without a spade, the extra-round and exit-flash buttons
     * are enabled.
     */
    private void onStoneDropped() {
        this.spadeAnim.setEnabled(Boolean.valueOf(false));
        this.slotStatus[this.selectedSlot] = 4;
        this.heapState = ShelterState.shOverPrisoner;
        this.selectedSlot = -1;
        if (!this.boolValue) {
            if (this.spadeAvailable) {
                this.spadeAvailable = false;
                this.spadeInUse = true;
                this.onStart();
                this.applyHeapState(this.pendingHeapState);
            } else {
                this.spadeInUse = false;
                this.extraRoundButton.setEnabled(Boolean.valueOf(true));
                this.exitFlashButton.setEnabled(Boolean.valueOf(true));
            }
        } else {
            this.exitBonus();
        }

        this.flush();
    }

    /**
     * Restarts the heave at the selected slot's x - 1, the same place the arrival animations use.
     */
    final void onPrisonerHeaveEnd(Object sender) {
        this.prisonerHeaveStoneAnim.offsetX = (float)(this.slotX + this.selectedSlot * this.slotSpacing - 1);
        this.prisonerHeaveStoneAnim.offsetY = (float)(this.baseY - 82);
        this.prisonerHeaveStoneAnim.restart();
        this.prisonerHeaveStoneAnim.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Reached when startLevel gets level 10 or more. It enters bsExtraWin, enables
     * extraRoundButton with interval 6 and marks the extra round as active.
     */
    private void startExtraWin() {
        this.setState(StageState.bsExtraWin);
        this.extraRoundButton.interval = 6;
        this.extraRoundButton.setEnabled(Boolean.valueOf(true));
        this.extraRoundActive = true;
    }

    /**
     * Plays the lead-in sound on heave frame 2. On frame 6 it plays the heave sound and marks the
     * slot 6, so drawBonusMode raises the stone 50 pixels.
     */
    final void onHeaveStoneDone(Object sender) {
        if (this.prisonerHeaveStoneAnim.currentFrame == 2) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.beforeHeaveSound)).play();
        }

        if (this.prisonerHeaveStoneAnim.currentFrame == 6) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.heaveStoneSound)).play();
            this.slotStatus[this.selectedSlot] = 6;
        }

        this.flush();
    }

    /**
     * Stops both music tracks, enables exitButton and enters bsExit; onExitTimer is the step that
     * then sets readyToLeave.
     */
    private void exitBonus() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusMusicSound)).stop();
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.extraMusicSound)).stop();
        this.exitButton.setEnabled(Boolean.valueOf(true));
        this.setState(StageState.bsExit);
    }

    final void onIdleTimer(Object sender) {
        this.returnToIdle();
    }

    /**
     * Rebuilds heapState from slotStatus. A pending selection is settled first: 2 for a score of 0
     * or more, 4 below 0. Then non-zero slots are counted: 0 gives shFull, 1 shMiddle, 2 shLittle
     * and 3 shNothing, so statuses 2, 4, 2, 0, 0 give shNothing. Four or more fall back to shFull
     * and switch to cash mode, which restarts the raft at level raftProgress.
     */
    private void updateHeapState() {
        int count = 0;
        int i;
        if (this.selectedSlot >= 0) {
            if (this.slotScore[this.selectedSlot] >= 0) {
                this.slotStatus[this.selectedSlot] = 2;
            } else {
                this.slotStatus[this.selectedSlot] = 4;
            }

            this.selectedSlot = -1;
        }

        for(i = 0; i < 5; ++i) {
            if (this.slotStatus[i] != 0) {
                ++count;
            }
        }

        switch (count) {
            case 0:
                this.heapState = ShelterState.shFull;
                break;
            case 1:
                this.heapState = ShelterState.shMiddle;
                break;
            case 2:
                this.heapState = ShelterState.shLittle;
                break;
            case 3:
                this.heapState = ShelterState.shNothing;
                break;
            default:
                this.heapState = ShelterState.shFull;
        }

        this.pendingHeapState = this.heapState;
        if (count >= 4) {
            this.cashMode = true;
        }

        if (this.cashMode) {
            this.startLevel(this.raftProgress);
            this.currentLevel = this.raftProgress;
        }

    }

    /**
     * Applies the result of a heaved stone. A win marks the slot 2 and consumes a free spin unless
     * boolValue is set. It opens the exit if the heap was already at shNothing, plays the matching
     * heap transition, and moves heapState and pendingHeapState to the next ShelterState constant
     * unless the state is shExitIsFree.
     */
    final void onHeaveResult(Object sender) {
        if (this.game.bonusResult != -1) {
            this.slotStatus[this.selectedSlot] = 2;
            this.selectedSlot = -1;
            if (!this.boolValue) {
                this.game.consumeFreeSpin();
                // heapState is advanced only further down, so this checks the state from before
                // this win.
                if (this.heapState == ShelterState.shNothing) {
                    this.exitOpen = true;
                    this.extraRoundButton.setEnabled(Boolean.valueOf(true));
                    this.exitFlashButton.setEnabled(Boolean.valueOf(true));
                } else {
                    ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusWinSound)).play();
                }
            } else if (!this.cashMode) {
                ++this.failCount;
                if (this.failCount < 4) {
                    this.pourTickButton.setEnabled(Boolean.valueOf(true));
                } else {
                    this.startExtraRound();
                }
            }

            switch (this.heapState) {
                case shFull:
                    this.heapFullToMiddleAnim.restart();
                    this.heapFullToMiddleAnim.setEnabled(Boolean.valueOf(true));
                    break;
                case shMiddle:
                    this.heapMiddleToLittleAnim.restart();
                    this.heapMiddleToLittleAnim.setEnabled(Boolean.valueOf(true));
                    break;
                case shLittle:
                    this.heapLittleToNothingAnim.restart();
                    this.heapLittleToNothingAnim.setEnabled(Boolean.valueOf(true));
            }

            if (this.heapState != ShelterState.shExitIsFree) {
                // ordinal() + 1 relies on ShelterState's declaration order for the heap sequence.
                this.heapState = ShelterState.values()[this.heapState.ordinal() + 1];
                this.pendingHeapState = this.heapState;
            }
        } else {
            // A loss marks the slot 3 and enters bsSimpleLose. It stores the next heap state for
            // the next entry and shows shNothing, which has no static heap picture, while the rock
            // slide plays.
            this.slotStatus[this.selectedSlot] = 3;
            this.setState(StageState.bsSimpleLose);
            if (this.heapState != ShelterState.shExitIsFree) {
                this.pendingHeapState = ShelterState.values()[this.heapState.ordinal() + 1];
            }

            this.heapState = ShelterState.shNothing;
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.stoneRockSound)).play();
            this.loseRockSlideAnim.restart();
            this.loseRockSlideAnim.setEnabled(Boolean.valueOf(true));
        }

        this.flush();
    }

    /**
     * Moves to the next raft level. From level 9 this calls startLevel(10), which ends the raft
     * through startExtraWin.
     */
    final void onNextLevelTimer(Object sender) {
        this.nextLevelButton.setEnabled(Boolean.valueOf(false));
        this.startLevel(this.currentLevel + 1);
    }

    /**
     * Marks readyToLeave, returns to bsEntry and enables enterButton, so onEnterTimer takes its
     * collecting branch.
     */
    final void onExitTimer(Object sender) {
        this.exitButton.setEnabled(Boolean.valueOf(false));
        this.readyToLeave = true;
        this.setState(StageState.bsEntry);
        this.enterButton.setEnabled(Boolean.valueOf(true));
    }

    /**
     * With readyToLeave set, records totalWin in intValue, collects the winnings and calls the
     * inherited notifyUpdate. In the stone phase it instead resets failCount and shows the
     * scramble-out in bsIdleFirst; in the raft phase it plays raft part 0 of the level's row. In
     * both of these cases, boolValue also enables pourTickButton.
     */
    final void onEnterTimer(Object sender) {
        this.enterButton.setEnabled(Boolean.valueOf(false));
        if (this.readyToLeave) {
            this.intValue = this.game.totalWin;
            this.game.collectWinnings();
            this.notifyUpdate(this);
        } else if (!this.cashMode) {
            this.failCount = 0;
            if (this.boolValue) {
                this.pourTickButton.setEnabled(Boolean.valueOf(true));
            }

            this.setState(StageState.bsIdleFirst);
            this.prisonerScrambleOutAnim.restart();
            this.prisonerScrambleOutAnim.setEnabled(Boolean.valueOf(true));
        } else {
            this.setState(StageState.bsIdleFirst);
            this.raftPart0Anim.restart();
            this.raftPart0Anim.setEnabled(Boolean.valueOf(true));
            if (this.boolValue) {
                this.pourTickButton.setEnabled(Boolean.valueOf(true));
            }
        }

    }

    /**
     * The only place state changes. Every change also recomputes and sends the slot mask, so new
     * stages must be set through here.
     */
    public void setState(StageState state) {
        this.state = state;
        this.refreshSlotMask(state);
    }

    /**
     * Acts only in the two idle stages. It disables pourTickButton, then picks slot failCount in
     * the stone phase, or a random raft part, 0 or 1, in the raft phase.
     */
    final void onRetryTimer(Object sender) {
        if (this.state == StageState.bsIdle || this.state == StageState.bsIdleFirst) {
            this.pourTickButton.setEnabled(Boolean.valueOf(false));
            if (!this.cashMode) {
                this.selectSlot(this.failCount);
            } else {
                this.placeRaftPart(this.random.nextInt(2));
            }
        }

    }

    /**
     * Redraws the scene for the current phase, then draws the money column over it.
     */
    @Override
    protected void onFlagChanged(boolean newValue) {
        if (!this.cashMode) {
            this.drawBonusMode();
        } else {
            this.drawCashMode();
        }

        this.drawMoneyText();
    }

    /**
     * Prepares a new bonus visit. The parameter cashMode shadows the field: it is passed to
     * game.enterBonus and gates the updateHeapState call, while the field itself is cleared. All
     * five slots are cleared, the baseline is set to the current totalWin and pendingHeapState to
     * shFull. If updateHeapState switched to the raft phase, applyHeapState is skipped, and
     * drawNow gets the bonus or reel frames according to the resulting mode.
     */
    @Override
    public void onPause(boolean cashMode) {
        this.moneyBaseline = this.game.totalWin;
        this.readyToLeave = false;
        this.frameCount = 0;
        this.register();
        this.cashMode = false;
        this.extraRoundActive = false;
        this.exitOpen = false;
        this.intValue = this.game.totalWin;
        this.game.enterBonus(cashMode);
        this.pendingHeapState = ShelterState.shFull;
        this.spadeInUse = false;
        this.selectedSlot = -1;

        int i;
        for(i = 0; i < 5; ++i) {
            this.slotStatus[i] = 0;
            this.slotScore[i] = 0;
        }

        if (cashMode && this.checkReady()) {
            this.updateHeapState();
        }

        this.flush();
        this.setState(StageState.bsEntry);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusMusicSound)).play();
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.bonusStartSound)).play();
        if (!this.cashMode) {
            this.applyHeapState(this.pendingHeapState);
        }

        if (this.cashMode) {
            this.drawNow(AlcatrazResources.bonusPicFrames);
        } else {
            this.drawNow(AlcatrazResources.reelFramesSmall);
        }

    }

    /**
     * Flushes the inherited screen state, then commits the game's state; the return value is
     * always true.
     */
    @Override
    public boolean flush() {
        super.flush();
        this.game.commitState();
        return true;
    }

    /**
     * Ends the soul-fly loss: hides the animation, closes the exit and finishes the drop through
     * onStoneDropped.
     */
    final void onSoulFlyStart(Object sender) {
        this.loseSoulFlyAnim.setEnabled(Boolean.valueOf(false));
        this.exitOpen = false;
        this.onStoneDropped();
    }

    /**
     * Plays the spade sound on frame 1, and only while a spade is available.
     */
    final void onSpadeHit(Object sender) {
        if (this.spadeAvailable && this.spadeAnim.currentFrame == 1) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.useSpadeSound)).play();
        }

    }

    /**
     * Flips whether drawMoneyText hides the pending win line; reached through
     * forwardToggleMoneyCounted.
     */
    private void toggleMoneyCounted(Object sender) {
        this.moneyCounted = !this.moneyCounted;
    }

    /**
     * Finishes the drop the same way onSoulFlyStart does, but leaves exitOpen as it is.
     */
    final void onRockSlideEnd(Object sender) {
        this.onStoneDropped();
    }

    static void forwardPourTick(BonusScene2 scene, Object sender) {
        scene.onPourTick(sender);
    }

    /**
     * Starts the looping part selector and enters bsIdle, the only stage in which onIndex accepts
     * the raft key.
     */
    final void onRaftPartEnd(Object sender) {
        this.raftPart1Anim.restart();
        this.raftPart1Anim.setEnabled(Boolean.valueOf(true));
        this.setState(StageState.bsIdle);
    }

    static void forwardStartCashMode(BonusScene2 scene, Object sender) {
        scene.onStartCashMode(sender);
    }

    /**
     * After a mine, consumes an extra spin unless boolValue is set. It enters bsExtraLoss and
     * enables extraRoundButton with interval 6, the same ending startExtraWin uses.
     */
    final void onExtraLoss(Object sender) {
        if (!this.boolValue) {
            this.game.consumeExtraSpin();
        }

        this.setState(StageState.bsExtraLoss);
        this.extraRoundButton.interval = 6;
        this.extraRoundButton.setEnabled(Boolean.valueOf(true));
        this.extraRoundActive = true;
    }

    /**
     * After a raft piece is won, consumes an extra spin unless boolValue is set. It enters
     * bsExtraWin, plays the tone and enables nextLevelButton with interval 40, which leads on to
     * onNextLevelTimer.
     */
    final void onExtraWin(Object sender) {
        if (!this.boolValue) {
            this.game.consumeExtraSpin();
        }

        this.setState(StageState.bsExtraWin);
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.toneSound)).play();
        this.nextLevelButton.interval = 40;
        this.nextLevelButton.setEnabled(Boolean.valueOf(true));
    }

    static void forwardPourMoney(BonusScene2 scene, Object sender) {
        scene.onPourMoney(sender);
    }

    static void forwardToggleMoneyCounted(BonusScene2 scene, Object sender) {
        scene.toggleMoneyCounted(sender);
    }

    /**
     * Covers the prisoner with the heap. If a spade is available and boolValue is clear, the spade
     * animation plays, and the exit opens if the pending state is shExitIsFree. Otherwise the
     * soul-fly animation and its sound play.
     */
    final void onPrisonerOverHeap(Object sender) {
        this.heapState = ShelterState.shOverPrisoner;
        if (this.spadeAvailable && !this.boolValue) {
            this.spadeAnim.setEnabled(Boolean.valueOf(true));
            this.spadeAnim.restart();
            if (this.pendingHeapState == ShelterState.shExitIsFree) {
                this.exitOpen = true;
            }
        } else {
            this.loseSoulFlyAnim.restart();
            this.loseSoulFlyAnim.setEnabled(Boolean.valueOf(true));
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.soulFlySound)).play();
        }

    }
}
