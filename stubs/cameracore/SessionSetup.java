// Declaration of CameraX's SessionConfig (not served): its surfaces and error listeners.
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class SessionSetup {
    public final List listeners = new ArrayList();
    private final List<SurfaceHandle> surfaces = new ArrayList<>();

    public List<SurfaceHandle> getSurfaces() {
        return surfaces;
    }
}
