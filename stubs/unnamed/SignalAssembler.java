// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.os.Bundle;
import java.util.List;

public final class SignalAssembler {
    public SignalAssembler(List tasks, Bundle extras, String consentState, int kind) {
    }
}
