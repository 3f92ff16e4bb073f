// Declaration of a Glide internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import android.content.res.Resources;

public final class ResourceIdLoader implements DataLoader {
    public ResourceIdLoader(Resources resources, DataLoader uriLoader) {
    }
}
