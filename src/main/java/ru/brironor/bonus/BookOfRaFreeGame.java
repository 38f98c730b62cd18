/*
 * Runs the free-game phase of a nine-line, ten-symbol reel screen. It swaps symbol art and sounds,
 * moves a book across the reels and draws its pay table, fills reel cells with the scatter symbol,
 * and draws the bet, win and credit counters. Control passes through timers and animation
 * listeners. The book animation's stop reaches onNextFreeGame, which arms stepTimer, and
 * onFreeGamesStart steps the symbol and page counters until it arms moveBookTimer.
 * BookLowerListener then drives onDoubleStep up to the top. onSpecSymb saves cells and redirects
 * sounds before the fill in onSoundQueueDone, and restoreSpecState must undo this before the next
 * spin or double step.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

public class BookOfRaFreeGame extends SlotGameScreen {
   /**
    * Free-game animations per symbol. They are swapped into freeGameSprites for the bonus symbol
    * during the intro and for the scatter symbol once the book reaches the top.
    */
   private FrameAnimation[] freeSymbAnims = new FrameAnimation[BookOfRaFreeGameConfig.maxSymbols];
   /**
    * Holds the animation objects first placed in freeGameSprites, so onFreeIntroEnd and
    * advanceDouble can put them back after a swap.
    */
   private FrameAnimation[] animSymbBackups = new FrameAnimation[BookOfRaFreeGameConfig.maxSymbols];
   /**
    * Special-symbol pictures shown on the book, indexed by symbol; index 0 is never filled.
    */
   private Sprite[] specSymbSprites = new Sprite[BookOfRaFreeGameConfig.maxSymbols];
   /**
    * Gray and original colour sprites per symbol; drawLineNumbers and resetLineButtons copy one
    * set or the other into symbolSprites, always skipping the scatter symbol.
    */
   private Sprite[] graySymbs = new Sprite[BookOfRaFreeGameConfig.maxSymbols];
   private Sprite[] colorSymbs = new Sprite[BookOfRaFreeGameConfig.maxSymbols];
   private Sprite[] freeSymbs = new Sprite[BookOfRaFreeGameConfig.maxSymbols];
   private FrameAnimation backAnim;
   private FrameAnimation topAnim;
   private Sprite bookSprite;
   /**
    * Book stepping position: symbolIndex runs from 1 to symbolCount-1 within a page, and pageIndex
    * counts completed passes.
    */
   private int pageIndex;
   private int symbolIndex;
   /**
    * When set, clearPendingWins draws the scatter symbol's pay entries on the book.
    */
   private boolean showTable;
   private Button moveBookTimer;
   private Button stepTimer;
   private Button bookTimer;
   private NumberDisplay tableFont;
   /**
    * While set, setLineHighlight draws the book overlay after each highlighted line.
    */
   private boolean bookMoving;
   /**
    * Symbols at reel order positions 1 to 3, stored as [row][reel] by onSpecSymb before the fill
    * so restoreSpecState can write them back.
    */
   private int[][] savedSpecSymbs = new int[3][BookOfRaFreeGameConfig.maxSymbols];
   /**
    * True from onSpecSymb until restoreSpecState; tells onBeforeSpin and advanceDouble that cells
    * and sounds still need restoring.
    */
   private boolean specPending;
   /**
    * Counts showFreeGamesIntro calls since resetRound; drawCounters adds the current win to the
    * bonus payout only while it is 1.
    */
   private int spinCounter;
   /**
    * Last total put in the free-game win field, reused while the fill and special lines are shown.
    */
   private int displayedWin;
   private RoundState lastState;
   private ColorMode colorMode;
   /**
    * Backups of the prize and big-win sound ids loaded in initScreen; onSpecSymb overwrites the
    * live arrays and these restore them.
    */
   private int[] prizeValSoundIds = new int[3];
   private int[] prizeMultSoundIds = new int[5];
   private Random rnd = new Random();
   private int moveBookSound;
   private int specGenSound;
   private int specWinLineSound;
   private int specReplaceSound;
   private int openBookSound;

   public BookOfRaFreeGame() {
   }

   @Override
   protected String getTag() {
      return "BookOfRa";
   }

   @Override
   protected int getFreeIndex() {
      return 25;
   }

   /**
    * Shows every non-scatter symbol in gray, so only the scatter symbol written by the fill stays
    * in colour while its lines are shown.
    */
   private void drawLineNumbers() {
      this.colorMode = ColorMode.cmGrayScale;

      for(int i = 0; i < this.symbolCount; ++i) {
         if (i != this.model.scatterSymbol) {
            this.symbolSprites[i] = this.graySymbs[i];
         }
      }
   }

   /**
    * Undoes drawLineNumbers by putting the colour sprites back; runs before each spin and in
    * advanceDouble.
    */
   private void resetLineButtons() {
      this.colorMode = ColorMode.cmColor;

      for(int i = 0; i < this.symbolCount; ++i) {
         if (i != this.model.scatterSymbol) {
            this.symbolSprites[i] = this.colorSymbs[i];
         }
      }
   }

   /**
    * Draws the book and, when showTable is set, one row per pay table entry among the first
    * paytableLevel whose index equals the scatter symbol. Each row shows the entry's count and its
    * weight times betPerLine.
    */
   private void clearPendingWins() {
      this.bookSprite.draw();
      // The picture for symbolIndex is offset by (25, 2) from the book, so it follows the book as
      // it moves.
      this.specSymbSprites[this.symbolIndex].setPosition(this.bookSprite.x + 25.0F, this.bookSprite.y + 2.0F);
      if (this.showTable) {
         int linesForSymb = 0;

         int i;
         // Matching entries are counted first because the count picks the row spacing before any
         // row is drawn.
         for(i = 0; i < this.model.paytableLevel; ++i) {
            linesForSymb = this.model.lines[i].index == this.model.scatterSymbol ? linesForSymb + 1 : linesForSymb;
         }

         int yOfs = 8;

         for(i = 0; i < this.model.paytableLevel; ++i) {
            if (this.model.lines[i].index == this.model.scatterSymbol) {
               this.tableFont.drawNumber(this.bookSprite.x + 115.0F, this.bookSprite.y + yOfs, this.model.lines[i].count, -1, -1);
               this.tableFont.drawNumber(this.bookSprite.x + 150.0F, this.bookSprite.y + yOfs, this.model.lines[i].weight * this.betPerLine, -1, -1);
               // Three entries are spaced 18 px apart (offsets 8, 26, 44) and four are spaced 13
               // px apart; any other count adds no spacing.
               switch (linesForSymb) {
                  case 3:
                     yOfs += 18;
                     break;
                  case 4:
                     yOfs += 13;
               }
            }
         }
      }

   }

   /**
    * Writes the saved cells back to order positions 1 to 3 of every reel, so savedSpecSymbs[0]
    * goes to position 1. It then returns the prize and big-win sound ids to their backups and
    * clears specPending.
    */
   private void restoreSpecState() {
      int i;
      for(i = 0; i < 3; ++i) {
         for(int reel = 0; reel < BookOfRaFreeGameConfig.reelCount; ++reel) {
            this.setSymbol(i + 1, reel, (byte)this.savedSpecSymbs[i][reel]);
         }
      }

      for(i = 0; i < 3; ++i) {
         this.prizeSoundIds[i] = this.prizeValSoundIds[i];
      }

      for(i = 0; i < 5; ++i) {
         this.bigWinSoundIds[i] = this.prizeMultSoundIds[i];
      }

      this.specPending = false;
   }

   /**
    * Changes at most one cell per call. It scans reels left to right and rows top down, taking the
    * first cell marked 1 in the model's next grid that is not already the scatter symbol. Example:
    * marks at reel 0 row 2 and reel 3 row 1 need two replacing calls and a final empty scan. The
    * empty scan grays the reels, drops the SpecSymbBonus flag and shows the special lines.
    */
   final void onSoundQueueDone(Object action) {
      // The timer is disabled first so that each arming produces a single call.
      this.bookTimer.setEnabled(false);
      boolean lastWasNoSpecSymb = false;

      // Replaces a single cell with the special symbol on each timer tick
      for(int i = 0; i < BookOfRaFreeGameConfig.reelCount; ++i) {
         for(int row = 1; row < 4; ++row) {
            try {
               // Order positions 1 to 3 correspond to grid rows 0 to 2 of reelGridNext.
               if (this.reels[i].order[row] != this.model.scatterSymbol && this.model.reelGridNext.hands[row - 1].cards[i] == 1) {
                  this.setSymbol(row, i, (byte)this.model.scatterSymbol);
                  ((SoundEffect)GameState.connection.sounds.sounds.get(this.specReplaceSound)).play();
                  // Set when a cell was replaced; it ends both loops and re-arms the timer below.
                  lastWasNoSpecSymb = true;
                  break;
               }
            } catch (Exception e) {
               // Any exception here shows a blocking error prompt, and the scan carries on with
               // the next row.
               GameState.showBlockingChoice("Application error. Please restart the application", true);
            }
         }

         if (lastWasNoSpecSymb) {
            break;
         }
      }

      if (lastWasNoSpecSymb) {
         this.bookTimer.interval = 15;
         this.bookTimer.setEnabled(true);
      } else {
         this.drawLineNumbers();
         this.bonusQueue.removeFlag(BonusFlag.SpecSymbBonus);
         this.onLinesShown();
         this.setState(RoundState.rsFreeGamesShowSpecLines);
      }
   }

   /**
    * Runs when the overlay's book animation stops, through BookOpenListener. It hides that book,
    * places the moving book at (222, 249), starts stepping from page 0 symbol 1 by arming
    * stepTimer, and seeds displayedWin from the model's total.
    */
   final void onNextFreeGame(Object action) {
      ((FreeGameOverlay3)this.eventLog).stopBookAnim();
      ((FreeGameOverlay3)this.eventLog).bookVisible = false;
      this.bookMoving = true;
      this.bookSprite.x = 222.0F;
      this.bookSprite.y = 249.0F;
      this.pageIndex = 0;
      this.symbolIndex = 1;
      this.stepTimer.setEnabled(true);
      this.displayedWin = this.model.totalWin;
   }

   /**
    * Plays the generate sound and moves the counters one step per call, re-arming stepTimer each
    * time. Once the counters sit on the scatter symbol on page 3 or later, the table is shown and
    * moveBookTimer starts the climb. With symbolCount 10 and scatter 5, pages 0 to 2 pass symbols
    * 1 to 9 and page 3 passes 1 to 5, so the 32nd call stops.
    */
   final void onFreeGamesStart(Object action) {
      this.stepTimer.setEnabled(false);
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.specGenSound)).play();
      if (this.symbolIndex == ((FreeGameBonusScreen)this.model).scatterSymbol && this.pageIndex >= 3) {
         this.showTable = true;
         ((SoundEffect)GameState.connection.sounds.sounds.get(this.moveBookSound)).play();
         this.moveBookTimer.setEnabled(true);
      } else {
         if (this.symbolIndex < this.symbolCount - 1) {
            ++this.symbolIndex;
         } else {
            ++this.pageIndex;
            this.symbolIndex = 1;
         }

         this.stepTimer.setEnabled(true);
      }

   }

   /**
    * Called by BookLowerListener on each moveBookTimer tick. It lifts the book 5 px and re-arms
    * while y stays above 10, otherwise it snaps y to 5; from 249 that is 48 steps to 9, then the
    * snap. At the top the scatter's free animation and sprite are swapped in, and processFreeGames
    * continues.
    */
   final void onDoubleStep(Object action) {
      this.moveBookTimer.setEnabled(false);
      if (this.bookSprite.y - 5 > 5) {
         this.bookSprite.y -= 5;
         this.moveBookTimer.setEnabled(true);
      } else {
         this.bookSprite.y = 5;
         this.freeGameSprites[this.model.scatterSymbol] = this.freeSymbAnims[this.model.scatterSymbol];
         this.symbolSprites[this.model.scatterSymbol] = this.freeSymbs[this.model.scatterSymbol];
         this.eventLog.setMode(BonusMode.bmNextFreeGame);
         this.processFreeGames();
      }

   }

   /**
    * Reached through FreeGamesStartListener when backAnim stops, or directly from onFreeIntroEnd
    * when free games are active. When boolValue is set, freeBeginButton is armed for 30 ticks.
    * Otherwise, if free games are active, the prize is shown and it is armed for 60 ticks; if not,
    * it is left unarmed.
    */
   final void onFreeGamesStart2(Object sprite) {
      this.eventLog.setMode(BonusMode.bmShowFreeBegin);
      this.setState(RoundState.rsFreeGamesWaitStart);
      this.freeGamesStarted = true;
      ((FreeGameOverlay3)this.eventLog).bookVisible = true;
      if (this.boolValue) {
         this.freeBeginButton.interval = 30;
         this.freeBeginButton.setEnabled(true);
      } else if (this.freeGameActive) {
         this.eventLog.showPrize = true;
         this.freeBeginButton.interval = 60;
         this.freeBeginButton.setEnabled(true);
      }

   }

   @Override
   protected void onSpinEnd() {
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
   }

   @Override
   protected void onReset() {
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
   }

   @Override
   protected void resetRound() {
      super.resetRound();
      // Resetting the count lets drawCounters recognise the first free spin of the new round.
      this.spinCounter = 0;
   }

   /**
    * Puts the book straight into the end state that onDoubleStep reaches: at (222, 5), with the
    * table and the scatter's free sprite shown. The running win starts at the bonus payout.
    */
   @Override
   protected void prepareRound() {
      super.prepareRound();
      this.symbolIndex = this.model.scatterSymbol;
      this.showTable = true;
      this.bookSprite.x = 222.0F;
      this.bookSprite.y = 5.0F;
      this.bookMoving = true;
      this.symbolSprites[this.model.scatterSymbol] = this.freeSymbs[this.model.scatterSymbol];
      this.displayedWin = this.model.bonusPayout;
   }

   @Override
   protected void onBeforeSpin() {
      this.resetLineButtons();
      // Undoing a pending fill here makes the spin start from the symbols saved in onSpecSymb.
      if (this.specPending) {
         this.restoreSpecState();
      }

   }

   @Override
   protected void setLineHighlight(int line, boolean hidden) {
      super.setLineHighlight(line, hidden);
      // The book is drawn after the base highlight so it is painted over the line graphics.
      if (this.bookMoving) {
         this.clearPendingWins();
      }

   }

   /**
    * Builds the model, overlay and panel, and sets the line, reel and symbol settings before
    * super.initScreen. Sprites, timers and sounds are created after it returns. The three timers
    * start disabled and are armed by onNextFreeGame, onFreeGamesStart and onSpecSymb.
    */
   @Override
   public void initScreen(GameClient connection) {
      ContextPoint p = new ContextPoint(GameState.loaderState);
      this.width = 640;
      this.height = 480;
      this.model = new FreeGameBonusScreen(this);
      this.model.gameMode = GameMode.cgmSuit;
      this.model.setView(connection);
      this.attendantScreen = new BeetleManiaPanel(this, (GameModel3)this.model);
      this.eventLog = new FreeGameOverlay3(this);
      this.eventLog.model = (GameModel3)this.model;
      ((FreeGameOverlay3)this.eventLog).bookAnim.stopListener = new BookOpenListener(this, ((FreeGameOverlay3)this.eventLog).bookAnim);
      ((FreeGameOverlay3)this.eventLog).bookVisible = false;
      ((BaseBoard)this.attendantScreen).baseScreen = this.eventLog;
      this.maxLines = 9;
      this.lineCount = this.maxLines;

      int i;
      // Copies the first maxLines * 2 = 18 entries of linePositions into reelPositions.
      for(i = 0; i < this.maxLines * 2; ++i) {
         this.reelPositions[i] = new ContextPoint(GameState.loaderState, this.linePositions[i].x, this.linePositions[i].y);
      }

      this.reelCounts[0] = 1;
      this.reelCounts[1] = 3;
      this.reelCounts[2] = 5;
      this.reelCounts[3] = 7;
      this.reelCounts[4] = 9;
      this.symbolCount = 10;
      this.reelX = 42;
      this.reelY = 77;
      this.reelStepX = 114;
      this.turnsBase = 6;
      this.turnsStep = 4;
      this.initialTurns = 25;
      super.initScreen(connection);
      this.rowCount = 112;
      this.spinSpeed = 100;
      this.freeSpinImage = new Sprite(this.scene);
      this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
      this.freeSpinImage.x = 0.0F;
      this.freeSpinImage.y = 0.0F;
      this.backAnim = new FrameAnimation(this.scene);
      this.backAnim.setFrameRange("Graphics\\FreeGame\\BackAnim.bmp", 2, -1);
      this.backAnim.setLayer(4);
      this.backAnim.loop = false;
      this.backAnim.setEnabled(false);
      // When the background animation ends, FreeGamesStartListener calls onFreeGamesStart2.
      this.backAnim.stopListener = new FreeGamesStartListener(this, this.backAnim);
      this.topAnim = new FrameAnimation(this.scene);
      this.topAnim.setFrameRange("Graphics\\FreeGame\\TopAnim.bmp", 23, -1);
      this.topAnim.setLayer(2);
      this.topAnim.loop = false;
      this.topAnim.setEnabled(false);
      this.bookSprite = new Sprite(this.scene);
      this.bookSprite.setBackground("Graphics\\FreeGame\\BookOnTop.bmp");
      this.moveBookTimer = new Button(this.scene);
      this.moveBookTimer.interval = 1;
      // Each moveBookTimer tick reaches onDoubleStep through BookLowerListener.
      this.moveBookTimer.listener = new BookLowerListener(this, this.moveBookTimer);
      this.moveBookTimer.setEnabled(false);
      this.stepTimer = new Button(this.scene);
      this.stepTimer.interval = 6;
      this.stepTimer.listener = new StepTimerListener(this, this.stepTimer);
      this.stepTimer.setEnabled(false);
      this.bookTimer = new Button(this.scene);
      this.bookTimer.interval = 20;
      this.bookTimer.listener = new BookTimerListener(this, this.bookTimer);
      this.bookTimer.setEnabled(false);

      for(i = 0; i < 5; ++i) {
         this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
      }

      BookOfRaFreeGameConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

      for(i = 0; i < 5; ++i) {
         this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
         ((SoundEffect)GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultSoundListener4(this, SoundEffect.instance);
         // These backups let restoreSpecState and advanceDouble undo onSpecSymb's redirect of the
         // big-win sounds.
         this.prizeMultSoundIds[i] = this.bigWinSoundIds[i];
         this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
      }

      for(i = 0; i < 3; ++i) {
         this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
         ((SoundEffect)GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PrizeValSoundListener5(this, SoundEffect.instance);
         this.prizeValSoundIds[i] = this.prizeSoundIds[i];
      }

      this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
      this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
      this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
      this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
      this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
      this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
      this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
      this.openBookSound = GameState.connection.sounds.loadSound("Sounds\\OpeningBook.wav", this);
      this.specGenSound = GameState.connection.sounds.loadSound("Sounds\\SpecSymbGenerate.wav", this);
      this.moveBookSound = GameState.connection.sounds.loadSound("Sounds\\MoveBookToTop.wav", this);
      this.specWinLineSound = GameState.connection.sounds.loadSound("Sounds\\SpecSymbWinLine.wav", this);
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.specWinLineSound)).listener = new SpecWinLineListener(this, SoundEffect.instance);
      this.specReplaceSound = GameState.connection.sounds.loadSound("Sounds\\SpecSymbReplace.wav", this);
      this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
      this.lineSoundBase = BookOfRaFreeGameConfig.creditSound;
      this.turnSoundBase = this.lineSounds[0];
      ((BaseBoard)this.attendantScreen).pourSound = this.pourSound;

      // The loop starts at 1, so specSymbSprites[0] stays null.
      for(i = 1; i < this.symbolCount; ++i) {
         this.specSymbSprites[i] = new Sprite(this.scene);
         this.specSymbSprites[i].setBackground("Graphics\\FreeGame\\SpecSymb\\" + i + ".bmp");
      }

      int size = 0;
      for(i = 0; i < this.symbolCount; ++i) {
         switch(i) {
            case 0:
               size = 24;
               break;
            case 1:
               size = 27;
               break;
            case 2:
               size = 36;
               break;
            case 3:
               size = 35;
               break;
            case 4:
               size = 20;
               break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
               size = 2;
         }

         // With only a default branch, every symbol index gets a looping animation that starts
         // disabled.
         switch(i) {
            default:
               this.freeGameSprites[i] = new FrameAnimation(this);
               this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", size, size);
               this.freeGameSprites[i].setLayer(10);
               this.freeGameSprites[i].loop = true;
               this.freeGameSprites[i].setEnabled(false);
               this.freeGameSprites[i].zOrder = 0;
               this.animSymbBackups[i] = new FrameAnimation(this);
               // The backup refers to the same object as freeGameSprites[i], which is what later
               // restores put back.
               this.animSymbBackups[i] = this.freeGameSprites[i];
         }
      }

      this.freeGameSprites[this.model.bonusSymbol].loop = true;

      // Symbol 0 uses frame arguments 80 and 10 on layer 5; every other symbol uses 2 and 2 on
      // layer 6.
      for(i = 0; i < this.symbolCount; ++i) {
         switch(i) {
            case 0:
               size = 80;
               break;
            default:
               size = 2;
         }

         int layer;
         switch(i) {
            case 0:
               layer = 5;
               break;
            default:
               layer = 6;
         }

         int height;
         switch(i) {
            case 0:
               height = 10;
               break;
            default:
               height = size;
         }

         this.freeSymbAnims[i] = new FrameAnimation(this.scene);
         this.freeSymbAnims[i].setFrameRange("Graphics\\Tile\\AnimSymbFree\\" + i + ".bmp", size, height);
         this.freeSymbAnims[i].setLayer(layer);
         this.freeSymbAnims[i].loop = true;
         this.freeSymbAnims[i].setEnabled(false);
      }

      // Only the bonus symbol's free animation reports frame changes, through
      // BonusSymbChangeListener.
      this.freeSymbAnims[this.model.bonusSymbol].changeListener = new BonusSymbChangeListener(this, this.freeSymbAnims[this.model.bonusSymbol]);
      this.freeSymbAnims[this.model.bonusSymbol].loop = true;

      for(i = 0; i < this.symbolCount; ++i) {
         this.graySymbs[i] = new Sprite(this.scene);
         this.graySymbs[i].setBackground("Graphics\\Tile\\GraySymb\\" + i + ".bmp");
         // colorSymbs keeps what symbolSprites holds after the base initialisation, so
         // resetLineButtons can restore it.
         this.colorSymbs[i] = this.symbolSprites[i];
      }

      for(i = 1; i < this.symbolCount; ++i) {
         this.freeSymbs[i] = new Sprite(this.scene);
         this.freeSymbs[i].setBackground("Graphics\\Tile\\FreeSymb\\" + i + ".bmp");
      }

      // onFreeIntroEnd ends the intro after this many completed animation cycles.
      this.freeIntroFrames = 1;
      p.x = 414;
      p.y = 462;
      // drawCounters draws the free-game win at this position.
      this.setBonusPosition(p);
      this.tableFont = new NumberDisplay(this.scene, 9);
      this.tableFont.drawText("Fonts\\SpecSymbTableFont.bmp", false);
      this.tableFont.alignment = Alignment.alCenter;
      this.paysFont.spacing = 10;
      this.freeWinFont.spacing = 10;
      this.freeWinFont.alignment = Alignment.alLeft;
      this.bookMoving = false;
      this.showTable = false;
      this.colorMode = ColorMode.cmColor;
      this.doubleAnimButton.interval = 230;
      this.specPending = false;
      this.spinCounter = 0;
   }

   @Override
   protected void onStateExit() {
      super.onStateExit();
      this.drawNow(BookOfRaFreeGameConfig.baseState);
   }

   @Override
   protected void processBonusQueue() {
      super.processBonusQueue();
      // Once roundIndex exceeds 10, the book end state is rebuilt directly after the base queue
      // handling.
      if (this.model.roundIndex > 10) {
         this.prepareRound();
      }

   }

   @Override
   protected void drawOverReels() {
      // Applies the offset of each free-game animation that is currently running.
      if (this.backAnim.isEnabled()) {
         this.backAnim.applyOffset();
      }

      if (this.topAnim.isEnabled()) {
         this.topAnim.applyOffset();
      }

   }

   @Override
   protected void requestNextFreeGame() {
      // The book animation started below reaches onNextFreeGame through BookOpenListener when it
      // stops; the shown win restarts at zero.
      this.setState(RoundState.rsFreeGamesPostIntro);
      ((SoundEffect)GameState.connection.sounds.sounds.get(this.openBookSound)).play();
      ((FreeGameOverlay3)this.eventLog).setMode(BonusMode.bmShowFreePostIntro);
      ((FreeGameOverlay3)this.eventLog).startBookAnim();
      this.displayedWin = 0;
   }

   @Override
   protected void onSpecSymb() {
      int i;
      for(i = 0; i < 3; ++i) {
         for(int reel = 0; reel < BookOfRaFreeGameConfig.reelCount; ++reel) {
            this.savedSpecSymbs[i][reel] = this.reels[reel].order[i + 1];
         }
      }

      this.specPending = true;
      ((FreeGameBonusScreen)this.model).applyLayout();

      for(i = 0; i < 3; ++i) {
         this.prizeSoundIds[i] = this.specWinLineSound;
      }

      for(i = 0; i < 5; ++i) {
         this.bigWinSoundIds[i] = this.specWinLineSound;
      }

      this.bookTimer.interval = 1;
      this.bookTimer.setEnabled(true);
      this.setState(RoundState.rsFreeGamesFillSpec);
   }

   @Override
   protected void showFreeGamesIntro() {
      this.freeGameSprites[this.model.bonusSymbol].setEnabled(false);
      this.freeGameSprites[this.model.bonusSymbol] = this.freeSymbAnims[this.model.bonusSymbol];
      super.showFreeGamesIntro();
      if (!this.freeGameActive) {
         this.freeGamesStarted = false;
         this.topAnim.setEnabled(true);
         this.topAnim.restart();
      }

      ++this.spinCounter;
   }

   @Override
   public void setState(RoundState newState) {
      // Records the outgoing state before the base switch.
      this.lastState = this.state;
      super.setState(newState);
   }

   @Override
   protected void drawCounters(int credit) {
      int freeWin = 0;
      int totalWin;
      if (!this.boolValue) {
         if (this.linesEnabled) {
            this.betFont.drawNumber(600.0F, 401.0F, this.betPerLine, -1, -1);
            this.lineNumFont.drawNumber(600.0F, 422.0F, this.betLines, -1, -1);
         }

         this.betFont.drawNumber(600.0F, 455.0F, this.betLines * this.betPerLine, -1, -1);
      }

      int i;
      switch(this.state) {
         case rsAskGoDoubleGame:
         case rsShowBonusIntro:
            this.winImage.setPosition(370.0F, 462.0F);
            this.paysFont.drawNumber(414.0F, 462.0F, this.model.totalWin, -1, -1);
            break;
         case rsIdle:
            if (this.doublePending) {
               this.winnerPaidImage.setPosition(350.0F, 462.0F);
               this.paysFont.drawNumber(470.0F, 462.0F, this.lastWin, -1, -1);
            }
            break;
         case rsPouringMoney:
            if (!this.boolValue) {
               if (!this.model.isFreeGame) {
                  this.winImage.setPosition(370.0F, 462.0F);
                  this.paysFont.drawNumber(414.0F, 462.0F, this.winRemaining, -1, -1);
               } else {
                  this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
               }
            }
            break;
         case rsShowLines:
         case rsFreeGamesIdle:
         case rsFreeGamesShowSpecLines:
            for(i = 0; i <= this.bonusIndex; ++i) {
               freeWin += this.model.levels[i];
            }

            if (!this.model.isFreeGame) {
               this.winImage.setPosition(370.0F, 462.0F);
               this.paysFont.drawNumber(414.0F, 462.0F, freeWin, -1, -1);
            }
            break;
         case rsShowFreeResult:
            freeWin = this.model.totalWin;
            break;
         default:
            freeWin = 0;
      }

      // In free games the field shows the bonus payout, plus freeWin only while spinCounter is 1.
      // With a payout of 100 and a freeWin of 30, spin 1 shows 130 and later spins show 100.
      // displayedWin carries that total into the fill states.
      if (this.model.isFreeGame) {
         switch(this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
            case rsShowFreeResult:
               if (this.spinCounter == 1) {
                  totalWin = this.model.bonusPayout + freeWin;
               } else {
                  totalWin = this.model.bonusPayout;
               }

               this.displayedWin = totalWin;
               break;
            case rsFreeGamesShowSpecLines:
               if (this.spinCounter == 1) {
                  totalWin = this.displayedWin + freeWin;
               } else {
                  totalWin = this.displayedWin;
               }
               break;
            case rsFreeGamesFillSpec:
               totalWin = this.displayedWin;
               break;
            case rsFreeGamesWaitStart:
               if (this.spinCounter == 1) {
                  totalWin = this.model.totalWin + this.model.bonusPayout;
               } else {
                  totalWin = this.model.bonusPayout;
               }

               this.displayedWin = totalWin;
               break;
            case rsFreeGamesPostIntro:
            case rsShowFreeGamesIntro:
               if (this.spinCounter == 1) {
                  totalWin = this.model.totalWin + this.model.bonusPayout;
               } else {
                  totalWin = this.model.bonusPayout;
               }

               this.displayedWin = totalWin;
               break;
            default:
               this.displayedWin = this.model.totalWin + this.model.bonusPayout;
               totalWin = this.model.bonusPayout;
         }

         // With a free-spin background the total goes to the bonus position; otherwise it goes to
         // the normal win field.
         if (this.freeSpinImage != null) {
            if (this.state == RoundState.rsMultOnFree) {
               totalWin = this.model.bonusPayout;
            }

            this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, totalWin, -1, -1);
         } else {
            this.winImage.setPosition(370.0F, 462.0F);
            this.paysFont.drawNumber(414.0F, 462.0F, totalWin, -1, -1);
         }
      }

      // rsPouringMoney has no break, so the recomputed credit reaches the shared draw; 1000 units
      // with 200 still to pour show 800.
      switch(this.state) {
         case rsPouringMoney:
            if (!this.boolValue) {
               credit = this.model.getUnitCount() - this.winRemaining;
            } else {
               credit = this.pourStartCredits - this.winRemaining;
            }
         default:
            // When boolValue is set, the unit count is drawn instead of the credit.
            totalWin = this.boolValue.booleanValue() ? this.model.getUnitCount() : credit;
            this.betFont.drawNumber(177.0F, 455.0F, totalWin, -1, -1);
      }
   }

   @Override
   public void advanceDouble(Object sprite) {
      this.showTable = false;
      this.bookMoving = false;
      this.freeGameSprites[this.model.scatterSymbol] = this.animSymbBackups[this.model.scatterSymbol];
      this.symbolSprites[this.model.scatterSymbol] = this.colorSymbs[this.model.scatterSymbol];

      int i;
      for(i = 0; i < 3; ++i) {
         this.prizeSoundIds[i] = this.prizeValSoundIds[i];
      }

      for(i = 0; i < 5; ++i) {
         this.bigWinSoundIds[i] = this.prizeMultSoundIds[i];
      }

      this.resetLineButtons();
      if (this.specPending) {
         this.restoreSpecState();
         this.turnLocked = true;
      }

      super.advanceDouble(sprite);
   }

   @Override
   public void onFreeIntroEnd(Object sprite) {
      FrameAnimation anim = (FrameAnimation)sprite;
      if (this.model.paylines.containsFlag(BonusFlag.FreeGames) && this.state == RoundState.rsShowFreeGamesIntro) {
         if (anim.zOrder >= this.freeIntroFrames) {
            if (anim.isEnabled()) {
               anim.setEnabled(false);
            }

            anim.zOrder = 0;
            this.freeGameSprites[this.model.bonusSymbol] = this.animSymbBackups[this.model.bonusSymbol];
            if (!this.freeGameActive) {
               this.backAnim.setEnabled(true);
               this.backAnim.restart();
            } else {
               this.onFreeGamesStart2(this.backAnim);
            }
         } else {
            if (anim.currentFrame >= anim.frameCount - 1) {
               ++anim.zOrder;
            }

         }
      }
   }

   /**
    * Empty override: this screen does nothing on auto-stop.
    */
   @Override
   protected void playAutoStop() {
   }
}
