/*
 * Logs the outcome of each banner ad load on the main screen; the activity passed to the
 * constructor is not stored, so the listener only writes log lines.
 */
package app.main;

import app.beat.util.Logger;

import com.google.android.gms.ads.AdListener;

import com.cynelix.beatmaker.activity.MainActivity;

public class MainBannerAdListener extends AdListener {
  public MainBannerAdListener(MainActivity activity){

  }
  @Override
  public void onAdFailedToLoad(int errorCode) {
    Logger.log("banner onAdFailedToLoad:", errorCode + "");
  }

  @Override
  public void onAdLoaded() {
    Logger.log("banner onAdLoaded", "onAdLoaded");
  }
}
