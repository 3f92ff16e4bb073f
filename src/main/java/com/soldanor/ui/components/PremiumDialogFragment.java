/*
 * Presents a full-screen premium offer with price, discount badge and purchase buttons. Builder
 * collects colors, product data and drawable ids and writes them into the fragment's argument
 * Bundle. onCreate reads them back into fields, and bindViews applies them to the layout each time
 * views are created or the configuration changes. The listener travels only through the
 * constructor, never the Bundle. The close button reports onPremiumDialogDismissed, and the
 * go-premium button dismisses and then calls onStartRemovingAds.
 */
package com.soldanor.ui.components;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import com.soldanor.R;
import com.soldanor.myutilities.DialogViewSupport;

import java.util.Locale;

import unnamed.OrientationTransformation;

/**
 * @file PremiumDialogFragment.java
 * @brief Full-screen dialog fragment presenting premium upselling details and purchase actions.
 */
public class PremiumDialogFragment extends DialogFragment {

    /**
     * Callback listener interface for handling dialog lifecycle and subscription events.
     */
    public interface PremiumDialogListener {
        /**
         * Invoked when the user decides to proceed with premium purchase.
         */
        void onStartRemovingAds();

        /**
         * Invoked when the dialog is dismissed (e.g. via close button).
         */
        void onPremiumDialogDismissed();
    }

    /**
     * Fluent builder: every setter returns this, and unset colors stay null so build can leave
     * them out of the arguments.
     */
    public static class Builder {
        public final PremiumDialogListener listener;
        /**
         * Boxed Integer so that null means the layout's own color; any int, including 0, counts as
         * a chosen color.
         */
        public Integer saleColor = null;
        public Integer percentTextColor = null;
        public Integer percentBackgroundColor = null;
        public Integer priceColor = null;
        public Integer premiumButtonBackgroundColor = null;

        public long offerPrice;
        public int discountPercent;
        public long fullPrice;
        public String currency;

        /**
         * Drawable resource ids; a logoRes of 0 makes bindViews skip loading the logo.
         */
        public int backgroundRes;
        public int logoRes;
        public Builder(PremiumDialogListener listener) {
            this.listener = listener;
        }

        public Builder setColors(int saleColor, int percentTextColor, int percentBackgroundColor) {
            this.saleColor = saleColor;
            this.percentTextColor = percentTextColor;
            this.percentBackgroundColor = percentBackgroundColor;
            return this;
        }

        public Builder setPriceColors(int priceColor, int premiumButtonBackgroundColor) {
            this.priceColor = priceColor;
            this.premiumButtonBackgroundColor = premiumButtonBackgroundColor;
            return this;
        }

        public Builder setProductData(long offerPrice, int discountPercent, long fullPrice, String currency) {
            this.offerPrice = offerPrice;
            this.discountPercent = discountPercent;
            this.fullPrice = fullPrice;
            this.currency = currency;
            return this;
        }

        public Builder setResources(int backgroundRes, int logoRes) {
            this.backgroundRes = backgroundRes;
            this.logoRes = logoRes;
            return this;
        }

        public PremiumDialogFragment build() {
            // The listener goes to the constructor while everything else goes into the Bundle, so
            // after a framework re-creation only the Bundle data remains.
            PremiumDialogFragment fragment = new PremiumDialogFragment(listener);
            Bundle args = new Bundle();
            
            args.putLong("premium_offer_price", offerPrice);
            args.putInt("premium_discount_percentage", discountPercent);
            args.putLong("premium_full_price", fullPrice);
            args.putString("premium_currency", currency);
            
            args.putInt("premium_bkg_res", backgroundRes);
            args.putInt("premium_logo_res", logoRes);
            
            // Colors are written only when set, so onCreate can use containsKey to tell an unset
            // color from a real value of 0.
            if (saleColor != null) args.putInt("premium_color_sale", saleColor);
            if (percentTextColor != null) args.putInt("premium_color_percent_txt",percentTextColor);
            if (percentBackgroundColor != null) args.putInt("premium_color_percent_bg",percentBackgroundColor);
            if (priceColor != null) args.putInt("premium_color_price", priceColor);
            if (premiumButtonBackgroundColor != null) args.putInt("premium_color_btn_premium_bg",premiumButtonBackgroundColor);
            
            fragment.setArguments(args);
            return fragment;
        }
    }


    /**
     * Filled from the arguments in onCreate and read by bindViews; a null leaves the layout's
     * color in place.
     */
    public Integer saleColor = null;
    public Integer percentTextColor = null;
    public Integer percentBackgroundColor = null;
    public Integer priceColor = null;
    public Integer premiumButtonBackgroundColor = null;
    public final PremiumDialogListener listener;
    public long offerPrice;
    public int discountPercent;
    public long fullPrice;
    public String currency;
    public int backgroundRes;
    public int logoRes;

    
    // Default constructor used when the framework recreates the fragment; no listener
    public PremiumDialogFragment() {
        this.listener = null;
    }
    
    public PremiumDialogFragment(PremiumDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        // Dismissals through this method, from the close or go-premium button, notify the listener
        // after the dialog is dismissed.
        super.dismiss();
        if (listener != null) {
            listener.onPremiumDialogDismissed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created; getTheme in onCreateDialog returns the
        // theme set here.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme);
        // Arguments are null when the fragment was built with a constructor instead of build,
        // which leaves every field at its default of 0 or null.
        Bundle args = getArguments();
        if (args != null) {
            // A missing numeric key reads as 0, which matches the Builder's defaults.
            offerPrice = args.getLong("premium_offer_price");
            discountPercent = args.getInt("premium_discount_percentage");
            fullPrice = args.getLong("premium_full_price");
            currency = args.getString("premium_currency");
            backgroundRes = args.getInt("premium_bkg_res");
            logoRes = args.getInt("premium_logo_res");
            if (args.containsKey("premium_color_sale")) {
                saleColor = args.getInt("premium_color_sale");
            }
            if (args.containsKey("premium_color_percent_txt")) {
                percentTextColor = args.getInt("premium_color_percent_txt");
            }
            if (args.containsKey("premium_color_percent_bg")) {
                percentBackgroundColor = args.getInt("premium_color_percent_bg");
            }
            if (args.containsKey("premium_color_price")) {
                priceColor = args.getInt("premium_color_price");
            }
            if (args.containsKey("premium_color_btn_premium_bg")) {
                premiumButtonBackgroundColor = args.getInt("premium_color_btn_premium_bg");
            }

        }
    }


    /**
     * Building a DialogViewSupport.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     * this is the state.
     *
     * @return the dialog, applying insets to the container view
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogViewSupport dialog = new DialogViewSupport(requireContext(), getTheme());
        // R.id.container is given to the dialog as the insets target, so that id must exist in the
        // layout inflated in onCreateView.
        dialog.setInsetsTargetViewId(R.id.container);
        return dialog;
    }


    /**
     * Inflating the dialog layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.premium_dialog_fragment, container, false);
    }


    /**
     * Divides by one million and formats two decimals in the first configured locale; for example,
     * 4_990_000 with "USD" gives "4.99 USD" in an English locale and "4,99 USD" in a French one,
     * and 1_234_567 rounds to 1.23.
     */
    public final String formatPrice(String currency, long price) {

        Configuration config = getResources().getConfiguration();
        Locale locale;

        // Configuration.getLocales exists from API 24; older releases expose a single locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return String.format(locale,"%.2f %s", (double) price/1_000_000, currency);
    }
    

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All view setup sits in bindViews so that onConfigurationChanged can run it again on a
        // fresh layout.
        bindViews(view);
    }


    /**
     * Looks views up in the given root, loads images with Glide, applies the optional colors, then
     * fills the price and badge texts and sets the click listeners. Only btnClose and btnGoPremium
     * are null-checked, so the other views must exist in the layout.
     */
    public final void bindViews(View view) {

        ImageView bkgImg = view.findViewById(R.id.bkg);
        ImageView logoImg = view.findViewById(R.id.imgRocket);

        TextView txtPrice = view.findViewById(R.id.txtPrice);
        TextView txtSaleOffer = view.findViewById(R.id.txtSaleOffer);
        TextView txtSaleOfferPromo = view.findViewById(R.id.txtSaleOfferPromo);

        TextView percentCircle = view.findViewById(R.id.percentCircle);
        View heart = view.findViewById(R.id.heart);

        View btnClose = view.findViewById(R.id.btnClose);
        View btnGoPremium = view.findViewById(R.id.btnGoPremium);
        View btnPremium = view.findViewById(R.id.btnPremium);

        // The blue placeholder shows until the background loads; the current orientation goes to
        // the transformation, so a rotation needs a new bind to refresh it.
        Glide
                .with(this)
                .load(backgroundRes)
                .placeholder(new ColorDrawable(getResources().getColor(R.color.blue,null)))
                .transform(new OrientationTransformation(getResources().getConfiguration().orientation))
                .into(bkgImg);

        // A zero logo id skips loading and keeps whatever image the layout puts on imgRocket.
        if (logoRes != 0) {
            Glide
                    .with(this)
                    .load(logoRes)
                    .fitCenter()
                    .into(logoImg);
        }

        if (saleColor != null) {
            txtSaleOffer.setTextColor(saleColor);
            txtSaleOfferPromo.setTextColor(saleColor);
            ColorStateList drawableTint = ColorStateList.valueOf(saleColor);
            // setCompoundDrawableTintList needs API 24; earlier, the tint is applied only when the
            // view is an AppCompatTextView, and otherwise the drawable keeps its color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtSaleOffer.setCompoundDrawableTintList(drawableTint);
            } else if (txtSaleOffer instanceof AppCompatTextView) {
                ((AppCompatTextView) txtSaleOffer).setSupportCompoundDrawablesTintList(drawableTint);
            }
        }

        if (percentTextColor != null) {
            percentCircle.setTextColor(percentTextColor);
        }
        if (percentBackgroundColor != null) {
            // The tint goes onto the existing background drawable, so it only applies when the
            // layout gives the view a background.
            if (percentCircle.getBackground() != null) {
                percentCircle.getBackground().setTint(percentBackgroundColor);
            }
        }
        if (priceColor != null) {
            txtPrice.setTextColor(priceColor);
        }
        if (premiumButtonBackgroundColor != null && btnPremium.getBackground() != null) {
            btnPremium.getBackground().setTint(premiumButtonBackgroundColor);
        }

        // The offer price always shows; the full price appears, struck through, only when there is
        // a discount.
        txtPrice.setText(formatPrice(currency, offerPrice));
        // Example: discountPercent 0 shows the heart and lifetime text with no full price; 25
        // shows the badge from premium_discount with 25 and the full price, e.g. 9_990_000 as
        // 9.99, struck through.
        if (discountPercent == 0) {
            percentCircle.setVisibility(View.GONE);
            heart.setVisibility(View.VISIBLE);
            txtSaleOffer.setText(R.string.premium_lifetime);
            txtSaleOfferPromo.setVisibility(View.GONE);
        } else {
            percentCircle.setVisibility(View.VISIBLE);
            percentCircle.setText(getString(R.string.premium_discount, discountPercent));
            heart.setVisibility(View.GONE);
            txtSaleOffer.setText(R.string.premium_sale);
            txtSaleOfferPromo.setVisibility(View.VISIBLE);
            txtSaleOfferPromo.setText(formatPrice(currency, fullPrice));
            // OR-ing keeps the existing paint flags and adds strike-through; a freshly inflated
            // view gets it again on each rebind.
            txtSaleOfferPromo.setPaintFlags(txtSaleOfferPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> dismiss());
        }

        if (btnGoPremium != null) {
            btnGoPremium.setOnClickListener(v -> {
                // Dismissing first means the listener receives onPremiumDialogDismissed before
                // onStartRemovingAds.
                dismiss();
                if (listener != null) {
                    listener.onStartRemovingAds();
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        // Only acts on a dialog made by onCreateDialog; the layout is inflated again so that
        // resources for the new configuration apply, and bindViews wires up the fresh views.
        if (dialog instanceof DialogViewSupport) {

            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the result goes straight to setContentView.
            View newRoot = inflater.inflate(R.layout.premium_dialog_fragment, null);

            dialog.setContentView(newRoot);
            bindViews(newRoot);
        }
    }
}
