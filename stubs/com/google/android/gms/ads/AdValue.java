// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract long getValueMicros();
}
