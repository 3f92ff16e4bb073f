/*
 * Routes clicks on the main screen's buttons, by view id, to actions on the MainActivity it was
 * built with. Those actions open the sound picker, options, info and premium dialogs, or share,
 * rate, exit or try an ad. The class keeps no state beyond the activity reference, and each case
 * works through that activity's fields and methods. The sound picker case leaves its new dialog
 * and picker on the activity, and the premium case reads the activity's billing state to fill the
 * upsell dialog.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.MainActivity;
import com.ralrelio.naturesounds.R;
import com.ralrelio.naturesounds.util.Utilities;
import com.soldanor.ui.components.PremiumDialogFragment;

/**
 * Click listener for the main activity's buttons, dispatching on the clicked view's id.
 *
 * @see MainActivity The activity whose actions the buttons trigger.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; every case reads or calls through it, and the picker dialog is
     * themed, inflated and owned through its hostActivity.
     */
    public final MainActivity activity;

    // region Lifecycle

    /**
     * Construct a new button click listener.
     *
     * @param activity the outer {@link MainActivity}
     */
    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // endregion

    // region View.OnClickListener

    @Override
    public final void onClick(View view) {
        // Ids that match no case fall out of the switch, so such a click does nothing.
        switch (view.getId()) {
            case 2131361955: {
                // Sound picker dialog
                AlertDialog.Builder builder = Utilities.createThemedAlertDialog(activity.hostActivity);
                // Inflated with a null parent because the dialog builder takes the view as its
                // content; the same view is then handed to the picker, so both work on one layout.
                View inflatedView = activity.hostActivity.getLayoutInflater().inflate(2131558468, null);
                builder.setView(inflatedView);
                builder.setTitle(2131886126);
                // Each click builds a new dialog and overwrites activity.soundPickerDialog, so the
                // activity only keeps the latest one.
                activity.soundPickerDialog = builder.create();
                PickerContentView picker = new PickerContentView(
                        activity.hostActivity, inflatedView, activity.selectedIndices,
                        BaseSoundsActivity.SOUND_MODULE_RANGES);
                activity.soundPicker = picker;
                // Items are loaded into the picker before the show call at the end of this case,
                // so the dialog opens already filled.
                activity.loadSoundItems(picker);
                activity.soundPickerDialog.setOnDismissListener(new DismissHandler(activity, 2));
                activity.soundPickerDialog.setOwnerActivity(activity.hostActivity);
                activity.soundPickerDialog.show();
                break;
            }
            case 2131361956: {
                // The result of updateSelectionButton picks the branch: true tries an interstitial
                // with arguments 99 and 0, and false shows an info toast instead.
                if (activity.updateSelectionButton()) {
                    activity.tryShowInterstitial(99, 0);
                } else {
                    activity.showMessage(2131886299, BaseActivity.TOAST_TYPE_INFO);
                }
                break;
            }
            case 2131361957:
                activity.showOptionsDialog();
                break;
            case 2131361958: {
                // Premium upsell dialog filled with the current product data
                PremiumDialogListenerAdapter listenerAdapter =
                        new PremiumDialogListenerAdapter(this);
                PremiumDialogFragment.Builder fragmentBuilder =
                        new PremiumDialogFragment.Builder(listenerAdapter);
                ProductInfo priceInfo;
                ProductInfo productInfo;
                DiscountInfo discountInfo;
                ProductInfo productInfo2;
                Long fullPriceRef;
                ProductInfo productInfo3;
                long yearlyPrice;
                // Each of the four values below re-reads activity.billing and its product info and
                // falls back when any link is null; for example, with no billing holder the dialog
                // gets setProductData(0, 0, 0, "").
                BillingStateHolder stateHolder = activity.billing;
                if (stateHolder != null
                        && (priceInfo = stateHolder.getProductInfo()) != null) {
                    yearlyPrice = priceInfo.price;
                } else {
                    yearlyPrice = 0;
                }
                long discountPercent;
                BillingStateHolder stateHolder2 = activity.billing;
                if (stateHolder2 != null
                        && (productInfo = stateHolder2.getProductInfo()) != null
                        && (discountInfo = productInfo.discount) != null) {
                    // A null percent gives 0; otherwise the Integer is widened to long here and
                    // narrowed back to int when it is passed to setProductData.
                    Object discountPercentRefValue = discountInfo.percent;
                    discountPercent = (discountPercentRefValue != null)
                            ? ((Integer) discountPercentRefValue)
                            : 0;
                } else {
                    discountPercent = 0;
                }
                long fullPrice;
                BillingStateHolder stateHolder3 = activity.billing;
                if (stateHolder3 != null
                        && (productInfo2 = stateHolder3.getProductInfo()) != null
                        && (fullPriceRef = productInfo2.fullPrice) != null) {
                    // fullPrice is null-checked apart from the product info, so a product without
                    // a full price still supplies its price and currency.
                    fullPrice = (long) fullPriceRef.longValue();
                } else {
                    fullPrice = 0;
                }
                String currency;
                BillingStateHolder stateHolder4 = activity.billing;
                if (stateHolder4 != null
                        && (productInfo3 = stateHolder4.getProductInfo()) != null) {
                    currency = productInfo3.currency;
                } else {
                    currency = "";
                }
                PremiumDialogFragment dialog = fragmentBuilder
                        .setProductData(yearlyPrice, (int) discountPercent, fullPrice, currency)
                        .setResources(2131231431, 2131231435)
                        .build();
                dialog.show(activity.getSupportFragmentManager(), "PremiumDialogFragment");
                break;
            }
            case 2131361959:
                activity.showInfoDialog();
                break;
            case 2131361960:
                activity.shareApp();
                break;
            case 2131361961:
                activity.tryShowInterstitial(0, 0);
                break;
            case R.id.bExit:
                // The exit button brings the exit dialog, as the back key does.
                activity.onBackPressed();
                break;
            case R.id.bRateAppQuick:
                // The quick rate button does what the options menu's "Rate the app" row does.
                ReminderUtils.markRated(activity.hostActivity);
                // The app is marked as rated before the link opens, with the package name as the
                // link argument.
                MainActivity.openWebLink(activity, activity.getPackageName());
                break;
            case 2131362289:
                // Another version's pager went back to its first page here; this screen has none.
                break;
        }
    }

    // endregion
}
