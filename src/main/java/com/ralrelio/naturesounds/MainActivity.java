/*
 * Main screen of the nature sounds app: it wires its buttons to one shared click listener, builds
 * the sound picker's items from parallel resource arrays, and opens the player screen
 * (ImagesActivity), sometimes after a transition interstitial, a one-second delayed task or a
 * throttle. In onCreate it counts app starts and hides the purchase offer by country; for
 * non-premium users it also sets up remote config and the consent manager. markReady collects
 * three readiness signals (config, consent, init) and posts the final step once all are set. The
 * lifecycle methods swap the background bitmaps, post or remove refreshTask on mainHandler, and
 * reload the stored sound selection. Static helpers send feedback mail and open web links, each
 * with a fallback.
 */
package com.ralrelio.naturesounds;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.ralrelio.naturesounds.util.ServiceUtilities;
import com.soldanor.catchexception.CatchException;
import com.soldanor.compliance.UserAgeAndConsentManager;
import com.soldanor.locale.LocaleManager;
import com.soldanor.myutilities.BitmapLoaderFromResource;
import com.soldanor.myutilities.DialogViewSupport;
import com.soldanor.myutilities.Utilities;
import com.soldanor.ui.components.PremiumButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.LanguageSource;
import unnamed.ConsentCallback;
import unnamed.RemoteConfig;
import unnamed.ActivityTask;
import unnamed.AlarmSettingsDialog;
import unnamed.TaskUtils;
import unnamed.ButtonClickListener;
import unnamed.DiscountInfo;
import unnamed.ProductInfo;
import unnamed.SoundAdapter;
import unnamed.SoundGrid;
import unnamed.RecyclingBitmapDrawable;
import unnamed.DefaultExecutors;
import unnamed.CallbackHolder;
import unnamed.RemoteConfigSettings;
import unnamed.ConfigProvider;
import unnamed.RateInfo;
import unnamed.ReminderUtils;
import unnamed.WindowInsetsHelper;
import unnamed.IntentCallback;
import unnamed.TaskCallable;
import unnamed.ServiceApp;
import unnamed.SelectionStore;
import unnamed.ActivityLifecycleHook;
import unnamed.DialogClickListener;
import unnamed.SoundItem;
import unnamed.MenuItemModel;
import unnamed.DialogItemAdapter;
import unnamed.ActivityDialogListener;
import unnamed.TaskListener;
import unnamed.DialogButtonListener;
import unnamed.CompletionEntry;
import unnamed.ListHolder;
import unnamed.PendingTask;
import unnamed.DismissListener;
import unnamed.BaseSoundsActivity;

/**
 * State sits in public fields so that the listener, task and callback objects built with this
 * activity can reach it.
 */
public class MainActivity extends BaseSoundsActivity {

/*declaration and constant*/

public final Handler mainHandler = new Handler();

/**
 * Handed to Utilities.checkAndPrepareLanguage in onCreate together with mLang and mCountry.
 */
public final LanguageSource localeState = new LanguageSource();

/**
 * Positions into the soundNames and sound_files arrays, not positions in the displayed list;
 * onResume replaces them from SelectionStore.
 */
public final ArrayList<Integer> selectedIndices = new ArrayList<>();

public AlertDialog soundPickerDialog = null;
/**
 * Set in onCreate only for non-premium users, so it stays null when premium is already known at
 * creation.
 */
public RemoteConfig remoteConfig = null;
/**
 * Read by onModuleUnlocked and onSoundsReady, which leave the item list alone while it or its
 * adapter is null.
 */
public SoundGrid soundPicker = null;
/**
 * Created anew by each showInfoDialog call; initViews rebinds the latest one when the views are
 * rebuilt.
 */
public AlarmSettingsDialog alarmDialog = null;

/**
 * The three readiness flags are only ever ORed in markReady, so none of them goes back to false
 * within this class.
 */
public boolean configReady = false;
public boolean consentReady = false;
public boolean initDone = false;

/**
 * Read from remote config key "premium_info_flag" and passed to PremiumButton.updateView; it stays
 * 0 when remote config is not read.
 */
public long premiumInfoFlag = 0L;
public static final int DEFAULT_INDEX = 0;

/**
 * Built in initViews; posted on mainHandler by onResume and onConfigurationChanged and removed by
 * onPause. markReady counts init as done once it is non-null.
 */
public ActivityTask refreshTask;
/**
 * The quick rate button; onPause cancels any animation running on it.
 */
public ImageButton animatedButton;

public boolean privacyOptionsRequired = false;
/**
 * The type and position saved by tryShowInterstitial, so both the direct path and the delayed task
 * open the player screen with the same request.
 */
public int pendingType;
public int pendingPosition;
public int retryCount = 0;
/**
 * A copy of intervalSeconds, taken when a delayed wait starts.
 */
public int savedDelaySeconds;
/**
 * Created lazily by tryShowInterstitial; while null, no wait has started and cancelPendingAd and
 * onDestroy skip it.
 */
public Handler delayHandler;
/**
 * The ActivityTask (code 3) that delayHandler posts one second after a wait starts.
 */
public ActivityTask delayedTask;

/**
 * elapsedRealtime of the last tap that tryShowInterstitial accepted; it starts at 0.
 */
public long lastActionTime = 0L;

/* minimum interstitial interval */
public int intervalSeconds = 5;

/**
 * A single listener instance serves every button in initViews, so it has to tell the buttons apart
 * by the view it receives.
 */
public final ButtonClickListener clickListener = new ButtonClickListener(this);
/*declaration and constant - End*/

public static void sendFeedbackEmail(final BaseActivity source, final String body) {
    // These defaults stay in place when the package lookup fails, so the subject can still be
    // formatted.
    String versionString = "";
    int versionCode = 0;
    try {
        final PackageInfo pInfo =
                source.getPackageManager()
                    .getPackageInfo(source.getPackageName(), 0);
        versionString = pInfo.versionName;
        versionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }

    // feedbackSubject must take seven arguments in this order and with matching types: app name,
    // version name, version code (int), system country, Android release, manufacturer and model.
    final String subject = String.format(
            source.getString(R.string.feedbackSubject),
            source.getString(R.string.app_name),
            versionString,
            versionCode,
            LocaleManager.getSystemCountry(source),
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.MODEL
    );
    // The subject and body go into the mailto URI encoded, in the order subject, body, recipient.
    final String uriText =
            "mailto:?"
                    + "subject=" + Uri.encode(subject)
                    + "&body=" + Uri.encode(body)
                    + "&to=" + source.getString(R.string.feedbackMailTitle);

    // An ACTION_VIEW on a mailto URI hands the mail to an email app; without one, startActivity
    // throws and a toast is shown instead.
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(uriText));

    try {
        source.startActivity(intent);
    } catch (ActivityNotFoundException e) {
        source.showMessage(R.string.no_email_client_installed, TOAST_TYPE_ERROR);
    }
}

/**
 * urlPart is appended to web_url. If nothing resolves that intent, the same part is tried after
 * web_url2, and if that also fails a toast is shown; an exception thrown anywhere in between is
 * logged and shows the same toast.
 */
public static void openWebLink(final BaseActivity source, final String urlPart) {
    Intent intent;
    intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(source.getString(R.string.web_url) + urlPart));

    try {
        // resolveActivity tests for a handler before starting, so the fallback URL is tried
        // instead of letting startActivity fail.
        if (intent.resolveActivity(source.getPackageManager()) != null) {
            source.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(source.getString(R.string.web_url2) + urlPart));
            if (intent.resolveActivity(source.getPackageManager()) != null) {
                source.startActivity(intent);
            } else {
                source.showMessage(source.getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
            }
        }
    } catch (Exception e) {
        CatchException.logException(e);
        source.showMessage(source.getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
    }
}

/**
 * When the module is already installed, the whole list is rebuilt through onSoundsReady. Otherwise
 * the list gets enabled flags only and installModule is still called; with no picker or adapter,
 * installModule is called alone.
 */
@Override
public final void onModuleUnlocked(final String soundFilter) {
    if (isModuleInstalled(soundFilter)) {
        onSoundsReady();
        return;
    }
    // null safety first
    if (soundPicker == null
            || soundPicker.adapter == null) {
        installModule(soundFilter);
        return;
    }

    final SoundAdapter adapter =
            soundPicker.adapter;
    // Only the enabled flag is recomputed, using the same rule as loadSoundItems: outside the
    // module ranges every item is enabled, inside them premium unlocks every item.
    for (final SoundItem item : adapter.items) {
        final SoundGrid grid = adapter.grid;
        item.enabled =
                grid.activity.billing.premium
                        || BaseSoundsActivity.findSubRange(item.index) == null
                        || BaseSoundsActivity.isSoundEnabled(grid.context, item.index);
    }

    // The list redraws with the new flags before installModule runs.
    if (soundPicker.adapter != null) {
        soundPicker.adapter.notifyDataSetChanged();
    }

    // The install starts after the visible list already reflects the unlock.
    installModule(soundFilter);
}

@Override
public final void onBillingManagerSetupFinished() {
    // The premium offer arrives after the billing setup; the button shows it from then on.
    updatePremiumButton();
}

/**
 * Rebuilds the picker list from scratch. loadSoundItems appends to the list, so clearing first
 * keeps items from appearing twice.
 */
@Override
public final void onSoundsReady() {
    if (soundPicker != null) {
        if (soundPicker.adapter != null) {
            soundPicker.adapter.items.clear();
        }
        loadSoundItems(soundPicker);
        if (soundPicker.adapter != null) {
            soundPicker.adapter.notifyDataSetChanged();
        }
    }
}

/**
 * Progress reports are ignored on this screen.
 */
@Override
public final void onProgress(final float progress) {

}

/**
 * The flags are sticky: passing false never clears one that is already set. Init has reported once
 * initViews has run (it creates refreshTask); onCreate reports it after initViews. Once all three
 * are true, every later call posts the final step again, including the markReady(false, false) from
 * onConfigurationChanged.
 */
public final void markReady(final boolean config, final boolean consent) {
    // posts the final step once every part has reported ready
    configReady |= config;
    consentReady |= consent;
    // Init comes from refreshTask, not from an argument, so any call made before initViews leaves
    // it false.
    initDone |= refreshTask != null;
    // Example: config reports (true, false), consent reports (false, true) later, and onCreate's
    // (false, false) comes after initViews; whichever of the three arrives last is the one that
    // posts.
    if (configReady && consentReady && initDone) {
        // The step is queued through the content view instead of running inline inside the caller.
        final View view = findViewById(android.R.id.content);
        view.post(new ActivityTask(this, 0));
    }
}

public final void initViews() {

    // metrics must be filled before onStart and onConfigurationChanged decode the
    // background bitmap at screen size.
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    final AppCompatButton bExit;
    final AppCompatImageView bPlay;
    final AppCompatImageView bPause;
    final AppCompatImageView bSelectSound;
    final AppCompatImageView bShare;
    final AppCompatImageView bSettings;
    final AppCompatImageView bSetTimer;
    final PremiumButton bPremium;

    // The quick rate button, which onPause stops animating.
    animatedButton = findViewById(R.id.bRateAppQuick);
    animatedButton.setOnClickListener(this.clickListener);
    // Made again on each initViews call, which includes every configuration change; the old
    // instance is cleared there by removeCallbacksAndMessages before the new one is posted.
    refreshTask = new ActivityTask(this, 2);
    bExit = findViewById(R.id.bExit);
    bExit.setOnClickListener(this.clickListener);

    bPlay = findViewById(R.id.bPlay);
    bPlay.setOnClickListener(this.clickListener);

    bPause = findViewById(R.id.bStop);
    bPause.setOnClickListener(this.clickListener);

    bSelectSound = findViewById(R.id.bSelectSound);
    bSelectSound.setOnClickListener(this.clickListener);

    bShare = findViewById(R.id.bShare);
    bShare.setOnClickListener(this.clickListener);

    bSettings = findViewById(R.id.bSettings);
    bSettings.setOnClickListener(this.clickListener);

    bSetTimer = findViewById(R.id.bSetTimer);
    bSetTimer.setOnClickListener(this.clickListener);

    bPremium = findViewById(R.id.bPremium);
    bPremium.setOnClickListener(this.clickListener);
    // An alarm dialog left open from showInfoDialog gets bindSettings(null) each time the views
    // are rebuilt.
    if (alarmDialog != null) {
        alarmDialog.bindSettings(null);
    }
    // The new layout has a fresh premium button, which needs the current offer.
    updatePremiumButton();
}

/**
 * Walks sound_files, soundNames and soundsVisible in parallel, by array position, and appends one
 * SoundItem per shown sound to the picker adapter. soundNames may be shorter than sound_files
 * (entries past its end are skipped); soundsVisible may not be.
 */
public final void loadSoundItems(final SoundGrid soundGrid) {
    final List<CharSequence> birdFileNames =
            new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sound_files)));
    final List<CharSequence> realBirdNames =
            new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.soundNames)));
    // soundsVisible needs an entry for every entry in sound_files, because activeSounds.get(i) is
    // read for each file name.
    final TypedArray birdActive = getResources().obtainTypedArray(R.array.soundsVisible);
    final List<Integer> activeSounds = new ArrayList<>();

    if (birdActive != null) {
        activeSounds.clear();
        for (int i = 0; i < birdActive.length(); i++) {
            activeSounds.add(
                    birdActive.getInt(i, 0)
            );
        }
        birdActive.recycle();
    }

    // An entry becomes an item only when its visible flag is non-zero, a name exists at its
    // position, and a drawable named "thumb_" plus its file name resolves. Example: a file "x"
    // needs thumb_x; if the id comes back 0, the entry is skipped.
    for (int i = 0; i < birdFileNames.size(); i++) {
        if (activeSounds.get(i) != 0) {
            if (i < realBirdNames.size()) {
                final int thumbResId =
                        FeaturesDownloadActivity.getResourceId(this, "thumb_" + birdFileNames.get(i), "drawable");

                if (thumbResId != 0) {
                    // Shown is not the same as playable: available also needs canUseSound and a
                    // raw resource under the file name, so an item can appear without being
                    // usable.
                    final boolean isSoundAvailable =
                            canUseSound(i)
                                    &&
                                    (BaseSoundsActivity.getRawResourceId(getApplicationContext(), (String) birdFileNames.get(i)) != 0);
                    final String birdName = (String) realBirdNames.get(i);

                    // With no adapter the loop still scans every entry but adds nothing.
                    final SoundAdapter adapter = soundGrid.adapter;
                    if (adapter != null) {
                        final ArrayList<SoundItem> items =
                                adapter.items;
                        final SoundGrid holder =
                                adapter.grid;
                        // The thumbnail aspect ratio is taken once, from the first thumbnail that
                        // decodes. inJustDecodeBounds reads only the size, so no pixels are
                        // allocated. Example: a 300 wide by 200 high thumbnail gives 200 / 300 =
                        // 0.667. A width of 0 leaves the ratio at 0, and the next item tries
                        // again.
                        if (holder.thumbRatio == 0.0f) {
                            final BitmapFactory.Options dimensions = new BitmapFactory.Options();
                            dimensions.inJustDecodeBounds = true;
                            dimensions.inPreferredConfig = Bitmap.Config.RGB_565;
                            BitmapFactory.decodeResource(holder.activity.getResources(), thumbResId, dimensions);
                            if (dimensions.outWidth > 0) {
                                holder.thumbRatio = (float) dimensions.outHeight / dimensions.outWidth;
                            }
                        }
                        // Inserting at items.size() appends. item.index keeps the source array
                        // position, which drifts from the list position once entries are skipped:
                        // with entry 1 hidden, entry 2 sits at list position 1 with index 2.
                        final int index = items.size();
                        final SoundItem birdItem = new SoundItem();
                        birdItem.thumbResId = thumbResId;
                        birdItem.index = i; // Real index
                        birdItem.name = birdName;
                        birdItem.available = isSoundAvailable;
                        birdItem.selected = false;
                        birdItem.enabled = false;
                        // Premium enables everything; outside every module sub-range an item is
                        // always enabled; inside one, it depends on isSoundEnabled for that index.
                        birdItem.enabled =
                                holder.activity.billing.premium
                                        || BaseSoundsActivity.findSubRange(i) == null
                                        || BaseSoundsActivity.isSoundEnabled(holder.context, i);
                        items.add(index, birdItem);
                    }
                }
            }
        }
    }

    birdFileNames.clear();
    activeSounds.clear();
    realBirdNames.clear();
}

/**
 * Returns true, and shows the selected background, when at least one stored index points at a real
 * name. Example: a selection of [5, 2] where names[5] is "--" and names[2] is a real name turns
 * true on the second index.
 */
public final boolean updateSelectionButton() {
    final AppCompatImageView selectButton = findViewById(R.id.bSelectSound);
    boolean hasSelection = false;
    final TypedArray titles;
    boolean value = false;

    titles = this.getResources().obtainTypedArray(R.array.soundNames);

    // a selection counts when it points at a real entry, not at a "--" placeholder
    for (int i = 0; i < selectedIndices.size(); i++) {
        final int selectedIndex = selectedIndices.get(i);
        // Indices at or past the end of the names array are ignored instead of being read.
        if (selectedIndex < titles.length() && !titles.getString(selectedIndex).contentEquals("--")) {
            hasSelection = true;
            break;
        }
    }

    // The typed array is recycled before the button is updated, whatever the result.
    titles.recycle();

    if (hasSelection) {
        selectButton.setBackgroundResource(R.drawable.ai_transparent_selected_clicked);
        value = true;
    } else {
        selectButton.setBackgroundResource(R.drawable.ai_transparent_clicked);
    }
    return value;
}

public final void shareApp() {
    final Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
    // The shared text is the app name, a blank line, then web_url2 followed by the package name;
    // web_url2 is used as a prefix the same way openWebLink uses it.
    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\n" + getString(R.string.web_url2) + getPackageName());
    sendIntent.setType("text/plain");
    startActivity(Intent.createChooser(sendIntent, getString(R.string.shareImage)));// end share intent

}

/**
 * Builds the menu item list for a single-choice dialog. The language item and the battery item are
 * optional and the premium item may be removed, so the positions of later items shift; menuHolder,
 * which carries the list, goes to the click listener.
 */
public final void showOptionsDialog() {
    AlertDialog.Builder builder;

    builder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(hostActivity);
    MenuItemModel tempItem;
    final ListHolder menuHolder = new ListHolder(8);
    final ArrayList<MenuItemModel> menuItems = new ArrayList<>();
    menuHolder.items = menuItems;
    SpannableString label = new SpannableString(hostActivity.getString(R.string.action_rate_app));
    tempItem = new MenuItemModel(R.drawable.ic_fav, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionFeedback));
    tempItem = new MenuItemModel(R.drawable.ic_feedback, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionHelp));
    tempItem = new MenuItemModel(R.drawable.ic_help, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.menu_rate));
    tempItem = new MenuItemModel(R.drawable.ic_rate, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionShare));
    tempItem = new MenuItemModel(R.drawable.ic_share, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionOpenOtherApps));
    tempItem = new MenuItemModel(R.drawable.ic_apps, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionAbout));
    tempItem = new MenuItemModel(R.drawable.ic_about, label);
    menuItems.add(tempItem);

    label = new SpannableString(hostActivity.getString(R.string.optionMainMenu));
    tempItem = new MenuItemModel(R.drawable.ic_menu, label);
    menuItems.add(tempItem);

    // The language item is offered only when the app has no fixed language.
    if (!ReminderUtils.hasFixedLanguage(hostActivity)) {

        label = new SpannableString(hostActivity.getString(R.string.optionChangeLanguage));
        tempItem = new MenuItemModel(R.drawable.ic_language, label);
        menuItems.add(tempItem);
    }

    // Two-part label in which the second line is half size and red. Example: a first part of 10
    // characters plus "\n" gives startIndex 11, so both spans run from 11 to the end.
    if (Utilities.checkIfBatteryOptimizationsIsOn(hostActivity)) {
        // create a String and apply the spans
        String resultString = hostActivity.getString(R.string.memuItemInfoPart1) + "\n";
        int startIndex = resultString.length();
        resultString += hostActivity.getString(R.string.memuItemInfoPart2);
        label = new SpannableString(resultString);
        label.setSpan(new RelativeSizeSpan(0.5f), startIndex, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new ForegroundColorSpan(Color.RED), startIndex, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempItem = new MenuItemModel(R.drawable.ic_info, label);
        menuItems.add(tempItem);
    }
    label = new SpannableString(hostActivity.getString(R.string.query_premium));
    tempItem = new MenuItemModel(R.drawable.ic_query_premium, label);
    menuItems.add(tempItem);

    final DialogItemAdapter dialogAdapter = new DialogItemAdapter(hostActivity, R.layout.dialog_item, 0);
    dialogAdapter.layoutRes = R.layout.dialog_item;
    dialogAdapter.owner = hostActivity;
    dialogAdapter.listHolder = menuHolder;

    // The premium item is found by its icon rather than its position, because the optional items
    // move it; only the first match is removed.
    if (mHidePurchaseOption) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).iconRes == R.drawable.ic_query_premium) {
                menuItems.remove(i);
                break;
            }
        }
    }
    // A checked index of -1 starts the dialog with no item selected.
    builder.setSingleChoiceItems(dialogAdapter, -1,
            new DialogClickListener(1, menuHolder, MainActivity.this));

    final Dialog dialog = builder.create();
    dialog.setOnDismissListener(new DismissListener(MainActivity.this, 4));
    dialog.setOwnerActivity(hostActivity);
    dialog.show();
}

/**
 * Tries ratePageRemoteURL first, then ratePageBrowserURL, then a toast; an exception is logged and
 * shows the same toast.
 */
public final void openRatePage() {
    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ratePageRemoteURL)));
    try {
        if (rateIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(rateIntent);
        } else {
            rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.ratePageBrowserURL)));
            if (rateIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateIntent);
            } else {
                showMessage(getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
            }
        }
    } catch (Exception e) {
        CatchException.logException(e);
        showMessage(getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
    }
}

public final void showInfoDialog() {
    // Each call builds a new dialog and keeps it in alarmDialog, so initViews rebinds the one
    // opened most recently.
    alarmDialog = new AlarmSettingsDialog(hostActivity);
    alarmDialog.setOnDismissListener(new DismissListener(MainActivity.this, 3));
    alarmDialog.setOwnerActivity(hostActivity);

    alarmDialog.show();
}

/**
 * Opens the player screen and forwards the ad settings, so it behaves under the same remote config
 * values; showTransInterstitial is sent as false.
 */
public final void openImagesScreen(final int type, final int mPosition) {
    final Intent intent = new Intent(getApplicationContext(), ImagesActivity.class);
    // send type,mPosition to ImagesActivity
    intent.putExtra("type", (byte) type);
    intent.putExtra("mPosition", mPosition);

    // send banner ads informations
    intent.putExtra("showTransInterstitial", false);
    intent.putExtra("showBannerAds", mShowBannerAds);
    intent.putExtra("changeSmartBannerToBanner", mChangeSmartBannerToBanner);
    intent.putExtra("changeSmartBannerToNativeBanner", mChangeSmartBannerToNativeBanner);
    intent.putExtra("showAdaptiveBanner", mShowAdaptiveBanner);
    // send banner id information
    intent.putExtra("bannerIdChoice", mBannerIdChoice);
    intent.putExtra("interstitialIdChoice", mInterstitialIdChoice);
    intent.putExtra("switchRewardedToInterstitial", mSwitchRewardedToInterstitial);
    intent.putExtra("showInfoBeforeInterstitial", mShowInfoBeforeInterstitial);
    // A non-premium user with transition interstitials enabled sees the loaded interstitial first,
    // and IntentCallback holds the intent to launch afterwards; with no interstitial loaded, the
    // screen opens right away.
    if (!billing.premium && mShowTransitionInterstitial) {
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new IntentCallback(this, intent, 0));
            mInterstitial.show(MainActivity.this);
        } else {
            imagesLauncher.launch(intent);
        }
    } else {
        imagesLauncher.launch(intent);
    }
}

/**
 * Removes only the queued delayedTask and hides the overlay. Before any wait has started, nothing
 * happens and the overlay is left as it is.
 */
public final void cancelPendingAd() {
    if (delayHandler != null) {
        delayHandler.removeCallbacks(delayedTask);
        hideOverlay();
    }
}

/**
 * The button shows the premium offer from the product data that billing reports: price, discount
 * percent and full price, each falling back to 0 when billing, the product or the field is missing
 * (the button stays hidden then). The offer is hidden for premium users and where it is not sold.
 */
public final void updatePremiumButton() {
    final PremiumButton premiumButton;
    premiumButton = findViewById(R.id.bPremium);
    if (premiumButton != null) {
        // Comes from remote config, and is 0 when remote config was not read.
        final long infoFlag = premiumInfoFlag;

        final boolean premiumOfferHidden = mHidePurchaseOption;

        final ProductInfo product =
                (billing != null)
                        ? billing.getProductInfo()
                        : null;
        final long offerPrice;
        offerPrice =
                (product != null)
                        ? product.price
                        : 0L;

        int discountPercent = 0;
        if (product != null) {
            final DiscountInfo discount = product.discount;
            if (discount != null && discount.percent != null) {
                discountPercent = discount.percent;
            }
        }

        long fullPrice = 0L;
        if (product != null && product.fullPrice != null) {
            fullPrice = product.fullPrice;
        }

        // The argument order is price, hidden, full price, discount, flag. Both prices are long,
        // so swapping them would still compile.
        premiumButton.updateView(offerPrice, premiumOfferHidden, fullPrice, discountPercent, infoFlag);
    }
}

/**
 * Opens the player screen for type and position, throttled, and waits one second for an
 * interstitial when none is loaded yet.
 */
public final void tryShowInterstitial(final int type, final int position) {
    final long NOW = SystemClock.elapsedRealtime();

    // Example: non-premium and online, with intervalSeconds 5, gives a 5000 ms window, so a tap
    // 3000 ms after the last accepted one is dropped; premium or offline narrows the window to
    // 1000 ms.
    if (NOW - lastActionTime < ((!billing.premium && Utilities.checkNetworkConnection(hostActivity)) ? intervalSeconds * 1000L : 1000L)) {
        return;
    }

    lastActionTime = SystemClock.elapsedRealtime();
    pendingType = type;
    pendingPosition = position;

    // Opens directly when premium, when an interstitial is already loaded (openImagesScreen then
    // shows it), or when offline. The interval drops to 1, which narrows the next throttle window
    // to 1000 ms.
    if (billing.premium
            || (mInterstitial != null)
            || !Utilities.checkNetworkConnection(hostActivity)
    ) {
        intervalSeconds = 1;
        cancelPendingAd();
        openImagesScreen(pendingType, pendingPosition);
        return;
    }

    // Handler and task are created once; later calls drop a queued task first, so at most one wait
    // is pending.
    if (delayHandler == null) {
        delayHandler = new Handler();
        delayedTask = new ActivityTask(this, 3);
    } else {
        delayHandler.removeCallbacks(delayedTask);
    }

    savedDelaySeconds = intervalSeconds;

    // The overlay covers the screen for the length of the wait.
    showOverlay();

    // postDelayed returns false when the message cannot be queued; the screen then opens at once
    // instead of hanging behind the overlay.
    if (!delayHandler.postDelayed(delayedTask, 1000)) {
        cancelPendingAd();
        openImagesScreen(pendingType, pendingPosition);
    }
}

/* BEGIN lifecycle */
/* manage activity lifecycle */
@Override
public final void onBackPressed() {

    // Back does not call super: it cancels a pending wait and shows the exit dialog instead of
    // closing the activity.
    cancelPendingAd();

    final DialogViewSupport dialog;
    dialog = new DialogViewSupport(hostActivity, R.style.aiAppDialogFullScreenTheme);

    dialog.setContentView(
            hostActivity.getLayoutInflater().inflate(
                    R.layout.dialog_exit
                    , null)
    );

    final RateInfo rateInfo;
    rateInfo = ReminderUtils.loadRateInfo(hostActivity);

    // The rate prompt is hidden when the app is already rated or has run fewer than 2 times; the
    // header then gets padding in its place.
    if (rateInfo.alreadyRated || rateInfo.runCount < 2) {
        dialog.findViewById(R.id.bRateApp).setVisibility(View.GONE);
        dialog.findViewById(R.id.donateDailyText).setVisibility(View.GONE);
        final TextView header;
        header = dialog.findViewById(R.id.bRateApp2);
        header.setPadding(20, 20, 20, 20);
    }

    final Button later = dialog.findViewById(R.id.btnLater);
    later.setOnClickListener(new ActivityDialogListener(this, dialog, 2));

    final Button promo = dialog.findViewById(R.id.btnPromotionApps);
    promo.setOnClickListener(new DialogButtonListener(dialog, 1));

    final Button rateButton = dialog.findViewById(R.id.btnRateApp);
    // The same condition chooses the rate button's action: code 2 with the plain rate label, or
    // code 0 with the donate image wired to code 1.
    if (rateInfo.alreadyRated || rateInfo.runCount < 2) {
        rateButton.setText(R.string.action_rate_app);
        rateButton.setOnClickListener(new ActivityClickListener(this, 2));
    } else {
        rateButton.setOnClickListener(new ActivityClickListener(this, 0));
        final ImageView image = dialog.findViewById(R.id.donateDailyText);
        image.setOnClickListener(new ActivityClickListener(this, 1));
    }

    final ImageView closeButton = dialog.findViewById(R.id.bExitCloseW);
    closeButton.setOnClickListener(new ActivityClickListener(this, 3));
    dialog.setOnDismissListener(new DismissListener(this, 1));
    // The close button reaches the dialog through the base's dialog field.
    this.dialog = dialog;
    // A touch outside the dialog does not dismiss it; only its own buttons and back do.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOwnerActivity(hostActivity);
    // A failed show is printed, and the dialog stays unshown.
    try {
        dialog.show();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

@Override
public final void onConfigurationChanged(final Configuration newConfig) {
    // The activity rebuilds its layout here rather than being recreated, so every view reference
    // and image must be set again.
    super.onConfigurationChanged(newConfig);
    ((CustomImageViewObjects) findViewById(R.id.fields)).setImageDrawable(null);
    ((RecyclingImageView) findViewById(R.id.donateAnim)).setImageDrawable(null);
    // Overlay visibility is read before setContentView replaces the views, then applied again, so
    // a wait in progress keeps its cover.
    final boolean overlayVisible = findViewById(R.id.overlay).getVisibility() == View.VISIBLE;
    /*setContentView*/
    setContentView(R.layout.activity_main);
    if (overlayVisible) {
        showOverlay();
    }
    WindowInsetsHelper.apply(MainActivity.this);
    /*setContentView*/

    initViews();
    // Brings the select button back in line with selectedIndices on the new layout.
    updateSelectionButton();
    refreshViews();

    ((CustomImageViewObjects) findViewById(R.id.fields))
        .setImageDrawable(
                new RecyclingBitmapDrawable(
                        this.getResources(),
                        BitmapLoaderFromResource.decodeSampledBitmapFromResourceMemOpt(
                                this,
                                this.getResources(),
                                R.drawable.russetfield,
                                metrics.widthPixels,
                                metrics.heightPixels
                                , Bitmap.Config.ARGB_8888
                        )
                )
        );

    ((RecyclingImageView) findViewById(R.id.donateAnim)).setImageDrawable(getResources().getDrawable(R.drawable.donatestars_croped));

    // Clears every message, including the refreshTask from the previous layout, before posting the
    // new one.
    mainHandler.removeCallbacksAndMessages(null);
    if (this.refreshTask != null) {
        mainHandler.post(this.refreshTask);
    }

    // The throttle window goes back to 5 seconds after each configuration change.
    intervalSeconds = 5;

    markReady(false, false);
} // end onConfigurationChange

@Override
public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A launcher MAIN intent that reaches a task where this activity is not the root finishes
    // right away, so a tap on the app icon does not stack a second main screen; such a launch is
    // not counted as a run.
    if (!isTaskRoot()) {
        final Intent intent = getIntent();
        final String intentAction = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intentAction != null
                && intentAction.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
    }
    // Begin Language Selection Changes / Features
    Utilities.LocaleHolder lh = Utilities.checkAndPrepareLanguage(hostActivity, localeState, mLang, mCountry);
    mLang = lh.lang;
    mCountry = lh.country;
    setContentView(R.layout.activity_main);
    WindowInsetsHelper.apply(MainActivity.this);
    // End Language Selection Changes / Features
    final String countryOnCreate = LocaleManager.getSystemCountry(hostActivity);
    // The purchase option is hidden for premium users, for an empty country, and for countries not
    // found in the space-separated list; membership is tested with contains on that string.
    if (billing.premium || countryOnCreate.isEmpty() ||
            !("AX FO GF PF GI GL GP VA IS LI MQ YT MC NC RE BL SM MF PM SJ WF AL GH GE KZ KE MA TR NZ AU BH BD BY CM KH CA CL AT BE BG HR CY CZ " +
                    "DK EE FI FR GR ES NL IE LT LU LV MT DE PL PT RO SK SI SE HU IT IN ID MY MX MD NG NO OM RU SA RS SG ZA KR TW TH UA AE GB US " +
                    "GU MP PW PR AS VI MH UZ VN BR EG LA NP UG PH SN JP CI ZM").contains(countryOnCreate))
        mHidePurchaseOption = true;

    // count app starts and store the version code
    final Context context = hostActivity;
    // runCnt goes up by one on each counted creation, and APP_VERSION_CODE is written as 119 every
    // time.
    final SharedPreferences sharedPreferences = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
    final int runCount = sharedPreferences.getInt("runCnt", 0);
    final SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("APP_VERSION_CODE", 119);
    editor.putInt("runCnt", runCount + 1);
    editor.apply();

    // Remote config and consent are set up only for non-premium users, so for premium ones this
    // method never reports config or consent ready.
    if (!billing.premium) {
        try {
            // remote config setup
            final ServiceApp firebaseApp = ServiceApp.getInstance();
            firebaseApp.ensureActive();
            remoteConfig = ((ConfigProvider) firebaseApp.components.get(ConfigProvider.class)).getDefault();
            final long cacheExpiration;
            // 0 seconds in debuggable builds, otherwise 3600 * 3 = 10800 seconds (three hours).
            if (Utilities.isDebugable(hostActivity)) {
                cacheExpiration = 0;
            } else {
                cacheExpiration = 3600 * 3;
            }

            final RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
            // The 12-hour value (43200 s) is replaced by cacheExpiration below; with 0 or 10800
            // the negative check passes.
            settingsBuilder.intervalSeconds = 60 * 60 * 12;
            final long fetchTimeInSeconds = cacheExpiration;
            if (fetchTimeInSeconds < 0) {
                final StringBuilder builder = new StringBuilder("Minimum interval between fetches has to be a non-negative number. ");
                builder.append(fetchTimeInSeconds);
                builder.append(" is an invalid argument");
                throw new IllegalArgumentException(builder.toString());
            }
            settingsBuilder.intervalSeconds = cacheExpiration;
            final RemoteConfigSettings settings = new RemoteConfigSettings();
            settings.intervalSeconds = settingsBuilder.intervalSeconds;
            final RemoteConfig remoteConfigInstance = this.remoteConfig;
            // The settings are handed to a task that runs on the remote config's own executor.
            TaskUtils.call(new TaskCallable(1, remoteConfigInstance, settings), remoteConfigInstance.executor);
            this.remoteConfig.prepare();
            // banner and interstitial settings from remote config
            mShowTransitionInterstitial =                 remoteConfig.getBoolean("transition_interstitial_enable");
            mShowBannerAds =             remoteConfig.getBoolean("lower_banner_enable");
            mChangeSmartBannerToBanner = remoteConfig.getBoolean("change_smart_banner_to_banner");
            mChangeSmartBannerToNativeBanner = remoteConfig.getBoolean("change_smart_banner_to_native_banner");
            mShowAdaptiveBanner = remoteConfig.getBoolean("show_adaptive_banner");
            mBannerIdChoice =                remoteConfig.getLong("lower_banner_id_choice");
            mInterstitialIdChoice =            remoteConfig.getLong("interstitial_id_choice");
            mSwitchRewardedToInterstitial = remoteConfig.getBoolean("switch_rewarded_to_interstitial");
            mShowInfoBeforeInterstitial = remoteConfig.getBoolean("show_info_before_interstitial");
            premiumInfoFlag = remoteConfig.getLong("premium_info_flag");

            // Two completion entries are queued on the fetch task, each tied to this activity
            // through ActivityLifecycleHook. flushIfComplete follows each add, so a task that has
            // already finished still reaches the new entry.
            final PendingTask task = this.remoteConfig.fetchTask();
            {
                final CompletionEntry first =
                        new CompletionEntry(DefaultExecutors.defaultExecutor, new TaskListener(8, this));
                task.listenerQueue.add(first);
                ActivityLifecycleHook.of(this).register(first);
            }
            task.flushIfComplete();
            {
                final CompletionEntry fetchListener =
                        new CompletionEntry(DefaultExecutors.defaultExecutor, new CallbackHolder(9, this));
                task.listenerQueue.add(fetchListener);
                ActivityLifecycleHook.of(this).register(fetchListener);
            }
            task.flushIfComplete();
            // A fallback ActivityTask (code 1) runs 10000 ms, ten seconds, later, whatever the
            // fetch does.
            final Handler fallbackHandler = new Handler();
            fallbackHandler.postDelayed(new ActivityTask(this, 1), 10000);

        } catch (Exception ex) {
            /* Fallback if something went wrong */
            CatchException.logException(ex);
            // If setup throws, config reports ready with its defaults.
            markReady(true, false);
        }

        // The consent manager reports back through ConsentCallback, which holds this activity.
        new UserAgeAndConsentManager(MainActivity.this, UserAgeAndConsentManager.AgeMode.UNKNOWN,
                new ConsentCallback(this));
    }

    /* get views through findViewById by calling initViews()*/
    initViews();
    // Init reports ready (refreshTask now exists); config and consent may have reported already.
    markReady(false, false);

} // end onCreate

/**
 * Opens the custom options dialog and returns false, so the system shows no options menu.
 */
@Override
public final boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    showOptionsDialog();
    return false;
}

@Override
public final void onDestroy() {

    super.onDestroy();

    // Drops every queued message on delayHandler, including a pending delayed task.
    if (delayHandler != null) {
        delayHandler.removeCallbacksAndMessages(null);
    }
    selectedIndices.clear();

}

@Override
public final void onPause() {
    super.onPause();

    // refreshTask stops while the screen is paused; onResume posts it again.
    if (this.refreshTask != null) {
        mainHandler.removeCallbacks(this.refreshTask);
    }

    if (animatedButton != null) {
        animatedButton.animate().cancel();
    }
    // A queued player-screen wait is cancelled so it cannot fire while paused.
    cancelPendingAd();

}

@Override
public final void onResume() {
    super.onResume();

    // Clears all queued messages first, so only one refreshTask is pending after each resume.
    mainHandler.removeCallbacksAndMessages(null);

    if (this.refreshTask != null) {
        mainHandler.post(this.refreshTask);
    }

    // A music service still running is stopped on return to the main screen.
    if (ServiceUtilities.MusicServiceRunning(this)) {
        final Intent stopIntent = new Intent(this, MusicService.class);
        stopService(stopIntent);
    }

    // The selection is reloaded from storage on every resume and replaces whatever was held
    // before.
    final ArrayList<Integer> storedSelection =
            SelectionStore.loadSelectedSounds(hostActivity);
    selectedIndices.clear();
    selectedIndices.addAll(storedSelection);
    updateSelectionButton();

    // addAll copied the entries, so clearing the loaded list leaves selectedIndices untouched.
    storedSelection.clear();

    refreshViews();
}
/* END lifecycle */

@Override
public final void onStart() {
    // The background is decoded at screen size from metrics, which initViews fills during
    // onCreate, before onStart runs.
    super.onStart();
    ((CustomImageViewObjects) findViewById(R.id.fields))
        .setImageDrawable(
                new RecyclingBitmapDrawable(
                        this.getResources(),
                        BitmapLoaderFromResource.decodeSampledBitmapFromResourceMemOpt(
                                hostActivity, this.getResources(),
                                R.drawable.russetfield,
                                metrics.widthPixels,
                                metrics.heightPixels
                                , Bitmap.Config.ARGB_8888
                        )
                )
        );

    ((RecyclingImageView) findViewById(R.id.donateAnim)).setImageDrawable(getResources().getDrawable(R.drawable.donatestars_croped));
    // While this activity is in front, the volume keys control the music stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
}

@Override
public final void onStop() {
    // Both images are cleared while the screen is not visible; onStart sets them again.
    super.onStop();
    ((CustomImageViewObjects) findViewById(R.id.fields)).setImageDrawable(null);
    ((RecyclingImageView) findViewById(R.id.donateAnim)).setImageDrawable(null);
}
/** Shows the overlay that covers the screen while the player screen waits for the interstitial. */
public final void showOverlay() {
    final View overlay = findViewById(R.id.overlay);
    if (overlay != null) {
        overlay.setVisibility(View.VISIBLE);
    }
}

/**
 * Called by cancelPendingAd when a wait is dropped.
 */
public final void hideOverlay() {
    final View overlay = findViewById(R.id.overlay);
    if (overlay != null) {
        overlay.setVisibility(View.GONE);
    }
}

/** Brings the views that follow the premium state and the product data up to date. */
public final void refreshViews() {
    updatePremiumButton();
}

/**
 * The options menu's main-menu item: the app's page in the system settings (notifications,
 * permissions, battery). Without a settings screen a toast tells so.
 */
public final void openSettings() {
    final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", getPackageName(), null));
    try {
        // A device without the settings screen throws ActivityNotFoundException, which shows a
        // toast.
        startActivity(intent);
    } catch (ActivityNotFoundException e) {
        showMessage(R.string.permissionIntentException, TOAST_TYPE_ERROR);
    }
}

/**
 * The maker's other apps (the options menu's other-apps item and the exit dialog's more-apps
 * button), with the same fallback as openRatePage: the store app, then the store's web page, then
 * a toast.
 */
public final void openOtherApps() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.other_apps_url)));
    try {
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.other_apps_url2)));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showMessage(getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
            }
        }
    } catch (Exception e) {
        CatchException.logException(e);
        showMessage(getString(R.string.noConnectionOrBrowser), TOAST_TYPE_ERROR);
    }
}

/**
 * The ready step (ActivityTask 0), once remote config, consent and init have reported: the banner
 * loads, and the transition interstitial when remote config enables it; app-open ads are enabled
 * unless premium arrived meanwhile.
 */
public final void prepareAds() {
    // The boolean passed in decides whether createAds also prepares the transition interstitial.
    createAds(mShowTransitionInterstitial);
    ((OpenAdsApplication) getApplication()).setAppOpenAdsEnabled(this, !billing.premium);
}

/** A transition interstitial is expected before the player screen but has not loaded yet. */
public final boolean isWaitingForInterstitial() {
    // Example: non-premium, transition enabled, and mInterstitial null gives true; a loaded
    // interstitial or premium gives false.
    return !billing.premium && mShowTransitionInterstitial && mInterstitial == null;
}

/**
 * The interstitial showed or could not show (IntentCallback): it is dropped, as it shows only once;
 * when it has closed, the language is applied again and the next one loads.
 */
public final void releaseInterstitial(final boolean reload) {
    mInterstitial = null;
    if (reload) {
        // The language is applied again before the next interstitial loads.
        LocaleManager.updateConfig(mContext, mLang);
        loadInterstitial();
    }
}
}
