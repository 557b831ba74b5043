package com.gartarel.ultimatepiano;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.module.AdCallBack;

import java.io.File;
import java.io.IOException;

public class RecodingListActivity extends AppCompatActivity {

    RecyclerView recyler_recod_audio_list;

    AudioRecorder audioRecorder;
    File[] listAudiosFiles;
    Button btn_back;
    int playSongPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.recording_list_activity);

        ViewGroup bannerContainer = findViewById(R.id.banner_container);

        // The banner is requested only when the manager reports an ad, so without one the
        // container is left as laid out.
        if (AdManager.getInstance().hasAd()) {
            // banner ad inside the container
            AdManager.getInstance().showAd(2, this, null, new Object[]{bannerContainer, 500, 0});
        }

        btn_back = findViewById(R.id.btn_back);

        recyler_recod_audio_list = findViewById(R.id.recyler_recod_audio_list);
        audioRecorder = new AudioRecorder(this, "");

        // Back always ends in finish(), either directly when there is no ad or after the
        // full-screen ad reports onClose or onError; onSkip alone does not close this screen.
        btn_back.setOnClickListener(view -> {
            if (AdManager.getInstance().hasAd()) {
                // full-screen ad before leaving; the activity closes once it is dismissed or fails
                AdManager.getInstance().showAd(4, this, new AdCallBack() {
                     @Override
                     public void onSkip() {

                     }

                     @Override
                     public void onError(int code, String message) {
                        RecodingListActivity.this.finish();
                     }

                     @Override
                     public void onClick(View view, int layerId) {

                     }

                     @Override
                     public void onLoaded() {
                         // The full-screen ad is shown only after it reports loaded.
                         AdManager.getInstance().showFullAd(RecodingListActivity.this);
                     }

                     @Override
                     public void onShow(View view, int layerId) {

                     }

                     @Override
                     public void onClose() {
                        RecodingListActivity.this.finish();
                     }
                }, null);
            } else {
                this.finish();
            }
        });

        // An adapter is attached only for a non-null, non-empty array, so with no recordings the
        // list stays blank and the adapter never sees null.
        listAudiosFiles = audioRecorder.getRecodingFiles();

        if (listAudiosFiles != null && listAudiosFiles.length > 0) {
            recyler_recod_audio_list.setLayoutManager(new LinearLayoutManager(this));
            recyler_recod_audio_list.setAdapter(new RecodingsAdapter(listAudiosFiles));
        }

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped so audio does not outlive the screen; the null check covers a
        // destroy before audioRecorder was created.
        if (audioRecorder != null) audioRecorder.stopPlayedRecording();
        super.onDestroy();
    }

    public class RecodingsAdapter extends RecyclerView.Adapter<RecodingsAdapter.MyViewHolder> {
        private File[] mDataset;

        // Provide a reference to the views for each data item
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public MyViewHolder(View v) {
                super(v);
                textView = v.findViewById(R.id.txt_value);
            }
        }

        public RecodingsAdapter(File[] myDataset) {
            mDataset = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecodingsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.text_item, parent, false);
            return new MyViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecodingsAdapter.MyViewHolder holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            holder.textView.setText(mDataset[position].getName());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The playback path is read from listAudiosFiles, which is the same array
                        // handed to the adapter in onCreate, so the two share indexes. An
                        // IOException is only logged.
                        playSongPosition = position;
                        audioRecorder.playarcoding(listAudiosFiles[playSongPosition].getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.length;
        }
    }
}
