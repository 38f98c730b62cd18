/*
 * Configures and draws the gnome-themed slot screen on top of SlotGameScreen. initScreen sets reel
 * geometry and line counts, runs the base setup, then loads sounds, fonts and sprites and wires a
 * double-game scene and a bonus screen that share the model. Each redraw through setLineHighlight
 * paints background, symbols, counters, state-specific line markers, lines, the gnome figure, the
 * message bar and, when the win passes the model's threshold, an umbrella. The current RoundState
 * picks which counters and line markers appear and which mode the shared BonusMessages uses. The
 * bonus animation calls back into onBonusFrame, which replays it before letting the intro finish.
 */
package ru.brironor.gnome;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;
import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.BonusMessages;
import ru.brironor.bonus.BonusView;
import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GnomeBody;
import ru.brironor.bonus.GnomeBonusScreen;
import ru.brironor.bonus.GnomeSprites;
import ru.brironor.bonus.MessageType;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

public class GnomeGameScreen extends SlotGameScreen {

    private BonusMessages messages;
    private Sprite winCaption;
    private Sprite umbrellaImage;
    private GnomeBody gnomeBody;
    /**
     * Eighteen anchor points copied into reelPositions by initScreen: the first nine at x 5, the
     * last nine at x 602, in the same y order, so entries i and i + 9 share a height.
     */
    private ContextPoint[] pointTable = {
        new ContextPoint(GameState.loaderState, 5, 209),
        new ContextPoint(GameState.loaderState, 5, 65),
        new ContextPoint(GameState.loaderState, 5, 353),
        new ContextPoint(GameState.loaderState, 5, 129),
        new ContextPoint(GameState.loaderState, 5, 289),
        new ContextPoint(GameState.loaderState, 5, 97),
        new ContextPoint(GameState.loaderState, 5, 321),
        new ContextPoint(GameState.loaderState, 5, 243),
        new ContextPoint(GameState.loaderState, 5, 175),
        new ContextPoint(GameState.loaderState, 602, 209),
        new ContextPoint(GameState.loaderState, 602, 65),
        new ContextPoint(GameState.loaderState, 602, 353),
        new ContextPoint(GameState.loaderState, 602, 129),
        new ContextPoint(GameState.loaderState, 602, 289),
        new ContextPoint(GameState.loaderState, 602, 97),
        new ContextPoint(GameState.loaderState, 602, 321),
        new ContextPoint(GameState.loaderState, 602, 243),
        new ContextPoint(GameState.loaderState, 602, 175)
    };
    private void refreshUmbrella() {
        // The bet is pushed into the model first, so isWinAboveThreshold judges against the lines
        // and per-line bet now chosen.
        model.betAmount = betLines;
        model.lineBet = betPerLine;
        if (model.isWinAboveThreshold()) {
            umbrellaImage.draw();
        }
    }
    @Override
    protected void setLineHighlight(int value, boolean show) {
        // Later draws paint over earlier ones, so the background comes first and the auto-mode
        // badge last; value reaches updateCounters as the amount shown in the right counter.
        updateReels();
        backgroundSprite.draw();
        drawSymbols();
        updateCounters(value);
        onSetup();
        drawLines();
        gnomeBody.update();
        messages.drawMessage();
        refreshUmbrella();
        if (autoMode) {
            autoSprite.draw();
        }
    }
    @Override
    public void initScreen(GameClient context) {
        // Reel geometry and line counts are assigned before super.initScreen; sounds, fonts and
        // sprites are set up after it.
        width = 640;
        height = 480;
        model = new BonusView(this);
        model.setView(context);
        attendantScreen = new DoubleGameScene(this, model);
        freeGamesScreen = new GnomeBonusScreen(this, model);
        maxLines = 9;
        lineCount = maxLines;
        // Copies maxLines * 2 = 18 points from pointTable, one per table entry, so maxLines above
        // 9 would run past the table.
        for (int index = 0; index < maxLines * 2; ++index) {
            reelPositions[index] = new ContextPoint(GameState.loaderState);
            reelPositions[index].x = pointTable[index].x;
            reelPositions[index].y = pointTable[index].y;
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        symbolCount = 9;
        reelX = 48;
        reelY = 64;
        reelStepX = 112;
        turnsBase = 10;
        turnsStep = 2;
        initialTurns = 24;
        super.initScreen(context);
        umbrellaImage = new Sprite(this);
        umbrellaImage.setBackground("Graphics\\Umbrella.bmp");
        umbrellaImage.x = 465.0f;
        umbrellaImage.y = 453.0f;
        rowCount = 96;
        spinSpeed = 112;
        // GnomeSprites fields are assigned through the class, so each later load overwrites the stored
        // id.
        GnomeSprites.setting1 = GameState.connection.sounds.loadSound("Sounds\\Tone1.wav", this);
        GnomeSprites.setting2 = GameState.connection.sounds.loadSound("Sounds\\Tone2.wav", this);
        GnomeSprites.setting3 = GameState.connection.sounds.loadSound("Sounds\\Tone3.wav", this);
        GnomeSprites.setting4 = GameState.connection.sounds.loadSound("Sounds\\Tone4.wav", this);
        GnomeSprites.setting5 = GameState.connection.sounds.loadSound("Sounds\\Hold1.wav", this);
        GnomeSprites.setting6 = GameState.connection.sounds.loadSound("Sounds\\Hold2.wav", this);
        GnomeSprites.setting7 = GameState.connection.sounds.loadSound("Sounds\\Hold3.wav", this);
        GnomeSprites.setting8 = GameState.connection.sounds.loadSound("Sounds\\Hold4.wav", this);
        GnomeSprites.setting9 = GameState.connection.sounds.loadSound("Sounds\\Hold5.wav", this);
        GnomeSprites.setting10 = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        GnomeSprites.setting11 = GameState.connection.sounds.loadSound("Sounds\\Forward.wav", this);
        GnomeSprites.setting12 = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", this);
        GnomeSprites.setting13 = GameState.connection.sounds.loadSound("Sounds\\Bet.wav", this);
        GnomeSprites.setting14 = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(GnomeSprites.setting14)).looping = true;
        GnomeSprites.setting15 = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        GnomeSprites.setting16 = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        GnomeSprites.setting17 = GameState.connection.sounds.loadSound("Sounds\\BnsIntro.wav", this);
        GnomeSprites.setting18 = GameState.connection.sounds.loadSound("Sounds\\TurnLever.wav", this);
        GnomeSprites.setting19 = GameState.connection.sounds.loadSound("Sounds\\OpenTrolley.wav", this);
        GnomeSprites.setting20 = GameState.connection.sounds.loadSound("Sounds\\BonusWin.wav", this);
        GnomeSprites.setting21 = GameState.connection.sounds.loadSound("Sounds\\BonusLose.wav", this);
        GnomeSprites.setting22 = GameState.connection.sounds.loadSound("Sounds\\ExtraWin.wav", this);
        GnomeSprites.setting23 = GameState.connection.sounds.loadSound("Sounds\\ExtraLose.wav", this);
        GnomeSprites.setting24 = GameState.connection.sounds.loadSound("Sounds\\ExtraOpen.wav", this);
        // The base-class sound slots reuse ids loaded above: multipliers start at Tone1, lines at
        // Credit, turns at Bet, auto at Rotate, line wins at Stop, free games at Money and jackpot
        // at BnsIntro.
        multSoundBase = GnomeSprites.setting1;
        for (int index = 0; index < 5; ++index) {
            // Loads Hold1 to Hold5 again into lineSounds, apart from setting5 to setting9.
            lineSounds[index] = GameState.connection.sounds.loadSound("Sounds\\Hold" + (index  + 1) + ".wav", this);
        }
        lineSoundBase = GnomeSprites.setting10;
        turnSoundBase = GnomeSprites.setting13;
        autoSoundBase = GnomeSprites.setting14;
        lineWinSoundBase = GnomeSprites.setting15;
        freeGamesSoundIndex = GnomeSprites.setting16;
        jackPotSound = GnomeSprites.setting17;
        betFont.spacing = 9;
        betFont.alignment = Alignment.alCenter;
        backFont.spacing = 17;
        backFont.alignment = Alignment.alRight;
        bonusSprite = new FrameAnimation(this);
        bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 2, -1);
        bonusSprite.setLayer(10);
        // Not looping, so the animation stops after one run and BonusFrameListener passes the stop
        // to onBonusFrame, which decides whether to restart it.
        bonusSprite.loop = false;
        bonusSprite.stopListener = new BonusFrameListener(this, bonusSprite);
        winCaption = new Sprite(this);
        winCaption.setBackground("Graphics\\WinCapt.bmp");
        winCaption.x = 222.0f;
        winCaption.y = 15.0f;
        messages = new BonusMessages(this);
        messages.mainGame = model;
        ((DoubleGameScene)attendantScreen).messages = messages;
        gnomeBody = new GnomeBody(this);
        for (int index = 0; index < maxLines; ++index) {
            {
                int lineIndex;
                lineSprites[index].x = 40.0f;
                lineHighlights[index] = new Sprite(this);
                // Highlight files are numbered from 1, so index 0 loads Lines\Stricted\1.bmp.
                lineIndex = (index + 1);
                lineHighlights[index].setBackground("Graphics\\Lines\\Stricted\\" + lineIndex + ".bmp");
                lineHighlights[index].x = 40.0f;
            } }
        lineSprites[0].y = 223.0f;
        lineSprites[1].y = 79.0f;
        lineSprites[2].y = 364.0f;
        lineSprites[3].y = 143.0f;
        lineSprites[4].y = 102.0f;
        lineSprites[5].y = 110.0f;
        lineSprites[6].y = 240.0f;
        lineSprites[7].y = 255.0f;
        lineSprites[8].y = 127.0f;
        lineHighlights[0].y = 223.0f;
        lineHighlights[1].y = 79.0f;
        lineHighlights[2].y = 364.0f;
        lineHighlights[3].y = 143.0f;
        lineHighlights[4].y = 102.0f;
        lineHighlights[5].y = 110.0f;
        lineHighlights[6].y = 290.0f;
        lineHighlights[7].y = 255.0f;
        lineHighlights[8].y = 127.0f;
        screenWidth = 439;
        screenHeight = 461;
        direction = -1;
    }
    @Override
    protected void onStateExit() {
        // Returns the message bar to info mode, then redraws at once with the gnome button frames.
        messages.setMode(MessageType.bmInfo);
        drawNow(GnomeSprites.buttonFrames);
    }
    public void drawLineHighlight(int index) {
        // Only indices 0 to 8 are filled by initScreen.
        lineHighlights[index].draw();
    }
    @Override
    protected void requestAttendant() {
        // The call-attendant message is set before the base class handles the request.
        messages.setMode(MessageType.bmCallAttendant);
        super.requestAttendant();
    }
    @Override
    protected void onSetup() {
        int index = 0;
        // Idle draws a highlight for each bet line, only when betChanged; showing lines stops
        // lines up to bonusIndex; asking for the double game or showing the bonus intro stops all
        // spinTotal winning lines.
        switch (state) {
          case rsIdle:
            {
              for (; index < betLines; ++index) {
                  if (betChanged) {
                      drawLineHighlight(index);
                  }
              }
              break;
            }
          case rsShowLines:
            {
              // Inclusive bound: with bonusIndex 2, lines for symbolIds[0], [1] and [2] are
              // stopped.
              for (; index <= bonusIndex; ++index) {
                  stopLine(model.symbolIds[index]);
              }
              break;
            }
          case rsAskGoDoubleGame:
          case rsShowBonusIntro:
            {
              for (; index < model.spinTotal; ++index) {
                  stopLine(model.symbolIds[index]);
              }
              break;
            }
          default:
            break;
        }
    }
    @Override
    protected void onRingStopped() {
        // Info mode is the default and is replaced only when the result carries PrizeLines.
        messages.setMode(MessageType.bmInfo);
        if (model.paylines.containsFlag(BonusFlag.PrizeLines)) {
            messages.setMode(MessageType.bmPrizeLine);
            // The first prize line's payout is its weight times the per-line bet, so weight 5 at 2
            // per line shows 10; secondCount is the 1-based symbol id.
            messages.firstCount = model.lines[model.payloadBuffer[0]].weight * betPerLine;
            messages.secondCount = model.symbolIds[0] + 1;
            waitButton.interval = 12;
        }
        super.onRingStopped();
    }
    public void updateCounters(int amount) {
        // When boolValue is false, the per-line bet is drawn at both top corners and the total
        // bet, lines times per-line bet, at x 176.
        if (!boolValue) {
            betFont.drawNumber(8.0f, 43.0f, betPerLine, -1, -1);
            betFont.drawNumber(624.0f, 45.0f, betPerLine, -1, -1);
            backFont.alignment = Alignment.alRight;
            backFont.drawNumber(176.0f, 15.0f, betLines * betPerLine, -1, -1);
        }
        // The win caption appears in the states that show a prize: showing lines, asking for the
        // double game, bonus intro and pouring money.
        if (state == RoundState.rsShowLines || state == RoundState.rsAskGoDoubleGame || state == RoundState.rsShowBonusIntro || state == RoundState.rsPouringMoney) {
            winCaption.draw();
        }
        // The middle counter at x 384 shows the line count before and during a spin, then the
        // prize: running sum while lines show, total win before the double game or bonus,
        // remaining win while pouring.
        switch (state) {
          case rsIdle:
          case rsTurns:
          case rsBeforeTurns:
          case rsRingStopped:
          case rsCallAttendant:
            {
              backFont.alignment = Alignment.alRight;
              if (!boolValue) {
                  backFont.drawNumber(384.0f, 15.0f, betLines, -1, -1);
              }
              break;
            }
          case rsShowLines:
            {
              int totalPrize = 0;
              // Sums the payouts of lines shown so far: weights 5 and 3 at 2 per line with
              // bonusIndex 1 read 16.
              for (int index = 0; index <= bonusIndex; ++index) {
                  totalPrize += model.lines[model.payloadBuffer[index]].weight * betPerLine;
              }
              backFont.alignment = Alignment.alRight;
              if (!boolValue) {
                  backFont.drawNumber(384.0f, 15.0f, totalPrize, -1, -1);
              }
              break;
            }
          case rsAskGoDoubleGame:
          case rsShowBonusIntro:
            backFont.alignment = Alignment.alRight;
            if (!boolValue) {
                backFont.drawNumber(384.0f, 15.0f, model.totalWin.intValue(), -1, -1);
            }
            break;
          case rsPouringMoney:
            backFont.alignment = Alignment.alRight;
            if (!boolValue) {
                backFont.drawNumber(384.0f, 15.0f, winRemaining, -1, -1);
            }
            break;
          default:
            break;
        }
        switch (state) {
          case rsPouringMoney:
            if (!boolValue) {
                // Amount already poured: with getUnitCount 100 and 30 remaining, the counter reads
                // 70.
                amount = model.getUnitCount() - winRemaining;
            }
            else {
                amount = winAmount - winRemaining;
            }
            break;
          default:
            break;
        }
        backFont.alignment = Alignment.alRight;
        // With boolValue set, the right counter shows getUnitCount in place of amount, whatever
        // the state.
        int totalWin = boolValue.booleanValue() ? model.getUnitCount() : amount;
        backFont.drawNumber(617.0f, 15.0f, totalWin, -1, -1);
    }
    @Override
    protected void nextSpinStep() {
        super.nextSpinStep();
        // After the base step, the message bar shows the payout and 1-based symbol of the line at
        // bonusIndex.
        messages.firstCount = model.lines[model.payloadBuffer[bonusIndex]].weight * betPerLine;
        messages.secondCount = model.symbolIds[bonusIndex] + 1;
        messages.setMode(MessageType.bmPrizeLine);
    }
    @Override
    protected void onIdleStart() {
        messages.setMode(MessageType.bmTakeOrRisk);
    }
    @Override
    protected void resolveRound() {
        super.resolveRound();
    }
    @Override
    protected void resolveBonusRound() {
        super.resolveBonusRound();
    }
    protected void onBonusFrame() {
        // Replays the bonus animation until it has run 9 times
        ++bonusSprite.zOrder;
        if (bonusSprite.zOrder < 9) {
            bonusSprite.restart();
            bonusSprite.setEnabled(true);
        }
        else if (state == RoundState.rsShowBonusIntro) {
            onIntroDone();
        }
    }
    @Override
    protected void prepareTurns() {
        super.prepareTurns();
    }
    @Override
    protected String getTag() {
        return "Gnome";
    }
    @Override
    protected int getFreeIndex() {
        return 13;
    }
}
