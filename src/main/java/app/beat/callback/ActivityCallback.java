package app.beat.callback;

/**
 * The host of a beat list; BeatNameClickListener casts it to the activity's own callback.
 */
public interface ActivityCallback
{
}
