// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class CompositeProvider {
    public CompositeProvider(InstanceFactory contextFactory, SingletonProvider executorProvider, InstanceFactory appInfoFactory, SingletonProvider indexedProvider, SingletonProvider kindProvider, int kind) {
    }
}
