/*
 * PianoView calls onPianoInitFinish after each layout, and onPianoClick with the touched key's
 * fields.
 */
package com.gartarel.ultimatepiano;

public interface OnPianoListener {
    void onPianoInitFinish();

    void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int keyIndex, int octave);
}
