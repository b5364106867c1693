/*
 * Stand-in for the phone's Nokia Sound API, which Maven Central does not serve. There is no
 * speaker to drive: it keeps its tone, gain and whether it is playing, and play prints one line
 * so that a run shows which tones the game plays.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] tone;
    private int gain;
    private boolean playing;

    /**
     * Type is ignored; Nokia's class rejects unsupported formats.
     */
    public Sound(byte[] tone, int type) {
        this.tone = tone;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loop) {
        playing = true;
        System.out.println("Sound: " + tone.length + "-byte tone, " + loop + " loop(s), gain " + gain);
    }

    public void stop() {
        playing = false;
    }
}
