/*
 * Turns a tap on a beat row into selecting that beat in MainActivity and opening it, reaching the
 * activity through the adapter's selectionHost.
 */
package app.beat.adapter;

import android.view.View;

import app.main.MainActivityCallback;

import com.cynelix.beatmaker.activity.MainActivity;

public class BeatNameClickListener implements View.OnClickListener
{
    public BeatNameClickListener(BeatNameAdapter beatNameAdapter, BeatNameAdapter.BeatNameViewHolder beatNameViewHolder)
    {
        adapter=beatNameAdapter;
        holder=beatNameViewHolder;
    }

    public final BeatNameAdapter adapter;
    public final BeatNameAdapter.BeatNameViewHolder holder;

    @Override
    public void onClick(View v) {

        MainActivityCallback mainCallback=(MainActivityCallback) adapter.selectionHost;
        // The index is stored first so it is already in place when openBeatFor is called.
        MainActivity.setSelectedIndex(mainCallback.activity, holder.getAdapterPosition());
        MainActivity.openBeatFor(mainCallback.activity);
    }
}
