// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; declaration only.
package rx;

public interface ResultEmitter {
}
