// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.util.concurrent.Executor;

public interface AdExecutor extends Executor {
}
