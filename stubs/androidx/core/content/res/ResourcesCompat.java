// Stand-in for androidx.core.content.res.ResourcesCompat (core, served only as an AAR): getFont hands
// on to the framework's Resources.getFont (res/font resources).
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        // The framework getFont needs API 26; ResourcesCompat doesn't.
        return context.getResources().getFont(id);
    }
}
