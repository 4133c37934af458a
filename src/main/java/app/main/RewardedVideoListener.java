package app.main;

import app.beat.util.AppConfig;
import app.beat.util.Logger;

import b.e.b.a.a.h.c_2;
import b.e.b.a.g.a.hg;

import com.cynelix.beatmaker.activity.MainActivity;

public class RewardedVideoListener implements c_2{
    public final MainActivity activity;

    public RewardedVideoListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void A()
    {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void F() {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoAdClosed");
        // When AppConfig.debug is set and no reward was granted, closing skips the download. With
        // debug off, the beat downloads whether or not a reward was granted.
        if (AppConfig.debug && !MainActivity.isRewardGranted(activity)) {
            MainActivity.loadRewardedAdFrom(activity);
        } else {
            MainActivity.downloadBeatFrom(activity);
        }
        // A new rewarded ad is requested on every close, whichever branch ran.
        MainActivity.loadRewardedAdFrom(activity);
    }

    @Override
    public void G() {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoAdOpened");
    }

    @Override
    public void J() {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoAdLoaded");
    }

    @Override
    public void a(hg reward) {
        Logger.log(MainActivity.getRewardKey(activity), "onRewarded");

    }

    @Override
    public void b(int errorCode) {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoAdFailedToLoad " + errorCode);

    }

    @Override
    public void n() {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.log(MainActivity.getRewardKey(activity), "onRewardedVideoCompleted");
        // The only place that sets the grant flag the close handler checks.
        MainActivity.setRewardGranted(activity, true);
    }
}
