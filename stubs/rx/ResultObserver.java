// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a single-result observer.
package rx;

public interface ResultObserver {
    void onSuccess(Object value);

    void onError(Throwable error);
}
