/*
 * Follows a Google rewarded video ad on the main screen and logs every event under the activity's
 * reward ad key. When the video completes, it marks the reward as granted. When the ad closes, it
 * reads that flag to decide whether to start the beat download, and then loads the next rewarded
 * ad.
 */
package app.main;

import app.beat.util.AppConfig;
import app.beat.util.Logger;

import com.cynelix.beatmaker.activity.MainActivity;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoListener implements RewardedVideoAdListener{
    public final MainActivity activity;

    public RewardedVideoListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoAdClosed");
        // With debug on and no reward granted, it only reloads the ad. When debug is off, or the
        // reward was granted, it downloads the beat. This means a non-debug build starts the
        // download even if the video was not finished.
        if (AppConfig.debug && !MainActivity.isRewardGranted(activity)) {
            MainActivity.loadRewardedAdFor(activity);
        } else {
            MainActivity.downloadBeatFor(activity);
        }
        // This reload runs after either branch, so the debug branch calls loadRewardedAdFor twice.
        MainActivity.loadRewardedAdFor(activity);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewarded");

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoAdFailedToLoad " + errorCode);

    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.log(MainActivity.getRewardAdKey(activity), "onRewardedVideoCompleted");
        // This flag is the one read in onRewardedVideoAdClosed; onRewarded only logs and does not
        // set it.
        MainActivity.setRewardGranted(activity, true);
    }
}
