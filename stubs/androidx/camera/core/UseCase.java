// Stand-in for CameraX (androidx.camera:camera-core), which no registry serves at a usable version.
// Base of the use cases that ProcessCameraProvider binds. No camera device, no frames.
package androidx.camera.core;

public abstract class UseCase {
}
