// Declaration of CameraX's MutableOptionsBundle (not served); create() only.
package cameracore;

public class MutableOptions {
    public static MutableOptions create() {
        return new MutableOptions();
    }
}
