// Stand-in for the Google Mobile Ads AdMob adapter (not served): only its class is named.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
