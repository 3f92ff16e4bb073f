/*
 * Handles the outcome of an activity-result or split-install call for a sounds activity. onSuccess
 * unwraps an ActivityResult and hands its result code to the activity, with extra behaviour picked
 * by the type given at construction. onFailure hides progress, then maps a split-install error
 * code to a message on the activity, either the constant's name or a fixed message for network
 * errors.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.util.Utilities;
import com.soldanor.catchexception.CatchException;

public final class InstallResultHandler implements OnSuccessListener<Object>, OnFailureListener {
    /**
     * Chooses the onSuccess branch: 0 adds the notification check, and any other value only
     * forwards the result code.
     */
    public final int type;
    /**
     * Receives every result code and user-facing message; both callbacks use it without a null
     * check, so it must be non-null.
     */
    public final BaseSoundsActivity activity;

    public InstallResultHandler(BaseSoundsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        // The success value must be an ActivityResult; any other type throws ClassCastException
        // here, and onSuccess does not catch it.
        ActivityResult result = (ActivityResult) value;
        // Both branches forward the result code. Only type 0 also shows a message, and only when
        // notifications are still not allowed.
        switch (type) {
            case 0:
                activity.handleResult(result.getResultCode());
                if (!Utilities.isPostNotificationAllowed(activity)) {
                    // Called after handleResult, so the result code is forwarded whether or not
                    // this message appears.
                    activity.showMessage(2131886479, BaseActivity.TOAST_TYPE_INFO);
                }
                return;
            default:
                activity.handleResult(result.getResultCode());
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Runs before the cast, so progress is hidden even when the error is not a
        // SplitInstallException or its code has no mapping.
        activity.hideProgress();
        try {
            // Any exception that is not a SplitInstallException throws ClassCastException here.
            // That is logged and nothing is shown to the user.
            int code = ((SplitInstallException) exc).getErrorCode();
            // INTERNAL_ERROR skips the switch and is reported below.
            if (code != SplitInstallErrorCode.INTERNAL_ERROR) {
                // Each mapped case shows the SplitInstallErrorCode constant's name through
                // showErrorCode and returns, so at most one message appears per failure.
                switch (code) {
                    case SplitInstallErrorCode.APP_NOT_OWNED:
                        activity.showErrorCode("APP_NOT_OWNED", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
                        activity.showErrorCode("PLAY_STORE_NOT_FOUND", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
                        activity.showErrorCode("SPLITCOMPAT_COPY_ERROR", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
                        activity.showErrorCode("SPLITCOMPAT_EMULATION_ERROR", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
                        activity.showErrorCode("SPLITCOMPAT_VERIFICATION_ERROR", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                        activity.showErrorCode("INSUFFICIENT_STORAGE", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.SERVICE_DIED:
                        activity.showErrorCode("SERVICE_DIED", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
                        activity.showErrorCode("INCOMPATIBLE_WITH_EXISTING_SESSION", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.ACCESS_DENIED:
                        activity.showErrorCode("ACCESS_DENIED", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.NETWORK_ERROR:
                        // Network errors are the one mapped case that shows a message by id
                        // instead of the constant's name.
                        activity.showMessage(2131886294, BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.API_NOT_AVAILABLE:
                        activity.showErrorCode("API_NOT_AVAILABLE", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.SESSION_NOT_FOUND:
                        activity.showErrorCode("SESSION_NOT_FOUND", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.INVALID_REQUEST:
                        activity.showErrorCode("INVALID_REQUEST", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                        activity.showErrorCode("MODULE_UNAVAILABLE", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                        activity.showErrorCode("ACTIVE_SESSIONS_LIMIT_EXCEEDED", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    // NO_ERROR is reported like the other codes, with the error toast type.
                    case SplitInstallErrorCode.NO_ERROR:
                        activity.showErrorCode("NO_ERROR", BaseActivity.TOAST_TYPE_ERROR);
                        return;
                    // Unlisted codes return without showing anything, so the user sees only that
                    // progress was hidden.
                    default:
                        return;
                }
            }
            // Reached only for INTERNAL_ERROR, because every case in the switch returns.
            activity.showErrorCode("INTERNAL_ERROR", BaseActivity.TOAST_TYPE_ERROR);
            return;
        } catch (ClassCastException castException) {
            CatchException.logException(castException);
            return;
        }
    }
}
