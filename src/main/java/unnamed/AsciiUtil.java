package unnamed;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

/** Tools for dealing with ASCII characters. */
public abstract class AsciiUtil {

  public static final int DEFAULT_VALUE;

  /**
   * Convert a string to {@link Bytes}, throwing {@link AsciiParseException} on any other
   * character. Supports only printable, basic Latin characters (values 33-126 in ASCII table).
   */
  public static final Bytes fromPrintableAscii(String s) {
    // An empty string yields empty Bytes.
    byte[] bytes = new byte[s.length()];
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Space (32), DEL (127) and every non-ASCII char are rejected. So "a b" fails at index 1.
      // Since c never exceeds 126, the byte cast below is lossless.
      if (c < 33 || c > 126) {
        throw new AsciiParseException("Not a printable ASCII character: " + c, 17);
      }
      bytes[i] = (byte) c;
    }
    return Bytes.copyFrom(bytes);
  }

  /**
   * Convert a string to Bytes, accepting ASCII characters only (using {@link
   * GeneralSecurityException} instead of unchecked exception to indicate invalid input characters).
   * Supports only printable, basic Latin characters (values 33-126 in ASCII table).
   */
  public static final Bytes fromPrintableAsciiStrict(String s) throws GeneralSecurityException {
    byte[] bytes = new byte[s.length()];
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Same 33 to 126 check as above, but it throws a checked exception.
      if (c < 33 || c > 126) {
        throw new GeneralSecurityException(
            "Not a printable ASCII character: " + c);
      }
      bytes[i] = (byte) c;
    }
    return Bytes.copyFrom(bytes);
  }

  public static boolean hasPrefix(byte[] prefix, byte[] bytes) {
    // A longer prefix never matches. An empty prefix matches any array, including an empty one.
    if (bytes.length < prefix.length) {
      return false;
    }
    for (int i = 0; i < prefix.length; i++) {
      if (bytes[i] != prefix[i]) {
        return false;
      }
    }
    return true;
  }

  static {
    DEFAULT_VALUE = 0;
    Charset.forName("UTF-8");
  }
}
