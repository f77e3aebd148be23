// Declaration of Guava's FutureCallback as CameraX uses it (not served).
package futures;

public interface Observer {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
