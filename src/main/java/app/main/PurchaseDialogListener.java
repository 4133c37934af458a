package app.main;

import android.content.DialogInterface;

import com.cynelix.beatmaker.activity.MainActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class PurchaseDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public PurchaseDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    RewardedVideoAd ad = (RewardedVideoAd) MainActivity.getRewardedVideoAd(activity);
    ad.show();
    dialog.cancel();
  }
}
