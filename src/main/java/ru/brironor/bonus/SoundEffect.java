/*
 * Parses a wav's format and sample chunks and plays the samples through a static AudioTrack. The
 * clip's end is counted in renderer frames, so update fires the listener even when sound is muted,
 * the clip is empty or the track could not be built. play and stop share the track and the playing
 * flag, and each play starts again from a fresh track.
 */
package ru.brironor.bonus;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * A wav clip from the game archive. Its end is counted in frames from the clip's length, so
 * listener fires and play goes on where no device sounds it; a looping or stopped clip fires no end.
 */
public class SoundEffect {
    /**
     * The silent clip listeners are made with when they stand for no particular sound.
     */
    public static SoundEffect instance = new SoundEffect(new byte[0]);
    public SoundListener listener;
    public boolean looping;
    public boolean playing;
    private final byte[] pcm;
    private final int sampleRate;
    private final int channels;
    private final int bits;
    private long framesLeft;
    private AudioTrack track;

    public SoundEffect(byte[] wav) {
        // These defaults, 22050 Hz mono 16-bit, apply when there is no fmt chunk. Setting start to
        // the length and size to 0 gives an empty pcm when there is no data chunk.
        int rate = 22050, ch = 1, bps = 16, start = wav.length, size = 0;
        // RIFF chunks after the 12-byte header: "fmt " gives the format, "data" the samples.
        for (int p = 12; p + 8 <= wav.length; ) {
            int len = ByteCodec.readInt(wav, p + 4, false);
            String id = new String(wav, p, 4);
            if (id.equals("fmt ")) {
                ch = ByteCodec.readShort(wav, p + 10, false);
                rate = ByteCodec.readInt(wav, p + 12, false);
                bps = ByteCodec.readShort(wav, p + 22, false);
            } else if (id.equals("data")) {
                start = p + 8;
                // A data length longer than the bytes present is cut to what the file holds.
                size = Math.min(len, wav.length - start);
                break;
            }
            // Chunks are padded to an even length, so a chunk with len 17 moves p on by 8 + 17 + 1
            // = 26.
            p += 8 + len + (len & 1);
        }
        pcm = new byte[size];
        System.arraycopy(wav, start, pcm, 0, size);
        sampleRate = rate;
        channels = ch;
        bits = bps;
    }

    public void play() {
        // Releasing any earlier track first means a replay restarts the clip instead of layering a
        // second track over it.
        stop();
        playing = true;
        long bytesPerSecond = (long) sampleRate * channels * Math.max(1, bits / 8);
        // At 22050 Hz mono 16-bit the rate is 44100 bytes per second, so an 88200-byte clip lasts
        // 2000 ms and counts 2000 / FRAME_MS + 1 frames. The +1 makes even an empty clip end on
        // the next update.
        framesLeft = (bytesPerSecond == 0 ? 0 : pcm.length * 1000L / bytesPerSecond) / GameRenderer.FRAME_MS + 1;
        // Muted or empty clips skip the AudioTrack, but framesLeft is already set, so their end is
        // still reported.
        if (pcm.length > 0 && !ru.brironor.main.GameState.soundMuted) {
            try {
                track = new AudioTrack(android.media.AudioManager.STREAM_MUSIC, sampleRate,
                        channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                        bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT,
                        pcm.length, AudioTrack.MODE_STATIC);
                track.write(pcm, 0, pcm.length);
                if (looping) {
                    // The loop end is given in sample frames: 88200 bytes of 16-bit stereo is
                    // 22050 frames; -1 loops forever.
                    track.setLoopPoints(0, pcm.length / (channels * Math.max(1, bits / 8)), -1);
                }
                track.play();
            } catch (RuntimeException e) {
                // A failed track leaves only the frame count running, so the listener still fires.
                track = null;
            }
        }
    }

    public void stop() {
        playing = false;
        if (track != null) {
            track.release();
            track = null;
        }
    }

    /**
     * Called every frame by the renderer: a clip that has reached its end stops and tells its
     * listener; a looping one plays on.
     */
    void update() {
        // framesLeft counts down only while the clip plays and is not looping, so stop or looping
        // keep the end event from ever firing.
        if (playing && !looping && --framesLeft <= 0) {
            stop();
            if (listener != null) {
                listener.onSoundEvent(this);
            }
        }
    }
}
