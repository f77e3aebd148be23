// Stand-in for CameraX's androidx.camera.core.Camera (camera-core is not served).
// What ProcessCameraProvider.bindToLifecycle returns.
package androidx.camera.core;

public interface Camera {

    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
