package app.main;

import com.cynelix.beatmaker.activity.SplashActivity;

public class SplashDataListener implements b.e.b.a.j.f<byte[]> {
  public final SplashActivity activity;

  public SplashDataListener(SplashActivity activity){
    this.activity = activity;
  }

  /**
   * Passes the raw response bytes to the splash activity for parsing.
   */
  @Override
  public void a(byte[] response) {
    SplashActivity.parseBeatConfigFrom(activity,response);
  }
}
