// Declaration of an ads-SDK internal type (ad size parcel) named by TaggedDelegate's library kinds; the program never runs it.
package com.google.android.gms.ads.internal.client;

public class zzr {
}
