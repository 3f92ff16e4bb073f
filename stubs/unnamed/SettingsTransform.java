// Declaration of a Firebase Crashlytics internal type (settings JSON transform) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import org.json.JSONObject;

public interface SettingsTransform {
    Settings parse(TypedHandler handler, JSONObject json);
}
