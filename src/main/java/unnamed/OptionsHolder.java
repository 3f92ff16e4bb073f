/*
 * One class serves two uses, picked by kind. With kind 8, options must be a BaseSoundsActivity,
 * because onSuccess casts it and stores the session id in its pendingModule. For other kinds the
 * callback does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Kind 8 is told the session id of a module install that started and keeps it as the activity's
 * pending module; every other kind only carries its options (the set-as list's OptionItem[]).
 */
public final class OptionsHolder implements OnSuccessListener<Integer> {
    public final int kind;
    public final Object options;

    public OptionsHolder(final int kind, final Object options) {
        this.kind = kind;
        this.options = options;
    }

    @Override
    public void onSuccess(final Integer sessionId) {
        if (kind == 8) {
            ((BaseSoundsActivity) options).pendingModule = sessionId;
        }
    }
}
