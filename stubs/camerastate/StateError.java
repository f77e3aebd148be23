// Declaration of CameraX's CameraState.StateError (not served): a code and its cause.
package camerastate;

public class StateError {
    public final int code;
    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
