/*
 * Passes the bytes fetched during the splash screen to the splash activity, which parses them as
 * the beat configuration.
 */
package app.main;

import com.cynelix.beatmaker.activity.SplashActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class SplashDataListener implements OnSuccessListener<byte[]> {
  public final SplashActivity activity;

  public SplashDataListener(SplashActivity activity){
    this.activity = activity;
  }

  @Override
  public void onSuccess(byte[] response) {
    SplashActivity.parseBeatConfigFor(activity,response);
  }
}
