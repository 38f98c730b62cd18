/*
 * Drives the Cold Spell slot screen on top of SlotGameScreen. initScreen must run first, because
 * it creates the model, the helper screens, the sounds and the tile sprites and animations that
 * the other methods index by symbol id. When free games start outside a free game,
 * showFreeGamesIntro starts the morph animations; when morph tile 0 stops, MorphHandler calls
 * onSoundQueueDone, which swaps in the free tile set. When free spins run out, checkRoundEnd
 * starts the morph-back animations, and MorphBackHandler's call to onNextFreeGame restores the
 * normal set. Each frame, setLineHighlight runs the draw steps, and updateReels places any active
 * morph over the current grid.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class ColdSpellGame extends SlotGameScreen
{
  /**
   * Sized 13 to match symbolCount. Symbol ids read from the grid index these arrays, so they must
   * stay within 0..12.
   */
  private Sprite[] normalTiles = new Sprite[13];
  private Sprite[] freeTiles = new Sprite[13];
  private FrameAnimation[] normalAnimSymbols = new FrameAnimation[13];
  private FrameAnimation[] freeAnimSymbols = new FrameAnimation[13];
  private FrameAnimation[] morphSymbols = new FrameAnimation[13];
  private FrameAnimation[] morphBackSymbols = new FrameAnimation[13];
  
  /**
   * Twenty points copied into reelPositions by initScreen, two for each of the ten lines: the
   * first ten sit at x 0 and the last ten at x 766.
   */
  private ru.brironor.main.ContextPoint[] reelPositions2 = {new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 269), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 149), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 429), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 111), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 469), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 229), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 307), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 389), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 189), new ru.brironor.main.ContextPoint(GameState.loaderState, 0, 349), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 269), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 149), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 429), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 111), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 469), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 307), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 349), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 189), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 389), new ru.brironor.main.ContextPoint(GameState.loaderState, 766, 229)};
  /**
   * One y value per line sprite, ten in all to match lineCount; x is fixed at 33 in initScreen.
   */
  private final int[] lineYOffsets2 = {268, 149, 429, 124, 164, 228, 181, 192, 189, 167};
  
  /**
   * Reached through MorphHandler when the morph of tile 0 stops, so the free tiles appear only
   * after the morph into them has played.
   */
  final void onSoundQueueDone(Object paramObject)
  {
    switchTileSet(true);
  }

  // Places the active morph animations over the symbols currently on the reels.
  private void drawLineNumbers()
  {
    for (int row = 0; row < 3; row++)
      for (int col = 0; col < 5; col++) {
        // The symbol id from the grid indexes the 13-entry morph arrays. When both animations for
        // a symbol are enabled, only the forward morph is placed.
        byte sym = model.reelGrid.hands[row].cards[col];
        if (morphSymbols[sym].isEnabled())
        {
          morphSymbols[sym].offsetX = symbolPosition(col, row).x;
          morphSymbols[sym].offsetY = symbolPosition(col, row).y;
          morphSymbols[sym].applyOffset();
        }
        else if (morphBackSymbols[sym].isEnabled()) {
          morphBackSymbols[sym].offsetX = symbolPosition(col, row).x;
          morphBackSymbols[sym].offsetY = symbolPosition(col, row).y;
          morphBackSymbols[sym].applyOffset();
        }
      }
  }

  /**
   * Cell origin on screen, with spinSpeed as the row pitch. Example: col 2, row 1 gives x 51 + 142
   * * 2 = 335 and y 113 + 130 = 243. drawWin and drawSymbols add 1 to y; this method does not.
   */
  private ru.brironor.main.ContextPoint symbolPosition(int col, int row)
  {
    return new ru.brironor.main.ContextPoint(GameState.loaderState, reelX + reelStepX * col, reelY + spinSpeed * row);
  }

  // Swaps tile sprites and symbol animations between the normal and free game sets.
  private void switchTileSet(boolean toFree)
  {
    // The animations of the outgoing set are disabled before freeGameSprites is repointed, so they
    // cannot keep running once they are no longer referenced there.
    if (toFree) {
      for (int i = 0; i < symbolCount; i++) {
        symbolSprites[i] = freeTiles[i];
        normalAnimSymbols[i].setEnabled(Boolean.valueOf(false));
        freeGameSprites[i] = freeAnimSymbols[i];
      }
    }
    else {
      for (int i = 0; i < symbolCount; i++) {
        symbolSprites[i] = normalTiles[i];
        freeAnimSymbols[i].setEnabled(Boolean.valueOf(false));
        freeGameSprites[i] = normalAnimSymbols[i];
      }
    }
  }

  /**
   * Restarts every morph before enabling it, so each one plays from its first frame; only tile 0
   * has a stop listener, and all of them start together.
   */
  private void startMorphs(boolean free)
  {
    if (free) {
      for (int i = 0; i < symbolCount; i++) {
        morphSymbols[i].restart();
        morphSymbols[i].setEnabled(Boolean.valueOf(true));
      }
    }
    else
    {
      for (int i = 0; i < symbolCount; i++) {
        morphBackSymbols[i].restart();
        morphBackSymbols[i].setEnabled(Boolean.valueOf(true));
      }
    }
  }

  @Override
  protected void onReset ()
  {
    // The FreeBack sound loops (it is marked looping in initScreen), so it runs until this stop.
    SoundEffect sound = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
    sound.stop();
  }

  /**
   * Reached through MorphBackHandler when the morph-back of tile 0 stops, which puts the normal
   * tiles back after the animation.
   */
  final void onNextFreeGame(Object paramObject)
  {
    switchTileSet(false);
  }

  @Override
  protected void checkRoundEnd()
  {
    // Zero or fewer spins left starts the morph back to normal tiles before the base class ends
    // the round.
    if (model.freeSpins <= 0) {
      startMorphs(false);
    }
    super.checkRoundEnd();
  }

  @Override
  protected void prepareRound ()
  {
    // After the base preparation, the free tile set is shown and onSpinEnd starts the looping
    // FreeBack sound.
    super.prepareRound();
    switchTileSet(true);
    onSpinEnd();
  }

  @Override
  protected void updateFrame ()
  {
    super.updateFrame();
  }

  @Override
  protected void setLineHighlight(int line, boolean increment) {
    // Runs the frame steps in a fixed sequence. The free-game background replaces the normal one
    // only while a free game runs and freeSpinImage exists. line reaches drawCounters as the
    // figure for the field at (118, 578), and increment is passed on to attendantScreen only while
    // doubleActive.
    updateReels();
    if ((model.isFreeGame) && (freeSpinImage != null))
      freeSpinImage.draw();
    else
      backgroundSprite.draw();
    drawOverReels();
    if (autoMode) {
      autoSprite.draw();
    }
    drawSymbols();
    drawCounters(line);
    drawLines();
    drawWins();
    eventLog.draw();
    if (doubleActive)
      ((GameTableBase) attendantScreen).onFlagChanged(increment);
  }

  @Override
  public void initScreen(GameClient aContext)
  {
    // One pair of setFrameRange arguments per tile id, with 13 rows to match symbolCount.
    byte[][] positionOffsets = { { 2, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 1, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 } };

    // One pair of setFrameRange arguments per tile id for the free-game animations, 13 rows to
    // match symbolCount.
    byte[][] freePositionOffsets = { { 48, 8 }, { 51, 17 }, { 57, 19 }, { 40, 10 }, { 37, 19 }, { 24, 6 }, { 14, 7 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 }, { 2, 0 } };

    ru.brironor.main.ContextPoint s = new ru.brironor.main.ContextPoint(GameState.loaderState);
    width = 800;
    height = 600;
    // The model is created before attendantScreen and eventLog, because both receive it cast to
    // GameModel3.
    model = new ColdSpellModel(this);
    model.gameMode = GameMode.cgmSuit;
    model.setView(aContext);
    attendantScreen = new WinDisplayScreen(this, (GameModel3) model);
    eventLog = new FreeGameIntroScreen(this);
    eventLog.model = (GameModel3) model;
    ((BaseBoard) attendantScreen).baseScreen = eventLog;

    maxLines = 10;
    lineCount = maxLines;
    // maxLines * 2 = 20 copies, one for each entry of reelPositions2, so reelPositions must hold
    // at least 20 points.
    for (int i = 0; i < maxLines * 2; i++)
      reelPositions[i] = new ru.brironor.main.ContextPoint(GameState.loaderState, reelPositions2[i].x, reelPositions2[i].y);
    reelCounts[0] = 1;
    reelCounts[1] = 3;
    reelCounts[2] = 5;
    reelCounts[3] = 7;
    reelCounts[4] = 10;

    // 13 matches the length of every per-symbol array above, so switchTileSet and startMorphs stay
    // in bounds.
    symbolCount = 13;

    // Reel origin and column step used by symbolPosition, drawWin and drawSymbols.
    reelX = 51;
    reelY = 113;
    reelStepX = 142;

    turnsBase = 6;
    turnsStep = 4;
    initialTurns = 25;

    // rowCount and spinSpeed are set after this call, so the base setup does not see them.
    super.initScreen(aContext);

    // Every line sprite and highlight shares x 33; only the sprites take a per-line y from
    // lineYOffsets2.
    for (int i = 0; i < lineCount; i++) {
      lineSprites[i].x = 33.0F;
      lineHighlights[i].x = 33.0F;
      lineSprites[i].y = lineYOffsets2[i];
    }

    rowCount = 130;

    // spinSpeed serves as the row pitch for every symbol placement on the reels.
    spinSpeed = 130;

    // The same Hold file is loaded five times, one per reel, next to ScatterAppear1 to
    // ScatterAppear5.
    for (int i = 0; i < 5; i++) {
      lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);

      queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
    }
    ColdSpellConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

    // PrizeMultLevel2 to PrizeMultLevel5 fill indices 0 to 3, so playTurnsSound maps a line of
    // count n to index n - 2. Each sound reports to onLineAdvance through a PrizeSoundHandler.
    for (int i = 0; i < 4; i++) {
      bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
      SoundEffect sound = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[i]);

      sound.listener = new PrizeSoundHandler(this, SoundEffect.instance);
    }
    for (int i = 0; i < 5; i++) {
      // Every entry gets the value of entry 0, which this method does not set itself.
      rotateSoundIds[i] = rotateSoundIds[0];
    }
    doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);

    // The risk sound loops until it is stopped.
    riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
    SoundEffect sound = (SoundEffect)GameState.connection.sounds.sounds.get(riskSoundId);
    sound.looping = true;

    autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);

    autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);

    pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);

    freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);

    freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

    // The looping FreeBack sound is played by onSpinEnd and stopped by onReset.
    pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
    sound = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);

    sound.looping = true;

    // The credit sound doubles as lineSoundBase, and the first Hold sound as turnSoundBase.
    lineSoundBase = ColdSpellConfig.creditSound;
    turnSoundBase = lineSounds[0];

    ((BaseBoard) attendantScreen).pourSound = pourSound;

    for (int i = 0; i < symbolCount; i++) {
      // Keeps the sprites that symbolSprites holds at this point, so that switchTileSet(false) can
      // restore them after free games.
      normalTiles[i] = symbolSprites[i];

      freeTiles[i] = new Sprite(this);
      freeTiles[i].setBackground("Graphics\\Tile\\Free\\" + i + ".bmp");

      // Normal animations start in freeGameSprites and are also kept in normalAnimSymbols, so
      // switchTileSet can point freeGameSprites back at them.
      freeGameSprites[i] = new FrameAnimation(this);
      freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", positionOffsets[i][0], positionOffsets[i][1]);
      freeGameSprites[i].setLayer(10);
      freeGameSprites[i].loop = true;
      freeGameSprites[i].setEnabled(Boolean.valueOf(false));
      freeGameSprites[i].zOrder = 0;
      normalAnimSymbols[i] = freeGameSprites[i];

      freeAnimSymbols[i] = new FrameAnimation(this);
      freeAnimSymbols[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Free\\" + i + ".bmp", freePositionOffsets[i][0], freePositionOffsets[i][1]);

      // Free animations of tiles 0 to 6 go on layer 5, and tiles 7 to 12 on layer 10.
      if (i < 7)
        freeAnimSymbols[i].setLayer(5);
      else {
        freeAnimSymbols[i].setLayer(10);
      }

      freeAnimSymbols[i].loop = true;
      freeAnimSymbols[i].setEnabled(Boolean.valueOf(false));
      freeAnimSymbols[i].zOrder = 0;

      // Morphs play once instead of looping. Only index 0 gets a stop listener, because
      // startMorphs starts all of them together and the stop of tile 0 stands for the set.
      morphSymbols[i] = new FrameAnimation(this);
      morphSymbols[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Morph\\" + i + ".bmp", 9, 0);
      morphSymbols[i].setLayer(6);
      morphSymbols[i].loop = false;
      if (i == 0) {
        morphSymbols[i].stopListener = new MorphHandler(this, morphSymbols[i]);
      }
      morphBackSymbols[i] = new FrameAnimation(this);
      morphBackSymbols[i].setFrameRange("Graphics\\Tile\\AnimSymb\\MorphBack\\" + i + ".bmp", 9, 0);
      morphBackSymbols[i].setLayer(6);
      morphBackSymbols[i].loop = false;
      if (i == 0)
        morphBackSymbols[i].stopListener = new MorphBackHandler(this, morphBackSymbols[i]);
    }
    // The bonus symbol's animation reports changes to onFreeIntroEnd; model.bonusSymbol must be a
    // valid tile id from 0 to 12.
    freeGameSprites[model.bonusSymbol].changeListener = new WinAnimHandler(this, freeGameSprites[model.bonusSymbol]);
    freeGameSprites[model.bonusSymbol].loop = true;

    // This interval is set again to 150 further down, and 150 is the value that remains.
    hideTimer.interval = 180;
    freeIntroFrames = 1;
    freeSpinImage = new Sprite(this);
    freeSpinImage.setBackground("Graphics\\BackFree.bmp");
    freeSpinImage.x = 0.0F;
    freeSpinImage.y = 0.0F;
    // Point (309, 41) is passed to setBonusPosition; drawCounters draws the free-game pour amount
    // at bonusPosition.
    s.x = 309;
    s.y = 41;
    setBonusPosition(s);
    paysFont.spacing = 18;
    freeWinFont.spacing = 17;
    betFont.spacing = 15;

    hideTimer.interval = 150;

    autoSprite.x = 650.0F;
    autoSprite.y = 524.0F;

    startPerLine = 4;
    screenHeight = 527;
  }

  @Override
  protected void onStateExit ()
  {
    super.onStateExit();

    // After the base exit handling, the free-game buttons from ColdSpellConfig are drawn at once.
    drawNow(ColdSpellConfig.freeGameButtons);
  }

  @Override
  protected void showFreeGamesIntro ()
  {
    // Both bonus-symbol animations move to layer 3, loop, and report changes to onFreeIntroEnd.
    normalAnimSymbols[model.bonusSymbol].setLayer(3);
    normalAnimSymbols[model.bonusSymbol].changeListener = new FreeAnimHandler(this, normalAnimSymbols[model.bonusSymbol]);
    normalAnimSymbols[model.bonusSymbol].loop = true;

    freeAnimSymbols[model.bonusSymbol].setLayer(3);
    freeAnimSymbols[model.bonusSymbol].changeListener = new FreeBackAnimHandler(this, normalAnimSymbols[model.bonusSymbol]);
    freeAnimSymbols[model.bonusSymbol].loop = true;

    // The morph into free tiles runs only when free games are entered from the base game, not when
    // they are retriggered during free games.
    if (!model.isFreeGame) {
      startMorphs(true);
    }
    super.showFreeGamesIntro();
  }

  @Override
  protected void drawWin(int winSymbol, int lineType, int paylineIndex)
  {
    // A winSymbol of -1 marks a scatter win, which selects the scatter pays image instead of the
    // line pays image.
    if (winSymbol != -1)
      linePaysImage.draw();
    else {
      scatterPaysImage.draw();
    }

    for (int row = 0; row < 3; row++)
      for (int col = 0; col < 5; col++) {
        // First pass: every cell flagged 1 in reelGridNext gets its tile animation placed there.
        if (model.reelGridNext.hands[row].cards[col] == 1) {
          byte tileId = model.reelGrid.hands[row].cards[col];
          freeGameSprites[tileId].offsetX = (this.reelX + this.reelStepX * col);
          freeGameSprites[tileId].offsetY = (this.reelY + this.spinSpeed * row + 1);
          freeGameSprites[tileId].applyOffset();
        }
      }
    if (winSymbol != -1)
      lineSprites[winSymbol].draw();
    // Shows the payout of this line, levels[paylineIndex], at (20, 30).
    paysFont.drawNumber(20.0F, 30.0F, model.levels[paylineIndex], -1, -1);

    if (winSymbol != -1) {
      for (int row = 0; row < 3; row++)
        for (int col = 0; col < 5; col++)
          if ((model.reelGridNext.hands[row].cards[col] == 1) && 
            (model.reelStrips[winSymbol].cards[col] == row)) {
            int x = this.reelX + this.reelStepX * col;
            int y = this.reelY + this.spinSpeed * row + 1;

            byte tileId = model.reelGrid.hands[row].cards[col];
            freeGameSprites[tileId].offsetX = x;
            freeGameSprites[tileId].offsetY = y;
            // Only the paying run is framed. Example: with count 3, LeftJustify takes columns 0 to
            // 2, and RightJustify takes col > 5 - 3 - 1 = 1, which is columns 2 to 4.
            if (((model.slots[paylineIndex] == Justification.LeftJustify) && (col <= model.lines[lineType].count - 1)) || ((model.slots[paylineIndex] == Justification.RightJustify) && (col > 5 - model.lines[lineType].count - 1)))
            {
              freeGameSprites[tileId].applyOffset();
              lineFrames[winSymbol].setPosition(x, y);
            }
            // During free games, a scatter symbol on the line is framed even outside the paying
            // run.
            if ((model.isFreeGame) && (model.scatterSymbol != -1) && (tileId == model.scatterSymbol)) {
              freeGameSprites[tileId].applyOffset();
              lineFrames[winSymbol].setPosition(x, y);
            }
          }
    }
    else
      for (int row = 0; row < 3; row++)
        for (int col = 0; col < 5; col++)
          if ((model.reelGridNext.hands[row].cards[col] == 1) && (model.reelGrid.hands[row].cards[col] == model.targetSymbol)) {
            // Scatter wins frame every flagged cell that holds targetSymbol, using lineFrames[7].
            int x = this.reelX + this.reelStepX * col;
            int y = this.reelY + this.spinSpeed * row + 1;

            int tileId = model.targetSymbol;

            freeGameSprites[tileId].offsetX = x;
            freeGameSprites[tileId].offsetY = y;
            freeGameSprites[tileId].applyOffset();
            lineFrames[7].setPosition(x, y);
          }
  }

  @Override
  protected void drawCounters(int turnSymbol)
  {
    int startWin = 0;

    if (!boolValue)
      betFont.drawNumber(772.0F, 578.0F, betLines * betPerLine, -1, -1);
    switch (state) {
    case rsShowLines:
    case rsFreeGamesIdle:
      // Running total of the lines shown so far. Example: payouts 5, 10, 20 with bonusIndex 1 show
      // 15.
      for (int i = 0; i <= bonusIndex; i++)
        startWin += model.levels[i];
      if (!model.isFreeGame) {
        winImage.setPosition(209.0F, 503.0F);
        paysFont.alignment = Alignment.alRight;
        paysFont.drawNumber(380.0F, 523.0F, startWin, -1, -1);
      }
      break;
    case rsShowFreeResult:
      // The total is only stored here; it is drawn by the free-game block below.
      startWin = model.totalWin.intValue();
      break;
    case rsAskGoDoubleGame:
    case rsShowBonusIntro:
      winImage.setPosition(209.0F, 503.0F);
      paysFont.alignment = Alignment.alRight;
      paysFont.drawNumber(380.0F, 523.0F, model.totalWin.intValue(), -1, -1);
      break;
    case rsPouringMoney:
      if (!boolValue)
      {
        if (!model.isFreeGame) {
          winImage.setPosition(209.0F, 503.0F);
          paysFont.alignment = Alignment.alRight;
          paysFont.drawNumber(380.0F, 523.0F, winRemaining, -1, -1);
        }
        else {
          freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
        }
      }
      break;
    case rsIdle:
      if (doublePending) {
        winnerPaidImage.setPosition(209.0F, 503.0F);
        paysFont.alignment = Alignment.alLeft;
        paysFont.drawNumber(460.0F, 523.0F, lastWin, -1, -1);
      }
    }

    // During free games this total, including bonusPayout, is drawn at the same spot as the base-game
    // figure.
    if (model.isFreeGame) {
      int win = 0;
      switch (state) {
      case rsShowLines:
      case rsFreeGamesIdle:
      case rsShowFreeResult:
        // Example: startWin 15 and bonusPayout 40 show 55.
        win = startWin + model.bonusPayout;
        break;
      case rsFreeGamesWaitStart:
        win = model.totalWin.intValue();
        break;
      case rsShowFreeGamesIntro:
      case rsFreeGamesPostIntro:
        win = model.totalWin.intValue() + model.bonusPayout;
        break;
      default:
        win = model.bonusPayout;
      }

      paysFont.alignment = Alignment.alRight;
      paysFont.drawNumber(380.0F, 523.0F, win, -1, -1);
    }

    // Normally shows turnSymbol. While pouring it shows the credit less what is still to pour, and
    // when boolValue the whole credit.
    int win = turnSymbol;
    switch (state) {
    case rsPouringMoney:
      if (!boolValue)
        win = model.getUnitCount() - winRemaining;
      else
        win = pourStartCredits - winRemaining;
      break;
    }
    // boolValue overrides every state with the full credit.
    win = boolValue.booleanValue() ? model.getUnitCount() : win;

    betFont.drawNumber(118.0F, 578.0F, win, -1, -1);
  }

  @Override
  protected void drawWins() {
    switch (state) {
    case rsShowLines:
    case rsFreeGamesShowSpecLines:
      // While lines are being shown, the line at bonusIndex is drawn; the later states use
      // currentLineIndex unless turnLocked.
      drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
      break;
    case rsAskGoDoubleGame:
    case rsShowBonusIntro:
    case rsPouringMoney:
    case rsIdle:
      if (!turnLocked)
        drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
      if (state == RoundState.rsIdle) {
        // When idle and betChanged is set, every bet line is stopped; the loop has no effect
        // otherwise.
        for (int i = 0; i < betLines; i++)
          if (betChanged)
            stopLine(i);
      }
    }
  }

  @Override
  protected void playTurnsSound()
  {
    SoundEffect sound;
    if (model.symbolIds[bonusIndex] != -1) {
      byte lineType = model.payloadBuffer[bonusIndex];
      // Example: a line of count 3 plays bigWinSoundIds[1], which holds PrizeMultLevel3.
      int soundIndex = model.lines[lineType].count - 2;
      sound = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[soundIndex]);

      sound.play();
    }
    else if ((model.symbolIds[bonusIndex] == -1) && (!model.paylines.containsFlag(BonusFlag.FreeGames)))
    {
      // A scatter win without free games reuses the level-3 prize sound.
      sound = (SoundEffect)GameState.connection.sounds.sounds.get(bigWinSoundIds[1]);

      sound.play();
    }
    else {
      // A scatter that awards free games plays no sound and starts bonusNextButton instead.
      bonusNextButton.setEnabled(Boolean.valueOf(true));
    }
  }

  @Override
  protected String getTag()
  {
    // Matches the label in ColdSpellConfig.
    return "ColdSpell";
  }

  @Override
  protected int getFreeIndex()
  {
    // Matches the rank in ColdSpellConfig.
    return 90;
  }

  @Override
  protected void drawSymbols()
  {
    int specialId = model.bonusSymbol;
    // Only during the free-games intro is the bonus symbol's animation placed on every cell that
    // holds it, with y offset by 1.
    switch (state) {
    case rsShowFreeGamesIntro:
      for (int row = 0; row < 3; row++) {
        for (int col = 0; col < 5; col++) {
          if (model.reelGrid.hands[row].cards[col] == specialId) {
            freeGameSprites[specialId].offsetX = (this.reelX + this.reelStepX * col);
            freeGameSprites[specialId].offsetY = (this.reelY + this.spinSpeed * row + 1);
            freeGameSprites[specialId].applyOffset();
          }
        }
      }
    }
  }

  @Override
  public void updateReels() {
    super.updateReels();
    // Morphs are placed after the base update, so they follow the grid as it stands after that
    // update.
    drawLineNumbers();
  }

  @Override
  protected void onSpinEnd() {
    // Starts the looping FreeBack sound; prepareRound calls this after switching to free tiles.
    SoundEffect sound = (SoundEffect)GameState.connection.sounds.sounds.get(pendingSoundId);
    sound.play();
  }
}
