// Declaration of a CameraX registry (not served); register only.
package cameracore;

public interface CallbackRegistry {
    void register(Runnable callback);
}
