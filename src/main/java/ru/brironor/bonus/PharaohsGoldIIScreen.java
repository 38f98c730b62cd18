/*
 * Builds the Pharaohs Gold II slot screen. initScreen creates the reel model, then the controls
 * board and the overlay that both read it, and links the overlay to the board. It fills the layout
 * fields, calls the base initScreen, then loads the backdrop, the sounds and twelve symbol
 * animations. Sound and animation listeners call back into this screen through onLineAdvance,
 * playLineWinSound and onFreeIntroEnd. getTag and getFreeIndex return values that match
 * PharaohsGoldIIConfig's label and rank.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

public class PharaohsGoldIIScreen extends SlotGameScreen {
    /**
     * Adds nothing to the base frame update.
     */
    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    public void initScreen(GameClient client) {
        // pt is filled only near the end of the method, where it carries the bonus position.
        ContextPoint pt = new ContextPoint(GameState.loaderState);

        // Fixed 640 by 480 layout; the pixel positions set in this method are in this space.
        width = 640;
        height = 480;

        // The model has to exist before the board and overlay are built, because both take it; the
        // GameModel3 casts hold because PharaohsGoldIIReels extends GameModel3.
        model = new PharaohsGoldIIReels(this);
        // Only this screen sets cgmSuit; PharaohsGoldPlusScreen leaves gameMode as the model sets
        // it.
        model.gameMode = GameMode.cgmSuit;
        model.setView(client);

        attendantScreen = new PharaohsFreeControls(this, (GameModel3) model);

        // The overlay's draw reads model.isFreeGame, so the model is assigned right after
        // construction, before the overlay is attached to the board as its baseScreen.
        eventLog = new PharaohsFreeOverlay(this);
        eventLog.model = (GameModel3) model;

        ((BaseBoard) attendantScreen).baseScreen = eventLog;

        // lineCount starts equal to maxLines, so all nine lines are selected.
        maxLines = 9;
        lineCount = maxLines;

        // This fills maxLines * 2 entries, 18 for nine lines, so reelPositions and linePositions each
        // need at least 18 slots.
        for (int i = 0; i < maxLines * 2; i++) {
            // Each entry is a new ContextPoint holding the line position's x and y, so the two
            // arrays hold separate objects.
            reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);
        }

        // Reel counts step by two from 1 to 9, and the last one equals maxLines.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;

        // symbolCount also bounds the animation loop below and therefore the valid range of
        // model.stage.
        symbolCount = 12;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;

        initialTurns = 25;

        // The base initScreen runs after the layout fields are filled and before rowCount,
        // spinSpeed and the media are set, so any values it gives rowCount or spinSpeed are
        // overwritten just after.
        super.initScreen(client);

        rowCount = 112;
        spinSpeed = 100;

        // Free-game backdrop, drawn from the top-left corner of the 640 by 480 area.
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");

        freeSpinImage.x = 0;
        freeSpinImage.y = 0;

        // Hold.wav is loaded five times, giving five ids. turnSoundBase uses the first one.
        for (int i = 0; i < 5; i++) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        // The id is stored in the static config field first; lineSoundBase copies it further down.
        PharaohsGoldIIConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // For each level i the files are numbered i + 1; for example i = 0 loads
        // PrizeMultLevel1.wav and ScatterAppear1.wav. Each prize-multiplier effect gets a listener
        // that calls onLineAdvance.
        for (int i = 0; i < 5; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeMultSoundListener3(this, SoundEffect.instance);

            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        
        // Three prize-value sounds, PrizeValLevel1 to 3, each with a listener that calls
        // playLineWinSound.
        for (int i = 0; i < 3; i++) {
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PrizeValSoundListener4(this, SoundEffect.instance);
        }
        
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);

        // This is the only sound in the method marked looping.
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;

        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        // pourSound is also handed to the attendant board a few lines below.
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);

        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        // Must follow the Credit.wav load above, which stores the id in
        // PharaohsGoldIIConfig.creditSoundId.
        lineSoundBase = PharaohsGoldIIConfig.creditSoundId;
        turnSoundBase = lineSounds[0];

        ((BaseBoard) attendantScreen).pourSound = pourSound;

        // Every index from 0 to 11 hits a case, so offset and count are always set for the current
        // symbol.
        int count = 0, offset = 0;

        // Frame table per symbol; for example symbol 3 loads Graphics\Tile\AnimSymb\3.bmp with
        // offset 26 and count 13, and symbols 6 to 11 all use offset 2 and count 2.
        for (int i = 0; i < symbolCount; i++) {
            switch (i) {
                case 0:
                    offset = 30;
                    count = 10;
                    break;
                case 1:
                    offset = 33;
                    count = 11;
                    break;
                case 2:
                    offset = 14;
                    count = 7;
                    break;
                case 3:
                    offset = 26;
                    count = 13;
                    break;
                case 4:
                    offset = 10;
                    count = 10;
                    break;
                case 5:
                    offset = 7;
                    count = 7;
                    break;

                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    offset = 2;
                    count = 2;
                    break;
            }

            // Each animation starts disabled on layer 10 with zOrder 0, set to loop.
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", offset, count);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        // model.stage must lie in 0 to 11. Only that symbol's animation forwards changes to
        // onFreeIntroEnd.
        freeGameSprites[model.stage].changeListener = new AnimSymbolListener2(this, freeGameSprites[model.stage]);
        freeGameSprites[model.stage].loop = true;

        // A single intro frame is set for the free game.
        freeIntroFrames = 1;

        // Bonus position (314, 33) is passed to setBonusPosition.
        pt.x = 314;
        pt.y = 33;

        setBonusPosition(pt);

        paysFont.spacing = 10;
        freeWinFont.spacing = 13;
    }

    /**
     * The base exit runs first, then the free-start hit areas from PharaohsGoldIIConfig are drawn.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();

        drawNow(PharaohsGoldIIConfig.freeStartSprites);
    }

    /**
     * PharaohsGoldPlusScreen returns this same tag.
     */
    @Override
    protected String getTag() {
        return "PharaohsGoldII";
    }

    /**
     * Matches PharaohsGoldIIConfig's rank.
     */
    @Override
    protected int getFreeIndex() {
        return 26;
    }
}
