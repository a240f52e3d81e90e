// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
