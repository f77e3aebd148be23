// Declaration of a CameraX registry (not served); register only.
package cameracore;

public interface PremiumSheet {
    void register(Runnable callback);
}
