/*
 * Maps a string session id to its SessionEntry through one lookup method.
 */
package unnamed;

public interface SessionLookup {
    SessionEntry lookupSession(String sessionId);
}
