// Declaration of a JSON-serializer internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class SerializerConfig {
    public String indent;
    public boolean lenient;
    public boolean htmlSafe;
    public boolean serializeNulls;
}
