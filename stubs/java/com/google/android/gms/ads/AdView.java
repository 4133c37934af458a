// Stand-in for the Google Mobile Ads SDK, which is not served: an empty banner view whose load
// always succeeds, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // onAdLoaded fires before loadAd returns; the SDK calls it asynchronously.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
