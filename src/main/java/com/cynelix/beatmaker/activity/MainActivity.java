/*
 * Lists the beats from the shared catalog and, when one is chosen, either downloads its sample
 * archive or opens it in BeatActivity. onCreate starts the ad SDK, loads a banner, a rewarded
 * video, a Google interstitial and a Facebook interstitial, and attaches a BeatNameAdapter whose
 * selections go through MainActivityCallback. Listener classes set selectedIndex and call openBeat
 * through the static helpers, and openBeat picks between downloading, a reward prompt and opening
 * the beat. downloadBeat queues a request with the downloader runtime and shows a progress dialog
 * that the download listeners update.
 */
package com.cynelix.beatmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.beatmaker.R;
import app.beat.adapter.BeatNameAdapter;
import app.main.CancelDialogListener;
import app.main.DownloadCompleteListener;
import app.main.DownloadProgressListener;
import app.main.MainActivityCallback;
import app.main.MainBannerAdListener;
import app.main.MainInterstitialAdListener;
import app.main.MainInterstitialCloseListener;
import app.main.PurchaseDialogListener;
import app.main.RewardedVideoListener;
import app.request.DownloadTask;
import app.request.Request;
import app.request.RequestBuilder;
import app.beat.model.BeatCatalog;
import app.beat.util.AppConfig;
import app.beat.util.Logger;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import downloader.RequestStatus;
import downloader.core.RequestRegistry;
import downloader.network.NetworkRuntime;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    public RewardedVideoAd mRewardedVideoAd;
    public File beatsDir;
    public AppCompatDialog progressDialog;
    /**
     * clickCount counts openings of downloaded beats and decides which interstitial is tried;
     * selectedIndex must be set before openBeat or downloadBeat run.
     */
    public int clickCount = 0, selectedIndex;
    public BeatNameAdapter beatAdapter;
    public String rewardAdKey = "mRewardedVideoAd";
    public boolean rewardGranted = false;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public InterstitialAd facebookAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Objects.requireNonNull(getSupportActionBar()).setElevation(0.0F);

        // The ad SDK is initialised before any of the ads below are loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        AdView mAdView = findViewById(R.id.adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConfig.apiKey);
        AdRequest request = builder.build();

        mAdView.setAdListener(new MainBannerAdListener(this));
        mAdView.loadAd(request);

        loadRewardedAd();
        loadInterstitial();
        loadFacebookAd();

        RecyclerView nameRecycler = findViewById(R.id.rec_beatName);
        // reverseLayout is true, so item 0 is laid out at the bottom end of the list.
        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, RecyclerView.VERTICAL, true);
        manager.setStackFromEnd(true);
        nameRecycler.setLayoutManager(manager);

        beatsDir = new File(AppConfig.getBeatsDirectory(getApplicationContext()));
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!beatsDir.exists())
            beatsDir.mkdirs();

        beatAdapter = new BeatNameAdapter(this, beatsDir);
        beatAdapter.selectionHost = new MainActivityCallback(this);

        nameRecycler.setAdapter(beatAdapter);
    }

    /**
     * Each call replaces the Google interstitial with a new object and starts loading it; openBeat
     * calls this when the ad is not ready on an even opening.
     */
    public final void loadInterstitial() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new MainInterstitialCloseListener(this));

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConfig.apiKey);
        AdRequest request = builder.build();
        interstitialAd.loadAd(request);
    }

    public final void loadFacebookAd() {
        facebookAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        facebookAd.setAdListener(new MainInterstitialAdListener(this));
        facebookAd.loadAd();
    }

    public final void loadRewardedAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this));
        String adUnitId = getString(R.string.rewarded_ad_unit_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AppConfig.apiKey);
        AdRequest request = builder.build();
        mRewardedVideoAd.loadAd(adUnitId, request);
    }

    /**
     * Downloads the beat at selectedIndex as "<id>.zip" into beatsDir. openBeat checks for a
     * folder named by the id, not for this zip.
     */
    public final void downloadBeat() {
        BeatCatalog.Beat beat = AppConfig.currentBeats.getBeats().get(selectedIndex);
        progressDialog = new AppCompatDialog(this, 0);
        progressDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        // The dialog cannot be dismissed with back; it closes only when code dismisses it, here in
        // onDestroy or through getProgressDialog.
        progressDialog.setCancelable(false);
        Objects.requireNonNull(progressDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatTextView progressText = progressDialog.findViewById(R.id.txtProgress);
        AppCompatSeekBar progressBar = progressDialog.findViewById(R.id.seekProgress);

        RequestBuilder requestBuilder = new RequestBuilder(beat.getBeatsUrl(), beat.getId() + ".zip", beatsDir.getAbsolutePath());
        Request request = new Request(requestBuilder);
        request.progressListener = new DownloadProgressListener(this, progressText, progressBar);
        request.completeListener = new DownloadCompleteListener(this, beat);

        // The download id is the hash code of the hex MD5 of url, folder and file name
        String uniqueKey = request.url + File.separator + request.directory + File.separator + request.fileName;
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must be supported on every Java platform, so both checked exceptions
            // are rethrown unchecked.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte value : hash) {
            // Masking with 0xff turns a signed byte into 0 to 255: a byte of -1 becomes 255 and
            // prints "ff", while a byte of 10 is below 16 and gets a leading zero, "0a". Each of
            // MD5's 16 bytes thus yields exactly two characters, 32 in all.
            int unsigned = value & 0xff;
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // String.hashCode folds the 32 hex characters into an int, so the same url, folder and
        // file name always give the same id.
        request.requestId = hex.toString().hashCode();

        // Queue the request and run it on the downloader's executor
        RequestRegistry.getInstance().requests.put(request.requestId, request);
        // The request is registered under its id, then marked QUEUED, then handed to the executor.
        request.status = RequestStatus.QUEUED;
        NetworkRuntime.getInstance().executors.downloadExecutor.submit(new DownloadTask(request));

        Logger.log("downloadId", "" + request.requestId);
        // The dialog is shown after the task is submitted; the progress and complete listeners
        // hold its views.
        progressDialog.show();
    }

    /**
     * selectedIndex travels as the "position" extra that BeatActivity reads.
     */
    public final void openBeatScreen() {
        Intent intent = new Intent(MainActivity.this, BeatActivity.class);
        intent.putExtra("position", selectedIndex);
        startActivity(intent);
    }

    public final void openBeat() {
        String id = AppConfig.currentBeats.getBeats().get(selectedIndex).getId();
        Logger.log("path", beatsDir.getAbsolutePath());
        File beatPath = new File(beatsDir.getAbsolutePath() + File.separator + id);

        if (!beatPath.exists()) {
            // Indexes 0, 1 and 2 download straight away. From index 3 on, a loaded rewarded video
            // leads to a YES/NO prompt; without one the download starts directly.
            if (selectedIndex < 3) {
                downloadBeat();
            } else {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    Logger.log("checkAds", "true");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Download Beats");
                    builder.setMessage("Watch Reward Video to download beats?");
                    builder.setPositiveButton("YES", new PurchaseDialogListener(this));
                    builder.setNegativeButton("NO", new CancelDialogListener(this));
                    builder.create().show();
                } else {
                    Logger.log("checkAds", "false");
                    downloadBeat();
                }
            }
        } else {
            openBeatScreen();
            // The count rises after the screen opens. First opening gives 1, which is odd, so the
            // Facebook ad shows if loaded; second gives 2, so the Google interstitial shows, or a
            // new one is loaded for the next even opening.
            clickCount += 1;
            if (clickCount % 2 == 0) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    loadInterstitial();
                }
            } else {
                if (facebookAd != null && facebookAd.isAdLoaded())
                    facebookAd.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed so its window is not leaked when the activity goes
        // away.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        if (facebookAd != null)
            facebookAd.destroy();

        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    /**
     * The static helpers let listener classes read and change this activity's fields and call its
     * methods; both setters return the value they stored.
     */
    public static int setSelectedIndex(MainActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static void openBeatFor(MainActivity activity) {
        activity.openBeat();
    }

    public static boolean setRewardGranted(MainActivity activity, boolean rewardGranted) {
        activity.rewardGranted = rewardGranted;
        return rewardGranted;
    }

    public static RewardedVideoAd getRewardedVideoAd(MainActivity activity) {
        return activity.mRewardedVideoAd;
    }

    public static void loadInterstitialFor(MainActivity activity) {
        activity.loadInterstitial();
    }

    public static void loadFacebookAdFor(MainActivity activity) {
        activity.loadFacebookAd();
    }

    public static File getBeatsDir(MainActivity activity) {
        return activity.beatsDir;
    }

    public static BeatNameAdapter getBeatAdapter(MainActivity activity) {
        return activity.beatAdapter;
    }

    public static void openBeatScreenFor(MainActivity activity) {
        activity.openBeatScreen();
    }

    public static AppCompatDialog getProgressDialog(MainActivity activity) {
        return activity.progressDialog;
    }

    public static String getRewardAdKey(MainActivity activity) {
        return activity.rewardAdKey;
    }

    public static boolean isRewardGranted(MainActivity activity) {
        return activity.rewardGranted;
    }

    public static void downloadBeatFor(MainActivity activity) {
        activity.downloadBeat();
    }

    public static void loadRewardedAdFor(MainActivity activity) {
        activity.loadRewardedAd();
    }
}
