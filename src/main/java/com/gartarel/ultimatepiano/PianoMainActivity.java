/*
 * Runs a full-screen, landscape piano screen with a key strip, a seek bar that scrolls the
 * keyboard, and three buttons: a recordings list, a record toggle and a contact/ad button.
 * onCreate wires the views and registers the activity as the listener for the piano, the seek bar
 * and the buttons. The record button keeps isRecodingOn and the current AudioRecorder in step, so
 * that onDestroy can stop a recording that is still running. Recording starts only after the
 * storage and microphone permissions are granted.
 */
package com.gartarel.ultimatepiano;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.tools.PrivacyDialog;
import com.ad.adcoresdk.tools.SharedPreferencesTools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PianoMainActivity extends Activity implements OnPianoListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnPianoAutoPlayListener {
    /**
     * Offset in dp, turned into pixels by convertDpToPixel; on a 480 dpi screen it becomes -12 * 3
     * = -36 px.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -12;
    private PianoView pianoView;
    private SeekBar seekBar;
    private Button btnMusic,iv_recoding,iv_contact;
    /**
     * Set on the first click that succeeds as the visible width as a percentage of the full piano
     * width, for example 1080 * 100 / 4320 = 25, with integer division.
     */
    private int scrollProgress = 0;
    AudioRecorder audioRecorder;
    /**
     * True from a successful start until stop, and read by onDestroy to decide whether the
     * recorder must still be stopped.
     */
    boolean isRecodingOn=false;
    /**
     * Request code passed to requestPermissions for the whole PERMISSIONS array.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 設置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before setContentView, or Android throws, so the window
        // setup comes first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano_main_activity);
        // The privacy dialog is shown only when no ad is available and the stored preference still
        // asks for it.
        if (!AdManager.getInstance().hasAd() && SharedPreferencesTools.getIsShowPrivacyDialog(getApplicationContext())) {
            PrivacyDialog.showPrivacyDialog(getApplicationContext(), this);
        }
        pianoView = findViewById(R.id.pv);
        // Caps the number of notes that can sound at once at 10.
        pianoView.setSoundPollMaxStream(10);
        // 調整seekBar的thumb誤差偏移量
        seekBar = findViewById(R.id.sb);
        int thumbOffset = (int) convertDpToPixel(SEEKBAR_OFFSET_SIZE);
        seekBar.setThumbOffset(thumbOffset);
         btnMusic = findViewById(R.id.iv_music);
        iv_recoding = findViewById(R.id.iv_recoding);
        iv_contact = findViewById(R.id.iv_contact);
        // The activity is registered for every listener interface it implements, so the callbacks
        // below receive the piano, seek bar and button events.
        pianoView.setPianoListener(this);
        pianoView.setAutoPlayListener(this);
        pianoView.setLoadAudioListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        btnMusic.setOnClickListener(this);
        iv_recoding.setOnClickListener(this);
        iv_contact.setOnClickListener(this);
    }

    @Override
    public void onPianoInitFinish() {

    }

    @Override
    public void loadPianoAudioStart() {

    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        Log.e("TAG","progress:"+progress);
    }

    @Override
    public void loadPianoAudioFinish() {
    }

    @Override
    public void loadPianoAudioError(Exception e) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar progress is passed straight to the piano as its scroll position, whether
        // the user or code moved it.
        pianoView.scroll(progress);
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int keyIndex, int octave) {


    }

    @Override
    public void onPianoAutoPlayStart() {

    }

    @Override
    public void onPianoAutoPlayEnd() {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onResume() {
        // The landscape request is made only when it is not already set, before super.onResume
        // runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 不是横屏，就进行横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // If getPianoWidth returns 0, the division throws, the exception is swallowed, the value
        // stays 0 and the calculation is tried again on the next click.
        if (scrollProgress == 0) {
            try {
                scrollProgress = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            } catch (Exception e) {
            }
        }
        switch (view.getId()) {
            case R.id.iv_music:
                startActivity(new Intent(this, RecodingListActivity.class));

                break;

            case R.id.iv_recoding:
                // When a permission is missing, this click only asks for it, and the user must tap
                // again after granting it to start recording.
                if (!hasPermissions(this, PERMISSIONS)) {
                    // 動態要求應用程式權限
                    ActivityCompat.requestPermissions( this, PERMISSIONS, PERMISSION_ALL);
                }else {

                // The flag and icon go back to idle before stop is called, so they are reset even
                // if stop throws.
                if(isRecodingOn){
                    isRecodingOn=false;
                    iv_recoding.setBackgroundResource(R.drawable.recording);
                    if (audioRecorder!=null){
                        try {
                            audioRecorder.stop();
                            Toast.makeText(this, "录音结束", Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }else {
                    // The flag and icon switch on before start runs, and back off if start throws.
                    isRecodingOn=true;
                    iv_recoding.setBackgroundResource(R.drawable.stop_recoding);
                     // The format is day, month, year, then HH, which is a 24-hour clock.
                     String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                     // Each start makes a new recorder named by the time stamp, which replaces the
                     // previous reference.
                     audioRecorder = new AudioRecorder(this, timeStamp);
                    try {
                        audioRecorder.start();
                        Toast.makeText(this, "开始录音", Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        e.printStackTrace();
                        isRecodingOn=false;
                        iv_recoding.setBackgroundResource(R.drawable.recording);
                    }
                }
                }


                break;
            case R.id.iv_contact:
                // An available ad takes the place of the contact dialog.
                if (AdManager.getInstance().hasAd()) {
                    AdManager.getInstance().showAd(1, this, null, null);
                } else {
                    PrivacyDialog.showContactDialog(getApplicationContext(), this);
                }
                break;
        }
    }

    private float convertDpToPixel(float offsetSize) {
        // 從dp值轉換為pixel值，pixel值與dpi值成正比例關係
        final float scale = getResources().getDisplayMetrics().densityDpi / 160f;
        return offsetSize * scale;
    }

    @Override
    protected void onDestroy() {
        // The piano's auto-play is released, and a recording still running is stopped, when the
        // activity is destroyed.
        super.onDestroy();
        if (pianoView != null) {
            pianoView.releaseAutoPlay();
        }
        if (isRecodingOn && audioRecorder != null) {
            try {
                audioRecorder.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or when context or permissions is null, no check runs and the method
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Returns false at the first permission not granted, so every permission must be
                // granted for a true result.
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
