// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; declaration only (a RemoteConfigComponents part).
package app.remoteconfig;

public interface ExecutorSource {
}
