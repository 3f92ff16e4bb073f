package unnamed;

public final class StatusException extends Exception {
    public final int errorCode;

    public StatusException(int errorCode, Exception e) {
        super(e);
        this.errorCode = errorCode;
    }

    public StatusException(int errorCode, String s) {
        super(s);
        this.errorCode = errorCode;
    }
}
