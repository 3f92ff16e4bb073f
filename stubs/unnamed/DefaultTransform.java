// Declaration of a Firebase Crashlytics internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import org.json.JSONObject;

public final class DefaultTransform implements SettingsTransform {
    public DefaultTransform(int kind) {
    }

    @Override
    public Settings parse(TypedHandler handler, JSONObject json) {
        return null;
    }
}
