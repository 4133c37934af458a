/*
 * Finishes the beat activity kept from the constructor once the user closes an ad. Load, failure
 * and open events are ignored.
 */
package app.main;

import com.google.android.gms.ads.AdListener;

import com.cynelix.beatmaker.activity.BeatActivity;

public class BeatFinishAdListener extends AdListener {
    public final BeatActivity activity;

    public BeatFinishAdListener(BeatActivity activity){
        this.activity = activity;
    }

    /**
     * Closing the ad is the only event that acts, so a failed load never finishes the activity
     * through this listener.
     */
    @Override
    public void onAdClosed()
    {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
