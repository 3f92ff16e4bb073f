/*
 * Exception that carries a message plus either an int code or a cause, passing both to
 * GeneralException.
 */
package unnamed;

public class CryptoException extends GeneralException {
  public CryptoException(int code, String message) {
    super(code, message);
  }

  public CryptoException(Throwable cause, String message) {
    super(cause, message);
  }
}
