/*
 * Serialized form of a chain of ContextProvider items: the array is what gets written, and
 * readResolve replaces the deserialized object with the chain rebuilt through plus.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedContextChain implements Serializable {
    private static final long serialVersionUID = 0;
    public final ContextProvider[] items;

    public SerializedContextChain(ContextProvider[] contextProviderArr) {
        this.items = contextProviderArr;
    }

    // Rebuilds the chain by folding every item onto the empty instance.
    private final Object readResolve() {
        ContextProvider[] contextProviderArr = this.items;
        int length = contextProviderArr.length;
        ContextProvider contextProvider = IdentityHolder.INSTANCE;
        // Left to right: [a, b] gives INSTANCE.plus(a).plus(b), and an empty array gives
        // IdentityHolder.INSTANCE itself.
        for (int i = 0; i < length; i++) {
            contextProvider = contextProvider.plus(contextProviderArr[i]);
        }
        return contextProvider;
    }
}
