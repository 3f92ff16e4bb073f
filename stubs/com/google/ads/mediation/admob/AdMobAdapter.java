// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served): the
// key under which AdMob's network extras ("npa") are passed.
package com.google.ads.mediation.admob;

/**
 * Empty here: only its class object is passed, as a key.
 */
public final class AdMobAdapter {
}
