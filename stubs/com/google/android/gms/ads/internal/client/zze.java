// Declaration of an ads-SDK internal type (ad error parcel) named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package com.google.android.gms.ads.internal.client;

public class zze {
}
