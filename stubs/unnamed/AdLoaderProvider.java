// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class AdLoaderProvider {
    public AdLoaderProvider(InstanceFactory contextFactory, InstanceFactory adSizeFactory, InstanceFactory adUnitIdFactory, SingletonProvider compositeProvider, SingletonProvider indexedProvider, SingletonProvider kindProvider, CommonModule commonModule, SingletonProvider settingsProvider, SingletonProvider baseProvider) {
    }
}
