/*
 * Runs a bonus round on a ring of ten barrel slots. startRound picks a cube value and starts the
 * gun; the gun's stop calls onGunFired, and each stop of the collapse animations calls
 * onBarrelCollapseTick, which moves currentSlot one slot until it reaches targetSlot. Control
 * moves through these chained stop listeners rather than a loop, and state selects what draw
 * renders each frame. On a win (resultState not -1), a destruction animation plays, then a crystal
 * of the colour resultState gives, then its panel and a tally increment; on a loss the barrel
 * shakes and onFinish and onHint fire. slotStates persists across rounds and steers later cube
 * picks, and mainGame must be a BonusCounter before startRound runs.
 */
package ru.brironor.bonus;

import android.graphics.Point;

import java.util.Random;

import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BonusGame2
{
  /**
   * Phase that selects the branch in draw and stops the cube looping in msScull; it stays null
   * until startRound or enterIdle sets it.
   */
  public MachineState2 state;
  /**
   * Per-slot marks: 0 untouched, 1 targeted while untouched, 3 targeted when already marked, 2
   * opened after a destruction; draw shows a barrel for 2 and 3.
   */
  public int slotStates[];
  /**
   * Cube value 0..5, used both as the step count and as the sprite index; it is -1 until the first
   * pick, and the panel handlers read -1 as no cube rolled yet.
   */
  public Integer cubeIndex;
  /**
   * currentSlot plus cubeIndex, not reduced modulo 10; onBarrelCollapseTick subtracts 10 from both
   * once currentSlot passes 9.
   */
  public Integer targetSlot;
  /**
   * Value carried between picks: with bonus 3 it fixes the third cube, and with two hits left it
   * holds the gap to the next opened slot.
   */
  public Integer spareCount;
  /**
   * Crystal tallies indexed 0 green, 1 blue, 2 red, 3 white, the same codes resultState uses.
   */
  public int crystalCounts[];
  /**
   * Loaded from mainGame.bonusResult in startRound; 0..3 picks a crystal colour and -1 means loss,
   * and the crystal handlers also set it to -1.
   */
  public Integer resultState;
  private Random random;
  private Sprite cubeSprites[];
  private Sprite tileSprites[];
  private Sprite barrelsSprite;
  private Sprite arrowSprite;
  private Sprite playerLeftSprite;
  private Sprite playerLeftProSprite;
  private Sprite playerRightSprite;
  private Sprite playerRightProSprite;
  private Sprite barrelSprite;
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
  public CardGame mainGame;
  private FrameAnimation collapsingBarrel2;
  private FrameAnimation barrelDestruction;
  public FrameAnimation shakingBarrel1;
  public FrameAnimation shakingBarrel2;
  private Button pauseButton;
  public GameStateTask onHint;
  public GameStateHandler onRoundEnd;
  public GameStateAction onFinish;
  /**
   * Counter rows are drawn at y 289 + i * -81, giving 289, 208, 127 and 46 for i 0..3.
   */
  private final int rowBaseY = 289;
  private final int rowStepY = -81;
  /**
   * Ten barrel positions around a ring; index order follows the ring, so +1 moves to the neighbour
   * and 9 wraps to 0.
   */
  public Point[] slotPoints;
  /**
   * Starts at 9 so the first startRound advances it to slot 0.
   */
  public int currentSlot;
  /**
   * 0 puts the cube on the left at x 240 and the tile on the right at 352; any other value swaps
   * them.
   */
  private int player;
  private NumberDisplay figureSprites;
  private FrameAnimation gun;
  /**
   * In idle, true puts the arrow at x 252 and false at 362.
   */
  private boolean paused;
  /**
   * Random tile 0..5, drawn beside the cube for the whole round.
   */
  private int tileIndex;

  /**
   * Builds every sprite and animation and wires stop listeners so that each finished animation
   * calls the next step. Cube and tile sprites share y 206; their x is set in startRound.
   */
  public BonusGame2(GameContext gc)
  {
    cubeSprites = new Sprite[6];
    tileSprites = new Sprite[6];
    slotStates = new int[10];
    random = new Random();
    slotPoints = new Point[] { new Point(96, 256), new Point(96, 144), new Point(176, 64), new Point(272, 32), new Point(368, 64), new Point(448, 144), new Point(448, 256), new Point(368, 336), new Point(272, 368), new Point(176, 336) };
    barrelsSprite = new Sprite(gc);
    barrelsSprite.setBackground("Graphics\\Bonus\\Barrels.bmp");

    for (int i = 0; i < 6; i++)
    {
      cubeSprites[i] = new Sprite(gc);
      cubeSprites[i].setBackground("Graphics\\Bonus\\Cube\\" + String.valueOf(i + 1) + ".bmp");
      cubeSprites[i].y = 206.0F;
      tileSprites[i] = new Sprite(gc);
      tileSprites[i].setBackground("Graphics\\Bonus\\Cube\\t" + String.valueOf(i + 1) + ".bmp");
      tileSprites[i].y = 206.0F;
    }

    for (int i = 0; i < 10; i++)
      slotStates[i] = 0;

    cubeIndex = Integer.valueOf(-1);
    currentSlot = 9;
    targetSlot = Integer.valueOf(9);
    spareCount = Integer.valueOf(0);
    crystalCounts = new int[4];

    for (int i = 0; i < 4; i++)
      crystalCounts[i] = 0;

    resultState = Integer.valueOf(0);
    arrowSprite = new Sprite(gc);
    arrowSprite.setBackground("Graphics\\Bonus\\Arrow.bmp");
    arrowSprite.y = 180.0F;
    pauseButton = new Button(gc);
    pauseButton.interval = 30;
    pauseButton.listener = new ArrowToggleListener(this, pauseButton);
    playerLeftSprite = new Sprite(gc);
    playerLeftSprite.setBackground("Graphics\\Bonus\\player\\PlayerLeft.bmp");
    playerLeftSprite.y = 304.0F;
    playerRightSprite = new Sprite(gc);
    playerRightSprite.setBackground("Graphics\\Bonus\\player\\PlayerRight.bmp");
    playerRightSprite.y = 304.0F;
    playerLeftProSprite = new Sprite(gc);
    playerLeftProSprite.setBackground("Graphics\\Bonus\\player\\PlayerLeftPro.bmp");
    playerLeftProSprite.y = 304.0F;
    playerRightProSprite = new Sprite(gc);
    playerRightProSprite.setBackground("Graphics\\Bonus\\player\\PlayerRightPro.bmp");
    playerRightProSprite.y = 304.0F;
    barrelSprite = new Sprite(gc);
    barrelSprite.setBackground("Graphics\\Bonus\\Barrel.bmp");
    cubeAnim = new FrameAnimation(gc);
    cubeAnim.setFrameRange("Graphics\\Bonus\\Cube\\anim.bmp", 8, -1);
    cubeAnim.setLayer(4);
    // Non-looping; onCubeAnimEnd restarts it on each stop so it repeats everywhere except msScull.
    cubeAnim.loop = false;
    cubeAnim.stopListener = new CubeAnimListener2(this, cubeAnim);
    redCrystal = new FrameAnimation(gc);
    redCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalRed.bmp", 18, -1);
    redCrystal.setLayer(4);
    redCrystal.loop = false;
    redCrystal.stopListener = new RedCrystalListener2(this, cubeAnim);
    greenCrystal = new FrameAnimation(gc);
    greenCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalGreen.bmp", 18, -1);
    greenCrystal.setLayer(4);
    greenCrystal.loop = false;
    greenCrystal.stopListener = new GreenCrystalListener2(this, cubeAnim);
    blueCrystal = new FrameAnimation(gc);
    blueCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalBlue.bmp", 18, -1);
    blueCrystal.setLayer(4);
    blueCrystal.loop = false;
    blueCrystal.stopListener = new BlueCrystalListener2(this, cubeAnim);
    whiteCrystal = new FrameAnimation(gc);
    whiteCrystal.setFrameRange("Graphics\\Bonus\\Crystal\\CristalWhite.bmp", 18, -1);
    whiteCrystal.setLayer(4);
    whiteCrystal.loop = false;
    whiteCrystal.stopListener = new WhiteCrystalListener2(this, cubeAnim);
    whitePanel = new FrameAnimation(gc);
    whitePanel.setFrameRange("Graphics\\Bonus\\Crystal\\WhitePanel.bmp", 5, -1);
    whitePanel.setLayer(4);
    whitePanel.loop = false;
    // The four panels share offset 560, 32, the same x column where draw puts the crystal
    // counters.
    whitePanel.offsetX = 560.0F;
    whitePanel.offsetY = 32.0F;
    whitePanel.stopListener = new WhitePanelListener(this, cubeAnim);
    greenPanel = new FrameAnimation(gc);
    greenPanel.setFrameRange("Graphics\\Bonus\\Crystal\\GreenPanel.bmp", 5, -1);
    greenPanel.setLayer(4);
    greenPanel.offsetX = 560.0F;
    greenPanel.offsetY = 32.0F;
    greenPanel.loop = false;
    greenPanel.stopListener = new GreenPanelListener(this, cubeAnim);
    bluePanel = new FrameAnimation(gc);
    bluePanel.setFrameRange("Graphics\\Bonus\\Crystal\\BluePanel.bmp", 5, -1);
    bluePanel.setLayer(4);
    bluePanel.offsetX = 560.0F;
    bluePanel.offsetY = 32.0F;
    bluePanel.loop = false;
    bluePanel.stopListener = new BluePanelListener(this, cubeAnim);
    redPanel = new FrameAnimation(gc);
    redPanel.setFrameRange("Graphics\\Bonus\\Crystal\\RedPanel.bmp", 5, -1);
    redPanel.setLayer(4);
    redPanel.offsetX = 560.0F;
    redPanel.offsetY = 32.0F;
    redPanel.loop = false;
    redPanel.stopListener = new RedPanelListener(this, cubeAnim);
    collapsingBarrel1 = new FrameAnimation(gc);
    collapsingBarrel1.setFrameRange("Graphics\\Bonus\\CollapsingBarrel1.bmp", 6, -1);
    collapsingBarrel1.setLayer(3);
    collapsingBarrel1.loop = false;
    collapsingBarrel1.stopListener = new CollapsingBarrel1Listener2(this, cubeAnim);
    collapsingBarrel2 = new FrameAnimation(gc);
    collapsingBarrel2.setFrameRange("Graphics\\Bonus\\CollapsingBarrel2.bmp", 6, -1);
    collapsingBarrel2.setLayer(3);
    collapsingBarrel2.loop = false;
    collapsingBarrel2.stopListener = new CollapsingBarrel2Listener2(this, cubeAnim);
    barrelDestruction = new FrameAnimation(gc);
    barrelDestruction.setFrameRange("Graphics\\Bonus\\BarrelDestruction.bmp", 7, -1);
    barrelDestruction.setLayer(8);
    barrelDestruction.loop = false;
    barrelDestruction.stopListener = new BarrelDestructionListener(this, cubeAnim);
    // The shaking barrels are left with loop unset and get no stop listener, so nothing chains
    // from them; they are only switched on and off.
    shakingBarrel1 = new FrameAnimation(gc);
    shakingBarrel1.setFrameRange("Graphics\\Bonus\\BarrelShaking1.bmp", 12, -1);
    shakingBarrel1.setLayer(10);
    shakingBarrel2 = new FrameAnimation(gc);
    shakingBarrel2.setFrameRange("Graphics\\Bonus\\BarrelShaking2.bmp", 12, -1);
    shakingBarrel2.setLayer(10);
    figureSprites = new NumberDisplay(gc, 32);
    figureSprites.drawText("Graphics\\Bonus\\player\\figures.bmp", false);
    gun = new FrameAnimation(gc);
    gun.setFrameRange("Graphics\\Bonus\\Gun.bmp", 17, -1);
    gun.setLayer(4);
    gun.offsetX = 0.0F;
    gun.offsetY = 352.0F;
    gun.loop = false;
    gun.stopListener = new GunListener2(this, cubeAnim);
  }

  /**
   * Called from RedCrystalListener2: swaps the red crystal for the red panel, counts one red
   * crystal, marks the result taken and reports round end.
   */
  final void onRedCrystalClick(Object sender)
  {
    redPanel.restart();
    redPanel.setEnabled(Boolean.valueOf(true));
    redCrystal.setEnabled(Boolean.valueOf(false));
    crystalCounts[2] = (1 + crystalCounts[2]);
    // From here until startRound reloads it, a further onBarrelCollapseTick would treat arrival as
    // a loss.
    resultState = Integer.valueOf(-1);
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.openBarrel)).play();
    notifyRoundEnd();
  }

  final void onGreenCrystalClick(Object sender)
  {
    greenPanel.restart();
    greenPanel.setEnabled(Boolean.valueOf(true));
    greenCrystal.setEnabled(Boolean.valueOf(false));
    // Green is tally index 0, the same as resultState 0.
    crystalCounts[0] = (1 + crystalCounts[0]);
    resultState = Integer.valueOf(-1);
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.openBarrel)).play();
    notifyRoundEnd();
  }

  final void onBlueCrystalClick(Object sender)
  {
    bluePanel.restart();
    bluePanel.setEnabled(Boolean.valueOf(true));
    blueCrystal.setEnabled(Boolean.valueOf(false));
    // Blue is tally index 1.
    crystalCounts[1] = (1 + crystalCounts[1]);
    resultState = Integer.valueOf(-1);
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.openBarrel)).play();
    notifyRoundEnd();
  }

  final void onWhiteCrystalClick(Object sender)
  {
    whitePanel.restart();
    whitePanel.setEnabled(Boolean.valueOf(true));
    whiteCrystal.setEnabled(Boolean.valueOf(false));
    // White is tally index 3.
    crystalCounts[3] = (1 + crystalCounts[3]);
    resultState = Integer.valueOf(-1);
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.openBarrel)).play();
    notifyRoundEnd();
  }

  private void notifyFinish()
  {
    if (onFinish != null)
      onFinish.run();
  }

  /**
   * Panel chain while no cube is rolled (cubeIndex -1): white hands on to red, red to blue, blue
   * to green, and green ends it; once a cube exists, each link fires onHint instead.
   */
  final void onWhitePanelClick(Object sender)
  {
    whitePanel.setEnabled(Boolean.valueOf(false));
    // Restarting first means the next panel starts from its first frame when it is enabled.
    redPanel.restart();

    if (cubeIndex.intValue() == -1)
      redPanel.setEnabled(Boolean.valueOf(true));
    else
      notifyHint();
  }

  private void notifyHint()
  {
    if (onHint != null)
      onHint.run();
  }

  /**
   * End of the panel chain: no panel follows, and a hint fires only once a cube has been rolled.
   */
  final void onGreenPanelClick(Object sender)
  {
    greenPanel.setEnabled(Boolean.valueOf(false));

    if (cubeIndex.intValue() != -1)
      notifyHint();
  }

  /**
   * Disables every animation; the pause button and the static sprites are left as they are.
   */
  private void hideAll()
  {
    collapsingBarrel1.setEnabled(Boolean.valueOf(false));
    collapsingBarrel2.setEnabled(Boolean.valueOf(false));
    gun.setEnabled(Boolean.valueOf(false));
    cubeAnim.setEnabled(Boolean.valueOf(false));
    redPanel.setEnabled(Boolean.valueOf(false));
    bluePanel.setEnabled(Boolean.valueOf(false));
    greenPanel.setEnabled(Boolean.valueOf(false));
    whitePanel.setEnabled(Boolean.valueOf(false));
    redCrystal.setEnabled(Boolean.valueOf(false));
    blueCrystal.setEnabled(Boolean.valueOf(false));
    greenCrystal.setEnabled(Boolean.valueOf(false));
    whiteCrystal.setEnabled(Boolean.valueOf(false));
    shakingBarrel1.setEnabled(Boolean.valueOf(false));
    shakingBarrel2.setEnabled(Boolean.valueOf(false));
    barrelDestruction.setEnabled(Boolean.valueOf(false));
  }

  final void onRedPanelClick(Object sender)
  {
    redPanel.setEnabled(Boolean.valueOf(false));
    bluePanel.restart();

    if (cubeIndex.intValue() == -1)
      bluePanel.setEnabled(Boolean.valueOf(true));
    else
      notifyHint();
  }

  private void notifyRoundEnd()
  {
    if (onRoundEnd != null)
      onRoundEnd.run();
  }

  final void onBluePanelClick(Object sender)
  {
    bluePanel.setEnabled(Boolean.valueOf(false));
    greenPanel.restart();

    if (cubeIndex.intValue() == -1)
      greenPanel.setEnabled(Boolean.valueOf(true));
    else
      notifyHint();
  }

  /**
   * Restarts the non-looping cube animation on each stop so that it repeats, then turns it off in
   * msScull, where draw does not use it.
   */
  final void onCubeAnimEnd(Object sender)
  {
    cubeAnim.restart();
    cubeAnim.setEnabled(Boolean.valueOf(true));

    if (state == MachineState2.msScull)
      cubeAnim.setEnabled(Boolean.valueOf(false));
  }

  /**
   * Runs when the gun stops: enters msScull and starts both collapse animations, whose stops drive
   * onBarrelCollapseTick.
   */
  final void onGunFired(Object sender)
  {
    state = MachineState2.msScull;
    gun.setEnabled(Boolean.valueOf(false));
    collapsingBarrel1.restart();
    collapsingBarrel1.setEnabled(Boolean.valueOf(true));
    collapsingBarrel2.restart();
    collapsingBarrel2.setEnabled(Boolean.valueOf(true));
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusStart)).play();
  }

  /**
   * Each call moves currentSlot one step toward targetSlot and restarts the collapse animations.
   * Example: currentSlot 8 and targetSlot 12 step to 9, then to 10, which wraps both to 0 and 2,
   * then 1, then 2, and the next call arrives.
   */
  final void onBarrelCollapseTick(Object sender)
  {
    if (currentSlot < targetSlot.intValue())
    {
      currentSlot = (1 + currentSlot);
      collapsingBarrel1.restart();
      collapsingBarrel1.setEnabled(Boolean.valueOf(true));
      collapsingBarrel2.restart();
      collapsingBarrel2.setEnabled(Boolean.valueOf(true));
      ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusShag)).play();

      if (currentSlot > 9)
      {
        // Taking 10 off both keeps the gap the same and keeps currentSlot a valid index into
        // slotPoints and slotStates.
        currentSlot -= 10;
        targetSlot = Integer.valueOf(targetSlot.intValue() - 10);
      }
    }
    else
    {
      // Arrived: stop the collapse and park both shaking barrels on the slot before branching on
      // the outcome.
      collapsingBarrel1.setEnabled(Boolean.valueOf(false));
      collapsingBarrel2.setEnabled(Boolean.valueOf(false));
      shakingBarrel1.offsetX = slotPoints[currentSlot].x;
      shakingBarrel1.offsetY = slotPoints[currentSlot].y;
      shakingBarrel2.offsetX = slotPoints[currentSlot].x;
      shakingBarrel2.offsetY = slotPoints[currentSlot].y;

      if (resultState.intValue() != -1)
      {
        // Win: play the destruction at the slot; redCrystal's offset stores the spot that draw
        // copies to the other crystals.
        barrelDestruction.restart();
        barrelDestruction.offsetX = slotPoints[currentSlot].x;
        barrelDestruction.offsetY = slotPoints[currentSlot].y;
        redCrystal.offsetX = slotPoints[currentSlot].x;
        redCrystal.offsetY = slotPoints[currentSlot].y;
        barrelDestruction.setEnabled(Boolean.valueOf(true));
        ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusStart)).play();
      }
      else
      {
        // Loss: shake the barrel, then fire onFinish before onHint.
        shakingBarrel1.restart();
        shakingBarrel1.setEnabled(Boolean.valueOf(true));
        shakingBarrel2.restart();
        shakingBarrel2.setEnabled(Boolean.valueOf(true));
        notifyFinish();
        notifyHint();
        ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.barrelLoss)).play();
      }

      // Set in both branches so draw switches to the result view.
      state = MachineState2.msShowResult;
    }
  }

  /**
   * After the destruction, starts the crystal for resultState (0 green, 1 blue, 2 red, 3 white;
   * any other value starts none), uses a free spin on mainGame, marks the slot opened and reports
   * round end. The crystal's own stop later calls its crystal handler.
   */
  final void onBarrelDestructionEnd(Object sender)
  {
    barrelDestruction.setEnabled(Boolean.valueOf(false));

    switch (resultState.intValue())
    {
    case 0:
      ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.crystalGreen)).play();
      greenCrystal.restart();
      greenCrystal.setEnabled(Boolean.valueOf(true));
      break;
    case 2:
      ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.crystalRed)).play();
      redCrystal.restart();
      redCrystal.setEnabled(Boolean.valueOf(true));
      break;
    case 1:
      ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.crystalBlue)).play();
      blueCrystal.restart();
      blueCrystal.setEnabled(Boolean.valueOf(true));
      break;
    case 3:
      ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.crystalWhite)).play();
      whiteCrystal.restart();
      whiteCrystal.setEnabled(Boolean.valueOf(true));
      break;
    }

    state = MachineState2.msShowResult;
    mainGame.consumeFreeSpin();
    // Mark 2 is what later picks in startRound count as an already hit slot.
    slotStates[currentSlot] = 2;
    notifyRoundEnd();
  }

  final void onToggleArrow(Object sender)
  {
    // Only the arrow's x in idle depends on this flag.
    paused = !paused;
  }

  /**
   * Hides every animation and the pause button; slot marks, tallies and currentSlot are kept.
   */
  public void reset()
  {
    hideAll();
    pauseButton.setEnabled(Boolean.valueOf(false));
  }

  /**
   * Advances currentSlot, counts the opened slots, picks cubeIndex under the bonus rules, sets and
   * marks targetSlot, places the cube and tile by player and starts the gun, whose stop calls
   * onGunFired.
   */
  public void startRound(int _player, int turnNumber)
  {
    state = MachineState2.msStart;
    cubeAnim.setEnabled(Boolean.valueOf(false));
    shakingBarrel1.setEnabled(Boolean.valueOf(false));
    shakingBarrel2.setEnabled(Boolean.valueOf(false));
    player = _player;
    hideAll();
    // One slot forward per round, with 9 wrapping to 0.
    currentSlot = ((1 + currentSlot) % 10);
    int numberAlreadyHit = 0;

    for (int i = 0; i < 10; i++)
      if (slotStates[i] == 2)
        numberAlreadyHit = 1 + numberAlreadyHit;

    // Pick the cube value depending on the bonus count and how many slots are already hit
    if (((BonusCounter)mainGame).bonus.intValue() == 3)
      switch (numberAlreadyHit)
      {
      // Bonus 3, no slot hit yet: any value 0..5.
      case 0:
        cubeIndex = Integer.valueOf(random.nextInt(6));
        break;
      // One hit: 3..5, and spareCount 8 - cube (5, 4 or 3) is saved as the third pick.
      case 1:
        cubeIndex = Integer.valueOf(3 + random.nextInt(3));
        spareCount = Integer.valueOf(8 - cubeIndex.intValue());
        break;
      // Two hits: replays the saved spareCount; higher hit counts leave cubeIndex unchanged.
      case 2:
        cubeIndex = spareCount;
      }
    else if (((BonusCounter)mainGame).bonus.intValue() > 3)
    {
      // More than two hits left: reroll until the landing slot is untouched.
      if (((BonusCounter)mainGame).bonus.intValue() - numberAlreadyHit > 2)
      {
        do
        {
          cubeIndex = Integer.valueOf(random.nextInt(6));
        }
        while (slotStates[((currentSlot + cubeIndex.intValue()) % 10)] != 0);
      }
      else if (((BonusCounter)mainGame).bonus.intValue() - numberAlreadyHit == 2)
      {
        // Exactly two left: reroll until the landing slot is untouched and the first opened slot
        // at or after it is fewer than 6 steps away. Example: currentSlot 4 with cube 2 lands on
        // 6; if slot 9 is the first opened slot, j stops at 9 and spareCount is 3.
        do
        {
          cubeIndex = Integer.valueOf(random.nextInt(6));

          for (int j = currentSlot + cubeIndex.intValue(); j <= currentSlot + cubeIndex.intValue() + 10; j++)
            if (slotStates[(j % 10)] == 2)
            {
              spareCount = Integer.valueOf((j - currentSlot - cubeIndex.intValue()) % 10);
              break;
            }
        }
        while ((spareCount.intValue() >= 6) || (slotStates[((currentSlot + cubeIndex.intValue()) % 10)] != 0));
      }
      else if (((BonusCounter)mainGame).bonus.intValue() - numberAlreadyHit == 1)
      {
        // One left: reroll until the cube lands on a slot already opened.
        do
        {
          cubeIndex = Integer.valueOf(random.nextInt(6));
        }
        while (slotStates[((currentSlot + cubeIndex.intValue()) % 10)] != 2);
      }
    }

    // Can exceed 9: currentSlot 7 plus cube 5 gives 12, and the marks below use 12 % 10 = slot 2.
    targetSlot = Integer.valueOf(currentSlot + cubeIndex.intValue());
    // The outcome comes from mainGame, not from the cube.
    resultState = mainGame.bonusResult;

    // An untouched slot becomes 1; any other mark becomes 3.
    if (slotStates[(targetSlot.intValue() % 10)] == 0)
      slotStates[(targetSlot.intValue() % 10)] = 1;
    else
      slotStates[(targetSlot.intValue() % 10)] = 3;

    tileIndex = random.nextInt(6);

    if (_player == 0)
    {
      cubeSprites[cubeIndex.intValue()].x = 240.0F;
      tileSprites[tileIndex].x = 352.0F;
    }
    else
    {
      cubeSprites[cubeIndex.intValue()].x = 352.0F;
      tileSprites[tileIndex].x = 240.0F;
    }

    gun.restart();
    gun.setEnabled(Boolean.valueOf(true));
  }

  /**
   * Renders one frame for the current state, then the crystal counters; state must be non-null,
   * because a switch on a null enum throws NullPointerException.
   */
  public void draw()
  {
    switch (state)
    {
    // Idle: the cube animation is applied at y 206 and x 240, then again at x 352, followed by the
    // panels, the arrow and the opened barrels.
    case msIdle:
      cubeAnim.offsetX = 240.0F;
      cubeAnim.offsetY = 206.0F;
      cubeAnim.applyOffset();
      cubeAnim.offsetX = 352.0F;
      cubeAnim.applyOffset();
      barrelsSprite.setPosition(0.0F, 0.0F);

      // The white panel shows only before any cube is rolled.
      if ((cubeIndex.intValue() == -1) && (whitePanel.isEnabled()))
        whitePanel.applyOffset();

      if (redPanel.isEnabled())
        redPanel.applyOffset();

      if (bluePanel.isEnabled())
        bluePanel.applyOffset();

      if (greenPanel.isEnabled())
        greenPanel.applyOffset();

      if (paused)
        arrowSprite.x = 252.0F;
      else
        arrowSprite.x = 362.0F;

      arrowSprite.draw();

      // The current slot is skipped so the shaking barrel drawn below is not drawn twice.
      for (int i = 0; i < 10; i++)
        if (((slotStates[i] == 2) || (slotStates[i] == 3)) && (currentSlot != i))
        {
          barrelSprite.x = slotPoints[i].x;
          barrelSprite.y = slotPoints[i].y;
          barrelSprite.draw();
        }

      // Slots 2, 3, 4 and 8 use the first shaking animation; all other slots use the second.
      if (cubeIndex.intValue() != -1)
        switch (currentSlot)
        {
        case 2:
        case 3:
        case 4:
        case 8:
          shakingBarrel1.applyOffset();
          break;
        case 0:
        case 1:
        case 5:
          shakingBarrel2.applyOffset();
          break;
        case 6:
        case 7:
        case 9:
          shakingBarrel2.applyOffset();
        }

      break;
    // During the walk: cube, tile, players, gun and opened barrels, then the collapse animation at
    // the pointer.
    case msScull:
    case msStart:
      cubeSprites[cubeIndex.intValue()].draw();
      tileSprites[tileIndex].draw();
      barrelsSprite.setPosition(0.0F, 0.0F);

      // Player 0 pairs the left sprite at 223 with the right Pro sprite at 320; otherwise the left
      // Pro sprite at 192 pairs with the right sprite at 336.
      if (player == 0)
      {
        playerLeftSprite.x = 223.0F;
        playerRightProSprite.x = 320.0F;
        playerLeftSprite.draw();
        playerRightProSprite.draw();
      }
      else
      {
        playerLeftProSprite.x = 192.0F;
        playerRightSprite.x = 336.0F;
        playerLeftProSprite.draw();
        playerRightSprite.draw();
      }

      gun.applyOffset();

      for (int i = 0; i < 10; i++)
        if ((slotStates[i] == 2) || (slotStates[i] == 3))
        {
          barrelSprite.x = slotPoints[i].x;
          barrelSprite.y = slotPoints[i].y;
          barrelSprite.draw();
        }

      // A slot marked 2 or 3 uses the second collapse animation; any other slot uses the first.
      if ((slotStates[currentSlot] == 2) || (slotStates[currentSlot] == 3))
      {
        collapsingBarrel2.offsetX = slotPoints[currentSlot].x;
        collapsingBarrel2.offsetY = slotPoints[currentSlot].y;
        collapsingBarrel2.applyOffset();
      }
      else
      {
        collapsingBarrel1.offsetX = slotPoints[currentSlot].x;
        collapsingBarrel1.offsetY = slotPoints[currentSlot].y;
        collapsingBarrel1.applyOffset();
      }

      break;
    case msShowResult:
      cubeSprites[cubeIndex.intValue()].draw();
      tileSprites[tileIndex].draw();

      // On a loss (bonusResult -1), the tile at the cube's index and the round's tile are drawn
      // over the cube, on the sides given by player.
      if (mainGame.bonusResult.intValue() == -1)
        if (player == 0)
        {
          tileSprites[cubeIndex.intValue()].x = 240.0F;
          tileSprites[cubeIndex.intValue()].draw();
          tileSprites[tileIndex].x = 352.0F;
          tileSprites[tileIndex].draw();
        }
        else
        {
          tileSprites[tileIndex].x = 240.0F;
          tileSprites[tileIndex].draw();
          tileSprites[cubeIndex.intValue()].x = 352.0F;
          tileSprites[cubeIndex.intValue()].draw();
        }

      barrelsSprite.setPosition(0.0F, 0.0F);

      for (int i = 0; i < 10; i++)
        if ((slotStates[i] == 2) || (slotStates[i] == 3))
        {
          barrelSprite.x = slotPoints[i].x;
          barrelSprite.y = slotPoints[i].y;
          barrelSprite.draw();
        }

      // The cases use the crystal codes; each win case puts its crystal at redCrystal's offset,
      // which onBarrelCollapseTick set to the landing slot.
      switch (mainGame.bonusResult)
      {
      case -1:
        switch (currentSlot)
        {
        case 2:
        case 3:
        case 4:
        case 8:
          if (shakingBarrel1.isEnabled())
            shakingBarrel1.applyOffset();
          break;
        case 0:
        case 1:
        case 5:
          if (shakingBarrel2.isEnabled())
            shakingBarrel2.applyOffset();
          break;
        case 6:
        case 7:
        case 9:
          if (shakingBarrel2.isEnabled())
            shakingBarrel2.applyOffset();
        }

        break;
      case 0:
        greenCrystal.offsetX = redCrystal.offsetX;
        greenCrystal.offsetY = redCrystal.offsetY;

        if (barrelDestruction.isEnabled())
        {
          greenCrystal.setFrameOffset(redCrystal.offsetX, redCrystal.offsetY, 0);
          barrelDestruction.applyOffset();
        }

        if (greenCrystal.isEnabled())
          greenCrystal.applyOffset();

        if (greenPanel.isEnabled())
          greenPanel.applyOffset();

        break;
      case 2:
        if (barrelDestruction.isEnabled())
        {
          // While the destruction plays, red restarts its crystal on every frame, so it stays at
          // its start until onBarrelDestructionEnd takes over.
          redCrystal.restart();
          redCrystal.applyOffset();
          barrelDestruction.applyOffset();
        }

        if (redCrystal.isEnabled())
          redCrystal.applyOffset();

        if (redPanel.isEnabled())
          redPanel.applyOffset();

        break;
      case 1:
        blueCrystal.offsetX = redCrystal.offsetX;
        blueCrystal.offsetY = redCrystal.offsetY;

        if (barrelDestruction.isEnabled())
        {
          blueCrystal.setFrameOffset(redCrystal.offsetX, redCrystal.offsetY, 0);
          barrelDestruction.applyOffset();
        }

        if (blueCrystal.isEnabled())
          blueCrystal.applyOffset();

        if (bluePanel.isEnabled())
          bluePanel.applyOffset();

        break;
      case 3:
        whiteCrystal.offsetX = redCrystal.offsetX;
        whiteCrystal.offsetY = redCrystal.offsetY;

        if (barrelDestruction.isEnabled())
        {
          whiteCrystal.setFrameOffset(redCrystal.offsetX, redCrystal.offsetY, 0);
          barrelDestruction.applyOffset();
        }

        if (whiteCrystal.isEnabled())
          whiteCrystal.applyOffset();

        if (whitePanel.isEnabled())
          whitePanel.applyOffset();

        break;
      }

      if (player == 0)
      {
        playerLeftSprite.x = 223.0F;
        playerRightProSprite.x = 320.0F;
        playerLeftSprite.draw();
        playerRightProSprite.draw();
      }
      else
      {
        playerLeftProSprite.x = 192.0F;
        playerRightSprite.x = 336.0F;
        playerLeftProSprite.draw();
        playerRightSprite.draw();
      }
    }

    // Only tallies above zero are drawn, at x 560 on their colour's row, and the value passed is
    // the tally minus one.
    for (int i = 0; i < 4; i++)
      if (crystalCounts[i] != 0)
        figureSprites.drawNumber(560.0F, rowBaseY + i * rowStepY, crystalCounts[i] - 1, -1, -1);
  }

  /**
   * Enters idle: loops the cube animation, enables both shaking barrels, restarts the bonusOg
   * sound by stopping it and then playing it, and enables the pause button with paused true, so
   * the arrow starts at x 252.
   */
  public void enterIdle()
  {
    state = MachineState2.msIdle;
    cubeAnim.restart();
    cubeAnim.setEnabled(Boolean.valueOf(true));
    shakingBarrel1.setEnabled(Boolean.valueOf(true));
    shakingBarrel2.setEnabled(Boolean.valueOf(true));
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusOg)).stop();
    ((SoundEffect)GameState.connection.sounds.sounds.get(Pirate2Config.bonusOg)).play();
    pauseButton.setEnabled(Boolean.valueOf(true));
    paused = true;
  }

  /**
   * Starts the panel chain at white; while cubeIndex is -1, each panel's stop then enables the
   * next one.
   */
  public void showWhitePanel()
  {
    whitePanel.restart();
    whitePanel.setEnabled(Boolean.valueOf(true));
  }
}
