// Declaration of CameraX's CaptureSession (not served); the members Holder's unreached role reads.
package capture;

public abstract class SessionController {
    public final Object lock = new Object();
    public Opener opener;
    public int state;

    public abstract void release();

    public static final class Opener {
        public Object handle;
    }
}
