/*
 * Two callbacks: one for the start and one for the end of automatic playback.
 */
package com.gartarel.ultimatepiano;

public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
