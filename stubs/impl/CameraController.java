// Declaration of CameraX's Camera2CameraImpl (not served); the members Dispatcher's unreached
// camera role uses.
package impl;

import java.util.Collection;

import camerastate.StateError;

public abstract class CameraController {
    public AttachState attachState;
    public int state;
    public CameraInfo cameraInfo;

    public abstract void debugLog(String message, Throwable error);

    public abstract void setState(int state, StateError error, boolean notify);

    public interface AttachState {
        Collection getAttachedConfigs();
    }

    public static class CameraInfo {
        public String cameraId;
    }
}
