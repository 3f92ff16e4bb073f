package com.soldanor.activities;

import android.app.Activity;

/**
 * The maker's activity base. PremiumButton starts the premium purchase through it; the app's base
 * activity runs it with its own billing.
 */
public abstract class AbstractActivity extends Activity {

    public abstract void startPremiumSubscription();
}
