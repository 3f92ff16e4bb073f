// Declaration of a library-internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import org.json.JSONObject;

public final class TypedHandler implements Module, SettingsTransform {
    public TypedHandler(int kind) {
    }

    @Override
    public Settings parse(TypedHandler handler, JSONObject json) {
        return null;
    }
}
