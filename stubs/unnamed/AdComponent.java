// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class AdComponent {
    public SingletonProvider baseProvider;
    public SingletonProvider configProvider;
    public SingletonProvider executorProvider;
    public InstanceFactory appInfoFactory;
    public CommonModule commonModule;
    public SingletonProvider settingsProvider;
}
