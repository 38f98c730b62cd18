/*
 * Runs an animation built from six one-shot FrameAnimations and a timer Button, all placed at one
 * origin. Each animation's stop listener calls back here. The handler disables the finished
 * animation, then replays it in the other direction or starts the next one, so multi-step
 * sequences run as chains of stop events. openCard, showWin, showLoss, showChange and startIdle
 * set the PlayState2. updateState calls applyOffset only on the animations of the current state.
 * The idle cycle runs select, then scratch, then background, then waits on the timer and starts
 * again.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

public class ScratchGame
{
    /**
     * This field starts null, and updateState switches on it, so a setter such as startIdle must
     * run before the first updateState call.
     */
    private PlayState2 state;
    /**
     * The number of forward select plays left in this idle cycle, which is 2 or 3 at its start.
     */
    private int remainingRounds;
    private int originX;
    private int originY;
    private FrameAnimation scratchButton;
    private FrameAnimation scratchBackground;
    private FrameAnimation selectButton;
    private FrameAnimation changeButton;
    private FrameAnimation lossSprite;
    private FrameAnimation winSprite;
    private Button timer;

    public ScratchGame(final GameContext context)
    {
        originX = 210;
        originY = 240;
        scratchButton = new FrameAnimation(context);
        scratchButton.setFrameRange("Graphics\\Double\\Man\\Scratch.bmp", 5, -1);
        scratchButton.offsetX = originX;
        scratchButton.offsetY = originY;
        scratchButton.setLayer(5);
        // Looping is off so that each play ends and fires its stop listener, and the callback
        // chains depend on that. The other five animations are set up the same way.
        scratchButton.loop = false;
        scratchButton.stopListener = new ScratchFrameCallback(this, Objects.requireNonNull(scratchButton));
        scratchBackground = new FrameAnimation(context);
        scratchBackground.setFrameRange("Graphics\\Double\\Man\\ScrtchBk.bmp", 3, -1);
        scratchBackground.offsetX = originX;
        scratchBackground.offsetY = originY;
        scratchBackground.setLayer(5);
        scratchBackground.loop = false;
        scratchBackground.stopListener = new BackgroundFrameCallback(this, Objects.requireNonNull(scratchBackground));
        selectButton = new FrameAnimation(context);
        selectButton.setFrameRange("Graphics\\Double\\Man\\Select.bmp", 6, -1);
        selectButton.offsetX = originX;
        selectButton.offsetY = originY;
        selectButton.setLayer(5);
        selectButton.loop = false;
        selectButton.stopListener = new SelectFrameCallback(this, Objects.requireNonNull(selectButton));
        changeButton = new FrameAnimation(context);
        changeButton.setFrameRange("Graphics\\Double\\Man\\Change.bmp", 4, -1);
        changeButton.offsetX = originX;
        changeButton.offsetY = originY;
        changeButton.setLayer(5);
        changeButton.loop = false;
        changeButton.stopListener = new ChangeFrameCallback(this, Objects.requireNonNull(changeButton));
        lossSprite = new FrameAnimation(context);
        lossSprite.setFrameRange("Graphics\\Double\\Man\\Loss.bmp", 2, -1);
        lossSprite.offsetX = originX;
        lossSprite.offsetY = originY;
        // The loss animation uses layer 9; the other five use layer 5.
        lossSprite.setLayer(9);
        lossSprite.loop = false;
        lossSprite.stopListener = new LossFrameCallback(this, Objects.requireNonNull(lossSprite));
        winSprite = new FrameAnimation(context);
        winSprite.setFrameRange("Graphics\\Double\\Man\\Win.bmp", 5, -1);
        winSprite.offsetX = originX;
        winSprite.offsetY = originY;
        winSprite.setLayer(5);
        winSprite.loop = false;
        winSprite.stopListener = new WinFrameCallback(this, Objects.requireNonNull(winSprite));
        timer = new Button(context);
        // The timer fires once: onBackgroundFrame enables it and onTimerTick disables it.
        timer.interval = 300;
        timer.listener = new TimerCallback2(this, Objects.requireNonNull(timer));
    }

    /**
     * zOrder counts the finished plays after showChange resets it to 0. At 0 the animation
     * reverses, at 1 it goes forward, at 2 it reverses, and at 3 nothing restarts. That makes four
     * plays, after which the animation stays disabled with zOrder at 4.
     */
    final void onChangeButton(final Object động)
    {
        changeButton.setEnabled(false);
        switch (changeButton.zOrder) {
            default:
                break;
            case 0:
            case 2:
                changeButton.forward = false;
                changeButton.restart();
                changeButton.setEnabled(true);
                break;
            case 1:
                changeButton.forward = true;
                changeButton.restart();
                changeButton.setEnabled(true);
                break;
        }
        ++changeButton.zOrder;
    }

    /**
     * Loss and win each play once. Their state stays set, so updateState keeps calling applyOffset
     * on the stopped animation.
     */
    final void onLossFrame(final Object động)
    {
        lossSprite.setEnabled(false);
    }

    final void onWinFrame(final Object động)
    {
        winSprite.setEnabled(false);
    }

    /**
     * Acts only in drIdle. When a forward play ends, a backward play starts and one round is used
     * up. When a backward play ends, a forward play starts while rounds remain. With 2 rounds the
     * order is forward (1 left), backward, forward (0 left), then scratch.
     */
    final void onSelectFrame(final Object động)
    {
        selectButton.setEnabled(false);
        if (state == PlayState2.drIdle) {
            if (selectButton.forward) {
                selectButton.forward = false;
                selectButton.restart();
                selectButton.setEnabled(true);
                --remainingRounds;
                if (remainingRounds <= 0) {
                    // Resets the counter that onScratchFrame reads, and the -1 values replace the
                    // 1..4 range left from the previous cycle.
                    scratchButton.zOrder = 0;
                    scratchButton.forward = true;
                    scratchButton.startFrame = -1;
                    scratchButton.stopFrame = -1;
                    scratchButton.restart();
                    scratchButton.setEnabled(true);
                    // Cancels the backward select play enabled above, so scratch runs alone.
                    selectButton.setEnabled(false);
                }
            } else if (remainingRounds > 0) {
                selectButton.forward = true;
                selectButton.restart();
                selectButton.setEnabled(true);
            }
        }
    }

    /**
     * This is the last step of the scratch sequence; enabling the timer starts the pause before
     * the next cycle.
     */
    final void onBackgroundFrame(final Object động)
    {
        scratchBackground.setEnabled(false);
        timer.setEnabled(true);
    }

    /**
     * After the first play, for zOrder 0 to 3, frames 1 to 4 play backward, forward, backward and
     * forward. The stop seen at zOrder 4 starts the background animation.
     */
    final void onScratchFrame(final Object động)
    {
        scratchButton.setEnabled(false);
        switch (scratchButton.zOrder) {
            default:
                scratchBackground.forward = true;
                scratchBackground.restart();
                scratchBackground.setEnabled(true);
                break;
            case 0:
            case 2:
                scratchButton.startFrame = 1;
                scratchButton.stopFrame = 4;
                scratchButton.forward = false;
                scratchButton.restart();
                scratchButton.setEnabled(true);
                break;
            case 1:
            case 3:
                scratchButton.startFrame = 1;
                scratchButton.stopFrame = 4;
                scratchButton.forward = true;
                scratchButton.restart();
                scratchButton.setEnabled(true);
                break;
        }
        ++scratchButton.zOrder;
    }

    /**
     * Starts a new cycle only if the state is still drIdle. If a setter changed the state during
     * the pause, the cycle ends here.
     */
    final void onTimerTick(final Object sender)
    {
        timer.setEnabled(false);
        if (state == PlayState2.drIdle) {
            startIdle();
        }
    }

    void openCard()
    {
        state = PlayState2.drOpenCard;
    }

    /**
     * Stops any loss or win play that is still running. zOrder is set after restart so that
     * onChangeButton counts from 0.
     */
    void showChange()
    {
        lossSprite.setEnabled(false);
        winSprite.setEnabled(false);
        state = PlayState2.drShowChange;
        changeButton.startFrame = -1;
        changeButton.stopFrame = -1;
        changeButton.forward = true;
        changeButton.restart();
        changeButton.setEnabled(true);
        changeButton.zOrder = 0;
    }

    void showLoss()
    {
        state = PlayState2.drShowLoss;
        lossSprite.forward = true;
        lossSprite.restart();
        lossSprite.setEnabled(true);
        lossSprite.zOrder = 0;
    }

    void startIdle()
    {
        state = PlayState2.drIdle;
        // nextInt(2) gives 0 or 1, so this yields 2 or 3 rounds.
        remainingRounds = new Random().nextInt(2) + 2;
        selectButton.startFrame = -1;
        selectButton.stopFrame = -1;
        selectButton.forward = true;
        selectButton.restart();
        selectButton.setEnabled(true);
        // A scratch sequence cut short by a new cycle is stopped, so select runs alone.
        scratchButton.setEnabled(false);
    }

    void showWin()
    {
        state = PlayState2.drShowWin;
        winSprite.forward = true;
        winSprite.restart();
        winSprite.setEnabled(true);
        winSprite.zOrder = 0;
    }

    void updateState()
    {
        switch (state) {
            case drIdle:
                // During the timer pause none of the three animations is enabled, so select is
                // rewound and still gets applyOffset.
                if (!scratchButton.isEnabled() && !selectButton.isEnabled() && !scratchBackground.isEnabled()) {
                    selectButton.forward = true;
                    selectButton.restart();
                    selectButton.applyOffset();
                }
                if (scratchButton.isEnabled()) {
                    scratchButton.applyOffset();
                }
                if (selectButton.isEnabled()) {
                    selectButton.applyOffset();
                }
                if (scratchBackground.isEnabled()) {
                    scratchBackground.applyOffset();
                    break;
                }
                break;
            case drOpenCard:
                // Select is rewound on every call without being enabled, and onSelectFrame ignores
                // stops outside drIdle.
                selectButton.forward = true;
                selectButton.restart();
                selectButton.applyOffset();
                break;
            case drShowChange:
                changeButton.applyOffset();
                break;
            case drShowLoss:
                lossSprite.applyOffset();
                break;
            case drShowWin:
                winSprite.applyOffset();
                break;
        }
    }
}
