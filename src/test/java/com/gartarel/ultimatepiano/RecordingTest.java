/*
 * Checks the recording flow. The record button asks for storage and microphone permissions, then
 * toggles an AudioRecorder whose file lands in recordings as a timestamped m4a. The list screen
 * shows that folder's files and plays the tapped one until the screen is left.
 */
package com.gartarel.ultimatepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * A fresh controller for each test instance; the first test also drives it through destroy.
     */
    private final ActivityController<PianoMainActivity> controller = Robolectric.buildActivity(PianoMainActivity.class).setup();
    private final PianoMainActivity main = controller.get();
    private final File folder = new File(main.getExternalFilesDir(null), "recordings");

    @Test
    public void recordButtonAsksPermissionsThenStartsAndStops() {
        Button record = main.findViewById(R.id.iv_recoding);
        // Without the permissions, the click only requests both, in this order, and creates no
        // recorder.
        record.performClick();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertNull(main.audioRecorder);

        // Once both are granted, the next click starts recording.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        record.performClick();
        String path = shadowOf(main.audioRecorder.recorder).getOutputPath();
        // The name is eight digits, an underscore and six digits, inside the recordings folder.
        assertTrue(path, path.matches(folder + "/\\d{8}_\\d{6}\\.m4a"));
        // While recording, the button shows the stop drawable.
        assertEquals(R.drawable.stop_recoding, shadowOf(record.getBackground()).getCreatedFromResId());

        // A third click stops. The recorder field is cleared and the background reverts.
        record.performClick();
        assertNull(main.audioRecorder.recorder);
        assertEquals(R.drawable.recording, shadowOf(record.getBackground()).getCreatedFromResId());

        // Recording again and then destroying the activity must stop the recorder as well.
        record.performClick();
        controller.pause().stop().destroy();
        assertNull(main.audioRecorder.recorder);
    }

    @Test
    public void listShowsRecordingsAndPlaysTheTappedOneUntilLeft() throws Exception {
        // Two empty files are created in the recordings folder.
        folder.mkdirs();
        File first = new File(folder, "first.m4a");
        File second = new File(folder, "second.m4a");
        first.createNewFile();
        second.createNewFile();
        // Registers media info for second only, so the shadow player can prepare that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        main.findViewById(R.id.iv_music).performClick();
        // The intent the main screen started is used to open the list screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<RecodingListActivity> controller = Robolectric.buildActivity(RecodingListActivity.class, next).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyler_recod_audio_list);
        // One row for each file in the folder.
        assertEquals(2, list.getChildCount());
        TextView tapped = null;
        for (int i = 0; i < 2; i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Rows are matched by name because listFiles returns files in no set order.
            if (row.getText().equals("second.m4a")) tapped = row;
        }
        tapped.performClick();
        MediaPlayer player = controller.get().audioRecorder.player;
        assertTrue(player.isPlaying());
        // The player must be playing the tapped file's path.
        assertEquals(DataSource.toDataSource(second.getAbsolutePath()), shadowOf(player).getDataSource());

        // With no ad data, back finishes the list screen at once.
        controller.get().findViewById(R.id.btn_back).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen releases the player, which leaves its shadow in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
