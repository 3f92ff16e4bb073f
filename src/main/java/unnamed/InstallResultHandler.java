package unnamed;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitinstall.SplitInstallException;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.util.Utilities;
import com.soldanor.catchexception.CatchException;

/**
 * Reacts to an install request. On success, type selects whether an extra message may be shown. On
 * failure, the status code is mapped to a named error shown by the activity.
 */
public final class InstallResultHandler implements OnSuccessListener<Object>, OnFailureListener {
    public final int type;
    public final BaseSoundsActivity activity;

    public InstallResultHandler(BaseSoundsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        int type = this.type;
        BaseActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        // Both branches forward the result code. Only type 0 also shows a message, and only when
        // notifications are still not allowed.
        switch (type) {
            case 0:
                activity.handleResult(result.getResultCode());
                if (!Utilities.isPostNotificationAllowed(activity)) {
                    activity.showMessage(2131886479, 3);
                }
                return;
            default:
                activity.handleResult(result.getResultCode());
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        BaseSoundsActivity activity = this.activity;
        // Runs before the cast, so progress is hidden even when the error is not a
        // SplitInstallException or its code has no mapping.
        activity.hideProgress();
        try {
            // Any exception that is not a SplitInstallException throws ClassCastException here.
            // That is logged and nothing is shown to the user.
            int code = ((SplitInstallException) exc).getErrorCode();
            // Code -100 skips the switch and is reported as INTERNAL_ERROR below.
            if (code != -100) {
                switch (code) {
                    case -15:
                        activity.showErrorCode("APP_NOT_OWNED", 1);
                        return;
                    case -14:
                        activity.showErrorCode("PLAY_STORE_NOT_FOUND", 1);
                        return;
                    case -13:
                        activity.showErrorCode("SPLITCOMPAT_COPY_ERROR", 1);
                        return;
                    case -12:
                        activity.showErrorCode("SPLITCOMPAT_EMULATION_ERROR", 1);
                        return;
                    case -11:
                        activity.showErrorCode("SPLITCOMPAT_VERIFICATION_ERROR", 1);
                        return;
                    case -10:
                        activity.showErrorCode("INSUFFICIENT_STORAGE", 1);
                        return;
                    case -9:
                        activity.showErrorCode("SERVICE_DIED", 1);
                        return;
                    case -8:
                        activity.showErrorCode("INCOMPATIBLE_WITH_EXISTING_SESSION", 1);
                        return;
                    case -7:
                        activity.showErrorCode("ACCESS_DENIED", 1);
                        return;
                    // This is the only code that shows a resource message instead of a code name.
                    case -6:
                        activity.showMessage(2131886294, 1);
                        return;
                    case -5:
                        activity.showErrorCode("API_NOT_AVAILABLE", 1);
                        return;
                    case -4:
                        activity.showErrorCode("SESSION_NOT_FOUND", 1);
                        return;
                    case -3:
                        activity.showErrorCode("INVALID_REQUEST", 1);
                        return;
                    case -2:
                        activity.showErrorCode("MODULE_UNAVAILABLE", 1);
                        return;
                    case -1:
                        activity.showErrorCode("ACTIVE_SESSIONS_LIMIT_EXCEEDED", 1);
                        return;
                    case 0:
                        activity.showErrorCode("NO_ERROR", 1);
                        return;
                    // Any other code shows nothing, although progress has already been hidden.
                    default:
                        return;
                }
            }
            activity.showErrorCode("INTERNAL_ERROR", 1);
            return;
        } catch (ClassCastException castException) {
            CatchException.logException(castException);
            return;
        }
    }
}
