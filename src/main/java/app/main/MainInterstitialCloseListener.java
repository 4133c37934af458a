package app.main;

import b.e.b.a.a.b_2;

import com.cynelix.beatmaker.activity.MainActivity;

public class MainInterstitialCloseListener extends b_2 {
    public final MainActivity activity;

    public MainInterstitialCloseListener(MainActivity activity){
        this.activity = activity;
    }
    /**
     * The only callback with an effect; it reloads the interstitial through the activity.
     */
    @Override
    public void a()
    {
        MainActivity.loadInterstitialFrom(activity);
    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e()
    {

    }
}
