/*
 * Drives GameRenderer.runFrame on an off-screen 640x480 canvas and checks, frame by frame, when a
 * Button timer fires, when a FrameAnimation stops, when a SoundEffect reports its end, and what
 * the renderer callback hears when screens register. Every listener appends to the shared events
 * list, so each test reads the count and order of callbacks from it.
 */
package ru.brironor.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.brironor.main.GameState;
import ru.brironor.main.SessionManager;

/** The frame rules every game rests on: timers, animations, sound ends and screen changes. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private GameRenderer renderer;
    private GameContext scene;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
    private final List<Object> events = new ArrayList<>();

    /**
     * Global state is rebuilt before each test in a fixed order: the shared buffer and ticker
     * first, then SessionManager and the renderer, and only then the GameContext that the widgets
     * attach to.
     */
    @Before
    public void setUp() {
        GameState.initBuffer();
        GameState.ticker = new MessageQueue();
        new SessionManager();
        renderer = new GameRenderer(RuntimeEnvironment.getApplication().getFilesDir() + "/");
        scene = new GameContext();
    }

    /**
     * Each iteration renders one frame; the tests measure all timing in these frames.
     */
    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            renderer.runFrame(canvas);
        }
    }

    @Test
    public void buttonFiresEveryIntervalFramesOnlyWhileEnabled() {
        Button timer = new Button(scene);
        timer.interval = 3;
        timer.listener = new ActionListener(timer) {
            @Override
            public void onAction(Object sender) {
                events.add(sender);
            }
        };
        frames(5);
        assertEquals(0, events.size());
        timer.setEnabled(true);
        // With interval 3, seven enabled frames hold two full intervals (frames 3 and 6), so
        // exactly two actions fire. The five frames before enabling gave none.
        frames(7);
        assertEquals(2, events.size());
        timer.setEnabled(false);
        // Disabling stops firing at once: six more frames, two intervals' worth, add nothing.
        frames(6);
        assertEquals(2, events.size());
    }

    @Test
    public void animationRunsItsFramesThenCallsItsStopListenerOnce() {
        FrameAnimation anim = new FrameAnimation(scene);
        anim.setFrameRange("Graphics\\Anim.bmp", 3, -1);
        anim.loop = false;
        anim.stopListener = new StopListener(anim) {
            @Override
            public void onStop(Object provider) {
                events.add(provider);
            }
        };
        anim.setLayer(1);
        anim.restart();
        anim.setEnabled(true);
        frames(2);
        // Two frames advance the non-looping animation to frame 2 without reaching its end.
        assertEquals(2, anim.currentFrame);
        assertEquals(0, events.size());
        frames(4);
        assertEquals(1, events.size());
        // The stop listener fires once, and the frame stays on 2 instead of wrapping because loop
        // is false, even though later frames keep running.
        assertEquals(2, anim.currentFrame);
    }

    /**
     * Builds a minimal RIFF/WAVE file in memory and adds it to the renderer's sound list so that
     * runFrame polls it. Every clip reports its end into events.
     */
    private SoundEffect clip() {
        // 8-bit mono at 1000 Hz: 330 bytes last 330 ms, ten or eleven frames.
        byte[] wav = new byte[44 + 330];
        System.arraycopy("RIFF".getBytes(), 0, wav, 0, 4);
        System.arraycopy("WAVEfmt ".getBytes(), 0, wav, 8, 8);
        // Header fields are little-endian: fmt chunk size 16, one channel at offset 22, sample
        // rate 0x03E8 = 1000 at offsets 24 and 25, and 8 bits a sample at offset 34.
        wav[16] = 16;
        wav[22] = 1;
        wav[24] = (byte) 0xE8;
        wav[25] = 3;
        wav[34] = 8;
        System.arraycopy("data".getBytes(), 0, wav, 36, 4);
        // The data chunk size 330 = 0x014A is split into low byte 0x4A and high byte 1.
        wav[40] = (byte) 330;
        wav[41] = 1;
        SoundEffect sound = new SoundEffect(wav);
        // Without this registration the frame loop would never see the clip end.
        renderer.sounds.sounds.add(sound);
        sound.listener = new SoundListener(sound) {
            @Override
            public void onSoundEvent(Object sender) {
                events.add(sender);
            }
        };
        return sound;
    }

    @Test
    public void soundEndFiresItsListenerButLoopingOrStoppedOnesDoNot() {
        SoundEffect sound = clip();
        sound.play();
        // Nine frames end before the clip's 330 ms; three more pass its end and fire the listener
        // once.
        frames(9);
        assertEquals(0, events.size());
        frames(3);
        assertEquals(1, events.size());

        SoundEffect looping = clip();
        looping.looping = true;
        looping.play();
        SoundEffect stopped = clip();
        stopped.play();
        stopped.stop();
        // Thirty frames give every clip time to end. The looping one restarts, the stopped one
        // stays silent, and the first one does not fire again, so the count stays at 1.
        frames(30);
        assertEquals(1, events.size());
    }

    @Test
    public void screenChangeTellsTheRendererCallbackNewAndOld() {
        Screen first = new Screen(scene);
        Screen second = new Screen(scene);
        renderer.rendererCallback = new RendererCallback(renderer) {
            @Override
            public void onLayerChanged(Object sender, Screen newScreen, Screen oldScreen) {
                events.add(newScreen);
                events.add(oldScreen);
            }
        };
        // Each register() reports the new screen and the one it replaced; the first call's pair
        // fills events 0 and 1.
        first.register();
        second.register();
        assertEquals(4, events.size());
        assertSame(second, events.get(2));
        assertSame(first, events.get(3));
        // The screen registered last becomes the renderer's dispatcher.
        assertSame(second, renderer.dispatcher);
    }
}
