// Declaration of a Play Billing library activity (com.android.billingclient.api, served only as an AAR) named by TaggedDelegate's library kinds; the program never runs it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver U;
}
