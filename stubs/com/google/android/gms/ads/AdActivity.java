// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK, not served): the
// activity that full-screen ads run in; the stand-in ads never start it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
