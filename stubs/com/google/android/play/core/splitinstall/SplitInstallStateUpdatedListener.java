// Stand-in for com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener (Play Feature
// Delivery, served only as an AAR).
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
