package app.main;

import android.widget.Toast;

import b.e.b.a.j.e;

import com.cynelix.beatmaker.activity.SplashActivity;

public class SplashErrorListener implements e{
  public final SplashActivity activity;

  public SplashErrorListener(SplashActivity activity){
    this.activity = activity;
  }

  /**
   * Any exception, whatever its cause, shows the same connectivity toast; nothing retries.
   */
  @Override
  public void a(Exception exception) {
    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
  }
}
