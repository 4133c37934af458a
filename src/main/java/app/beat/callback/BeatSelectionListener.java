/*
 * Callback reporting which pad position was pressed and on which side.
 */
package app.beat.callback;

public interface BeatSelectionListener
{
    public void onBeatSelected(int selectedPosition, int side);
}
