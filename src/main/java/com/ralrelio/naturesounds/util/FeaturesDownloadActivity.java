package com.ralrelio.naturesounds.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallHelper;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.soldanor.locale.LocaleManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * This is a base class for all Activities from which it is possible to download sound modules/submodules.
 * </p>
 */
public abstract class FeaturesDownloadActivity extends BaseActivity {

  /**
   * Order matters: checkIfAllModulesInstalled and getResourceId walk the names in this order, and
   * ModulesDataList takes its names by index from here.
   */
  public static final List<String> ModuleNamesList = Arrays.asList("soundsmodule1", "soundsmodule2", "soundsmodule3");
  /**
   * Each entry maps a module to an inclusive range of sound positions, so soundsmodule1 holds
   * positions 24 to 29 (6 sounds) and soundsmodule3 holds 36 to 37 (2 sounds). Positions outside
   * every range belong to no module.
   */
  public static final List<ModuleDataHolder> ModulesDataList = Arrays.asList(
      new ModuleDataHolder(ModuleNamesList.get(0), 24, 29),
      new ModuleDataHolder(ModuleNamesList.get(1), 30, 35),
      new ModuleDataHolder(ModuleNamesList.get(2), 36, 37));

  public static float LOTTIE_DOWNLOADING_DEFAULT_SPEED = 0.5f;
  public static final int LOTTIE_DOWNLOADING_BUTTON_START = 0;
  public static final int LOTTIE_DOWNLOADING_BUTTON_END = 28;
  public static float LOTTIE_DOWNLOADING_BUTTON_SPEED = 3f;
  public static final int LOTTIE_DOWNLOADING_PROGRESS_START = 30;
  public static final int LOTTIE_DOWNLOADING_PROGRESS_END = 130;
  /**
   * 130 - 30 = 100 frames for the progress part of the animation.
   */
  public static final int LOTTIE_DOWNLOADING_PROGRESS_FRAMES_RANGE =
      LOTTIE_DOWNLOADING_PROGRESS_END - LOTTIE_DOWNLOADING_PROGRESS_START;
  public static float LOTTIE_DOWNLOADING_PROGRESS_SPEED = 1f;
  /**
   * Sounds per submodule. With 2, soundsmodule1 splits into 24-25, 26-27 and 28-29, and
   * soundsmodule3 is one submodule. If a module's range is not a multiple of this value, its
   * trailing positions match no submodule. A value of 0 makes getSoundSubModuleInfo divide by
   * zero.
   */
  public static int SUBMODULE_SOUNDS_NUMBER = 2;

  /**
   * Stays 0 until startInstall succeeds. The state listener ignores every session whose id differs
   * from this value.
   */
  int pendingSessionId = 0;
  /**
   * True while the question dialog is open with no button pressed. onDismiss reads it to tell a
   * button answer from a back-press or outside tap.
   */
  private boolean dialogPending;
  private static final String logTag = FeaturesDownloadActivity.class.getSimpleName();

  private SplitInstallManager splitInstallManager;

  @Override
  protected boolean checkIfAllModulesInstalled() {
    // True only when every name in ModuleNamesList is among the installed modules.
    for(String moduleName : ModuleNamesList) {
      if(!isModuleInstalled(moduleName)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Performs a check of a sound availability.
   * @param position A sound's position amongst other sounds of application.
   * @return True if a sound is available or false otherwise.
   */
  public boolean checkSoundAvailability(int position) {
    if(position == -1) return true; // Position -1 is always considered available
    // Position -1 and positions outside every module are available. Inside a module, the sound
    // needs its module installed, and also either premium or the stored ad flag for that position.
    ModuleDataHolder moduleInfo = getSoundSubModuleInfo(position);
    if(moduleInfo != null) {
      if(!isModuleInstalled(moduleInfo.moduleName)) {
        return false;
      } else {
        return isPremiumPurchased() || checkRewardedAdWatchedStatus(mContext, position);
      }
    }
    return true; // Submodule not found - consider sound as available
  }

  /**
   * Returns a submodule data, clamped - not more than SUBMODULE_SOUNDS_NUMBER, to which a sound belongs or null if submodule not found.
   * @param soundPosition A sound position to search for a submodule to which it is assigned.
   * @return Data of a submodule or null if submodule not found.
   */
  public static ModuleDataHolder getSoundSubModuleInfo(int soundPosition) {
    // Returns a new holder narrowed to the submodule, so callers may change it without touching
    // ModulesDataList.
    ModuleDataHolder moduleInfo = getSoundModuleInfo(soundPosition);
    if(moduleInfo != null) {
      if(soundPosition >= moduleInfo.firstSndPosition && soundPosition <= moduleInfo.lastSndPosition) {
        // Number of whole submodules: (29 - 24 + 1) / 2 = 3 for soundsmodule1.
        int subModulesNumber = (moduleInfo.lastSndPosition - moduleInfo.firstSndPosition + 1) / SUBMODULE_SOUNDS_NUMBER;
        for(int i = 0; i < subModulesNumber; i++) {
          // Example: position 27 in 24-29 fails i = 0 (24-25), then matches i = 1, giving
          // firstSndPos = 26 and lastSndPos = 27.
          int firstSndPos = moduleInfo.firstSndPosition + i * SUBMODULE_SOUNDS_NUMBER;
          int lastSndPos = moduleInfo.firstSndPosition + (i + 1) * SUBMODULE_SOUNDS_NUMBER - 1;
          if(soundPosition >= firstSndPos && soundPosition <= lastSndPos) {
            return new ModuleDataHolder(moduleInfo.moduleName, firstSndPos, lastSndPos);
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns a module data to which a sound belongs or null if module not found.
   * @param soundPosition a sound position to search for a module to which it is assigned.
   * @return data of a module or null if module not found.
   */
  public static ModuleDataHolder getSoundModuleInfo(int soundPosition) {
    // The first range containing the position wins. A copy is returned so the shared list entries
    // are not exposed to changes.
    for(ModuleDataHolder moduleInfo : ModulesDataList) {
      if(soundPosition >= moduleInfo.firstSndPosition && soundPosition <= moduleInfo.lastSndPosition) {
        return new ModuleDataHolder(moduleInfo.moduleName, moduleInfo.firstSndPosition, moduleInfo.lastSndPosition);
      }
    }
    return null;
  }

  /**
   * Tests if rewarded ad was watched for a particular submodule.
   * @return True if user has watched at least one rewarded ad for particular sound's submodule.
   */
  public static boolean checkRewardedAdWatchedStatus(Context context,  int soundPosition) {
    SharedPreferences preferences = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
    // One flag per sound position, false until saved. Locale.ENGLISH keeps the number in ASCII
    // digits, so keys written by saveRewardedAdWatchedStatus match on any device locale.
    return preferences.getBoolean(String.format(Locale.ENGLISH, "subsnd_%d", soundPosition), false);
  }

  /**
   * Sets the flag for every position in the inclusive range, so one watched ad unlocks the whole
   * submodule. A null holder writes nothing. apply() stores the change asynchronously.
   */
  public static void saveRewardedAdWatchedStatus(Context context, ModuleDataHolder moduleInfo) {
    if(moduleInfo != null) {
      SharedPreferences.Editor editor = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
      for(int i = moduleInfo.firstSndPosition; i <= moduleInfo.lastSndPosition; i++) {
        editor.putBoolean(String.format(Locale.ENGLISH, "subsnd_%d", i), true);
      }
      editor.apply();
    }
  }

  /**
   * Looks up a resource in three steps and returns the first nonzero id. Returns 0 if none of the
   * steps finds it.
   */
  public static int getResourceId(Context context, String name, String type) {
    Resources resources = context.getResources();
    String package_name = context.getPackageName();
    int resourceId = resources.getIdentifier(name, type, package_name);
    if(resourceId == 0) {
      // Try to look for a resource id inside feature modules
      for(String moduleName : ModuleNamesList) {
        // Second step: the module's own package, base package name plus "." plus module name,
        // tried in list order.
        resourceId = resources.getIdentifier(name, type, package_name + "." + moduleName);
        if(resourceId != 0) {
          return resourceId;
        }
      }
      // Last chance - try to explicit use the compound resource id
      for(String moduleName : ModuleNamesList) {
        // Third step: the fully qualified "package:type/name" form, which getIdentifier accepts
        // with null type and package.
        resourceId = resources.getIdentifier(package_name + "." + moduleName + ":" + type + "/" + name, null, null);
        if(resourceId != 0) {
          return resourceId;
        }
      }
    }
    return resourceId;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so the listener registration in onResume always has a manager.
    splitInstallManager = SplitInstallManagerFactory.create(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Must match the request code passed to startConfirmationDialogForResult. The result is only
    // logged, and install progress still arrives through installStateListener.
    if (requestCode == 11092003) {
      if (resultCode == RESULT_OK) {
        Log.d(logTag, "onActivityResult: Install Approved ");
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  protected boolean isModuleInstalled(String feature) {
    // Exact, case-sensitive name match against the modules the split install manager reports as
    // installed.
    for (String module : splitInstallManager.getInstalledModules()) {
      if(module.equals(feature)) {
        return true;
      }
    }
    return false;
  }

  // Request an on-demand feature module be installed.
  protected void requestInstall(String feature) {
    SplitInstallRequest installRequest = SplitInstallRequest
        .newBuilder()
        .addModule(feature)
        .build();
    // The failure handler casts the exception to SplitInstallException, so only that type is
    // expected here.
    splitInstallManager
        .startInstall(installRequest)
        .addOnSuccessListener(new OnSuccessListener<Integer>() {
          @Override
          public void onSuccess(Integer sessionId) {
            // Recorded so installStateListener tracks only this session. Updates that arrive
            // before this call are dropped.
            pendingSessionId = sessionId;
          }
        })
        .addOnFailureListener(exception -> showInstallError(exception));
  }

  // Request all on-demand feature modules to be installed.
  protected void requestInstallAllModules() {
    // All modules go into one request, so they share a single session id and one progress stream.
    SplitInstallRequest.Builder moduleInstallRequestBuilder = SplitInstallRequest.newBuilder();
    for(String moduleName : ModuleNamesList) {
      moduleInstallRequestBuilder.addModule(moduleName);
    }
    splitInstallManager
        .startInstall(moduleInstallRequestBuilder.build())
        .addOnSuccessListener(new OnSuccessListener<Integer>() {
          @Override
          public void onSuccess(Integer sessionId) {
            pendingSessionId = sessionId;
          }
        })
        .addOnFailureListener(exception -> showInstallAllModulesError(exception));
  }

  private SplitInstallStateUpdatedListener installStateListener = new SplitInstallStateUpdatedListener() {
    @Override
    public void onStateUpdate(@NonNull SplitInstallSessionState splitInstallSessionState) {
      // Checked before the session id filter because a negative id can never equal
      // pendingSessionId. Without this step the view would never be refreshed after this failure.
      if (splitInstallSessionState.status() == SplitInstallSessionStatus.FAILED
          && splitInstallSessionState.sessionId() < 0) {
        refreshViewAfterDownloadFinished();
        Log.d(logTag, "Service process died");
        return;
      }

      // Also drops updates from sessions started elsewhere, or by an earlier instance of this
      // activity.
      if (splitInstallSessionState.sessionId() != pendingSessionId) {
        // Unknown sessionId!!
        return;
      }

      switch(splitInstallSessionState.status()) {

        case SplitInstallSessionStatus.UNKNOWN:
          refreshViewAfterDownloadFinished();
          Log.d(logTag, "Installation unknown");
          break;

        case SplitInstallSessionStatus.PENDING:
          Log.d(logTag, "Installation pending");
          break;

        case SplitInstallSessionStatus.DOWNLOADING:
          // Fraction from 0 to 1, e.g. 3,000,000 of 12,000,000 bytes gives 0.25. This is float
          // division, so a total of 0 yields NaN or Infinity instead of throwing.
          long totalBytesToDownload = splitInstallSessionState.totalBytesToDownload();
          long bytesDownloaded = splitInstallSessionState.bytesDownloaded();
          Log.d(logTag, "Downloaded: " + bytesDownloaded + " from " + totalBytesToDownload + "B");
          showAndUpdateDownloadProgress((float) bytesDownloaded/totalBytesToDownload);
          break;

        case SplitInstallSessionStatus.DOWNLOADED:
          Log.d(logTag, "Installation downloaded");
          break;

        case SplitInstallSessionStatus.INSTALLING:
          Log.d(logTag, "Installation installing");
          break;

        case SplitInstallSessionStatus.INSTALLED:
          Log.d(logTag, "Split successfully installed");
          // On Android O and later the running app must refresh its app info before it can use the
          // newly installed split.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SplitInstallHelper.updateAppInfo(getApplicationContext());
          }
          refreshViewAfterDownloadFinished();
          break;

        case SplitInstallSessionStatus.FAILED:
          Log.e(logTag, "Install failed");
          refreshViewAfterDownloadFinished();
          toastBottom(R.string.operationFailed, TOAST_TYPE_ERROR);
          break;

        case SplitInstallSessionStatus.CANCELED:
          refreshViewAfterDownloadFinished();
          Log.d(logTag, "Installation canceled");
          toastBottom(R.string.operationAborted, TOAST_TYPE_INFO);
          break;

        case SplitInstallSessionStatus.CANCELING:
          Log.d(logTag, "Installation canceling");
          break;

        case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
          Log.d(logTag, "Installation requires user confirmation");
          try {
            // The chosen request code comes back in onActivityResult. If the intent cannot be
            // sent, the exception is swallowed and no further state is reported here.
            splitInstallManager.startConfirmationDialogForResult(splitInstallSessionState, FeaturesDownloadActivity.this, 11092003);
          } catch (IntentSender.SendIntentException e) {
          }
          break;
      }
    }
  };

  @Override
  protected void onResume() {
    // Registered only while resumed and paired with onPause. State updates that happen while
    // paused are not seen.
    super.onResume();
    // Listener can be registered even without directly triggering a download.
    splitInstallManager.registerListener(installStateListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Unregistering keeps the manager from holding this activity after it leaves the foreground.
    splitInstallManager.unregisterListener(installStateListener);
  }

  /**
   * Evaluates the success of the operation and reacts accordingly. This method is the result of overriding
   * of onFailureListener.
   * @param error An exception that caused failure installing a module.
   */
  private void showInstallError(Exception error) {
    // The view is refreshed first on every error code, including those that show no message.
    refreshViewAfterDownloadFinished();
    int errorCode = ((SplitInstallException) error).getErrorCode();
    String message;
    // NETWORK_ERROR shows a localized message. The other known codes show the raw code name, and
    // unknown codes show nothing.
    switch (errorCode) {
      case SplitInstallErrorCode.ACCESS_DENIED:
        message = "ACCESS_DENIED";
        break;
      case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
        message = "ACTIVE_SESSIONS_LIMIT_EXCEEDED";
        break;
      case SplitInstallErrorCode.API_NOT_AVAILABLE:
        message = "API_NOT_AVAILABLE";
        break;
      case SplitInstallErrorCode.APP_NOT_OWNED:
        message = "APP_NOT_OWNED";
        break;
      case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
        message = "INCOMPATIBLE_WITH_EXISTING_SESSION";
        break;
      case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
        message = "INSUFFICIENT_STORAGE";
        break;
      case SplitInstallErrorCode.INTERNAL_ERROR:
        message = "INTERNAL_ERROR";
        break;
      case SplitInstallErrorCode.INVALID_REQUEST:
        message = "INVALID_REQUEST";
        break;
      case SplitInstallErrorCode.MODULE_UNAVAILABLE:
        message = "MODULE_UNAVAILABLE";
        break;
      case SplitInstallErrorCode.NETWORK_ERROR:
        message = null;
        toastBottom(R.string.internet_connection_error, TOAST_TYPE_ERROR);
        break;
      case SplitInstallErrorCode.NO_ERROR:
        message = "NO_ERROR";
        break;
      case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
        message = "PLAY_STORE_NOT_FOUND";
        break;
      case SplitInstallErrorCode.SERVICE_DIED:
        message = "SERVICE_DIED";
        break;
      case SplitInstallErrorCode.SESSION_NOT_FOUND:
        message = "SESSION_NOT_FOUND";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
        message = "SPLITCOMPAT_COPY_ERROR";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
        message = "SPLITCOMPAT_EMULATION_ERROR";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
        message = "SPLITCOMPAT_VERIFICATION_ERROR";
        break;
      default:
        message = null;
    }
    if(message != null) {
      toastBottom(message, TOAST_TYPE_ERROR);
    }
  }

  /**
   * Evaluates the success of the operation and reacts accordingly. This method is the result of overriding
   * of onFailureListener.
   * @param error An exception that caused failure installing a module.
   */
  private void showInstallAllModulesError(Exception error) {
    // Same handling as showInstallError, used for the request covering every module.
    refreshViewAfterDownloadFinished();
    int errorCode = ((SplitInstallException) error).getErrorCode();
    String message;
    switch (errorCode) {
      case SplitInstallErrorCode.ACCESS_DENIED:
        message = "ACCESS_DENIED";
        break;
      case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
        message = "ACTIVE_SESSIONS_LIMIT_EXCEEDED";
        break;
      case SplitInstallErrorCode.API_NOT_AVAILABLE:
        message = "API_NOT_AVAILABLE";
        break;
      case SplitInstallErrorCode.APP_NOT_OWNED:
        message = "APP_NOT_OWNED";
        break;
      case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
        message = "INCOMPATIBLE_WITH_EXISTING_SESSION";
        break;
      case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
        message = "INSUFFICIENT_STORAGE";
        break;
      case SplitInstallErrorCode.INTERNAL_ERROR:
        message = "INTERNAL_ERROR";
        break;
      case SplitInstallErrorCode.INVALID_REQUEST:
        message = "INVALID_REQUEST";
        break;
      case SplitInstallErrorCode.MODULE_UNAVAILABLE:
        message = "MODULE_UNAVAILABLE";
        break;
      case SplitInstallErrorCode.NETWORK_ERROR:
        message = null;
        toastBottom(R.string.internet_connection_error, TOAST_TYPE_ERROR);
        break;
      case SplitInstallErrorCode.NO_ERROR:
        message = "NO_ERROR";
        break;
      case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
        message = "PLAY_STORE_NOT_FOUND";
        break;
      case SplitInstallErrorCode.SERVICE_DIED:
        message = "SERVICE_DIED";
        break;
      case SplitInstallErrorCode.SESSION_NOT_FOUND:
        message = "SESSION_NOT_FOUND";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
        message = "SPLITCOMPAT_COPY_ERROR";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
        message = "SPLITCOMPAT_EMULATION_ERROR";
        break;
      case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
        message = "SPLITCOMPAT_VERIFICATION_ERROR";
        break;
      default:
        message = null;
    }
    if(message != null) {
      toastBottom(message, TOAST_TYPE_ERROR);
    }
  }

  /**
   * Shows an interstitial ad and starts downloading the module after ad is closed. If no interstitial ad is loaded then
   * it starts downloading the module immediately.
   *
   * @param moduleName A name for a module to be downloaded and installed.
   * @param soundPosition A position of the sound to save a submodule that is downloaded.
   */
  protected void showInterstitialAdAndStartDownloadModule(final String moduleName, final int soundPosition) {
    // On every path the submodule flag gets saved and the install gets started. The ad only delays
    // the install.
    if(mInterstitialInsteadRewarded != null) {
      mInterstitialInsteadRewarded.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          super.onAdFailedToShowFullScreenContent(adError);
          // Nulled so a failed interstitial is not shown again. The flag is saved here because
          // onAdShowedFullScreenContent never ran.
          mInterstitialInsteadRewarded = null;
          loadRewardedAD();
          LocaleManager.updateConfig(mContext, mLang);
          saveRewardedAdWatchedStatus(mContext, getSoundSubModuleInfo(soundPosition));  // Save submodule on ad watched
          startInstallingModule(moduleName);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
          super.onAdDismissedFullScreenContent();
          loadRewardedAD();
          LocaleManager.updateConfig(mContext, mLang);
          // No flag save here: it already happened in onAdShowedFullScreenContent.
          startInstallingModule(moduleName);
        }

        @Override
        public void onAdShowedFullScreenContent() {
          super.onAdShowedFullScreenContent();
          saveRewardedAdWatchedStatus(mContext, getSoundSubModuleInfo(soundPosition));  // Save submodule on ad showed
          mInterstitialInsteadRewarded = null;
        }
      });
      mInterstitialInsteadRewarded.show(FeaturesDownloadActivity.this);
    } else {
      saveRewardedAdWatchedStatus(mContext, getSoundSubModuleInfo(soundPosition)); // Save submodule if no ad is loaded
      startInstallingModule(moduleName);
    }
  }

  /**
   * Shows a rewarded ad and starts downloading the module after ad is closed, if the reward was earned. If no rewarded
   * ad is loaded then it refreshes the associated view and shows an error message.
   *
   * @param moduleName A name for a module to be downloaded and installed.
   * @param soundPosition A position of the sound to save a submodule that is downloaded.
   */
  protected void showRewardedAdAndStartDownloadModule(final String moduleName, final int soundPosition) {
    // Unlike the interstitial path, the flag is saved and the install started only if the user
    // earns the reward.
    if(mRewardedAd != null) {
      mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          super.onAdFailedToShowFullScreenContent(adError);
          mRewardedAd = null;
          loadRewardedAD();
          LocaleManager.updateConfig(mContext, mLang);
          refreshViewAfterDownloadFinished(); // Just refresh the associated view - download will not be started in this case
          toastBottom(R.string.rewarded_ad_load_failed, TOAST_TYPE_ERROR);
        }

        @Override
        public void onAdDismissedFullScreenContent() {
          super.onAdDismissedFullScreenContent();
          loadRewardedAD();
          LocaleManager.updateConfig(mContext, mLang);
          // mRewardedItem is set only by the reward callback, so closing the ad early leaves it
          // null and no download starts.
          if (mRewardedItem != null) {
            startInstallingModule(moduleName);
          } else {
            refreshViewAfterDownloadFinished(); // Just refresh the associated view - download will not be started in this case
          }
          // Cleared so the next rewarded ad has to earn its own reward.
          mRewardedItem = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
          super.onAdShowedFullScreenContent();
          mRewardedAd = null;
        }
      });
      mRewardedAd.show(FeaturesDownloadActivity.this,
          new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
              mRewardedItem = rewardItem;
              saveRewardedAdWatchedStatus(mContext, getSoundSubModuleInfo(soundPosition)); // Save submodule on user reward
            }
          });
    } else {
      refreshViewAfterDownloadFinished(); // Just refresh the associated view - download will not be started in this case
      toastBottom(R.string.rewarded_ad_load_failed, TOAST_TYPE_ERROR);
    }
  }

  protected abstract void refreshViewAfterDownloadFinished();

  protected abstract void showAndUpdateDownloadProgress(float progress);

  /**
   * Shows a dialog with a question about showing rewarded ad and starting downloading the module.
   * @param moduleName A name for a module to be downloaded and installed.
   * @param soundPosition A position of the sound to save a submodule that is downloaded.
   */
  public void showRewardedQuestionDialog(final String moduleName, final int soundPosition) {
    // The dialog is shown in rewarded mode, or in interstitial mode when info before the ad is
    // requested. Otherwise the interstitial starts directly.
    if(!mSwitchRewardedToInterstitial || mShowInfoBeforeInterstitial) {
      final Dialog dialog = new Dialog(mContext, R.style.quitDialogTheme);
      // Assumes mContext is an Activity. The same cast is used for setOwnerActivity.
      View dialogLayout = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ad_question_dlg, null);
      dialog.setContentView(dialogLayout);
      TextView messageTV = dialog.findViewById(R.id.adQuestDlgMessage);
      messageTV.setText(String.format(getString(R.string.rewarded_ad_question_message), SUBMODULE_SOUNDS_NUMBER));
      dialog.findViewById(R.id.adQuestDlgButtonYes).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dialog.dismiss();
          // Dialog dispatches onDismiss through its handler after this click returns, so clearing
          // the flag after dismiss() still stops a second refresh.
          dialogPending = false;
          if (!mSwitchRewardedToInterstitial) {
            showRewardedAdAndStartDownloadModule(moduleName, soundPosition);
          } else {
            showInterstitialAdAndStartDownloadModule(moduleName, soundPosition);
          }
        }
      });
      dialog.findViewById(R.id.adQuestDlgButtonNo).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          dialog.dismiss();
          dialogPending = false;
          refreshViewAfterDownloadFinished(); // Just refresh the associated view - download will not be started in this case
        }
      });
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (dialogPending) {  // Above answer buttons are not clicked, so the a download will not be started and the associated view must be refreshed
            refreshViewAfterDownloadFinished();
          }
          restoreAdMobBanner();  // Restore banner's visibility
        }
      });
      dialog.setOwnerActivity((Activity)mContext);
      // Hidden before show. restoreAdMobBanner runs in onDismiss, which covers both buttons and
      // every other way of closing.
      hideAdMobBanner();  // For temporal disappear AdMob banner - make sure that banner will be restored after dialog is dismissed
      dialogPending = true;
      dialog.show();
    } else {
      showInterstitialAdAndStartDownloadModule(moduleName, soundPosition);  // Info dialog before interstitial is skipped
    }
  }

  public boolean hideADMark() { return true; }

  /**
   * This is a data holder for data required to deal with a module. Sometimes same class is used to more specific purpose.
   * @see #getSoundModuleInfo
   * @see #getSoundSubModuleInfo
   */
  public static class ModuleDataHolder {
    /**
     * Positions are an inclusive range, from firstSndPosition to lastSndPosition. The fields are
     * public and mutable.
     */
    public String moduleName;
    public int firstSndPosition;
    public int lastSndPosition;

    public ModuleDataHolder(String moduleName, int firstSndPosition, int lastSndPosition) {
      this.moduleName = moduleName;
      this.firstSndPosition = firstSndPosition;
      this.lastSndPosition = lastSndPosition;
    }
  }
}
