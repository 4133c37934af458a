// Stand-in for the Facebook Audience Network SDK, whose real classes contact the ad network: a
// load error, never reported here.
package com.facebook.ads;

public class AdError {
}
