/*
 * A checked exception that carries an integer error code along with either a cause or a message.
 */
package unnamed;

public final class StatusException extends Exception {
    public final int errorCode;

    public StatusException(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public StatusException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
