/*
 * Switches the beat activity's two-page pager between pages 0 and 1 on each click and swaps the
 * side icon to match.
 */
package app.main;

import android.view.View;

import com.cynelix.beatmaker.R;
import com.cynelix.beatmaker.activity.BeatActivity;

public class PagerToggleListener implements View.OnClickListener {
  public final BeatActivity activity;

  public PagerToggleListener(BeatActivity activity){
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // From page 0 it moves to page 1 and shows next_off. From any other page it returns to 0 and
    // shows next, so the icon follows the page being shown.
    if (BeatActivity.getViewPager(activity).getCurrentItem() == 0) {
      BeatActivity.getViewPager(activity).setCurrentItem(1);
      BeatActivity.getSideIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.next_off));
    } else {
      BeatActivity.getViewPager(activity).setCurrentItem(0);
      BeatActivity.getSideIcon(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.next));
    }
  }
}
