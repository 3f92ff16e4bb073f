// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK, not served): the
// reward a rewarded ad hands out; the app only keeps it.
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the SDK's, it has no getAmount or getType.
 */
public interface RewardItem {
}
