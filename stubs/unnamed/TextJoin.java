// Declaration of a library-internal string helper named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class TextJoin {
    public static String join(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
