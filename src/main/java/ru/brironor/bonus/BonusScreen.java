/*
 * Runs the bonus round: three tile reels spin to a stop while a lit marker steps around a 26-slot
 * wheel, then matching reels are framed and their prize is counted into the balance. exitBonus or
 * onSpin calls prepareSpin, which picks where the wheel will land, plants each reel's stopping
 * tile, then starts animateTimer (animateReels) and tickTimer (onTick). When the wheel reaches
 * targetPos, showResult hands off to checkWin, and onSpin and startPouring drive pourTimer
 * (onCount) until finishPouring. state, reelResults and intValue, the shown balance, are shared by
 * these steps and by drawHud, which onFlagChanged calls after drawing reels, background and
 * marker.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BonusScreen extends Screen {
    private int tickCount;
    /**
     * Wheel steps taken in the current spin; onTick lands the wheel when this reaches targetPos.
     */
    private int stepCount;
    /**
     * Index of the lit wheel slot, kept in 0..25 by onTick and reset to 0 by onPause.
     */
    private int wheelOffset;
    /**
     * Total wheel steps for this spin, at least spawnOffset, chosen by prepareSpin so the marker
     * lands on the wanted slot.
     */
    private int targetPos;
    /**
     * Flipped by each toggle action; while a free-round result is shown, true hides the free-spin
     * counters.
     */
    private boolean toggled;
    /**
     * Full prize being poured; together with remainingWin it gives the amount already added during
     * bsPouringMoney.
     */
    private int pourTotal;
    private int remainingWin;
    /**
     * Pour actions left, starting at 50; the fast phase of onCount pays remainingWin divided by
     * this so the pour ends in time.
     */
    private int pourSteps;
    BonusMessage message;
    private BonusState state;
    /**
     * True after startBonus, so the next exit action collects winnings; false after onPause, so
     * that action starts a spin instead.
     */
    private boolean exiting;
    /**
     * Tile index that checkWin looks for in each reel's middle row; -1 when the spin carries no
     * result.
     */
    private int targetSymbol;
    /**
     * True from prepareSpin until the last reel finishes its bounce and stopSpinning runs.
     */
    private boolean spinning;
    private boolean hasPlayed;
    /**
     * Speed given to reels that are still moving; starts at 24 and drops to a floor of 22 once
     * reel 0 has stopped.
     */
    private int spinSpeed;
    public final int tileCount = 9;
    public final int reelOriginX = 48;
    public final int reelOriginY = 64;
    /**
     * Spacing of the planted cells: reel r gets strip cell 100 - ((r + 1) * 10 - 2).
     */
    public final int bonusStep = 10;
    /**
     * Horizontal pitch of the reel columns, and also the height of one tile row once copied to
     * reelSpacing.
     */
    public final int reelColumnSpacing = 112;
    public final int baseSpeed = 24;
    public final int reelRowY = 160;
    public final int wheelLength = 26;
    /**
     * Minimum wheel steps per spin; 60 steps are two full laps of 26 plus 8 more.
     */
    public final int spawnOffset = 60;
    
    /**
     * Maps a tile index 0..8 to the wheel symbol it pairs with; tiles 0 and 2 map to -1, which no
     * wheel slot holds.
     */
    public final int[] symbolOrder = new int[]{-1, 7, -1, 2, 6, 1, 5, 3, 4};
    /**
     * 26 wheel positions clockwise from the top-left corner: top row at y 32, right column at x
     * 560, bottom row at y 416, left column at x 0. Symbol 0 sits only on the four corners, slots
     * 0, 7, 13 and 20.
     */
    public final Slot[] wheelSlots;
    private Reel[] reels = new Reel[3];
    /**
     * Nine tile sprites indexed by strip values; Reel.draw moves and draws them, so one sprite
     * serves every reel.
     */
    Sprite[] tileImages;
    /**
     * Per reel: -1 nothing, 0 matched and awaiting payment, 1 being poured, 2 paid.
     */
    private int[] reelResults;
    private int[] reelFlags;
    private CardGame game;
    private Sprite backImage;
    private Sprite frameImage;
    private NumberDisplay balanceFont;
    private NumberDisplay exitFont;
    private NumberDisplay prizeFont;
    private Button exitButton;
    private Button collectButton;
    private Button spinButton;
    private Button toggleButton;
    private Button tickTimer;
    private Button startButton;
    private Button animateTimer;
    private Button pourTimer;
    private int rowY;
    /**
     * Tile row height, used by animateReels to shift the strip and by Reel.draw to stack the rows.
     */
    int reelSpacing;
    /**
     * Shows the lit wheel slot's symbol; updateSymbols moves it on each redraw.
     */
    private FrameAnimation symbolsSprite;

    public BonusScreen(GameContext context, CardGame game){
        super(context);

        this.wheelSlots = new Slot[]{
                new Slot(this, 0, 32, 0),
                new Slot(this, 80, 32, 6),
                new Slot(this, 160, 32, 3),
                new Slot(this, 240, 32, 1),
                new Slot(this, 320, 32, 4),
                new Slot(this, 400, 32, 5),
                new Slot(this, 480, 32, 2),
                new Slot(this, 560, 32, 0),
                new Slot(this, 560, 96, 4),
                new Slot(this, 560, 160, 3),
                new Slot(this, 560, 224, 1),
                new Slot(this, 560, 288, 5),
                new Slot(this, 560, 352, 4),
                new Slot(this, 560, 416, 0),
                new Slot(this, 480, 416, 6),
                new Slot(this, 400, 416, 3),
                new Slot(this, 320, 416, 4),
                new Slot(this, 240, 416, 5),
                new Slot(this, 160, 416, 3),
                new Slot(this, 80, 416, 7),
                new Slot(this, 0, 416, 0),
                new Slot(this, 0, 352, 4),
                new Slot(this, 0, 288, 3),
                new Slot(this, 0, 224, 1),
                new Slot(this, 0, 160, 5),
                new Slot(this, 0, 96, 4)
        };
        this.reelResults = new int[3];
        this.reelFlags = new int[3];
        this.paused = true;
        this.game = game;
        this.backImage = new Sprite(context);
        this.backImage.setBackground("Graphics\\Bonus\\Back.bmp");
        
        this.frameImage = new Sprite(context);
        this.frameImage.setBackground("Graphics\\Bonus\\Ramka.bmp");
        
        this.balanceFont = new NumberDisplay(context, -1);
        this.balanceFont.drawText("Fonts\\BnsFont.bmp", false);
        this.balanceFont.spacing = 16;

        this.exitFont = new NumberDisplay(context, -1);
        this.exitFont.drawText("Fonts\\ExitFont.bmp", false);
        this.exitFont.alignment = Alignment.alCenter;
        this.exitFont.spacing = 12;
        
        this.prizeFont = new NumberDisplay(context, -1);
        this.prizeFont.drawText("Fonts\\PrizFnt.bmp", false);
        this.prizeFont.alignment = Alignment.alRight;
        this.prizeFont.spacing = 16;
        
        this.exitButton = new Button(context);
        this.exitButton.interval = 12;
        this.exitButton.listener = new ExitButtonListener(this, this.exitButton);

        this.collectButton = new Button(context);
        this.collectButton.interval = 24;
        this.collectButton.listener = new CollectButtonListener(this, this.collectButton);

        this.spinButton = new Button(context);
        this.spinButton.interval = 120;
        this.spinButton.listener = new SpinButtonListener(this, this.spinButton);

        this.toggleButton = new Button(context);
        this.toggleButton.interval = 18;
        this.toggleButton.listener = new ToggleButtonListener(this, this.toggleButton);

        // tickTimer's interval is set per step by prepareSpin and onTick.
        this.tickTimer = new Button(context);
        this.tickTimer.listener = new TickListener(this, this.tickTimer);

        this.startButton = new Button(context);
        this.startButton.interval = 10;
        this.startButton.listener = new StartListener(this, this.startButton);

        // onAnimate leaves animateTimer enabled, unlike onTick, which disables and re-arms
        // tickTimer.
        this.animateTimer = new Button(context);
        this.animateTimer.interval = 1;
        this.animateTimer.listener = new AnimateListener(this, this.animateTimer);

        this.pourTimer = new Button(context);
        this.pourTimer.interval = 10;
        this.pourTimer.listener = new CountListener(this, this.pourTimer);

        this.tileImages = new Sprite[9];

        for(int i = 0; i < 9; ++i) {
            this.tileImages[i] = new Sprite(context);
            this.tileImages[i].setBackground("Graphics\\Bonus\\Tile\\" + i + ".bmp");
        }

        // Each Reel gets its column index and a back-reference in game, which Reel.draw needs.
        for(int i = 0; i <= 2; ++i) {
            this.reels[i] = new Reel(this, context);
            this.reels[i].index = i;
            this.reels[i].game = this;
        }

        this.rowY = this.reelOriginY + 32;
        this.reelSpacing = this.reelColumnSpacing;
        this.symbolsSprite = new FrameAnimation(context);
        this.symbolsSprite.setFrameRange("Graphics\\Bonus\\Symbols.bmp", 8, -1);
        this.symbolsSprite.loop = false;
    }

    /**
     * Reached through startButton after requestExit: marks the round as exiting so the exit action
     * that follows collects winnings.
     */
    void startBonus(Object sender) {
        this.startButton.setEnabled(false);
        this.exiting = true;
        this.state = BonusState.bsEntry;
        this.exitButton.setEnabled(true);
    }

    private void enterState(BonusState nextState) {
      this.sendIndex(0);
    }

    /**
     * With exiting set, the balance shows totalWin, read before collectWinnings, and listeners are
     * notified. Otherwise this is the first spin after onPause.
     */
    void exitBonus(Object sender) {
        this.exitButton.setEnabled(false);
      if(this.exiting) {
         this.intValue = this.game.totalWin;
         this.game.collectWinnings();
         this.notifyUpdate(this);
      } else {
          this.prepareSpin();
      }

   }

    /**
     * Draws bet, balance and unit count along y 0, free-spin counters at y 120, and frames and
     * prizes over matched reels; boolValue hides bet and balance.
     */
    private void drawHud() {
        this.balanceFont.alignment = Alignment.alRight;
        if(!this.boolValue) {
            this.balanceFont.drawNumber(158.0F, 0.0F, this.game.getBet(), -1, -1);
        }

        int balance = this.intValue;
        switch (this.state) {
            case bsExit -> balance = this.game.totalWin;
            // The balance rises while pouring: intValue 100, pourTotal 50 and remainingWin 30 show
            // 120.
            case bsPouringMoney -> balance = this.intValue + this.pourTotal - this.remainingWin;
            default -> {
            }
        }

        if(!this.boolValue) {
            this.balanceFont.drawNumber(400.0F, 0.0F, balance, -1, -1);
        }

        this.balanceFont.drawNumber(592.0F, 0.0F, this.game.getUnitCount(), -1, -1);
      // The counters are hidden only while a free-round result is shown and toggled is true, so
      // the repeating toggle makes them flash.
      if(this.state != BonusState.bsShowResult || !this.toggled || !((CoctailPayout)this.game).freeRound) {
          this.exitFont.drawNumber(105.0F, 120.0F, this.game.freeSpins, -1, -1);
          this.exitFont.drawNumber(521.0F, 120.0F, this.game.freeSpins, -1, -1);
      }

      switch(this.state) {
      case bsPouringMoney:
      case bsShowResult:
         // Case bsPouringMoney falls through to bsShowResult; with bonusResult at -1 nothing is
         // drawn over the reels.
         if(this.game.bonusResult != -1) {
            for(int reel = 0; reel <= 2; ++reel) {
                // Reel state 0 shows the full pay, state 1 shows what is still being counted, and
                // state 2 gets a frame with no number.
                int prize = switch (this.reelResults[reel]) {
                    case 0 -> this.game.bonusPays[this.game.bonusResult] * this.game.getBet();
                    case 1 -> this.remainingWin;
                    default -> 0;
                };

               if(this.reelResults[reel] == 0 || this.reelResults[reel] == 1 || this.reelResults[reel] == 2) {
                   // Column x as in Reel.draw (reel 0 at 160, 1 at 272, 2 at 384); y 176 is the
                   // middle tile row.
                   this.frameImage.x = (float)((reel + 1) * this.reelColumnSpacing + this.reelOriginX);
                   this.frameImage.y = 176.0F;
                   this.frameImage.draw();
               }

               if(this.reelResults[reel] == 0 || this.reelResults[reel] == 1) {
                   // Prize right-aligned at x 235, 347 or 459.
                   this.prizeFont.drawNumber(reel * this.reelColumnSpacing + 235, 170.0F, prize, -1, -1);
               }
            }
         }
      default:
      }
   }

    final void onAnimate(Object sender) {
        this.animateReels();
    }

    /**
     * Ends play: bsExit makes drawHud show totalWin, and startButton leads on to startBonus.
     */
    private void requestExit() {
        this.startButton.setEnabled(true);
        this.state = BonusState.bsExit;
    }

   /**
    * Advances the lit slot one step per tick; tickTimer is disabled first and re-armed with a new
    * interval only while steps remain.
    */
   final void onTick(Object sender) {
      this.tickTimer.setEnabled(false);
      if(this.hasPlayed) {
          ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.bonusStepSound)).play();
      }

      // spinning turns false once all reels settle; from the next tick on, each step plays its
      // sound.
      if(!this.spinning) {
         this.hasPlayed = true;
      }

      ++this.wheelOffset;
      if(this.wheelOffset >= this.wheelLength) {
         this.wheelOffset = 0;
      }

      ++this.stepCount;
      if(this.stepCount < this.targetPos) {
         int delay = 2;
         this.tickCount = 0;
         int remaining = this.targetPos - this.stepCount;
         // the wheel slows down over its last ten steps
         if(remaining < 10) {
            // For example, 9 steps left gives interval 2, 5 left gives 10, and 1 left gives 18.
            delay = (10 - remaining) * 2;
         }

         this.tickTimer.interval = delay;
         this.tickTimer.setEnabled(true);
      } else {
          // The wheel has moved targetPos slots from where it started, landing on the slot
          // prepareSpin searched for.
          this.showResult();
      }

   }

    private void prepareSpin() {
        Random random = new Random();
        // The balance shown during the spin starts from the current totalWin.
        this.intValue = this.game.totalWin;
        this.animateTimer.setEnabled(true);
        this.targetSymbol = -1;
        this.spinning = true;
        this.hasPlayed = false;

        int reel;
        for(reel = 0; reel <= 2; ++reel) {
            // Reel r stops after (r + 1) * 10 strip shifts, so the reels stop left to right.
            // Planted cells 92, 82 and 72 plus 10, 20 and 30 shifts all wrap to index 2.
            this.reels[reel].stopDelay = (reel + 1) * 10;
            this.reels[reel].speed = 24;
            this.reels[reel].angle = 0;
            this.reels[reel].scale = 1.0F;
        }

        this.spinSpeed = 24;
        this.tickCount = 0;
        this.stepCount = 0;
        // bonusResult and freeRound are read only after this call.
        this.game.replaySimpleBonus();

        for(reel = 0; reel <= 2; ++reel) {
            this.reelResults[reel] = -1;
            this.reelFlags[reel] = 0;
        }

        // the strip cell 100 - ((reel + 1) * bonusStep - 2) ends up in the middle row once the reel has stopped
        if(!((CoctailPayout)this.game).freeRound) {
            if(this.game.bonusResult != -1) {
                int wantedSymbol = this.symbolOrder[this.game.bonusResult];
                int result = this.game.bonusResult;

                // The landing slot is (wheelOffset + targetPos) % 26, because onTick adds one to
                // wheelOffset per step; the search starts 60 steps ahead.
                for(int step = 0; step < this.wheelLength; ++step) {
                    if(this.wheelSlots[(step + this.spawnOffset + this.wheelOffset) % this.wheelLength].symbol == wantedSymbol) {
                        this.targetPos = step + this.spawnOffset;
                        break;
                    }
                }

                // Every reel avoids tiles paired with the landing symbol, which also rules out the
                // result tile itself, since symbolOrder[result] is that symbol.
                for(reel = 0; reel <= 2; ++reel) {
                    int slotSymbol = this.wheelSlots[(this.targetPos + this.wheelOffset) % this.wheelLength].symbol;

                    int tile;
                    do {
                        tile = random.nextInt(this.tileCount);
                    } while(slotSymbol == this.symbolOrder[tile]);

                    this.reels[reel].strip[100 - ((reel + 1) * this.bonusStep - 2)] = (byte) tile;
                }

                // Each pass picks a reel not yet holding the result, so levelValue distinct reels
                // end with the result tile in their middle row.
                for(int extra = 0; extra < ((CoctailPayout)this.game).levelValue; ++extra) {
                    do {
                        reel = random.nextInt(3);
                    } while(this.reels[reel].strip[100 - ((reel + 1) * this.bonusStep - 2)] == result);

                    this.reels[reel].strip[100 - ((reel + 1) * this.bonusStep - 2)] = (byte) result;
                }

                this.targetSymbol = result;
            } else {
                // No result: start 60 to 69 steps ahead and stop on the first slot that is not a
                // corner; targetSymbol stays -1.
                int start = this.spawnOffset + random.nextInt(10);

                for(int step = 0; step < this.wheelLength; ++step) {
                    if(this.wheelSlots[(step + start + this.wheelOffset) % this.wheelLength].symbol != 0) {
                        this.targetPos = step + start;
                        break;
                    }
                }

                for(reel = 0; reel <= 2; ++reel) {
                    int slotSymbol = this.wheelSlots[(this.targetPos + this.wheelOffset) % this.wheelLength].symbol;

                    int tile;
                    do {
                        tile = random.nextInt(this.tileCount);
                    } while(slotSymbol == this.symbolOrder[tile]);

                    this.reels[reel].strip[100 - ((reel + 1) * this.bonusStep - 2)] = (byte) tile;
                }
            }
        } else {
            // Free round: reel tiles are random, and the wheel stops on a corner 60 to 74 steps
            // ahead. Corners are at most 7 apart, so the search always finds one.
            for(reel = 0; reel <= 2; ++reel) {
                this.reels[reel].strip[100 - ((reel + 1) * this.bonusStep - 2)] = (byte)random.nextInt(this.tileCount);
            }

            int start = this.spawnOffset + random.nextInt(15);

            for(int step = 0; step < this.wheelLength; ++step) {
                if(this.wheelSlots[(step + start + this.wheelOffset) % this.wheelLength].symbol == 0) {
                    this.targetPos = step + start;
                    break;
                }
            }
        }

        ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.rotateSound)).play();
        // Starts the wheel; its first tick comes after interval 2.
        this.state = BonusState.bsPlay;
        this.stepCount = 0;
        this.tickTimer.interval = 2;
        this.tickTimer.setEnabled(true);
    }

    /**
     * Re-arms toggleButton on every action, so toggled keeps flipping until onStart disables it.
     */
    final void onToggle(Object sender) {
        this.toggleButton.setEnabled(true);
        this.toggled = !this.toggled;
    }

    /**
     * Each reel moves down by speed; each full 112 of offset shifts the strip one cell, with cell
     * 99 wrapping to 0, and counts down stopDelay. A stopped reel bounces, and the last one to
     * settle calls stopSpinning.
     */
    private void animateReels() {
        if(this.started) {
            for(int reel = 0; reel <= 2; ++reel) {
                this.reels[reel].offset += this.reels[reel].speed;

                while(this.reels[reel].offset >= this.reelSpacing) {
                    this.reels[reel].offset -= this.reelSpacing;
                    byte last = this.reels[reel].strip[99];

                    for(int pos = 99; pos >= 1; --pos) {
                        this.reels[reel].strip[pos] = this.reels[reel].strip[pos - 1];
                    }

                    this.reels[reel].strip[0] = (byte)last;
                    if(this.reels[reel].stopDelay > 0) {
                        this.reels[reel].stopDelay--;
                        if(this.reels[reel].stopDelay <= 0) {
                            this.reels[reel].speed = 0;
                        }
                    }
                }

                // spinSpeed falls by one per frame after reel 0 stops, reaching the floor of 22 in
                // two frames.
                if(reel == 0 && this.reels[0].stopDelay == 0) {
                    --this.spinSpeed;
                }

                if(this.spinSpeed < 22) {
                    this.spinSpeed = 22;
                }

                if(this.reels[reel].speed > 0) {
                    this.reels[reel].speed = this.spinSpeed;
                }

                // The last cell before a stop moves at 16.
                if(this.reels[reel].stopDelay <= 1) {
                    this.reels[reel].speed = 16;
                }

                if(this.reels[reel].stopDelay == 0) {
                    for(int other = 0; other <= 2; ++other) {
                        if(this.reels[other].stopDelay != 0) {
                        }
                    }

                    // scale is still 1.0 only on the first frame after a stop, so the sounds play
                    // once per reel.
                    if(this.reels[reel].scale == 1.0F) {
                        if(this.state == BonusState.bsPlay && reel == 2) {
                            SoundEffect rotate = (SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.rotateSound); rotate.looping = true; rotate.play();
                        }

                        ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.stopSound)).play();
                    }

                    // damped bounce of the stopped reel
                    this.reels[reel].speed = 0;
                    // offset is 10 * sin(angle) * scale with angle in degrees: at angle 90 and
                    // scale 0.64 the tile sits 6 below its row.
                    this.reels[reel].offset = (int)((double)10.0F * Math.sin((double)(6.28F * (float)this.reels[reel].angle / 360.0F)) * (double)this.reels[reel].scale);
                    this.reels[reel].angle = this.reels[reel].angle + 30;
                    if(this.reels[reel].scale > 0.0F) {
                        // scale goes 1.0, 0.88, ... 0.04 and is clamped to 0 on the ninth
                        // decrement, which ends the bounce.
                        this.reels[reel].scale -= 0.12F;
                        if(this.reels[reel].scale < 0.0F) {
                            this.reels[reel].scale = 0.0F;
                            // Only the frame on which a reel's scale first reaches 0 checks
                            // whether every reel has settled.
                            boolean allStopped = true;

                            for(int other = 0; other <= 2; ++other) {
                                if(!(this.reels[other].scale <= 0.0F) || this.reels[reel].stopDelay != 0) {
                                    allStopped = false;
                                }
                            }

                            if(allStopped) {
                                this.stopSpinning();
                            }
                        }
                    }
                }
            }

        }
    }

   /**
    * With boolValue false: outside a free round it pours when there is a result and spins again
    * when there is none; in a free round it spins while freeSpins remain, else exits. With
    * boolValue true it only pours or exits.
    */
   final void onSpin(Object sender) {
      this.spinButton.setEnabled(false);
      if(!this.boolValue) {
         if(!((CoctailPayout)this.game).freeRound) {
            if(this.game.bonusResult == -1) {
               this.prepareSpin();
            } else {
               this.startPouring();
            }
         } else if(this.game.freeSpins > 0) {
            this.prepareSpin();
         } else {
             this.requestExit();
         }
      } else if(!((CoctailPayout)this.game).freeRound && this.game.bonusResult != -1) {
          this.startPouring();
      } else {
          this.requestExit();
      }

   }

    private void stopSpinning() {
        this.spinning = false;
    }

   /**
    * Reveals the next matching reel; once none is left, checkWin enables spin, whose action starts
    * pouring.
    */
   final void onCollect(Object sender) {
      this.collectButton.setEnabled(false);
      this.checkWin();
   }

    private void drawReels() {
        for(int reel = 0; reel <= 2; ++reel) {
            this.reels[reel].draw();
        }

    }

   /**
    * While the interval is above 2, each action pays 1 and shortens the interval by one, for 8
    * actions. After that each action pays remainingWin / pourSteps, at least 1. With pourTotal
    * 500, 492 remain after 8 actions with 42 steps left, so the next step pays 11.
    */
   final void onCount(Object sender) {
      int step = 1;
      if(this.pourTimer.interval > 2) {
         this.pourTimer.interval = this.pourTimer.interval - 1;
      } else {
          int share = this.remainingWin / this.pourSteps;
         if(share != 0) {
            step = share;
         }
      }

      --this.pourSteps;
      this.remainingWin -= step;
      // Stops when the win is used up or the 50 steps run out; finishPouring then adds the full
      // prize whatever was left.
      if(this.remainingWin > 0 && this.pourSteps > 0) {
         ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.moneySound)).play();
      } else {
          this.finishPouring();
      }

   }

    /**
     * Moves symbolsSprite onto the lit wheel slot and shows that slot's symbol as its frame.
     */
    private void updateSymbols() {
        this.symbolsSprite.currentFrame = this.wheelSlots[this.wheelOffset].symbol;
        this.symbolsSprite.restart();
        this.symbolsSprite.offsetX = this.wheelSlots[this.wheelOffset].x;
        this.symbolsSprite.offsetY = this.wheelSlots[this.wheelOffset].y;
        this.symbolsSprite.applyOffset();
    }

   /**
    * Called when the wheel lands: uses one free spin, then offers spin or reveals the first match.
    * In a free round it also starts the toggle that flashes the counters.
    */
   private void showResult() {
      this.game.consumeFreeSpin();
      this.state = BonusState.bsShowResult;
      if(!((CoctailPayout)this.game).freeRound) {
         if(this.game.bonusResult == -1) {
            this.spinButton.setEnabled(true);
         } else {
             this.checkWin();
         }
      } else {
          this.spinButton.setEnabled(true);
          this.toggleButton.setEnabled(true);
      }

   }

    /**
     * Marks at most one reel per call: the first unmarked reel whose middle tile equals
     * targetSymbol becomes 0 and enables collect; with none left, spin is enabled.
     */
    private void checkWin() {
        boolean noMatch = true;

      for(int reel = 0; reel <= 2; ++reel) {
         byte middle = this.reels[reel].strip[2];
         if(this.reelResults[reel] == -1 && middle == this.targetSymbol) {
            this.reelResults[reel] = 0;
            this.collectButton.setEnabled(true);
            ((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.bonusShowSound)).play();
            noMatch = false;
            break;
         }
      }

      if(noMatch) {
          this.spinButton.setEnabled(true);
      }

   }

   /**
    * Moves the first reel in state 0 to state 1 and pours its prize, bonusPays[bonusResult] times
    * the bet, over 50 pourTimer actions starting at interval 10. With no reel left it exits if
    * boolValue is set, else spins again.
    */
   private void startPouring() {
      boolean found = false;

      for(int reel = 0; reel <= 2; ++reel) {
         if(this.reelResults[reel] == 0) {
            this.reelResults[reel] = 1;
            found = true;
            break;
         }
      }

      if(found) {
          this.pourTotal = this.game.bonusPays[this.game.bonusResult] * this.game.getBet();
          this.remainingWin = this.pourTotal;
          this.pourTimer.interval = 10;
          this.pourTimer.setEnabled(true);
          this.pourSteps = 50;
          this.state = BonusState.bsPouringMoney;
      } else if(this.boolValue) {
          this.requestExit();
      } else {
          this.prepareSpin();
      }

   }

    /**
     * Settles the current pour: the full prize is added to intValue, state 1 becomes 2, then
     * startPouring looks for the next matched reel.
     */
    private void finishPouring() {
        this.remainingWin = 0;
        this.pourTimer.setEnabled(false);
        this.intValue = this.game.bonusPays[this.game.bonusResult] * this.game.getBet() + this.intValue;

      for(int reel = 0; reel <= 2; ++reel) {
         if(this.reelResults[reel] == 1) {
            this.reelResults[reel] = 2;
         }
      }

      this.startPouring();
   }

   /**
    * Disables all eight Buttons and the wheel symbol sprite.
    */
   @Override
   public void onStart() {
      this.startButton.setEnabled(false);
      this.exitButton.setEnabled(false);
      this.animateTimer.setEnabled(false);
      this.symbolsSprite.setEnabled(false);
      this.tickTimer.setEnabled(false);
      this.spinButton.setEnabled(false);
      this.toggleButton.setEnabled(false);
      this.collectButton.setEnabled(false);
      this.pourTimer.setEnabled(false);
   }

   /**
    * Acts only when started, boolValue is set and key is 80; the key is stored in frameCount
    * before notifying.
    */
   @Override
   public void onIndex(int key) {
      if(this.started && this.boolValue && key == 80) {
         this.frameCount = key;
         this.notifyUpdate(this);
      }

   }

   /**
    * Redraws in layers: reels, background at the origin, lit wheel symbol, then HUD figures and
    * frames.
    */
   @Override
   protected void onFlagChanged(boolean flag) {
        this.drawReels();
        this.backImage.x = 0.0F;
        this.backImage.y = 0.0F;
        this.backImage.draw();
        this.updateSymbols();
        this.drawHud();
   }

   @Override
   public void onPause(boolean active) {
      // Any pending exitButton action from the last round is dropped before exiting is cleared.
      this.exitButton.setEnabled(false);
      // exiting false makes the first exit action start a spin through prepareSpin rather than
      // collect.
      this.exiting = false;
      this.frameCount = 0;
      this.register();
      // Each entry starts the wheel from slot 0 in bsEntry.
      this.wheelOffset = 0;
      this.state = BonusState.bsEntry;
      this.exitButton.interval = 18;
      this.exitButton.setEnabled(true);
      this.game.enterBonus(active);
      if(active && this.checkReady()) {
          this.enterState((BonusState)null);
      }

      this.flush();
      // The balance display starts from totalWin as read after enterBonus.
      this.intValue = this.game.totalWin;
   }
}
