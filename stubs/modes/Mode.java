// Declaration of a CameraX mode enum (not served); only AUTO is named.
package modes;

public enum Mode {
    AUTO
}
