/*
 * Builds all 88 keys once from their MIDI numbers. layout then gives each key a pixel rect, and
 * keyAt searches those rects. Every rect starts empty, so keyAt finds nothing and getWidth returns
 * 0 until layout has run.
 */
package com.gartarel.ultimatepiano;

import android.graphics.Rect;

/**
 * The keyboard's model: 88 keys from A0 to C8 (52 white, 36 black), laid out from left to right.
 */
public class Piano {
    public enum PianoKeyType { BLACK, WHITE }

    public enum PianoVoice { DO, RE, MI, FA, SO, LA, SI }

    public static final int KEY_COUNT = 88;
    public static final int WHITE_KEY_COUNT = 52;
    // The white key of each semitone from C; a black key takes the voice of the white key below it.
    private static final int[] VOICE = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
    /**
     * True at semitones 1, 3, 6, 8 and 10 above C, the five black keys of an octave.
     */
    private static final boolean[] BLACK = {false, true, false, true, false, false, true, false, true, false, true, false};

    public static class Key {
        public final PianoKeyType type;
        public final PianoVoice voice;
        public final int index;
        public final int octave;
        public final Rect rect = new Rect();
        /**
         * The SoundPool id that PianoView assigns while loading; 0 until then.
         */
        int soundId;

        Key(int index) {
            // Index 0 is MIDI note 21, which is A0. 21 % 12 = 9 gives a white key with voice LA,
            // and 21 / 12 - 1 gives octave 0. Index 87 is MIDI 108: 108 % 12 = 0 gives DO, in
            // octave 8.
            int midi = index + 21;
            this.index = index;
            type = BLACK[midi % 12] ? PianoKeyType.BLACK : PianoKeyType.WHITE;
            voice = PianoVoice.values()[VOICE[midi % 12]];
            octave = midi / 12 - 1;
        }
    }

    final Key[] keys = new Key[KEY_COUNT];
    private int whiteWidth;

    public Piano() {
        for (int i = 0; i < KEY_COUNT; i++) keys[i] = new Key(i);
    }

    /** Places the keys: white keys side by side, each black key over the edge of the white key below it. */
    void layout(int whiteWidth, int height) {
        this.whiteWidth = whiteWidth;
        int white = 0;
        // Black keys are three fifths of a white key in width and in height. With whiteWidth 100 a
        // black key is 60 wide.
        int blackWidth = whiteWidth * 3 / 5;
        for (Key key : keys) {
            if (key.type == PianoKeyType.WHITE) {
                key.rect.set(white * whiteWidth, 0, (white + 1) * whiteWidth, height);
                white++;
            } else {
                // white counts the white keys already placed, so the black key is centred on the
                // right edge of the previous white key. With width 100, A#0 follows A0 and spans
                // 70 to 130.
                int x = white * whiteWidth - blackWidth / 2;
                key.rect.set(x, 0, x + blackWidth, height * 3 / 5);
            }
        }
    }

    int getWidth() {
        // Only white keys add width; the black keys lie inside it.
        return whiteWidth * WHITE_KEY_COUNT;
    }

    /** The key under a point; black keys lie over the white ones. */
    Key keyAt(int x, int y) {
        Key found = null;
        for (Key key : keys) {
            // A black key wins over a white key at the same point. Rect.contains excludes the
            // right and bottom edges, so two neighbouring white keys never both match. Points
            // outside every rect give null.
            if (key.rect.contains(x, y) && (found == null || key.type == PianoKeyType.BLACK)) found = key;
        }
        return found;
    }
}
