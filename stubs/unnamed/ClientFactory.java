// Declaration of a library-internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.content.Context;

public final class ClientFactory {
    public ClientFactory(Context context, ProviderSwitch providers, MapperSwitch mappers, int kind) {
    }
}
