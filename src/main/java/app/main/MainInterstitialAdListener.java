/*
 * Follows a Facebook interstitial ad on the main screen. When the user dismisses the ad, it asks
 * the main activity to load a new Facebook ad. Display, error, load, click and impression events
 * do nothing.
 */
package app.main;

import com.cynelix.beatmaker.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class MainInterstitialAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The new load happens only after a dismissal; a load error triggers no retry here.
        MainActivity.loadFacebookAdFor(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
