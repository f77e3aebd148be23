// Declaration of a CameraX device quirk (not served); a type only.
package quirks;

public interface DeviceQuirk {
}
