// Stand-in for the Google Mobile Ads SDK, which is not served: the reward a video granted.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
