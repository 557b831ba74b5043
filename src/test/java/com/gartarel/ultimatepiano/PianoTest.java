/*
 * Drives PianoMainActivity's PianoView with synthetic touches. Through Robolectric's SoundPool
 * shadow, it checks which key's raw resource was played.
 */
package com.gartarel.ultimatepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PianoTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity.
     */
    private final PianoMainActivity activity = Robolectric.buildActivity(PianoMainActivity.class).setup().get();
    private final PianoView piano = activity.findViewById(R.id.pv);

    private ShadowSoundPool touch(float x, float y) {
        ShadowSoundPool pool = shadowOf(piano.soundPool);
        // Cleared before each touch so plays from earlier touches don't count.
        pool.clearPlayed();
        // A down then an up at the same point, in view coordinates, with no scroll.
        piano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        piano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return pool;
    }

    @Test
    public void touchPlaysTheKeyUnderTheFingerOnly() {
        // The keyboard width divided by 52 white keys gives one white key's width.
        int white = piano.getPianoWidth() / 52;
        // The black key A#0 lies over the edge of the first two white keys, A0 and B0.
        ShadowSoundPool pool = touch(white, 5);
        assertTrue(pool.wasResourcePlayed(R.raw.piano_key_1));
        assertFalse(pool.wasResourcePlayed(R.raw.piano_key_0));
        assertFalse(pool.wasResourcePlayed(R.raw.piano_key_2));
        // Near the bottom, below the black keys' three-fifths height, half a white key in is A0.
        assertTrue(touch(white / 2, piano.getHeight() - 5).wasResourcePlayed(R.raw.piano_key_0));
    }

    @Test
    public void seekBarScrollsFromLeftToRightEnd() {
        SeekBar seekBar = activity.findViewById(R.id.sb);
        // The width of the keyboard that doesn't fit in the view. It must be positive for
        // scrolling to be tested at all.
        int hidden = piano.getPianoWidth() - piano.getLayoutWidth();
        assertTrue(hidden > 0);
        seekBar.setProgress(50);
        // With progress 50, scroll's integer formula gives half of hidden.
        assertEquals(hidden / 2, piano.getScrollX());
        seekBar.setProgress(100);
        assertEquals(hidden, piano.getScrollX());
        // Fully scrolled, a touch near the right and low on the key reaches the last white key, C8
        // at index 87.
        assertTrue(touch(piano.getLayoutWidth() - 5, piano.getHeight() - 5).wasResourcePlayed(R.raw.piano_key_87));
    }
}
