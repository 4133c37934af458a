package app.main;

import b.e.b.a.a.b_2;

import com.cynelix.beatmaker.activity.BeatActivity;

public class BeatFinishAdListener extends b_2 {
    public final BeatActivity activity;

    public BeatFinishAdListener(BeatActivity activity){
        this.activity = activity;
    }

    /**
     * The only callback with an effect; it finishes the activity, the rest do nothing.
     */
    @Override
    public void a()
    {
        activity.finish();
    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
