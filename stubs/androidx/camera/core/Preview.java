// Stand-in for CameraX's androidx.camera.core.Preview (camera-core is not served).
// Holds the surface provider it is given; no frames are ever produced.
package androidx.camera.core;

public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stores the provider, whereas CameraX sends the provider surface requests once it is
     * bound.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Receives the preview surface requests; the stand-in makes none. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
