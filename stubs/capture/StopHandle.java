// Declaration of CameraX's synchronized capture-session opener handle (not served).
package capture;

public interface StopHandle {
    void stop();
}
