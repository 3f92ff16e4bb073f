/*
 * Adds one abstract hook, startPremiumSubscription, to FragmentActivity, so code holding only this
 * type can start a purchase.
 */
package com.soldanor.activities;

import androidx.fragment.app.FragmentActivity;

/**
 * The maker's activity base. PremiumButton starts the premium purchase through it; the app's base
 * activity runs it with its own billing.
 */
public abstract class AbstractActivity extends FragmentActivity {

    public abstract void startPremiumSubscription();
}
