// Declaration of an ads-SDK internal type named by DialogClickListener's library kinds; the program never runs it.
package unnamed;

public final class ServiceRegistry {
    public static ServiceRegistry INSTANCE;
    public ActivityLauncher launcher;
}
