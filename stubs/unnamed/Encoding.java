// Declaration of a library-internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.nio.charset.Charset;

public final class Encoding {
    public static Charset CHARSET;
}
