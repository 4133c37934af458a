/*
 * Shows the main activity's rewarded video ad and then cancels the dialog; which button was
 * pressed is not checked.
 */
package app.main;

import android.content.DialogInterface;

import com.cynelix.beatmaker.activity.MainActivity;

public class PurchaseDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public PurchaseDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // The ad is shown before the dialog is cancelled.
    MainActivity.getRewardedVideoAd(activity).show();
    dialog.cancel();
  }
}
