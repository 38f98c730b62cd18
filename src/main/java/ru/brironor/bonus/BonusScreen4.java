/*
 * Runs a two-stage bonus screen. In the wish stage, each wish asks the game for a result that
 * lights one of six pyramids. In the extra stage, rows of a five-column grid are revealed cell by
 * cell, from the bottom row upward. The methods taking an Object parameter are entry points for
 * outside callbacks, and the constructor attaches listener objects that receive this screen to its
 * timers, animations and sounds. Every phase change goes through setState, which also reports a
 * hint code. Winnings are paid out through startPouring and onPouringTick, which finish in
 * checkExtraOrExit; that call either enters the extra stage once or exits.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BonusScreen4 extends Screen {

    /**
     * Current phase of the screen. It is assigned only inside setState, so each change is also
     * reported through sendStateHint.
     */
    private BonusState8 state;

    /**
     * Flipped only by toggleAuto. While true, several handlers re-arm blinkTimer after each step,
     * and onIndex accepts fewer input codes.
     */
    public boolean autoMode;

    private HandShowKind shield;

    /**
     * Set to SpinGameConfig.wishCount in onPause and reduced by one in each makeWish call.
     * startNextWish ends the wish stage once it reaches zero or less.
     */
    private int wishesLeft;

    /**
     * Counted up in onFrogEnd when boolValue is set outside the extra stage; the fourth count
     * calls enterExtra. onMissTimer resets it to zero.
     */
    private int missCount;

    /**
     * Pyramid index taken from game.bonusResult in makeWish. Only entries 0 to 5 of piramidSprites
     * and blinkPiramids are created, so updateAnimations needs this value to stay within 0..5.
     */
    private int sfinksSlot;

    /**
     * One entry per extra row, where 0 means the row is still open. sendStateHint turns the open
     * rows into bits of its hint code.
     */
    private int[] rowDone;

    /**
     * Column (0..4) that is currently being revealed in row rowIndex. It is first set to the
     * player's pick, then moved by onRotateEnd to the leftmost column that is not yet filled.
     */
    private int selectedCell;

    private int rowCount;

    /**
     * Extra row in play. It is set by startRound and advanced by onWishTimer, and drawing places
     * row i at 63 * i pixels above row 0.
     */
    private int rowIndex;

    /**
     * Column picked in each extra row. drawExtra places cellFrame at that column for every row
     * below rowIndex.
     */
    private int[] rowSymbols;

    /**
     * One sprite per cell symbol, index 0..16. Index 16 is the symbol that rotateCell writes
     * across a whole row when the game reports no result.
     */
    private Sprite[] cellImages;

    /**
     * Symbol index per grid cell, filled one row at a time by rotateCell. drawExtra uses it only
     * for cells marked in filledCells.
     */
    private int[][] cellSymbols;


    /**
     * Marks which grid cells have finished rotating; drawExtra draws only these. onPause clears
     * all 25 cells, and onRotateEnd sets them one at a time.
     */
    private boolean[][] filledCells;

    private Random random;

    private CardGame game;

    private Sprite background;

    private Sprite backgroundAlt;

    private Sprite autoButton;

    private Sprite cellFrame;

    private Sprite lightBlink;

    private Sprite winUpTo;

    private Sprite extraBack;

    private FrameAnimation[] blinkPiramids;

    private FrameAnimation tryAgainSprite;

    private FrameAnimation noMoreWishesSprite;

    private FrameAnimation starSprite;

    private FrameAnimation shineSprite;

    private FrameAnimation frogSprite;

    private FrameAnimation sfinksSprite;

    private FrameAnimation sfinksDisappear;

    private FrameAnimation torchRight;

    private FrameAnimation torchLeft;

    private FrameAnimation rotateCellSprite;

    private FrameAnimation hold5Sprite;

    private FrameAnimation holdsSprite;

    private int[] counters;

    private NumberDisplay winUpToFont;

    private NumberDisplay prizeFont;

    protected NumberDisplay bnsFont;

    private NumberDisplay backFont;

    private int frogSound;

    private int rotateEndSound;

    private int rotateSound;

    private int extraBackSound;

    private int extraLoseSound;

    private int wishSound;

    private int backSound;

    private int introSound;

    private int moneySound;

    private Button winTimer;

    private Button delayTimer;

    private Button entryTimer;

    private Button endTimer;

    private Button exitTimer;

    private Button missTimer;

    private Button goTimer;

    private Button stepTimer;

    private Button wishTimer;

    private Button blinkTimer;

    private boolean lightOn;

    private Sprite[] piramidSprites;

    /**
     * Ticks remaining in the payout. startPouring sets it to 50, so a payout never lasts more than
     * 50 ticks.
     */
    private int pourTicks;

    /**
     * Amount still to pay during a payout. drawHud shows it, and shows credits as units plus
     * totalWin minus this value, so the credit figure rises as it falls.
     */
    private int pourLeft;

    private int pourAmount;

    private int savedScore;

    /**
     * Set by onEntryTimer. When set, onMissTimer collects the winnings instead of resetting the
     * miss count.
     */
    private boolean wishDone;

    /**
     * While true, updateAnimations draws sfinksDisappear. onStoneReady sets it, and onFrogEnd and
     * startNextWish clear it.
     */
    private boolean waitFlag;

    /**
     * Selects the extra-stage drawing, the HUD layout and the input branch. Only onEnterExtra sets
     * it, and onPause clears it.
     */
    private boolean extraMode;

    private boolean paused2;

    /**
     * totalWin at the moment the extra stage begins. The extra HUD shows it apart from what has
     * been won since, which is totalWin minus this value.
     */
    private int extraBase;

    /**
     * Payout baseline for the wish stage. onPayout pays totalWin minus this value outside the
     * extra stage and then moves the baseline up to totalWin.
     */
    private int lastScore;





    /**
     * Raised in onFrogEnd when the wish result is 5. checkExtraOrExit then enters the extra stage
     * instead of exiting, and startNextWish clears it when the wishes run out.
     */
    private boolean extraPending;

    /**
     * Set when an extra round ends in a win or a loss. Once set, checkExtraOrExit no longer calls
     * enterExtra, so the extra stage is entered from a payout at most once per session.
     */
    private boolean extraDone;


    /**
     * Builds every sprite, animation, font, timer and sound up front; no state for a session is
     * prepared here, because onPause does that. Timers (Button objects) get an interval and a
     * listener, and most of them start disabled.
     */
    public BonusScreen4(GameContext paramGameContext,CardGame paramCardGame) {
        super(paramGameContext);
        counters = new int[7];

        piramidSprites = new Sprite[7];
        blinkPiramids = new FrameAnimation[7];

        filledCells = new boolean[5][5];
        rowDone = new int[5];
        cellSymbols = new int[5][5];

        cellImages = new Sprite[17];
        rowSymbols = new int[5];

        actions = new SortedBonusSet(this);

        random = new Random();

        paused = true;
        game = paramCardGame;

        background = new Sprite(paramGameContext);
        background.setBackground("Graphics\\Bonus\\Back.bmp");
        background.x = 0;
        background.y = 0;

        autoButton = new Sprite(paramGameContext);
        autoButton.setBackground("Graphics\\Auto.bmp");
        autoButton.x = 574;
        autoButton.y = 12;

        backgroundAlt = new Sprite(paramGameContext);
        backgroundAlt.setBackground("Graphics\\Bonus\\Back.bmp");
        backgroundAlt.x = 0;
        backgroundAlt.y = 0;

        // Only six pyramid images are loaded, indices 0..5, although the arrays hold seven
        // entries.
        for(int i = 0;i<6;i++){
            piramidSprites[i] = new Sprite(paramGameContext);
            piramidSprites[i].setBackground("Graphics\\Bonus\\BackPiramids\\"+i+".bmp");
            piramidSprites[i].x = 0;
            piramidSprites[i].y = 85;
        }


        for(int i = 0;i<6;i++){
            blinkPiramids[i] = new FrameAnimation(paramGameContext);
            blinkPiramids[i].setFrameRange("Graphics\\Bonus\\BlinkPiramids\\"+i+".bmp", 2,-1);
            blinkPiramids[i].offsetX = 510;
            // Blinking pyramids are stacked 65 pixels apart, from y 331 for index 0 upward. The
            // top one, index 5, is then moved to y 7 instead of the computed 6.
            blinkPiramids[i].offsetY = 331 - i*65;
            blinkPiramids[i].setLayer(8);
            blinkPiramids[i].loop = true;
            blinkPiramids[i].setEnabled(false);
        }
        blinkPiramids[5].offsetY = 7;

        starSprite = new FrameAnimation(paramGameContext);
        starSprite.setFrameRange("Graphics\\Star.bmp", 4,-1);
        starSprite.setLayer(20);
        starSprite.setEnabled(false);
        starSprite.loop = false;
        starSprite.offsetX = 5;
        starSprite.offsetY = 10;
        // The stopListener runs when the non-looping star animation ends, and receives this
        // screen.
        starSprite.stopListener = new GameSignalOne(this, starSprite);

        shineSprite = new FrameAnimation(paramGameContext);
        shineSprite.setFrameRange("Graphics\\Bonus\\DiamPrmdShine.bmp",2,-1);
        shineSprite.setLayer(80);
        shineSprite.setEnabled(false);
        shineSprite.loop = false;
        shineSprite.offsetX = 5;
        shineSprite.offsetY = 10;


        holdsSprite = new FrameAnimation(paramGameContext);
        holdsSprite.setFrameRange("Graphics\\Extra\\Holds.bmp",2,-1);
        holdsSprite.setLayer(20);
        holdsSprite.setEnabled(false);
        holdsSprite.loop = true;
        holdsSprite.offsetX = 111;
        holdsSprite.offsetY = 317;

        winUpTo = new Sprite(paramGameContext);
        winUpTo.setBackground("Graphics\\Extra\\WinUpTo.bmp");
        winUpTo.x = 166;
        winUpTo.y = 17;

        sfinksSprite = new FrameAnimation(paramGameContext);
        sfinksSprite.setFrameRange("Graphics\\Bonus\\Sfinks.bmp", 4,-1);
        sfinksSprite.setLayer(10);
        sfinksSprite.setEnabled(false);
        sfinksSprite.loop = false;
        sfinksSprite.offsetX = 16;
        sfinksSprite.offsetY = 0;
        sfinksSprite.stopListener = new GameSignalEleven(this,sfinksSprite);

        sfinksDisappear = new FrameAnimation(paramGameContext);
        sfinksDisappear.setFrameRange("Graphics\\Bonus\\sfinksDisappear.bmp", 10,-1);
        sfinksDisappear.offsetX = sfinksSprite.offsetX;
        sfinksDisappear.offsetY = sfinksSprite.offsetY;
        sfinksDisappear.setLayer(10);
        sfinksDisappear.loop = false;
        // Plays backwards (forward = false) from the same position as sfinksSprite, and reports
        // its end through stopListener.
        sfinksDisappear.forward = false;
        sfinksDisappear.setEnabled(false);
        sfinksDisappear.stopListener = new GameSignalTwelve(this,sfinksDisappear);

        frogSprite = new FrameAnimation(paramGameContext);
        frogSprite.setFrameRange("Graphics\\Bonus\\FrogAnim.bmp",4,-1);
        frogSprite.setLayer(10);
        frogSprite.setEnabled(false);
        frogSprite.loop = true;
        frogSprite.offsetX = 370;
        frogSprite.offsetY = 322;
        frogSprite.changeListener = new GameSignalThirteen(this,frogSprite);

        tryAgainSprite = new FrameAnimation(paramGameContext);
        tryAgainSprite.setFrameRange("Graphics\\Bonus\\TryAgain.bmp",2,-1);
        tryAgainSprite.setLayer(10);
        tryAgainSprite.setEnabled(false);
        tryAgainSprite.loop = true;
        tryAgainSprite.offsetX = 173;
        tryAgainSprite.offsetY = 16;

        noMoreWishesSprite = new FrameAnimation(paramGameContext);
        noMoreWishesSprite.setFrameRange("Graphics\\Bonus\\NoMoreWishes.bmp",2,-1);
        noMoreWishesSprite.setLayer(10);
        noMoreWishesSprite.setEnabled(false);
        noMoreWishesSprite.loop = true;
        noMoreWishesSprite.offsetX = 156;
        noMoreWishesSprite.offsetY = 18;

        hold5Sprite = new FrameAnimation(paramGameContext);
        hold5Sprite.setFrameRange("Graphics\\Bonus\\Hold5Blink.bmp",2,-1);
        hold5Sprite.setLayer(8);
        hold5Sprite.setEnabled(false);
        hold5Sprite.loop = true;
        hold5Sprite.offsetX = 131;
        hold5Sprite.offsetY = 418;

        torchRight = new FrameAnimation(paramGameContext);
        torchRight.setFrameRange("Graphics\\Extra\\TorchRight.bmp", 6,-1);
        torchRight.setLayer(8);
        torchRight.setEnabled(true);
        torchRight.loop = true;
        torchRight.offsetX = 571;
        torchRight.offsetY = 74;

        torchLeft = new FrameAnimation(paramGameContext);
        torchLeft.setFrameRange("Graphics\\Extra\\TorchLeft.bmp", 6,-1);
        torchLeft.setLayer(8);
        torchLeft.setEnabled(true);
        torchLeft.loop = true;
        torchLeft.offsetX = 12;
        torchLeft.offsetY = 76;

        rotateCellSprite = new FrameAnimation(paramGameContext);
        rotateCellSprite.setFrameRange("Graphics\\Extra\\RotateCell.bmp",8,-1);
        rotateCellSprite.setLayer(6);
        rotateCellSprite.setEnabled(false);
        rotateCellSprite.loop = false;
        rotateCellSprite.offsetX = 80;
        rotateCellSprite.offsetY = 284;
        rotateCellSprite.stopListener = new GameSignalFourteen(this,rotateCellSprite);

        lightBlink = new Sprite(paramGameContext);
        lightBlink.setBackground("Graphics\\Extra\\LightBlink.bmp");
        lightBlink.x = 0;
        lightBlink.y = 0;

        cellFrame = new Sprite(paramGameContext);
        cellFrame.setBackground("Graphics\\Extra\\CellFrame.bmp");
        cellFrame.x = 0;
        cellFrame.y = 0;

        lightOn = true;

        // Starts with interval 1. onLightTimer later re-arms it with a random interval between 2
        // and 7.
        wishTimer = new Button(paramGameContext);
        wishTimer.interval = 1;
        wishTimer.setEnabled(false);
        wishTimer.listener = new GameSignalFifteen(this,wishTimer);

        backFont = new NumberDisplay(paramGameContext,20);
        backFont.drawText("Fonts\\BackFont.bmp",false);
        backFont.alignment = Alignment.alRight;

        bnsFont = new NumberDisplay(paramGameContext,12);
        bnsFont.drawText("Fonts\\BnsFont.bmp",false);
        bnsFont.alignment = Alignment.alCenter;

        prizeFont = new NumberDisplay(paramGameContext,7);
        prizeFont.drawText("Fonts\\PiramidaPrizeFont.bmp",false);
        prizeFont.alignment = Alignment.alCenter;

        winUpToFont = new NumberDisplay(paramGameContext,12);
        winUpToFont.drawText("Fonts\\WinUpToFont.bmp",false);
        winUpToFont.alignment = Alignment.alCenter;

        extraBack = new Sprite(paramGameContext);
        extraBack.setBackground("Graphics\\Extra\\Back.bmp");
        extraBack.x = 0;
        extraBack.y = 0;

        stepTimer = new Button(paramGameContext);
        stepTimer.listener = new GameSignalSixteen(this,stepTimer);

        goTimer = new Button(paramGameContext);
        goTimer.interval = 1;
        goTimer.listener = new GameSignalSeventeen(this,goTimer);

        missTimer = new Button(paramGameContext);
        missTimer.interval = 30;
        missTimer.listener = new GameSignalEighteen(this,missTimer);

        exitTimer = new Button(paramGameContext);
        exitTimer.interval = 60;
        exitTimer.listener = new GameSignalTwo(this,exitTimer);

        endTimer = new Button(paramGameContext);
        endTimer.interval = 120;
        endTimer.listener = new GameSignalThree(this,endTimer);

        delayTimer = new Button(paramGameContext);
        delayTimer.interval = 15;
        delayTimer.listener = new GameSignalFour(this, delayTimer);

        entryTimer = new Button(paramGameContext);
        entryTimer.interval = 18;
        entryTimer.listener = new GameSignalFive(this,entryTimer);

        winTimer = new Button(paramGameContext);
        winTimer.interval = 18;
        winTimer.listener = new GameSignalSix(this, winTimer);
        winTimer.setEnabled(false);

        blinkTimer = new Button(paramGameContext);
        blinkTimer.listener = new GameSignalSeven(this,blinkTimer);
        blinkTimer.interval = 20;
        blinkTimer.setEnabled(false);

        // The set of permitted actions starts empty here. onAutoStep and onIndex query it before
        // acting.
        actions.clear();

        lastScore = 0;
        paused2 = false;

        // Clears all five rows of the grid, so drawExtra finds nothing filled before the first
        // round.
        rowCount = 5;
        for(int i = 0;i<rowCount;i++){
            for(int j =0;j<5;j++){
                filledCells[i][j] = false;
                cellSymbols[i][j] = 0;
            }
            rowSymbols[i] = 0;
        }

        // One sprite per cell symbol, 0 to 16, loaded from numbered image files.
        for (int i = 0;i<17;i++){
            cellImages[i] = new Sprite(paramGameContext);
            cellImages[i].setBackground("Graphics\\Extra\\CellImages\\"+i+".bmp");
        }

        // Each sound is loaded once and kept by its index. Some get a listener for when playback
        // finishes, and the looping backgrounds get looping = true.
        introSound = GameState.connection.sounds.loadSound("Sounds\\BonusIntro.wav", paramGameContext);
        ((SoundEffect) GameState.connection.sounds.sounds.get(introSound)).listener = new GameSignalEight(this, SoundEffect.instance);

        backSound = GameState.connection.sounds.loadSound("Sounds\\BonusBack.wav", paramGameContext);
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).looping = true;

        wishSound = GameState.connection.sounds.loadSound("Sounds\\BonusMakeWish.wav", paramGameContext);
        ((SoundEffect) GameState.connection.sounds.sounds.get(wishSound)).listener = new GameSignalNine(this, SoundEffect.instance);

        extraBackSound = GameState.connection.sounds.loadSound("Sounds\\ExtraBack.wav", paramGameContext);
        ((SoundEffect) GameState.connection.sounds.sounds.get(extraBackSound)).looping = true;

        extraLoseSound = GameState.connection.sounds.loadSound("Sounds\\ExtraLose.wav", paramGameContext);

        rotateSound = GameState.connection.sounds.loadSound("Sounds\\ExtraStoneRotate.wav", paramGameContext);
        ((SoundEffect) GameState.connection.sounds.sounds.get(rotateSound)).listener = new GameSignalTen(this, SoundEffect.instance);

        rotateEndSound = GameState.connection.sounds.loadSound("Sounds\\ExtraStoneRotateEnd.wav", paramGameContext);

        frogSound = GameState.connection.sounds.loadSound("Sounds\\SymbFrog.wav", paramGameContext);

        moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", paramGameContext);
    }

    /**
     * Stops the end and delay timers and the extra background sound, then pays out. In the extra
     * stage the whole totalWin is poured; otherwise only the gain since lastScore is poured. For
     * example, with lastScore 100 and totalWin 160, 60 is poured, and lastScore becomes 160.
     */
    void onPayout(Object paramObject){
        endTimer.setEnabled(false);
        delayTimer.setEnabled(false);
        paused2 = true;
        ((SoundEffect) GameState.connection.sounds.sounds.get(extraBackSound)).stop();

        if (extraMode){
            startPouring(game.totalWin);
        }else{
            startPouring(game.totalWin - lastScore);
        }
        lastScore = game.totalWin;
    }

    /**
     * The single place where the phase changes, so each change is also announced with
     * sendStateHint.
     */
    private void setState(BonusState8 paramBonusState8) {
        state = paramBonusState8;
        sendStateHint(paramBonusState8);
    }

    /**
     * Starts play in extra row paramInt: it starts the extra background sound, asks the game to
     * start a row, and goes idle. A row index within 0..rowCount-1 arms entryTimer at interval 1.
     * An index past the last row, such as 5 when rowCount is 5, counts as clearing the grid and
     * calls beginExtraWin.
     */
    private void startRound(int paramInt){
        ((SoundEffect) GameState.connection.sounds.sounds.get(extraBackSound)).play();
        wishTimer.setEnabled(true);
        ((GameData) game).startExtraRow();
        rowIndex = paramInt;
        setState(BonusState8.bsIdle);
        if (paramInt<=rowCount-1){
            entryTimer.interval = 1;
            entryTimer.setEnabled(true);
        }else{
            beginExtraWin();
        }
    }

    /**
     * One payout step. The timer interval starts at 10 and drops by one per tick while above 2,
     * paying 1 each time; that gives 8 single-unit ticks. After that, each tick pays pourLeft /
     * pourTicks, but at least 1.
     */
    void onPouringTick(Object paramObject){
        int i;
        // first ticks pay one unit each, then the rest is split over the remaining ticks
        if (stepTimer.interval>2){
            stepTimer.interval--;
            i = 1;
        }
        else {
            // For example, a payout of 500 has 492 left after the 8 single-unit ticks, with 42
            // ticks remaining, so the next step pays 492 / 42 = 11. When less than one unit per
            // tick remains, the division gives 0, which is raised to 1.
            i = pourLeft / pourTicks;
            if (i==0) i = 1;
        }
        pourTicks--;
        pourLeft -= i;

        // The payout ends when the amount is used up or the 50 ticks run out. checkExtraOrExit
        // then sets pourLeft to zero, so any remainder left after the last tick is not paid in
        // further steps.
        if ((pourLeft <= 0) || (pourTicks <= 0)){
            checkExtraOrExit();
        }else{
            ((SoundEffect) GameState.connection.sounds.sounds.get(moneySound)).play();
        }
    }

    /**
     * Builds a hint code for the new phase and sends it with sendIndex, but only when started is
     * set. If boolValue is set, the code is forced to 0.
     */
    private void sendStateHint(BonusState8 paramBonusState8){
        int i;
        switch (paramBonusState8) {
            case bsIdle:
            case bsIdleFirst:
                if (extraMode) {
                    i = 0;
                    // In the extra stage, bit j + 1 is set for each open row j. For example, with
                    // rowDone = {1,0,1,0,0}, the bits are 4 + 16 + 32 = 52; with all rows open,
                    // they add to 62.
                    for (int j = 0; j<5; j++){
                        if (rowDone[j] == 0) {
                            i = i | (1 << (j + 1));
                        }
                    }
                }
                else {
                    i = 34;
                }
                break;
            case bsNoMoreWishes:
                i = 32;
                break;
            case bsWaitExtra:
                i = 512;
                break;
            default:
                i = 262144;
                break;
        }
        if (boolValue) {
            i = 0;
        }
        if ((i != -1) && (started)) {
            sendIndex(i);
        }
    }

    /**
     * Moves to the next wish, or ends the wish stage once wishesLeft is zero or less by arming the
     * end and delay timers and clearing extraPending.
     */
    private void startNextWish(){
        blinkTimer.setEnabled(false);
        if (wishesLeft<=0){
            extraPending = false;
            endTimer.setEnabled(true);
            delayTimer.setEnabled(true);
        }else {
            paused2 = false;
            setState(BonusState8.bsEntry);
            if (boolValue){
                // With boolValue set, entryTimer gets interval 1 instead of 18.
                entryTimer.interval = 1;
            }else{
                entryTimer.interval = 18;
            }
            waitFlag = false;
            tryAgainSprite.setEnabled(false);
            noMoreWishesSprite.setEnabled(false);
            entryTimer.setEnabled(true);
        }
    }

    /**
     * The intro sound is chosen by comparing wishesLeft with the starting count before the
     * decrement below, so only the first wish of a session gets it.
     */
    private void makeWish(int paramInt){
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).stop();
        if (wishesLeft == SpinGameConfig.wishCount) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(introSound)).play();
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(wishSound)).play();
        }
        blinkTimer.setEnabled(false);
        hold5Sprite.setEnabled(false);
        tryAgainSprite.setEnabled(false);
        // replaySimpleBonus sets game.bonusResult. A result of -1 ends the bonus through
        // exitBonus; any other value becomes the lit pyramid.
        wishesLeft--;
        game.replaySimpleBonus();
        if (game.bonusResult != -1) {
            // A result of 5 also starts the shine effect. onFrogEnd later treats the same value as
            // the route into the extra stage.
            if (((GameData) game).bonusResult == 5) {
                shineSprite.setEnabled(true);
            }
            sfinksSlot = ((GameData) game).bonusResult;
            // Every blinking pyramid is switched off first, so that only the chosen one blinks.
            for (int i1 = 0; i1 < 6; i1++){
                blinkPiramids[i1].setEnabled(false);
            }
            blinkPiramids[sfinksSlot].setEnabled(true);
            starSprite.setEnabled(true);
            starSprite.restart();
            setState(BonusState8.bsMakeWish);
        } else {
            exitBonus();
        }
    }

    /**
     * Switches the screen into the extra stage and starts at row 0. It sets extraMode, which
     * enterExtra does not do.
     */
    void onEnterExtra(Object paramObject){
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).stop();
        goTimer.setEnabled(false);
        extraMode = true;
        paused2 = false;
        startRound(0);
    }

    /**
     * Draws the HUD numbers. If boolValue is set, only the credit figure is drawn.
     */
    private void drawHud(){
        if (!boolValue) {
            backFont.drawNumber(250, 419, game.getBet(), -1, -1);
            // During a payout or at exit, the running amount replaces the win figure, and credits
            // are shown as units plus totalWin minus pourLeft. For example, with 1000 units,
            // totalWin 60 and 60 still left, 1000 is shown; once pourLeft reaches 0, 1060 is
            // shown.
            if ((state == BonusState8.bsPouringMoney) || (state == BonusState8.bsExit)) {
                if (extraMode) {
                    backFont.drawNumber(142, 419, pourLeft, -1, -1);
                } else {
                    backFont.drawNumber(422, 419, pourLeft, -1, -1);
                }
                backFont.drawNumber(593, 419, game.getUnitCount() + game.totalWin - pourLeft, -1, -1);
            } else {
                if (extraMode) {
                    backFont.drawNumber(142, 419, game.totalWin - extraBase, -1, -1);
                    backFont.drawNumber(422, 419, extraBase, -1, -1);
                } else {
                    backFont.drawNumber(422, 419, game.totalWin + game.pendingWin, -1, -1);
                }
                backFont.drawNumber(593, 419, game.getUnitCount(), -1, -1);
            }
        } else {
            backFont.drawNumber(593, 419, game.getUnitCount(), -1, -1);
        }
        if (!extraMode) {
            for (int i = 0;i<5;i++) {
                prizeFont.alignment = Alignment.alRight;
                // Prize column for the pyramids: bonusPays[i] times the bet, drawn 65 pixels
                // higher for each level from y 384.
                prizeFont.drawNumber(622, 384 - i * 65, game.bonusPays[i] * game.getBet(), -1, -1);
            }
            bnsFont.drawNumber(59, 444, wishesLeft, -1, -1);
        } else {
            winUpToFont.drawNumber(325, 17, game.getBet() * 390, -1, -1);
        }
    }

    /**
     * Starts a payout of paramInt: it resets the step interval to 10 and the tick budget to 50,
     * then enters bsPouringMoney. onPouringTick then pays it out step by step.
     */
    private void startPouring(int paramInt){
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).stop();
        frogSprite.setEnabled(false);
        blinkTimer.setEnabled(false);
        pourAmount = paramInt;
        pourLeft = pourAmount;
        stepTimer.interval = 10;
        stepTimer.setEnabled(true);
        pourTicks = 50;
        setState(BonusState8.bsPouringMoney);
    }

    void togglePaused(Object paramObject){
        paused2 = !paused2;
    }

    /**
     * Draws the wish-stage scene. The lit pyramid and its blinking overlay are both chosen by
     * sfinksSlot.
     */
    private void updateAnimations(){
        background.draw();
        piramidSprites[sfinksSlot].draw();
        blinkPiramids[sfinksSlot].applyOffset();

        frogSprite.applyOffset();

        if (hold5Sprite.isEnabled()) {
            hold5Sprite.applyOffset();
        }
        if (sfinksSprite.isEnabled()) {
            sfinksSprite.applyOffset();
        }
        if (waitFlag) {
            sfinksDisappear.applyOffset();
        }

        // The star effect is stamped at five random spots, x in 20..149 and y in 8..137. Each spot
        // is one frame ahead of the previous one, wrapping at frameCount, so the copies do not
        // blink in step.
        if (starSprite.isEnabled()){
            for (int i = 0; i<5;i++){
                int j = random.nextInt(130) + 20;
                int k = random.nextInt(130) + 8;
                int l = (starSprite.currentFrame + i) % starSprite.frameCount;
                starSprite.setFrameOffset(j,k,l);
            }
        }
        // Three shine points are drawn with x in 0..414 and y in 83..232, and y is then raised to
        // a sloped minimum. That minimum is 260 - 0.7x left of x 250 and x - 140 to the right, so
        // it is lowest near x 250.
        if (shineSprite.isEnabled()){
            for (int i = 0;i < 3;i++){
                int j = random.nextInt(415);
                int k = random.nextInt(150) + 83;


                if (j<250){
                    if (k<260-j*0.7){
                        k = (int) Math.ceil(260 - j*0.7);
                    }
                }else{
                    // The lower limit is applied before the upper limit, so the cap of 250 wins.
                    // For example, x = 400 gives a minimum of 260, which is then cut to 250.
                    if (k<j-140) k = j -140;
                    if (k>250) k = 250;
                }

                
                int l = (shineSprite.currentFrame + i)%shineSprite.frameCount;
                shineSprite.setFrameOffset(j,k,l);
            }
        }
        if (tryAgainSprite.isEnabled()) {
            tryAgainSprite.applyOffset();
        }
        if (noMoreWishesSprite.isEnabled()){
            noMoreWishesSprite.applyOffset();
        }
    }

    /**
     * Starts revealing the current extra row from column paramInt. It asks the game to play the
     * extra bonus and choose that cell, records the pick, and copies the row's symbols from
     * extraGrid. When bonusResult is -1, the row gets symbol 16 instead.
     */
    private void rotateCell(int paramInt){
        ((SoundEffect) GameState.connection.sounds.sounds.get(extraBackSound)).stop();
        ((SoundEffect) GameState.connection.sounds.sounds.get(rotateSound)).play();
        blinkTimer.setEnabled(false);
        setState(BonusState8.bsRotateCell);
        game.playExtraBonus();

        rowSymbols[rowIndex] = paramInt;
        selectedCell = paramInt;
        ((GameData) game).chooseExtraCell(selectedCell,0);

        for (int i = 0;i<5;i++){
            if (game.bonusResult == -1) {
                cellSymbols[rowIndex][i] = 16;
            }
            else{
                cellSymbols[rowIndex][i] = ((GameData) game).extraGrid[rowIndex][i];
            }
        }

        rotateCellSprite.setEnabled(true);
        rotateCellSprite.restart();
    }

    /**
     * Starts the sphinx animation from its first frame.
     */
    void onRotateDone(Object paramObject){
        sfinksSprite.setEnabled(true);
        sfinksSprite.restart();
    }

    private void setIdle(){
        setState(BonusState8.bsIdle);
    }

    /**
     * Raises waitFlag so that updateAnimations draws sfinksDisappear, and restarts that reverse
     * animation.
     */
    final void onStoneReady(Object paramObject){
        waitFlag = true;
        sfinksDisappear.restart();
        sfinksDisappear.setEnabled(true);
    }

    /**
     * Consumes a free spin, then pays out the whole totalWin.
     */
    private void autoPlay(){
        game.consumeFreeSpin();
        startPouring(game.totalWin);
    }

    /**
     * Stops the win timer and moves play up one extra row. When that row is past the last one,
     * startRound calls beginExtraWin.
     */
    final void onWishTimer(Object paramObject){
        winTimer.setEnabled(false);
        startRound(rowIndex+1);
    }

    /**
     * Ends a payout. The extra stage follows only if a result of 5 was seen and no extra round has
     * finished yet; otherwise the bonus exits.
     */
    private void checkExtraOrExit(){
        pourLeft = 0;
        stepTimer.setEnabled(false);
        if (extraPending && !extraDone) {
            enterExtra();
        } else {
            exitBonus();
        }
    }

    /**
     * Marks that a wish has been made, so the next onMissTimer collects winnings, and re-arms
     * entryTimer in bsEntry.
     */
    final void onEntryTimer(Object paramObject){
        exitTimer.setEnabled(false);
        wishDone = true;
        setState(BonusState8.bsEntry);
        entryTimer.setEnabled(true);
    }

    /**
     * Records totalWin as extraBase, so the extra HUD can separate the new gains. It sets
     * bsGoExtra, but startRound immediately replaces that with bsIdle, so two hints are sent in a
     * row.
     */
    private void enterExtra(){
        savedScore = game.totalWin;
        goTimer.setEnabled(true);
        setState(BonusState8.bsGoExtra);
        extraBase = game.totalWin;
        holdsSprite.setEnabled(true);
        frogSprite.setEnabled(false);
        startRound(SpinGameConfig.extraEntryRow);
    }

    /**
     * Toggles the light overlay drawn by drawExtra and re-arms wishTimer with a random interval of
     * 2 to 7.
     */
    final void onLightTimer(Object paramObject){
        wishTimer.setEnabled(false);
        lightOn = !lightOn;
        wishTimer.interval = random.nextInt(6)+2;
        wishTimer.setEnabled(true);
    }

    /**
     * Draws the extra-stage scene: backdrop, torches and the win-up-to banner, then the row
     * marker, the rotating cell, the revealed cells, the pick frames and the light overlay.
     */
    private void drawExtra(){
        extraBack.draw();
        torchRight.applyOffset();
        torchLeft.applyOffset();
        winUpTo.draw();

        // The row marker sits 63 pixels higher for each row, from y 317 for row 0.
        if ((state == BonusState8.bsIdle) || (state == BonusState8.bsIdleFirst)){
            holdsSprite.offsetX = 111;
            holdsSprite.offsetY = 317 - 63*rowIndex;
            holdsSprite.applyOffset();
        }

        if (rotateCellSprite.isEnabled()){
            rotateCellSprite.offsetX = 80 + 91*selectedCell;
            rotateCellSprite.offsetY = 284 - 63*rowIndex;
            rotateCellSprite.applyOffset();
        }
        for (int i = 0;i<rowCount;i++)
        {
            for (int j = 0;j<5;j++)
            {
                if (filledCells[i][j])
                {
                    // Cells are laid out 91 pixels apart across and 63 pixels apart upward. For
                    // example, row 2, column 3 is placed at x 363 and y 168.
                    int k = 90 + 91*j;
                    int l = 294 - 63 * i;

                    cellImages[cellSymbols[i][j]].setPosition(k, l);
                    // A prize label is added only when the grid value is neither -1 nor 15. It
                    // shows extraPays for that value times the bet, centred 42 pixels right of the
                    // cell origin.
                    if ((((GameData) game).extraGrid[i][j] != -1) &&
                            (((GameData) game).extraGrid[i][j] != 15))
                    {
                        int i1 = game.extraPays[((GameData) game).extraGrid[i][j]];


                        int i2 = game.getBet() * i1;
                        prizeFont.alignment = Alignment.alCenter;
                        prizeFont.drawNumber(k + 42, l + 3, i2, -1, -1);
                    }
                }
            }
        }
        // Rows already passed, those below rowIndex, get a frame at the column picked in them.
        for (int i = 0;i<rowIndex;i++){
            int j = 90 + 91*rowSymbols[i];

            cellFrame.setPosition(j,294 - 63*i);
        }
        if (lightOn){
            lightBlink.draw();
        }
    }

    /**
     * Decides what follows a finished wish when boolValue is not set. A result of 5 consumes a
     * free spin and waits for the player to enter the extra stage. Any other result offers another
     * try if wishes remain, or shows the no-more-wishes state if none do.
     */
    final void onFrogEnd(Object paramObject){
        waitFlag = false;
        if (!boolValue) {
            if (((GameData) game).bonusResult == 5) {
                extraPending = true;
                noMoreWishesSprite.setEnabled(true);
                setState(BonusState8.bsWaitExtra);
                game.consumeFreeSpin();
            } else {
                hold5Sprite.setEnabled(true);
                if (wishesLeft>0){
                    tryAgainSprite.setEnabled(true);
                    setIdle();
                } else {
                    noMoreWishesSprite.setEnabled(true);
                    setState(BonusState8.bsNoMoreWishes);
                }
            }
            if (autoMode) {
                blinkTimer.setEnabled(true);
            }
        } else if (!extraMode) {
            // If boolValue is set outside the extra stage, each call counts a miss. The first
            // three re-arm missTimer, and the fourth enters the extra stage.
            missCount++;
            if (missCount<4){
                missTimer.setEnabled(true);
            } else {
                enterExtra();
            }
        }
    }

    /**
     * Called when startRound gets a row past the last one. It shows the extra win, arms endTimer
     * with interval 6, and sets extraDone.
     */
    private void beginExtraWin(){
        setState(BonusState8.bsExtraWin);
        endTimer.interval = 6;
        endTimer.setEnabled(true);
        extraDone = true;
    }

    /**
     * Marks the current cell as revealed and moves to the leftmost unrevealed column of the row.
     * For example, a pick of column 2 is revealed in the order 2, 0, 1, 3, 4.
     */
    final void onRotateEnd(Object paramObject){
        boolean bool = false;
        filledCells[rowIndex][selectedCell] = true;
        for (int i = 0;i<5;i++){
            if (!filledCells[rowIndex][i]) {
                selectedCell = i;
                bool = true;
                break;
            }
        }
        // The row ends when all five cells are revealed, or at once when the game reported no
        // result. A result goes to bsExtraWin with the win timer; no result gives a loss that sets
        // extraDone.
        if (!bool||(game.bonusResult == -1)) {
            // The extra spin is consumed only when boolValue is not set.
            if (!boolValue){
                game.consumeExtraSpin();
            }
            if (game.bonusResult != -1) {
                setState(BonusState8.bsExtraWin);
                winTimer.interval = 40;
                winTimer.setEnabled(true);
            } else {
                setState(BonusState8.bsExtraLoss);
                ((SoundEffect) GameState.connection.sounds.sounds.get(extraLoseSound)).play();
                endTimer.interval = 6;
                endTimer.setEnabled(true);
                extraDone = true;
            }
        }else {
            // Otherwise the same animation and sound are replayed for the next cell in the row.
            rotateCellSprite.setEnabled(true);
            rotateCellSprite.restart();
            ((SoundEffect) GameState.connection.sounds.sounds.get(rotateSound)).play();
        }
    }

    /**
     * Leaves the bonus: it stops the animations, marker and music, and arms exitTimer, with the
     * interval of 60 set in the constructor.
     */
    private void exitBonus(){
        frogSprite.setEnabled(false);
        wishTimer.setEnabled(false);
        exitTimer.setEnabled(true);
        setState(BonusState8.bsExit);
        holdsSprite.setEnabled(false);
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).stop();
    }

    /**
     * Actions currently permitted. onAutoStep and onIndex check it before a wish, an extra step or
     * entering the extra stage.
     */
    private SortedBonusSet actions;

    /**
     * Reacts to the frog animation's frame: frame 0 moves it to layer 260, and any other frame
     * plays the frog sound and puts it back on layer 10.
     */
    final void onFrogTimer(Object param){
        if (frogSprite.currentFrame==0){
            frogSprite.setLayer(260);
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(frogSound)).play();
            frogSprite.setLayer(10);
        }
    }

    /**
     * Keeps blinkTimer running exactly while auto mode is on.
     */
    private void toggleAuto(){
        autoMode = !autoMode;
        if (autoMode){
            blinkTimer.setEnabled(true);
        } else {
            blinkTimer.setEnabled(false);
        }
    }

    /**
     * After a wish, it banks the winnings with collectWinnings and notifies listeners. Otherwise
     * it resets the miss count and the row flags in the wish stage, or returns to idle in the
     * extra stage. In both of those cases it re-arms missTimer when boolValue is set, or
     * blinkTimer in auto mode.
     */
    final void onMissTimer(Object param){
        entryTimer.setEnabled(false);
        if (wishDone){
            savedScore = game.totalWin;
            
            game.collectWinnings();
            notifyUpdate(this);
            
        } else if (!extraMode) {
            missCount = 0;
            if (boolValue){
                missTimer.setEnabled(true);
            } else if (autoMode){
                blinkTimer.setEnabled(true);
            }
            for (int i = 0; i<5; i++){
                rowDone[i] = 0;
            }
        } else {
            setState(BonusState8.bsIdle);
            if (boolValue){
                missTimer.setEnabled(true);
            }else if (autoMode){
                blinkTimer.setEnabled(true);
            }
        }
    }

    /**
     * One automatic move for the current phase. It is skipped whenever the required action is
     * missing from actions.
     */
    void onAutoStep(Object param){
        blinkTimer.setEnabled(false);
        switch (state)
        {

            case bsIdle:
            case bsIdleFirst:
                if (!extraMode)
                {
                    if (actions.contains(BonusAction.baeDoWish))
                    {
                        // In the wish stage, a coin flip chooses between making another wish and
                        // paying out now.
                        if(random.nextInt(2) == 0)
                        {
                            makeWish(random.nextInt(6));
                        }
                        else
                        {
                            startPouring(game.totalWin);
                        }
                    }
                }
                else if (actions.contains(BonusAction.baeExtraStep))
                {
                    rotateCell(random.nextInt(5));
                }
                break;

            case bsNoMoreWishes:
                if (actions.contains(BonusAction.baeDoWish))
                    startPouring(game.totalWin);
                break;

            // In bsWaitExtra, the move enters the extra stage.
            case bsWaitExtra:
                if (actions.contains(BonusAction.baeGoExtra))
                    enterExtra();
        }
    }

    /**
     * Restarts the background music.
     */
    final void onBackSoundEnd(Object param){
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).play();
    }

    final void onRotateEndSound(Object param){
        ((SoundEffect) GameState.connection.sounds.sounds.get(rotateEndSound)).play();
    }

    /**
     * Acts only in an idle phase: it stops missTimer, then makes a wish in the wish stage or
     * reveals a random column 0..4 in the extra stage.
     */
    final void onExtraTimer(Object param){
        if (state == BonusState8.bsIdle || state == BonusState8.bsIdleFirst){
            missTimer.setEnabled(false);
            if (!extraMode){
                makeWish(missCount);
            }else{
                rotateCell(random.nextInt(5));
            }
        }
    }

    

    /**
     * Switches off every timer, the rotating cell, the frog and the shine, and stops the
     * background music.
     */
    @Override
    public void onStart() {
        wishTimer.setEnabled(false);
        stepTimer.setEnabled(false);
        goTimer.setEnabled(false);
        missTimer.setEnabled(false);
        exitTimer.setEnabled(false);
        endTimer.setEnabled(false);
        entryTimer.setEnabled(false);
        delayTimer.setEnabled(false);
        rotateCellSprite.setEnabled(false);
        blinkTimer.setEnabled(false);
        ((SoundEffect) GameState.connection.sounds.sounds.get(backSound)).stop();
        frogSprite.setEnabled(false);
        shineSprite.setEnabled(false);
    }

    /**
     * Handles input codes once started is set. If boolValue is set, only code 80 is handled: it is
     * stored in frameCount and the bonus exits.
     */
    @Override
    public void onIndex(int paramInt) {
        if (started) {
            if (boolValue) {
                if (paramInt == 80) {
                    frameCount = paramInt;
                    exitBonus();
                }
            } else if (!extraMode) {
                // In auto mode, only code 10, which toggles auto, is handled. Input falls through
                // to the manual handling when an idle or no-more-wishes phase lacks baeDoWish,
                // when bsWaitExtra lacks baeGoExtra, or when the phase is bsMakeWish.
                if (autoMode && (((state != BonusState8.bsIdle) && (state != BonusState8.bsIdleFirst)
                        && (state != BonusState8.bsNoMoreWishes)) || actions.contains(BonusAction.baeDoWish))
                        && ((state != BonusState8.bsWaitExtra) || actions.contains(BonusAction.baeGoExtra))
                        && (state != BonusState8.bsMakeWish)) {
                    if (paramInt == 10) {
                        toggleAuto();
                    }
                } else {
                    // Manual wish-stage input. When idle, 49 makes a wish and 53 pays out at once;
                    // in bsWaitExtra, 13 enters the extra stage; in every phase, 10 toggles auto
                    // mode.
                    switch (state) {
                        case bsIdle:
                        case bsIdleFirst:
                            switch (paramInt) {
                                case 10:
                                    toggleAuto();
                                    break;
                                case 49:
                                    makeWish(random.nextInt(6));
                                    break;
                                case 53:
                                    autoPlay();
                                    break;
                                default:
                                    break;
                            }
                            return;
                        case bsNoMoreWishes:
                            break;
                        case bsWaitExtra:
                            switch (paramInt) {
                                case 10:
                                    toggleAuto();
                                    return;
                                case 13:
                                    enterExtra();
                                    return;
                                default:
                                    return;
                            }
                        case bsMakeWish:
                            if (paramInt == 10) {
                                toggleAuto();
                            }
                            return;
                        default:
                            return;
                    }
                    // Reached only from bsNoMoreWishes. Every other state returns before this
                    // point.
                    switch (paramInt) {
                        case 10:
                            toggleAuto();
                            break;
                        case 53:
                            autoPlay();
                            break;
                        default:
                            break;
                    }
                }
            } else if ((autoMode) && ((state != BonusState8.bsIdle)
                    || (actions.contains(BonusAction.baeExtraStep)))
                    && (state != BonusState8.bsRotateCell)) {
                if (paramInt == 10) {
                    toggleAuto();
                }
            } else {
                // Manual extra-stage input. When idle, codes 49 to 53 reveal columns 0 to 4; 10
                // toggles auto mode when idle or while a cell rotates.
                switch (state) {
                    case bsIdle:
                        switch (paramInt) {
                            case 10:
                                toggleAuto();
                                return;
                            case 49:
                                rotateCell(0);
                                return;
                            case 50:
                                rotateCell(1);
                                return;
                            case 51:
                                rotateCell(2);
                                return;
                            case 52:
                                rotateCell(3);
                                return;
                            case 53:
                                rotateCell(4);
                                return;
                        }
                        break;
                    case bsRotateCell:
                        if (paramInt == 10) {
                            toggleAuto();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Draws a frame: the wish-stage or extra-stage scene, then the HUD, then the auto badge if
     * auto mode is on.
     */
    @Override
    protected void onFlagChanged(boolean flag) {
        if(!extraMode)
            updateAnimations();
        else
            drawExtra();

        drawHud();
        if (autoMode) autoButton.draw();
    }

    /**
     * Prepares a fresh bonus session. It clears the grid and flags, restores the wish count, sets
     * the payout baselines to the current totalWin, and calls enterBonus on the game. The wish
     * count must be reset before makeWish runs, so that the first wish plays the intro sound.
     */
    @Override
    public void onPause(boolean flag) {
        shineSprite.setEnabled(false);
        frogSprite.currentFrame = (frogSprite.frameCount - 1);
        frogSprite.setEnabled(true);
        wishTimer.setEnabled(false);
        for (int i = 0 ;i<5;i++){
            for (int j = 0;j<5;j++){
                filledCells[i][j] = false;
            }
        }
        waitFlag = false;
        wishesLeft = SpinGameConfig.wishCount;
        lastScore = game.totalWin;
        wishDone = false;
        frameCount = 0;
        register();
        extraMode = false;
        extraDone = false;
        extraPending = false;
        savedScore = game.totalWin;
        
        game.enterBonus(false);
        shield = HandShowKind.shFull;
        setState(BonusState8.bsEntry);
        // startNextWish, makeWish and startRound run in this order. The phase left at the end is
        // the one startRound sets, either bsIdle or bsExtraWin.
        startNextWish();
        makeWish(random.nextInt(5));
        startRound(SpinGameConfig.entryRow);
    }


}
