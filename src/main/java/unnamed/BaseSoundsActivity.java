package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.DownloadGate;
import com.ralrelio.naturesounds.R;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.soldanor.catchexception.CatchException;
import com.soldanor.myutilities.DialogViewSupport;

import java.util.Arrays;
import java.util.List;

/**
 * Gates sounds that ship in on-demand modules and unlocks them two at a time, tracked by
 * "subsnd_<n>" flags in preferences.
 */
public abstract class BaseSoundsActivity extends BaseActivity
{
    public static final List<String> SOUND_MODULE_NAMES = Arrays.asList("soundsmodule1",  "soundsmodule2",  "soundsmodule3");
    /**
     * Ranges are inclusive: 24–29, 30–35 and 36–37. Each length is even, so every sound falls in
     * exactly one pair.
     */
    public static final List<SoundRange> SOUND_MODULE_RANGES = Arrays.asList(new SoundRange(SOUND_MODULE_NAMES.get(0), 24, 29),
                                                                             new SoundRange(SOUND_MODULE_NAMES.get(1), 30, 35),
                                                                             new SoundRange(SOUND_MODULE_NAMES.get(2), 36, 37));

    public static final float SCALE_MIN = 0.5f;
    public static final float SCALE_MAX = 3.0f;
    public static final float SCALE_DEFAULT = 1.0f;

    public static final int SOUND_PART_COUNT = 2;

    public static final String TAG = BaseSoundsActivity.class.getSimpleName();

    /**
     * Returns true only if every sound in every range has its flag set. A single missing flag
     * returns false.
     */
    public static boolean allSoundsDownloaded(final BaseActivity activity)
    {
        final SharedPreferences prefs = activity.getSharedPreferences("NSpreferences", MODE_PRIVATE);
        for(final SoundRange sr: SOUND_MODULE_RANGES)
        {
            for(int a = sr.start; a <= sr.end; ++a)
            {
                if(!prefs.getBoolean("subsnd_" + a, false))
                    return false;
            }
        }
        return true;
    }

    public static boolean isSoundEnabled(final Context ctx, final int snd)
    {
        final SharedPreferences prefs = ctx.getSharedPreferences("NSpreferences", MODE_PRIVATE);
        return prefs.getBoolean("subsnd_" + snd, false);
    }

    /**
     * Looks up FeaturesDownloadActivity.getResourceId first, then the app package, then each module
     * package, then the fully qualified name. The result is 0 when none match, and that case is
     * logged.
     */
    public static int getRawResourceId(final Context ctx, final String resName)
    {
        final Resources res = ctx.getResources();
        final String pkgName = ctx.getPackageName();
        int resID = FeaturesDownloadActivity.getResourceId(ctx, resName, "raw");
        if(resID == 0)
        {
            resID = res.getIdentifier(resName, "raw", pkgName);
            if(resID == 0)
            {
                for(final String moduleName: SOUND_MODULE_NAMES)
                {
                    resID = res.getIdentifier(resName, "raw", pkgName + "." + moduleName);
                    if(resID != 0)
                        break;
                }
            }
            if(resID == 0)
            {
                for(final String moduleName: SOUND_MODULE_NAMES)
                {
                    resID = res.getIdentifier(pkgName + "." + moduleName + ":raw/" + resName, null, null);
                    if (resID != 0)
                        break;
                }
            }
            if (resID == 0)
                CatchException.log("getResourceId()==0, resName=" + resName + ", defType=raw");
        }
        return resID;
    }

    /**
     * Returns a copy so callers cannot change the shared range list.
     */
    public static SoundRange findModuleRange(final int sound)
    {
        for(final SoundRange range: SOUND_MODULE_RANGES)
        {
            if(sound < range.start || sound > range.end)
                continue;
            return new SoundRange(range.moduleName, range.start, range.end);
        }
        return null;
    }

    public static SoundRange findSubRange(final int sound)
    {
        final SoundRange moduleRange = findModuleRange(sound);
        if(moduleRange != null && sound >= moduleRange.start && sound <= moduleRange.end)
        {
            // Splits the module range into consecutive pairs. For 27 in 24–29, three pairs give
            // first=26 and last=27. For 36–37 there is one pair.
            int pairCount = (moduleRange.end - moduleRange.start + 1) / SOUND_PART_COUNT;
            for (int i = 0; i < pairCount; ++ i)
            {
                final int first = moduleRange.start + i * SOUND_PART_COUNT;
                final int last = moduleRange.start + (i + 1) * SOUND_PART_COUNT - 1;
                if(sound < first || sound > last)
                    continue;
                return new SoundRange(moduleRange.moduleName, first, last);
            }
        }
        return null;
    }

    public static void markSoundsEnabled(final BaseActivity activity, final SoundRange range)
    {
        if(range == null)
            return;
        final SharedPreferences.Editor prefs = activity.getSharedPreferences("NSpreferences", MODE_PRIVATE).edit();
        for(int a = range.start; a <= range.end; ++a)
            prefs.putBoolean("subsnd_" + a, true);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.apply();
    }

    /**
     * The player screen calls this when a free user's playback stops. The unlocked pairs stay
     * unlocked (markSoundsEnabled is permanent), so there is nothing to undo here.
     */
    public static void onPlaybackStopped(final BaseActivity activity, final int position)
    {
    }

    public final SoundListener listener = new SoundListener(this);
    public SplitInstallManager splitInstallManager;
    public int pendingModule = 0;

    /**
     * -1 means no sound and is always usable. Sounds outside every range are also usable. Inside a
     * range, the module must be installed, and either premium unlocks every sound or this sound's
     * flag is set.
     */
    public final boolean canUseSound(final int sound)
    {
        if(sound == -1)
            return true;
        final SoundRange sr = findSubRange(sound);
        if(sr != null && (!isModuleInstalled(sr.moduleName) || !billing.premium && !isSoundEnabled(hostActivity, sound)))
            return false;
        return true;
    }

    public final boolean isModuleInstalled(final String moduleName)
    {
        // Queries the install manager on every call.
        for(final String installed: splitInstallManager.getInstalledModules())
        {
            if(installed.equals(moduleName))
                return true;
        }
        return false;
    }

    public abstract void onProgress(final float progress);

    public abstract void onSoundsReady();

    /**
     * The sound pair of moduleName was unlocked: the screen brings the module's sounds in,
     * installing the module first when it is missing.
     */
    public abstract void onModuleUnlocked(final String moduleName);

    /**
     * A module install failed: the screen leaves its loading state the way it does when sounds are
     * ready, showing what it has.
     */
    public void hideProgress()
    {
        onSoundsReady();
    }

    public final void showErrorCode(final String code, final int type)
    {
        showMessage(getString(R.string.module_install_error, code), type);
    }

    @Override
    protected void startInstallingModule(final String featureTitle)
    {
        installModule(featureTitle);
    }

    @Override
    protected boolean checkIfAllModulesInstalled()
    {
        for(final String moduleName: SOUND_MODULE_NAMES)
        {
            if(!isModuleInstalled(moduleName))
                return false;
        }
        // Unlocking goes by pairs: an installed module may still hold locked pairs.
        return allSoundsDownloaded(this);
    }

    public final void installModule(final String moduleName)
    {
        final SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
        builder.addModule(moduleName);
        final Task<Integer> task = splitInstallManager.startInstall(builder.build());
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OptionsHolder(8, this));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new InstallResultHandler(this, 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 11092003 && resultCode == Activity.RESULT_OK)
            Log.d(TAG, "onActivityResult: Install Approved ");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        splitInstallManager = SplitInstallManagerFactory.create(this);
        // Free users pass the rewarded-ad gate before a module pair unlocks.
        if(!billing.premium)
            downloadGate = new DownloadGate();
    }

    @Override
    public void removeAdsAndRefresh()
    {
        super.removeAdsAndRefresh();
        // Premium unlocks without ads: the rewarded-ad gate goes.
        downloadGate = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The listener is registered only between resume and pause, so no install callbacks arrive
        // while paused.
        splitInstallManager.unregisterListener(listener);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        splitInstallManager.registerListener(listener);
    }

    public boolean dialogShowing;
    /** Whether a locked sound may download without the dialog asking first. */
    public boolean autoDownloadEnabled = false;
    public boolean confirmBeforeDownload = true;
    public DownloadGate downloadGate;

    /**
     * Called before the download dialog shows; a screen that holds a long click in progress drops
     * it here.
     */
    public void cancelPendingLongClick()
    {
    }

    public final void showInstallDialog(final int sound, final String moduleName)
    {
        // With auto-download on and no confirmation wanted, the dialog is skipped.
        if(autoDownloadEnabled && !confirmBeforeDownload)
        {
            requestModuleDownload(sound, moduleName);
            return;
        }
        final DialogViewSupport dlg = new DialogViewSupport(hostActivity, R.style.Theme_DialogV2_NoTitle);
        final View dialogView = hostActivity.getLayoutInflater().inflate(R.layout.download_pro_sound, null);
        dlg.setContentView(dialogView);

        ((TextView)dlg.findViewById(R.id.message)).setText(String.format(getString(R.string.additional_sound_download_message), SOUND_PART_COUNT));
        dlg.findViewById(R.id.yes_button).setOnClickListener(new DownloadConfirmListener(this, dlg, moduleName, sound));
        dlg.findViewById(R.id.no_button).setOnClickListener(new DialogButtonListener(this, dlg, 0));

        dlg.setOnDismissListener(dialog -> dialogShowing = false);

        dlg.setOwnerActivity(hostActivity);
        cancelPendingLongClick();
        // Set just before show. The dismiss listener clears it on any close.
        dialogShowing = true;
        dlg.show();
    }

    public final void requestModuleDownload(final int sound, final String moduleName)
    {
        // With a gate, unlocking waits until the gate is passed. Without one, the sound's pair is
        // marked enabled and the module is unlocked at once.
        if(downloadGate != null)
        {
            downloadGate.setOnPassed(new ModuleDownloadAction(this, sound, moduleName));
            downloadGate.show(this);
        }
        else
        {
            markSoundsEnabled(hostActivity, findSubRange(sound));
            onModuleUnlocked(moduleName);
        }
    }
}
