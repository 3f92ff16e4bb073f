/*
 * Keeps the activity, sound and module name, and on run does two steps in a fixed order.
 */
package unnamed;

/**
 * Runs once the download gate is passed: the sound's pair is unlocked and the screen told which
 * module to bring in.
 */
public final class ModuleDownloadAction implements Runnable {
    public final BaseSoundsActivity activity;
    public final int sound;
    public final String moduleName;

    public ModuleDownloadAction(final BaseSoundsActivity activity, final int sound, final String moduleName) {
        this.activity = activity;
        this.sound = sound;
        this.moduleName = moduleName;
    }

    @Override
    public void run() {
        // The sound's range is enabled first, so it is already marked enabled when
        // onModuleUnlocked runs.
        BaseSoundsActivity.markSoundsEnabled(activity, BaseSoundsActivity.findSubRange(sound));
        activity.onModuleUnlocked(moduleName);
    }
}
