// Declaration of CameraX's DeferrableSurface.SurfaceClosedException (not served): the closed
// surface.
package cameracore;

public class SurfaceException extends Exception {
    public final SurfaceHandle surface;

    public SurfaceException(String message, SurfaceHandle surface) {
        super(message);
        this.surface = surface;
    }
}
