/*
 * Shows a compact premium promotion inside a ConstraintLayout whose children come from
 * R.layout.premium_button, and hides it for premium users or when a price is zero. The constructor
 * inflates the children, tints them from optional XML attributes, loads the minimized flag from
 * the "libUtilPrefs" preferences and wires the two click listeners. Callers push product state
 * through updateView, which caches it in the public fields. The close listener and the no-argument
 * updateView replay that cache to redraw.
 */
package com.soldanor.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldanor.R;

/**
 * @file PremiumButton.java
 * @brief Reusable ConstraintLayout component displaying a compact premium promotion button.
 */
public class PremiumButton extends ConstraintLayout {

    /**
     * Fallback color for getColor; every read below is first guarded by hasValue.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Cached copy of the last updateView arguments, replayed when the close button redraws; until
     * updateView runs, offerPrice and fullPrice are 0, so such a redraw hides the button.
     */
    public long offerPrice;
    public boolean isPremium;
    public long fullPrice;
    public int discountPercent;
    public long promoValue;
    /**
     * Mirrors the "premium_minimized" preference; once true, portrait shows only the bare button.
     * Nothing in this class sets it back to false.
     */
    public boolean isMinimized = false;

    public PremiumButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Read on each construction, so a new PremiumButton starts in whatever state the close
        // button last saved.
        SharedPreferences prefs = context.getSharedPreferences("libUtilPrefs", Context.MODE_PRIVATE);
        isMinimized = prefs.getBoolean("premium_minimized", false);

        // Let children draw outside this view's bounds
        setClipChildren(false);
        setClipToPadding(false);

        // Children must be inflated before the attribute block, because every tint step looks them
        // up with findViewById.
        inflate(context, R.layout.premium_button, this);

        // try-with-resources closes the TypedArray after reading; each of the five attributes only
        // overrides the layout's own color when present.
        try (TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PremiumButton)) {
            // 1. Button background
            if (a.hasValue(R.styleable.PremiumButton_premiumButtonBackgroundColor)) {
                int color = a.getColor(R.styleable.PremiumButton_premiumButtonBackgroundColor, DEFAULT_VALUE);
                View btnPremium = findViewById(R.id.btnPremium);
                if (btnPremium != null) {
                    btnPremium.setBackgroundTintList(ColorStateList.valueOf(color));
                }
            }

            // 2. Price text
            if (a.hasValue(R.styleable.PremiumButton_premiumTitleTextColor)) {
                int color = a.getColor(R.styleable.PremiumButton_premiumTitleTextColor, DEFAULT_VALUE);
                TextView txtPrice = findViewById(R.id.txtPrice);
                if (txtPrice != null) {
                    txtPrice.setTextColor(color);
                }
            }

            // 3. Sale text
            if (a.hasValue(R.styleable.PremiumButton_premiumOfferTextColor)) {
                int color = a.getColor(R.styleable.PremiumButton_premiumOfferTextColor, DEFAULT_VALUE);
                TextView txtSale = findViewById(R.id.txtSaleOffer);
                if (txtSale != null) {
                    txtSale.setTextColor(color);
                }
            }

            // 4. Discount circle background
            if (a.hasValue(R.styleable.PremiumButton_premiumCircleBackgroundColor)) {
                int color = a.getColor(R.styleable.PremiumButton_premiumCircleBackgroundColor, DEFAULT_VALUE);
                TextView percentCircle = findViewById(R.id.percentCircle);
                if (percentCircle != null) {
                    // Steps 4 and 5 target the same percentCircle view: one tints its background,
                    // the other its text.
                    percentCircle.setBackgroundTintList(ColorStateList.valueOf(color));
                }
            }

            // 5. Text inside circle
            if (a.hasValue(R.styleable.PremiumButton_premiumCircleTextColor)) {
                int color = a.getColor(R.styleable.PremiumButton_premiumCircleTextColor, DEFAULT_VALUE);
                TextView percentCircle = findViewById(R.id.percentCircle);
                if (percentCircle != null) {
                    percentCircle.setTextColor(color);
                }
            }
        }

        // Premium button click
        View btnPremium = findViewById(R.id.btnPremium);
        if (btnPremium != null) {
            // The subscription starts only when the view's context is itself an AbstractActivity;
            // with any other context, including a wrapper around one, the click does nothing.
            btnPremium.setOnClickListener(v -> {
                // Start the subscription flow
                if (getContext() instanceof com.soldanor.activities.AbstractActivity) {
                    ((com.soldanor.activities.AbstractActivity) getContext()).startPremiumSubscription();
                }
            });
        }

        // Close button: minimizes the promotion
        View btnClose = findViewById(R.id.btnClose);
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> {
                // Saving first makes later instances start minimized; the field update and redraw
                // then apply it to this instance at once, using the cached values.
                SharedPreferences preferences = context.getSharedPreferences("libUtilPrefs", Context.MODE_PRIVATE);
                preferences.edit().putBoolean("premium_minimized", true).apply();
                isMinimized = true;
                updateView(offerPrice, isPremium, fullPrice, discountPercent, promoValue);
            });
        }
    }

    /**
     * Updates the view based on the cached state values.
     */
    public void updateView() {
        updateView(offerPrice, isPremium, fullPrice, discountPercent, promoValue);
    }

    /**
     * Updates the internal state and refreshes the UI.
     * @param offerPrice Offer price; the button is shown only when it is at least 1
     * @param isPremium User premium status state
     * @param fullPrice Full price; the button is hidden when it is 0
     * @param discountPercent Discount percentage shown in the circle, 0 for a lifetime offer
     * @param promoValue Value kept with the cached state
     */
    public void updateView(long offerPrice, boolean isPremium, long fullPrice, int discountPercent, long promoValue) {
        // State is stored before the btnPremium check, so the cache stays current even if the
        // layout lacks that view.
        this.offerPrice = offerPrice;
        this.isPremium = isPremium;
        this.fullPrice = fullPrice;
        this.discountPercent = discountPercent;
        this.promoValue = promoValue;

        View btnPremium = findViewById(R.id.btnPremium);
        View btnClose = findViewById(R.id.btnClose);
        View promoText = findViewById(R.id.promoText);

        if (btnPremium == null) return;

        // Orientation is read on each call, so a rotation takes effect only when updateView runs
        // again.
        boolean isLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        // Check if visibility rules are met based on base metrics
        boolean shouldBeVisible = offerPrice >= 1 &&
                !isPremium &&
                fullPrice != 0;

        // Example: offerPrice 4, isPremium false, fullPrice 10 shows the button; offerPrice 0 or
        // fullPrice 0 hides it whatever the other values are.
        if (shouldBeVisible) {
            btnPremium.setVisibility(VISIBLE);

            // Full content unless minimized in portrait
            boolean showFullFeatures = !isMinimized || isLandscape;

            // When minimized, portrait hides promo text, close button, price and sale text;
            // landscape keeps promo text and price but hides close and sale text, which are always
            // gone in landscape.
            if (promoText != null) promoText.setVisibility(showFullFeatures ? VISIBLE : GONE);
            if (btnClose != null) btnClose.setVisibility(showFullFeatures && !isLandscape ? VISIBLE : GONE);

            // These lookups have no null checks, so the layout must contain txtPrice,
            // txtSaleOffer, percentCircle and heart.
            findViewById(R.id.txtPrice).setVisibility(showFullFeatures ? VISIBLE : GONE);
            findViewById(R.id.txtSaleOffer).setVisibility(showFullFeatures && !isLandscape ? VISIBLE : GONE);

            // Map circle badge text values based on promo parameters
            if (discountPercent == 0) {
                // A zero discount swaps the percent badge for the heart and the lifetime label;
                // any other value, such as 30, is formatted into premium_discount and shown in the
                // circle.
                findViewById(R.id.percentCircle).setVisibility(GONE);
                findViewById(R.id.heart).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtSaleOffer)).setText(R.string.premium_lifetime);
            } else {
                TextView percentCircle = findViewById(R.id.percentCircle);
                percentCircle.setVisibility(VISIBLE);
                percentCircle.setText(getResources().getString(R.string.premium_discount, discountPercent));
                findViewById(R.id.heart).setVisibility(GONE);
                ((TextView) findViewById(R.id.txtSaleOffer)).setText(R.string.premium_sale);
            }
        } else {
            btnPremium.setVisibility(GONE);
            if (btnClose != null) {
                btnClose.setVisibility(GONE);
            }
        }
    }
}
