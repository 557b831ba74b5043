/*
 * Holds at most one MediaRecorder and one MediaPlayer. Both are package-visible fields that are
 * null when idle. start records until stop is called, and playing a file first stops any playback
 * already running.
 */
package com.gartarel.ultimatepiano;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into the recordings folder as name.m4a, lists that folder and plays its files.
 */
public class AudioRecorder {
    private final File folder;
    private final String name;
    MediaRecorder recorder;
    MediaPlayer player;

    public AudioRecorder(Context context, String name) {
        // The folder sits in app-specific external storage. It is created in start, not here.
        this.folder = new File(context.getExternalFilesDir(null), "recordings");
        this.name = name;
    }

    public void start() throws IOException {
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        folder.mkdirs();
        // The setters follow the order MediaRecorder requires: source, then output format, then
        // encoder and output file, then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(new File(folder, name + ".m4a").getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    public void stop() throws IOException {
        // Does nothing when not recording. Clearing the field lets a later start build a fresh
        // recorder.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    public File[] getRecodingFiles() {
        // listFiles returns null while the folder doesn't exist, which is the case before the
        // first recording.
        return folder.listFiles();
    }

    public void playarcoding(String path) throws IOException {
        // Releasing the previous player first means only one recording plays at a time.
        stopPlayedRecording();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        player.start();
    }

    public void stopPlayedRecording() {
        // A no-op when nothing plays. Setting the field to null marks the player as released.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
