// Declaration of CameraX's SessionConfig.ErrorListener (not served); a type only.
package cameracore;

public interface SessionListener {
}
