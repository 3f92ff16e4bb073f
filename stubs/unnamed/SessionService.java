// Declaration of an ads-SDK (OMID) internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.HashMap;

public class SessionService {
    public HashMap sessions;

    public void startSession(String adSessionId) {
    }
}
