// Stand-in for the Facebook Audience Network SDK, whose real classes contact the ad network: an ad.
package com.facebook.ads;

public interface Ad {
}
