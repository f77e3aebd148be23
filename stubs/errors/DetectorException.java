// Stand-in for ML Kit's MlKitException (com.google.mlkit:common, not served): a detector
// failure with its error code; it fails the recognition task.
package errors;

public class DetectorException extends Exception {
    public static final int INTERNAL = 13;
    public static final int UNAVAILABLE = 14;

    private final int code;

    public DetectorException(String message, int code) {
        super(message);
        this.code = code;
    }

    public DetectorException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
