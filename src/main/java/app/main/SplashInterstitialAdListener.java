/*
 * Facebook interstitial listener for the splash screen whose handlers are all empty. The activity
 * passed to the constructor is not kept, so registering this listener changes nothing when ad
 * events arrive.
 */
package app.main;

import com.cynelix.beatmaker.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SplashInterstitialAdListener implements InterstitialAdListener
{
    public SplashInterstitialAdListener(SplashActivity activity){

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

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
