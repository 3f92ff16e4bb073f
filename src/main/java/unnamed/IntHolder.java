package unnamed;

import java.io.Serializable;

public final class IntHolder implements Serializable {

    public int value;

    public IntHolder() {
    }

    @Override
    public final String toString() {
        int value = this.value;
        return String.valueOf(value);
    }
}
