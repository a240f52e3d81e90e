// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
