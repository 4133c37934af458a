package app.main;

import app.beat.util.Logger;

import b.e.b.a.a.b_2;

import com.cynelix.beatmaker.activity.BeatActivity;

/**
 * Only logs load failures and loads; the activity argument is not kept.
 */
public class BeatBannerAdListener extends b_2 {
  public BeatBannerAdListener(BeatActivity activity){
  }
  @Override
  public void a(int errorCode) {
    Logger.log("banner onAdFailedToLoad:", errorCode + "");
  }

  @Override
  public void d() {
    Logger.log("banner onAdLoaded", "onAdLoaded");
  }
}
