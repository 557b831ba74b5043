/*
 * Lays out the Piano model in onSizeChanged from the view's height, with each white key one fifth
 * of the height wide. In onAttachedToWindow it loads one sound per key into a SoundPool, from raw
 * resources named piano_key_<index>. Touches are shifted by the scroll offset to find keys, which
 * are kept by pointer id for highlighting. The pool is built on the first attach, so
 * setSoundPollMaxStream must be called before that. After releaseAutoPlay, touches still highlight
 * keys but play nothing.
 */
package com.gartarel.ultimatepiano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the 88 keys of a Piano, wider than the screen and scrolled by scroll(progress), and plays the
 * sound of each key that a finger goes down on.
 */
public class PianoView extends View {
    // White keys first, so that the black keys are drawn over them.
    private static final Piano.PianoKeyType[] DRAW_ORDER = {Piano.PianoKeyType.WHITE, Piano.PianoKeyType.BLACK};
    private final Piano piano = new Piano();
    private final Paint paint = new Paint();
    // The key under each finger that is down, by pointer id.
    private final SparseArray<Piano.Key> pressed = new SparseArray<>();
    /**
     * Package-visible. Null before the first attach and after releaseAutoPlay.
     */
    SoundPool soundPool;
    /**
     * With the default of 1, only one key sounds at a time.
     */
    private int maxStream = 1;
    private OnPianoListener pianoListener;
    private OnLoadAudioListener loadAudioListener;
    private OnPianoAutoPlayListener autoPlayListener;

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(OnPianoListener pianoListener) {
        this.pianoListener = pianoListener;
    }

    public void setLoadAudioListener(OnLoadAudioListener loadAudioListener) {
        this.loadAudioListener = loadAudioListener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener autoPlayListener) {
        this.autoPlayListener = autoPlayListener;
    }

    /** The sounds load once the activity has set its listeners and the view is on the screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching again while the pool exists keeps it instead of loading all 88 sounds a second
        // time.
        if (soundPool != null) return;
        soundPool = new SoundPool.Builder().setMaxStreams(maxStream).build();
        if (loadAudioListener != null) loadAudioListener.loadPianoAudioStart();
        // A one-element array lets the lambda keep a counter it can increment.
        int[] loaded = {0};
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (loadAudioListener == null) return;
            // A non-zero status marks a failed load. That sound is not counted, so progress never
            // reaches 100 and finish is never sent.
            if (status != 0) {
                loadAudioListener.loadPianoAudioError(new Exception("sound " + soundId + " failed: " + status));
                return;
            }
            // Integer percent: after 44 of 88 sounds, 44 * 100 / 88 = 50. The 88th load gives
            // exactly 100, just before finish.
            loadAudioListener.loadPianoAudioProgress(++loaded[0] * 100 / Piano.KEY_COUNT);
            if (loaded[0] == Piano.KEY_COUNT) loadAudioListener.loadPianoAudioFinish();
        });
        try {
            for (Piano.Key key : piano.keys) {
                // Looked up by name at runtime, so each index from 0 to 87 needs a raw resource
                // piano_key_<index>. The first exception ends the loop and is reported once.
                int resId = getResources().getIdentifier("piano_key_" + key.index, "raw", getContext().getPackageName());
                key.soundId = soundPool.load(getContext(), resId, 1);
            }
        } catch (Exception e) {
            if (loadAudioListener != null) loadAudioListener.loadPianoAudioError(e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A view 500 pixels tall gets 100-pixel white keys and a keyboard 5200 wide.
        // onPianoInitFinish fires on every size change, not only the first.
        piano.layout(h / 5, h);
        if (pianoListener != null) pianoListener.onPianoInitFinish();
    }

    /** 0 shows the left end of the keyboard, 100 its right end. */
    public void scroll(int progress) {
        // Scrolls only across the part of the keyboard that doesn't fit. With a 5200 keyboard and
        // a 1000 view, progress 50 gives scrollX 2100. A keyboard no wider than the view never
        // scrolls.
        scrollTo(Math.max(0, getPianoWidth() - getLayoutWidth()) * progress / 100, 0);
    }

    public int getLayoutWidth() {
        // Zero until the view has been measured.
        return getWidth();
    }

    public int getPianoWidth() {
        return piano.getWidth();
    }

    /** Releases what the view holds for playing. */
    public void releaseAutoPlay() {
        // Stops sound. A later attach builds and loads a new pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Piano.PianoKeyType type : DRAW_ORDER) {
            for (Piano.Key key : piano.keys) {
                if (key.type != type) continue;
                paint.setStyle(Paint.Style.FILL);
                // A key is drawn blue while any pointer in pressed holds it. indexOfValue compares
                // by identity, which works because each Key is a single shared object.
                paint.setColor(pressed.indexOfValue(key) >= 0 ? Color.rgb(0x42, 0xA5, 0xF5)
                        : type == Piano.PianoKeyType.WHITE ? Color.WHITE : Color.BLACK);
                canvas.drawRect(key.rect, paint);
                // A dark-grey outline separates neighbouring keys of the same colour.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(key.rect, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionIndex names the pointer that went down or up. For the other actions it isn't
        // used.
        int i = event.getActionIndex();
        switch (event.getActionMasked()) {
            // Moves are not handled: sliding a finger onto another key neither plays that key nor
            // moves the highlight.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Touch x is in view coordinates, so scrollX is added to reach keyboard
                // coordinates. After scrolling to 2100, a touch at x 0 hits keyboard x 2100.
                Piano.Key key = piano.keyAt((int) event.getX(i) + getScrollX(), (int) event.getY(i));
                // Touches that land on no key are ignored, and no highlight is recorded for them.
                if (key == null) break;
                pressed.put(event.getPointerId(i), key);
                // Full volume on both channels, priority 1, no loop, normal rate. Nothing plays
                // before the pool exists.
                if (soundPool != null) soundPool.play(key.soundId, 1, 1, 1, 0, 1);
                if (pianoListener != null) pianoListener.onPianoClick(key.type, key.voice, key.index, key.octave);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only that pointer's entry is removed, so other held keys stay highlighted.
                pressed.remove(event.getPointerId(i));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears every highlight at once.
                pressed.clear();
                break;
        }
        // Redraws after every event. Returning true keeps the later events of the gesture coming
        // to this view.
        invalidate();
        return true;
    }
}
