package unnamed;

/**
 * Remote config settings: the minimum interval between two fetches from the server, in seconds.
 */
public final class RemoteConfigSettings {
    public long intervalSeconds;
}
