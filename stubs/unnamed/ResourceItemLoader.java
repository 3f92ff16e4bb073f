// Declaration of a Glide internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.content.res.Resources;

public final class ResourceItemLoader implements ItemLoader {
    public ResourceItemLoader(Resources resources, PassThroughLoader loader) {
    }
}
