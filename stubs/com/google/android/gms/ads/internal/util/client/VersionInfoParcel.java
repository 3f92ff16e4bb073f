// Declaration of an ads-SDK internal type named by ContextHolder (beside TaggedDelegate's and ConfigHolder's library kinds); the program never runs it.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
}
