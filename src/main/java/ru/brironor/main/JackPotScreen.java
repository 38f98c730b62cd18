/*
 * Jackpot win screen that draws a background, a win image and the parent's pendingWin as centred
 * digits. onPause resets the frame count, registers the screen and plays the win sound. When that
 * sound reports an event, WinSoundListener calls showWin, which calls notifyUpdate on this screen.
 */
package ru.brironor.main;

import java.util.Objects;

import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.Screen;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

public class JackPotScreen extends Screen {
    private Sprite backgroundImage;
    private Sprite winImage;
    private int winSoundId;
    private NumberDisplay winText;
    private ContextPoint winPosition;
    public CardGame parentScreen;

    public JackPotScreen(GameContext context) {
        super(context);

        backgroundImage = new Sprite(context);
        backgroundImage.setBackground("Graphics\\JackPot\\back.bmp");
        backgroundImage.x = 0;
        backgroundImage.y = 0;
        winImage = new Sprite(context);
        winImage.setBackground("Graphics\\JackPot\\win.bmp");
        // Uses one fixed set of coordinates for a context 800 wide and another set for every other
        // width.
        if (context.width == 800) {
            winImage.x = 148;
            winImage.y = 48;
        } else {
            winImage.x = 68;
            winImage.y = 24;
        }

        // Replacing the loaded sound's listener makes its events call showWin on this screen.
        winSoundId = GameState.connection.sounds.loadSound("Sounds\\JackPot\\win.wav", context);
        ((SoundEffect) GameState.connection.sounds.sounds.get(winSoundId)).listener = new WinSoundListener(this, Objects.requireNonNull(SoundEffect.instance));

        winText = new NumberDisplay(context, 74);
        winText.drawText("Graphics\\JackPot\\Font.bmp", false);
        winText.alignment = Alignment.alCenter;
        if (context.width == 800)
            winPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState), 376, 338);
        else
            winPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState), 280, 288);
    }

    final void showWin() {
        notifyUpdate(this);
    }

    @Override
    protected void onFlagChanged(boolean keepFilter) {
        backgroundImage.draw();
        winImage.draw();
        // The constructor leaves parentScreen null, so it must be assigned before this draws
        // pendingWin at winPosition.
        winText.drawNumber(winPosition.x, winPosition.y, parentScreen.pendingWin, -1, -1);
    }

    @Override
    public void onPause(boolean reset) {
        // frameCount is reset before registering, so each showing counts frames from zero.
        frameCount = 0;
        register();
        ((SoundEffect) GameState.connection.sounds.sounds.get(winSoundId)).play();
    }


}
