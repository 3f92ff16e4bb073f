// Declaration of an ads-SDK internal type (ad error parcel) named by TaggedDelegate's and ConfigHolder's library kinds (ConfigHolder's through unnamed.AdErrors) and by AdEventListener; the program never runs it.
package com.google.android.gms.ads.internal.client;

public class zze {
}
