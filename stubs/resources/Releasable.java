// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a resource to release.
package resources;

public interface Releasable {
    void release();
}
