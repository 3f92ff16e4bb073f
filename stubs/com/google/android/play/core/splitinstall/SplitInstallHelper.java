// Stand-in for com.google.android.play.core.splitinstall.SplitInstallHelper (Play Feature Delivery,
// served only as an AAR): the stand-in installs no split code, so there is no app info to refresh.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallHelper {
    private SplitInstallHelper() {
    }

    /**
     * Empty; Play's refreshes split native-library info.
     */
    public static void updateAppInfo(Context context) {
    }
}
