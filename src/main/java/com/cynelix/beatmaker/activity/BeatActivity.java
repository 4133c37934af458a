/*
 * Plays one beat's samples as two pages of pads and can record the microphone meanwhile. onCreate
 * reads the beat index from the launching intent, looks that beat up in the shared catalog in
 * AppConfig.currentBeats, and prepares one MediaPlayer per sample of side A and side B from files
 * in a folder named by the beat's id. The pager shows a SideFragment per side, and taps come back
 * through onBeatSelected, which restarts the matching player. Listener classes reach the views and
 * the recorder through the static accessors, and onDestroy releases every player and any running
 * recording.
 */
package com.cynelix.beatmaker.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cynelix.beatmaker.R;
import app.beat.callback.BeatSelectionListener;
import app.beat.fragment.SideFragment;
import com.cynelix.beatmaker.extras.NonSwipeableViewPager;
import app.main.BeatBannerAdListener;
import app.main.BeatFinishAdListener;
import app.main.PagerToggleListener;
import app.main.RecordButtonListener;
import app.beat.util.AppConfig;
import app.beat.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class BeatActivity extends AppCompatActivity implements BeatSelectionListener {

    /**
     * Index into AppConfig.currentBeats.getBeats(); it is 0 when the intent has no "position"
     * extra.
     */
    public int position;
    public LinearLayout recordLayout, sideLayout;
    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public AppCompatImageView recordIcon, sideIcon;
    public AppCompatTextView recordText;
    /**
     * Non-null only between a successful startRecording and stopRecording; stopRecording uses null
     * to tell that nothing is recording.
     */
    public MediaRecorder recorder;
    public InterstitialAd interstitialAd;
    public File beatsDir, outputDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat);
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0F);

        // The banner and the interstitial each build their own request with the same test device
        // entry. The interstitial is loaded up front so onBackPressed can show it.
        AdView mAdView = findViewById(R.id.adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConfig.apiKey);
        AdRequest request = builder.build();

        mAdView.setAdListener(new BeatBannerAdListener(this));
        mAdView.loadAd(request);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new BeatFinishAdListener(this));

        AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
        interstitialBuilder.addTestDevice(AppConfig.apiKey);
        AdRequest interstitialRequest = interstitialBuilder.build();
        interstitialAd.loadAd(interstitialRequest);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewpager);
        recordLayout = findViewById(R.id.loutRecord);
        sideLayout = findViewById(R.id.loutSide);
        recordIcon = findViewById(R.id.imgRecord);
        sideIcon = findViewById(R.id.imgSide);
        recordText = findViewById(R.id.txtRecord);
        tabLayout = findViewById(R.id.tab_layout);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the other page stays started.
        BeatPagerAdapter adapter = new BeatPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);
        // The tab labels come from getPageTitle, giving tabs "A" and "B".
        tabLayout.setupWithViewPager(viewPager);

        beatsDir = new File(AppConfig.getBeatsDirectory(getApplicationContext()));
        outputDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        Logger.log("position", position + "");

        recordLayout.setOnClickListener(new RecordButtonListener(this));
        sideLayout.setOnClickListener(new PagerToggleListener(this));

        // Sample i of side A goes into playersA[i], so a pad index maps straight to a slot. On
        // IOException the trace is printed and the loop moves on, leaving that slot with a player
        // that was created but never prepared.
        for (int i = 0; i < AppConfig.currentBeats.getBeats().get(position).getSideA().size(); i++) {
            try {
                String audioName = AppConfig.currentBeats.getBeats().get(position).getSideA().get(i).getFilename();
                String id = AppConfig.currentBeats.getBeats().get(position).getId();
                boolean repeat = AppConfig.currentBeats.getBeats().get(position).getSideA().get(i).getRepeat();
                playersA[i] = new MediaPlayer();
                // The path is beatsDir/id/filename; for id "7" and file "kick.mp3" it ends in
                // "/7/kick.mp3".
                playersA[i].setDataSource(beatsDir.getAbsolutePath() + File.separator + id + File.separator + audioName);
                playersA[i].setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                );
                // getRepeat decides whether the sample loops until restarted or released, or plays
                // once.
                playersA[i].setLooping(repeat);
                // prepare() is synchronous, so onCreate blocks on the main thread until each file
                // is ready and startup time grows with the number of samples.
                playersA[i].prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Side B is built the same way into playersB.
        for (int i = 0; i < AppConfig.currentBeats.getBeats().get(position).getSideB().size(); i++) {
            try {
                String audioName = AppConfig.currentBeats.getBeats().get(position).getSideB().get(i).getFilename();
                String id = AppConfig.currentBeats.getBeats().get(position).getId();
                boolean repeat = AppConfig.currentBeats.getBeats().get(position).getSideB().get(i).getRepeat();
                playersB[i] = new MediaPlayer();
                playersB[i].setDataSource(beatsDir.getAbsolutePath() + File.separator + id + File.separator + audioName);
                playersB[i].setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                );
                playersB[i].setLooping(repeat);
                playersB[i].prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MediaRecorder needs this order: source, format, encoder, output file, prepare, start;
     * calling them out of order raises IllegalStateException. The file is named after the beat
     * plus "_" plus the current time in milliseconds, for example "Trap_<millis>.wav".
     */
    public final void startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setOutputFile(outputDir.getAbsolutePath() + File.separator + AppConfig.currentBeats.getBeats().get(position).getName() + "_" + System.currentTimeMillis() + ".wav");
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            // On failure the half-built recorder is released and nulled, so stopRecording later
            // sees no recording.
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Static so the record listener can call it with the activity. It does nothing when recorder
     * is null, and otherwise stops, releases and clears it in that order.
     */
    public static void stopRecording(BeatActivity activity) {
        if (activity.recorder != null) {
            activity.recorder.stop();
            activity.recorder.release();
            activity.recorder = null;
        }
    }

    /**
     * An inner class, so getItem reads the activity's current position when each page is built.
     */
    public class BeatPagerAdapter extends FragmentStatePagerAdapter {
        public BeatPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        // One pad grid per page, page 0 being side A
        @Override
        public Fragment getItem(int page) {
            // side takes the page number, the same value onBeatSelected compares with 0.
            SideFragment fragment = new SideFragment();
            fragment.beatIndex = position;
            fragment.side = page;
            fragment.selectionListener = BeatActivity.this;
            return fragment;
        }

        // Page count
        @Override
        public int getCount() {
            return 2;
        }

        // Page title
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "A" : "B";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every fragment as stale on notifyDataSetChanged, so the pager
            // rebuilds both pages.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // When the interstitial is ready it is shown and the activity is not finished in this
        // branch; otherwise the activity finishes at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Twelve slots per side, created with the activity before onCreate fills them; slot i belongs
     * to sample i of its side.
     */
    public MediaPlayer[] playersA = new MediaPlayer[12], playersB = new MediaPlayer[12];

    @Override
    public void onDestroy() {
        // A side with fewer than 12 samples leaves its last slots null.
        for (int i = 0; i < 12; i++) {
            if (playersA[i] != null)
                playersA[i].release();
            if (playersB[i] != null)
                playersB[i].release();
        }
        // Runs after the players are released, so a recording still running when the activity goes
        // away is stopped and released too.
        stopRecording(this);
        super.onDestroy();
    }

    public static AppCompatTextView getRecordText(BeatActivity activity) {
        return activity.recordText;
    }

    public static AppCompatImageView getRecordIcon(BeatActivity activity) {
        return activity.recordIcon;
    }

    public static void startRecordingFor(BeatActivity activity) {
        activity.startRecording();
    }

    public static NonSwipeableViewPager getViewPager(BeatActivity activity) {
        return activity.viewPager;
    }

    public static AppCompatImageView getSideIcon(BeatActivity activity) {
        return activity.sideIcon;
    }

    public static int getPosition(BeatActivity activity) {
        return activity.position;
    }

    @Override
    public void onBeatSelected(int selectedItem, int side) {
        Logger.log("beat", "selectedItem:" + selectedItem + " side:" + side);

        // Side 0 plays from playersA, any other value from playersB. The selected slot is expected
        // to hold a player filled in onCreate.
        if (side == 0) {
            // seekTo(0) before start makes a repeated tap restart the sample from its beginning,
            // even while it is still playing.
            playersA[selectedItem].seekTo(0);
            playersA[selectedItem].start();
        } else {
            playersB[selectedItem].seekTo(0);
            playersB[selectedItem].start();
        }
    }
}
