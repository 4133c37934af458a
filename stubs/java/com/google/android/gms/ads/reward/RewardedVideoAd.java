// Stand-in for the Google Mobile Ads SDK, which is not served: a rewarded video whose load always
// succeeds and which, shown, closes without a reward unless setRewardOnShow(true) was called.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean rewardOnShow;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        // Reports loaded before loadAd returns; the SDK waits on the network.
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Makes the next shows play to the end and grant the reward. */
    public void setRewardOnShow(boolean rewardOnShow) {
        this.rewardOnShow = rewardOnShow;
    }

    /** Drops the listener and the loaded video. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        // All callbacks fire before show returns, not during playback.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (rewardOnShow) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem());
        }
        listener.onRewardedVideoAdClosed();
    }
}
