/*
 * Holds the main activity for the ActivityCallback interface and adds no methods of its own.
 */
package app.main;

import app.beat.callback.ActivityCallback;

import com.cynelix.beatmaker.activity.MainActivity;

public class MainActivityCallback implements ActivityCallback {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }
}
