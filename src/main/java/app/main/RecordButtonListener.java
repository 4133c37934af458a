/*
 * Toggles recording in the beat activity from a single button. The label text serves as the state,
 * and each click flips the label and the icon and then starts or stops recording.
 */
package app.main;

import android.annotation.SuppressLint;
import android.view.View;

import com.cynelix.beatmaker.R;
import com.cynelix.beatmaker.activity.BeatActivity;

public class RecordButtonListener implements View.OnClickListener {
  public final BeatActivity activity;

  public RecordButtonListener(BeatActivity activity){
    this.activity = activity;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onClick(View v) {
    // A label of "Record" in any letter case means recording is idle, so the click starts it. Any
    // other text counts as recording and stops it, so changing these strings changes the toggle.
    if (BeatActivity.getRecordText(activity).getText().toString().equalsIgnoreCase("Record")) {
      BeatActivity.getRecordText(activity).setText("Recording");
      BeatActivity.getRecordIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.recording_on));
      BeatActivity.startRecordingFor(activity);
    } else {
      BeatActivity.getRecordText(activity).setText("Record");
      BeatActivity.getRecordIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.recording));
      BeatActivity.stopRecording(activity);
    }
  }
}
