/*
 * PianoView reports its sound loading here: start, percent progress, finish and errors.
 */
package com.gartarel.ultimatepiano;

public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioProgress(int progress);

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);
}
