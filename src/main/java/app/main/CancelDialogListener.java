/*
 * Cancels the dialog whose button was clicked; the button index and the activity passed in are not
 * used.
 */
package app.main;

import android.content.DialogInterface;

import com.cynelix.beatmaker.activity.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

  public CancelDialogListener(MainActivity activity) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
