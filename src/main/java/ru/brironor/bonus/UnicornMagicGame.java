/*
 * Screen for the Unicorn Magic slot game. initScreen builds the model, a UnicornBonusPanel and a
 * MingDynastyFreeGameLayer that share that model, sets the reel geometry, loads sounds and symbol
 * animations, and installs listeners that call back into this screen. drawCounters draws bet, win
 * and credit numbers, choosing each value by the current state, whether a free game is running and
 * the Boolean boolValue. State changes through onStateExit redraw
 * UnicornMagicConfig.freeGameHotspots.
 */
package ru.brironor.bonus;

import java.util.Objects;

public class UnicornMagicGame extends SlotGameScreen {
    @Override
    protected int getFreeIndex() {
        // Same number as UnicornMagicConfig's rank.
        return 68;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.drawNow(UnicornMagicConfig.freeGameHotspots);
    }

    @Override
    protected void drawCounters(int k) {
        // boolValue is a Boolean that is unboxed here and again further down, so it must not be
        // null. When it is false, the total bet is drawn as betLines * betPerLine; for example 9
        // lines at 3 gives 27.
        if (!this.boolValue) {
            if (this.linesEnabled) {
                this.betFont.drawNumber(600.0f, 401.0f, this.betPerLine, -1, -1);
                this.lineNumFont.drawNumber(600.0f, 422.0f, this.betLines, -1, -1);
            }
            this.betFont.drawNumber(600.0f, 455.0f, this.betLines * this.betPerLine, -1, -1);
        }
        int j = 0;
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // Sums levels from index 0 through bonusIndex inclusive, so bonusIndex must be
                // within levels. For example, levels {5, 0, 10} with bonusIndex 2 gives 15.
                for (int i2 = 0; i2 <= this.bonusIndex; i2++) {
                    j += this.model.levels[i2];
                }
                // In a free game the sum is not drawn here; it feeds the free-game total below
                // instead.
                if (this.model.isFreeGame) {
                    break;
                }
                this.winImage.setPosition(370.0f, 462.0f);
                this.paysFont.drawNumber(414.0f, 462.0f, j, -1, -1);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.winImage.setPosition(370.0f, 462.0f);
                this.paysFont.drawNumber(414.0f, 462.0f, this.model.totalWin.intValue(), -1, -1);
                break;
            case rsPouringMoney:
                if (this.boolValue) {
                    break;
                }
                if (!this.model.isFreeGame) {
                    this.winImage.setPosition(370.0f, 462.0f);
                    this.paysFont.drawNumber(414.0f, 462.0f, this.winRemaining, -1, -1);
                } else {
                    // During free games the remaining win is drawn at bonusPosition with
                    // freeWinFont, not in the win field.
                    this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
                }
                break;
            case rsShowFreeResult:
                // Nothing is drawn in this state; j only carries totalWin into the free-game
                // total.
                j = this.model.totalWin;
                break;
            case rsIdle:
                if (this.doublePending) {
                    this.winnerPaidImage.setPosition(350.0f, 462.0f);
                    this.paysFont.drawNumber(470.0f, 462.0f, this.lastWin, -1, -1);
                }
                break;
            default:
                break;
        }
        // Free games always draw one combined figure in the win field. For example, in rsShowLines
        // with a level sum of 15 and bonusPayout 40, it shows 55.
        if (this.model.isFreeGame) {
            int i;
            switch (this.state) {
                case rsShowLines:
                case rsShowFreeResult:
                case rsFreeGamesIdle:
                    i = j + this.model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart:
                    i = this.model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    i = this.model.totalWin.intValue() + this.model.bonusPayout;
                    break;
                default:
                    i = this.model.bonusPayout;
                    break;
            }
            this.winImage.setPosition(370.0f, 462.0f);
            this.paysFont.drawNumber(414.0f, 462.0f, i, -1, -1);
        }
        switch (this.state) {
            case rsPouringMoney:
                if (this.boolValue) {
                    // While money pours, the credit shown is the start amount minus what is still
                    // left to pour. For example, 1000 with 30 left shows 970, then 1000 once
                    // winRemaining reaches 0.
                    k = this.pourStartCredits - this.winRemaining;
                    break;
                } else {
                    k = this.model.getUnitCount() - this.winRemaining;
                    break;
                }
        }
        // When boolValue is true, the credit shown is the full unit count in every state,
        // replacing any value computed above.
        if (this.boolValue.booleanValue()) {
            k = this.model.getUnitCount();
        }
        // k is the credit figure the caller passed in, unless a branch above replaced it.
        this.betFont.drawNumber(177.0f, 455.0f, k, -1, -1);
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected String getTag() {
        return "UnicornMagic";
    }

    @Override
    public void initScreen(GameClient client) {
        // Built before anything else, so a null GameState.loaderState fails here at once.
        ru.brironor.main.ContextPoint bonusPoint = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        this.width = 640;
        this.height = 480;
        this.model = new UnicornSlotModel(this);
        this.model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        this.model.setView(client);
        this.attendantScreen = new UnicornBonusPanel(this, (GameModel3) this.model);
        // The free-game layer shares the same model, and the panel's baseScreen points at it. The
        // cast succeeds because UnicornBonusPanel extends BaseBoard.
        this.eventLog = new MingDynastyFreeGameLayer(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseBoard) this.attendantScreen).baseScreen = this.eventLog;
        // Copies lineCount * 2 = 18 line positions into fresh ContextPoints, so both arrays need
        // at least 18 slots.
        this.maxLines = this.lineCount = 9;
        int i = 0;
        while (i < this.lineCount * 2) {
            this.reelPositions[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), this.linePositions[i].x, this.linePositions[i].y);
            i++;
        }
        // Reel counts rise by 2 per reel: 1, 3, 5, 7, 9.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 9;
        this.symbolCount = 13;
        this.reelX = 42;
        this.reelY = 77;
        this.reelStepX = 114;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        // All fields above are already set when the base initScreen runs. rowCount and spinSpeed
        // come after it, so any values the base gives them are overwritten.
        super.initScreen(client);
        this.rowCount = 112;
        this.spinSpeed = 100;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0f;
        this.freeSpinImage.y = 0.0f;
        
        i = 0;
        while (i < 5) {
            // All five line sounds load the same Hold.wav. The first one later becomes
            // turnSoundBase.
            this.lineSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            ++i;
        }
        UnicornMagicConfig.creditSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i2 = 0; i2 < 5; i2++) {
            // i2 + 1 makes the file numbers start at 1, so i2 = 0 loads PrizeMultLevel1.wav. Each
            // new listener wraps SoundEffect.instance, which must be non-null, and is stored on
            // the effect just loaded.
            this.bigWinSoundIds[i2] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i2 + 1) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i2])).listener = new PrizeMultSoundListener6(this, Objects.requireNonNull(SoundEffect.instance));
            this.queuedSounds[i2] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i2 + 1) + ".wav", this);
        }
        for (int i3 = 0; i3 < 3; i3++) {
            // Three prize-value sounds, PrizeValLevel1 to PrizeValLevel3, each given its own
            // PrizeValSoundListener6.
            this.prizeSoundIds[i3] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i3 + 1) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(this.prizeSoundIds[i3])).listener = new PrizeValSoundListener6(this, Objects.requireNonNull(SoundEffect.instance));
        }
        this.doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.lineSoundBase = UnicornMagicConfig.creditSoundId;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseBoard) this.attendantScreen).pourSound = this.pourSound;
        i = 0;
        int j = 0;
        // Picks two frame numbers per symbol and passes j then i to setFrameRange. Symbol 0 gets
        // 50 and 18. Symbol 12 has no case and keeps symbol 11's values of 2 and 2, because j and
        // i carry over between iterations.
        for (int k = 0; k < symbolCount; ++k) {
            switch (k) {
                case 0: {
                    j = 50;
                    i = 18;
                    break;
                }
                case 1: {
                    j = 34;
                    i = 9;
                    break;
                }
                case 2: {
                    j = 27;
                    i = 9;
                    break;
                }
                case 3: {
                    j = 25;
                    i = 9;
                    break;
                }
                case 4:
                case 6: {
                    j = 46;
                    i = 9;
                    break;
                }
                case 5: {
                    j = 38;
                    i = 9;
                    break;
                }
                case 7:
                case 8:
                case 9:
                case 10:
                case 11: {
                    j = 2;
                    i = 2;
                    break;
                }
            }
            this.freeGameSprites[k] = new FrameAnimation(this);
            // The file name is the symbol index, for example Graphics\Tile\AnimSymb\4.bmp for k =
            // 4.
            this.freeGameSprites[k].setFrameRange("Graphics\\Tile\\AnimSymb\\" + k + ".bmp", j, i);
            this.freeGameSprites[k].setLayer(10);
            this.freeGameSprites[k].loop = true;
            // Each animation starts disabled at frame 0 on layer 10 and loops once it is enabled.
            this.freeGameSprites[k].setEnabled(Boolean.valueOf(false));
            this.freeGameSprites[k].currentFrame = 0;
        }
        // model.stage must index one of the 13 sprites created above. Only that sprite reports its
        // changes to onFreeIntroEnd.
        this.freeGameSprites[this.model.stage].changeListener = new ScatterSymbolListener2(this, Objects.requireNonNull(this.freeGameSprites[this.model.stage]));
        this.freeGameSprites[this.model.stage].loop = true;
        this.freeIntroFrames = 1;
        int bonusX = 309;
        bonusPoint.x = bonusX;
        bonusPoint.y = 33;
        // The bonus point is (309, 33) near the top of the 640x480 screen.
        this.setBonusPosition(bonusPoint);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 21;
    }
}
