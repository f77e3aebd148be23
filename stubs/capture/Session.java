// Declaration of CameraX's capture session (not served); a type only.
package capture;

public interface Session {
}
