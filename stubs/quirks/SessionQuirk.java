// Declaration of a CameraX capture-session quirk (not served); a type only.
package quirks;

public interface SessionQuirk {
}
