/*
 * Sets up and draws the nine-line, five-reel slot screen: initScreen builds the model, message
 * screens, sounds and symbol animations, and the overrides draw the counters and highlighted
 * symbols for each reel state. Free games are marked by swapping symbol 0 for symbol 10 on the
 * reel strips before every spin, and ReelController does the same on the restored visible grid.
 * The sound listeners and the symbol animation listener call back into this screen, so initScreen
 * must run before any of those sounds or animations fire.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.GameMode;

// Рабочий стол игры

public class GameScreen extends SlotGameScreen {

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Order matters here: the model must exist before setView and before the message screens that
     * receive it. The reel layout fields are filled before super.initScreen, while rowCount and
     * spinSpeed are written after it, so those two end up with the values set here.
     */
    @Override
    public void initScreen(GameClient e) {
        ContextPoint p = new ContextPoint(GameState.loaderState);
        width = 640;
        height = 480;
        model = new ReelController(this);
        model.gameMode = GameMode.cgmSuit;
        model.setView(e);
        // The attendant screen gets eventLog as its baseScreen, and both screens are handed the
        // same model.
        attendantScreen = new BonusMessageScreen(this, (GameModel3) model);
        eventLog = new FreeGameScreen4(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;
        maxLines = 9;
        lineCount = maxLines;
        // Copies maxLines * 2 = 18 points, so both linePositions and reelPositions need at least
        // 18 entries.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x,
                    linePositions[i].y);
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        // Eleven symbols, ids 0 to 10; the animation loop below and the free-game swap of symbol 0
        // for 10 both rely on this range.
        symbolCount = 0xb;
        reelX = 0x2a;
        reelY = 0x4d;
        reelStepX = 0x72;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        super.initScreen(e);
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0f;
        freeSpinImage.y = 0.0f;
        // All five entries load the same Hold.wav; entry 0 later becomes turnSoundBase.
        for (int i = 0; i < 5; i++)
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);

        BoardConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // Loads PrizeMultLevel1..5 and ScatterAppear1..5; each multiplier sound gets a listener
        // that calls onLineAdvance when that sound raises an event.
        for (int i = 0; i < 5; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound(
                    "Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new MultLevelSoundListener4(
                    this, SoundEffect.instance);

            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear"
                    + (i + 1) + ".wav", this);
        }

        // Three prize-value sounds, each with a listener that routes its events to
        // playLineWinSound.
        for (int i = 0; i < 3; i++) {
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel"
                    + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PrizeValSoundListener3(
                    this, SoundEffect.instance);
        }

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // creditSound was stored in BoardConfig just above, so this reads the freshly loaded id.
        lineSoundBase = BoardConfig.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;
        // frameCount and frameDelay live outside the loop, so a symbol with no case would reuse
        // the previous symbol's values. The switch covers every id from 0 to 10: symbol 3, for
        // example, loads 46 frames at delay 9, and symbols 5 to 9 load 2 frames at delay 2.
        int frameCount = 0;
        int frameDelay = 0;
        for (int i = 0; i < symbolCount; i++) {
            switch (i) {
                case 0:
                    frameCount = 0x11;
                    frameDelay = 0x11;
                    break;

                case 1:
                    frameCount = 70;
                    frameDelay = 9;
                    break;

                case 2:
                    frameCount = 68;
                    frameDelay = 9;
                    break;

                case 3:
                    frameCount = 46;
                    frameDelay = 9;
                    break;

                case 4:
                    frameCount = 33;
                    frameDelay = 9;
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    frameDelay = 2;
                    frameCount = 2;
                    break;

                case 10:
                    frameCount = 61;
                    frameDelay = 9;
                    break;
            }
            // Each animation starts disabled and looping on layer 10; drawSymbols later moves it
            // onto a cell with applyOffset.
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange(
                    "Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameCount, frameDelay);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i].zOrder = 0;
        }

        // Only the animation of the current model.stage symbol reports changes, through
        // SymbolEventListener to onFreeIntroEnd, so stage must be a valid id from 0 to 10 here.
        freeGameSprites[model.stage].changeListener = new SymbolEventListener(
                this, freeGameSprites[model.stage]);

        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 1;
        // bonusPosition (309, 33) is where freeWinFont draws the remaining win while money pours
        // during free games.
        p.x = 0x135;
        p.y = 0x21;
        setBonusPosition(p);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(BoardConfig.freeGameButtons);
    }

    /**
     * Draws the bet, win and credit numbers. Unless boolValue is set, the total bet is betLines *
     * betPerLine, so 9 lines at 5 gives 45. In the line-show states the win i sums
     * model.levels[0..bonusIndex]; with levels 10, 0, 5 and bonusIndex 2 it is 15.
     */
    @Override
    protected void drawCounters(int k) {
        if (!boolValue) {
            if (allowBetChange) {
                backFont.drawNumber(600.0F, 401.0F, betPerLine, -1, -1);
                lineNumFont.drawNumber(600.0F, 422.0F, betLines, -1, -1);
            }
            backFont.drawNumber(600.0F, 455.0F, betLines * betPerLine, -1, -1);
        }
        int i = 0;
        switch (state) {
            default:
                break;

            case rsShowLines:
            case rsFreeGamesIdle:
                for (int j = 0; j <= bonusIndex; j++)
                    i += model.levels[j];

                if (!model.isFreeGame) {
                    winImage.setPosition(370.0F, 462.0F);
                    paysFont.drawNumber(414.0F, 462.0F, i, -1, -1);
                }
                break;

            case rsShowFreeResult:
                i = model.totalWin.intValue();
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winImage.setPosition(370.0F, 462.0F);
                paysFont.drawNumber(414.0F, 462.0F, model.totalWin.intValue(),
                        -1, -1);
                break;

            case rsPouringMoney:
                if (!boolValue)
                    if (!model.isFreeGame) {
                        winImage.setPosition(370.0F, 462.0F);
                        paysFont.drawNumber(414.0F, 462.0F, winRemaining, -1,
                                -1);
                    } else {
                        freeWinFont.drawNumber(bonusPosition.x,
                                bonusPosition.y, winRemaining, -1, -1);
                    }
                break;

            case rsIdle:
                if (doublePending) {
                    winnerPaidImage.setPosition(350.0F, 462.0F);
                    paysFont.drawNumber(470.0F, 462.0F, lastWin, -1, -1);
                }
                break;
        }
        // During free games the win field shows l instead. l adds model.bonusPayout to the line
        // win in the line-show and result states, or to totalWin in the intro states; outside free
        // games l equals i.
        int l;
        if (model.isFreeGame)
            switch (state) {

                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    l = i + model.bonusPayout;
                    break;

                case rsFreeGamesWaitStart:
                    l = model.totalWin.intValue();
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    l = model.totalWin.intValue() + model.bonusPayout;
                    break;

                default:
                    l = model.bonusPayout;
                    break;
            }
        else
            l = i;
        if (model.isFreeGame) {
            winImage.setPosition(370.0F, 462.0F);
            paysFont.drawNumber(414.0F, 462.0F, l, -1, -1);
        }
        // While money pours without boolValue, the credit shown is getUnitCount() - winRemaining,
        // so 100 units with 30 still to pour shows 70. Whenever boolValue is set, the plain unit
        // count is shown instead of k.
        switch (state) {
            default:
                break;

            case rsPouringMoney:
                if (!boolValue)
                    k = model.getUnitCount() - winRemaining;
                else
                    k = winAmount - winRemaining;
                break;
        }
        k = ((boolValue) ? model.getUnitCount() : k);
        backFont.drawNumber(177.0F, 455.0F, k, -1, -1);
    }

    /**
     * Before each spin, scans the first 100 positions of every reel strip: in free games symbol 0
     * becomes 10, otherwise 10 becomes 0, so the base prepares turns on the swapped strips. Each
     * order array needs at least 100 entries.
     */
    @Override
    protected void prepareTurns() {
        for (int i = 0; i < BoardConfig.reelCount; i++) {
            for (int j = 0; j < 0x64; j++)
                if (model.isFreeGame) {
                    if (reels[i].order[j] == 0)
                        reels[i].order[j] = 10;
                } else if (reels[i].order[j] == 10)
                    reels[i].order[j] = 0;

        }
        super.prepareTurns();
    }

    @Override
    protected String getTag() {
        return "MarcoPolo";
    }

    /**
     * 64 matches the rank BoardConfig gives its record entry.
     */
    @Override
    protected int getFreeIndex() {
        return 64;
    }

    /**
     * Cells are walked as 3 rows by reelCount columns and placed at x = reelX + reelStepX *
     * column, y = reelY + spinSpeed * row. Column 2, row 1, for example, gives x = 42 + 114 * 2 =
     * 270 and y = 77 + 100 = 177.
     */
    @Override
    protected void drawSymbols() {
        switch (state) {

            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                // Cells that match model.targetReel are passed to onReelStop with their position
                // and column before the scatter pass below.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < BoardConfig.reelCount; j++)
                        if (model.reelGrid.hands[i].cards[j] == model.targetReel)
                            onReelStop(reelX + reelStepX * j, reelY
                                    + spinSpeed * i, j);

                }
                // falls through: the scatter symbols are drawn as well

            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < BoardConfig.reelCount; j++)
                        if (model.reelGrid.hands[i].cards[j] == model.scatterSymbol)
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = reelX + reelStepX * j;
                                bonusSprite.offsetY = reelY + spinSpeed * i;
                                bonusSprite.applyOffset();
                            } else {
                                freeGameSprites[model.scatterSymbol].offsetX = reelX
                                        + reelStepX * j;
                                freeGameSprites[model.scatterSymbol].offsetY = reelY
                                        + spinSpeed * i;
                                freeGameSprites[model.scatterSymbol]
                                        .applyOffset();
                            }

                }

                break;

            case rsShowFreeGamesIntro:
                // The intro animates every cell holding symbol 0 or 10, using the animation
                // indexed by that symbol id.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < BoardConfig.reelCount; j++)
                        if (model.reelGrid.hands[i].cards[j] == 0
                                || model.reelGrid.hands[i].cards[j] == 10) {
                            freeGameSprites[model.reelGrid.hands[i].cards[j]].offsetX = reelX
                                    + reelStepX * j;
                            freeGameSprites[model.reelGrid.hands[i].cards[j]].offsetY = reelY
                                    + spinSpeed * i;
                            freeGameSprites[model.reelGrid.hands[i].cards[j]]
                                    .applyOffset();
                        }

                }

                break;
        }
    }

}
