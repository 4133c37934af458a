/*
 * Shows a short toast asking the user to check the internet connection when the splash fetch
 * fails; the exception is not logged or examined.
 */
package app.main;

import android.widget.Toast;

import com.cynelix.beatmaker.activity.SplashActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class SplashErrorListener implements OnFailureListener{
  public final SplashActivity activity;

  public SplashErrorListener(SplashActivity activity){
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception exception) {
    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
  }
}
