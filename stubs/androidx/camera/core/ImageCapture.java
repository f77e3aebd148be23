// Stand-in for CameraX's androidx.camera.core.ImageCapture (camera-core is not served).
// Bound with the other use cases; nothing captures with it.
package androidx.camera.core;

/**
 * No takePicture here, unlike CameraX's ImageCapture.
 */
public final class ImageCapture extends UseCase {

    private final int targetRotation;

    private ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation);
        }
    }
}
