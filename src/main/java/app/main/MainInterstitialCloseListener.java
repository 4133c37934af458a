/*
 * Asks the main activity to load another Google interstitial once the current one is closed.
 * Failure, load and open events are ignored.
 */
package app.main;

import com.google.android.gms.ads.AdListener;

import com.cynelix.beatmaker.activity.MainActivity;

public class MainInterstitialCloseListener extends AdListener {
    public final MainActivity activity;

    public MainInterstitialCloseListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdClosed()
    {
        // The new load starts only on close; a failed load triggers no retry here.
        MainActivity.loadInterstitialFor(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened()
    {

    }
}
