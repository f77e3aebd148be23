// Declaration of a CameraX completion callback (not served).
package listeners;

public interface CompletionListener {
    void onComplete();
}
