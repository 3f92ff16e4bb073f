// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.util.Map;

public class NativeJsBridge {
    public void sendMessage(String name, Map params) {
    }
}
