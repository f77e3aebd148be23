// Declaration of CameraX's DeferrableSurface (not served); a type only.
package cameracore;

public interface SurfaceHandle {
}
