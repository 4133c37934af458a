package app.main;

import android.content.DialogInterface;

import b.e.b.a.g.a.kg;

import com.cynelix.beatmaker.activity.MainActivity;

public class PurchaseDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public PurchaseDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // The stored rewarded ad must be a kg, or the cast throws ClassCastException.
    kg ad = (kg) MainActivity.getRewardedAd(activity);
    ad.b();
    dialog.cancel();
  }
}
