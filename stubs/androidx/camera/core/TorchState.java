// Stand-in for CameraX's androidx.camera.core.TorchState (camera-core is not served).
package androidx.camera.core;

public final class TorchState {

    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
