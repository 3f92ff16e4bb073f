// Declaration of a JSON-serializer internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.io.Writer;

public final class StructuredWriter {
    public Writer out;

    public StructuredWriter(Writer out, String indent, boolean lenient, boolean htmlSafe, boolean serializeNulls) {
        this.out = out;
    }

    public void write(Object value) {
    }

    public void finish() {
    }
}
